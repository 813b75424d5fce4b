/*
 * Connects the camera preview layer to the main activity. It keeps camera id, zoom and focus
 * distance across recreation through the saved-state Bundle, forwards preview and capture
 * callbacks to DrawPreview, and saves taken pictures through the shared SCImage. Its static
 * trigger methods run a background loop that reports app started or finished to the EMM agent
 * about once a second. stopTrigger ends any running loop by raising a generation number and sends
 * one final finished notice on a new thread. scImage and the trigger fields are static, so every
 * instance and thread shares them.
 */
package com.lansabex.emm.securecamera_v2;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.app.AppManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.Preview.SCApplication;
import com.lansabex.emm.securecamera_v2.UI.DrawPreview;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.SCImage;
import com.lansabex.emm.securecamera_v2.common.Util;

import java.util.Date;

public class SCApplicationInterface implements SCApplication {

	public final MainActivity activity;

	public final DrawPreview drawPreview;

	/**
	 * Replaced by each constructor call, so savelocal and getScImage use the image saver of the
	 * most recent instance.
	 */
	public static SCImage scImage;

	public static Runnable triggerRunnable;

	/**
	 * Set by stopTrigger and cleared by startTrigger and restartTrigger; volatile so the loop
	 * thread sees each change.
	 */
	public static volatile boolean triggerStopped;

	/**
	 * Raised by stopTrigger. A loop keeps running only while this equals the value it captured
	 * when it started.
	 */
	private static volatile int triggerGeneration;

	public int cameraId = 0;
	public int zoomFactor = 0;
	public float focusDistance = 0.0f;

	public static boolean isTriggerStopped() {
		return triggerStopped;
	}
	public SCImage getScImage() {
		return scImage;
	}

	public SCApplicationInterface(MainActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		drawPreview = new DrawPreview(activity, this);
		scImage = new SCImage(activity);
		scImage.start();

		if (savedInstanceState != null) {
			// These keys must match the ones written by saveState; a missing key falls back to 0.
			cameraId = savedInstanceState.getInt("cameraId", 0);
			zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
			focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
		}
	}

	public final boolean isImageCaptureIntent() {
		final String action = activity.getIntent().getAction();
		return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_IMAGE_CAPTURE_SECURE.equals(action);
	}

	/**
	 * Clearing the flag does not revive a loop that stopTrigger has already ended, because that
	 * loop's generation no longer matches. Example: a loop starts at generation 0 and stop raises
	 * the counter to 1. Restart then clears the flag, but the old loop still exits because 0 != 1.
	 */
	public static void restartTrigger() {
		triggerStopped = false;
	}

	public static void savelocal(byte[] jpeg) {
		if (jpeg != null) {
			scImage.saveBitmap(null, jpeg,0);
		}
	}
	public static void startTrigger() {
		ILog.push(ILog.GLOBAL_TAG, "startTriggerTimer",Log.DEBUG);
		triggerStopped = false;
		// Captured before the thread starts so that a later stopTrigger, which raises the counter,
		// ends this loop even if a newer startTrigger has cleared triggerStopped.
		final int generation = triggerGeneration;
		// keeps reporting the app state to the EMM agent until stopTrigger() is called
		triggerRunnable = new Runnable() {
			@Override
			public void run() {
				while (!isTriggerStopped() && generation == triggerGeneration) {
					try {
						// Checked on each pass, so changing isAppLiveStatus switches between
						// started and finished notices without restarting the loop.
						if (SCDefine.isAppLiveStatus == true) {
							ILog.push(ILog.GLOBAL_TAG, "notifyAppStarted",Log.DEBUG);
							BindManager.obtainManager().getAppManager().notifyAppStarted(3000);
							ILog.push(ILog.GLOBAL_TAG, "notifyAppStarted1",Log.DEBUG);
						} else {
							ILog.push(ILog.GLOBAL_TAG, "notifyAppFinished",Log.DEBUG);
							BindManager.obtainManager().getAppManager().notifyAppFinished();
							ILog.push(ILog.GLOBAL_TAG, "notifyAppFinished1",Log.DEBUG);
						}

						// Paces the reports to roughly one per second.
						SystemClock.sleep(1000);
					} catch (EMMAgentLibException e) {
						ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
					} catch (Exception e) {
						ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
					}
				}
			}
		};
		new Thread(triggerRunnable).start();

	}

	public static void stopTrigger() {
		triggerStopped = true;
		triggerGeneration++;
		if (triggerRunnable != null) {
			triggerRunnable = null;
		}
		// This one-shot task runs separately from the loop, which may still be sleeping; it sends
		// a single finished notice and ends.
		triggerRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					ILog.push(ILog.GLOBAL_TAG, "notifyAppFinished2",Log.DEBUG);
					AppManager appManager = BindManager.obtainManager().getAppManager();
					if (appManager != null) appManager.notifyAppFinished();
					ILog.push(ILog.GLOBAL_TAG, "notifyAppFinished2-1",Log.DEBUG);
					SystemClock.sleep(1000);
				} catch (EMMAgentLibException e) {
					ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
				} catch (Exception e) {
					ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
				}
			}
		};
		new Thread(triggerRunnable) {
		}.start();
	}

	public void releaseResources() {
		if (drawPreview != null) {
			drawPreview.onDestroy();
		}


    	if (scImage != null) {
    		scImage.onDestroy();
		}

    	// Only drops the reference; a running loop ends only through stopTrigger.
    	triggerRunnable = null;
	}


	public void saveState(Bundle state) {
		state.putInt("cameraId", cameraId);
		state.putInt("zoom_factor", zoomFactor);
		state.putFloat("focus_distance", focusDistance);
	}

	public final boolean saveImage(final byte[] jpeg, int orientation) {
		ILog.push(ILog.GLOBAL_TAG, "saveImage",Log.DEBUG);
		// Passes true for a normal launch and false when the activity was started by an image
		// capture intent.
		return scImage.saveImageJpeg(invert(isImageCaptureIntent()), jpeg, orientation);
	}

	public final boolean invert(boolean flag) {
		return flag == false;
	}

	@Override
	public void cameraClosed() {
		drawPreview.clearContinuousFocusMove();
	}

	@Override
	public void cameraInOperation(boolean inOperation) {
		drawPreview.cameraInOperation(inOperation);
	}

	@Override
	public void cameraSetup() {
		activity.setupZoomControls();
		drawPreview.clearContinuousFocusMove();
	}

	@Override
	public int getCameraIdPref() {
		return cameraId;
	}

	@Override
	public Pair<Integer, Integer> getCameraResolutionPref() {
		// Expects width and height separated by one space, so "1920 1080" gives (1920, 1080). An
		// empty value, a missing space or a non-numeric part returns null.
		final String resolution = Util.getResolution(getContext());
		if (resolution.length() > 0) {
			final int index = resolution.indexOf(' ');
			if (index != -1) {
				try {
					final int width = Integer.parseInt(resolution.substring(0, index));
					final int height = Integer.parseInt(resolution.substring(index + 1));
					return new Pair<>(width, height);
				} catch (final NumberFormatException exception) {
					ILog.push(ILog.GLOBAL_TAG, exception.toString(),Log.WARN);
				}
			}
		}
		return null;
	}

	@Override
	public Context getContext() {
		return activity;
	}

	@Override
	public int getZoomPref() {
		return zoomFactor;
	}

	@Override
	public void multitouchZoom(int new_zoom) {
		activity.getMainUI().setSeekbarZoom(new_zoom);
	}

	@Override
	public void onCaptureStarted() {
		drawPreview.onCaptureStarted();
	}

	@Override
	public void onContinuousFocusMove(boolean start) {
		drawPreview.onContinuousFocusMove(start);
	}

	@Override
	public void onDrawPreview(Canvas canvas) {
		drawPreview.onDrawPreview(canvas);
	}

	@Override
	public void onPictureCompleted() {
		drawPreview.cameraInOperation(false);
	}

	@Override
	public boolean onPictureTaken(byte[] data, Date date, int rotation) {
		ILog.push(ILog.GLOBAL_TAG, "onPictureTaken",Log.DEBUG);
		saveImage(data, rotation);
		cameraInOperation(false);
		// Reports success whatever saveImage returned.
		return true;
    }

	@Override
	public void setCameraIdPref(int cameraId) {
		this.cameraId = cameraId;
	}

	@Override
	public void setCameraResolutionPref(int width, int height) {
		Util.setResolution(getContext(), width, height);
	}

	@Override
	public void setZoomPref(int zoom) {
		this.zoomFactor = zoom;
	}

	/**
	 * Touch events are not used here.
	 */
	@Override
	public void touchEvent(MotionEvent event) {
	}
}
