/*
 * Converts dates between text patterns with SimpleDateFormat, and returns the current time through
 * Utils.getNowDate.
 */
package com.lanvidor.kuaidiyu.digua.utils;

import com.search.kdy.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static final String FORMAT1 = "yyyy/MM/dd HH:mm:ss";

	public static String dateToString(Date date, String format) {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads.
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * 把fromFormat格式的date转成toFormat格式,解析不了时为""
	 */
	public static String formatDate(String date, String fromFormat, String toFormat) {
		// Only ParseException is caught. Any other exception from parse or format passes to the
		// caller.
		try {
			return dateToString(new SimpleDateFormat(fromFormat).parse(date), toFormat);
		} catch (ParseException e) {
			return "";
		}
	}

	public static String getCurrentTime() {
		return Utils.getNowDate();
	}
}
