/*
 * Draws the scanning overlay and, while started, redraws it every 200 ms, calling the registered
 * callback on each tick to run recognition. onDraw paints the base class layers, then draws the
 * bitmap held in ScanActivity2.bmp lower on the view. viewStar and viewStop start and cancel the
 * shared timer.
 */
package com.search.kdy.activity.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.search.kdy.view.OcrViewBane;

public class OcrFinderView extends OcrViewBane {
    private OcrFinderViewImp ocrFinderViewImp;

    public OcrFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始
     */
    public void viewStar(OcrFinderViewImp ocrFinderViewImp) {
        this.ocrFinderViewImp = ocrFinderViewImp;
        // Cancels any running countdown first, so calling viewStar twice never runs two tick
        // loops.
        viewStop();
        if (count == null) {
            // 时间间隔
            count = new CountDownTimer(Integer.MAX_VALUE, 200) {
                @Override
                public void onTick(long arg0) {
                    invalidate();
                    // The callback is read through the outer field on each tick, so a later
                    // viewStar call swaps it without rebuilding the timer.
                    if (OcrFinderView.this.ocrFinderViewImp != null) {
                        OcrFinderView.this.ocrFinderViewImp.identify();
                    }
                }

                @Override
                public void onFinish() {
                }
            };
        }
        count.start();
    }

    /**
     * 暂停
     */
    public void viewStop() {
        if (count != null) {
            count.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        width = canvas.getWidth();// 扫描视图的宽度
        height = canvas.getHeight();// 扫描视图的高度
        Rect frame = getFramingRect();// 扫描图形
        drawMask(canvas, frame);
        drawTextMsg(canvas, frame);
        drawLaser(canvas, frame);
        drawOcrLine(canvas, frame);
        drawGREEN(canvas, frame);
        // The rectangle is moved only after the overlay layers are drawn. For example, height 1920
        // and h 300 give top 1520 and bottom 1820.
        frame.top = height - h - 100;
        frame.bottom = frame.top + h;
        Bitmap bmp = ScanActivity2.bmp;
        if (bmp != null) {
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(bmp, frame.left, frame.top, paint);
        }
    }
}
