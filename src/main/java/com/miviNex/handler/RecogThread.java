/*
 * Runs a looper thread that handles one frame per recog_start message and stops on quit. Callers
 * must wait for getHandler, which blocks until run has created the handler. recog tries a zxing
 * barcode decode on the frame rotated by 90 degrees, then the VellaVo phone-number engine, as
 * allowed by getShibieClass. It then posts either recog_failed, or recog_succeeded carrying the
 * result, nclass and a cropped preview bitmap, to the handler from getScanHandler. Subclasses
 * change only where results go and which kinds are read.
 */
package com.miviNex.handler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.lanvidor.kuaidiyu.R;
import com.miviNex.activity.ScanActivity;
import com.miviNex.activity.ScanOperationActivity;
import com.miviNex.general.CGlobal;
import com.search.kdy.util.ImgUtils;
import com.vellaVo.RecogResult;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 识别线程: 在自己的 Looper 上收 recog_start(obj 为 NV21 帧, arg1 宽, arg2 高), 在 CGlobal 的扫描框里
 * 用 zxing 读条码或用 VellaVo 读手机号, 把 recog_succeeded / recog_failed 发给界面的 ScanHandler.
 * miviNex 的界面按 ScanActivity.shibie_class 只读一种; RecogThread2/3 两种都读.
 */
public class RecogThread extends Thread
{
	protected final Activity mActivity;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();
	/**
	 * This latch is released once run has assigned handler, which makes getHandler a blocking wait
	 * for the looper.
	 */
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	public RecogThread(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback)
	{
		mActivity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty())
		{
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null)
		{
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// The callback is always put, so it must not be null, because Hashtable rejects null
		// values.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
		multiFormatReader.setHints(hints);
	}

	/**
	 * 等到线程的 Looper 就绪
	 */
	public Handler getHandler()
	{
		try
		{
			handlerInitLatch.await();
		}
		catch (InterruptedException ie)
		{
		}
		// If the wait is interrupted before run has started, this can still be null.
		return handler;
	}

	@Override
	public void run()
	{
		// The looper must be prepared before the Handler is built, so the handler is bound to this
		// thread and not to the caller's.
		Looper.prepare();
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message message)
			{
				if (message.what == R.id.recog_start)
				{
					recog((byte[]) message.obj, message.arg1, message.arg2);
				}
				else if (message.what == R.id.quit)
				{
					// Ending the loop lets run return and the thread finish.
					Looper.myLooper().quit();
				}
			}
		};
		handlerInitLatch.countDown();
		Looper.loop();
	}

	/**
	 * 界面的 ScanHandler
	 */
	protected Handler getScanHandler()
	{
		return ((ScanOperationActivity) mActivity).getHandler();
	}

	/**
	 * 1 只读手机号, 2 只读条码, 0 都读
	 */
	protected int getShibieClass()
	{
		return ScanActivity.shibie_class;
	}

	private void recog(byte[] data, int width, int height)
	{
		Object result = null;
		Bitmap bitmap = null;
		// With 0, both kinds are read. For example, a frame with no barcode goes to the phone
		// engine, and one number found there sets nclass to 1.
		int nclass = getShibieClass();
		// 帧转90度后的扫描框; surfaceChanged 之前用整帧
		Rect rect = CGlobal.g_rectCrop != null ? CGlobal.g_rectCrop : new Rect(0, 0, height, width);
		try
		{
			if (nclass != 1)
			{
				result = decodeBarcode(data, width, height, rect);
			}
			if (result != null)
			{
				nclass = 2;
			}
			else if (nclass != 2)
			{
				RecogResult recogResult = CGlobal.myEngine.RecogPhoneNumber_data(data, width, height, 90, rect);
				if (recogResult.m_nResultCount > 0)
				{
					result = recogResult;
					nclass = 1;
				}
			}
			// The bitmap is built only for a hit. If it throws after a hit, the success is still
			// sent, with a null bitmap.
			if (result != null)
			{
				bitmap = ImgUtils.previewFrame(data, width, height, rect, false);
			}
		}
		catch (Exception e)
		{
		}
		Handler scanHandler = getScanHandler();
		if (scanHandler == null)
		{
			// With no scan screen handler, the frame's outcome is dropped and no message is sent.
			return;
		}
		if (result == null)
		{
			Message.obtain(scanHandler, R.id.recog_failed).sendToTarget();
			return;
		}
		Message message = Message.obtain(scanHandler, R.id.recog_succeeded, result);
		Bundle bundle = new Bundle();
		bundle.putInt("nclass", nclass);
		bundle.putParcelable("phonenumber_bitmap", bitmap);
		message.setData(bundle);
		message.sendToTarget();
	}

	private Object decodeBarcode(byte[] data, int width, int height, Rect rect)
	{
		// 和屏幕一样转90度
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Only the first width*height bytes, the NV21 luminance plane, are read. Pixel
				// (x,y) moves to row x, column height-1-y, a clockwise quarter turn. With width 4
				// and height 3, pixel (0,0) lands at index 2.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		// The rotated image is height pixels wide and width pixels tall. A crop outside those
		// bounds makes this constructor throw, and recog's catch turns that into a failed frame.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, rect.left, rect.top,
				rect.width(), rect.height(), false);
		try
		{
			return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			// The reader is reset after every attempt, so state kept by decodeWithState does not
			// carry into the next frame.
			multiFormatReader.reset();
		}
	}
}
