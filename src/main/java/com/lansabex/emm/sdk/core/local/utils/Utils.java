/*
 * Android helpers for debug logging gated by a private flag, the app's package name, whether one
 * package or any candidate EMM client package is installed, and which Android user the process
 * runs under. isEMMClientInstalled builds on isPackageInstalled; the other helpers stand alone.
 */
package com.lansabex.emm.sdk.core.local.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import unnamed.CryptoException3;
import unnamed.EMMSDK4ClientBridge;

public class Utils {
    public static final String TAG  = "";

    private static boolean isDebug = false;

    /**
     * Each log helper writes only while isDebug is true, and isDebug starts false.
     */
    public static void DebugLoge(String TAG, String text) {
        if (isDebug)
            Log.e(TAG, text);
    }

    public static void DebugLoge(String TAG, String text, Exception e) {
        if (isDebug)
            Log.e(TAG, text, e);
    }

    public static void DebugLog(String TAG, String text) {
        if (isDebug)
            Log.v(TAG, text);
    }

    public static final String getPackageName(Context context) {
        try{
        ApplicationInfo info = context.getApplicationInfo();
        return info.packageName;
        }catch(CryptoException3 e){
            //ignore
            return null;
        }
    }

    /**
     * EMM Client 설치 여부 체크
     * 
     * @param context
     * @return EMM Client 설치 여부
     */
    public static boolean isEMMClientInstalled(Context context) {
        try{
        // Returns true at the first candidate package found installed; returns false when none is,
        // when the list is empty, or when CryptoException3 is thrown.
        for (String p : EMMSDK4ClientBridge.getCandidatePackages()) {
            if (isPackageInstalled(context, p)) {
                return true;
            }
        }
        }catch(CryptoException3 e)
        {
            //ignore
        }
        return false;
    }

    public static boolean isInKnox() {
        // Android assigns uid = userId * 100000 + appId, so the division gives the user id. Uid
        // 1010123 gives user 10 and returns true, while uid 10123 gives user 0 and returns false;
        // any secondary user or profile returns true.
        if (android.os.Process.myUid() / 100000 != 0)
            return true;
        else
            return false;
    }

    public static final boolean isPackageInstalled(Context context, String pkgName)
    {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkgName,
                                                 context.getPackageManager().GET_META_DATA);

            if (info != null)
                return true;
            else
                return false;
        } catch (PackageManager.NameNotFoundException ex) {
            // A missing package raises NameNotFoundException, which is logged as a warning with
            // the package name and reported as false.
            Log.w(EMMSSO.copyValueOf("", 40), EMMSSO.copyValueOf("", 72) + pkgName + EMMSSO.copyValueOf("", 84));
            return false;
        }
    }
}
