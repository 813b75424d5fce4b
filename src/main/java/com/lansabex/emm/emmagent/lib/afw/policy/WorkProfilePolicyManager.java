/*
 * Reads work-profile policies from the agent for one policy level and target profile id fixed at
 * construction. getInstance creates a new object on every call. getPolicies passes both stored
 * values and the requested policy ids to agentBridge, then unwraps the reply.
 */
package com.lansabex.emm.emmagent.lib.afw.policy;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

/**
 * @deprecated Work Profile Manager 는 더 이상 사용하지 않는 Deprecated 기능입니다.
 */
@Deprecated
public final class WorkProfilePolicyManager extends AbstractManager {
    private final String policyLevel;
    private final String targetProfileId;
    private String targetTriggerId;

    private WorkProfilePolicyManager(String policyLevel, String targetProfileId) {
        this.policyLevel = policyLevel;
        this.targetProfileId = targetProfileId;
    }

    public static WorkProfilePolicyManager getInstance(String policyLevel, String targetProfileId) {
        return new WorkProfilePolicyManager(policyLevel, targetProfileId);
    }

    @Deprecated
    public Map<String, Map> getPolicies(String... policyIds) throws EMMAgentLibException {
        try {
            // With no policyIds given, Java varargs passes an empty array, not null.
            final String returnData = agentBridge.getWorkProfilePolicyMap(this.policyLevel, this.targetProfileId, policyIds);
            Map<String, Map> wrappedPolicyMaps = (Map<String, Map>) checkAPIResult(returnData, KEY_OBJECT_VALUE);
            // The reply nests the policies under the WorkProfilePolicyMap key, so if that key is
            // absent this returns null.
            return wrappedPolicyMaps.get("WorkProfilePolicyMap");
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }
}
