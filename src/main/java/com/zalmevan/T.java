/*
 * Adds show(context, msg), which maps to the inherited short toast.
 */
package com.zalmevan;

import android.content.Context;

/**
 * 同utils.T
 */
public class T extends utils.T {

	public static void show(Context context, String msg) {
		showShort(context, msg);
	}
}
