/*
 * Stand-in for the zxing sample class com.mining.app.zxing.camera.CameraManager (served by no
 * registry), written from the app's callers: the scan screens only call init; their camera is run
 * by com.miviNex.camera.CameraPreview*, and nobody asks this manager for anything.
 */
package com.mining.app.zxing.camera;

import android.content.Context;

public final class CameraManager {

	public static void init(Context context) {
	}
}
