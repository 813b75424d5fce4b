/*
 * Exposes two log actions of the agent bridge through one shared instance and returns the
 * primitive value checkAPIResult yields for each. Unlike the sibling managers, a RemoteException
 * here is wrapped in EMMAgentLibException without going through ExceptionLog.
 */
package com.lansabex.emm.emmagent.lib.log;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

public final class LogManager extends AbstractManager {

    private LogManager() {
    }

    public static LogManager getInstance() {
        return Singleton.INSTANCE;
    }

    public String requestSendLogToServer() throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.requestSendLogToServer(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            throw new EMMAgentLibException(e);
        }
    }

    public String showLog(boolean isShow) throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.showLog(isShow), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Holder class: INSTANCE is created when Singleton is first loaded, which the first
     * getInstance call triggers, so the manager is built lazily and once per class loader.
     */
    public static final class Singleton {
        private static final LogManager INSTANCE = new LogManager();

        private Singleton() {
        }
    }
}
