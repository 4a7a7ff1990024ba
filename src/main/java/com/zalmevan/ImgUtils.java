/*
 * Adds call shapes over the inherited image helpers. saveScreenshot and ysbPreviewFrame forward to
 * the base methods and ignore the extra arguments.
 */
package com.zalmevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.search.kdy.activity.ysb.YsbFinderView;

/**
 * 旧名: 方法都在 com.search.kdy.util.ImgUtils, 这里只有旧名下的调用形式.
 */
public class ImgUtils extends com.search.kdy.util.ImgUtils {

	/**
	 * context 和 type 保存时用不到
	 */
	public static boolean saveScreenshot(Bitmap bitmap, String path, Context context, int type) {
		return saveScreenshot(bitmap, path);
	}

	public static Bitmap ysbPreviewFrame(byte[] data, Camera camera, YsbFinderView view, boolean gray) {
		return previewFrame(data, camera, view, gray);
	}

	/**
	 * 识条码用的图: 可改写的 ARGB_8888 副本
	 */
	public static Bitmap createPhotos(Bitmap bitmap) {
		// A mutable ARGB_8888 copy, so drawing on the result leaves the caller's bitmap as it was.
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}
}
