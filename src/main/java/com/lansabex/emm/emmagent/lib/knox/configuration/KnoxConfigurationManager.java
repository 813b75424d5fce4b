/*
 * Runs Knox configuration operations in two ways: direct calls through agentBridge, and JSON
 * request messages that this class builds and whose JSON responses it parses. The direct methods
 * pass the bridge result to checkAPIResult, cast the extracted value, and turn any RemoteException
 * into a logged EMMAgentLibException. The make*Request methods read the EMM remote context and
 * wrap a command entity in a version 1 request. They return the command code, request id and
 * serialized JSON together in a RemoteMessageStuff. Each instance keeps its own target container
 * id and Gson, and both getInstance overloads build a new instance on every call.
 */
package com.lansabex.emm.emmagent.lib.knox.configuration;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.actionentity.base.AbstractEntity;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageVersion;
import com.lansabex.emm.emmagent.core.message.remote.v1.RequestRemoteMessageVersion1;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.lib.exception.EMMNotInitializedException;
import com.lansabex.emm.emmagent.lib.exception.network.RemoteTimeOutException;
import com.lansabex.emm.emmagent.service.knox.remotecommand.configuration.GetKnoxConfigurationMapCommandEntity;
import com.lansabex.emm.emmagent.service.knox.remotecommand.installconfiguration.InstallKnoxConfigurationCommandEntity;
import com.lansabex.emm.emmagent.service.knox.remotecommand.installconfigurationwithpassword.InstallKnoxConfigurationWithPasswordCommandEntity;
import com.lansabex.emm.emmagent.service.knox.remotecommand.removeconfiguration.RemoveKnoxConfigurationCommandEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances share no state with each other, so a manager made for one target container never
 * affects calls made through another.
 */
public final class KnoxConfigurationManager extends AbstractManager {

    /**
     * Used both to serialize outgoing requests and to parse incoming responses. Only serializers
     * are registered, so parsing into Map.class uses Gson's defaults, which turn JSON numbers into
     * Double.
     */
    private Gson remoteGson = null;
    /**
     * Passed to the bridge by installConfiguration, getKnoxConfiguration and removeConfiguration.
     * The make*Request methods ignore it and use the sender container from the EMM context.
     * getPreconditionState takes its container as an argument instead.
     */
    private final String targetContainerId;

    /**
     * Reached only through the no-argument getInstance, which leaves the target container null.
     */
    private KnoxConfigurationManager() {
        targetContainerId = null;
        this.remoteGson = createRemoteGson();
    }

    // Message versions are written as their raw value.
    private static Gson createRemoteGson() {
        // RequestRemoteMessageVersion1 gets its own Serializer, and any RemoteMessageVersion field
        // is written through getValue instead of as a Gson object.
        return
                (new GsonBuilder()).registerTypeAdapter(RequestRemoteMessageVersion1.class,
                        new RequestRemoteMessageVersion1.Serializer()).registerTypeAdapter(RemoteMessageVersion.class,
                        new JsonSerializer<RemoteMessageVersion>() {
                            @Override
                            public JsonElement serialize(
                                    RemoteMessageVersion src, Type typeOfSrc, JsonSerializationContext context) {
                                return new JsonPrimitive(src.getValue());
                            }
                        }).create();
    }

    /**
     * Returns a fresh manager whose target container is null; nothing is cached between calls.
     */
    public static KnoxConfigurationManager getInstance() {
        return new KnoxConfigurationManager();
    }

    /**
     * The bridge result goes to checkAPIResult with KEY_PRIMITIVE_VALUE, and the returned value is
     * cast to String. A RemoteException is logged and rethrown wrapped, so callers only have to
     * handle EMMAgentLibException.
     */
    public String installConfiguration(String type, String id) throws EMMAgentLibException {
        try {
            return (String) this.checkAPIResult(agentBridge.installKnoxConfiguration(type, this.targetContainerId, id),
                    KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * The context is checked first, so a null EMM context throws EMMNotInitializedException before
     * any entity or message exists. The command code is copied from the entity. The request id and
     * JSON are read only after makeMessage has built the message, so both describe that message.
     */
    public KnoxConfigurationManager.RemoteMessageStuff makeInstallConfigurationRequest(String type, String id)
            throws EMMNotInitializedException {

        KnoxConfigurationManager.RemoteMessageStuff remoteMessageStuff = new KnoxConfigurationManager.RemoteMessageStuff();
        EMMAgentManager.EMMRemoteContext emmContext = EMMAgentManager.getEmmContext();
        if (emmContext == null) {
            throw new EMMNotInitializedException();
        } else {
            RequestRemoteMessageVersion1 request = new RequestRemoteMessageVersion1();
            InstallKnoxConfigurationCommandEntity entity = new InstallKnoxConfigurationCommandEntity();
            entity.setKnoxConfigurationType(type);
            // The container comes from the sender in the EMM context, not from targetContainerId.
            entity.setKnoxContainerId(emmContext.getSenderContainerId());
            entity.setKnoxConfigurationId(id);
            remoteMessageStuff.setCommandCode(entity.getCode());
            request.makeMessage(entity, "Success", RemoteMessageVersion.VERSION_1, emmContext.getTenantId(),
                    emmContext.getDeviceId(), emmContext.getSenderSpecifier(), emmContext.getSenderContainerId(),
                    emmContext.getSenderPackageName(), emmContext.getReceiverSpecifier(),
                    emmContext.getReceiverContainer(), emmContext.getReceiverPackageName());
            remoteMessageStuff.setRequestId(request.getHeaderRequestId());
            // Serialized with remoteGson so the message version appears as its raw value.
            remoteMessageStuff.setMesssage(this.remoteGson.toJson(request));
            return remoteMessageStuff;
        }
    }

    /**
     * Used by getInstance(String); the given id becomes the container for every direct bridge call
     * on this instance.
     */
    private KnoxConfigurationManager(String targetContainerId) {
        this.targetContainerId = targetContainerId;
        this.remoteGson = createRemoteGson();
    }

    public static KnoxConfigurationManager getInstance(String targetContainerId) {
        return new KnoxConfigurationManager(targetContainerId);
    }

    /**
     * Same flow as the two-argument overload, but the password is also passed to the bridge call.
     */
    public String installConfiguration(String certType, String certId, String password) throws EMMAgentLibException {
        try {
            return (String) this.checkAPIResult(agentBridge.installKnoxConfigurationWithPassword(certType,
                    this.targetContainerId, certId, password), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Builds the request the same way as the overload without a password, except that the entity
     * also carries the user certificate password.
     */
    public KnoxConfigurationManager.RemoteMessageStuff makeInstallConfigurationRequest(String type, String id,
                                                                                       String password)
            throws EMMNotInitializedException {

        KnoxConfigurationManager.RemoteMessageStuff remoteMessageStuff = new KnoxConfigurationManager.RemoteMessageStuff();
        EMMAgentManager.EMMRemoteContext emmContext = EMMAgentManager.getEmmContext();
        if (emmContext == null) {
            throw new EMMNotInitializedException();
        } else {
            RequestRemoteMessageVersion1 request = new RequestRemoteMessageVersion1();
            InstallKnoxConfigurationWithPasswordCommandEntity entity = new InstallKnoxConfigurationWithPasswordCommandEntity();
            entity.setKnoxConfigurationType(type);
            entity.setKnoxContainerId(emmContext.getSenderContainerId());
            entity.setKnoxConfigurationId(id);
            entity.setUserCertPassword(password);
            remoteMessageStuff.setCommandCode(entity.getCode());
            request.makeMessage(entity, "Success", RemoteMessageVersion.VERSION_1, emmContext.getTenantId(),
                    emmContext.getDeviceId(), emmContext.getSenderSpecifier(), emmContext.getSenderContainerId(),
                    emmContext.getSenderPackageName(), emmContext.getReceiverSpecifier(),
                    emmContext.getReceiverContainer(), emmContext.getReceiverPackageName());
            remoteMessageStuff.setRequestId(request.getHeaderRequestId());
            remoteMessageStuff.setMesssage(this.remoteGson.toJson(request));
            return remoteMessageStuff;
        }
    }

    /**
     * The bridge returns a list under "KnoxConfigurationMap", which this method regroups by type
     * and then by each configuration's "Id". Example: [{"VPN":{"Id":"a"}}, {"VPN":{"Id":"b"}},
     * {"WIFI":{"Id":"c"}}] becomes {"VPN":{"a":…,"b":…},"WIFI":{"c":…}}. If two entries share a
     * type and Id, the later one replaces the earlier. A missing list causes a
     * NullPointerException, which is not wrapped.
     */
    public Map<String, Map<String, Map>> getKnoxConfiguration(String... configurationTypes) throws EMMAgentLibException {
        Object result = new HashMap();

        try {
            Map<String, Object> resultMap = (Map) this.checkAPIResult(
                    agentBridge.getKnoxConfigurationMap(this.targetContainerId, configurationTypes), KEY_OBJECT_VALUE);
            Iterator entryIterator = ((List) resultMap.get("KnoxConfigurationMap")).iterator();

            // Group the configurations by type, each keyed by its Id.
            while (entryIterator.hasNext()) {
                // One list element can hold several types at once, so each key is handled
                // separately.
                Map<String, Map> map = (Map) entryIterator.next();
                Iterator typeIterator = map.keySet().iterator();

                while (typeIterator.hasNext()) {
                    String type = (String) typeIterator.next();
                    // The inner map for a type is created the first time that type appears. Later
                    // entries of the same type add to it.
                    if (!((Map) result).containsKey(type)) {
                        ((Map) result).put(type, new HashMap());
                    }

                    ((Map) ((Map) result).get(type)).put((String) ((Map) map.get(type)).get("Id"), map.get(type));
                }
            }

            return (Map) result;
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Unlike the other direct calls, the container is taken from the argument and not from
     * targetContainerId.
     */
    public final String getPreconditionState(String certType, String certId, String containerId)
            throws EMMAgentLibException {
        try {
            return (String) this.checkAPIResult(
                    agentBridge.getKnoxConfigurationPreconditionState(certType, certId, containerId), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * No type or id of a single configuration is set. The varargs array goes into the entity
     * unchanged, even when it is empty.
     */
    public KnoxConfigurationManager.RemoteMessageStuff makeConfigurationMapRequest(String... configurationTypes)
            throws EMMNotInitializedException {

        KnoxConfigurationManager.RemoteMessageStuff remoteMessageStuff = new KnoxConfigurationManager.RemoteMessageStuff();
        EMMAgentManager.EMMRemoteContext emmContext = EMMAgentManager.getEmmContext();
        if (emmContext == null) {
            throw new EMMNotInitializedException();
        } else {
            RequestRemoteMessageVersion1 request = new RequestRemoteMessageVersion1();
            GetKnoxConfigurationMapCommandEntity e = new GetKnoxConfigurationMapCommandEntity();
            e.setKnoxContainerId(emmContext.getSenderContainerId());
            e.setKnoxConfigurationTypes(configurationTypes);
            remoteMessageStuff.setCommandCode(e.getCode());
            request.makeMessage(e, "Success", RemoteMessageVersion.VERSION_1, emmContext.getTenantId(),
                    emmContext.getDeviceId(), emmContext.getSenderSpecifier(), emmContext.getSenderContainerId(),
                    emmContext.getSenderPackageName(), emmContext.getReceiverSpecifier(),
                    emmContext.getReceiverContainer(), emmContext.getReceiverPackageName());
            remoteMessageStuff.setRequestId(request.getHeaderRequestId());
            remoteMessageStuff.setMesssage(this.remoteGson.toJson(request));
            return remoteMessageStuff;
        }
    }

    /**
     * Builds the entity before the request object. The order is harmless because makeMessage only
     * receives the finished entity.
     */
    public KnoxConfigurationManager.RemoteMessageStuff makeRemoveConfigurationRequest(String type, String id)
            throws EMMNotInitializedException {

        KnoxConfigurationManager.RemoteMessageStuff remoteMessageStuff = new KnoxConfigurationManager.RemoteMessageStuff();
        EMMAgentManager.EMMRemoteContext emmContext = EMMAgentManager.getEmmContext();
        if (emmContext == null) {
            throw new EMMNotInitializedException();
        } else {
            RemoveKnoxConfigurationCommandEntity entity = new RemoveKnoxConfigurationCommandEntity();
            entity.setKnoxConfigurationType(type);
            entity.setKnoxContainerId(emmContext.getSenderContainerId());
            entity.setKnoxConfigurationId(id);
            remoteMessageStuff.setCommandCode(entity.getCode());
            RequestRemoteMessageVersion1 request = new RequestRemoteMessageVersion1();
            request.makeMessage(entity, "Success", RemoteMessageVersion.VERSION_1, emmContext.getTenantId(),
                    emmContext.getDeviceId(), emmContext.getSenderSpecifier(), emmContext.getSenderContainerId(),
                    emmContext.getSenderPackageName(), emmContext.getReceiverSpecifier(),
                    emmContext.getReceiverContainer(), emmContext.getReceiverPackageName());
            remoteMessageStuff.setRequestId(request.getHeaderRequestId());
            remoteMessageStuff.setMesssage(this.remoteGson.toJson(request));
            return remoteMessageStuff;
        }
    }

    /**
     * Walks EMM → Body → KEY_RESULT and returns that map's "Code". A missing result map gives
     * UNEXPECTED_ERROR. A missing EMM or Body gives a NullPointerException, and a non-map value
     * gives a ClassCastException, and neither is wrapped here.
     */
    public String parseInstallConfigurationResponse(String jsonString) throws RemoteTimeOutException,
            EMMAgentLibException {
        Map json = this.remoteGson.fromJson(jsonString, Map.class);
        json = (Map) ((Map) json.get("EMM")).get("Body");
        json = (Map) json.get(KEY_RESULT);
        if (json == null) {
            throw new EMMAgentLibException(EMMAgentLibException.UNEXPECTED_ERROR);
        } else {
            return (String) json.get("Code");
        }
    }

    /**
     * Walks EMM → Body → Data and accepts only a KEY_RESULT of exactly "Success". Any other code,
     * null included, throws with that code and the KEY_ERROR_MESSAGE text. Casting errors during
     * this walk are wrapped. The payload is then grouped as in getKnoxConfiguration.
     */
    public Map<String, Map<String, Map>> parseKnoxConfigurationMap(String jsonString) throws EMMAgentLibException {
        Object result = new HashMap();

        Map json;
        try {
            json = this.remoteGson.fromJson(jsonString, Map.class);
            json = (Map) ((Map) json.get("EMM")).get("Body");
            json = (Map) json.get("Data");
            String resultCode = (String) json.get(KEY_RESULT);
            // A null code takes the same path as any other failure and reaches the exception as
            // null.
            if (resultCode == null) {
                throw new EMMAgentLibException(resultCode, (String) json.get(KEY_ERROR_MESSAGE));
            }

            if (!"Success".equals(resultCode)) {
                throw new EMMAgentLibException(resultCode, (String) json.get(KEY_ERROR_MESSAGE));
            }
        } catch (ClassCastException e) {
            throw new EMMAgentLibException(e);
        }

        // These reads are outside the try, so a wrong payload shape here raises an unwrapped
        // ClassCastException or NullPointerException.
        Map<String, Object> resultMap = (Map) json.get(KEY_OBJECT_VALUE);
        Iterator entryIterator = ((List) resultMap.get("KnoxConfigurationMap")).iterator();

        while (entryIterator.hasNext()) {
            Map<String, Map> map = (Map) entryIterator.next();
            Iterator typeIterator = map.keySet().iterator();

            while (typeIterator.hasNext()) {
                String type = (String) typeIterator.next();
                if (!((Map) result).containsKey(type)) {
                    ((Map) result).put(type, new HashMap());
                }

                ((Map) ((Map) result).get(type)).put((String) ((Map) map.get(type)).get("Id"), map.get(type));
            }
        }

        return (Map) result;
    }

    /**
     * Parses the same way as parseInstallConfigurationResponse, with the same exceptions for
     * missing or non-map parts.
     */
    public String parseRemoveConfigurationResponse(String jsonString) throws EMMAgentLibException {
        Map json = this.remoteGson.fromJson(jsonString, Map.class);
        json = (Map) ((Map) json.get("EMM")).get("Body");
        json = (Map) json.get(KEY_RESULT);
        if (json == null) {
            throw new EMMAgentLibException(EMMAgentLibException.UNEXPECTED_ERROR);
        } else {
            return (String) json.get("Code");
        }
    }

    /**
     * Removes the configuration in targetContainerId through the bridge; results and
     * RemoteException are handled as in installConfiguration.
     */
    public String removeConfiguration(String type, String id) throws EMMAgentLibException {
        try {
            return (String) this.checkAPIResult(agentBridge.removeKnoxConfiguration(type, this.targetContainerId, id),
                    KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Holds the output of a make*Request method: the command code, the JSON message and its
     * request id. When Gson serializes it, the keys are RemoteCommand, Message and RequestId.
     */
    public final static class RemoteMessageStuff extends AbstractEntity {

        /**
         * Despite its name, this field holds the entity's code string, which setCommandCode
         * stores.
         */
        @SerializedName("RemoteCommand")
        private String commandEntity;
        @SerializedName("Message")
        private String messsage;
        @SerializedName("RequestId")
        private String requestId;

        public String getCommandCode() {
            return this.commandEntity;
        }

        public String getMesssage() {
            return this.messsage;
        }

        public String getRequestId() {
            return this.requestId;
        }

        public void setCommandCode(String code) {
            this.commandEntity = code;
        }

        public void setMesssage(String message) {
            this.messsage = message;
        }

        public void setRequestId(String id) {
            this.requestId = id;
        }
    }

}
