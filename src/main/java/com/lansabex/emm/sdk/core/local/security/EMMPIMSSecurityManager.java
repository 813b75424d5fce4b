/*
 * Exposes SecurityCore key lookups and a PIMS-type initialization. A PimsSecurityException is
 * turned into a null key or a false result instead of being passed to the caller.
 */
package com.lansabex.emm.sdk.core.local.security;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;

import unnamed.PimsSecurityException;
import unnamed.SecurityConstants;
import unnamed.SecurityCore;

/**
 * PIMS 보안 관련 기능 API
 * 
 * 
 */
public class EMMPIMSSecurityManager {

    /**
     * A null return means SecurityCore threw PimsSecurityException, which callers cannot tell
     * apart from a null key.
     */
    public static String getFamilyKey() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getFamilyKey();
        } catch (PimsSecurityException ex) {
            return null;
        }
    }

    public static String getKey() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getKey();
        } catch (PimsSecurityException ex) {
            return null;
        }
    }

    /**
     * EMM PIMS 초기화.
     * 
     * 
     * @param context
     *            Context
     * @return 초기화 결과
     * @throws EMMSecurityManagerException
     */
    public static boolean initialize(Context context) throws EMMSecurityManagerException {
        try {
            // Passing SecurityConstants.PIMS_TYPE selects PIMS security setup rather than the
            // default type.
            return SecurityCore.initialize(SecurityConstants.PIMS_TYPE, context);
        } catch (PimsSecurityException ex) {
            return false;
        }
    }

}
