/*
 * Reads the device IMEI and line-1 phone number through agentBridge from one shared instance. Each
 * call returns the checked result's KEY_PRIMITIVE_VALUE entry as a String. A RemoteException
 * becomes a logged EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.telephony;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

/**
 * Telephony 정보(IMEI, 전화번호)를 조회하는 클래스
 */
public final
class TelephonyManager extends AbstractManager {

    private
    TelephonyManager() {

    }


    public static
    TelephonyManager getInstance() {
        return Singleton.INSTANCE;
    }


    public
    String getIMEI() throws EMMAgentLibException {
        try {
            // The cast accepts a String or null for this key; any other type fails with a
            // ClassCastException, which this catch does not handle.
            return (String) checkAPIResult(agentBridge.getIMEI(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }


    public
    String getLine1Number() throws EMMAgentLibException {
        try {
            // Same unwrapping as getIMEI, so null from the bridge result passes straight through
            // to the caller.
            return (String) checkAPIResult(agentBridge.getLine1Number(), KEY_PRIMITIVE_VALUE);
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

        private static final TelephonyManager INSTANCE = new TelephonyManager();


        private
        Singleton() {

        }
    }
}
