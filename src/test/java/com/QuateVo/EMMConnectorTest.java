package com.QuateVo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApisTest;
import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.lansabex.mobiledesk.mdhybrid.example.ConnectorExample;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import server.ServerStandIn;

/** Each job of the hybrid plug-in, with the example as its host. */
@RunWith(RobolectricTestRunner.class)
public class EMMConnectorTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final ConnectorExample host = new ConnectorExample();

    /** Started inside the test's sandbox, so its TLS is the provider Robolectric installs there. */
    @Before
    public void setUp() throws Exception {
        ServerStandIn.start();
        MobileInfoApisTest.forgetMobileInfo();
        host.start();
    }

    @After
    public void stopServer() {
        ServerStandIn.stop();
    }

    @Test
    public void getVersionsAnswersTheConnectorsVersion() throws Exception {
        MDHPluginResult result = host.call("getVersions", "v");
        assertEquals(0, result.getStatus());
        assertEquals("EMM V1.6", result.getMessage());
    }

    @Test
    public void uploadsTheFileWithProgress() throws Exception {
        // Creates a file of 300,000 bytes in the temporary folder; the rule deletes it after the
        // test.
        File file = ConnectorExample.file(temp.getRoot(), 300_000);
        String requestId = UUID.randomUUID().toString();
        // The immediate 10000 only means the job was accepted; the outcome arrives through await
        // on callback id u.
        assertEquals(10000, host.call("fileUploadRequest", "u", ConnectorExample.uploadOption(requestId, file, "emm")).getStatus());
        MDHPluginResult result = host.await("u");

        assertEquals(0, result.getStatus());
        JSONObject answer = (JSONObject) result.getMessage();
        assertEquals(requestId, answer.getString("requestId"));
        File kept = new File(ServerStandIn.getFolder(), "uploads/" + requestId + "/" + file.getName());
        // Compares the sent file byte for byte with the copy the server stored under the request
        // id.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(kept.toPath()));
        // The most recently shown dialog must be the upload helper's own, left at 100 percent and
        // no longer showing.
        assertSame(host.connector.fileUploadHelper.progressDialog, ShadowDialog.getLatestDialog());
        assertEquals(100, host.connector.fileUploadHelper.progressDialog.getProgress());
        assertFalse(host.connector.fileUploadHelper.progressDialog.isShowing());
    }

    @Test
    public void twoUploadsAtOnceEachCloseTheirOwnDialog() throws Exception {
        File file = ConnectorExample.file(temp.getRoot(), 300_000);
        host.call("fileUploadRequest", "u1", ConnectorExample.uploadOption(UUID.randomUUID().toString(), file, "emm"));
        host.call("fileUploadRequest", "u2", ConnectorExample.uploadOption(UUID.randomUUID().toString(), file, "emm"));
        assertEquals(0, host.await("u1").getStatus());
        assertEquals(0, host.await("u2").getStatus());
        // Two dialogs were shown, one per upload, and none is still showing, so each upload closed
        // its own dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** The cancel is handled on the Looper right after the upload has registered and set out. */
    @Test
    public void cancelStopsAnUploadUnderWay() throws Exception {
        String requestId = UUID.randomUUID().toString();
        // 8 << 20 gives a file of 8,388,608 bytes.
        File file = ConnectorExample.file(temp.getRoot(), 8 << 20);
        host.call("fileUploadRequest", "u", ConnectorExample.uploadOption(requestId, file, "emm"));
        // The cancel call is accepted with 10000 but, as the last assertion shows, never posts a
        // final result of its own.
        assertEquals(10000, host.call("fileUploadCancelRequest", "c", "{\"requestId\":\"" + requestId + "\"}").getStatus());
        MDHPluginResult result = host.await("u");

        // The canceled upload ends with status -12000 and result code -130, and the server keeps
        // no folder for this request.
        assertEquals(-12000, result.getStatus());
        assertEquals(-130, ((JSONObject) result.getMessage()).getInt("resultCode"));
        assertFalse(new File(ServerStandIn.getFolder(), "uploads/" + requestId).exists());
        assertFalse(host.connector.fileUploadHelper.progressDialog.isShowing());
        assertFalse(host.results.containsKey("c"));
    }

    /** The broker reads the action type under a blank hidden key (EmmRequestClient:183), so no request is sent. */
    @Test
    public void requestErrorComesBackToThePage() throws Exception {
        // Accepted at once, then fails later with -12000 and a non-zero result code.
        assertEquals(10000, host.call("request", "r", "{\"dataType\":\"json\",\"serviceId\":\"s\"}").getStatus());
        MDHPluginResult result = host.await("r");

        assertEquals(-12000, result.getStatus());
        assertNotEquals(0, ((JSONObject) result.getMessage()).getInt("resultCode"));
    }

    @Test
    public void missingOrBadArgumentsComeBackAsErrors() throws Exception {
        // An empty options object fails at once with -10001, so it never reaches await and adds
        // nothing to results.
        assertEquals(-10001, host.call("request", "empty", "{}").getStatus());
        File file = ConnectorExample.file(temp.getRoot(), 10);
        JSONObject noDataType = new JSONObject(ConnectorExample.uploadOption("no-type", file, "emm"));
        noDataType.remove("dataType");
        host.call("fileUploadRequest", "t", noDataType.toString());
        // Unlike the request in requestErrorComesBackToThePage, this one has no serviceId.
        host.call("request", "n", "{\"dataType\":\"json\",\"timeout\":5}");
        host.call("request", "j", "not json");

        // A missing dataType gives -10002, while both the request without serviceId and the text
        // that is not JSON give -10099.
        assertEquals(-10002, host.await("t").getStatus());
        assertEquals(-10099, host.await("n").getStatus());
        assertEquals(-10099, host.await("j").getStatus());
        // Only t, n and j posted final results; the empty call failed at once and left none.
        assertEquals(3, host.results.size());
    }
}
