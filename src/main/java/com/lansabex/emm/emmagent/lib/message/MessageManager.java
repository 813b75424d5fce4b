/*
 * Decides whether a JSON message from the server is a response meant for a given receiver and, if
 * so, packs its operation code, request id and raw text into a RemoteMessageStuff. Nothing goes
 * over the agent bridge; the work is parsing with the inherited gson and walking the nested maps.
 */
package com.lansabex.emm.emmagent.lib.message;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.lib.knox.configuration.KnoxConfigurationManager;

import java.util.Map;

public final class MessageManager extends AbstractManager {

    private MessageManager() {

    }

    public static MessageManager getInstance() {
        return MessageManager.Singleton.INSTANCE;
    }

    public KnoxConfigurationManager.RemoteMessageStuff recognizeResponse(String jsonMessage, String receiverSpecifier)
            throws EMMAgentLibException {

        // This parse happens before the try, so malformed JSON raises Gson's own exception rather
        // than EMMAgentLibException.
        Map<String, Map> eMMInfo = gson.fromJson(jsonMessage, Map.class);
        KnoxConfigurationManager.RemoteMessageStuff remoteMessageStuff = null;

        try {
            String thisEmmReceiverSpecifier = (String) ((Map) eMMInfo.get("EMM").get("Header")).get("ReceiverSpecifier");
            String requestId = (String) ((Map) eMMInfo.get("EMM").get("Header")).get("RequestId");
            String commandResponseCode = (String) ((Map) ((Map) eMMInfo.get("EMM").get("Body")).get("Command")).get("Code");
            // Cuts off the last "Response" and everything after it, e.g. "GetPolicyResponse"
            // becomes "GetPolicy". A code without "Response" gives index -1, and substring then
            // throws an exception that the catch below does not handle.
            String operationCode = commandResponseCode.substring(0, commandResponseCode.lastIndexOf("Response"));

            // For a different receiver the method returns null, so callers must treat null as not
            // addressed to them.
            if (receiverSpecifier.equals(thisEmmReceiverSpecifier)) {
                remoteMessageStuff = new KnoxConfigurationManager.RemoteMessageStuff();
                remoteMessageStuff.setCommandCode(operationCode);
                remoteMessageStuff.setRequestId(requestId);
                remoteMessageStuff.setMesssage(jsonMessage);
            }
        } catch (ClassCastException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
        return remoteMessageStuff;
    }

    public static final class Singleton {
        private static final MessageManager INSTANCE = new MessageManager();

        private Singleton() {
        }
    }
}
