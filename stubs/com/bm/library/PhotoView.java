/*
 * Stand-in for bm's PhotoView (com.bm.library, served by no registry): an ImageView that, after
 * enable(), zooms with two fingers and moves with one, starting from the fitted picture.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
	private boolean enabled;
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector scale;
	private float lastX, lastY;
	private int lastCount;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scale = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	/** Turns zooming on; the picture shows fitted until the first touch. */
	public void enable() {
		enabled = true;
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enabled)
			return super.onTouchEvent(ev);
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scale.onTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1 && lastCount == 1) {
			matrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
			setImageMatrix(matrix);
		}
		lastX = ev.getX();
		lastY = ev.getY();
		lastCount = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : ev.getPointerCount();
		return true;
	}
}
