/*
 * Answers camera count and facing queries through the camera2 CameraManager, treating the int
 * camera id as a position in getCameraIdList. Any Throwable is logged and turned into a fallback:
 * 0 cameras, or not front-facing.
 */
package com.lansabex.emm.securecamera_v2.CameraController;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.lansabex.emm.securecamera_v2.Log.ILog;

/** Provides support using the Camera 2 API
 *  android.hardware.camera2.*.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraControllerManager2 extends CameraControllerManager {
    /**
     * Used to look up the camera system service on every query; nothing is cached between calls.
     */
    public final Context context;

    public CameraControllerManager2(Context context) {
        this.context = context;
    }

    @Override
    public int getNumberOfCameras() {
        CameraManager manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

        int n_cameras = 0;
        try {
            // A failing id-list query leaves the count at 0.
            n_cameras = manager.getCameraIdList().length;
        } catch(Throwable e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }
        return n_cameras;
    }

    @Override
    public boolean isFrontFacing(int cameraId) {
        CameraManager manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // An id beyond the list's length throws an index exception, which is caught below and
            // yields false.
            String cameraIdS = manager.getCameraIdList()[cameraId];
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdS);
            // LENS_FACING is unboxed here, so a null value throws and is also caught below.
            // External lenses fall through to false.
            int camera_api = characteristics.get(CameraCharacteristics.LENS_FACING);
            if( camera_api == CameraCharacteristics.LENS_FACING_FRONT ) {
                return true;
            }
            else if( camera_api == CameraCharacteristics.LENS_FACING_BACK ) {
                return false;
            }
            else {
                return false; // just return a default
            }
        }
        catch(Throwable  e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }
        // just return a default
        return false;
    }
}
