/*
 * Drives Knox containers through the agent. It creates, removes, lists, writes files into and
 * initialises containers via agentBridge, and hands out per-container policy and configuration
 * managers. Bridge replies are unwrapped with checkAPIResult, and a RemoteException is logged and
 * rethrown as an EMMAgentLibException with code FAILED. The two inventory entities are kept in
 * fields and replaced on each knoxContainerInit call.
 */
package com.lansabex.emm.emmagent.lib.knox;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.profile.general.policy.PolicyLevel;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.lib.knox.configuration.KnoxConfigurationManager;
import com.lansabex.emm.emmagent.lib.knox.policy.KnoxPolicyManager;
import com.lansabex.emm.emmagent.service.general.inventory.preprovision.PreProvisionInventoryEntity;
import com.lansabex.emm.emmagent.service.general.inventory.provision.ProvisionInventoryEntity;

import java.util.List;
import java.util.Map;

public final class KnoxManager extends AbstractManager {
    private PreProvisionInventoryEntity preProvisionInventoryEntity = new PreProvisionInventoryEntity();
    private ProvisionInventoryEntity provisionInventoryEntity = new ProvisionInventoryEntity();

    private KnoxManager() {
    }

    public static KnoxManager getInstance() {
        return KnoxManager.Singleton.INSTANCE;
    }

    /**
     * Only the container name is forwarded. The password and fileList arguments are ignored and
     * null is sent in their place.
     */
    public String createContainer(String containerName, @Deprecated String password, @Deprecated Map<String, Byte[]> fileList) throws EMMAgentLibException {
        try {
            return (String)checkAPIResult(agentBridge.createKnoxContainerWithData(containerName, null, null), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public String createContainer(String containerName) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.createKnoxContainer(containerName), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public String removeContainer(String containerName) throws EMMAgentLibException {
        try {
            return (String)checkAPIResult(agentBridge.removeKnoxContainer(containerName), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Passes null as the container argument and returns the array-shaped reply, one string-keyed
     * map per entry.
     */
    public List<Map<String, Object>> getKnoxAreaList() throws EMMAgentLibException {
        try {
            return (List<Map<String, Object>>)checkAPIResult(agentBridge.getKnoxContainer(null), KEY_ARRAY_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so any other reply,
     * including null, yields false.
     */
    @Deprecated
    public boolean writeFile(String containerName, String filename, byte[] fileEntity) throws EMMAgentLibException {
        try {
            return Boolean.parseBoolean((String)checkAPIResult(agentBridge.writeFileToContainer(containerName, filename, fileEntity), KEY_PRIMITIVE_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * These three getters differ only in the PolicyLevel name passed, CURRENT, INITIAL or PROFILE;
     * the third argument is always null.
     */
    public KnoxPolicyManager getCurrentPolicyManager(String containerName) {
        return KnoxPolicyManager.getInstance(PolicyLevel.CURRENT.getName(), containerName, null);
    }

    public KnoxPolicyManager getInitialPolicyManager(String containerName) {
        return KnoxPolicyManager.getInstance(PolicyLevel.INITIAL.getName(), containerName, null);
    }

    public KnoxPolicyManager getProfilePolicyManager(String containerName) {
        return KnoxPolicyManager.getInstance(PolicyLevel.PROFILE.getName(), containerName, null);
    }

    public KnoxConfigurationManager getConfigurationManager(String containerName) {
        return KnoxConfigurationManager.getInstance(containerName);
    }

    /**
     * The fields are overwritten before the remote call, so they hold the new entities even if the
     * call throws. Both entities are sent as JSON from the inherited gson, and the reply is parsed
     * like writeFile's.
     */
    public boolean knoxContainerInit(PreProvisionInventoryEntity preProvisionInventoryEntity, ProvisionInventoryEntity provisionInventoryEntity) throws EMMAgentLibException {
        this.preProvisionInventoryEntity = preProvisionInventoryEntity;
        this.provisionInventoryEntity = provisionInventoryEntity;
        try {
            return Boolean.parseBoolean((String)checkAPIResult(agentBridge.knoxContainerInit(gson.toJson(preProvisionInventoryEntity), gson.toJson(this.provisionInventoryEntity)), KEY_PRIMITIVE_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final KnoxManager INSTANCE = new KnoxManager();

        private Singleton() {
        }
    }
}
