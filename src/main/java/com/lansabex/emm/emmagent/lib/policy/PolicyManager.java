/*
 * Reads policy maps and action results through the agent bridge for one policy level and trigger,
 * and pushes notification options to it. A new instance is made on each getInstance call, so each
 * caller fixes its own level and trigger. Results go through checkAPIResult, and a RemoteException
 * is logged and rethrown as EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.policy;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.service.general.inventory.notification.NotificationInventoryEntity;

import java.util.Map;

public final class PolicyManager extends AbstractManager {

    private final String policyLevel, triggerId;

    public static PolicyManager getInstance(String policyLevel, String triggerId) {
        return new PolicyManager(policyLevel, triggerId);
    }

    private PolicyManager(String policyLevel, String triggerId) {
        this.policyLevel = policyLevel;
        this.triggerId = triggerId;
    }

    /**
     * Only the "PolicyMap" entry of the returned object map is handed back, or null if it is
     * absent. policyTypes is passed on unchanged, so an empty array is left for the bridge to
     * interpret.
     */
    public Map<String, Map> getPolicies(String... policyTypes) throws EMMAgentLibException {
        try {
            String result = agentBridge.getPolicyMap(policyLevel, triggerId, policyTypes);      // API result holding the PolicyMap.
            Map<String, Map> policyMap = (Map) ((Map<String, Object>) checkAPIResult(result, KEY_OBJECT_VALUE)).get("PolicyMap");
            return policyMap;
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Unlike the same-named method in KnoxPolicyManager, no container id is sent, only the action
     * code and action id.
     */
    public String getPolicyAuditResult(String actionCode, String actionId) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.getActionResult(actionCode, actionId), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public void setNotificationOption(NotificationInventoryEntity notificationInventoryEntity) throws EMMAgentLibException {
        // Serialization happens before the try, so a Gson failure is not wrapped. The primitive
        // value that checkAPIResult returns below is discarded.
        String payload = gson.toJson(notificationInventoryEntity);
        try {
            checkAPIResult(agentBridge.setNotificationOption(payload), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }
}
