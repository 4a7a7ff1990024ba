/*
 * Stand-in for tess-two's native tesseract behind com.googlecode.tesseract.android.TessBaseAPI
 * (no library here): a Robolectric shadow of the natives the app's calls reach
 * (robolectric.properties instruments the package and lists this shadow). The engine is built
 * and initialised; its text is the phone number the host has put in front of the camera,
 * ShadowVellaVo.scene.
 */
package com.standin;

import com.googlecode.tesseract.android.TessBaseAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TessBaseAPI.class)
public class ShadowTessBaseAPI {

	@Implementation
	protected long nativeConstruct() {
		return 1;
	}

	@Implementation
	protected boolean nativeInitOem(long nativeData, String datapath, String language, int ocrEngineMode) {
		return true;
	}

	@Implementation
	protected String nativeGetUTF8Text(long nativeData) {
		return ShadowVellaVo.scene;
	}
}
