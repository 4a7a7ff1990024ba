/*
 * Stand-in for the native phone-number OCR engine libtestEngine behind com.vellaVo.VellaVo (no
 * library here): a Robolectric shadow of its native kuaidiyuRecogGrayImg (robolectric.properties
 * instruments com.vellaVo and lists this shadow; the other natives keep their default 0). It reads
 * the phone number the host has put in front of the camera, ShadowVellaVo.scene at sceneRect (in
 * the preview frame turned by 90 degrees, like the crop rectangle), when that lies inside the crop
 * rectangle, and answers as the native call does: rect[] = left, digit count, the digits' char
 * codes, distance; the count as return value, 0 when nothing was read.
 */
package com.standin;

import android.graphics.Rect;

import com.vellaVo.VellaVo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VellaVo.class)
public class ShadowVellaVo {

	/** The phone number in front of the camera, or null for none. */
	public static String scene;
	/** Where it lies. */
	public static Rect sceneRect;

	@Implementation
	protected int kuaidiyuRecogGrayImg(byte[] imgBuffer, int w, int h, int degree, int[] rect) {
		if (scene == null || !new Rect(rect[0], rect[1], rect[2], rect[3]).contains(sceneRect)) {
			return 0;
		}
		int index = 0;
		rect[index++] = sceneRect.left;
		rect[index++] = scene.length();
		for (char c : scene.toCharArray()) {
			rect[index++] = c;
		}
		rect[index] = 0;
		return scene.length();
	}
}
