/*
 * A loading dialog under another package name. Its private constructor leaves createDialog as the
 * only way to build one.
 */
package com.veldator;

import android.content.Context;

/**
 * 同com.search.kdy.util.DialogUtil
 */
public class DialogUtil extends com.search.kdy.util.DialogUtil {

	private DialogUtil(Context context) {
		super(context);
	}

	public static DialogUtil createDialog(Context context) {
		return new DialogUtil(context);
	}
}
