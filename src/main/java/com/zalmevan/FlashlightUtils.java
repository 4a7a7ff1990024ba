/*
 * Switches a camera's torch on or off by changing its flash mode, and updates an icon and an
 * optional label to match. The camera must already be opened by the caller; with a null camera
 * only the views change.
 */
package com.zalmevan;

import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

/**
 * 手电筒工具
 */
public class FlashlightUtils {
	/**
	 * 根据状态打开和关闭手电筒
	 * @param isFlashlight  true开灯，否则关灯
	 */
	public static void flashlight(ImageView flashlight,TextView flashlight_t,boolean isFlashlight,Camera myCamera) {
		// The views are updated before the camera call, so the icon changes even when the camera
		// is null or the parameter change fails.
		if (isFlashlight) {
			flashlight.setImageResource(R.drawable.enable_flashlight_1);
			if(flashlight_t!=null){
				flashlight_t.setText("开灯");
			}
			openFlashlight(myCamera);
		} else {
			flashlight.setImageResource(R.drawable.disable_flashlight_1);
			if(flashlight_t!=null){
				flashlight_t.setText("关灯");
			}
			colsFlashlight(myCamera);
		}
	}

	/**
	 * 开启手电筒
	 */
	private static void openFlashlight(Camera myCamera) {
		// Exceptions from getParameters or setParameters are swallowed, leaving the flash mode
		// unchanged.
		if (myCamera != null) {
			try {
				Camera.Parameters parameter = myCamera.getParameters();
				parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				myCamera.setParameters(parameter);
			} catch (Exception localException) {
				return;
			}
		}
	}

	/**
	 * 关闭手电筒
	 */
	private static void colsFlashlight(Camera myCamera) {
		if (myCamera != null) {
			try {
				Camera.Parameters localParameter = myCamera.getParameters();
				localParameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				myCamera.setParameters(localParameter);
			} catch (Exception localException) {
				return;
			}
		}

	}
}
