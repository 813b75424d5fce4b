/*
 * Checks two parts of the SDK's file logging under Robolectric. First, a TimeBasedRollingPolicy
 * started on a log directory that already holds three dated files prunes it down to the newest
 * maxHistory names. Second, an EmmFileAppender on the root logger writes an EMMLogger warning
 * through a pattern whose %X field uses the device-id key. LogConfig is the shared state. Its
 * directory, size and history must be set before the policy starts, and the device id must be set
 * before the logger call, so that the written line carries it.
 */
package com.lansabex.emm.sdk.log.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoggerFactory2;

@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    // The logback XML naming the file appenders is a blank hidden string (LogConfig:39): the test
    // sets up the project's appender and rolling policy on the log directory as that XML would.
    @Test
    public void emmFileAppenderWritesAndRollingPolicyKeepsMaxHistoryFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EMMLog.initEmmLog(context);
        LogConfig config = LogConfig.getInstance();
        File dir = new File(context.getFilesDir(), "logs");
        dir.mkdirs();
        // the policy joins directory and file name with a blank separator (TimeBasedRollingPolicy:62,82,115)
        config.setLogDir(dir.getPath() + File.separator);
        config.setMaxFileSize("10MB");
        // With a history of 2 and the three days 20240101 to 20240103 on disk, only the two newest
        // names are expected to survive, so 20240101.log must go.
        config.setMaxHistory("2");
        for (String day : new String[] {"20240101", "20240102", "20240103"}) {
            // Each file holds one line, because only the names matter here. They follow the
            // yyyyMMdd pattern given to the policy below, so the policy recognises them as its own
            // rolled files.
            Files.write(new File(dir, day + ".log").toPath(), "old\n".getBytes());
        }
        LoggerContext lc = (LoggerContext) LoggerFactory2.getFactory();
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(lc);
        encoder.setPattern("%level %X{" + SendFile.parameters.DEVICE_ID + "} %msg%n");
        encoder.start();

        RollingFileAppender<ILoggingEvent> rolling = new RollingFileAppender<>();
        rolling.setContext(lc);
        rolling.setEncoder(encoder);
        TimeBasedRollingPolicy<ILoggingEvent> policy = new TimeBasedRollingPolicy<>();
        policy.setContext(lc);
        policy.setParent(rolling);
        policy.setFileNamePattern(dir.getPath() + "/%d{yyyyMMdd}.log");
        // Starting the policy is what prunes the directory. It is listed right after, before any
        // event is logged.
        policy.start();
        String[] kept = dir.list();
        Arrays.sort(kept);
        assertArrayEquals(new String[] {"20240102.log", "20240103.log"}, kept);

        EmmFileAppender<ILoggingEvent> file = new EmmFileAppender<>();
        file.setContext(lc);
        file.setEncoder(encoder);
        file.setFile(new File(dir, "emm.log").getPath());
        file.start();
        // Attaching to the root logger routes the EMMLogger created below into this appender,
        // whatever its own name.
        lc.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).addAppender(file);
        config.setDeviceID("device-9");
        EMMLogger.create("emm.file").warn("written to file");
        // Stopping flushes and closes the file, so the bytes read back below are complete.
        file.stop();

        String text = new String(Files.readAllBytes(new File(dir, "emm.log").toPath()));
        assertTrue(text, text.contains("WARN device-9 written to file"));
    }
}
