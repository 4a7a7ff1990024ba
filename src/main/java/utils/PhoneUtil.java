/*
 * Reads this app's version code and name from its own PackageInfo, and inherits the screen-width
 * helper.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 版本信息;getScreenWidth见ScreenUtils
 */
public class PhoneUtil extends ScreenUtils {

	public static int getVerCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVerName(Context context) {
		return getPackageInfo(context).versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			// A lookup failure reaches the caller unchecked, as a RuntimeException wrapping the
			// cause.
			throw new RuntimeException(e);
		}
	}
}
