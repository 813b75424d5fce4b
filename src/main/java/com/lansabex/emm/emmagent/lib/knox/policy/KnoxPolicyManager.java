/*
 * Wraps two Knox-specific calls on the agent bridge inherited from AbstractManager, each scoped to
 * the container, trigger and policy level fixed when the instance is built. Each call passes the
 * bridge's result string through checkAPIResult and casts what comes back. A RemoteException is
 * logged and rethrown as EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.knox.policy;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

public final class KnoxPolicyManager extends AbstractManager {

    private final String targetContainerId, targetTriggerId, policyLevel;

    /**
     * Builds a new instance on every call rather than sharing one. The parameter order here
     * differs from the constructor's, so the arguments are reordered when passed on.
     */
    public static KnoxPolicyManager getInstance(String policyLevel, String targetContainerId,
                                                String targetTriggerId) {
        return new KnoxPolicyManager(targetContainerId, policyLevel, targetTriggerId);
    }

    private KnoxPolicyManager(String targetContainerId, String policyLevel, String targetTriggerId) {
        this.targetContainerId = targetContainerId;
        this.policyLevel = policyLevel;
        this.targetTriggerId = targetTriggerId;
    }

    public Map<String, Map> getKnoxPolicies(String... policyTypes) throws EMMAgentLibException {
        try {
            String result = agentBridge.getKnoxPolicyMap(policyLevel, targetContainerId, targetTriggerId, policyTypes);      // API result holding the KnoxPolicyMap.
            // The object value is read as a map, and only its "KnoxPolicyMap" entry is returned;
            // if that key is absent, get yields null.
            return (Map) ((Map<String, Object>) checkAPIResult(result, KEY_OBJECT_VALUE)).get("KnoxPolicyMap");
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public String getPolicyAuditResult(String actionCode, String actionId) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.getKnoxActionResult(targetContainerId, actionCode, actionId), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }
}
