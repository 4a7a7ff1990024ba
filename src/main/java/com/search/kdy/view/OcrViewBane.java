/*
 * Base view for a camera overlay: it computes the scan frame from the view size and draws the
 * mask, hint text, moving laser line, borders and green corner marks. getFramingRect fills w, h
 * and topOffset as a side effect, so code using those fields must call it first, directly or
 * through getBtnFraming. All draw methods share one Paint and set its colour per call.
 */
package com.search.kdy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 取景框视图的基类: 扫描框的位置和画法. 扫描框宽 = 视图宽 * widthRatio, 高 = 宽 / whRatio.
 */
public class OcrViewBane extends View {
	/** 子类的刷新定时器 */
	protected CountDownTimer count;
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 视图宽高 */
	protected int width, height;
	/** 扫描框宽高 */
	protected int w, h;
	/** 扫描框上边 */
	protected int topOffset;
	/** 框与框之间的间距 */
	protected int topRcte = 20;
	/**
	 * whRatio 2 makes the frame twice as wide as tall, and widthRatio 0.8 leaves a 10% margin on
	 * each side.
	 */
	protected float whRatio = 2f;
	protected float widthRatio = 0.8f;
	protected float phoneSize = 60;
	protected int phoneTextLeft, phoneTextLen;
	protected String text = "请将手机号码放入框内";
	/**
	 * Offset of the scan line below frame.top; drawLaser advances it.
	 */
	private int laser = 0;

	public OcrViewBane(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 视图还没画时按屏幕大小算出扫描框
	 */
	public void getBtnFraming() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// width and height are taken from the display so the frame can be computed before the view
		// is measured.
		width = dm.widthPixels;
		height = dm.heightPixels;
		getFramingRect();
	}

	/**
	 * 扫描框, 结果图和号码下面的位置(放按钮)
	 */
	public int getBtnFraming2() {
		getBtnFraming();
		// Returns topOffset + 2h + 4*topRcte + 60. For example, a 1080x1920 display gives w 864, h
		// 432 and topOffset 240, so the result is 240 + 864 + 80 + 60 = 1244.
		return topOffset + h * 2 + topRcte * 4 + 60;
	}

	public Rect getFramingRect() {
		// Example: width 1080 gives w 864, h 432 and left (1080 - 864) / 2 = 108.
		w = (int) (width * widthRatio);
		h = (int) (w / whRatio);
		topOffset = height / 8;
		int left = (width - w) / 2;
		return new Rect(left, topOffset, left + w, topOffset + h);
	}

	/**
	 * 框外半透明
	 */
	public void drawMask(Canvas canvas, Rect frame) {
		// Alpha 0x60 dims about 38%. Four rectangles cover the areas above, left of, right of and
		// below the frame, leaving the frame itself undimmed.
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
	}

	/**
	 * 框上面的提示文字
	 */
	public void drawTextMsg(Canvas canvas, Rect frame) {
		paint.setColor(Color.WHITE);
		paint.setTextSize(36);
		canvas.drawText(text, (width - paint.measureText(text)) / 2, frame.top - topRcte, paint);
	}

	/**
	 * 扫描线, 每画一次下移一段
	 */
	public void drawLaser(Canvas canvas, Rect frame) {
		// Steps 10px per draw and wraps at the frame height: with height 432 the offsets go 10,
		// 20, ... 430, then 8. max(..., 1) avoids a modulo by zero when the frame is empty.
		laser = (laser + 10) % Math.max(frame.height(), 1);
		paint.setColor(Color.RED);
		canvas.drawRect(frame.left + 4, frame.top + laser, frame.right - 4, frame.top + laser + 3, paint);
	}

	/**
	 * 扫描框的边
	 */
	public void drawOcrLine(Canvas canvas, Rect frame) {
		drawLine(canvas, frame, Color.WHITE);
	}

	/**
	 * 结果图框的边
	 */
	public void drawShowLine(Canvas canvas, Rect frame) {
		drawLine(canvas, frame, Color.GRAY);
	}

	/**
	 * 扫描框的绿色四角
	 */
	public void drawGREEN(Canvas canvas, Rect frame) {
		paint.setColor(Color.GREEN);
		// Each corner is two 6px bars, each a fifth of the shorter side long; an 864x432 frame
		// gives 86px legs.
		int len = Math.min(frame.width(), frame.height()) / 5;
		canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + 6, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 6, frame.top + len, paint);
		canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + 6, paint);
		canvas.drawRect(frame.right - 6, frame.top, frame.right, frame.top + len, paint);
		canvas.drawRect(frame.left, frame.bottom - 6, frame.left + len, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - len, frame.left + 6, frame.bottom, paint);
		canvas.drawRect(frame.right - len, frame.bottom - 6, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - 6, frame.bottom - len, frame.right, frame.bottom, paint);
	}

	private void drawLine(Canvas canvas, Rect frame, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRect(frame, paint);
		// Style returns to FILL because the other draw methods paint filled rectangles with the
		// same shared Paint.
		paint.setStyle(Paint.Style.FILL);
	}
}
