/*
 * Opens the app log, sets level 4 and pushes one line below it and one above. It then polls the
 * day's log file until the loud line appears and checks that the quiet one never did. The logger
 * start and the write are both asynchronous, so each is awaited for up to about two seconds.
 */
package com.lansabex.emm.securecamera_v2.Log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ILogTest {

    /**
     * Returns an empty string for a missing file, so polling can start before the file exists.
     */
    private static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void linesAtOrAboveTheLevelReachTheDaysLogFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Closing first lets openEASLog start fresh after any earlier test.
        ILog.closeEASLog();
        ILog.openEASLog(app);
        for (int i = 0; i < 100 && !LogFacade.initialized; i++) {
            Thread.sleep(20);
        }
        // At level 4, a push at 3 is dropped and a push at 5 is written tagged [ERROR].
        ILog.setLogLevel(4);
        ILog.push("Test", "quiet line", 3);
        ILog.push("Test", "loud line", 5);

        File log = new File(app.getFilesDir(), "SecureCameraLog/SecureCameraLog_" + DateUtil.getDate("") + ".txt");
        for (int i = 0; i < 100 && !read(log).contains("loud line"); i++) {
            Thread.sleep(20);
        }
        String text = read(log);
        assertTrue(text, text.contains("[ERROR] [Test] , ") && text.contains("loud line"));
        assertFalse(text.contains("quiet line"));
    }
}
