/*
 * Loads a native recognition library when the class initializes, exposes its entry points, and
 * turns the int buffer filled by kuaidiyuRecogGrayImg into a RecogResult holding a phone number.
 * szbufNumber keeps the last number read, so reading the same number twice in a row gives a result
 * count of 2.
 */
package com.vellaVo;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.miviNex.general.CGlobal;

public class VellaVo {
	static {
		System.loadLibrary("testEngine");
	}
	
	public String szbufNumber = "";

	public native int initEngine();

	public native int endEngine();

	public native int doRecogBitmap(Bitmap bmp, int modeLev, int[] numrect);

	public native int kuaidiyuRecogGrayImg(byte[] imgBuffer, int w, int h, int degree, int[] rect);

	public RecogResult RecogPhoneNumber_data(byte[] imgBuffer, int w, int h, int degree,
			Rect rc) {
		RecogResult rst = new RecogResult();

		// The buffer goes in holding the search rectangle in slots 0 to 3 and comes back holding
		// the native output: a left edge, a digit count, the digits as char codes, and then the
		// recognition distance.
		int buff[] = new int[100];
		buff[0] = rc.left;
		buff[1] = rc.top;
		buff[2] = rc.right;
		buff[3] = rc.bottom;

		int ret = kuaidiyuRecogGrayImg(imgBuffer, w, h, degree, buff);

		if (ret > 0) {
			int index = 0;
			final int rc_left = buff[index++];

			int nnum = buff[index++];
			// With the count capped at 11, the digits come from buff[2] to buff[12] and the
			// distance from buff[13].
			if (nnum > 11)
				nnum = 11;
			int i;
			for (i = 0; i < nnum; i++) {
				rst.m_szNumber[i] = (char) buff[index++];
				rst.m_diffPos[i] = 0;
			}
			rst.m_szNumber[i] = 0;

			rst.m_nRecogDis = buff[index++];

			String szNumber = CGlobal.MakePhoneNumberTypeString(rst.m_szNumber);
			if (szbufNumber.equals(szNumber)) {
				rst.m_nResultCount = 2;
			} else {
				rst.m_nResultCount = 1;

				szbufNumber = szNumber;
				return rst;
			}
			return rst;
		} else {
			// A non-positive return gives a count of 0 and leaves szbufNumber unchanged.
			rst.m_nResultCount = 0;
		}
		return rst;
	}
	
}
