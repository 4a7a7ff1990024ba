/*
 * Drives the customer remark screen through its add dialog, search box, edit button and delete
 * button. After the steps it checks the rendered rows and the server's remark records. The private
 * add and save helpers split one dialog flow: add opens the dialog with tv_add and types the
 * phone, then save fills the remark and presses beizhu_save. The second test enters from a
 * customer's row on the customer number screen, so the remark screen serves that one customer. It
 * then pauses and resumes that screen to see the remark count on the customer's row.
 */
package com.search.kdy.activity.returnCustomerRemark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.RecordScreenTest;
import com.search.kdy.activity.returnReceiptRecordKu.ReturnReceiptRecordKuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ReturnCustomerRemarkActivityTest extends RecordScreenTest {

	/** Remarks typed for two numbers, found by text, changed and deleted. */
	@Test
	public void customerRemarks() throws Exception {
		ReturnCustomerRemarkActivity r = open(R.id.to_ReturnCustomerRemarkActivity, ReturnCustomerRemarkActivity.class);
		assertEquals("配送备注", text(r, R.id.title));
		add(r, "13912345678", "放快递柜");
		add(r, "13812345678", "敲门");
		assertEquals("共2条记录", text(r, R.id.count_msg));
		// Row 0 holds the second remark added, not the first.
		assertEquals("敲门", text(row(r, 0), R.id.i_UserRemark));

		((EditText) r.findViewById(R.id.q_seach)).setText("快递柜");
		click(r.findViewById(R.id.query_online));
		assertEquals(1, rows(r));
		click(row(r, 0).findViewById(R.id.edit_beizhu));
		save("放门卫");
		assertEquals("放门卫", text(row(r, 0), R.id.i_UserRemark));
		// Server index 0 is the first remark added, the one the search matched, so the edit
		// reached the server record as well as the row.
		assertEquals("放门卫", server("remarks").getJSONObject(0).getString("UserRemark"));

		click(row(r, 0).findViewById(R.id.i_shanchu));
		assertEquals(0, rows(r));
		assertEquals("共0条记录", text(r, R.id.count_msg));
		// One of the two server records is left, while the on-screen count reads 0, because the
		// count follows the filtered list.
		assertEquals(1, server("remarks").size());

		// with two remarks, both deleted in a row, the count comes down to 0
		((EditText) r.findViewById(R.id.q_seach)).setText("");
		add(r, "13712345678", "放前台");
		assertEquals(2, rows(r));
		click(row(r, 0).findViewById(R.id.i_shanchu));
		// Row 0 is clicked twice because the first delete moves the other remark into position 0.
		click(row(r, 0).findViewById(R.id.i_shanchu));
		assertEquals("共0条记录", text(r, R.id.count_msg));
	}

	/** From a customer's row: its name in the title, its remarks only, the number fixed, the name kept on an edit, the count back on the row. */
	@Test
	public void remarksOfOneCustomer() throws Exception {
		ReturnCustomerRemarkActivity all = open(R.id.to_ReturnCustomerRemarkActivity, ReturnCustomerRemarkActivity.class);
		add(all, "13812345678", "敲门");
		ActivityController<ReturnReceiptRecordKuActivity> back = Robolectric.buildActivity(ReturnReceiptRecordKuActivity.class).setup();
		ReturnReceiptRecordKuActivity ku = back.get();
		settle();
		click(ku.findViewById(R.id.title_edit2));
		// The dialog's root view is taken so that both the phone field and the name field can be
		// found from it.
		View d = inDialog(R.id.beizhu_save).getRootView();
		((EditText) d.findViewById(R.id.edit_phone)).setText("13912345678");
		((EditText) d.findViewById(R.id.edit_UserName)).setText("李四");
		click(d.findViewById(R.id.beizhu_save));
		// edit_beizhu2 on the customer's row opens the remark screen for that customer, which
		// start then returns.
		click(row(ku, 0).findViewById(R.id.edit_beizhu2));

		ReturnCustomerRemarkActivity one = start(ku, ReturnCustomerRemarkActivity.class);
		assertEquals("李四13912345678", text(one, R.id.title));
		assertEquals("共0条记录", text(one, R.id.count_msg));
		click(one.findViewById(R.id.tv_add));
		// On a screen bound to one customer, the phone field of the add dialog is disabled, so
		// only the remark is typed.
		assertFalse(inDialog(R.id.edit_phone).isEnabled());
		save("下午送");
		assertEquals("下午送", text(row(one, 0), R.id.i_UserRemark));
		assertEquals(1, rows(one));
		click(row(one, 0).findViewById(R.id.edit_beizhu));
		save("傍晚送");
		assertEquals("李四 傍晚送", text(row(one, 0), R.id.i_UserName) + " " + text(row(one, 0), R.id.i_UserRemark));
		// The remark count appears on the customer's row only after this pause and resume.
		back.pause().resume();
		assertEquals("1", text(row(ku, 0), R.id.CustomerRemark_red));
	}

	/**
	 * Types the phone before save runs, because save presses beizhu_save and closes out the
	 * dialog.
	 */
	private static void add(ReturnCustomerRemarkActivity r, String phone, String remark) {
		click(r.findViewById(R.id.tv_add));
		((EditText) inDialog(R.id.edit_phone)).setText(phone);
		save(remark);
	}

	/**
	 * Looks the dialog up by beizhu_save, so the same code serves both the add dialog and the edit
	 * dialog. It needs one of them to be showing.
	 */
	private static void save(String remark) {
		View d = inDialog(R.id.beizhu_save).getRootView();
		((EditText) d.findViewById(R.id.beizhu)).setText(remark);
		click(d.findViewById(R.id.beizhu_save));
	}
}
