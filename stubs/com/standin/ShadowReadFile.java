/*
 * Stand-in for tess-two's native leptonica behind com.googlecode.leptonica.android.ReadFile (no
 * library here): a Robolectric shadow (robolectric.properties instruments the package and lists
 * it) that turns a bitmap into a Pix handle, so TessBaseAPI.setImage(Bitmap) goes through.
 */
package com.standin;

import android.graphics.Bitmap;

import com.googlecode.leptonica.android.ReadFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadFile.class)
public class ShadowReadFile {

	@Implementation
	protected static long nativeReadBitmap(Bitmap bitmap) {
		return 1;
	}
}
