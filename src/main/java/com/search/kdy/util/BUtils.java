/*
 * Builds paths under the app's folder on external storage, creating each missing directory along
 * the way, and writes bitmaps to PNG files. The static path fields are computed when the class
 * loads by calling getDataPath, which already creates the base folder. getNameImg and
 * getScanPahtImg both derive a file name from the current time, and saveScreenshotYsb writes to a
 * path only if no file exists there yet.
 */
package com.search.kdy.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BUtils {

	/**
	 * 缩略图地址
	 */
	public static final String pathImg = getDataPath() + "scan/img/";
	/**
	 * 根目录
	 */
	public static String URLIMG = getDataPath() + "kdy/";
	/**
	 * 用户名片名字
	 */
	public static String imgFile = URLIMG + "imgFile/";


	/**
	 * The pattern yields a 17-digit timestamp (4+2+2+2+2+2+3 digits), so two calls within the same
	 * millisecond produce the same file name.
	 */
	private static SimpleDateFormat sDateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmssSSS");

	
	public static String getDataPath() {
		 File sdDir = Environment.getExternalStorageDirectory();
		String path = sdDir.toString() + "/Android/data/com.lanvidor.kuaidiyu/";
		newExists(path);
		return path;
	}
	
	/**
	 * 判断父文件是否存在如果不存在就创建
	 */
	public static void newExists(String url) {
		File urlLogin = new File(url);
		if (!urlLogin.exists()) {
			// mkdirs also creates every missing parent, so a deep path is made in one call.
			urlLogin.mkdirs();
		}
	}

	/**
	 * 用户名片照片
	 */
	public static String getNameImg() {
		newExists(imgFile);
		String imgName = imgFile + sDateFormat.format(new Date())
				+ ".png";
		return imgName;
	}

	/**
	 * 用户名片缩略图地址
	 */
	public static String getScanPahtImg() {
		newExists(pathImg);
		String imgName = pathImg + sDateFormat.format(new Date())
				+ ".png";
		return imgName;
	}

	/**
	 * 保存图片到文件夹
	 */
	public static boolean saveScreenshotYsb(Bitmap bitmap, String filepath) {
		File mScreenshotFile = new File(filepath);
		// When a file already exists at the path it is left untouched and the method returns
		// false.
		if (!mScreenshotFile.exists()) {
			try {
				mScreenshotFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(
						mScreenshotFile.getPath());
				try {
					fos.write(Bitmap2Bytes(bitmap));
				} finally {
					fos.close();
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				// Removing the partly written file lets a later call with the same path write
				// again, because the existence check above would otherwise skip it.
				mScreenshotFile.delete();
			}
		}
		return false;
	}

	private static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	
	
}
