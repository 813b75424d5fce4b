/*
 * Stand-in for the hybrid web-app framework's common helpers (com.lansabex.mobiledesk.mdhybrid.common.MDHCommon):
 * its log calls only.
 */
package com.lansabex.mobiledesk.mdhybrid.common;

import android.util.Log;

public class MDHCommon {
    private static final String TAG = "MDH";

    public static void LOG(String message) {
        Log.d(TAG, message);
    }

    public static void LOGException(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
