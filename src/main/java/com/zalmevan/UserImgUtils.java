/*
 * Image helpers for user pictures. One loads a Bitmap from a content URI. One JPEG-compresses a
 * bitmap at quality 40 and returns it as a Base64 string. One writes a bitmap as a quality-100
 * JPEG to a file path.
 */
package com.zalmevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 *
 */
public class UserImgUtils {
	
	/**
	 * 获取图片
	 * @param uri
	 * @return
	 */
	public static Bitmap getBitmapFromUri(Context context,Uri uri) {
		// Returns null on any failure, such as an unreadable uri, so callers must check the
		// result.
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	

	/**
	 * 压缩Bitmap 返回压缩图片 String 格式
	 * @param bitmap
	 * @return
	 */
	public static String Bitmap2StrByBase64(Bitmap bitmap) {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    // Quality 40 keeps the payload small. Base64.DEFAULT also inserts line breaks into the
	    // output, which the receiver must accept.
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
	    return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}
	/**
	 * 保存
	 * @param bmp
	 * @param path
	 * @return
	 */
	public static boolean saveScreenshot(Bitmap bmp, String path) {
		// Returns false only when the file cannot be opened. Errors while flushing or closing are
		// printed, and the method still returns true.
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(path);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);// 把位图输出到指定的文件中
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (outStream != null) {
				try {
					outStream.flush();
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}
}
