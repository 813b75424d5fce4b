/*
 * Contract for a preview view: bind camera output, apply a transform, expose the View, and receive
 * pause and resume.
 */
package com.lansabex.emm.securecamera_v2.Preview;

import android.graphics.Matrix;
import android.view.View;

import com.lansabex.emm.securecamera_v2.CameraController.CameraController;

public interface SCSurface {

    void setPreviewDisplay(CameraController cameraController);
    void setTransform(Matrix matrix);
    View getView();
    void onPause();
    void onResume();
}
