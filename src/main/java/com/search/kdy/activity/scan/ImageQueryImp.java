/*
 * Callbacks that ImageQuery invokes for clicks in its popup.
 */
package com.search.kdy.activity.scan;

/**
 * 短信方式查询
 * */
public interface ImageQueryImp {
	void sms_a();

	void sms_u();

	void sms_x();

	void sms_g();

	void image_s();

	void image_r();
}
