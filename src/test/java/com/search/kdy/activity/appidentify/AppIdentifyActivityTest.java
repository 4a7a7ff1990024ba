/*
 * Runs the phone-number OCR screen against a scene set on ShadowVellaVo. An empty number is
 * refused first. Camera preview frames are then fed in, and the number read from them is saved to
 * the local database with the page and the parcel number entered by hand.
 */
package com.search.kdy.activity.appidentify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.server.OldScreenTest;
import com.standin.ShadowVellaVo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tess-two phone OCR screen on the natives' stand-in: a number read twice alike is saved for the page. */
public class AppIdentifyActivityTest extends OldScreenTest {

	@Test
	public void tesseractPhoneScan() throws Exception {
		signIn();
		// nPage 3 is the value expected back in the saved PhoneBean.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AppIdentifyActivity.class).putExtra("nPage", 3);
		AppIdentifyActivity scan = Robolectric.buildActivity(AppIdentifyActivity.class, i).setup().get();
		click(scan, R.id.update_brn);
		assertEquals("手机号格式不正确", toast());
		type(scan, R.id.num_1, "8");
		type(scan, R.id.num_2, "15");
		ShadowVellaVo.scene = "TEL 138-0013-8000";
		Camera camera = camera(scan);
		// Each of the two frames gets 200 ms of main-looper time and 500 ms of wall time before
		// settle(), and only after both is a number expected.
		for (int n = 0; n < 2; n++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			shadowOf(camera).invokePreviewCallback(FRAME);
			Thread.sleep(500);
			settle();
		}
		assertEquals("13800138000", AppIdentifyActivity.phone);
		click(scan, R.id.update_brn);
		assertEquals("保存成功", toast());
		PhoneBean saved = BaseApplication.getDb().selector(PhoneBean.class).orderBy("id", true).findFirst();
		// Txnum 815 is num_1 "8" joined to num_2 "15", and num_2 then advances to 16 for the next
		// parcel.
		assertEquals("13800138000 3 815", saved.getPhone() + " " + saved.getNPage() + " " + saved.getTxnum());
		assertEquals("16", text(scan, R.id.num_2));
	}
}
