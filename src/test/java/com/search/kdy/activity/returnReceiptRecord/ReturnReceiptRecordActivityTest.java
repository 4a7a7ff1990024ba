/*
 * Tests the notification log, which lists each message created by send. The first test marks one
 * message's photo as uploaded, then runs the row actions in turn: remark, picked up, resend,
 * content, photo, reply and dial. It compares the row and the server's message records after these
 * actions. The second test sends to 17 numbers and checks a first page of 15 and loading the rest.
 * It also checks the search settings dialog, which limits the box to phone numbers by their last
 * four digits or to waybill numbers. It then covers voice search fed by MyRecognizer.hear and the
 * state filter of the query form.
 */
package com.search.kdy.activity.returnReceiptRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.lanroLix.activity.ScanActivity;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ReturnReceiptRecordActivityTest extends NoticeRecordTest {

	/** The log of a send, and the row actions (a row with an uploaded photo marked): remark, picked up, resend, content, photo, reply, dial. */
	@Test
	public void notificationLog() throws Exception {
		signIn();
		send(2, "三号架", "13912345678", "13812340000");
		// The photo record refers to message index 1, which shows as row 0, where the camera icon
		// is checked.
		server("photos").add(new JSONObject().fluentPut("LogId", server("messages").getJSONObject(1).getString("ID")));
		ReturnReceiptRecordActivity log = open(R.id.to_ReturnReceiptRecordActivity, ReturnReceiptRecordActivity.class);
		assertEquals("通知记录(2条)", text(log, R.id.title));
		View row = row(log, 0);
		assertEquals("13812340000 A-2 提交成功", text(row, R.id.i_PhoneNum) + " " + text(row, R.id.i_TXNUM) + " " + text(row, R.id.i_sms_status));
		assertEquals(R.drawable.img_camera_6, shadowOf(((ImageView) row.findViewById(R.id.i_paizhao)).getDrawable()).getCreatedFromResId());

		click(row.findViewById(R.id.edit_beizhu));
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.beizhu)).setText("放门卫");
		click(remark.findViewById(R.id.beizhu_save));
		click(row.findViewById(R.id.i_nPage));
		click(row.findViewById(R.id.chongfa));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals("重发成功", toast());
		// The row is read again after the remark, the picked-up mark and the resend, so it shows
		// all three.
		row = row(log, 0);
		assertEquals("放门卫", text(row, R.id.i_UserRemark));
		assertEquals("1", texts(row.findViewById(R.id.chongfa_red_dot_main), "%s"));
		assertTrue(text(row, R.id.i_shoujian_date).startsWith("标记时间:"));
		JSONObject m = server("messages").getJSONObject(1);
		// On the original message, Shoujian 1 is the picked-up mark and chongfacishu 1 is the
		// resend count.
		assertEquals("放门卫 1 1", m.getString("UserRemark") + " " + m.getString("Shoujian") + " " + m.getString("chongfacishu"));
		// The resend also adds a message at index 2, flagged chongfa 1.
		assertEquals("1", server("messages").getJSONObject(2).getString("chongfa"));

		click(row.findViewById(R.id.i_phone_sContent));
		// The content dialog shows the sent text, signature included.
		assertEquals("您的快递到了，取件码A-2【西湖驿站】", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(row.findViewById(R.id.i_paizhao));
		Intent photo = next(log);
		assertEquals(ScanActivity.class.getName(), photo.getComponent().getClassName());
		// TiaoMa carries the waybill number, YT101 for this message, and shoujian is 1 after the
		// earlier mark.
		assertEquals("13812340000 YT101 1", photo.getStringExtra("PhoneNum") + " " + photo.getStringExtra("TiaoMa") + " " + photo.getStringExtra("shoujian"));
		click(row.findViewById(R.id.edit_huifu));
		assertEquals("13812340000", start(log, RespondDetailsActivity.class).getIntent().getStringExtra("PhoneNum"));
		click(row.findViewById(R.id.i_PhoneNum));
		// Clicking the number opens the dialer with a tel: URI for it.
		assertEquals("tel:13812340000", next(log).getDataString());
	}

	/** The search box by the chosen class (last four digits of the phone), voice search, the form's filter, and paging. */
	@Test
	public void searchAndPaging() throws Exception {
		signIn();
		String[] phones = new String[17];
		for (int i = 0; i < phones.length; i++) {
			// The numbers run from 13912345000 to 13912345016, so each set of last four digits
			// from 5000 to 5016 matches exactly one message.
			phones[i] = "1391234" + (5000 + i);
		}
		send(1, "", phones);
		ReturnReceiptRecordActivity log = open(R.id.to_ReturnReceiptRecordActivity, ReturnReceiptRecordActivity.class);
		// The first page holds 15 rows; loading more brings in the other 2.
		assertEquals(15, rows(log));
		loadMore(log);
		assertEquals(17, rows(log));

		click(log.findViewById(R.id.log_search_sz));
		Dialog settings = ShadowDialog.getLatestDialog();
		click(settings.findViewById(R.id.radioButton_haoma));
		click(settings.findViewById(R.id.i_housiwei));
		click(settings.findViewById(R.id.driving_start));
		// The hint confirms that the box searches phone numbers only.
		assertEquals("只查询手机号码", ((EditText) log.findViewById(R.id.q_seach)).getHint().toString());
		((EditText) log.findViewById(R.id.q_seach)).setText("5016");
		click(log.findViewById(R.id.query_online));
		assertEquals("通知记录(1条)", text(log, R.id.title));
		((EditText) log.findViewById(R.id.q_seach)).setText("1391");
		click(log.findViewById(R.id.query_online));
		// 1391 opens every number but ends none, so a search on the last four digits finds
		// nothing.
		assertEquals("暂无数据", text(log, R.id.tv));

		click(log.findViewById(R.id.log_search_sz));
		// The dialog fetched earlier is clicked again, which needs log_search_sz to show that same
		// dialog instance a second time.
		click(settings.findViewById(R.id.radioButton_danhao));
		// The recognizer result is set before the voice button is pressed, so the search receives
		// YT1016.
		MyRecognizer.hear("YT1016");
		click(log.findViewById(R.id.speech_btn_2));
		assertEquals("通知记录(1条)", text(log, R.id.title));
		assertEquals("13912345016", text(row(log, 0), R.id.i_PhoneNum));

		// The one message found is marked picked up, so after the box is cleared the form's state
		// filter at position 2 finds only that message.
		click(row(log, 0).findViewById(R.id.i_nPage));
		((EditText) log.findViewById(R.id.q_seach)).setText("");
		click(log.findViewById(R.id.query_online));
		click(log.findViewById(R.id.queryBtn));
		Dialog form = ShadowDialog.getLatestDialog();
		((Spinner) form.findViewById(R.id.spingarr_delivery_shoujian)).setSelection(2);
		click(form.findViewById(R.id.query_online));
		assertEquals("通知记录(1条)", text(log, R.id.title));
	}
}
