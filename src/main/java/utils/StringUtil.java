/*
 * Null-tolerant string checks and a vibration helper added to StringUtils; the two display helpers
 * just return ToNull of their input.
 */
package utils;

import android.content.Context;
import android.os.Vibrator;

import com.search.kdy.util.StringUtils;

/**
 * 字符串工具,ToNull/isEmpty等见com.search.kdy.util.StringUtils
 */
public class StringUtil extends StringUtils {

	public static boolean isNullOrEmpty(String str) {
		// Null and "" count as empty; text of spaces does not.
		return str == null || str.length() == 0;
	}

	/**
	 * Two nulls are equal, and null is never equal to a non-null string.
	 */
	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * 手机号显示用
	 */
	public static String phoneSimplify2(String phone) {
		return ToNull(phone);
	}

	/**
	 * 条码显示用
	 */
	public static String TiaoMaSimplify(String tiaoma) {
		return ToNull(tiaoma);
	}

	/**
	 * 震动,isRepeat为true时一直震动
	 */
	public static void playVibrate(Context context, boolean isRepeat) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// No delay, then 200 ms on; repeat index 0 loops the pattern, and -1 plays it once.
		vibrator.vibrate(new long[] { 0, 200 }, isRepeat ? 0 : -1);
	}
}
