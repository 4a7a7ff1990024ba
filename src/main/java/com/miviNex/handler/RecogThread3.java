/*
 * Sends recognition results to the lanroLix ScanOperationActivity's handler instead of the miviNex
 * one. It returns 0 from getShibieClass, so every frame goes through the barcode decode and, when
 * that finds nothing, through the phone-number engine.
 */
package com.miviNex.handler;

import android.os.Handler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPointCallback;
import com.lanroLix.activity.ScanOperationActivity;

import java.util.Vector;

/**
 * RecogThread for the lanroLix scan screen: reads barcodes and phone numbers alike.
 */
public class RecogThread3 extends RecogThread
{
	public RecogThread3(ScanOperationActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback)
	{
		super(activity, decodeFormats, characterSet, resultPointCallback);
	}

	@Override
	protected Handler getScanHandler()
	{
		return ((ScanOperationActivity) mActivity).getHandler();
	}

	@Override
	protected int getShibieClass()
	{
		return 0;
	}
}
