/*
 * Wraps SecurityCore key operations for the SDK: plain and family key lookup, and conversion
 * between a family seed and a family key in both directions. The lookups return null when
 * SecurityCore throws SdkSecurityException. The two initialize overloads call SecurityCore
 * directly and catch nothing.
 */
package com.lansabex.emm.sdk.core.local.security;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;

import unnamed.SecurityCore;
import unnamed.SdkSecurityException;

/**
 * EMM Kit 보안관련 기능 API
 * 
 */
public class EMMSDKSecurityManager {

    public static String getFamilyKey() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getFamilyKey();
        } catch (SdkSecurityException ex) {
            return null;
        }
    }

    /**
     * Asks SecurityCore for the family key that matches the given seed; getFamilySeed does the
     * reverse, from key to seed.
     */
    public static String getFamilyKey(byte[] familySeed) throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getFamilyKey(familySeed);
        } catch (SdkSecurityException ex) {
            return null;
        }
    }

    public static byte[] getFamilySeed(String familyKey) throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getFamilySeed(familyKey);
        } catch (SdkSecurityException ex) {
            return null;
        }
    }

    public static String getKey() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getKey();
        } catch (SdkSecurityException ex) {
            return null;
        }
    }

    /**
     * Unlike the key lookups, nothing is caught here, so any exception from SecurityCore reaches
     * the caller.
     */
    public static boolean initialize() throws EMMSecurityManagerException {
        return SecurityCore.initialize();
    }

    public static boolean initialize(Context context) throws EMMSecurityManagerException {
        return SecurityCore.initialize(context);
    }

}
