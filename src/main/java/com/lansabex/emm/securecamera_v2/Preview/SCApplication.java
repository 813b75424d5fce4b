/*
 * The preview calls back through this interface. The getters supply saved preferences for camera
 * id, resolution and zoom, the setters store the values the preview settles on, and the remaining
 * methods report camera open, close, capture and drawing events.
 */
package com.lansabex.emm.securecamera_v2.Preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.Date;

/**
 * What SCPreview asks of the app: its settings and the callbacks of the camera's life.
 */
public interface SCApplication {

    void cameraClosed();
    void cameraInOperation(boolean inOperation);
    void cameraSetup();
    int getCameraIdPref();
    /**
     * A null pair means no saved resolution; SCPreview then picks the size whose area is nearest
     * the default.
     */
    Pair<Integer, Integer> getCameraResolutionPref();
    Context getContext();
    int getZoomPref();
    void multitouchZoom(int new_zoom);
    void onCaptureStarted();
    void onContinuousFocusMove(boolean start);
    void onDrawPreview(Canvas canvas);
    void onPictureCompleted();
    boolean onPictureTaken(byte[] data, Date date, int rotation);
    void setCameraIdPref(int cameraId);
    void setCameraResolutionPref(int width, int height);
    void setZoomPref(int zoom);
    void touchEvent(MotionEvent event);
}
