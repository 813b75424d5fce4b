/*
 * Drives one android.hardware.Camera, opened in the constructor, for the abstract
 * CameraController. It translates between the controller's string values such as "flash_off" or
 * "focus_mode_auto" and Camera.Parameters constants. Most setters fetch a fresh Parameters object,
 * change one field and push it back through applyParameters, which only logs a rejection. Picture
 * size, rotation, zoom and display orientation are cached in fields, and their getters return the
 * cache rather than asking the camera. After release or a server-died error the camera field is
 * null, and most methods dereference it directly, so the controller must not be used after that.
 */
package com.lansabex.emm.securecamera_v2.CameraController;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.common.ShutterSoundController;
import com.lansabex.emm.securecamera_v2.common.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Camera controller backed by the android.hardware.Camera API.
 */
public class CameraController1 extends CameraController {
    /**
     * Filled once in the constructor. Its facing and orientation drive setDisplayOrientation,
     * getCameraOrientation and isFrontFacing.
     */
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    public Camera camera;
    public Context context;
    /**
     * pictureWidth and pictureHeight hold the last values passed to setPictureSize and stay 0
     * until it is called.
     */
    public int pictureWidth;
    public int pictureHeight;
    public int rotation;
    public int displayOrientation;
    public final ErrorCallback errorCallback; // to pass on runtime errors from onError
    /**
     * Plays this class's own sound after a JPEG arrives, and only when the shutter-sound setting
     * is non-zero.
     */
    public ShutterSoundController shutterSoundController;
    /**
     * Last value given to setZoom, 0 until then; getZoom returns this rather than the camera's
     * current zoom.
     */
    public int zoom;

    /**
     * Modes other than off, auto and on give an empty string. equals is called on flash_mode, so
     * it must not be null.
     */
    public final String toFlashValue(String flash_mode) {
        String flash_value = "";
        if (flash_mode.equals(Camera.Parameters.FLASH_MODE_OFF))
            flash_value = "flash_off";
        else if (flash_mode.equals(Camera.Parameters.FLASH_MODE_AUTO))
            flash_value = "flash_auto";
        else if (flash_mode.equals(Camera.Parameters.FLASH_MODE_ON))
            flash_value = "flash_on";
        return flash_value;
    }

    public final List<String> toSupportedFlashValues(List<String> supported_flash_modes) {
        List<String> supported_flash_values = new ArrayList<>();
        // A null list means the camera reports no flash modes, and it yields an empty list.
        if (supported_flash_modes != null) {
            if (supported_flash_modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                supported_flash_values.add("flash_off");
            }
            if (supported_flash_modes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                supported_flash_values.add("flash_auto");
            }
            if (supported_flash_modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                supported_flash_values.add("flash_on");
            }
        }
        // no flash values are ever offered
        supported_flash_values.clear();
        return supported_flash_values;
    }

    /**
     * The inverse of toFlashValue. An unknown value gives an empty string, which setFlashValue
     * treats as nothing to set. Switching on a null String throws.
     */
    public final String toFlashMode(String flash_value) {
        String flash_mode = "";
        switch (flash_value) {
            case "flash_off":
                flash_mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            case "flash_auto":
                flash_mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            case "flash_on":
                flash_mode = Camera.Parameters.FLASH_MODE_ON;
                break;
        }
        return flash_mode;
    }

    /**
     * Only auto focus is offered. For example, modes [auto, continuous-picture] give
     * ["focus_mode_auto"], and a device without auto, or a null list, gives an empty list.
     */
    public final List<String> toSupportedFocusValues(List<String> supported_focus_modes) {
        List<String> supported_focus_values = new ArrayList<>();
        if (supported_focus_modes != null) {
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                supported_focus_values.add("focus_mode_auto");
            }
        }
        return supported_focus_values;
    }


    @Override
    public String getAPI() {
        return "Camera";
    }

    @Override
    public CameraFeatures getCameraFeatures() {
        // All features are read from this single Parameters snapshot.
        Camera.Parameters parameters = getCameraParameters();

        CameraFeatures camera_features = new CameraFeatures();
        camera_features.is_zoom_supported = parameters.isZoomSupported();
        if (camera_features.is_zoom_supported) {
            camera_features.max_zoom = parameters.getMaxZoom();
            // A NumberFormatException from parsing the zoom ratios turns zoom support off
            // entirely, with max_zoom 0 and null ratios, rather than failing the whole feature
            // query.
            try {
                camera_features.zoom_ratios = parameters.getZoomRatios();
            }
            catch (NumberFormatException e) {
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                camera_features.is_zoom_supported = false;
                camera_features.max_zoom = 0;
                camera_features.zoom_ratios = null;
            }
        }

        List<Camera.Size> camera_picture_sizes = parameters.getSupportedPictureSizes();
        camera_features.picture_sizes = new ArrayList<>();
        // Sizes are copied into the controller's own Size type, so callers do not depend on
        // Camera.Size.
        for(Camera.Size camera_size : camera_picture_sizes) {
            camera_features.picture_sizes.add(new CameraController.Size(camera_size.width, camera_size.height));
        }
        camera_features.supported_flash_values = toSupportedFlashValues(parameters.getSupportedFlashModes());
        camera_features.supported_focus_values = toSupportedFocusValues(parameters.getSupportedFocusModes());
        camera_features.max_num_focus_areas = parameters.getMaxNumFocusAreas();

        List<Camera.Size> camera_preview_sizes = parameters.getSupportedPreviewSizes();
        camera_features.preview_sizes = new ArrayList<>();
        for(Camera.Size camera_size : camera_preview_sizes) {
            camera_features.preview_sizes.add(new CameraController.Size(camera_size.width, camera_size.height));
        }
        // The 55 by 43 degree defaults are used both when reading the angles throws and when
        // either reported angle exceeds 150. For example, a reported 360 by 43 becomes 55 by 43,
        // since both values are replaced together.
        try {
            camera_features.view_angle_x = parameters.getHorizontalViewAngle();
            camera_features.view_angle_y = parameters.getVerticalViewAngle();
        }
        catch(Exception e) { // just in case
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            camera_features.view_angle_x = 55.0f;
            camera_features.view_angle_y = 43.0f;
        }
        {
            if( camera_features.view_angle_x > 150.0f || camera_features.view_angle_y > 150.0f ) {
                ILog.push(ILog.GLOBAL_TAG, "camera API reporting stupid view angles, set to sensible defaults", 3);
                // set to typical phone values
                camera_features.view_angle_x = 55.0f;
                camera_features.view_angle_y = 43.0f;
            }
        }

        return camera_features;
    }

    /**
     * @param cameraId which camera to open, counting from 0
     */
    public CameraController1(Context context, int cameraId, ErrorCallback cb) throws Exception {
        super(cameraId);
        ILog.push(ILog.GLOBAL_TAG, "CameraController", 3);
        this.context = context;
        shutterSoundController = new ShutterSoundController(context);
        this.errorCallback = cb;
        try {
            this.camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            throw new Exception();
        }
        if (this.camera == null) {
            throw new Exception();
        }

        try {
            Camera.getCameraInfo(cameraId, this.cameraInfo);
        } catch (RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            release();
            throw new Exception();
        }
        CameraErrorHandler cameraErrorHandler = new CameraErrorHandler();
        this.camera.setErrorCallback(cameraErrorHandler);

    }

    /**
     * Only CAMERA_ERROR_SERVER_DIED is acted on; every other error code is ignored.
     */
    public class CameraErrorHandler implements Camera.ErrorCallback {
        @Override
        public void onError(int error, Camera camera) {
            switch(error) {
                case Camera.CAMERA_ERROR_SERVER_DIED: // mediaserver died, so the camera has to be released
                    CameraController1.this.onError();
            }
        }
    }

    @Override
    public void onError() {
        // The camera is released and nulled before the caller's callback runs, so the callback
        // sees a controller whose camera is already gone.
        Camera camera = this.camera;
        if (camera != null) {
            camera.release();
            this.camera = null;
        }
        ErrorCallback errorCallback = this.errorCallback;
        if (errorCallback != null) {
            errorCallback.onError();
        }
    }

    /**
     * Each call returns a new Parameters object. Changes to it take effect only once it is passed
     * to applyParameters.
     */
    public final Camera.Parameters getCameraParameters() {
        return this.camera.getParameters();
    }

    /**
     * A rejected setParameters is only logged, so callers get no signal. Fields cached before the
     * call, such as zoom or picture size, can then differ from what the camera actually uses.
     */
    public final void applyParameters(Camera.Parameters parameters) {
        try {
            this.camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // just in case something has gone wrong
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }
    }

    @Override
    public boolean setFocusAndMeteringArea(List<CameraController.Area> areas) {
        List<Camera.Area> camera_areas = new ArrayList<>();
        for(CameraController.Area area : areas) {
            camera_areas.add(new Camera.Area(area.rect, area.weight));
        }

        Camera.Parameters parameters = getCameraParameters();
        String focus_mode = parameters.getFocusMode();
        // Focus areas count only if the camera allows at least one focus area and is in auto,
        // macro or one of the continuous modes. In fixed or infinity mode they are skipped.
        boolean focus_areas_supported = parameters.getMaxNumFocusAreas() != 0 && ( focus_mode != null && ( focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_MACRO) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) ) );
        boolean metering_areas_supported = parameters.getMaxNumMeteringAreas() != 0;
        if(focus_areas_supported) {
            parameters.setFocusAreas(camera_areas);
            if(metering_areas_supported) {
                parameters.setMeteringAreas(camera_areas);
            }
            applyParameters(parameters);
            return true;
        }
        else if(metering_areas_supported){
            parameters.setMeteringAreas(camera_areas);
            applyParameters(parameters);
            // still return false, as we only set the metering areas
        }
        // Returns true only when focus areas were set. For example, a fixed-focus camera that
        // supports metering areas gets its metering areas applied and still returns false.
        return false;
    }

    @Override
    public boolean supportsAutoFocus() {
        String focus_mode = getCameraParameters().getFocusMode();
        // Continuous modes are left out here; they are reported by focusIsContinuous instead.
        return focus_mode != null && ( focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_MACRO) );
    }

    @Override
    public boolean focusIsContinuous() {
        String focus_mode = getCameraParameters().getFocusMode();
        return focus_mode != null && ( focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) );
    }

    @Override
    public void setCaptureFollowAutofocusHint(boolean capture_follows_autofocus_hint) {
        // no such functionality available
    }

    @Override
    public void setContinuousFocusMoveCallback(final ContinuousFocusMoveCallback cb) {
        try {
            // A null callback clears any callback registered before.
            if( cb != null ) {
                camera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback() {
                    @Override
                    public void onAutoFocusMoving(boolean start, Camera camera) {
                        cb.onContinuousFocusMove(start);
                    }
                });
            }
            else {
                camera.setAutoFocusMoveCallback(null);
            }
        }
        catch(RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }
    }

    @Override
    public void autoFocus(final AutoFocusCallback cb, boolean capture_follows_autofocus_hint) {
        // Set to true only if camera.autoFocus returns without throwing. Otherwise the caller is
        // told, synchronously, that focusing failed. capture_follows_autofocus_hint is ignored.
        boolean focus_success = false;
        try {
            Camera.AutoFocusCallback camera_cb = new Camera.AutoFocusCallback() {
                public boolean called = false; // only the first result is passed on
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // The flag lets only the first result reach the caller, even if the camera
                    // reports more than once.
                    if(!called) {
                        called = true;
                        cb.onAutoFocus(success);
                    }
                }
            };
            this.camera.autoFocus(camera_cb);

            focus_success = true;
        }
        catch(RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }
        if( !focus_success ) {
            cb.onAutoFocus(false);
        }
    }

    @Override
    public void cancelAutoFocus() {
        try {
            this.camera.cancelAutoFocus();
        }
        catch(RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) throws Exception {
        ILog.push(ILog.GLOBAL_TAG, "setPreviewTexture", 3);
        try {
            this.camera.setPreviewTexture(texture);
        }
        catch(IOException e) {
            e.printStackTrace();
            // The IOException is rethrown as a plain Exception, so callers learn only that setting
            // the preview surface failed.
            throw new Exception();
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
        try {
            this.camera.setPreviewDisplay(holder);
        }
        catch(IOException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            throw new Exception();
        }
    }

    @Override
    public void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setPreviewSize(width, height);
        applyParameters(parameters);
    }

    @Override
    public void startPreview()  throws Exception {
        ILog.push(ILog.GLOBAL_TAG, "startPreview", 3);
        try {
            this.camera.startPreview();
        }
        catch(RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            throw new Exception();
        }
    }

    @Override
    public void stopPreview() {
        // Unlike the other camera calls here, a RuntimeException from stopPreview is not caught.
        this.camera.stopPreview();
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        // Example (back camera): sensor orientation 90 with degrees 270 gives (90 - 270 + 360) % 360 = 180. The
        // +360 keeps the result non-negative, because Java's % keeps the sign of the left operand.
        int result;
        if (this.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // front camera preview is mirrored, so compensate for the mirror
            result = (this.cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (this.cameraInfo.orientation - degrees + 360) % 360;
        }
        this.camera.setDisplayOrientation(result);
        // Cached for getDisplayOrientation, which never asks the camera.
        this.displayOrientation = result;
    }

    @Override
    public int getDisplayOrientation() {
        return this.displayOrientation;
    }

    @Override
    public int getCameraOrientation() {
        return this.cameraInfo.orientation;
    }

    @Override
    public boolean isFrontFacing() {
        return this.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Must only be called while the camera is open, because camera is dereferenced before it is
     * nulled.
     */
    @Override
    public void release() {
        this.camera.release();
        this.camera = null;
    }

    @Override
    public Size getPictureSize() {
        // Returns the cached values from setPictureSize, which may differ from the camera's size
        // if the camera rejected them.
        return new Size(this.pictureWidth, this.pictureHeight);
    }

    @Override
    public void setPictureSize(int width, int height) {
        Camera.Parameters parameters = getCameraParameters();
        this.pictureWidth = width;
        this.pictureHeight = height;
        parameters.setPictureSize(width, height);
        applyParameters(parameters);
    }

    @Override
    public void setJpegQuality(int quality) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setJpegQuality(quality);
        applyParameters(parameters);
    }

    @Override
    public int getRotation() {
        return this.rotation;
    }

    @Override
    public void setRotation(int rotation)
    {
        // The cached rotation is what takePicture hands to the picture callback along with the
        // JPEG data.
        this.rotation = rotation;

        Camera.Parameters parameters = getCameraParameters();
        parameters.setRotation(rotation);
        applyParameters(parameters);
    }

    @Override
    public void setZoom(int value) {
        Camera.Parameters parameters = getCameraParameters();
        this.zoom = value;
        parameters.setZoom(value);
        applyParameters(parameters);
    }

    @Override
    public int getZoom() {
        return this.zoom;
    }

    @Override
    public String getFlashValue() {
        // An unmapped or absent flash mode yields an empty string.
        return toFlashValue(getCameraParameters().getFlashMode());
    }

    @Override
    public void setFlashValue(String flash_value) {
        Camera.Parameters parameters = getCameraParameters();
        // A null flash mode means the camera has no flash to control, so nothing is changed.
        if( parameters.getFlashMode() == null ) {
            return;
        }
        String flash_mode = toFlashMode(flash_value);
        if( flash_mode.length() > 0 ) {
            // Skipping an unchanged mode avoids a needless setParameters round trip.
            if( !flash_mode.equals( parameters.getFlashMode() ) ) // if already this flash mode, no need to set it
            {
                parameters.setFlashMode(flash_mode);
                applyParameters(parameters);
            }
        }
    }

    @Override
    public String getFocusValue() {
        getCameraParameters();
        // Returns "focus_mode_auto" whatever focus mode the camera is in.
        return "focus_mode_auto";
    }

    @Override
    public void setFocusValue(String focus_value) {
        Camera.Parameters parameters = getCameraParameters();
        switch(focus_value) {
            // "focus_mode_locked" and "focus_mode_auto" both map to FOCUS_MODE_AUTO. Any other
            // value leaves the focus mode unchanged, but the parameters are still applied.
            case "focus_mode_locked":
            case "focus_mode_auto":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                break;
        }

        applyParameters(parameters);
    }

    @Override
    public float getFocusDistance() {
        // Manual focus distance is not supported: the distance reads as 0 and setting it reports
        // false.
        return 0;
    }

    @Override
    public boolean setFocusDistance(float focus_distance) {
        return false;
    }

    public final void takePictureInternal(final PictureCallback picture, final ErrorCallback error) {
        ILog.push(ILog.GLOBAL_TAG, "takePictureNow", 3);
        // The Camera delivers JPEG bytes to this wrapper. It passes them on with the cached
        // rotation, then signals completion, then plays this class's shutter sound if the sound
        // setting is non-zero. A null picture callback requests no JPEG data.
        final Camera.PictureCallback camera_picture = (picture == null) ? null : new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                picture.onPictureTaken(data, getRotation());
                picture.onCompleted();

                int shutterSound = Util.getShutterSound(context);
                if (shutterSound != 0) {
                    shutterSoundController.playSound();
                }
            }
        };

        if( picture != null ) {
            // onStarted fires before the capture request, even if that request then throws.
            picture.onStarted();
        }
        try {
            int shutterSound = Util.getShutterSound(context);
            // A setting of 0 passes the no-op SilentShutterCallback; any other value passes no
            // shutter callback.
            if (shutterSound == 0) {
                Camera.ShutterCallback shutterCallback = new SilentShutterCallback();
                this.camera.takePicture(shutterCallback, null, camera_picture);
            } else {
                this.camera.takePicture(null, null, camera_picture);
            }
        }
        catch(RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            // error must be non-null whenever takePicture can throw.
            error.onError();
        }
    }

    @Override
    public void takePicture(final PictureCallback picture, final ErrorCallback error) {
        ILog.push(ILog.GLOBAL_TAG, "takePicture", 3);
        takePictureInternal(picture, error);
    }

    @Override
    public void clearFocusAndMetering() {
        Camera.Parameters parameters = getCameraParameters();
        boolean update_parameters = false;
        // Areas are reset with null only where the camera supports them, and parameters are
        // applied only if at least one kind was reset.
        if( parameters.getMaxNumFocusAreas() > 0 ) {
            parameters.setFocusAreas(null);
            update_parameters = true;
        }
        if( parameters.getMaxNumMeteringAreas() > 0 ) {
            parameters.setMeteringAreas(null);
            update_parameters = true;
        }
        if( update_parameters ) {
            applyParameters(parameters);
        }
    }

    /**
     * Its onShutter does nothing; it is passed to takePicture when the shutter-sound setting is 0.
     */
    public static class SilentShutterCallback implements Camera.ShutterCallback {
        @Override
        public void onShutter() {

        }
    };

    @Override
    public void enableShutterSound(boolean enabled) {
        // The boolean returned by Camera.enableShutterSound is ignored, and exceptions are not
        // caught here.
        this.camera.enableShutterSound(enabled);
    }
}
