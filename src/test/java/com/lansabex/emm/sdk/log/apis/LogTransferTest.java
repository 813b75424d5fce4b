/*
 * Two checks on log shipping. The first confirms that sendLog delivers exactly one ResponseEvent
 * carrying ERR_NO_CONTEXTURL, and that nothing named received appears in the local server's
 * folder. The second confirms that ZipArchiver stores entries relative to the archived directory,
 * so two files sharing a name in different folders both end up in the archive.
 */
package com.lansabex.emm.sdk.log.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import server.ServerStandIn;
import unnamed.ZipArchiver;

/**
 * EMMLog.sendLog → LogTransfer → EmmUploader: LogConfig.intentToVO reads the caller's settings under blank hidden
 * keys, so the uploader finds no context URL and answers ERR_NO_CONTEXTURL before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LogTransferTest {

    @After
    public void tearDown() {
        // Runs after both tests, including the zip test, which never starts the server.
        ServerStandIn.stop();
    }

    @Test
    public void sendLogStopsOnTheMissingContextUrl() throws Exception {
        // The folder given here is where the server keeps what it is sent; the last assertion of
        // the first test looks inside it.
        ServerStandIn.start(new File("target/server-stand-in-log"));
        EMMLog.initEmmLog(RuntimeEnvironment.getApplication());
        Intent intent = new Intent();
        intent.putExtra(SendFile.parameters.CONTEXT_TYPE, "https");
        intent.putExtra(SendFile.parameters.IP, "127.0.0.1");
        intent.putExtra(SendFile.parameters.PORT, String.valueOf(ServerStandIn.getPort()));
        intent.putExtra(SendFile.parameters.CONTEXT_URL, "emm");
        intent.putExtra(SendFile.parameters.TENANT_ID, "SDS");
        intent.putExtra(SendFile.parameters.DEVICE_ID, "device-1");
        intent.putExtra(SendFile.parameters.MODULE, "log");
        // Every setting travels as an Intent extra keyed by a SendFile.parameters name. The port
        // is the running server's, so any request that did go out would reach it.
        EMMLog.setConfig(intent);
        List<ResponseEvent> received = new ArrayList<>();

        // The callback may be posted to the main looper, so the loop idles that looper every 10
        // ms. It stops at the first event or after 5 seconds.
        EMMLog.sendLog(received::add);
        long end = System.currentTimeMillis() + 5000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, received.size());
        assertEquals(SendFile.ERR_NO_CONTEXTURL, received.get(0).getResultCode());
        // No received entry in the server folder shows that the upload stopped before any request
        // was made.
        assertFalse(new File(ServerStandIn.getFolder(), "received").exists());
    }

    @Test
    public void logFilesOfOneNameInTwoFoldersAreBothArchived() throws Exception {
        File logDir = new File("target/zip-log-dir");
        for (String folder : new String[] {"a", "b"}) {
            new File(logDir, folder).mkdirs();
            // Each app.log holds its folder's name, so the two entries differ in content as well
            // as path.
            Files.write(new File(logDir, folder + "/app.log").toPath(), folder.getBytes());
        }
        File zip = new File("target/zip-log-dir.zip");

        // Flattened entry names would make both files app.log and collide. The expected names
        // a/app.log and b/app.log show that paths are kept relative to logDir.
        ZipArchiver.zipFileOrDirectory(logDir.getPath(), zip.getPath());

        List<String> names = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            zipFile.stream().forEach(entry -> names.add(entry.getName()));
        }
        // Entry order follows the order the archive was written in, so it is sorted before
        // comparing.
        names.sort(null);
        assertEquals(Arrays.asList("a/app.log", "b/app.log"), names);
    }
}
