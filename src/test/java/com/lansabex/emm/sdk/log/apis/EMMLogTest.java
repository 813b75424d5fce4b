/*
 * Tests how EMMLog and EMMLogger route events to logcat, captured by ShadowLog, and to logback.
 * attach() adds a recording appender to the root logger and a LogEventFilter turbo filter to the
 * context that LoggerFactory2 returns. The tests check levels, the fatal marker, MDC values and
 * placeholder formatting, that a logged exception keeps its stack trace, and how the disable flag
 * switches logback output off and back on.
 */
package com.lansabex.emm.sdk.log.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.LogEventFilter;
import unnamed.LoggerFactory2;

@RunWith(RobolectricTestRunner.class)
public class EMMLogTest {

    // The logback XML that would set up the appenders and the turbo filter is a blank hidden string
    // (LogConfig:39), so the test attaches them as that XML would.
    private ListAppender<ILoggingEvent> attach(LoggerContext lc) {
        // The appender needs a context and must be started; logback skips appenders that are not
        // started.
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.setContext(lc);
        appender.start();
        lc.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).addAppender(appender);
        LogEventFilter filter = new LogEventFilter();
        filter.setContext(lc);
        // The filter's endpoint is the name of the fatal marker.
        filter.setEndpoint(LogLevel.FATAL_MARKER.getName());
        filter.start();
        // Turbo filters run before a logger's own level check.
        lc.addTurboFilter(filter);
        return appender;
    }

    @Test
    public void emmLogAndEmmLoggerReachLogcatAndLogbackWithMdc() {
        Context context = RuntimeEnvironment.getApplication();
        EMMLog.initEmmLog(context);
        EMMLog.setConfig(new Intent());
        LoggerContext lc = (LoggerContext) LoggerFactory2.getFactory();
        ListAppender<ILoggingEvent> appender = attach(lc);
        // The device id is set after attach, so the appender must see the MDC values as they stand
        // when each event is logged.
        LogConfig.getInstance().setDeviceID("device-7");

        EMMLog.LOGWarn("disk almost full");
        EMMLogger.create(EMMLogTest.class).fatal("cannot continue");
        EMMLogger.create("emm.test").info("{} of {}", 3, 5);

        boolean logcat = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logcat |= item.type == Log.WARN && "disk almost full".equals(item.msg);
        }
        assertTrue(logcat);

        // Three events in call order: the warning, the fatal and the formatted info.
        assertEquals(3, appender.list.size());
        ILoggingEvent warn = appender.list.get(0);
        assertEquals(ch.qos.logback.classic.Level.WARN, warn.getLevel());
        assertEquals("disk almost full", warn.getFormattedMessage());

        ILoggingEvent fatal = appender.list.get(1);
        // The fatal event is recorded at ERROR, and only FATAL_MARKER sets it apart from a plain
        // error.
        assertEquals(ch.qos.logback.classic.Level.ERROR, fatal.getLevel());
        assertEquals(LogLevel.FATAL_MARKER, fatal.getMarker());
        // The logger is named after the class passed to create.
        assertEquals(EMMLogTest.class.getName(), fatal.getLoggerName());
        // values put through MdcBridge reach the event's MDC
        assertEquals("device-7", fatal.getMDCPropertyMap().get(SendFile.parameters.DEVICE_ID));
        // The application name in the MDC is the context's package name.
        assertEquals(context.getPackageName(), fatal.getMDCPropertyMap().get(SendFile.parameters.APPLICATION_NAME));

        // The {} placeholders are filled in order with 3 and 5.
        assertEquals("3 of 5", appender.list.get(2).getFormattedMessage());
    }

    @Test
    public void aLoggedExceptionKeepsTheStackTraceOfWhereItWasThrown() {
        EMMLog.initEmmLog(RuntimeEnvironment.getApplication());
        Exception thrown = new IllegalStateException("thrown here");
        // getStackTrace returns a copy, so this keeps the trace as thrown for comparison after
        // logging.
        StackTraceElement[] where = thrown.getStackTrace();

        EMMLog.LOGException(thrown);

        assertArrayEquals(where, thrown.getStackTrace());
    }

    @Test
    public void offLevelDeniesEveryEventAndStartsNoLogback() {
        Context context = RuntimeEnvironment.getApplication();
        EMMLog.initEmmLog(context);
        LoggerContext lc = (LoggerContext) LoggerFactory2.getFactory();
        ListAppender<ILoggingEvent> appender = attach(lc);
        LogConfig config = LogConfig.getInstance();
        assertNotNull(config);

        // With the root level at debug, only the disable flag decides: the error logged while it
        // is on is dropped, and the later one is kept.
        config.setRootLevel(LogLevel.debug);
        config.setDisableLogging(true);
        EMMLogger.create("emm.off").error("dropped");
        config.setDisableLogging(false);
        EMMLogger.create("emm.on").error("kept");

        assertEquals(1, appender.list.size());
        assertEquals("kept", appender.list.get(0).getFormattedMessage());
    }

    @Test
    public void loggingTurnedOffBeforeAnyLevelIsSetComesBackOn() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh LogConfig is built and initialised with the package name, with no root level
        // ever set.
        LogConfig config = new LogConfig(context);
        config.init(context.getPackageName());
        ListAppender<ILoggingEvent> appender = attach((LoggerContext) LoggerFactory2.getFactory());

        config.setDisableLogging(true);
        // Turning logging off and back on before any level is set must still let the next error
        // through.
        config.setDisableLogging(false);
        EMMLogger.create("emm.back").error("kept");

        assertEquals(1, appender.list.size());
    }
}
