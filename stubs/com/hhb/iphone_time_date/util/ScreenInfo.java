/*
 * Stand-in for the wheel date picker's ScreenInfo (com.hhb.iphone_time_date, served by no
 * registry): the screen height that DialogDataUtils hands to WheelMain.
 */
package com.hhb.iphone_time_date.util;

import android.app.Activity;

public class ScreenInfo {
	private Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	public int getHeight() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
