/*
 * Asks the agent bridge to refresh the FCM push token and returns the primitive value
 * checkAPIResult yields. A RemoteException is logged and rethrown as EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.push;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

public class PushManager extends AbstractManager {

    public static PushManager getInstance() {
        return Singleton.INSTANCE;
    }

    public String refreshFcmToken() throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.refreshFcmToken(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * As in the other managers, this holder creates INSTANCE the first time getInstance loads it.
     */
    public static final class Singleton {
        private static final PushManager INSTANCE = new PushManager();

        private Singleton() {
        }
    }
}
