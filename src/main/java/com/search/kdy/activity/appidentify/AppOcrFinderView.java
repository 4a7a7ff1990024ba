/*
 * Draws the scan screen and drives recognition by timer. viewStar starts a repeating 200 ms tick
 * that redraws the view and calls identify on the registered AppOcrFinderViewImp; viewStop cancels
 * that tick. onDraw runs the inherited frame drawing steps, then draws a second area one frame
 * height lower holding the bitmap and number published statically by AppIdentifyActivity.
 * getPhoneText gives the number's box both for drawing and for onTouchEvent, which sends taps
 * inside it to updataPhone and all other taps to autofocus.
 */
package com.search.kdy.activity.appidentify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.search.kdy.util.StringUtils;
import com.search.kdy.view.OcrViewBane;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation, the recognized image and number.
 */
public class AppOcrFinderView extends OcrViewBane {

	/**
	 * Fixed sizes for inherited frame fields; h = 500 is also the step used to place the result
	 * area and the number below the frame.
	 */
	public AppOcrFinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
			w = 1000;
			h = 500;
			whRatio = 3.14f;
			widthRatio = 0.7f;
	}

	private AppOcrFinderViewImp appOcrFinderViewImp;
	public void viewStar(AppOcrFinderViewImp appOcrImp) {
		appOcrFinderViewImp = appOcrImp;
		viewStop();
		if(count == null) {
			// Integer.MAX_VALUE ms is about 24.8 days, so in practice this ticks every 200 ms
			// until cancelled; it is built once and restarted on later calls.
			count = new CountDownTimer(Integer.MAX_VALUE,200L){
			    public void onTick(long millisUntilFinished) {
			    	AppOcrFinderView.this.invalidate();
			    	if(appOcrFinderViewImp != null) {
			    		appOcrFinderViewImp.identify();
			    	}
			    }
			    public void onFinish() {
			    }
			};
		}
	    count.start();
	    
	}
	public void viewStop() {
		if(count != null) {
			count.cancel();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		width = canvas.getWidth();
		height = canvas.getHeight();
		// 拿取扫描框
		Rect frame = getFramingRect();
		// 画遮罩层
		drawMask(canvas, frame);
		// 框外文字
		drawTextMsg(canvas, frame);
		// 画扫描线
		drawLaser(canvas, frame);
		// 画ocr扫描框
		drawOcrLine(canvas, frame);

		// 画展示识别结果的线
		// 扫描框下移一个高度h加一个topRcte
		frame.top = frame.top + h + topRcte;
		frame.bottom = frame.bottom + h + topRcte;
		drawShowLine(canvas, frame);

		// 画bit图
		Bitmap bmp = AppIdentifyActivity.bmp;
		if(bmp != null) {
			paint.setColor(Color.WHITE);
			canvas.drawBitmap(bmp, frame.left, frame.top, paint);
		}
		// 画号码
		String phone = AppIdentifyActivity.phone;
		if(StringUtils.isNotNull(phone)) {
			Rect phoneRct = getPhoneText(phone);
			paint.setColor(Color.WHITE);
			paint.setTextSize(phoneSize);
			canvas.drawText(phone, phoneRct.left, phoneRct.top + 30, paint);
		}
	}
	
	/**
	 * Lowers phoneSize by one per recursion until the inherited text measures no wider than wh,
	 * leaving paint at the last size tried.
	 */
	public void getPhoneTextLen(int wh) {
		paint.setTextSize(phoneSize);
		int tlen = (int)paint.measureText(text);
		if (tlen > wh) {
			phoneSize--;
			getPhoneTextLen(wh);
		}
	}
	public synchronized Rect getPhoneText(String phone) {
		int top = topOffset + h * 2 + topRcte * 3;
		// Left edge and length are computed only on the first call made after a width is known,
		// then reused; e.g. width 1080 gives wh 756.
		if(phoneTextLeft <= 0 && width > 0) {
			int wh = (int) (width * 0.7);
			getPhoneTextLen(wh);
			paint.setTextSize(phoneSize);
			phoneTextLen = (int)paint.measureText(phone);
			phoneTextLeft =  (width - phoneTextLen) / 2;
		}
		Rect frame = new Rect(phoneTextLeft, top, phoneTextLeft + phoneTextLen, top + 60);
		return frame;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    float curX = event.getX();
	    float curY = event.getY();
	    String phone = AppIdentifyActivity.phone;
	    if(StringUtils.isNotNull(phone)) {
	    	Rect frame = getPhoneText(phone);
	    	boolean flage = frame.contains((int)curX, (int)curY);
	    	if(flage) {
	    		appOcrFinderViewImp.updataPhone();
	    		return super.onTouchEvent(event);
	    	}
	    }
	    appOcrFinderViewImp.autofocus();
		return super.onTouchEvent(event);
	   
	}

}
