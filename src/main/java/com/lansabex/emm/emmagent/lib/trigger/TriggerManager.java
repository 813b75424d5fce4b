/*
 * Hands out policy managers scoped to the PROFILE level and a given trigger id, and fetches the
 * full trigger list. The two policy lookups delegate to the getInstance factories of PolicyManager
 * and KnoxPolicyManager. getTriggerList calls agentBridge and wraps a RemoteException in
 * EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.trigger;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.profile.general.policy.PolicyLevel;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.lib.knox.policy.KnoxPolicyManager;
import com.lansabex.emm.emmagent.lib.policy.PolicyManager;

import java.util.List;
import java.util.Map;

/**
 * trigger 관련 제어 class
 */
public final
class TriggerManager extends AbstractManager {

    private static TriggerManager instance;


    private
    TriggerManager() {

    }


    public static
    TriggerManager getInstance() {
        return Singleton.INSTANCE;
    }


    public
    PolicyManager getGeneralPolicyManager(String triggerId) throws EMMAgentLibException {
        // PolicyLevel.PROFILE supplies the level name, and the trigger id is passed through
        // unchanged, including null.
        return PolicyManager.getInstance(PolicyLevel.PROFILE.getName(), triggerId);
    }


    /**
     * Same PROFILE-level scoping, for the given container package.
     */
    public
    KnoxPolicyManager getKnoxPolicyManager(String triggerId, String containerPackage) throws EMMAgentLibException {
        // The factory's argument order differs from this method's parameters: level first, then
        // container package, then trigger id.
        return KnoxPolicyManager.getInstance(PolicyLevel.PROFILE.getName(), containerPackage, triggerId);
    }


    /**
     * Trigger list를 가져옵니다.
     */
    public
    List<Map<String, Object>> getTriggerList() throws EMMAgentLibException {
        try {
            // Because of generic erasure, the unchecked cast only checks that the KEY_ARRAY_VALUE
            // entry is a List. A wrong element type surfaces later, when callers read an element
            // as a Map.
            return (List<Map<String, Object>>) checkAPIResult(agentBridge.getTrigger(null) // triggerId가 null이면 전체
                    // Trigger list를 가져옵니다.
                    , KEY_ARRAY_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }


    /**
     * Lazy-loading singleton pattern 사용
     */
    public static final
    class Singleton {

        private static final TriggerManager INSTANCE = new TriggerManager();


        private
        Singleton() {

        }
    }
}
