/*
 * Stand-in for the zxing sample class com.mining.app.zxing.view.ViewfinderResultPointCallback
 * (served by no registry), written from the app's callers: it hands the points zxing core finds
 * while decoding to the scan screen's ViewfinderView.
 */
package com.mining.app.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.miviNex.camera.ViewfinderView;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}
}
