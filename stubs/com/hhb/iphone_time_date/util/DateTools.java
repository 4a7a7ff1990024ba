/*
 * Stand-in for the wheel date picker's DateTools (com.hhb.iphone_time_date, served by no
 * registry): isDate tells whether a text is a date in the given format.
 */
package com.hhb.iphone_time_date.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTools {

	public static boolean isDate(String date, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		dateFormat.setLenient(false);
		try {
			dateFormat.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
