/*
 * Stand-in for jaeger's StatusBarUtil (com.jaeger.library, served by no registry): setColor, the
 * one call BaseActivity makes, colours the status bar.
 */
package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

	public static void setColor(Activity activity, int color) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(color);
	}
}
