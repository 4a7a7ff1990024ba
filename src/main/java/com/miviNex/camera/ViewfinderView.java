/*
 * Draws the scan overlay over the camera preview around CGlobal.g_rectPreview. The area outside
 * that rectangle is dimmed, the rectangle gets a green border, and a moving line plus the barcode
 * candidate points are drawn inside it. The recognition thread feeds points through
 * addPossibleResultPoint. Each onDraw takes and clears them, then schedules its own redraw of the
 * frame area 100 ms later.
 */
package com.miviNex.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.miviNex.general.CGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框: 画在相机预览上面, 框外半透明, 框内一条扫描线和条码识别中找到的点.
 */
public class ViewfinderView extends View
{
	/** 视图的宽高, CameraPreview 按它选预览尺寸 */
	public static int width, height;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * This list is shared with the recognition thread, so every access holds its lock.
	 */
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	/**
	 * Offset of the scan line below frame.top, in pixels.
	 */
	private int laser = 0;

	public ViewfinderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// These are stored in static fields, so the last-sized instance sets the values that other
		// classes read.
		width = w;
		height = h;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		Rect frame = CGlobal.g_rectPreview;
		if (frame == null)
		{
			// With no frame, nothing is drawn and no redraw is scheduled, so the animation stays
			// stopped until something invalidates the view again.
			return;
		}
		// 遮罩
		paint.setColor(0x60000000);
		// Four rectangles (above, left of, right of and below the frame) dim everything outside
		// it.
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		// 边框
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		// 扫描线
		laser = (laser + 8) % Math.max(frame.height(), 1);
		canvas.drawRect(frame.left + 4, frame.top + laser, frame.right - 4, frame.top + laser + 3, paint);
		// 条码识别找到的点, 从预览帧换算到屏幕
		List<ResultPoint> points;
		synchronized (possibleResultPoints)
		{
			// The points are copied and cleared under the lock, so drawing does not block the
			// recognition thread, and each point is shown for one draw only.
			points = new ArrayList<ResultPoint>(possibleResultPoints);
			possibleResultPoints.clear();
		}
		Rect crop = CGlobal.g_rectCrop;
		if (crop != null && crop.width() > 0)
		{
			paint.setColor(Color.YELLOW);
			// Points are in crop coordinates, so they are scaled to the screen. A 600 px frame
			// over a 300 px crop gives scale 2, and a point at (10,20) is drawn at frame.left+20,
			// frame.top+40. The x ratio is used for y as well.
			float scale = (float) frame.width() / crop.width();
			for (ResultPoint point : points)
			{
				canvas.drawCircle(frame.left + point.getX() * scale, frame.top + point.getY() * scale, 6, paint);
			}
		}
		// Only the frame area is redrawn, about ten times per second.
		postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
	}

	public void drawViewfinder()
	{
		invalidate();
	}

	/**
	 * 识别线程调用
	 */
	public void addPossibleResultPoint(ResultPoint point)
	{
		synchronized (possibleResultPoints)
		{
			possibleResultPoints.add(point);
		}
	}
}
