/*
 * Static logging shortcuts that write each message to android.util.Log under the one TAG; es logs
 * at error level exactly as e does.
 */
package com.handmark.pulltorefresh.library.digua.utils;

import android.util.Log;

/**
 * 日志(应用自己的类,与下拉刷新库无关)
 */
public class L {
	private static final String TAG = "kdy";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void es(String msg) {
		e(msg);
	}
}
