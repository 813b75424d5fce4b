package com.lansabex.emm.securecamera_v2.custom.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @After
    public void stopServer() {
        ServerStandIn.stop();
    }

    /** Points the app at the server through the INI that Util.getIniData reads first. */
    private static UpdateActivity openWithServer(int port) throws Exception {
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        File ini = new File(activity.getFilesDir(), "ini/" + activity.getPackageName() + ".ini");
        ini.getParentFile().mkdirs();
        // Written after setup() but before any click, so only reads of the address made afterwards
        // see this server.
        Files.writeString(ini.toPath(), "[Info]\nAddress = https://127.0.0.1:" + port + "/\n");
        return activity;
    }

    /** Runs the main looper while the download thread works, until the wanted status shows. */
    private static void waitForStatus(UpdateActivity activity, int status) throws Exception {
        TextView statusView = activity.findViewById(R.id.textView_status);
        String wanted = activity.getString(status);
        // At most 300 rounds, each sleeping 50 ms of real time for the download thread and
        // advancing the looper by 100 ms, which gives about 15 s of waiting in all.
        for (int i = 0; i < 300 && !wanted.equals(statusView.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(wanted, statusView.getText().toString());
        // Once the status matches, this lets work posted just after it, such as starting the
        // installer, run before the asserts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void downloadsWithProgressAndHandsToInstaller() throws Exception {
        ServerStandIn.start();
        // Read before the click, so the check below counts exactly one download from this test.
        int served = ServerStandIn.update.served;
        UpdateActivity activity = openWithServer(ServerStandIn.getPort());

        activity.findViewById(R.id.button_update).performClick();
        waitForStatus(activity, R.string.textview_update_request_install);

        assertEquals(served + 1, ServerStandIn.update.served);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressbar_download)).getProgress());
        assertEquals("100%", ((TextView) activity.findViewById(R.id.textView_per)).getText().toString());
        File apk = new File(activity.getCacheDir(), "SecuCamera.apk");
        assertArrayEquals(ServerStandIn.update.getPackage(), Files.readAllBytes(apk.toPath()));

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed out through the app's FileProvider with read permission, not as a
        // plain file path.
        assertEquals(activity.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/SecuCamera.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadShowsItsMessage() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, leaving a port with nothing listening, so the
        // download fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UpdateActivity activity = openWithServer(closedPort);
        Button button = activity.findViewById(R.id.button_update);

        button.performClick();
        waitForStatus(activity, R.string.textview_update_failed_download);

        assertNull(shadowOf(activity).getNextStartedActivity());
        // the button can be pressed again
        assertTrue(button.isEnabled());
    }
}
