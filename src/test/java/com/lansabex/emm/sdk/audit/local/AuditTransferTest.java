package com.lansabex.emm.sdk.audit.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.lansabex.emm.sdk.log.apis.ResponseEvent;
import com.lansabex.emm.sdk.log.apis.SendFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.ServerStandIn;

/**
 * AuditTransfer.sendAuditToServer → AuditLogger's serial executor → sendAuditToServerInternal → EmmUploader.
 * AuditConfig.intentToVO names the file by a blank hidden string, equal to the blank diagnosis type, so the upload
 * goes without a listener; the uploader then finds no context URL (read under a blank key) and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditTransferTest {

    @After
    public void tearDown() {
        ServerStandIn.stop();
    }

    private static List<String> uploaderLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EmmUploader")) {
            if (item.type == Log.INFO) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void auditUploadGoesWithoutListenerAndStopsOnTheMissingContextUrl() throws Exception {
        ServerStandIn.start(new File("target/server-stand-in-audit"));
        Application app = RuntimeEnvironment.getApplication();
        AuditConfig.getInstance(app);
        Intent intent = new Intent();
        intent.putExtra(SendFile.parameters.IP, "127.0.0.1");
        intent.putExtra(SendFile.parameters.PORT, String.valueOf(ServerStandIn.getPort()));
        intent.putExtra(SendFile.parameters.CONTEXT_URL, "emm");
        List<ResponseEvent> received = new ArrayList<>();
        AuditTransfer transfer = new AuditTransfer(received::add);

        transfer.sendAuditToServer(intent, app);
        // EmmUploader logs once in prepareFiles and once in notifyResult (blank messages); the line after the
        // settings check (EmmUploader:167, the force flag) must not come.
        long end = System.currentTimeMillis() + 5000;
        while (uploaderLines().size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        List<String> lines = uploaderLines();
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).isEmpty() && lines.get(1).isEmpty());
        assertTrue(received.isEmpty());
        assertFalse(transfer.isAuditUploading());
        assertFalse(new File(ServerStandIn.getFolder(), "received").exists());
    }
}
