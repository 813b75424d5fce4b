package com.lansabex.emm.securecamera_v2.CameraController;

/** Common base class that abstracts out access to the device's camera hardware.
 */
public abstract class CameraControllerManager {

    /**
     * cameraId counts from 0 up to getNumberOfCameras() - 1.
     */
    public abstract int getNumberOfCameras();

    public abstract boolean isFrontFacing(int cameraId);
}
