/*
 * Groups profile-related calls on the agent bridge behind one lazily created shared instance.
 * These calls trigger a device-command fetch, read the profile as a map and request a Knox
 * container password reset. Results pass through checkAPIResult, and a RemoteException becomes
 * EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.profile;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

public final class ProfileManager extends AbstractManager {

    private ProfileManager() {

    }

    public static ProfileManager getInstance() {
        return Singleton.INSTANCE;
    }

    public void requestGetDeviceCommand() throws EMMAgentLibException {
        try {
            // The primitive value is discarded. Unlike the other methods in this class, this
            // RemoteException is not sent to ExceptionLog before it is wrapped.
            checkAPIResult(agentBridge.requestGetDeviceCommand(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            throw new EMMAgentLibException(e);
        }
    }

    public Map<String, Object> getProfile() throws EMMAgentLibException {
        Map<String, Object> profileMap;

        try {
            // A non-map value throws ClassCastException here. Key and value types are not checked,
            // because generics are erased, so a mismatch shows up only when entries are read.
            profileMap = (Map<String, Object>) checkAPIResult(agentBridge.getProfile(), KEY_OBJECT_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return profileMap;
    }

    public String requestResetKnoxContainerPasswordCommand() throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.requestResetKnoxContainerPassword(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final ProfileManager INSTANCE = new ProfileManager();

        private Singleton() {
        }
    }
}
