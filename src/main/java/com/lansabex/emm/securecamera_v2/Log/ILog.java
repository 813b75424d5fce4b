/*
 * Static entry point for app logging. Each method passes its arguments unchanged to LogFacade,
 * where all state and behaviour live.
 */
package com.lansabex.emm.securecamera_v2.Log;

import android.content.Context;

import java.io.IOException;

public class ILog {
    /**
     * Used by LogFacade as the Android log tag for its own setup and diagnostic messages.
     */
    public static String GLOBAL_TAG = "SecurityCamera";
    public static String SEND_LOG_PATH = "/data/data/INSTALLED_PACKAGE_NAME/files/sendlogs";
    /**
     * When true, LogFacade.push also echoes levels 1 to 3 to the Android log; levels 4 to 6 and -1
     * are echoed whatever this is set to.
     */
    public static boolean DEBUG_MODE = true;

    /**
     * Levels 1 to 6 map to TRACE, DEBUG, INFO, WARN, ERROR and FATAL, and -1 is a time-check
     * entry. LogFacade drops any other value.
     */
    public static void push(String tag , String msg, int level) {
        LogFacade.push(tag, msg, level);

    }

    public static void push(String tag , Throwable th, int level) {
        LogFacade.push(tag, th, level);
    }


    /**
     * Has no effect; the context is ignored.
     */
    public static void checkInstalledPackagesInfo(Context context) {
       //do nothing
    }

    public static void closeEASLog() {
        LogFacade.closeEASLog();
    }

    public static synchronized void compressAllLogFiles(Context context, String codePath) {
        LogFacade.compressAllLogFiles(context, codePath);
    }

    public static boolean createFolderNaddPermission(String folderPath) throws IOException {
        return LogFacade.createFolderNaddPermission(folderPath);
    }

    public static int getLogLevel() {
        return LogFacade.getLogLevel();
    }

        public static String getLogPath(Context context) {
        return LogFacade.getLogPath(context);
    }

    public static void openEASLog(Context context) {
        LogFacade.openEASLog(context);
    }

    public static void setLogLevel(int level) {
        LogFacade.setLogLevel(level);
    }

    public static void setTimeCheck(boolean timeCheck, Context context) {
        LogFacade.setTimeCheck(timeCheck, context);
    }

    public static void terminateLogThread() {
        LogFacade.terminateLogThread();
    }
}
