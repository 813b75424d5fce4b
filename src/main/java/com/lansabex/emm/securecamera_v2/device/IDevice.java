/*
 * Static entry points that forward each call unchanged to DeviceFacade, so callers depend on this
 * class and not on the implementation.
 */
package com.lansabex.emm.securecamera_v2.device;

import android.content.Context;

public class IDevice {
    /**
     * Returns 0 when the package is not found.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        return DeviceFacade.getPackageVersionCode(context, packageName);
    }

    /**
     * Returns an empty string when the package is not found.
     */
    public static String getPackageVersionName(Context context, String packageName) {
        return DeviceFacade.getPackageVersionName(context, packageName);
    }

    public static String getPhoneModel() {
        return DeviceFacade.getPhoneModel();
    }

    public static String getAndroidBuildVersion() {
        return DeviceFacade.getAndroidBuildVersion();
    }

    public static int getSdkVersion() {
        return DeviceFacade.getSdkVersion();
    }

    /**
     * Returns 0 when the activity manager service is unavailable.
     */
    public static long getAvailableMemorySize(Context context) {
        return DeviceFacade.getAvailableMemorySize(context);
    }

    /**
     * option takes DeviceConstants.TOTAL_STORAGE or AVAIL_STORAGE, and any other value gives 0.
     */
    public static long getInternalStorageSize(int option) {
        return DeviceFacade.getInternalStorageSize(option);
    }

    /**
     * Returns 0 when external storage is not mounted or cannot be read.
     */
    public static long getExternalStorageSize(int option) {
        return DeviceFacade.getExternalStorageSize(option);
    }

    public static void sendSMS(Context context, String phoneNumber, String message) {
         DeviceFacade.sendSMS(context, phoneNumber, message);
    }

    public static void makeCall(Context context, String phoneNumber) {
         DeviceFacade.makeCall(context, phoneNumber);
    }
}
