package com.lansabex.emm.securecamera_v2.Preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Pair;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The rules of the camera layer: SCPreview driving CameraController1 on the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInCamera.class, StandInTextureView.class})
public class SCPreviewTest {

    /** Records the callbacks SCPreview makes, as SCApplicationInterface receives them. */
    static class App implements SCApplication {
        final Activity activity;
        final List<String> calls = new ArrayList<>();
        /**
         * Stays -1 until onPictureTaken records the rotation passed with a delivered shot.
         */
        int rotation = -1;
        int zoomPref;
        /**
         * Starts null; setCameraResolutionPref fills it, and a test may preset it before onResume
         * to stand for a saved size.
         */
        Pair<Integer, Integer> resolution;

        App(Activity activity) { this.activity = activity; }
        public void cameraClosed() { calls.add("cameraClosed"); }
        public void cameraInOperation(boolean in) { calls.add("cameraInOperation " + in); }
        public void cameraSetup() { calls.add("cameraSetup"); }
        public int getCameraIdPref() { return 0; }
        public Pair<Integer, Integer> getCameraResolutionPref() { return resolution; }
        public Context getContext() { return activity; }
        public int getZoomPref() { return zoomPref; }
        public void multitouchZoom(int zoom) { }
        public void onCaptureStarted() { calls.add("onCaptureStarted"); }
        public void onContinuousFocusMove(boolean start) { }
        public void onDrawPreview(Canvas canvas) { }
        public void onPictureCompleted() { calls.add("onPictureCompleted"); }
        public boolean onPictureTaken(byte[] data, Date date, int rotation) {
            calls.add("onPictureTaken");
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
        // Must run before SCPreview is built, so that camera 0 exists with its parameters and the
        // raw sounds are registered for MediaPlayer.
        StandInCamera.install(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        app = new App(activity);
        preview = new SCPreview(app, parent);
    }

    // Usable only between onResume and onPause: with no controller, the cast yields null and the
    // field read throws NullPointerException.
    private Camera camera() {
        return ((CameraController1) preview.getCameraController()).camera;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureSizeNearestTo1600x1200IsStoredAndASavedOneKept() {
        // With no saved resolution, the test expects 1600x1200 to be chosen from 640x480,
        // 1600x1200 and 2048x1536, and stored through setCameraResolutionPref.
        preview.onResume();
        assertEquals(new Pair<>(1600, 1200), app.resolution);
        preview.onPause();

        // A preset pref stands for a saved size, and the next open must use it rather than choose
        // again.
        app.resolution = new Pair<>(640, 480);
        preview.onResume();
        assertEquals(640, camera().getParameters().getPictureSize().width);
    }

    @Test
    public void shotIsTakenOnceWithSensorPlusDeviceRotationAndPreviewRestarts() {
        preview.takePicturePressed(); // no camera yet: nothing happens
        assertTrue(app.calls.isEmpty());
        preview.onResume();
        idle();
        preview.onOrientationChanged(80); // device turned to landscape
        preview.takePicturePressed();
        assertTrue(preview.isTakingPhoto());
        preview.takePicturePressed(); // ignored while the first is taken
        idle();

        // A single picture shows the second press never reached the camera.
        assertEquals(1, StandInCamera.picturesTaken);
        assertEquals(List.of("cameraSetup", "cameraInOperation true", "onCaptureStarted", "onPictureTaken", "onPictureCompleted"), app.calls);
        assertEquals(180, app.rotation); // back sensor at 90 + device at 90
        assertFalse(preview.isTakingPhoto());
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void zoomIsClampedAndAnUnknownFlashValueIgnored() {
        preview.onResume();
        preview.zoomTo(99);
        assertEquals(4, camera().getParameters().getZoom());
        assertEquals(4, app.zoomPref);
        CameraController controller = preview.getCameraController();
        controller.setFlashValue("flash_on");
        controller.setFlashValue("torch");
        assertEquals("flash_on", controller.getFlashValue());
        assertEquals("on", camera().getParameters().getFlashMode());
    }

    @Test
    public void pauseAndCameraErrorCloseTheCamera() {
        preview.onResume();
        idle();
        Camera camera = camera();
        preview.onPause();
        assertNull(preview.getCameraController());
        // Pausing must release the Camera, drop the controller and report cameraClosed last.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals("cameraClosed", app.calls.get(app.calls.size() - 1));

        app.calls.clear();
        preview.onResume();
        CameraController1 controller = (CameraController1) preview.getCameraController();
        // Invokes the controller's error handler directly, as the camera would on a server-died
        // error; it must close the camera the same way a pause does.
        controller.new CameraErrorHandler().onError(Camera.CAMERA_ERROR_SERVER_DIED, controller.camera);
        assertNull(preview.getCameraController());
        assertEquals("cameraClosed", app.calls.get(app.calls.size() - 1));
    }
}
