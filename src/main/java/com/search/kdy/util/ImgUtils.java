/*
 * Turns NV21 camera preview frames into ARGB bitmaps of a chosen region, and writes bitmaps to
 * files. The public frame methods take a rectangle either in screen pixels or already in
 * rotated-frame coordinates. The private overload scales that rectangle and clips it to the
 * rotated frame, and the core overload then reads each output pixel out of the unrotated buffer.
 * saveScreenshot picks PNG or JPEG from the path suffix.
 */
package com.search.kdy.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;

import com.search.kdy.view.OcrViewBane;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 相机预览帧转图片, 保存图片. com.zalmevan.ImgUtils 是它的旧名.
 */
public class ImgUtils {

	/**
	 * NV21 预览帧(width x height)转90度(和屏幕上看到的一样)后取 rect 部分; gray 时只取亮度.
	 */
	public static Bitmap previewFrame(byte[] data, int width, int height, Rect rect, boolean gray) {
		int w = rect.width();
		int h = rect.height();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Output pixel (x, y) of the rotated image reads source column rect.top + y and
				// source row height - 1 - rect.left - x. For example, with height 480 and
				// rect.left 0, output x 0 reads source row 479.
				int sx = rect.top + y;
				int sy = height - 1 - rect.left - x;
				int r = data[sy * width + sx] & 0xff;
				int g = r;
				int b = r;
				if (!gray) {
					// The chroma plane starts after width*height luma bytes and holds one
					// interleaved V,U pair per 2x2 block, so row sy>>1 and even column sx & ~1
					// pick that pair.
					int uv = width * height + (sy >> 1) * width + (sx & ~1);
					int v = (data[uv] & 0xff) - 128;
					int u = (data[uv + 1] & 0xff) - 128;
					g = color(r - 0.344f * u - 0.714f * v);
					b = color(r + 1.772f * u);
					r = color(r + 1.402f * v);
				}
				// color clamps each converted channel to 0..255, so the shifts cannot spill into a
				// neighbouring byte.
				pixels[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	private static int color(float c) {
		return c < 0 ? 0 : c > 255 ? 255 : (int) c;
	}

	/**
	 * 取景框里的部分
	 */
	public static Bitmap previewFrame(byte[] data, Camera camera, OcrViewBane view, boolean gray) {
		// onScreen is always true here, so the view's framing rect is treated as screen pixels.
		return previewFrame(data, camera, view.getFramingRect(), true, gray);
	}

	/**
	 * rect 是屏幕上的位置
	 */
	public static Bitmap previewFrameScan(byte[] data, Camera camera, Rect rect) {
		return previewFrame(data, camera, rect, true, false);
	}

	/**
	 * rect 是转90度后的预览帧中的位置
	 */
	public static Bitmap previewFrameScan2(byte[] data, Camera camera, Rect rect) {
		return previewFrame(data, camera, rect, false, false);
	}

	/**
	 * 屏幕上的位置按 帧宽/屏宽 换算; 出错时返回 null
	 */
	private static Bitmap previewFrame(byte[] data, Camera camera, Rect rect, boolean onScreen, boolean gray) {
		try {
			Camera.Size size = camera.getParameters().getPreviewSize();
			// The rotated frame is size.height wide, so screen x maps by preview height over
			// screen width. For example, a 1280x720 preview on a 1080-wide screen gives a scale of
			// about 0.667.
			float scale = onScreen ? (float) size.height / Resources.getSystem().getDisplayMetrics().widthPixels : 1;
			Rect frame = new Rect((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale),
					(int) (rect.bottom * scale));
			// The rotated frame measures size.height by size.width, and clipping to it keeps the
			// sampled area within those bounds.
			frame.intersect(0, 0, size.height, size.width);
			return previewFrame(data, size.width, size.height, frame, gray);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存图片(.png 存 PNG, 其它存 JPEG), 文件夹不存在时先建
	 */
	public static boolean saveScreenshot(Bitmap bitmap, String path) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
