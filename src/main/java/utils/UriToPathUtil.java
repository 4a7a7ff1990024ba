/*
 * Converts a file path to a file Uri, and back by taking the Uri's path component; the context
 * goes unused.
 */
package utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriToPathUtil {

	public static Uri getUri(String path) {
		return Uri.fromFile(new File(path));
	}

	/**
	 * 文件Uri(getUri所得)对应的路径
	 */
	public static String getRealFilePath(Context context, Uri uri) {
		return uri.getPath();
	}
}
