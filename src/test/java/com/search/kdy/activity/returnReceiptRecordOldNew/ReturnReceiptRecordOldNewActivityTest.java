/*
 * Sends one notice, marks its photo as uploaded by message ID, and checks the history screen's
 * title, phone and camera icon. Two clicks on i_nPage first mark the message picked up and then
 * clear the mark, each checked against the server's Shoujian field. A confirmed resend then shows
 * a resend count of 1 on the row.
 */
package com.search.kdy.activity.returnReceiptRecordOldNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;

public class ReturnReceiptRecordOldNewActivityTest extends NoticeRecordTest {

	/** The history of notices (60 days by default) with the mark of an uploaded photo, marked picked up and back, resent. */
	@Test
	public void history() throws Exception {
		signIn();
		send(1, "", "13912345678");
		server("photos").add(new JSONObject().fluentPut("LogId", server("messages").getJSONObject(0).getString("ID")));
		ReturnReceiptRecordOldNewActivity old = open(R.id.lishi_tongzhi, ReturnReceiptRecordOldNewActivity.class);
		assertEquals("历史通知记录(1条)", text(old, R.id.title));
		assertEquals("13912345678", text(row(old, 0), R.id.i_PhoneNum));
		assertEquals(R.drawable.img_camera_6, shadowOf(((ImageView) row(old, 0).findViewById(R.id.i_paizhao)).getDrawable()).getCreatedFromResId());
		click(row(old, 0).findViewById(R.id.i_nPage));
		assertTrue(text(row(old, 0), R.id.i_shoujian_date).startsWith("标记时间:"));
		assertEquals("1", server("messages").getJSONObject(0).getString("Shoujian"));
		// The second click reverses the first, setting Shoujian back to 0.
		click(row(old, 0).findViewById(R.id.i_nPage));
		assertEquals("0", server("messages").getJSONObject(0).getString("Shoujian"));
		click(row(old, 0).findViewById(R.id.chongfa));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals("1", texts(row(old, 0).findViewById(R.id.chongfa_red_dot_main), "%s"));
	}
}
