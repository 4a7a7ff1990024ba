/*
 * Builds an AlertDialog that has a title, a message, and up to two buttons sharing one listener.
 */
package com.lanvidor.kuaidiyu.digua.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框,title或按钮文字为null时不显示
 */
public class DialogUtil {

	/**
	 * The dialog is created but not shown; the caller must call show(). The listener receives
	 * BUTTON_POSITIVE for left and BUTTON_NEGATIVE for right.
	 */
	public static Dialog defaultDialog(Context context, String title, String msg, String left, String right,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		if (left != null) {
			builder.setPositiveButton(left, listener);
		}
		if (right != null) {
			builder.setNegativeButton(right, listener);
		}
		return builder.create();
	}
}
