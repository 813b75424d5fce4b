/*
 * Forwards permission requests to the agent bridge through one lazily created shared instance. The
 * two void calls pass null as the key to checkAPIResult and discard its return.
 * checkAllPermissionsGranted instead reads the primitive value as text. Each RemoteException is
 * logged and rethrown as EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.permission;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.List;

public final class PermissionManager extends AbstractManager {

    private PermissionManager() {

    }

    public static PermissionManager getInstance() {
        return PermissionManager.Singleton.INSTANCE;
    }

    public void setExemptUnnecessaryPermissions(List<String> permissionCodes) throws EMMAgentLibException {
        try{
            checkAPIResult(agentBridge.setExemptUnnecessaryPermissions(permissionCodes), null);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

    }

    public void requestAllPermissions() throws EMMAgentLibException {
        try{
            checkAPIResult(agentBridge.requestAllPermissions(), null);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public boolean checkAllPermissionsGranted() throws EMMAgentLibException {
        try{
            // Boolean.parseBoolean gives true only for "true", ignoring case; any other text, or
            // null, counts as not granted.
            return Boolean.parseBoolean((String) checkAPIResult(agentBridge.checkAllPermissionsGranted(), KEY_PRIMITIVE_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }


    public static final class Singleton {
        private static final PermissionManager INSTANCE = new PermissionManager();

        private Singleton() {
        }
    }
}
