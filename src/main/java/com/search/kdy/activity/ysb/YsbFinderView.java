/*
 * Draws the mask, laser and OCR line of OcrViewBane around its framing rectangle. It also
 * publishes that rectangle in the static frame field.
 */
package com.search.kdy.activity.ysb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.search.kdy.view.OcrViewBane;

/**
 * 拍照识条码界面的取景框. frame 是屏幕上的扫描框, 条码从预览帧的这一部分读.
 */
public class YsbFinderView extends OcrViewBane {
	/**
	 * This is static, so other classes can read the latest rectangle without holding this view.
	 */
	public static Rect frame;

	public YsbFinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按屏幕大小初始化取景框
	 */
	public void getBtnFraming3() {
		getBtnFraming();
		frame = getFramingRect();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Reassigned on every draw, so frame follows the current framing rectangle even if
		// getBtnFraming3 ran earlier.
		frame = getFramingRect();
		drawMask(canvas, frame);
		drawLaser(canvas, frame);
		drawOcrLine(canvas, frame);
	}

	/**
	 * 这个取景框没有刷新定时器, 无需停止
	 */
	public void viewStop() {
	}
}
