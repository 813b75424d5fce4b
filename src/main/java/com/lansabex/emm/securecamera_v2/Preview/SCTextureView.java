/*
 * TextureView implementation of SCSurface that hands layout, touch handling and surface-texture
 * lifecycle to SCPreview. The preview is registered as the texture listener at construction, so it
 * learns when the texture can be bound. setPreviewDisplay then passes that texture to the camera
 * controller, and pause and resume need no work here.
 */
package com.lansabex.emm.securecamera_v2.Preview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.lansabex.emm.securecamera_v2.CameraController.CameraController;
import com.lansabex.emm.securecamera_v2.Log.ILog;

public class SCTextureView extends TextureView implements SCSurface
{
	private final SCPreview preview;
	private final int[] measureSpec = new int[2];

	public SCTextureView(Context context, SCPreview preview)
	{
		super(context);
		this.preview = preview;
		ILog.push(ILog.GLOBAL_TAG, "SCTextureView Created", Log.DEBUG);
		this.setSurfaceTextureListener(preview);
	}

	@Override
	public void setPreviewDisplay(CameraController cameraController)
	{
		try
		{
			// getSurfaceTexture is null until the texture becomes available; any failure from the
			// controller is logged at WARN and not rethrown.
			cameraController.setPreviewTexture(getSurfaceTexture());
		} catch(Exception e) {
			ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
		}
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec)
	{
		this.preview.getMeasureSpec(this.measureSpec, widthSpec, heightSpec);
		// Uses the specs the preview wrote into the reused array rather than the ones the parent
		// passed in.
		super.onMeasure(this.measureSpec[0], this.measureSpec[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// The preview's return value decides whether this view consumes the touch event.
		return this.preview.touchEvent(ev);
	}

	@Override
	public void setTransform(Matrix matrix)
	{
		super.setTransform(matrix);
	}

	@Override
	public View getView()
	{
		return this;
	}

	@Override
	public void onPause()
	{

	}

	@Override
	public void onResume()
	{}
}
