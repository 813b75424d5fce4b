/*
 * Reads and writes the provisioning data the agent keeps for each customized package id. It looks
 * up the device id and the server public key, and it sets or resets the whole set. Each call goes
 * through the agent bridge and checkAPIResult on one lazily created shared instance, and a
 * RemoteException is logged and rethrown as EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.provision;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

public final class ProvisionManager extends AbstractManager {

    private ProvisionManager() {

    }

    public static ProvisionManager getInstance() {
        return Singleton.INSTANCE;
    }

    public String getDeviceId(String customizedPackageId) throws EMMAgentLibException {

        String deviceId;
        try {
            deviceId = (String) checkAPIResult(agentBridge.getDeviceIdByTenantId(customizedPackageId), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
        return deviceId;
    }

    /**
     * Returns the key exactly as checkAPIResult yields it as a string; no parsing or validation
     * happens here.
     */
    public String getServerPublicKey(String customizedPackageId) throws EMMAgentLibException {
        String serverPublicKey;
        try {
            serverPublicKey = (String) checkAPIResult(agentBridge.getServerPublicKey(customizedPackageId), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
        return serverPublicKey;
    }

    /**
     * All five values go to the bridge in the order received. The boolean comes from parsing the
     * primitive value, so any answer other than "true" (case ignored) reads as false.
     */
    public boolean setProvisionInfo(String customizedPackageId, String deviceId, String serverPublicKey, String serviceId, String resourceId) throws EMMAgentLibException {
        try {
            return Boolean.parseBoolean((String) checkAPIResult(agentBridge.setProvisionInfo(customizedPackageId,deviceId, serverPublicKey, serviceId, resourceId), KEY_PRIMITIVE_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Parsed the same way as in setProvisionInfo, so false covers both a refusal and any
     * unexpected or missing value.
     */
    public boolean resetProvisionInfo(String customizedPackageId) throws EMMAgentLibException {
        try {
            return Boolean.parseBoolean((String) checkAPIResult(agentBridge.resetProvisionInfo(customizedPackageId), KEY_PRIMITIVE_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final ProvisionManager INSTANCE = new ProvisionManager();

        private Singleton() {
        }
    }
}
