/*
 * Tests the send summary screen, which groups messages by send. The first test uses one send to
 * two numbers. It checks the group and overall totals, then edit-resend, which hands both numbers
 * to the send screen. It then opens the group's detail list with a picked-up mark, and voids the
 * group, after which the totals move from submitted to void. The second test makes 21 sends to
 * check pull-up paging at 20 rows a page, the end-of-list toast and the toast on a repeated
 * pull-down.
 */
package com.search.kdy.activity.returnReceiptRecordBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.returnReceiptRecordBaseLog.ReturnReceiptRecordBaseLogActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReturnReceiptRecordBaseActivityTest extends NoticeRecordTest {

	/** A send's summary and totals, edit-resend into the send screen, its detail with picked up, and void. */
	@Test
	public void sendSummary() throws Exception {
		signIn();
		send(1, "", "13912345678", "13812340000");
		ReturnReceiptRecordBaseActivity base = open(R.id.to_ReturnReceiptRecordBaseActivity, ReturnReceiptRecordBaseActivity.class);
		assertEquals("通知汇总(1组)", text(base, R.id.title));
		// Two numbers in one send give a total of 2 and a submitted count of 2.
		assertEquals("合 计:2 提交成功:2", text(base, R.id.i_SendToTal) + " " + text(base, R.id.i_tjcg));
		View row = row(base, 0);
		assertEquals("提交成功:2", text(row, R.id.i_tjcg));

		click(row.findViewById(R.id.update));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.driving_start));
		Intent send = next(base);
		assertEquals(SmsSendActivity.class.getName() + " 1 3", send.getComponent().getClassName() + " " + send.getStringExtra("leibie") + " " + send.getIntExtra("nPage", 0));
		String phones = ((SendSmsBean) send.getSerializableExtra("sendSmsBean")).getPhoneNumJsonStr();
		assertTrue(phones, phones.contains("13912345678") && phones.contains("13812340000"));

		click(row.findViewById(R.id.i_groupid_layout));
		ReturnReceiptRecordBaseLogActivity log = start(base, ReturnReceiptRecordBaseLogActivity.class);
		assertEquals(2, rows(log));
		// Row 1 of the detail list is server message index 0, so the detail list runs in the
		// reverse order of the server list.
		click(row(log, 1).findViewById(R.id.i_nPage));
		assertEquals("1", server("messages").getJSONObject(0).getString("Shoujian"));

		click(row.findViewById(R.id.del));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals("作   废:2", text(row(base, 0), R.id.i_fszf));
		// Voiding moves both messages from the submitted total to the void total, both on the row
		// and in the overall totals.
		assertEquals("作废:2 提交成功:0", text(base, R.id.i_fszf) + " " + text(base, R.id.i_tjcg));
	}

	/** Paging by pulling up (20 a page) to the end of the list, and a second pull down within 5 s. */
	@Test
	public void paging() {
		signIn();
		for (int i = 0; i < 21; i++) {
			send(1, "", "1391234" + (5000 + i));
		}
		ReturnReceiptRecordBaseActivity base = open(R.id.to_ReturnReceiptRecordBaseActivity, ReturnReceiptRecordBaseActivity.class);
		assertEquals(20, rows(base));
		// A pull of -400 pulls up and loads the next page; 21 sends leave one row for page two.
		pull(base, -400);
		assertEquals(21, rows(base));
		pull(base, -400);
		// A third pull-up finds no further page and shows the no-more-data toast.
		assertEquals("没有更多的数据了", toast());
		pull(base, 400);
		// The second pull-down, right after the first, is refused with the already-latest toast.
		pull(base, 400);
		assertEquals("已经是最新的数据了", toast());
		assertEquals("通知汇总(21组)", text(base, R.id.title));
	}
}
