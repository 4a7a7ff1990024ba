/*
 * Exercises the drafts screen from storing to deleting. Two drafts are stored, one with two
 * numbers and one with one. The list is opened and one row's numbers are checked in the log
 * screen. That row is then edited into the send screen under another message kind, and the
 * remaining row is deleted. Every step works on the same activity instance, so each row count
 * asserted depends on the step before it.
 */
package com.search.kdy.activity.returnReceiptRecordTemp;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.returnReceiptRecordLogTemp.ReturnReceiptRecordLogTempActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReturnReceiptRecordTempActivityTest extends NoticeRecordTest {

	/** Drafts with their text, a draft's numbers, editing one into the send screen as another kind, and deleting one. */
	@Test
	public void drafts() throws Exception {
		signIn();
		draft("13912345678", "13812340000");
		draft("13700001111");
		ReturnReceiptRecordTempActivity temp = open(R.id.to_ReturnReceiptRecordTempActivity, ReturnReceiptRecordTempActivity.class);
		assertEquals("短信草稿(2组)", text(temp, R.id.title));
		// Index 1 holds the two-number draft, so the draft stored later is the one shown first.
		View row = row(temp, 1);
		assertEquals("共2个号码", text(row, R.id.i_SendToTal));
		assertEquals("西湖驿站您的快递到了，取件码@取件码@", text(row, R.id.i_Content));
		// Tapping the group area starts the log screen for this draft, and start() takes up that
		// started activity so its two numbers can be read.
		click(row.findViewById(R.id.i_groupid_layout));
		ReturnReceiptRecordLogTempActivity log = start(temp, ReturnReceiptRecordLogTempActivity.class);
		assertEquals(2, rows(log));
		assertEquals("13912345678 A-1", text(row(log, 0), R.id.i_PhoneNum) + " " + text(row(log, 0), R.id.i_TXNUM));

		// Editing asks for a message kind in a dialog; picking the plain radio button and
		// confirming produces the leibie "2" and nPage 1 checked below.
		click(row.findViewById(R.id.update));
		Dialog kind = ShadowDialog.getLatestDialog();
		click(kind.findViewById(R.id.radioButton_putong));
		click(kind.findViewById(R.id.driving_start));
		Intent send = next(temp);
		assertEquals(SmsSendActivity.class.getName() + " 2 1", send.getComponent().getClassName() + " " + send.getStringExtra("leibie") + " " + send.getIntExtra("nPage", 0));
		assertEquals("您的快递到了，取件码@取件码@", ((SendSmsBean) send.getSerializableExtra("sendSmsBean")).getSendContentTxt());
		// The edited draft has left the list, which is why the delete below uses index 0.
		assertEquals(1, rows(temp));

		// Deleting asks for confirmation in the shared dialog held in DialogOkNoUtils.dialogutil.
		click(row(temp, 0).findViewById(R.id.del));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals(0, rows(temp));
		assertEquals(1, server("drafts").size());
	}
}
