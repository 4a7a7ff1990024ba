/*
 * Passes the day offset straight to Utils.getTime and returns its string.
 */
package com.zalmevan;

import com.search.kdy.util.Utils;

public class DateUtils {

	/**
	 * 今天加days天,格式yyyy-MM-dd
	 */
	public static String getStaictimerStr(int days) {
		return Utils.getTime(days);
	}
}
