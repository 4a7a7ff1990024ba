/*
 * Checks the stock-in summary for one stock-in, sent with the title 三号架 and two phone numbers. It
 * covers the group title and totals, renaming the title, opening the group's parcels, notifying
 * them from the send screen, and deleting the group. Each step acts on the same first row, so the
 * delete must come last. Results are compared with both the screen and the server's stock records.
 */
package com.search.kdy.activity.returnKuCunBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReturnKuCunBaseActivityTest extends NoticeRecordTest {

	/** A stock-in and its counts, its title, its parcels, notifying them from the send screen, and delete. */
	@Test
	public void stockIn() throws Exception {
		signIn();
		send(3, "三号架", "13912345678", "13812340000");
		ReturnKuCunBaseActivity base = open(R.id.lishi_fasong, ReturnKuCunBaseActivity.class);
		assertEquals("入库汇总(1组)", text(base, R.id.title));
		View row = row(base, 0);
		// Two numbers give two parcels, so both totals read 2, and no notice has been submitted
		// yet.
		assertEquals("三号架 入库合计：2 待出库：2 通知信息提交：0", text(row, R.id.i_Content) + " " + text(row, R.id.i_RuKuToTal) + " "
				+ text(row, R.id.i_DaiChukuToTal) + " " + text(row, R.id.i_duanxin));

		click(row.findViewById(R.id.update_title));
		Dialog title = ShadowDialog.getLatestDialog();
		((EditText) title.findViewById(R.id.beizhu)).setText("A架");
		click(title.findViewById(R.id.beizhu_save));
		assertEquals("A架", text(row(base, 0), R.id.i_Content));
		// The new title is stored on the server's stock records; index 1 is one of the two
		// parcels.
		assertEquals("A架", server("stock").getJSONObject(1).getString("KuCunTitle"));

		click(row.findViewById(R.id.i_groupid_layout));
		assertEquals(2, rows(start(base, ReturnKuaidiKuCunActivity.class)));

		click(row.findViewById(R.id.send_update));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.driving_start));
		Intent send = next(base);
		assertEquals(SmsSendActivity.class.getName() + " 1 3", send.getComponent().getClassName() + " " + send.getStringExtra("leibie") + " " + send.getIntExtra("nPage", 0));
		String phones = ((SendSmsBean) send.getSerializableExtra("sendSmsBean")).getPhoneNumJsonStr();
		// The phone list handed over includes the pickup code A-2 along with the numbers.
		assertTrue(phones, phones.contains("13812340000") && phones.contains("A-2"));

		click(row.findViewById(R.id.del));
		// The delete is confirmed through the dialog held in DialogOkNoUtils.dialogutil, not
		// through ShadowDialog's latest dialog.
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals(0, rows(base));
		// Deleting the group removes both parcel records from the server.
		assertEquals(0, server("stock").size());
	}
}
