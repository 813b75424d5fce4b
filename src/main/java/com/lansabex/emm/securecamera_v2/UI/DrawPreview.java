/*
 * Holds overlay state that camera callbacks set and that onDrawPreview reads on each canvas
 * redraw. The capture start time drives the flash, and the continuous-focus flag draws the focus
 * square only while no capture is in operation.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lansabex.emm.securecamera_v2.MainActivity;
import com.lansabex.emm.securecamera_v2.SCApplicationInterface;
import com.lansabex.emm.securecamera_v2.common.SCDefine;

/**
 * Draws over the camera preview: a short white flash when a capture starts and a focus square
 * while continuous focus is moving.
 */
public class DrawPreview {
    public final MainActivity activity;
    public final Paint paint = new Paint();

    public boolean inOperation = false;
    public boolean continuousFocusMoving = false;
    /**
     * -1 means no capture to flash; onDestroy resets it.
     */
    public long captureStartedTime = -1;

    public DrawPreview(MainActivity activity, SCApplicationInterface applicationInterface) {
        this.activity = activity;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void onDestroy() {
        clearContinuousFocusMove();
        captureStartedTime = -1;
    }

    public void clearContinuousFocusMove() {
        continuousFocusMoving = false;
    }

    public void cameraInOperation(boolean inOperation) {
        this.inOperation = inOperation;
    }

    public void onCaptureStarted() {
        captureStartedTime = System.currentTimeMillis();
    }

    public void onContinuousFocusMove(boolean start) {
        continuousFocusMoving = start;
    }

    public void onDrawPreview(Canvas canvas) {
        // The flash is drawn at half opacity only on redraws within 150 ms of the capture start.
        if (captureStartedTime != -1 && System.currentTimeMillis() - captureStartedTime < 150) {
            canvas.drawColor(Color.argb(128, 255, 255, 255));
        }
        if (continuousFocusMoving && !inOperation) {
            float density = activity.getResources().getDisplayMetrics().density;
            // Half of the square's side, so the square is the focus range times the density,
            // halved.
            float half = SCDefine.foucsrange * density / 4;
            paint.setStrokeWidth(2 * density);
            float cx = canvas.getWidth() / 2f;
            float cy = canvas.getHeight() / 2f;
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
        }
    }
}
