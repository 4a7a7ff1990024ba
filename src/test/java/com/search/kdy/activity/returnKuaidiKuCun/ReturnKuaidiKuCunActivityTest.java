/*
 * Tests the parcel stock list built from notices made by send. The first test marks one parcel's
 * photo as uploaded by its stock Id. It then checks the parcel out, adds a remark, marks it
 * handled, opens the photo and reply screens, checks it back in and deletes it, comparing the row
 * with the server record along the way. The second test searches by waybill number, then uses the
 * query form with the last four digits of a phone and the stock state spinner.
 */
package com.search.kdy.activity.returnKuaidiKuCun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.lanroLix.activity.ScanActivity;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReturnKuaidiKuCunActivityTest extends NoticeRecordTest {

	/** A parcel checked out and back in, its remark, handled, photo (its uploaded photo marked, with its stock state), reply, and delete. */
	@Test
	public void stockDetail() throws Exception {
		signIn();
		send(2, "", "13912345678", "13812340000");
		// The photo record points at stock index 1, which the list shows as row 0, so row 0 must
		// carry the img_camera_6 icon.
		server("photos").add(new JSONObject().fluentPut("LogId", server("stock").getJSONObject(1).getString("Id")));
		ReturnKuaidiKuCunActivity stock = open(R.id.to_kucunjilu, ReturnKuaidiKuCunActivity.class);
		assertEquals("库存记录(2条)", text(stock, R.id.title));
		View row = row(stock, 0);
		assertEquals("13812340000 在库中 短信未知", text(row, R.id.i_PhoneNum) + " " + text(row, R.id.i_shoujian) + " " + text(row, R.id.i_wenzi_zhuangtai));
		assertEquals(R.drawable.img_camera_6, shadowOf(((ImageView) row.findViewById(R.id.i_paizhao)).getDrawable()).getCreatedFromResId());

		// i_nPage checks the parcel out; the asserts below read 已出库 on the row and Zhuangtai 1 on
		// the server.
		click(row.findViewById(R.id.i_nPage));
		click(row.findViewById(R.id.edit_beizhu));
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.beizhu)).setText("放门卫");
		click(remark.findViewById(R.id.beizhu_save));
		click(row.findViewById(R.id.i_shibaichuli_img));
		// The row is looked up again so that its text reflects the list after the three actions.
		row = row(stock, 0);
		assertEquals("已出库 放门卫", text(row, R.id.i_shoujian) + " " + text(row, R.id.i_UserRemark));
		JSONObject parcel = server("stock").getJSONObject(1);
		assertEquals("1 放门卫 1", parcel.getString("Zhuangtai") + " " + parcel.getString("beizhu") + " " + parcel.getString("ChuLi"));

		click(row.findViewById(R.id.i_paizhao));
		Intent photo = next(stock);
		// shoujian is 1 because the parcel is checked out at this point, and TXNUM carries its
		// pickup code A-2.
		assertEquals(ScanActivity.class.getName() + " 1 A-2", photo.getComponent().getClassName() + " " + photo.getStringExtra("shoujian") + " " + photo.getStringExtra("TXNUM"));
		click(row.findViewById(R.id.edit_huifu));
		assertEquals("13812340000", start(stock, RespondDetailsActivity.class).getIntent().getStringExtra("PhoneNum"));

		// A second click on i_nPage undoes the checkout: the row reads 在库中 again and NewChuKuDate
		// on the server is emptied.
		click(row.findViewById(R.id.i_nPage));
		assertEquals("在库中", text(row(stock, 0), R.id.i_shoujian));
		assertEquals("", server("stock").getJSONObject(1).getString("NewChuKuDate"));
		click(row.findViewById(R.id.shanchu));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		// One row and one server record remain of the two parcels.
		assertEquals(1, rows(stock));
		assertEquals(1, server("stock").size());
	}

	/** The search box (pickup code, waybill, phone), and the form's phone (last four digits) with the checked-out state. */
	@Test
	public void filters() throws Exception {
		signIn();
		send(3, "", "13912345678", "13812340000");
		// Stock index 0 is set to state 1 before the screen opens, so the state filter below has
		// one checked-out parcel to find.
		server("stock").getJSONObject(0).put("Zhuangtai", 1);
		ReturnKuaidiKuCunActivity stock = open(R.id.to_kucunjilu, ReturnKuaidiKuCunActivity.class);
		((EditText) stock.findViewById(R.id.q_seach)).setText("YT101");
		click(stock.findViewById(R.id.query_online));
		assertEquals("库存记录(1条)", text(stock, R.id.title));
		assertEquals("13812340000", text(row(stock, 0), R.id.i_PhoneNum));

		((EditText) stock.findViewById(R.id.q_seach)).setText("");
		click(stock.findViewById(R.id.i_shibaichuli));
		click(stock.findViewById(R.id.tv_myqueryBtn));
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.q_phone)).setText("5678");
		((Spinner) form.findViewById(R.id.spingarr_delivery_shoujian)).setSelection(2);
		click(form.findViewById(R.id.query_online));
		assertEquals("13912345678", text(row(stock, 0), R.id.i_PhoneNum));
		((Spinner) form.findViewById(R.id.spingarr_delivery_shoujian)).setSelection(1);
		// With the spinner at position 1, the same digits match no parcel, and the empty text 暂无数据
		// shows.
		click(stock.findViewById(R.id.query_online));
		assertEquals("暂无数据", text(stock, R.id.tv));
	}
}
