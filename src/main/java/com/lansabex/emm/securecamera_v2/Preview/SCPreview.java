/*
 * Two event streams arrive in either order: the activity's resume and pause, and the texture
 * surface becoming available or destroyed. openCamera runs only while not paused and with no
 * controller, and the preview starts only once both a controller and a surface exist. After
 * opening, setupCamera copies the camera's features into the zoom fields, picks picture and
 * preview sizes, focus mode and display orientation, and restores the saved zoom. A capture runs
 * through takePicturePressed, guarded by isTakingPhoto, and restarts the preview when the
 * controller reports completion; pinch gestures reach scaleZoom through the ScaleGestureDetector.
 */
package com.lansabex.emm.securecamera_v2.Preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lansabex.emm.securecamera_v2.CameraController.CameraController;
import com.lansabex.emm.securecamera_v2.CameraController.CameraController1;
import com.lansabex.emm.securecamera_v2.CameraController.CameraControllerManager;
import com.lansabex.emm.securecamera_v2.CameraController.CameraControllerManager1;
import com.lansabex.emm.securecamera_v2.CameraController.CameraControllerManager2;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;

import java.util.Date;
import java.util.List;

/**
 * Owns the camera: opens it when resumed, starts the preview once the texture is available,
 * zooms, takes the picture and tells the SCApplication each step.
 */
public class SCPreview implements TextureView.SurfaceTextureListener
{
	private final SCApplication applicationInterface;
	private final SCSurface cameraSurface;
	private final SCCanvasView canvasView;
	private final CameraControllerManager cameraControllerManager;
	private final ScaleGestureDetector scaleGestureDetector;

	/**
	 * Null while the camera is closed; set by openCamera and cleared by closeCamera or by the open
	 * error callback.
	 */
	private CameraController cameraController;
	/**
	 * Starts true, so nothing opens the camera before the first onResume.
	 */
	private boolean isPaused = true;
	/**
	 * Set by the texture callbacks; startCameraPreview runs only while this is true.
	 */
	private boolean hasSurface;
	/**
	 * Decides whether closeCamera must call stopPreview and whether a surface or completion
	 * callback must restart the preview.
	 */
	private boolean isPreviewStarted;
	/**
	 * Blocks a second capture until onCompleted or the capture's error callback clears it.
	 */
	private boolean isTakingPhoto;
	private boolean supportsZoom;
	private int maxZoom;
	/**
	 * Copied from the features in setupCamera; the entries are hundredths per zoom level.
	 */
	private List<Integer> zoomRatios;
	/**
	 * Device orientation snapped to 0, 90, 180 or 270, kept for the JPEG rotation.
	 */
	private int currentOrientation;

	public SCPreview(SCApplication applicationInterface, ViewGroup parent)
	{
		this.applicationInterface = applicationInterface;
		Context context = applicationInterface.getContext();
		// SCDefine.isSupportCamera2 only picks the manager used to count cameras; openCamera
		// always builds a CameraController1.
		this.cameraControllerManager = SCDefine.isSupportCamera2 ? new CameraControllerManager2(context) : new CameraControllerManager1();
		// The texture view is added before the canvas view, so the overlay is drawn above the
		// preview.
		this.cameraSurface = new SCTextureView(context, this);
		this.canvasView = new SCCanvasView(context, this);
		parent.addView(cameraSurface.getView());
		parent.addView(canvasView);
		this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				// getScaleFactor is relative to the previous scale event, so each step of a pinch
				// zooms a little further from the level the last step set.
				scaleZoom(detector.getScaleFactor());
				return true;
			}
		});
	}

	public CameraController getCameraController()
	{
		return cameraController;
	}

	public boolean isTakingPhoto()
	{
		return isTakingPhoto;
	}

	public boolean supportsZoom()
	{
		return supportsZoom;
	}

	public int getMaxZoom()
	{
		return maxZoom;
	}

	/**
	 * Zoom ratio of a zoom level (1.0 when unknown), for the zoom label.
	 */
	public float getZoomRatio(int zoom)
	{
		// No ratio list or a level out of range gives 1.0; otherwise, say, an entry of 250 reads
		// as 2.5.
		if (zoomRatios == null || zoom < 0 || zoom >= zoomRatios.size())
			return 1.0f;
		return zoomRatios.get(zoom) / 100.0f;
	}

	public void zoomTo(int zoom)
	{
		if (cameraController == null || !supportsZoom)
			return;
		// Clamps into 0..maxZoom, for example a saved 40 with maxZoom 30 becomes 30, and the
		// clamped level is what gets saved.
		zoom = Math.max(0, Math.min(zoom, maxZoom));
		cameraController.setZoom(zoom);
		applicationInterface.setZoomPref(zoom);
	}

	/**
	 * Device orientation in degrees from an OrientationEventListener, used for the JPEG rotation.
	 */
	public void onOrientationChanged(int orientation)
	{
		// ORIENTATION_UNKNOWN comes when the device lies flat; the last known orientation is kept.
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
			return;
		// Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90, and 350 gives
		// (395/90*90)%360 = 0.
		currentOrientation = ((orientation + 45) / 90 * 90) % 360;
	}

	public void onResume()
	{
		ILog.push(ILog.GLOBAL_TAG, "SCPreview onResume", Log.DEBUG);
		// Cleared before openCamera, which refuses to run while paused.
		isPaused = false;
		cameraSurface.onResume();
		openCamera();
	}

	public void onPause()
	{
		ILog.push(ILog.GLOBAL_TAG, "SCPreview onPause", Log.DEBUG);
		isPaused = true;
		cameraSurface.onPause();
		// The camera is released on every pause and opened from scratch on resume.
		closeCamera();
	}

	private void openCamera()
	{
		// Makes repeated calls from onResume and onSurfaceTextureAvailable do nothing once a
		// camera is open.
		if (cameraController != null || isPaused)
			return;
		int cameraCount = cameraControllerManager.getNumberOfCameras();
		if (cameraCount == 0) {
			ILog.push(ILog.GLOBAL_TAG, "no camera", Log.WARN);
			return;
		}
		int cameraId = applicationInterface.getCameraIdPref();
		// A saved id outside 0..cameraCount-1, for example 1 on a one-camera device, falls back to
		// 0, and the fallback is saved.
		if (cameraId < 0 || cameraId >= cameraCount) {
			cameraId = 0;
			applicationInterface.setCameraIdPref(cameraId);
		}
		try {
			cameraController = new CameraController1(applicationInterface.getContext(), cameraId, new CameraController.ErrorCallback()
			{
				@Override
				public void onError()
				{
					// the controller has released the camera already
					ILog.push(ILog.GLOBAL_TAG, "camera error", Log.WARN);
					// Clearing the state lets the next onResume or surface callback open a new
					// controller.
					cameraController = null;
					isPreviewStarted = false;
					isTakingPhoto = false;
					applicationInterface.cameraClosed();
				}
			});
		} catch (Exception e) {
			ILog.push(ILog.GLOBAL_TAG, "failed to open camera " + e, Log.WARN);
			// A failed open leaves the controller null, so a later resume or surface event tries
			// again.
			cameraController = null;
			return;
		}
		setupCamera();
	}

	private void setupCamera()
	{
		// Features are read once per open, so the zoom fields stay valid until the next open.
		CameraController.CameraFeatures features = cameraController.getCameraFeatures();
		supportsZoom = features.is_zoom_supported;
		maxZoom = features.max_zoom;
		zoomRatios = features.zoom_ratios;

		// With no picture sizes reported, neither picture nor preview size is set and the camera
		// keeps its own; the chosen size is saved back even when it came from the preference.
		CameraController.Size pictureSize = choosePictureSize(features.picture_sizes);
		if (pictureSize != null) {
			cameraController.setPictureSize(pictureSize.width, pictureSize.height);
			applicationInterface.setCameraResolutionPref(pictureSize.width, pictureSize.height);
			CameraController.Size previewSize = choosePreviewSize(features.preview_sizes, pictureSize);
			if (previewSize != null)
				cameraController.setPreviewSize(previewSize.width, previewSize.height);
		}
		// Auto focus is requested only when listed; otherwise the camera's default focus mode
		// stays.
		if (features.supported_focus_values.contains("focus_mode_auto"))
			cameraController.setFocusValue("focus_mode_auto");
		if (cameraController.focusIsContinuous()) {
			cameraController.setContinuousFocusMoveCallback(new CameraController.ContinuousFocusMoveCallback()
			{
				@Override
				public void onContinuousFocusMove(boolean start)
				{
					applicationInterface.onContinuousFocusMove(start);
				}
			});
		}
		cameraController.setDisplayOrientation(getDisplayDegrees());
		// Goes through zoomTo, so the saved zoom is clamped and the clamped level stored.
		if (supportsZoom)
			zoomTo(applicationInterface.getZoomPref());

		// Without a surface yet, onSurfaceTextureAvailable starts the preview later.
		if (hasSurface)
			startCameraPreview();
		// Called after any preview start, so the app is told once the camera is configured.
		applicationInterface.cameraSetup();
	}

	/**
	 * The saved resolution when the camera offers it, else the size nearest to
	 * SCDefine.IMAGE_WIDTH x IMAGE_HEIGHT.
	 */
	private CameraController.Size choosePictureSize(List<CameraController.Size> sizes)
	{
		if (sizes == null || sizes.isEmpty())
			return null;
		Pair<Integer, Integer> saved = applicationInterface.getCameraResolutionPref();
		CameraController.Size best = null;
		long bestDiff = Long.MAX_VALUE;
		for (CameraController.Size size : sizes) {
			// A size equal to the saved pair wins at once, even when an earlier size was nearer
			// the default.
			if (saved != null && size.width == saved.first && size.height == saved.second)
				return size;
			// Sizes are compared by area alone, computed in long, so 4000x3000 and 3000x4000 tie;
			// because the test is strict, the first of equal sizes is kept.
			long diff = Math.abs((long) size.width * size.height - (long) SCDefine.IMAGE_WIDTH * SCDefine.IMAGE_HEIGHT);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	/**
	 * The largest size within SCDefine.MAX_PREVIEW_WIDTH x MAX_PREVIEW_HEIGHT, preferring the
	 * picture's aspect ratio.
	 */
	private CameraController.Size choosePreviewSize(List<CameraController.Size> sizes, CameraController.Size pictureSize)
	{
		if (sizes == null)
			return null;
		// For example, 4000x3000 gives 1.333.
		double ratio = (double) pictureSize.width / pictureSize.height;
		CameraController.Size best = null;
		boolean bestMatches = false;
		for (CameraController.Size size : sizes) {
			// Sizes beyond either bound are skipped; if all are, null comes back and no preview
			// size is set.
			if (size.width > SCDefine.MAX_PREVIEW_WIDTH || size.height > SCDefine.MAX_PREVIEW_HEIGHT)
				continue;
			// 1920x1080 (1.778) matches a 16:9 picture but not a 4:3 one (1.333).
			boolean matches = Math.abs((double) size.width / size.height - ratio) < 0.05;
			// A matching size beats any non-matching one, and among sizes of equal match the
			// larger area wins: 1280x720 replaces a matching 640x360, but a non-matching 1440x1080
			// cannot replace it.
			if (best == null || (matches && !bestMatches) || (matches == bestMatches && size.width * size.height > best.width * best.height)) {
				best = size;
				bestMatches = matches;
			}
		}
		return best;
	}

	/**
	 * Converts the display's Surface.ROTATION_* constant into degrees for setDisplayOrientation.
	 */
	private int getDisplayDegrees()
	{
		WindowManager windowManager = (WindowManager) applicationInterface.getContext().getSystemService(Context.WINDOW_SERVICE);
		switch (windowManager.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				return 0;
		}
	}

	private void startCameraPreview()
	{
		// The surface is attached before startPreview.
		cameraSurface.setPreviewDisplay(cameraController);
		try {
			cameraController.startPreview();
			isPreviewStarted = true;
			// one redraw loop at a time
			canvasView.stopRedraw();
			canvasView.redraw();
		} catch (Exception e) {
			ILog.push(ILog.GLOBAL_TAG, "failed to start preview " + e, Log.WARN);
		}
	}

	public void closeCamera()
	{
		ILog.push(ILog.GLOBAL_TAG, "closeCamera", Log.DEBUG);
		// Runs even with no camera open, so the overlay stops redrawing on every close.
		canvasView.stopRedraw();
		if (cameraController == null)
			return;
		if (isPreviewStarted) {
			cameraController.stopPreview();
			isPreviewStarted = false;
		}
		cameraController.release();
		cameraController = null;
		isTakingPhoto = false;
		// Reported only when a controller was released; the early return above skips it.
		applicationInterface.cameraClosed();
	}

	/**
	 * JPEG rotation from the sensor orientation and the device orientation.
	 */
	private int getImageRotation()
	{
		// A back sensor at 90 with the device at 270 gives (90+270)%360 = 0; a front sensor at 270
		// with the device at 90 gives (270-90+360)%360 = 180.
		int cameraOrientation = cameraController.getCameraOrientation();
		if (cameraController.isFrontFacing())
			return (cameraOrientation - currentOrientation + 360) % 360;
		return (cameraOrientation + currentOrientation) % 360;
	}

	public void takePicturePressed()
	{
		// Needs an open camera with a running preview.
		if (cameraController == null || !isPreviewStarted) {
			ILog.push(ILog.GLOBAL_TAG, "camera not ready", Log.WARN);
			return;
		}
		// A second press during a capture is ignored.
		if (isTakingPhoto)
			return;
		isTakingPhoto = true;
		applicationInterface.cameraInOperation(true);
		// Set per shot, so it follows the latest device orientation.
		cameraController.setRotation(getImageRotation());
		cameraController.takePicture(new CameraController.PictureCallback()
		{
			@Override
			public void onStarted()
			{
				applicationInterface.onCaptureStarted();
			}

			@Override
			public void onPictureTaken(byte[] data, int rotation)
			{
				// The capture date is taken when the bytes arrive, not when the button was
				// pressed.
				applicationInterface.onPictureTaken(data, new Date(), rotation);
			}

			@Override
			public void onCompleted()
			{
				isTakingPhoto = false;
				applicationInterface.onPictureCompleted();
				// the camera stops its preview for the capture
				isPreviewStarted = false;
				// If the camera closed or the surface went away during the capture, the next open
				// or surface callback starts the preview instead.
				if (cameraController != null && hasSurface)
					startCameraPreview();
			}
		}, new CameraController.ErrorCallback()
		{
			@Override
			public void onError()
			{
				ILog.push(ILog.GLOBAL_TAG, "takePicture failed", Log.WARN);
				// Only the flag and the in-operation state are reset; the preview is not restarted
				// here.
				isTakingPhoto = false;
				applicationInterface.cameraInOperation(false);
			}
		});
	}

	/**
	 * Pinch zoom: the zoom level whose ratio is nearest to the current ratio times the scale.
	 */
	private void scaleZoom(float scaleFactor)
	{
		// zoomRatios is needed to compare levels by ratio.
		if (cameraController == null || !supportsZoom || zoomRatios == null)
			return;
		int zoom = cameraController.getZoom();
		// Target in hundredths: with ratios 100, 150, 200, 250, level 2 and a scale of 1.2, the
		// target is 240.
		float target = zoomRatios.get(zoom) * scaleFactor;
		int newZoom = zoom;
		// Searches levels up to maxZoom and the list size; 250 is 10 from 240 against 40 for 200,
		// so level 3 is chosen, and with the strict test ties keep the level found first.
		for (int i = 0; i <= maxZoom && i < zoomRatios.size(); i++) {
			if (Math.abs(zoomRatios.get(i) - target) < Math.abs(zoomRatios.get(newZoom) - target))
				newZoom = i;
		}
		// Nothing is applied or reported unless the level changes, so a slight pinch leaves the
		// zoom as it is.
		if (newZoom != zoom) {
			zoomTo(newZoom);
			// Reported after zoomTo has set and saved the clamped level.
			applicationInterface.multitouchZoom(newZoom);
		}
	}

	public boolean touchEvent(MotionEvent event)
	{
		// Every touch reaches the scale detector first, then the app, and returning true consumes
		// it.
		scaleGestureDetector.onTouchEvent(event);
		applicationInterface.touchEvent(event);
		return true;
	}

	public void draw(Canvas canvas)
	{
		applicationInterface.onDrawPreview(canvas);
	}

	/**
	 * The measure specs pass through unchanged, so the views take whatever size the layout offers.
	 */
	public void getMeasureSpec(int[] spec, int widthSpec, int heightSpec)
	{
		spec[0] = widthSpec;
		spec[1] = heightSpec;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		ILog.push(ILog.GLOBAL_TAG, "onSurfaceTextureAvailable", Log.DEBUG);
		// Set before opening, because openCamera ends in setupCamera, which starts the preview
		// only when a surface exists.
		hasSurface = true;
		if (cameraController == null)
			openCamera();
		else if (!isPreviewStarted)
			startCameraPreview();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		ILog.push(ILog.GLOBAL_TAG, "onSurfaceTextureDestroyed", Log.DEBUG);
		// Returning true tells the TextureView to release the SurfaceTexture; the camera is closed
		// first, so nothing is still drawing into it.
		hasSurface = false;
		closeCamera();
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}
}
