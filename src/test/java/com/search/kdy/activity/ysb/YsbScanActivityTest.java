/*
 * Runs the older photo screen for one sent message. The screen is opened with the message's id,
 * phone, code and barcode, and a camera frame is captured into the local YsbBean table. The
 * pick-up flag is then toggled on the server, first through the message id and then, with Logid
 * null, through the barcode. The test ends with RESULT_OK and a look at the image record list.
 */
package com.search.kdy.activity.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.server.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The old parcel photo screen for a sent message (photo, mark picked up by the message or by its barcode) and the old image record screen. */
public class YsbScanActivityTest extends OldScreenTest {

	@Test
	public void oldPhotoScreens() throws Exception {
		signIn();
		// The local copy of the first sent message is given the same barcode that the intent
		// passes in.
		JSONObject m = send("13800138000").getJSONObject(0).fluentPut("TiaoMa", "YT0001");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YsbScanActivity.class).putExtra("Logid", m.getString("ID"))
				.putExtra("PhoneNum", "13800138000").putExtra("TXNUM", "A8000").putExtra("TiaoMa", "YT0001").putExtra("shoujian", "0");
		YsbScanActivity scan = Robolectric.buildActivity(YsbScanActivity.class, i).setup().get();
		Camera camera = camera(scan);
		assertEquals("(号码：13800138000) (取件码:A8000) YT0001 确定出库", text(scan, R.id.phonenum_text) + " " + text(scan, R.id.txtnum_text) + " "
				+ text(scan, R.id.tiaoma_text) + " " + text(scan, R.id.chuku));
		// Counting before the shot lets the red dot be checked for exactly one more photo
		// afterwards.
		long photos = BaseApplication.getDb().selector(YsbBean.class).count();
		click(scan, R.id.pictures);
		shadowOf(camera).invokePreviewCallback(FRAME);
		settle();
		assertEquals(String.valueOf(photos + 1), text(scan, R.id.record_red_dot));
		// The highest id is the row just saved, and it must carry the phone, barcode and message
		// id from the intent.
		YsbBean photo = BaseApplication.getDb().selector(YsbBean.class).orderBy("id", true).findFirst();
		assertEquals("13800138000 YT0001 " + m.getString("ID"), photo.getPhoneNum() + " " + photo.getTiaoMa() + " " + photo.getLogId());

		click(scan, R.id.chuku);
		assertEquals("取消标记", text(scan, R.id.chuku));
		assertEquals(1, server("messages").getJSONObject(0).getIntValue("Shoujian"));
		// putExtra changes i itself, so this second screen has no Logid. Its click clears the flag
		// the first screen set, taking Shoujian from 1 back to 0.
		click(Robolectric.buildActivity(YsbScanActivity.class, i.putExtra("Logid", (String) null)).setup().get(), R.id.chuku);
		assertEquals(0, server("messages").getJSONObject(0).getIntValue("Shoujian"));
		click(scan, R.id.imageBtn);
		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		assertTrue(scan.isFinishing());

		YsbimageActivity records = Robolectric.setupActivity(YsbimageActivity.class);
		assertEquals("图像记录", text(records, R.id.title));
	}
}
