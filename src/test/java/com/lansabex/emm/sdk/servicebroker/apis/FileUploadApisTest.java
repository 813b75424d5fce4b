/*
 * Drives FileUploadApis against the local HTTPS server. intent() builds the request extras, and
 * upload() creates the API with a response callback, sends the request, then attaches a progress
 * callback. awaitResponse() pumps the main looper until that callback fills the response field.
 * Tests cover three paths: a full upload whose progress ends at 100, a cancel while the server
 * holds the request, and the refusal codes for a missing user, an oversized or unreadable size
 * limit, and a missing file. The callbacks write the response and progress fields, and each test
 * runs on a fresh instance.
 */
package com.lansabex.emm.sdk.servicebroker.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.FileUploadHandler;
import server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class FileUploadApisTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final List<Integer> progress = new ArrayList<>();
    /**
     * Set by the response callback and polled by awaitResponse. resultOf clears it before each
     * request so that an earlier answer is never read.
     */
    private FileUploadResponseEvent response;

    @Before
    public void startServer() {
        // Started before each test, so getPort in intent() returns this run's port.
        ServerStandIn.start();
    }

    @After
    public void stopServer() {
        ServerStandIn.stop();
    }

    private Intent intent(File file, String contextUrl) {
        Intent intent = new Intent();
        intent.putExtra("userId", "anonymous");
        intent.putExtra("connectionType", "https");
        intent.putExtra("ipAddress", "127.0.0.1");
        intent.putExtra("portNumber", String.valueOf(ServerStandIn.getPort()));
        // The context URL picks the server path: "emm" is the ordinary upload, and "held" is the
        // blocking context that cancelStopsTheUpload registers.
        intent.putExtra("contextUrl", contextUrl);
        intent.putExtra("tenantId", "SDS");
        intent.putExtra("filePath", file.getPath());
        return intent;
    }

    private FileUploadApis upload(String requestId, Intent intent) {
        FileUploadApis apis = new FileUploadApis(requestId, event -> response = event);
        assertTrue(apis.isCompareRequestId());
        apis.request(intent);
        // The listener is attached only after request(). The first test still sees more than one
        // progress event, so events keep reaching a listener set at this point.
        apis.setUpdateProgress(event -> progress.add(event.getProgressResult()));
        return apis;
    }

    private void awaitResponse() throws InterruptedException {
        // Waits up to 20 seconds. On timeout response stays null, and the caller's next use of it
        // fails.
        long end = System.currentTimeMillis() + 20000;
        while (response == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private File file(int size) throws Exception {
        byte[] data = new byte[size];
        // Seeding with the size makes the bytes repeatable. The size is also in the name because
        // TemporaryFolder.newFile refuses a name that already exists, so each size can be made
        // once per test.
        new Random(size).nextBytes(data);
        File file = temp.newFile("photo-" + size + ".jpg");
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void uploadsTheFileWithProgress() throws Exception {
        File file = file(300_000);
        String requestId = UUID.randomUUID().toString();
        upload(requestId, intent(file, "emm"));
        awaitResponse();

        assertEquals(FileUploadResponseEvent._success, response.getResultCode());
        assertEquals(requestId, response.getRequestId());
        JsonObject answer = JsonParser.parseString(response.getResultData()).getAsJsonObject();
        assertEquals(file.getName(), answer.get("fileName").getAsString());
        File kept = new File(ServerStandIn.getFolder(), "uploads/" + requestId + "/" + file.getName());
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(kept.toPath()));
        // 300,000 bytes are reported in several steps, and the last step must be 100.
        assertTrue(progress.size() > 1);
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void cancelStopsTheUpload() throws Exception {
        // arrived tells the test that the request has reached the server. go releases the handler,
        // which waits at most 20 seconds.
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        FileUploadHandler handler = new FileUploadHandler(temp.newFolder("held"));
        ServerStandIn.getServer().createContext("/held/upload", exchange -> {
            arrived.countDown();
            try {
                go.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Once released, the ordinary upload handler stores the request under the held folder,
            // unless the client has already gone.
            handler.handle(exchange);
        });
        try {
            String requestId = UUID.randomUUID().toString();
            // 32 << 20 is 33,554,432 bytes. That is large enough that the upload is still running
            // when it is cancelled.
            FileUploadApis apis = upload(requestId, intent(file(32 << 20), "held"));
            assertTrue(arrived.await(20, TimeUnit.SECONDS));
            // notifyEvent with 0 for this request id cancels it. The test expects a _cancel
            // result, no folder for the request, and progress never reaching 100.
            apis.notifyEvent(requestId, 0);
            go.countDown();
            awaitResponse();

            assertEquals(FileUploadResponseEvent._cancel, response.getResultCode());
            assertFalse(new File(temp.getRoot(), "held/" + requestId).exists());
            assertFalse(progress.contains(100));
        } finally {
            // Removed in finally so that a failed assertion does not leave the blocking context on
            // the shared server.
            ServerStandIn.getServer().removeContext("/held/upload");
        }
    }

    /** The result code the page gets for the request. */
    private int resultOf(String requestId, Intent intent) throws InterruptedException {
        response = null;
        upload(requestId, intent);
        awaitResponse();
        return response.getResultCode();
    }

    @Test
    public void refusesIncompleteRequests() throws Exception {
        File file = file(10);
        Intent noUser = intent(file, "emm");
        noUser.removeExtra("userId");
        assertEquals(FileUploadResponseEvent._userIdNull, resultOf("no-user", noUser));

        // the limit is read as the SDK reads its other sizes; one it can't read ends as an error
        Intent tooBig = intent(file(3000), "emm");
        // 3,000 bytes exceed "2KB" whether a KB is counted as 1,000 or 1,024 bytes, so the answer
        // is _exceedFileSize.
        tooBig.putExtra("fileSizeLimit", "2KB");
        assertEquals(FileUploadResponseEvent._exceedFileSize, resultOf("too-big", tooBig));
        Intent unreadable = intent(file, "emm");
        unreadable.putExtra("fileSizeLimit", "two MB");
        assertEquals(FileUploadResponseEvent._unknownError, resultOf("unreadable", unreadable));
        assertEquals(FileUploadResponseEvent._userIdNull, resultOf("unreadable", noUser)); // the id is free again

        // The path names a file that was never created, so the answer is _fileNull.
        assertEquals(FileUploadResponseEvent._fileNull, resultOf("no-file", intent(new File(file.getParent(), "missing.jpg"), "emm")));

        // A null request id fails the id check, so no request is sent with it.
        assertFalse(new FileUploadApis(null, event -> { }).isCompareRequestId());
    }
}
