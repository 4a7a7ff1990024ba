/*
 * Sends recognition results to the dorveVel ScanOperationActivity's handler instead of the miviNex
 * one. It returns 0 from getShibieClass, so every frame goes through the barcode decode and, when
 * that finds nothing, through the phone-number engine.
 */
package com.miviNex.handler;

import android.os.Handler;

import com.dorveVel.activity.ScanOperationActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPointCallback;

import java.util.Vector;

/**
 * RecogThread for the dorveVel scan screen: reads barcodes and phone numbers alike.
 */
public class RecogThread2 extends RecogThread
{
	public RecogThread2(ScanOperationActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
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
