/*
 * Static logging front end for an Android app. It keeps pending log settings, pushes them into one
 * shared LogConfig and routes messages to two outputs. Settings recorded through the setters take
 * effect only when initLogging runs afterwards. initLogging creates LogConfig once, forwards each
 * setting that has moved off its initial value, initialises LogConfig for the app's package and
 * then logs the resulting configuration. log() maps four level constants onto Android Log calls
 * when the caller asks for logcat, and onto EMMLogger when the enabled flag is set; other helpers
 * read settings back, apply an Intent, render stack traces and start a LogTransfer upload.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.lansabex.emm.sdk.log.apis.EMMLog;
import com.lansabex.emm.sdk.log.apis.EMMLogger;
import com.lansabex.emm.sdk.log.apis.LogConfig;
import com.lansabex.emm.sdk.log.apis.LogTransfer;
import com.lansabex.emm.sdk.log.apis.ResponseListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class LogHelper {
    private static final boolean verbose = false;
    public static final String prefix = "", suffix = prefix;
    private static final String defaultTag = prefix, defaultDir = prefix, rootLevelDefault = prefix, logDirDefault = prefix;
    /**
     * log() routes any priority outside these four values to debug through its default branches.
     */
    public static final int LEVEL_DEBUG = 0, LEVEL_INFO = 1, LEVEL_WARN = 2, LEVEL_ERROR = 3;

    /**
     * Pending settings written by the setters; initLogging forwards only those no longer equal to
     * defaultDir, the value each of them starts with.
     */
    private static String logDir = prefix, rootLevel = prefix, maxHistory = prefix, maxFileSize = prefix;
    /**
     * Starts true and keeps that value until updateDebuggable reads the app's flags.
     */
    private static boolean debuggable = true;

    /**
     * Created lazily by initLogging and reused after that; the getters and applyConfig read it, so
     * they expect initLogging to have run first.
     */
    private static LogConfig logConfig;
    /**
     * Gates only the EMMLogger output in log(); logcat output depends on the caller's own flag.
     */
    private static boolean enabled = false;

    public static void updateDebuggable(Context context) {
        // A non-zero AND with FLAG_DEBUGGABLE means the app's ApplicationInfo marks it debuggable.
        LogHelper.debuggable = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static boolean isDebuggable() {
        return LogHelper.debuggable;
    }

    public static void applyConfig(Intent intent) {
        try {
            // Hands the Intent to the shared LogConfig; an SdkFault43 is swallowed and nothing is
            // reported to the caller.
            logConfig.setConfig(intent);
        } catch (SdkFault43 e) {
        }
    }

    /**
     * This getter and the three below return the current value held by logConfig, or null when
     * LogConfig raises SdkFault43.
     */
    public static final String getLogDir(Context context) {
        try {
            return logConfig.getLogDir();
        } catch (SdkFault43 e) {
            return null;
        }
    }

    public static final String getRootLevel(Context context) {
        try {
            return logConfig.getRootLevel();
        } catch (SdkFault43 e) {
            return null;
        }
    }

    public static final String getMaxFileSize(Context context) {
        try {
            return logConfig.getMaxFileSize();
        } catch (SdkFault43 e) {
            return null;
        }
    }

    public static final String getMaxHistory(Context context) {
        try {
            return logConfig.getMaxHistory();
        } catch (SdkFault43 e) {
            return null;
        }
    }

    public static final void initLogging(Context context) {
        try {
            // Only the first call builds the instance; later calls reuse it and reapply any
            // changed settings.
            if (logConfig == null)
                logConfig = LogConfig.getInstance(context);

            // set custom settings
            if (!defaultDir.equals(rootLevel))
                logConfig.setRootLevel(rootLevel);
            // A null passed to a setter is not equal to defaultDir, so it is forwarded to
            // LogConfig as well.
            if (!defaultDir.equals(maxFileSize))
                logConfig.setMaxFileSize(maxFileSize);
            if (!defaultDir.equals(maxHistory))
                logConfig.setMaxHistory(maxHistory);
            if (!defaultDir.equals(logDir))
                logConfig.setLogDir(logDir);
            // Initialised with the application context's package name, after the custom values
            // above have been set.
            logConfig.init(DeviceUtils.getPackageName(context.getApplicationContext()));
            // Right after init, stops the appender that LogConfig returns for a name looked up
            // from MdcBridge.
            logConfig.getLoggerAppender(MdcBridge.valueOf(prefix, 90)).stop();
        } catch (Exception e) {
            // Any failure during setup is logged through EMMLog and does not propagate to the
            // caller.
            EMMLog.LOG(true, MdcBridge.valueOf(prefix, 110));
            EMMLog.LOGException(true, e);
        }
        // Runs outside the try, so the summary is logged even after a setup failure; a getter that
        // returns null shows up as the text null.
        EMMLog.LOG(true, new StringBuilder(MdcBridge.valueOf(prefix, 27)).append(getRootLevel(context)).append(MdcBridge.valueOf(prefix, 35)).append(getMaxFileSize(context)).append(MdcBridge.valueOf(prefix, 15)).append(getMaxHistory(context)).append(MdcBridge.valueOf(prefix, 38)).append(getLogDir(context)).toString());
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean b) {
        LogHelper.enabled = b;
    }

    public static final void setRootLevel(String s) {
        LogHelper.rootLevel = s;
    }

    public static final void setMaxFileSize(String s) {
        LogHelper.maxFileSize = s;
    }

    public static final void setMaxHistory(String s) {
        LogHelper.maxHistory = s;
    }

    public static final void setLogDir(String s) {
        LogHelper.logDir = s;
    }

    public static void log(int priority, String tag, boolean logToLogcat, String message) {
        try {
            // A null message skips both outputs and writes one fixed debug line to logcat instead,
            // whatever logToLogcat says.
            if (message != null) {
                if (logToLogcat) {
                    switch (priority) {
                        case LEVEL_DEBUG:
                        // Unknown priorities share the debug branch; for example, priority 7 goes
                        // to Log.d.
                        default:
                            Log.d(tag, message);
                            break;
                        case LEVEL_INFO:
                            Log.i(tag, message);
                            break;
                        case LEVEL_WARN:
                            Log.w(tag, message);
                            break;
                        case LEVEL_ERROR:
                            Log.e(tag, message);
                            break;
                    }
                }
                // Independent of the logcat branch: with enabled set, logToLogcat true and
                // priority 2, one call writes Log.w and EMMLogger.warn.
                if (isEnabled()) {
                    switch (priority) {
                        case LEVEL_DEBUG:
                        default:
                            // EMMLogger.create(tag) is called for every message; no logger is
                            // cached here.
                            EMMLogger.create(tag).debug(message);
                            break;
                        case LEVEL_INFO:
                            EMMLogger.create(tag).info(message);
                            break;
                        case LEVEL_WARN:
                            EMMLogger.create(tag).warn(message);
                            break;
                        case LEVEL_ERROR:
                            EMMLogger.create(tag).error(message);
                            break;
                    }
                }
            } else {
                Log.d(tag, MdcBridge.valueOf(prefix, 18));
            }
        } catch (SdkFault43 e) {
        }
    }

    public static String throwableToString(Throwable aThrowable) {
        try {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result, true);
            // printStackTrace writes the full trace, including causes, into the StringWriter whose
            // text is returned.
            aThrowable.printStackTrace(printWriter);
            printWriter.flush();
            result.flush();
            return result.toString();
        } catch (SdkFault43 e) {
            return null;
        }
    }

    /**
     * Produces the same output as throwableToString, but takes an Exception.
     */
    public static String exceptionToString(Exception e) {
        try {
            final Throwable throwable = e;
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result, true);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            result.flush();
            return result.toString();
        } catch (SdkFault43 ex) {
            return null;
        }
    }

    public static void sendLogToServer(ResponseListener listener) {
        try {
            // Passes the listener to LogTransfer before starting the upload; the overload below
            // builds LogTransfer without one.
            LogTransfer logTransfer = new LogTransfer(listener);
            logTransfer.sendLogToServer();
        } catch (SdkFault43 e) {
        }
    }

    public static void sendLogToServer() {
        try {
            LogTransfer logTransfer = new LogTransfer();
            logTransfer.sendLogToServer();
        } catch (SdkFault43 e) {
        }
    }
}
