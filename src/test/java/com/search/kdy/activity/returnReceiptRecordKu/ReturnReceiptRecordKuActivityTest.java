/*
 * Tests the customer number screen. The first test adds two customers through the title_edit2
 * dialog and changes the newer one's name and remark. It then opens the other customer's remark
 * screen, searches, and deletes. The second test seeds 16 customers and one blacklisted number on
 * the server. It checks the blacklist mark, a first page of 15, loading more from the footer, and
 * a pull-down refresh that returns to one page with a new total. The add and save helpers share
 * one dialog: add types the phone, and save fills the name and remark and presses beizhu_save.
 */
package com.search.kdy.activity.returnReceiptRecordKu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.RecordScreenTest;
import com.search.kdy.activity.returnCustomerRemark.ReturnCustomerRemarkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReturnReceiptRecordKuActivityTest extends RecordScreenTest {

	/** Add a customer, change its name and remark, open its remarks, find it, delete it. */
	@Test
	public void customerNumbers() throws Exception {
		ReturnReceiptRecordKuActivity ku = open(R.id.to_ReturnReceiptRecordKuActivity, ReturnReceiptRecordKuActivity.class);
		assertEquals("暂无数据", text(ku, R.id.tv));
		add(ku, "13912345678", "李四", "放门口");
		add(ku, "13812345678", "王五", "");
		assertEquals("客户号码(2条)", text(ku, R.id.title));
		View row = row(ku, 0);
		// Row 0 is the customer added last.
		assertEquals("王五", text(row, R.id.i_UserName));

		click(row.findViewById(R.id.edit_beizhu));
		save("王小五", "下午送");
		assertEquals("王小五/下午送", text(row(ku, 0), R.id.i_UserName) + "/" + text(row(ku, 0), R.id.i_UserRemark));
		// Server index 1 is the second customer added, the one shown in row 0.
		assertEquals("下午送", server("customers").getJSONObject(1).getString("UserRemark"));

		click(row(ku, 1).findViewById(R.id.edit_beizhu2));
		assertEquals("13912345678", start(ku, ReturnCustomerRemarkActivity.class).getIntent().getStringExtra("PhoneNum"));

		((EditText) ku.findViewById(R.id.q_seach)).setText("1391");
		click(ku.findViewById(R.id.query_online));
		assertEquals("客户号码(1条)", text(ku, R.id.title));
		click(row(ku, 0).findViewById(R.id.i_shanchu));
		assertEquals(0, rows(ku));
		// The search narrowed the list to 13912345678, so only that customer is deleted, and the
		// other stays on the server.
		assertEquals(1, server("customers").size());
	}

	/** Pages of 15: load more at the foot, refresh from the top; blacklisted numbers marked. */
	@Test
	public void paging() throws Exception {
		signIn();
		// i runs from 10 to 25, giving 16 customers with IDs 20010 to 20025 and numbers
		// 13900000010 to 13900000025.
		for (int i = 10; i < 26; i++) {
			customer(i);
		}
		server("blacklist").add(new JSONObject().fluentPut("PhoneNum", "13900000025"));
		ReturnReceiptRecordKuActivity ku = Robolectric.setupActivity(ReturnReceiptRecordKuActivity.class);
		settle();
		// Row 0 is 13900000025, the blacklisted number, so only its mark is visible.
		assertEquals(View.VISIBLE, row(ku, 0).findViewById(R.id.i_phone_heiMingdan).getVisibility());
		assertEquals(View.INVISIBLE, row(ku, 1).findViewById(R.id.i_phone_heiMingdan).getVisibility());
		ListView list = (ListView) ku.findViewById(R.id.ylistview);
		assertEquals("客户号码(16条) 15", text(ku, R.id.title) + " " + rows(ku));
		assertEquals("13900000025", text(row(ku, 0), R.id.i_PhoneNum));
		// The footer is the adapter's last view, and its first child is the load-more control.
		ViewGroup foot = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		click(foot.getChildAt(0));
		assertEquals(16, rows(ku));
		// The 16th row is the lowest number, 13900000010.
		assertEquals("13900000010", text(row(ku, 15), R.id.i_PhoneNum));
		click(foot.getChildAt(0));
		// A second load adds nothing, because all 16 customers are already shown.
		assertEquals(16, rows(ku));
		customer(26);
		pull(list, 400);
		// The refresh counts customer 26 in the total of 17 but brings the list back to a single
		// page of 15.
		assertEquals("客户号码(17条) 15", text(ku, R.id.title) + " " + rows(ku));
	}

	private void customer(int i) throws Exception {
		// i must have two digits so that the number has eleven digits; the ID is 20000 plus i.
		server("customers").add(new JSONObject().fluentPut("ID", 20000 + i).fluentPut("PhoneNum", "139000000" + i).fluentPut("UserName", "")
				.fluentPut("UserRemark", ""));
	}

	private static void add(ReturnReceiptRecordKuActivity ku, String phone, String name, String remark) {
		click(ku.findViewById(R.id.title_edit2));
		((EditText) inDialog(R.id.edit_phone)).setText(phone);
		save(name, remark);
	}

	private static void save(String name, String remark) {
		View d = inDialog(R.id.beizhu_save).getRootView();
		((EditText) d.findViewById(R.id.edit_UserName)).setText(name);
		((EditText) d.findViewById(R.id.beizhu)).setText(remark);
		click(d.findViewById(R.id.beizhu_save));
	}
}
