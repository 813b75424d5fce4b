/*
 * Gives one shared instance for two security actions, storage encryption and password setting.
 * Each method forwards to agentBridge and reads the checked result as a boolean. A RemoteException
 * is logged and rethrown as EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.security;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

/**
 * Security 관련 제어 클래스
 */
public final
class SecurityManager extends AbstractManager {

    private
    SecurityManager() {

    }


    /**
     * The JVM initializes the Singleton holder on first access, so the instance is built on the
     * first getInstance call.
     */
    public static
    SecurityManager getInstance() {
        return Singleton.INSTANCE;
    }


    public
    boolean setEncryptStorage(final StorageEncryptionType type) throws EMMAgentLibException {
        try {
            // The bridge receives the enum's wire name, not the constant. Boolean.parseBoolean
            // returns true only for "true" in any letter case, so null or any other text from the
            // KEY_PRIMITIVE_VALUE entry reads as false.
            return Boolean.parseBoolean((String) checkAPIResult(agentBridge.setEncryptStorage(type.getName())
                    , KEY_PRIMITIVE_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }


    public
    boolean setPassword() throws EMMAgentLibException {
        try {
            return Boolean.parseBoolean((String) checkAPIResult(agentBridge.setPassword(), KEY_PRIMITIVE_VALUE));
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

        private static final SecurityManager INSTANCE = new SecurityManager();


        private
        Singleton() {

        }
    }
}
