/*
 * Drives AuditLogger writes through AuditConfig's event white list and its disable flag, then
 * counts what reached the file step. The writes run on a background executor, so the test polls
 * the captured log for up to five seconds. Only then does it check that two of the three events
 * got through and that the third left a debug line. A write made while logging is disabled must
 * add no further error line.
 */
package com.lansabex.emm.sdk.audit.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AuditLoggerTest {

    /**
     * Collects, in capture order, the messages logged under one tag at one priority.
     */
    private static List<String> lines(String tag, int type) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == type) {
                found.add(item.msg);
            }
        }
        return found;
    }

    // The audit file's name is a blank hidden string (AuditLogger:319), so the write on the serial
    // executor stops at openFileOutput and reports it under the logger's tag: that line marks each
    // event that reached the file step.
    @Test
    public void eventsPassTheWhiteListAndReachTheFileStepOnTheSerialExecutor() throws Exception {
        AuditConfig config = AuditConfig.getInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent();
        config.setConfig(intent);
        config.setEventWhiteList(Arrays.asList("LOGIN", "LOGOUT"));
        // With the filter on, only listed events go on: PRINT is dropped while LOGIN and LOGOUT
        // reach the file step.
        config.setUseEventFilter(true);

        AuditLogger logger = AuditLogger.create();
        logger.write("LOGIN", "POST", "{\"user\":\"kim\"}");
        logger.write("PRINT", "POST", "dropped by the white list");
        logger.write("LOGOUT", "POST", "bye");

        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms until both error lines appear or five seconds pass.
        while (lines("AuditLogger", Log.ERROR).size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(2, lines("AuditLogger", Log.ERROR).size());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(i -> i.type == Log.DEBUG && i.msg.endsWith("PRINT")));

        // A white-listed event is now expected to write nothing; the fixed 200 ms sleep gives the
        // executor time to produce any stray line.
        config.setDisableLogging(true);
        logger.write("LOGIN", "POST", "not written");
        Thread.sleep(200);
        assertEquals(2, lines("AuditLogger", Log.ERROR).size());
        // Turns logging back on, so later code that gets this config from getInstance still logs.
        config.setDisableLogging(false);
    }
}
