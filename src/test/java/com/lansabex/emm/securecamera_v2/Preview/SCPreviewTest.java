package com.lansabex.emm.securecamera_v2.Preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Pair;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansabex.emm.securecamera_v2.CameraController.CameraController;
import com.lansabex.emm.securecamera_v2.CameraController.CameraController1;

import camera.StandInCamera;
import camera.StandInTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The camera layer of the camera screen: SCPreview driving CameraController1 on the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInCamera.class, StandInTextureView.class})
public class SCPreviewTest {

    /** Records the callbacks SCPreview makes, as SCApplicationInterface receives them. */
    static class App implements SCApplication {
        final Activity activity;
        final List<String> calls = new ArrayList<>();
        byte[] picture;
        int rotation = -1;
        int zoomPref;
        Pair<Integer, Integer> resolution;

        App(Activity activity) { this.activity = activity; }
        public void cameraClosed() { calls.add("cameraClosed"); }
        public void cameraInOperation(boolean in) { calls.add("cameraInOperation " + in); }
        public void cameraSetup() { calls.add("cameraSetup"); }
        public int getCameraIdPref() { return 0; }
        public Pair<Integer, Integer> getCameraResolutionPref() { return resolution; }
        public Context getContext() { return activity; }
        public int getZoomPref() { return zoomPref; }
        public void multitouchZoom(int zoom) { calls.add("multitouchZoom " + zoom); }
        public void onCaptureStarted() { calls.add("onCaptureStarted"); }
        public void onContinuousFocusMove(boolean start) { }
        public void onDrawPreview(Canvas canvas) { }
        public void onPictureCompleted() { calls.add("onPictureCompleted"); }
        public boolean onPictureTaken(byte[] data, Date date, int rotation) {
            calls.add("onPictureTaken");
            picture = data;
            this.rotation = rotation;
            return true;
        }
        public void setCameraIdPref(int id) { }
        public void setCameraResolutionPref(int w, int h) { resolution = new Pair<>(w, h); }
        public void setZoomPref(int zoom) { zoomPref = zoom; }
        public void touchEvent(MotionEvent event) { }
    }

    private App app;
    private SCPreview preview;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandInCamera.install(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        app = new App(activity);
        preview = new SCPreview(app, parent);
    }

    private Camera camera() {
        return ((CameraController1) preview.getCameraController()).camera;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnResumeStartsPreviewWithSurfaceAndClosesOnPause() {
        preview.takePicturePressed(); // no camera yet: nothing happens
        assertTrue(app.calls.isEmpty());

        preview.onResume();
        assertNotNull(preview.getCameraController());
        assertTrue(app.calls.contains("cameraSetup"));
        ShadowCamera shadow = shadowOf(camera());
        assertFalse(shadow.isPreviewing());
        idle(); // the texture becomes available
        assertTrue(shadow.isPreviewing());
        // nearest picture size to 1600x1200 is chosen and stored
        assertEquals(new Pair<>(1600, 1200), app.resolution);

        preview.onPause();
        assertNull(preview.getCameraController());
        assertTrue(shadow.isReleased());
        assertEquals("cameraClosed", app.calls.get(app.calls.size() - 1));
    }

    @Test
    public void savedResolutionIsKept() {
        app.resolution = new Pair<>(640, 480);
        preview.onResume();
        assertEquals(640, preview.getCameraController().getPictureSize().width);
        assertEquals(480, camera().getParameters().getPictureSize().height);
    }

    @Test
    public void takesJpegWithRotationAndRestartsPreview() {
        preview.onResume();
        idle();
        preview.onOrientationChanged(80); // device turned to landscape
        preview.takePicturePressed();
        assertTrue(preview.isTakingPhoto());
        preview.takePicturePressed(); // ignored while the first is taken
        idle();

        assertEquals(1, StandInCamera.picturesTaken);
        assertEquals(List.of("cameraSetup", "cameraInOperation true", "onCaptureStarted", "onPictureTaken", "onPictureCompleted"), app.calls);
        Bitmap bitmap = BitmapFactory.decodeByteArray(app.picture, 0, app.picture.length);
        assertEquals(1600, bitmap.getWidth());
        assertEquals(1200, bitmap.getHeight());
        assertEquals(180, app.rotation); // back sensor at 90 + device at 90
        assertFalse(preview.isTakingPhoto());
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void flashValuesReachTheCamera() {
        preview.onResume();
        CameraController controller = preview.getCameraController();
        for (String value : new String[] {"flash_auto", "flash_on", "flash_off"}) {
            controller.setFlashValue(value);
            assertEquals(value, controller.getFlashValue());
        }
        assertEquals("off", camera().getParameters().getFlashMode());
        controller.setFlashValue("torch"); // unknown value: unchanged
        assertEquals("flash_off", controller.getFlashValue());
    }

    @Test
    public void zoomToIsClampedAndStored() {
        preview.onResume();
        assertTrue(preview.supportsZoom());
        assertEquals(4, preview.getMaxZoom());
        preview.zoomTo(3);
        assertEquals(3, camera().getParameters().getZoom());
        assertEquals(3, app.zoomPref);
        assertEquals(3.0f, preview.getZoomRatio(3), 0.001f);
        preview.zoomTo(99);
        assertEquals(4, camera().getParameters().getZoom());
    }

    @Test
    public void pinchZoomsIn() {
        preview.onResume();
        long t = 0;
        preview.touchEvent(touch(t, MotionEvent.ACTION_DOWN, 300, 500));
        preview.touchEvent(touch(t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 500, 500, 500));
        preview.touchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, 250, 500, 550, 500));
        preview.touchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, 150, 500, 650, 500));
        preview.touchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, 0, 500, 800, 500));
        int zoom = camera().getParameters().getZoom();
        assertTrue("zoom " + zoom, zoom > 1);
        assertTrue(app.calls.contains("multitouchZoom " + zoom));
        assertEquals(zoom, app.zoomPref);
    }

    @Test
    public void cameraErrorClosesCamera() {
        preview.onResume();
        CameraController1 controller = (CameraController1) preview.getCameraController();
        controller.new CameraErrorHandler().onError(Camera.CAMERA_ERROR_SERVER_DIED, controller.camera);
        assertNull(preview.getCameraController());
        assertTrue(app.calls.contains("cameraClosed"));
    }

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
