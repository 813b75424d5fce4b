/*
 * Writes app log lines to a daily text file in the app's files directory, and optionally writes
 * time-check lines to a separate file on external storage. Every file write happens on one
 * background RunnableWorker thread. openEASLog starts that worker and queues initLog, which opens
 * the day's file, compresses the previous one and trims old files. push adds caller info, filters
 * by level and queues the write. The worker reads static state (streams, flags, level, time-check
 * counters) when each queued write runs. An uncaught-exception handler waits for queued lines
 * before passing a crash on.
 */
package com.lansabex.emm.securecamera_v2.Log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.user.EMMUserInfo;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.common.ZipManager;
import com.lansabex.emm.securecamera_v2.device.IDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class LogFacade {

    /**
     * push drops every message while this is false. initLog sets it, and in lts mode openEASLog
     * sets it directly. closeEASLog clears it, and compressAllLogFiles clears it while zipping.
     */
    public static boolean initialized = false;
    public static final String EASUI_LOG_ZIP_FILE_NAME = "SecureCameraLog.zip";		// 로그 압축된 파일명
    /**
     * 로그 관련 변수 모음
     */
    public static FileOutputStream logStream = null;
    /**
     * Ends with a separator, so file names are appended directly.
     */
    public static String logDir = null;
    /**
     * Sorted snapshot of the log folder taken by initLog; rotateLogs and deleteOldestLog use it
     * without listing the folder again.
     */
    public static String[] logFiles = null;
    /**
     * push writes a message to the file only when its level is at least this value; with 4, WARN,
     * ERROR and FATAL are kept and TRACE, DEBUG and INFO go only to the Android log.
     */
    public static int logLevel = 4;    // 4 = WARN
    public static RunnableWorker worker = null;
    public static String separatorLine = "---------------------------------------------------------------------------------------" ;

    // for time check
    public static boolean timeCheckEnabled = false;    // for timecheck log
    public static FileOutputStream timeCheckStream = null;
    public static boolean timeCheckReady = false;
    public static String timeCheckDir = null;
    /**
     * Number of time-check entries since openTimeCheckFile; while it is 0, the next entry resets
     * startTime and lastTime.
     */
    public static int lineCount = 0;
    public static long startTime;
    public static long lastTime;
    public static long timeGap;

    //for LtsUse
    public static boolean ltsUse = false;

    /**
     * Splits milliseconds into seconds and remainder without padding the remainder: 1234 gives
     * "1.234", 999 gives "999", and 1005 gives "1.5".
     */
    public static String formatElapsed(long time) {
        StringBuffer l = new StringBuffer("");
        long lTime = time / 1000;
        if (lTime > 0) {
            l.append(lTime + ".");
        }
        l.append(time % 1000 );
        return l.toString();
    }


    /**
     * Runs on the worker thread when openEASLog queues it. Creates the sendlogs folder, the files
     * folder and the log folder, then opens today's file. A new file gets the device-info header
     * and an existing one is appended to. An IOException is swallowed, which can leave logStream
     * null, and the queued writes then skip the file.
     */
    public static void initLog(Context context) {

        try {
            createFolderNaddPermission(getLogPath(context));
            File lFile = new File(context.getFilesDir().getAbsolutePath() + "/");
            if (!lFile.exists()) {
                if (!lFile.mkdir()) {
                    Log.w("SecureCameraLog", "can't make file folder");
                    initialized = false;
                    return;
                }
            }

            createFolderNaddPermission(logDir = context.getFilesDir().getAbsolutePath() + "/SecureCameraLog/");
            // The name changes each day, so the first initLog on a new day creates a fresh file
            // and takes the header branch.
            String logName = "SecureCameraLog_" + DateUtil.getDate("") + ".txt";
            lFile = new File(logDir + logName);
            if (!lFile.exists()) {
                String init_ro = "[" + DateUtil.getDate(".") + " " + DateUtil.getTime(":") + "] Logs initialized....\r\n";
                // A stream that is already open is kept, so a second initLog in the same process
                // goes on writing to the earlier file even after the date changes.
                if (logStream == null) {
                    logStream = new FileOutputStream(logDir + logName);
                }
                String initLogs = LogFacade.getDeviceInfo(context) + "\r\n" + init_ro + LogFacade.separatorLine + "\r\n";
                if (logStream != null) {
                    logStream.write(initLogs.getBytes("UTF-8"));
                }
            } else {
                if (logStream == null) {
                    logStream = new FileOutputStream(logDir + logName, true);
                }
            }
        } catch (IOException e) {
        }

        // The listing includes today's file, so rotation runs as soon as any older file exists.
        logFiles = listLogFiles(logDir);
        if (logFiles != null) {
            if (logFiles.length > 1) {
                rotateLogs();
            }
        } else {
            Log.w("SecureCameraLog", "can't get loglist, log list is null");
        }

        // Installed once; the handler wraps the one in place before it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtLogHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtLogHandler());
        }
        initialized = true;
    }


    public static void initUserInfo(Context context) {
        readUserInfo(context);
        return;
    }


    /**
     * Calls initLog on the current thread; openEASLog gets the asynchrony by queueing this call on
     * the worker.
     */
    public static void initLogAsync(final Context context) {
        initLog(context);
        return;
    }


    public static FileOutputStream getLogStream() { return logStream; }

    public static boolean isTimeCheckEnabled() { return timeCheckEnabled; }




    public static boolean isTimeCheckReady() { return timeCheckReady; }
    public static FileOutputStream getTimeCheckStream() { return timeCheckStream; }

    public static String formatTimeCheck(String s) { return formatTimeCheckEntry(s); }

    /**
     * Goes straight to the queue without the initialized and level checks that push applies.
     */
    public static void writeLog(final String TAG, final String message, final String level) {
        enqueueLog(TAG, message, level);
    }

    /**
     * Precondition: logFiles holds at least two names. Takes the name just before the last in
     * case-insensitive order. With dated names, that is the newest file before today's. A
     * non-empty .txt is zipped beside itself and then deleted. Past 1,048,576 bytes in the folder
     * or more than 30 entries, one file, the first in the snapshot, is deleted per call. The
     * counts include the file that was just compressed.
     */
    public static void rotateLogs() {
        String previousLog = logFiles[logFiles.length-2];
        if (previousLog != null) {
            String ext = new String(previousLog.substring(previousLog.lastIndexOf(".") + 1, previousLog
                    .length()));


            // An empty file is neither compressed nor deleted here.
            if (getFileSize(logDir + previousLog) > 0) {
                if (("txt").equals(ext)) {
                    compressLogFile(logDir + previousLog);
                    File uncompressed = new File(logDir + previousLog);
                    uncompressed.delete();
                } else if      (("zip").equals(ext)) {
                    Log.i("SecureCameraLog", "compressed logfile(" + previousLog + ") was already exists..");
                } else {
                    Log.w("SecureCameraLog", previousLog + " : not logfile..");
                }
            }

            boolean deleteNeeded = false;
            if (getDirSize(logDir) > (1024 * 1024 * 1))
                deleteNeeded = true;
            if (logFiles.length > 30)
                deleteNeeded = true;
            if (deleteNeeded) {
                deleteOldestLog();
            }
        }
        return;
    }

    public static void closeTimeCheck() {
        try {
            if (timeCheckStream != null) {
                timeCheckStream.write("\r\n".getBytes("UTF-8"));
                timeCheckStream.close();
                timeCheckStream = null;
                timeCheckReady = false;
            }
        } catch (IOException ignored) {
        }
        return;
    }

    public static void compressLogFile(final String inFileName) {

        // Replaces the last three characters, so "X.txt" becomes "X.zip"; this assumes a
        // three-letter extension.
        String outFileName = inFileName.substring(0, inFileName.length() - 3) + "zip";

        try {
                ZipManager.zip(inFileName, outFileName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes logFiles[0], the first name in the sorted snapshot taken by initLog.
     */
    public  static void deleteOldestLog() {
        String oldestLog = logFiles[0];

        File oldestFile = new File(logDir + oldestLog);
        oldestFile.delete();
        return;
    }

    /**
     * Uses writeLog directly, so the line bypasses the initialized and level checks. It is queued
     * behind initLog, so by the time it runs the stream has already been opened.
     */
    public static void logInitComplete(final Context context) {
        writeLog("DeviceInfo", "* EASUI initialized...", "SINFO");
    }

    public static void readUserInfo(final Context context) {

        try {
            String tenantId = EMMUserInfo.getEMMUserInfoVal("TenantId", "");
            String deviceId = EMMUserInfo.getEMMUserInfoVal("deviceId", "");
        } catch (EMMException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the path is not a directory; otherwise returns the names sorted without
     * regard to case.
     */
    public static String[] listLogFiles(final String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            String[] str = dir.list();
            Arrays.sort(str, String.CASE_INSENSITIVE_ORDER); // 대소문자 구분 없는 이름 순서 정렬.

            return str;
        }

        Log.w("SecureCameraLog", path + ":is not directory. check logpath.");
        return null;
    }

    /**
     * Caller info is added before the level check, so the stack walk happens even for messages
     * that end up dropped.
     */
    public static void push(String TAG, String msg, int level) {

        if (!LogFacade.initialized) {
            return;
        }
        msg = LogFacade.withCallerInfo(msg);
        // For levels 1 to 6, a message goes to the file when level ≥ logLevel and lts mode is off.
        // Levels 1 to 3 reach the Android log only in DEBUG_MODE, while 4 to 6 always do. -1
        // ignores logLevel, and any other level is dropped entirely.
        switch (level) {
            case 1:
                if (level >= LogFacade.logLevel && ltsUse != true) {
                    writeLog(TAG, msg, "TRACE");
                }
                if (ILog.DEBUG_MODE) {
                    Log.v(TAG, msg);
                }
                break;
            case 2:
                if (level >= LogFacade.logLevel && ltsUse != true) {
                    writeLog(TAG, msg, "DEBUG");
                }
                if (ILog.DEBUG_MODE) {
                    Log.d(TAG, msg);
                }
                break;
            case 3:
                if (level >= LogFacade.logLevel && ltsUse != true) {
                    writeLog(TAG, msg, "INFO");
                }
                if (ILog.DEBUG_MODE) {
                    Log.i(TAG, msg);
                }
                break;
            case 4:
                if (level >= LogFacade.logLevel && ltsUse != true) {
                    writeLog(TAG, msg, "WARN");
                }
                Log.w(TAG, msg);
                break;
            case 5:
                if (level >= LogFacade.logLevel && ltsUse != true) {
                    writeLog(TAG, msg, "ERROR");
                }
                Log.e(TAG, msg);
                break;
            case 6:
                if (level >= LogFacade.logLevel && ltsUse != true) {
                    writeLog(TAG, msg, "FATAL");
                }
                Log.e(TAG, msg);
                break;
            case -1:
                if (ltsUse != true) {   // not lts Mode
                    writeLog(TAG, msg, "TIMECHECK");
                }
                Log.e(TAG, msg);
                break;
            default:
                return;
        }
    }

    /**
     * Returns 0 when the path is not a regular file, including when it does not exist.
     */
    public static long getFileSize(final String filePath) {
        File mFile = new File(filePath);
        long fileSize = 0;

        if (mFile.isFile()) {
            fileSize = mFile.length();
        } else {
            Log.w("TAG", "wrong file path : " + filePath);
        }

        return fileSize;
    }

    /**
     * Sums only the regular files directly inside the folder, not subfolders. dirPath must end
     * with a separator, as logDir does, because names are appended directly.
     */
    public static long getDirSize(final String dirPath) {
        File mDir = new File(dirPath);
        String[] fList = mDir.list();

        long fileSize = 0;

        File tempFile;
        for (int i = 0; i < fList.length; i++) {
            tempFile = new File(dirPath + fList[i]);
            if (tempFile.isFile()) {
                fileSize += tempFile.length();
            }
        }

        return fileSize;
    }

    /**
     * The fixed frame index ties the result to the exact number of calls between the logging site
     * and here. An added or removed wrapper layer, such as going through push(Throwable), changes
     * which frame gets reported. Output looks like "Caller.java , method() , 42 line : msg".
     */
    public static String withCallerInfo(String msg) {
        // 스택의 5번째 프레임을 로그를 남긴 호출 위치로 사용
        StackTraceElement element = Thread.currentThread().getStackTrace()[5];

        String clsName = element.getClassName();
        String method = element.getMethodName();
        int line = element.getLineNumber();

        String str = new String(clsName.substring(clsName.lastIndexOf(".") + 1, clsName
                .length()));

        StringBuilder sb = new StringBuilder();


        sb.append(str);			/*Java ClassName*/

        sb.append(".java");
        sb.append(" , ");
        sb.append(method);
        sb.append("() , ");
        sb.append(line + " line");
        sb.append(" : " + msg);

        msg = sb.toString();

        return msg;
    }

    /**
     * The whole stack trace becomes the message, so it gets the same caller prefix and level
     * filtering.
     */
    public static void push(final String TAG, final Throwable th, int level) {
        String message = stackTraceToString(th);
        push(TAG, message, level);
    }

    public static String stackTraceToString(Throwable e) {
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return sw.toString();
        } finally {
            try {
                if (pw != null) {
                    pw.close();
                }
                if (sw != null) {
                    sw.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Runs on the worker thread for each time-check entry. The first entry after opening resets
     * both clocks, so its elapsed and gap columns read "0". An entry 1.5 s later shows "1.500" in
     * both, and each later gap is measured from the entry before it.
     */
    public static String formatTimeCheckEntry(final String msg) {

        initStartTime();

        timeGap = (new Date()).getTime() - lastTime;
        lastTime = (new Date()).getTime();

        StringBuffer sb = new StringBuffer("");
        sb  .append("("
                + String.format("%5d", lineCount)
                + ")"
                + String.format("%20s, ", formatElapsed(lastTime - startTime)) + " "
                + String.format("%10s,   ", formatElapsed(timeGap))
                + msg);

        lineCount++;
        return sb.toString();
    }

    /**
     * Column titles padded to the same widths that formatTimeCheckEntry uses, so the entries line
     * up under them.
     */
    public static String timeCheckHeader() {
        StringBuffer sb = new StringBuffer("");
        sb	.append("["+ DateUtil.getDate(".") + " " + DateUtil.getTime(":") + "] " +
                "[TIMECHECK]:" +
                String.format("%-7s","lap") +
                String.format("%20s, ","time=(sec.millisec)") + " " +
                String.format("%10s,   ","time gap") +
                "title");
        return sb.toString();
    }

    /**
     * Written once, at the top of each newly created daily file.
     */
    public static String getDeviceInfo(final Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("[Device name] " + IDevice.getPhoneModel()).append("\r\n");
        sb.append("[SDK version] " + IDevice.getSdkVersion()).append("\r\n");
        sb.append("[Android version] " + IDevice.getAndroidBuildVersion()).append("\r\n");
        sb.append("[EASUI version] " + IDevice.getPackageVersionName(context, context.getPackageName())).append("\r\n");
        sb.append("[EASUI build] " + IDevice.getPackageVersionCode(context, context.getPackageName())).append("\r\n");
        sb.append("[Log level] " + LogFacade.getLogLevel());
        return sb.toString();
    }

    /**
     * Requires openEASLog to have created the worker, which is null before that call and after
     * terminateLogThread. The timestamp and the stream are read when the worker runs the item, not
     * when it is queued. Every level except TIMECHECK goes to the main file; with a null or empty
     * level the field is padded to five spaces, and "WARN" becomes "[ WARN]". TIMECHECK lines go
     * only to the time-check file, and only while it is enabled and ready.
     */
    public static void enqueueLog(final String TAG, final String msg, final String level) {

        getRunnableWorker().requestWork(new Runnable() {
            @Override
            public void run() {
                FileOutputStream logOut = LogFacade.getLogStream();
                if (logOut != null) {
                    if (level != null && !("TIMECHECK").equals(level)) {
                        String logStr = "[" + DateUtil.getDate(".") + " " + DateUtil.getTime(":") + "] "
                                + String.format("[%5s] ", level)
                                + "[" + TAG + "] , " + msg;

                        try {
                            logOut.write(logStr.getBytes("UTF-8"));
                            logOut.write("\r\n".getBytes("UTF-8"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                //print time check log
                if (LogFacade.isTimeCheckEnabled()) {
                    if (LogFacade.isTimeCheckReady()) {
                        FileOutputStream tcOut = LogFacade.getTimeCheckStream();
                        if (tcOut != null) {
                            if (level != null && ("TIMECHECK").equals(level)) {

                                String timeCheckStr = "[" + DateUtil.getDate(".") + " "
                                        + DateUtil.getTime(":") + "] "
                                        + "[TIMECHECK]:"
                                        + LogFacade.formatTimeCheck(msg);
                                try {
                                    tcOut.write(timeCheckStr.getBytes("UTF-8"));
                                    tcOut.write("\r\n".getBytes("UTF-8"));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
        return;
    }


    /**
     * Uses the external storage root when it is mounted, and otherwise the relative path
     * "unmounted". Opens the file fresh or for append, then writes a header. lineCount is reset
     * and the file is marked ready even if an IOException was swallowed.
     */
    public static void openTimeCheckFile(Context context) {
        String mCodePath = "unmounted";

        try {

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    mCodePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                createFolderNaddPermission(timeCheckDir = mCodePath + "/EASUITimecheck/");
                File timeCheckfile = new File(timeCheckDir + "EASUI_timeCheck.txt");


                if (!timeCheckfile.exists()) { // tc 파일이 없으면
                    if (timeCheckStream == null) {
                        timeCheckStream = new FileOutputStream(timeCheckDir + "EASUI_timeCheck.txt");
                    }
                } else {
                    if (timeCheckStream == null) {
                        timeCheckStream = new FileOutputStream(timeCheckDir + "EASUI_timeCheck.txt", true);
                    }
                }


            timeCheckStream.write(timeCheckHeader().getBytes("UTF-8"));
            timeCheckStream.write("\r\n".getBytes("UTF-8"));
        } catch (IOException e) {
        }
        lineCount = 0;
        timeCheckReady = true;
        return;
    }

    public static void initStartTime(){
        if (lineCount == 0) {
            lastTime = startTime = (new Date()).getTime();
        }
    }

    /**
     * Captures the previous default handler when constructed. It queues the trace between two "--"
     * marker lines, then queues a latch task. Because the worker takes items in order (onlyLast is
     * false by default), the latch opens only after the earlier lines have been handled. The wait
     * is skipped when the worker is dead or is the crashing thread itself, since that thread could
     * never run the latch task.
     */
    public static class UncaughtLogHandler implements Thread.UncaughtExceptionHandler {

        public Thread.UncaughtExceptionHandler defaultHandler;

        public UncaughtLogHandler() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String trace = sw.toString();
            pw.close();
            LogFacade.writeLog("Uncaught Exception", "--", "SINFO");
            LogFacade.writeLog("Uncaught Exception", trace, "");
            LogFacade.writeLog("Uncaught Exception", "--", "SINFO");

            // Wait until the worker has written the queued lines before passing the exception on.
            RunnableWorker w = LogFacade.getRunnableWorker();
            if (w != null && w.isAlive() && w != Thread.currentThread()) {
                final CountDownLatch written = new CountDownLatch(1);
                w.requestWork(new Runnable() {
                    @Override
                    public void run() {
                        written.countDown();
                    }
                });
                try {
                    written.await();
                } catch (InterruptedException ignored) {
                }
            }

            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Closes the stream and clears initialized only when a stream is open. Lines still queued at
     * that point find a null stream and are not written.
     */
    public static void closeEASLog() {
        try {
            if (LogFacade.logStream != null) {
                logStream.write("\r\n".getBytes("UTF-8"));
                logStream.close();
                logStream = null;
                initialized = false;
            }
        } catch (IOException ignored) {
        }

        if (timeCheckEnabled) {
            LogFacade.closeTimeCheck();
        }
    }


    /**
     * Clears initialized for the duration, so push drops messages while the zip is built. Creates
     * the sendlogs, easlog and easlog/tmp folders, and zips the whole log folder into uploadZipUrl
     * + "tmp/". The zip lands in the created tmp folder only when uploadZipUrl is
     * getLogPath(context) + "/easlog/". It then runs chmod 600 on the zip and pauses for 500 ms.
     */
    public static synchronized void compressAllLogFiles(Context context, String uploadZipUrl) {
        Log.w(ILog.GLOBAL_TAG, "start to compressAllLogFiles");

        String tgtDir = uploadZipUrl + "tmp/";				/* tmp directory for backup file  		*/

        initialized = false;
        try {
            String easLogRootPath = LogFacade.getLogPath(context) ;
            LogFacade.createFolderNaddPermission(easLogRootPath);

            LogFacade.createFolderNaddPermission(easLogRootPath + "/easlog/");

            LogFacade.createFolderNaddPermission(easLogRootPath + "/easlog/tmp/");

            Log.w(ILog.GLOBAL_TAG, "1. zip SecureCamaeraLog");
            try {
                ZipManager.zip(logDir, tgtDir + EASUI_LOG_ZIP_FILE_NAME);

            Runtime mRuntime = Runtime.getRuntime();
            try {
                    mRuntime.exec("chmod 600 " + tgtDir + EASUI_LOG_ZIP_FILE_NAME);
            } catch (IOException e) {
                e.printStackTrace();
            }

                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    /**
     * Creates only the last path element with mkdir, so the parent must already exist; a failure
     * is logged but not returned. Runs chmod 700 and waits for it, then logs each line of ls -l.
     * Returns true for every non-null path, and false only for null.
     */
    public static boolean createFolderNaddPermission(String path) throws IOException {

        Log.w(ILog.GLOBAL_TAG, "createFolder " + path);

        String tgtDir = path;

        if (tgtDir == null)
            return false;
        //	folder create ***********************
        File lFile = new File(path);
        if (!lFile.exists()) {
            if (!lFile.mkdir()) {
                Log.w(ILog.GLOBAL_TAG, "can't make temp folder : " + path);
            }
        }
        Runtime mRuntime = Runtime.getRuntime();

        // AUTHORIZATION
        Process proc = null;
        try {
            proc = mRuntime.exec("chmod 700 " + path);
            proc.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Display
        Log.w(ILog.GLOBAL_TAG, "ls -l " + path);
        Process chmodProc = proc;
        try {
            proc = mRuntime.exec("ls -l " + path);		// DISPLAY FILE
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(proc.getInputStream()));

        String line;

        try {
            while ((line = br.readLine()) != null)
                Log.w(ILog.GLOBAL_TAG, line);
        } finally {
            br.close();
            proc.destroy();
            if (chmodProc != null && chmodProc != proc) {
                chmodProc.destroy();
            }
        }
        return true;
    }

    /**
     * Rounds to two decimals: 1023 gives "1023Byte", 1536 gives "1.5KB", and 1048576 gives
     * "1.0MB".
     */
    public static String getDisplayFileSize(long size) {

        if (size < 1024) {
            return String.valueOf(size) + "Byte";
        } else if (size >= 1024 && size < (1024 * 1024)) {
            return String.valueOf(Math.round((double) size / 1024 * 100) / 100.0) + "KB";
        } else {
            return String.valueOf(Math.round((double) size / (1024 * 1024) * 100) / 100.0) + "MB";
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Has no trailing separator, so callers append "/" before sub-folder names.
     */
    public static String getLogPath(Context context) {
        String path;
        path = context.getFilesDir().getAbsolutePath() + "/sendlogs";
        Log.w(ILog.GLOBAL_TAG, "getLogPath() is " + path);
        return path;
    }

    public static RunnableWorker getRunnableWorker() {
        return worker;
    }

    /**
     * Creates and starts the worker only when needed; after terminateLogThread clears the field,
     * the next call builds a new thread. In lts mode, only the user-info read is queued and
     * initialized is set at once, without opening a file. Otherwise initLog is queued first, so
     * the completion line that follows it finds the stream already open.
     */
    public static void openEASLog(Context context) {

        if (worker == null) {
            worker = new RunnableWorker();
        }

        if (!worker.isAlive()) {
            worker.start();
        }

        // 구동방식이 lts 인경우 인지 아닌지 확인.
        ltsUse = Util.getLTSUse(context).equalsIgnoreCase("true");

        if (ltsUse) {	//lts 모드인 경우
            getRunnableWorker().requestWork(new Runnable() {
                @Override
                public void run() {
                    LogFacade.initUserInfo(context);
                }
            });
            initialized = true;

        } else {
            getRunnableWorker().requestWork(new Runnable() {
                @Override
                public void run() {
                    LogFacade.initLogAsync(context);
                }
            });
            LogFacade.logInitComplete(context);
        }
    }

    public static void setLogLevel(int lv) {
        logLevel = lv;
    }

    /**
     * Acts only when the flag changes, so enabling twice does not reopen the file or write a
     * second header.
     */
    public static void setTimeCheck(boolean enabled, Context context) {
        if (timeCheckEnabled != enabled) {
            timeCheckEnabled = enabled;

            if (enabled) {
                LogFacade.openTimeCheckFile(context);
            } else {
                LogFacade.closeTimeCheck();
            }
        }
        return;
    }

    /**
     * Blocks until the worker exits, and items still queued are dropped. Requires a worker to
     * exist, since worker is dereferenced without a check.
     */
    public static void terminateLogThread() {

        worker.endWorker();
        worker = null;
    }
}
