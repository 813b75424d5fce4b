/*
 * Drives MainActivity through its lifecycle under Robolectric, with the camera classes shadowed
 * and the EMM client, agent and server prepared in setUp. A written INI points the app at the
 * local server and sets the idle timer. Tests open the camera either through window focus, where
 * the refused licence ends the screen, or by resuming the preview directly. They then shoot,
 * toggle flash, zoom, switch transfer modes and press back. tearDown destroys the activity and
 * resets the queue, client service, policy, key and wait time, so each test must call start()
 * first.
 */
package com.lansabex.emm.securecamera_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lansabex.emm.emmagent.core.entrypoint.service.EmmAgentService;
import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientService;
import com.lansabex.emm.securecamera_v2.Activity.SendImageActivity;
import com.lansabex.emm.securecamera_v2.Activity.TransferSelectActivity;
import com.lansabex.emm.securecamera_v2.CameraController.CameraController1;
import com.lansabex.emm.securecamera_v2.UI.GeneralDialog;
import com.lansabex.emm.securecamera_v2.common.RelayFixture;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.transfer.ImageItem;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import camera.StandInCamera;
import camera.StandInTextureView;
import emmclient.EmmClient;
import server.ServerStandIn;
import unnamed.EMMSDK4ClientBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The camera screen (MainActivity) with the EMM client, agent, server and camera stand-ins. The
 * licence check stays in force (the client refuses every licence): the focus test shows the screen
 * ending there; the other jobs open the camera behind it, through the screen's own SCPreview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInCamera.class, StandInTextureView.class})
public class MainActivityCameraTest {

    // Sent photos land in saved() as 1.jpg, 2.jpg and so on.
    @Rule
    public final RelayFixture relay = new RelayFixture();

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    // Captured when the instance is built, before setUp sets the shared value to 0, so tearDown
    // can restore it.
    private final int wait = SCDefine.waitmilliseconds;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server must be running before ini(), because the INI embeds its port.
        StandInCamera.install(app);
        // as onServiceConnected does: the client's bind names are blank hidden strings
        EMMSDK4ClientBridge.setClientService(IEMMClientService.Stub.asInterface(EmmClient.install(app)));
        EmmAgentService.install(app);
        ServerStandIn.start();
        // A 60-second idle timer keeps the screen alive through ordinary tests; the timer test
        // rewrites it to 2.
        ini(60);
        SCTransferManager.getInstance();
        SCDefine.waitmilliseconds = 0;
    }

    @After
    public void tearDown() throws Exception {
        // The looper is idled after destroy, so posted work runs before unbinding.
        controller.pause().stop().destroy();
        idle();
        BindManager.unbind(app);
        EMMSDK4ClientBridge.setClientService(null);
        EMMPolicy.clearPolicy();
        SCTransferManager.clearAll();
        Util.setEncryptKey(null);
        SCDefine.waitmilliseconds = wait;
    }

    /** The INI the EMM policy hands over, as Util.getIniData reads it. */
    private void ini(int finishTimerSec) throws Exception {
        // Written to filesDir/ini/<package>.ini and then loaded by getIniData; ini(2), for
        // example, writes "FinishTimerSec = 2".
        java.io.File file = new java.io.File(app.getFilesDir(), "ini/" + app.getPackageName() + ".ini");
        file.getParentFile().mkdirs();
        java.nio.file.Files.writeString(file.toPath(), "[Info]\nAddress = https://127.0.0.1:" + ServerStandIn.getPort()
                + "/\n[FinishTimer]\nFinishTimerSec = " + finishTimerSec + "\n");
        Util.getIniData(app);
    }

    private void start() {
        // Runs up to visible without window focus, so the camera stays closed until focus or
        // startWithCamera opens it.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().visible();
        activity = controller.get();
    }

    private void startWithCamera() {
        start();
        // Opens the camera without the window focus that, in the focus test, leads to the licence
        // check ending the screen.
        activity.getPreview().onResume();
        idle();
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    private Camera camera() {
        return ((CameraController1) activity.getPreview().getCameraController()).camera;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, idling each round so work posted
        // from background threads is delivered.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The shutter button, then the camera's answer, the image saver's thread and what it posts. */
    private void shoot() {
        // The first idle delivers the picture callback. The wait blocks until the saver thread is
        // done, and the second idle runs what it posted, such as starting the next screen.
        activity.findViewById(R.id.take_photo).performClick();
        idle();
        activity.waitUntilImageQueueEmpty();
        idle();
    }

    private static void queue(int n) {
        // One 64×48 JPEG at quality 80 is queued n times with the same date.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        for (int i = 0; i < n; i++) {
            SCTransferManager.addImage(out.toByteArray(), 0, "2024/01/01 00:00:00");
        }
    }

    private Intent nextStarted() {
        // Each call consumes one started activity and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void focusOpensCameraThenTheLicenceCheckEndsTheScreenAndFocusLossClosesIt() throws Exception {
        start();
        assertNull(activity.getPreview().getCameraController());

        // Focus opens the camera off the main thread, so the test idles until the controller
        // appears; the refused licence then toasts and finishes the screen.
        controller.windowFocusChanged(true);
        idleUntil(() -> activity.getPreview().getCameraController() != null);
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(activity.getString(R.string.error_license_expired), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Kept before focus loss, since the controller is null afterwards and camera() could not
        // reach it.
        Camera camera = camera();
        controller.windowFocusChanged(false);
        assertNull(activity.getPreview().getCameraController());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void singleModeShotOpensSendScreenWithTheImageQueued() {
        Util.setTransferMode(app, 0);
        startWithCamera();
        shoot();
        assertEquals(1, StandInCamera.picturesTaken);
        assertEquals(SendImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, SCTransferManager.getImageItemsSize());
        ImageItem item = SCTransferManager.getmImageItems().get(0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(item.getData(), 0, item.getData().length);
        // The stored frame is 1600 wide, with rotation 90 kept beside it rather than applied; the
        // relay copy later reads 1200×1600.
        assertEquals(1600, bitmap.getWidth());
        assertEquals(90, item.getRotation());
    }

    /** Shot in portrait (rotation 90, handed over in the JPEG's EXIF), a photo reaches the relay upright. */
    @Test
    public void portraitShotReachesTheRelayUpright() throws Exception {
        shootToSend(0);
        // Built from the intent MainActivity started; its dialog appears after setup, and its next
        // button sends.
        SendImageActivity send = Robolectric.buildActivity(SendImageActivity.class, nextStarted()).setup().get();
        RelayFixture.waitFor(() -> send.dialog != null);
        send.dialog.nextButton.performClick();
        RelayFixture.waitFor(send::isFinishing);
        assertUpright(new java.io.File(relay.saved(), "1.jpg"));
    }

    @Test
    public void portraitShotsInABatchReachTheRelayUpright() throws Exception {
        // Batch mode queues both shots; selecting all and confirming sends them as 1.jpg and
        // 2.jpg.
        shootToSend(1);
        shoot();
        TransferSelectActivity batch = Robolectric.buildActivity(TransferSelectActivity.class).setup().get();
        batch.selectAllButton.performClick();
        batch.sendButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.general_ok_btn).performClick();
        RelayFixture.waitFor(batch::isFinishing);
        assertUpright(new java.io.File(relay.saved(), "1.jpg"));
        assertUpright(new java.io.File(relay.saved(), "2.jpg"));
    }

    /** One shot in the transfer mode, sent with the plain dialog (no title, no file name). */
    private void shootToSend(int transferMode) {
        Util.setTitleUse(app, "false");
        Util.setFileNameUse(app, "false");
        Util.setTransferMode(app, transferMode);
        startWithCamera();
        shoot();
    }

    private static void assertUpright(java.io.File jpeg) throws Exception {
        byte[] data = java.nio.file.Files.readAllBytes(jpeg.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Upright means a portrait 1200 wide by 1600 high.
        assertEquals(1200, bitmap.getWidth());
        assertEquals(1600, bitmap.getHeight());
    }

    @Test
    public void batchShotsAreCountedAndTheTenthOpensTransferScreenDroppingTheOldest() {
        Util.setTransferMode(app, 1);
        startWithCamera();
        // Eight queued plus one shot makes a badge of 9 and opens no screen.
        queue(8);
        shoot();
        assertEquals("9", text(R.id.transfer_badge).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.transfer_badge).getVisibility());
        assertNull(nextStarted());

        // The tenth shot fills the queue to 10 and opens the transfer screen.
        shoot();
        assertEquals(10, SCTransferManager.getImageItemsSize());
        assertEquals(TransferSelectActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An eleventh shot keeps the count at 10 by dropping the oldest, so the item that was
        // second moves to index 0.
        ImageItem second = SCTransferManager.getmImageItems().get(1);
        shoot();
        assertEquals(10, SCTransferManager.getImageItemsSize());
        assertEquals(second, SCTransferManager.getmImageItems().get(0));
        assertEquals(TransferSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("10", text(R.id.transfer_badge).getText().toString());
    }

    @Test
    public void flashButtonCyclesAutoOnOffStoresAndSetsTheCamera() {
        startWithCamera();
        assertEquals("off", camera().getParameters().getFlashMode()); // nothing stored: off
        View flash = activity.findViewById(R.id.flash_toggle);
        String[] modes = {"auto", "on", "off"};
        int[] labels = {R.string.flash_auto, R.string.flash_on, R.string.flash_off};
        // Clicks step auto, on, off, storing types 0, 1, 2 and setting the camera mode and button
        // label to match.
        for (int i = 0; i < 3; i++) {
            flash.performClick();
            assertEquals(i, Util.getFlashType(app));
            assertEquals(modes[i], camera().getParameters().getFlashMode());
            assertEquals(activity.getString(labels[i]), ((TextView) flash).getText().toString());
        }
    }

    @Test
    public void pinchAndSeekBarZoomTheCameraAndShowTheLevel() {
        startWithCamera();
        SeekBar seekBar = activity.findViewById(R.id.zoom_seekbar);
        TextView zoomText = text(R.id.zoom_text);
        assertEquals(4, seekBar.getMax());

        // Touches go to the preview's first child, where the pinch is read.
        View texture = ((ViewGroup) activity.findViewById(R.id.preview)).getChildAt(0);
        long t = 0;
        texture.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 300, 500));
        // The second finger is pointer index 1, shifted into the action's index bits; the fingers
        // then spread from 200 to 400 pixels apart, which zooms in.
        texture.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 500, 500, 500));
        texture.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, 250, 500, 550, 500));
        texture.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, 200, 500, 600, 500));
        int zoom = camera().getParameters().getZoom();
        assertTrue("zoom " + zoom, zoom > 0);
        // Pinch and bar stay in step: progress is 4 minus the zoom the pinch reached.
        assertEquals(4 - zoom, seekBar.getProgress());
        assertEquals(View.VISIBLE, zoomText.getVisibility());

        seekBar.setProgress(1); // the bar is inverted: zoom = max - progress
        // Progress 1 gives zoom 3, shown as x3.0.
        assertEquals(3, camera().getParameters().getZoom());
        assertEquals("x3.0", zoomText.getText().toString());
        // The extra 100 ms makes sure the posted hide delay has passed.
        ShadowLooper.idleMainLooper(SCDefine.seekbardelaytime + 100, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, zoomText.getVisibility());
    }

    @Test
    public void transferToggleGoesToBatchAtOnceAndAsksBeforeSingleKeepingTheQueue() {
        Util.setTransferMode(app, 0);
        start();
        View toggle = activity.findViewById(R.id.transfer_toggle_layout);
        // Going to batch switches the mode at once, with no dialog.
        toggle.performClick();
        assertEquals(1, Util.getTransferMode(app));
        assertEquals(activity.getString(R.string.transfer_mode_multi), text(R.id.transfer_toggle_text).getText().toString());

        // With a photo queued, going back to single asks first and keeps mode 1 until OK.
        queue(1);
        toggle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GeneralDialog);
        assertEquals(1, Util.getTransferMode(app));

        // OK switches to single, keeps the queued photo and closes the dialog.
        dialog.findViewById(R.id.general_ok_btn).performClick();
        assertEquals(0, Util.getTransferMode(app));
        assertEquals(1, SCTransferManager.getImageItemsSize());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backWithQueuedBatchAsksToExit() {
        Util.setTransferMode(app, 1);
        start();
        queue(1);
        // In batch mode with a photo queued, back raises a dialog instead of finishing.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // With the queue empty, back finishes at once.
        SCTransferManager.clearAll();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idleTimerFromTheIniFinishesTheScreenWithItsToast() throws Exception {
        // The two-second timer replaces setUp's 60 before the screen reads it.
        ini(2);
        start();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing()); // no window focus: the timer starts over
        controller.windowFocusChanged(true);
        // With focus, the next 2.5 s run the two-second timer out, and it shows the auto-finish
        // toast.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.auto_finish_no_event)));
    }

    // Builds one finger per x,y pair, with ids 0 to n-1 and pressure and size 1; downTime is 0 and
    // the event time is the given time.
    private static MotionEvent touch(long time, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
