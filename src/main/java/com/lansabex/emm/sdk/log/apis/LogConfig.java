/*
 * Holds an Android app's logging settings as a shared singleton and applies them to Logback. Root
 * level, log directory, maximum file size and history are kept in fields, seeded from
 * SharedPreferences and written back through setPrefValue. init() picks an XML template,
 * substitutes only the log directory and root level into it, resets the Logback context and
 * reconfigures it, then adds a turbo filter, caches the root logger and stops the logcat appender.
 * Level setters reach the root logger only after init has cached it. While logging is disabled,
 * requested levels are parked in previousLogLevel and restored on re-enable.
 */
package com.lansabex.emm.sdk.log.apis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.turbo.TurboFilter;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.util.FileSize;

import com.lansabex.emm.sdk.core.local.policy.EMMPolicyPrivate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import unnamed.ConfigException;
import unnamed.ConfigValues;
import unnamed.LogEventFilter;
import unnamed.LoggerFactory2;
import unnamed.MdcBridge;
import unnamed.SessionState;

public class LogConfig {
    /**
     * The constructor assigns this each time it runs, so the most recently built LogConfig is the
     * shared one.
     */
    private static LogConfig instance;
    
    /**
     * Send and session details filled by intentToVO and the identity setters; intentToVO replaces
     * it only when it is null.
     */
    private SessionState sendFileVO = new SessionState();
    private String userID = "";
    private String deviceID = "";
    private String appName = "";
    /**
     * Once loaded, a non-empty template is kept here and reused by later init calls without
     * reading assets again.
     */
    private String extLogXml = "";

    private Context context;
    /**
     * Fallback template used when the asset is missing, unreadable or empty.
     */
    private String LOGBACK_XML = MdcBridge.valueOf("",
            92);
    private Logger rootLogger;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * These four settings start null; setDefaultConfig fills only null ones, while setExtLogXml
     * treats null and empty alike.
     */
    private String mRootLevel;
    private String mLogDir;
    private String mMaxFileSize;
    private String mMaxHistory;

    private LogLevel currentLogLevel;
    /**
     * Level to restore when logging is re-enabled; setRootLevel also writes here while logging is
     * disabled.
     */
    private LogLevel previousLogLevel;
    /**
     * String fallback for the restore when previousLogLevel is null.
     */
    private String previousRootLevel;
    private boolean disableLogging = false;

    /**
     * Returns null until a LogConfig has been constructed, for example through
     * getInstance(Context).
     */
    public static LogConfig getInstance() {
        return instance;
    }

    /**
     * ConfigValues gets the identity values before configuring; setExtLogXml must run before the
     * substitution because it fills mLogDir and mRootLevel.
     */
    public void init() {
        String config;

        ConfigValues.setAll(deviceID, appName, userID, "");
        setExtLogXml();

        // replaceAll takes its first argument as a regex and its second as a replacement, so a
        // backslash or dollar sign in the directory or level is read as an escape or group
        // reference.
        config = extLogXml.replaceAll(MdcBridge.valueOf("", 34), mLogDir + MdcBridge.valueOf("", 65))
                        .replaceAll(MdcBridge.valueOf("", 109), mRootLevel);

        LoggerContext lc =
                (LoggerContext) LoggerFactory2.getFactory();
        // A JoranException is swallowed, and init still caches the root logger and stops the
        // logcat appender.
        try {
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(lc);
            // reset drops existing appenders and turbo filters, so repeated init calls do not
            // stack appenders; this is also why the filter is re-added below each time.
            lc.reset();
            // getBytes uses the platform default charset to encode the template.
            configurator.doConfigure(new ByteArrayInputStream(config.getBytes()));
            
            TurboFilter ti = new LogEventFilter();
            lc.addTurboFilter(ti);
            ti.start();
        } catch (JoranException je) {
        } 
        // Caches the root logger so later level setters can apply changes directly.
        getRoot();
        // Logcat output starts off after every init; startLogcatAppender turns it back on.
        stopLogcatAppender();
    }

    /**
     * Uses the app's files directory as the default log directory, so the context must already be
     * set.
     */
    public void setDefaultConfig(String rootLevel, String mHistory, String mFileSize) {
        try {
            setDefaultConfig(rootLevel, mHistory, mFileSize, context.getFilesDir().toString());
        } catch (ConfigException e) {}
    }

    /**
     * While disabled, the level is only remembered for the restore: it is neither persisted nor
     * applied.
     */
    public void setRootLevel(LogLevel level) {
        try {
            if (disableLogging) {
                previousLogLevel = level;
            } else {
                currentLogLevel = level;
                mRootLevel = level.getLevelString();
                setPrefValue(MdcBridge.valueOf("", 114), currentLogLevel.getLevelString());
                if (rootLogger != null) {
                    rootLogger.setLevel(currentLogLevel.getLevel());
                }
            }
        } catch (ConfigException e) {}
    }

    /**
     * The context is replaced on every call, even for an existing instance, but prefs and edit
     * stay bound to the context used at construction.
     */
    public static LogConfig getInstance(Context context) {
        if (instance == null) {
            instance = new LogConfig(context);
        }
        instance.setContext(context);
        return instance;
    }

    public void init(String appName) {
        try {
            this.appName = appName;
            sendFileVO.setAppName(appName);
            init();
        } catch (ConfigException e) {}
    }
    
    /**
     * Each setting is filled only while still null, so earlier setter or init values win. A stored
     * preference beats the passed default, which is used only when the key is absent. A null or
     * empty directory becomes the files directory.
     */
    public void setDefaultConfig(String rootLevel, String mHistory, String mFileSize,
            String mLoggerDir) {
        if (mRootLevel == null) {
            mRootLevel =
                    prefs.getString(MdcBridge.valueOf("", 105), rootLevel);
        }
        if (mLogDir == null) {
            if (mLoggerDir == null || "".equals(mLoggerDir)) {
                mLoggerDir = context.getFilesDir().toString();
            }
            mLogDir =
                    prefs.getString(MdcBridge.valueOf("", 105), mLoggerDir);
        }
        if (mMaxHistory == null) {
            mMaxHistory =
                    prefs.getString(MdcBridge.valueOf("", 83), mHistory);
        }
        if (mMaxFileSize == null) {
            mMaxFileSize =
                    prefs.getString(MdcBridge.valueOf("", 25), mFileSize);
        }
    }

    /**
     * Matching ignores case. Any string matching none of the names falls through to LogLevel.off;
     * for example, "verbose" turns the root logger off.
     */
    public void setRootLevel(String level) {
        try {
            if (disableLogging) {
                previousLogLevel = level.equalsIgnoreCase(MdcBridge.valueOf("", 59))?LogLevel.trace:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 123))?LogLevel.debug:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 37))?LogLevel.info:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 25))?LogLevel.warn:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 38))?LogLevel.error:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 88))?LogLevel.fatal:
                                    LogLevel.off;
            } else {
                currentLogLevel = level.equalsIgnoreCase(MdcBridge.valueOf("", 90))?LogLevel.trace:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 123))?LogLevel.debug:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 76))?LogLevel.info:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 118))?LogLevel.warn:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 13))?LogLevel.error:
                                    level.equalsIgnoreCase(MdcBridge.valueOf("", 1))?LogLevel.fatal:
                                   LogLevel.off;
                // The level string is taken from the enum rather than the argument, so mixed-case
                // input is stored in its canonical form.
                mRootLevel = currentLogLevel.getLevelString();
                setPrefValue(MdcBridge.valueOf("", 122), mRootLevel);
                if (rootLogger != null) {
                    rootLogger.setLevel(currentLogLevel.getLevel());
                }
            }
        } catch (ConfigException e) {}
    }

    @Deprecated
    public void init(String deviceID, String appName, String userID, String reserved) {
        try {
            this.userID = userID;
            this.deviceID = deviceID;
            this.appName = appName;
            
            sendFileVO.setUserID(userID);
            sendFileVO.setDeviceID(deviceID);
            sendFileVO.setAppName(appName);
            init();
        } catch (ConfigException e) {}
    }

    /**
     * LogConst.setRegEx runs before preferences are opened. The preference file is opened in
     * private mode, and one shared editor is kept for every write.
     */
    public LogConfig(Context context) {
        this.context = context;
        LogConst.setRegEx();
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(MdcBridge.valueOf("", 72), Context.MODE_PRIVATE);
        }
        if (this.edit == null) {
            this.edit = this.prefs.edit();
        }
        instance = this;
    }

    private void getRoot() {
        try {
            this.rootLogger =
                (Logger)LoggerFactory2.getLogger(MdcBridge.valueOf("",
                    54));
        } catch (ConfigException e) {}
    }

    /**
     * The buffer is sized from available(). A missing asset, an exception or a zero size returns
     * null, which setExtLogXml treats like an empty template.
     */
    private String readAssets(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        String result = null;

        try {
            inputStream = assetManager.open(fileName);
            int size = inputStream.available();

            if (size > 0) {
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                result = new String(buffer);
            }
        } catch (Exception e) {} finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {}
        }

        return result;
    }

    private void setContext(Context context) {
        try {
            this.context = context;
        } catch (ConfigException e) {}
    }

    /**
     * Template priority is the cached value, then the asset, then LOGBACK_XML. After that, each
     * empty setting is read from preferences with a default.
     */
    private void setExtLogXml() {
        if (this.extLogXml == null || "".equals(this.extLogXml)) {
            this.extLogXml = readAssets(this.context, MdcBridge.valueOf("", 79));
            if (this.extLogXml == null || "".equals(this.extLogXml)) {
                this.extLogXml = this.LOGBACK_XML;
            }
        }

        try {
            if (this.mRootLevel == null || "".equals(this.mRootLevel)) {
                this.mRootLevel = this.prefs.getString(MdcBridge.valueOf("", 56), MdcBridge.valueOf("", 30));
            }
            if (this.mLogDir == null || "".equals(this.mLogDir)) {
                this.mLogDir = this.prefs.getString(MdcBridge.valueOf("", 56), this.context.getFilesDir()
                                .toString());
            }
            if (this.mMaxHistory == null || "".equals(this.mMaxHistory)) {
                this.mMaxHistory = this.prefs.getString(MdcBridge.valueOf("", 103), "");
            }
            if (this.mMaxFileSize == null || "".equals(this.mMaxFileSize)) {
                this.mMaxFileSize = this.prefs.getString(MdcBridge.valueOf("", 109),
                                MdcBridge.valueOf("", 103));
            }
            // A stored empty string would survive the lookup above, so the files directory is used
            // in that case.
            if (this.mLogDir == null || "".equals(this.mLogDir)) {
                this.mLogDir = this.context.getFilesDir().toString();
            }
        } catch (Exception e) {
            // If any preference lookup throws, all four settings are reset to fixed defaults
            // together, including ones already set.
            mRootLevel = MdcBridge.valueOf("", 69);
            mLogDir = context.getFilesDir().toString();
            mMaxHistory = "";
            mMaxFileSize = MdcBridge.valueOf("", 68);
        }
    }

    /**
     * commit writes synchronously; because the editor is shared, any other pending edits on it are
     * written too.
     */
    private void setPrefValue(String key, String value) {
        try {
            this.edit.putString(key, value);
            this.edit.commit();
        } catch (ConfigException e) {}
    }

    public String getAppName() {
        return this.appName;
    }

    public Context getContext() {
        return this.context;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getLogDir() {
        return this.mLogDir;
    }

    /**
     * Needs init to have run so rootLogger is set; returns whatever Logback gives for a name that
     * is not attached.
     */
    public Appender<ILoggingEvent> getLoggerAppender(String name) {
        try {
            return this.rootLogger.getAppender(name);
        } catch (ConfigException e) {
            return null;
        }
    }

    public String getMaxFileSize() {
        return this.mMaxFileSize;
    }
    public String getMaxHistory() {
        return this.mMaxHistory;
    }

    /**
     * Reads the persisted value rather than the field, falling back to the default when the key is
     * absent.
     */
    public String getRootLevel() {
        try {
            return this.prefs.getString(MdcBridge.valueOf("",
                    88), MdcBridge.valueOf("", 88));
        } catch (ConfigException e) {}

        return null;
    }

    public Logger getRootLogger() {
        return this.rootLogger;
    }

    public SessionState getSendFileVO() {
        return sendFileVO;
    }

    public String getUserID() {
        return this.userID;
    }

    /**
     * Only non-null extras overwrite the stored fields, so extras absent from a later intent keep
     * earlier values. Extras map onto differently named fields: the deviceID extra goes to
     * setUserID, the session value to setDeviceID, and the userID extra, with a suffix, to the
     * user label.
     */
    public SessionState intentToVO(Intent intent) {
        String host = intent.getStringExtra(MdcBridge.valueOf("", 56));
        String job = intent.getStringExtra(MdcBridge.valueOf("", 52));
        String scripName = intent.getStringExtra(MdcBridge.valueOf("", 40));
        String userID = intent.getStringExtra(MdcBridge.valueOf("", 120));
        String deviceID = intent.getStringExtra(MdcBridge.valueOf("", 109));
        String session = intent.getStringExtra(MdcBridge.valueOf("", 74));
        String user = intent.getStringExtra(MdcBridge.valueOf("", 37));
        String phone = intent.getStringExtra(MdcBridge.valueOf("", 81));
        String email = intent.getStringExtra(MdcBridge.valueOf("", 72));
        String fileSize = intent.getStringExtra(MdcBridge.valueOf("", 51));
        String appName = intent.getStringExtra(MdcBridge.valueOf("", 16));
        String maxlogs = intent.getStringExtra(MdcBridge.valueOf("", 84));
        // Sending defaults to enabled when the extra is absent.
        boolean isSend = intent.getBooleanExtra(MdcBridge.valueOf("", 124), true);
        
        // Absent extras are validated too: a null size fails to parse and becomes the fixed
        // default, and null history becomes an empty string; both are persisted.
        setMaxFileSize(fileSize);
        setMaxHistory(maxlogs);
        if (getSendFileVO() == null) {
            this.sendFileVO = new SessionState();
        }
        // Missing value falls back to the policy header
        if (session == null || session.isEmpty()) {
            String headerKey = MdcBridge.valueOf("", 56);
            // If the policy lookup fails, session keeps its null or empty value and the device ID
            // is set only when it is non-null.
            try {
                session = EMMPolicyPrivate.getPolicyHeaderVal(headerKey, "");
            } catch (Exception e) {}
        }

        if (host != null)
            getSendFileVO().setHost(host);
        if (job != null)
            getSendFileVO().setJob(job);
        if (scripName != null)
            getSendFileVO().setScriptName(scripName);
        if (userID != null) {
            userID = "" + userID + MdcBridge.valueOf("", 5);
            getSendFileVO().setUserLabel(userID);
        }
        if (deviceID != null)
            getSendFileVO().setUserID(deviceID);
        if (user != null)
            getSendFileVO().setUser(user);
        if (session != null)
            getSendFileVO().setDeviceID(session);
        if (phone != null)
            getSendFileVO().setPhone(phone);
        if (email != null)
            getSendFileVO().setEmail(email);
        if (fileSize != null)
            getSendFileVO().setFileSize(fileSize);
        if (appName != null)
           getSendFileVO().setAppName(appName);

        // Send flag, files directory, send type and send mode are overwritten on every call,
        // whatever the intent carries.
        getSendFileVO().setSendEnabled(isSend);
        getSendFileVO()
                .setFilesDir(this.context.getFilesDir().toString());
        getSendFileVO().setSendType(MdcBridge.valueOf("", 77));
        getSendFileVO().setSendMode(MdcBridge.valueOf("",
                        17));
        return getSendFileVO();
    }

    public boolean isDisableLogging() {
        return disableLogging;
    }

    /**
     * Keeps the field, the send VO and ConfigValues in step.
     */
    public void setAppName(String appName) {
        try {
            this.appName = appName;
            getSendFileVO().setAppName(appName);
            ConfigValues.setAppName(appName);
        } catch (ConfigException e) {}
    }

    /**
     * Identity fields are copied back from the VO after intentToVO, so deviceID here holds the
     * session value, then init reconfigures Logback.
     */
    public void setConfig(Intent intent) {
        try {
            intentToVO(intent);
            this.userID = sendFileVO.getUserID();
            this.deviceID = sendFileVO.getDeviceID();
            this.appName = sendFileVO.getAppName();
            init();
        } catch (ConfigException e) {}
    }

    /**
     * Unlike setRootLevel, ignores disableLogging and applies at once, without touching
     * previousLogLevel.
     */
    public void setDefaultRootLevel(LogLevel level) {
        currentLogLevel = level;
        mRootLevel = currentLogLevel.getLevelString();
        setPrefValue(MdcBridge.valueOf("", 90), currentLogLevel.getLevelString());
        if (rootLogger != null) {
            rootLogger.setLevel(currentLogLevel.getLevel());
        } 
    }

    public void setDeviceID(String deviceID) {
        try {
            this.deviceID = deviceID;
            getSendFileVO().setDeviceID(deviceID);
            ConfigValues.setDeviceId(deviceID);
        } catch (ConfigException e) {}
    }

    /**
     * Example: with debug applied, disabling saves debug and forces off; setRootLevel(warn) while
     * disabled replaces the saved level, so re-enabling applies warn. Disabling twice overwrites
     * the saved pair with currentLogLevel and the off string.
     */
    public void setDisableLogging(boolean isDisable) {
        if (isDisable) {
            previousLogLevel = currentLogLevel;
            previousRootLevel = mRootLevel;
            mRootLevel = LogLevel.off.getLevelString();
            setPrefValue(MdcBridge.valueOf("", 112), LogLevel.off.getLevelString());
            if (rootLogger != null) {
                rootLogger.setLevel(LogLevel.off.getLevel());
            }
        } else {
            // with no level set before, the configured root level comes back
            mRootLevel = previousLogLevel != null ? previousLogLevel.getLevelString() : previousRootLevel;
            setPrefValue(MdcBridge.valueOf("", 73), mRootLevel);
            if (rootLogger != null) {
                // If both saved values are null, Logback's Level.toLevel(null) yields DEBUG.
                rootLogger.setLevel(previousLogLevel != null ? previousLogLevel.getLevel() : Level.toLevel(mRootLevel));
            }
        }

        // The flag is set last so both branches act on the state from before the call.
        this.disableLogging = isDisable;
    }

    /**
     * Only stores and persists the path; the Logback file location changes at the next init, where
     * the template is substituted.
     */
    public void setLogDir(String path) {
        try {
            this.mLogDir = path;
            setPrefValue(MdcBridge.valueOf("", 99), this.mLogDir);
        } catch (ConfigException e) {}
    }

    /**
     * Logback parses sizes with 1024 multipliers: "2GB" is 2147483648 bytes, above the 1073741824
     * limit, so it is replaced, while "1GB" is kept. Unparseable or null input takes a different
     * fixed default.
     */
    public void setMaxFileSize(String maxFileSize) {
        try {
            if (FileSize.valueOf(maxFileSize).getSize() > 1024*1024*1024) {
                maxFileSize = MdcBridge.valueOf("", 126);
            }
        } catch (Exception e) {
            maxFileSize = MdcBridge.valueOf("", 70);
        }
        this.mMaxFileSize = maxFileSize;
        setPrefValue(MdcBridge.valueOf("", 12), this.mMaxFileSize);
    }

    public void setMaxHistory(String maxHistory) {
        try {
            // "400" is replaced by a fixed cap, "365" is kept, and non-numeric or null input
            // becomes an empty string.
            if (Integer.parseInt(maxHistory) > 365) {
                maxHistory = MdcBridge.valueOf("", 106);
            } 
        } catch (Exception e) {
            maxHistory = "";
        }
        this.mMaxHistory = maxHistory;
        setPrefValue(MdcBridge.valueOf("", 36), this.mMaxHistory);
    }

    public void setUserID(String userID) {
        try {
            this.userID = userID;
            getSendFileVO().setUserID(userID);
            ConfigValues.setUserId(userID);
        } catch (ConfigException e) {}
    }

    /**
     * Returns false when starting throws, for example if rootLogger is null or the named appender
     * is not found.
     */
    public boolean startLogcatAppender() {
        try {
            getLoggerAppender(MdcBridge.valueOf("", 93)).start();
            return true; 
        } catch (Exception ex) {}
        return false;
    }

    /**
     * Stops only if the checked appender reports started; any exception during lookup or stop
     * returns false.
     */
    public boolean stopLogcatAppender() {
        try {
            if (getLoggerAppender(MdcBridge.valueOf("", 52)).isStarted()) {
                getLoggerAppender(MdcBridge.valueOf("", 93)).stop();
            }
            return true; 
        } catch (Exception ex) {}
        return false;
    }
}
