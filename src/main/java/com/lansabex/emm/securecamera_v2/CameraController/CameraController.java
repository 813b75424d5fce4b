/*
 * Each instance is bound to one camera id, and subclasses implement the preview, focus, zoom,
 * flash and capture operations declared here. Nested value types carry the features a camera
 * reports, picture and preview sizes, and weighted focus areas. The nested callback interfaces
 * carry errors, capture progress and focus events back to the caller. SCPreview reads
 * CameraFeatures once after opening a camera and then drives the controller only through these
 * methods.
 */
package com.lansabex.emm.securecamera_v2.CameraController;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import java.util.List;

/** Common base class of the camera controllers; CameraController1 drives android.hardware.Camera.
 */
public abstract class CameraController {
    /**
     * Final and set at construction, so a controller stays bound to one camera; switching cameras
     * means a new controller.
     */
    public final int cameraId;

    public CameraController(int cameraId) {
        this.cameraId = cameraId;
    }

    public static class CameraFeatures {
        public boolean is_zoom_supported;
        /**
         * Highest zoom level; SCPreview clamps requested levels into 0..max_zoom.
         */
        public int max_zoom;
        /**
         * One entry per zoom level, in hundredths: SCPreview divides by 100, so an entry of 150
         * shows as x1.5.
         */
        public List<Integer> zoom_ratios;
        public List<CameraController.Size> picture_sizes;
        public List<CameraController.Size> preview_sizes;
        public List<String> supported_flash_values;
        /**
         * Mode strings such as "focus_mode_auto", which SCPreview looks up here before calling
         * setFocusValue.
         */
        public List<String> supported_focus_values;
        public int max_num_focus_areas;
        public float view_angle_x;
        public float view_angle_y;
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class Area {
        public final Rect rect;
        public final int weight;

        public Area(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }

    public interface ErrorCallback {
        void onError();
    }

    /**
     * SCPreview clears its taking-photo flag and restarts the preview in onCompleted, and forwards
     * the bytes and rotation from onPictureTaken to the app.
     */
    public interface PictureCallback {
        void onStarted();
        void onPictureTaken(byte[] data, int rotation);
        void onCompleted();
    }

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    public interface ContinuousFocusMoveCallback {
        void onContinuousFocusMove(boolean start);
    }

    public abstract String getAPI();
    public abstract CameraFeatures getCameraFeatures();
    public abstract void onError();
    public abstract boolean setFocusAndMeteringArea(List<CameraController.Area> areas);
    public abstract boolean supportsAutoFocus();
    public abstract boolean focusIsContinuous();
    public abstract void setCaptureFollowAutofocusHint(boolean capture_follows_autofocus_hint);
    public abstract void setContinuousFocusMoveCallback(ContinuousFocusMoveCallback cb);
    public abstract void autoFocus(AutoFocusCallback cb, boolean capture_follows_autofocus_hint);
    public abstract void cancelAutoFocus();
    public abstract void setPreviewTexture(SurfaceTexture texture) throws Exception;
    public abstract void setPreviewDisplay(SurfaceHolder holder) throws Exception;
    public abstract void setPreviewSize(int width, int height);
    /**
     * SCPreview catches a failure here and only logs it, leaving its preview flag false.
     */
    public abstract void startPreview() throws Exception;
    public abstract void stopPreview();
    public abstract void setDisplayOrientation(int degrees);
    public abstract int getDisplayOrientation();
    public abstract int getCameraOrientation();
    public abstract boolean isFrontFacing();
    /**
     * SCPreview calls stopPreview first when its preview was started, then drops its reference
     * after release.
     */
    public abstract void release();
    public abstract Size getPictureSize();
    public abstract void setPictureSize(int width, int height);
    public abstract void setJpegQuality(int quality);
    public abstract int getRotation();
    /**
     * SCPreview sets this just before each takePicture, from the sensor and device orientations.
     */
    public abstract void setRotation(int rotation);
    public abstract void setZoom(int value);
    public abstract int getZoom();
    public abstract String getFlashValue();
    public abstract void setFlashValue(String flash_value);
    public abstract String getFocusValue();
    public abstract void setFocusValue(String focus_value);
    public abstract float getFocusDistance();
    public abstract boolean setFocusDistance(float focus_distance);
    public abstract void takePicture(PictureCallback picture, ErrorCallback error);
    public abstract void clearFocusAndMetering();
    public abstract void enableShutterSound(boolean enabled);
}
