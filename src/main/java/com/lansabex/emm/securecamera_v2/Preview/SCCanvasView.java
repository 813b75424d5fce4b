/*
 * Overlay view that hands drawing and measuring to SCPreview and keeps repainting itself. redraw
 * invalidates the view and reposts itself every 100 ms, or every 500 ms while a photo is being
 * taken, until stopRedraw removes the pending posts.
 */
package com.lansabex.emm.securecamera_v2.Preview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

public class SCCanvasView extends View
{
	private final SCPreview preview;
	private final Runnable redrawRunnable;
	private final int[] measureSpec = new int[2];
	/**
	 * A Handler built without a looper binds to the creating thread, so this view must be
	 * constructed on the UI thread.
	 */
	private final Handler handler = new Handler();

	public void stopRedraw()
	{
		this.handler.removeCallbacks(this.redrawRunnable);
	}

	public void redraw()
	{
		this.redrawRunnable.run();
	}

	public SCCanvasView(Context context, SCPreview preview)
	{
		super(context);
		this.preview = preview;

		this.redrawRunnable = new Runnable()
		{
			public void run() {
				SCCanvasView.this.invalidate();
				SCCanvasView.this.handler.postDelayed(this, preview.isTakingPhoto() ? 500L : 100L);
			}
		};
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		this.preview.draw(canvas);
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec)
	{
		// The preview writes the adjusted width and height specs into this reused array, and they
		// replace the incoming specs.
		this.preview.getMeasureSpec(this.measureSpec, widthSpec, heightSpec);
		super.onMeasure(this.measureSpec[0], this.measureSpec[1]);
	}
}
