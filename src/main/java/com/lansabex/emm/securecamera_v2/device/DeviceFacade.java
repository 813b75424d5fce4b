/*
 * Reads device, package, memory and storage facts from Android APIs and returns a fallback value
 * instead of throwing when a lookup fails. Package lookups go through PackageManager and give 0 or
 * an empty string when the package is not installed. Storage sizes come from StatFs as block count
 * times block size, and a DeviceConstants option code picks total or available space.
 */
package com.lansabex.emm.securecamera_v2.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DeviceFacade {

    public static int getPackageVersionCode(Context context, String packageName) { // app version 정보
        // Stays 0 when the package is not installed, because the NameNotFoundException below is
        // swallowed.
        int versionCode = 0;
        try {
            // 등록하고자 하는 app의 package name으로 해당앱 정보를 PackageInfo객체로 읽어냄
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    } // END -- getPackageVersionCode()

    public static String getPackageVersionName(Context context, String packageName) { // app version 정보
        // Stays empty when the package is not installed, because the exception below is swallowed.
        String versionName = "";
        try {
            // 등록하고자 하는 app의 package name으로 해당앱 정보를 PackageInfo객체로 읽어냄
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    } // END -- getPackageVersionName()

    public static String getPhoneModel() { // 기기 모델명
        return Build.MODEL;
    } // END -- getPhoneModel()

    public static String getAndroidBuildVersion() { // 안드로이드 빌드버젼 정보.
        String androidVer = Build.VERSION.RELEASE;

        // Falls back to an empty string so callers need no null check.
        return androidVer != null ? androidVer : "";
    } // END -- getAndroidBuildVersion()

    public static int getSdkVersion() { // 안드로이드 sdk버젼 정보.
        return Build.VERSION.SDK_INT;
    }

    public static long getAvailableMemorySize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // getSystemService can return null, and 0 is then reported as the size.
        if (activityManager == null) {
            return 0;
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);

        // availMem is in bytes.
        return memoryInfo.availMem;
    }

    public static long getInternalStorageSize(int option) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Each size is blocks times block size; for example, 1000 available blocks of 4096 bytes
        // give 4,096,000 bytes.
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        long availBlocks = statFs.getAvailableBlocks();

        long size = 0;

        switch (option) {
        case DeviceConstants.TOTAL_STORAGE:
            size = totalBlocks * blockSize;
            break;
        case DeviceConstants.AVAIL_STORAGE:
            size = availBlocks * blockSize;
            break;
        // Any other option code leaves size at 0.
        default:
        }

        return size;
    }

    public static long getExternalStorageSize(int option) {
        String externalStorageState = Environment.getExternalStorageState();

        // Without mounted media there is no path to measure, so 0 is returned.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED) == false) {
            return 0;
        }

        // StatFs throws IllegalArgumentException for a path it cannot read, and that case also
        // yields 0.
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = statFs.getBlockSize();
            // Only the block count that the option asks for is read.
            long totalBlocks = 0;
            long availBlocks = 0;

            switch (option) {
            case DeviceConstants.TOTAL_STORAGE:
                totalBlocks = statFs.getBlockCount();
                return totalBlocks * blockSize;
            case DeviceConstants.AVAIL_STORAGE:
                availBlocks = statFs.getAvailableBlocks();
                return availBlocks * blockSize;
            default:
                return 0;
            }
        } // END - try
        catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static void sendSMS(Context context, String phoneNumber, String message) {
    }

    public static void makeCall(Context context, String phoneNumber) {
    }

}
