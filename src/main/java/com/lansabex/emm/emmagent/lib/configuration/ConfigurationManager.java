/*
 * Exposes the agent's configuration operations to client code through one lazily created instance:
 * reading configurations grouped by type, installing, removing, and querying a precondition state.
 * Each method calls the matching agentBridge operation and unwraps the reply with checkAPIResult
 * using the key for its result shape. A RemoteException is logged through ExceptionLog and
 * rethrown as an EMMAgentLibException, whose code is FAILED.
 */
package com.lansabex.emm.emmagent.lib.configuration;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits agentBridge, checkAPIResult and the KEY_ constants from AbstractManager, so every call
 * depends on that base class's bridge being usable.
 */
public final class ConfigurationManager extends AbstractManager {

    private ConfigurationManager() {
    }

    /**
     * The holder class is loaded on first access, so the JVM's class initialisation creates the
     * instance once and thread-safely.
     */
    public static ConfigurationManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Regroups the flat reply into type, then Id, then configuration. Each list element maps a
     * type name to a map that carries an "Id" entry. For example, [{A:{Id:1}}, {A:{Id:2},
     * B:{Id:1}}] becomes {A:{1:…, 2:…}, B:{1:…}}. A repeated Id within the same type keeps the
     * later map.
     */
    public Map<String, Map<String, Map>> getConfiguration(String... configurationIds) throws EMMAgentLibException {
        Map<String, Map<String, Map>> configurationMapResult = new HashMap<>();
        try {
            List<Map> configurationMapList = (List<Map>) ((Map) checkAPIResult(agentBridge.getConfigurationMap(configurationIds), KEY_OBJECT_VALUE)).get("ConfigurationMap");
            for (Map<String, Map> configurationMap : configurationMapList) {
                for (String configurationType : configurationMap.keySet()) {
                    // Creates the inner map on first sight of a type, so that the get on the next
                    // line never returns null.
                    if (!configurationMapResult.containsKey(configurationType)) {
                        configurationMapResult.put(configurationType, new HashMap<String, Map>());
                    }
                    configurationMapResult.get(configurationType).put((String) configurationMap.get(configurationType).get("Id"), configurationMap.get(configurationType));
                }
            }
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
        return configurationMapResult;
    }

    public String installConfiguration(String fileName, String password) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.installConfiguration(fileName, password), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Differs from the two-argument overload by also sending configuration content and by calling
     * installConfigurationWithPassword.
     */
    public String installConfiguration(String fileName, String configuration, String password) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.installConfigurationWithPassword(fileName, configuration, password), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public String removeConfiguration(String configurationId, String password) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.removeConfiguration(configurationId, password), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public final String getPreconditionState(String configurationId, String password) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.getConfigurationPreconditionState(configurationId, password), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final ConfigurationManager INSTANCE = new ConfigurationManager();

        private Singleton() {
        }
    }
}
