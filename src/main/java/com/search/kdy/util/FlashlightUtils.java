/*
 * Sets the camera's flash mode and updates a matching icon and optional label in one step. A true
 * argument shows the enabled icon and switches to torch mode; false shows the disabled icon and
 * turns the light off. A null camera or a failing camera call changes only the icon and label.
 */
package com.search.kdy.util;

import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

/**
 * 闪光灯工具类
 */
public class FlashlightUtils {

	public static void flashlight(ImageView flashlight, TextView flashlight_t,
			boolean isFlashlight, Camera myCamera) {
		if (isFlashlight) {
			flashlight.setImageResource(R.drawable.enable_flashlight_1);
			// The label view is optional; passing null updates only the icon.
			if (flashlight_t != null) {
				flashlight_t.setText("开灯");
			}
			openFlashlight(myCamera);
		} else {
			flashlight.setImageResource(R.drawable.disable_flashlight_1);
			if (flashlight_t != null) {
				flashlight_t.setText("关灯");
			}
			colsFlashlight(myCamera);
		}
	}

	/**
	 * 打开闪光灯
	 */
	private static void openFlashlight(Camera myCamera) {
		// With no camera only the icon and label change.
		if (myCamera != null) {
			try {
				Camera.Parameters parameters = myCamera.getParameters();
				// Torch mode keeps the light on continuously, rather than only firing it during a
				// capture. Errors such as a camera without a flash unit are ignored, so the icon
				// can show a state the hardware did not reach.
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				myCamera.setParameters(parameters);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * 关闭闪光灯
	 */
	private static void colsFlashlight(Camera myCamera) {
		if (myCamera != null) {
			try {
				Camera.Parameters parameters = myCamera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				myCamera.setParameters(parameters);

			} catch (Exception e) {
			}
		}
	}
}
