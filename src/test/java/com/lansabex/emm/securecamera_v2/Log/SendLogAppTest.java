/*
 * Two Robolectric tests of the send-log path. One writes a known file into the log folder,
 * confirms the send from InfoActivity and waits for the success toast. It then unpacks the zip the
 * relay received to find that file. The other checks that in LTS mode no progress dialog is left
 * showing after confirming.
 */
package com.lansabex.emm.securecamera_v2.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.lansabex.emm.securecamera_v2.Activity.InfoActivity;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.RelayFixture;
import com.lansabex.emm.securecamera_v2.common.Util;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipInputStream;

/**
 * Send log: InfoActivity, its confirmation, SendLogApp zipping the app's log folder, and
 * Send2Server mode 3 handing the zip to the relay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendLogAppTest {
    /**
     * saved() is the folder where log.json and log.zip arrive.
     */
    @Rule
    public final RelayFixture fixture = new RelayFixture();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // LTS starts off; the second test turns it on itself before building the screen.
        Util.setLTSUse(context, "false");
    }

    @Test
    public void zipsLogFolderAndSendsIt() throws Exception {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Opening the log creates the SecureCameraLog folder asynchronously, so the test waits for
        // the directory before adding its own file.
        ILog.openEASLog(activity);
        File logFolder = new File(activity.getFilesDir(), "SecureCameraLog");
        RelayFixture.waitFor(() -> logFolder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(logFolder, "SecureCameraLog_test.txt"))) {
            out.write("a line of the app's log".getBytes("UTF-8"));
        }

        // The click handler is called with a null view; OK on the confirmation starts the send and
        // shows progress.
        activity.clickedSend2Log(null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.general_ok_btn).performClick();
        assertTrue(activity.progressDialog.isShowing());

        String sent = context.getString(R.string.setting_sendlog_success);
        // The success toast marks the end of the send, after which progress must be dismissed.
        RelayFixture.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());

        File log = fixture.saved();
        JSONObject fields = RelayFixture.json(new File(log, "log.json"));
        assertEquals("user@company.example", fields.getString("email"));
        boolean found = false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(log, "log.zip")))) {
            // Matching only the suffix lets an entry name carry a folder prefix.
            for (java.util.zip.ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                found |= e.getName().endsWith("SecureCameraLog_test.txt");
            }
        }
        assertTrue(found);
    }

    @Test
    public void inLtsModeNoProgressIsLeftOnScreen() {
        Util.setLTSUse(context, "true");
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        activity.clickedSend2Log(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.general_ok_btn).performClick();
        assertFalse(activity.progressDialog.isShowing());
    }
}
