package com.lansabex.emm.securecamera_v2.CameraController;

import android.hardware.Camera;

import com.lansabex.emm.securecamera_v2.Log.ILog;

/** Provides support using the Camera API android.hardware.Camera.
 */
@SuppressWarnings("deprecation")
public class CameraControllerManager1 extends CameraControllerManager {

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean isFrontFacing(int cameraId) {
        // getCameraInfo throws RuntimeException when the id or the camera service fails. That case
        // is logged and reported as not front-facing.
        try {
            Camera.CameraInfo camera_info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, camera_info);
            return camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (RuntimeException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            // just in case Android throws this for some reason, return a default.
            return false;
        }
    }
}
