/*
 * Forwards work-profile requests to the agent. Creating, reading and removing the profile go
 * through agentBridge and checkAPIResult, while the three policy getters each return a new
 * WorkProfilePolicyManager bound to one policy level and profile id. A RemoteException from any
 * bridge call is logged through ExceptionLog and rethrown as EMMAgentLibException, so callers
 * handle one checked exception type.
 */
package com.lansabex.emm.emmagent.lib.afw;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.profile.general.policy.PolicyLevel;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.afw.policy.WorkProfilePolicyManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

/**
 * @deprecated Work Profile Manager 는 더 이상 사용하지 않는 Deprecated 기능입니다.
 */
@Deprecated
public final class WorkProfileManager extends AbstractManager {
    /**
     * Private so that the only instance is the one the Singleton holder builds.
     */
    private WorkProfileManager() {
    }

    public static WorkProfileManager getInstance() {
        return WorkProfileManager.Singleton.INSTANCE;
    }

    @Deprecated
    public String createWorkProfile() throws EMMAgentLibException {
        try {
            final String returnData = agentBridge.createWorkProfile();
            // checkAPIResult is given KEY_PRIMITIVE_VALUE and its result is cast to String, so a
            // non-string result fails here with ClassCastException.
            return (String) checkAPIResult(returnData, KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    @Deprecated
    public WorkProfilePolicyManager getCurrentPolicyManager(String targetProfileId) throws EMMAgentLibException {
        // The three policy getters differ only in the PolicyLevel name they pass, and nothing is
        // cached, so every call yields a separate manager.
        return WorkProfilePolicyManager.getInstance(PolicyLevel.CURRENT.getName(), targetProfileId);
    }

    @Deprecated
    public WorkProfilePolicyManager getInitialPolicyManager(String targetProfileId) throws EMMAgentLibException {
        return WorkProfilePolicyManager.getInstance(PolicyLevel.INITIAL.getName(), targetProfileId);
    }

    @Deprecated
    public WorkProfilePolicyManager getProfilePolicyManager(String targetProfileId) throws EMMAgentLibException {
        return WorkProfilePolicyManager.getInstance(PolicyLevel.PROFILE.getName(), targetProfileId);
    }

    @Deprecated
    public Map<String, Object> getWorkProfileEntity() throws EMMAgentLibException {
        try {
            final String returnData = agentBridge.getWorkProfile();
            // Uses KEY_OBJECT_VALUE, and the cast to Map is unchecked, so a wrongly typed value
            // inside the map only surfaces when a caller reads it.
            return (Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    @Deprecated
    public String removeWorkProfile() throws EMMAgentLibException {
        try {
            String returnData = agentBridge.removeWorkProfile();
            return (String) checkAPIResult(returnData, KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final WorkProfileManager INSTANCE;

        private Singleton() {
        }

        static {
            // Runs when the holder class is first initialized, which the JVM does on the first
            // getInstance call, and class-initialization locking builds exactly one instance even
            // if first calls race.
            INSTANCE = new WorkProfileManager();
        }
    }
}
