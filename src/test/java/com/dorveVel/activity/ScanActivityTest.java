/*
 * Drives the quick check-out scan screen against the test server's data. open() seeds two in-stock
 * parcels of one customer plus that customer's name, then starts the screen from the Intent the
 * Business tab made. The tests feed camera frames and phone reads through CameraTest helpers and
 * click buttons. They then check the screen's texts, the adapter's beans, the server's stock
 * Zhuangtai and chukulog, and the local YsbBean rows.
 */
package com.dorveVel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.miviNex.camera.CameraPreview2;
import com.miviNex.camera.CameraTest;
import com.search.kdy.BaseApplication;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.bean.ReturnKuaidiKuCunBean;
import com.search.kdy.bean.YsbBean;

import org.junit.Test;

public class ScanActivityTest extends CameraTest {
	/**
	 * Both waybills have 15 characters, long enough to be read; checkOutRules shows that a
	 * 10-character code is ignored.
	 */
	private static final String W1 = "773012345678901", W2 = "773012345678902";

	/** Two parcels of one customer in stock, and the screen opened from the Business tab's 扫码出库. */
	private ScanActivity open() throws Exception {
		// Both parcels share phone 13812345678 and start with Zhuangtai 0, so a phone lookup lists
		// two rows.
		JSONArray stock = server("stock");
		stock.add(new JSONObject().fluentPut("Id", "6001").fluentPut("TiaoMa", W1).fluentPut("PhoneNum", "13812345678").fluentPut("QuJianMa", "3321")
				.fluentPut("CpName", "中通快递").fluentPut("Zhuangtai", 0));
		stock.add(new JSONObject().fluentPut("Id", "6002").fluentPut("TiaoMa", W2).fluentPut("PhoneNum", "13812345678").fluentPut("QuJianMa", "3322")
				.fluentPut("CpName", "圆通速递").fluentPut("Zhuangtai", 0));
		server("customers").add(new JSONObject().fluentPut("PhoneNum", "13812345678").fluentPut("UserName", "李四"));
		BusinessActivity business = tab(R.id.main_btn1, BusinessActivity.class);
		// The screen is opened from the Intent the button made, so whatever the Business tab puts
		// in it reaches ScanActivity.
		click(business, R.id.to_dorveVel_ScanActivity);
		return open(ScanActivity.class, next(business));
	}

	private static ReturnKuaidiKuCunBean item(ScanActivity scan, int pos) {
		return (ReturnKuaidiKuCunBean) adapter(scan).getItem(pos);
	}

	private JSONObject parcel(int i) throws Exception {
		return server("stock").getJSONObject(i);
	}

	/**
	 * Quick check-out of a waybill under the camera; lookup by phone (read by the camera) lists
	 * the customer's parcels, a row's button checks one out and back in; lookup by a pickup code typed;
	 * photos by the shutter and by a row's 拍照; 出库 logs a check-out.
	 */
	@Test
	public void checkOut() throws Exception {
		ScanActivity scan = open();
		assertEquals("快速出库", text(scan, R.id.bt_chaxu));
		// In the default mode a W1 frame checks parcel 0 out at once, and its server Zhuangtai
		// goes from 0 to 1.
		show(CameraPreview2.mCamera, W1);
		assertEquals("出库成功", text(scan, R.id.and_phone_msg));
		assertEquals(1, parcel(0).getIntValue("Zhuangtai"));

		// Number mode with phone lookup, which the button text shows as 查询快件.
		scan.findViewById(R.id.radioButton_haoma).performClick();
		scan.findViewById(R.id.s_phonenum).performClick();
		assertEquals("查询快件", text(scan, R.id.bt_chaxu));
		phone("13812345678");
		// A frame with the phone scene and no barcode lists both parcels of 13812345678.
		show(CameraPreview2.mCamera, null);
		assertEquals(2, adapter(scan).getCount());
		// Zhuangtai 1 then 0: W1 is out since the first scan and W2 is still in stock.
		assertEquals("13812345678 李四 1 0", item(scan, 0).getPhoneNum() + " " + item(scan, 0).getShouJianName() + " " + item(scan, 0).getZhuangtai() + " "
				+ item(scan, 1).getZhuangtai());
		ListView list = (ListView) scan.findViewById(R.id.my_listview);
		// i_shoujian toggles a row: the in-stock row goes out (0 to 1) and the out row comes back
		// in (1 to 0). settle lets each server update land before the checks.
		adapter(scan).getView(1, null, list).findViewById(R.id.i_shoujian).performClick();
		settle();
		assertEquals(1, item(scan, 1).getZhuangtai());
		assertEquals(1, parcel(1).getIntValue("Zhuangtai"));
		adapter(scan).getView(0, null, list).findViewById(R.id.i_shoujian).performClick();
		settle();
		assertEquals(0, parcel(0).getIntValue("Zhuangtai"));

		// Pickup-code lookup: 3322 matches only the second parcel, so the list holds one row, W2.
		scan.findViewById(R.id.s_txnum).performClick();
		((EditText) scan.findViewById(R.id.and_phone)).setText("3322");
		click(scan, R.id.bt_chaxu);
		assertEquals(1, adapter(scan).getCount());
		assertEquals(W2, item(scan, 0).getTiaoMa());

		shutter(scan, CameraPreview2.mCamera);
		assertEquals("1", text(scan, R.id.record_red_dot));
		// Waits past the 200 ms that must pass between photo presses before the row's 拍照 is
		// pressed.
		Thread.sleep(210);
		adapter(scan).getView(0, null, list).findViewById(R.id.paizhao).performClick();
		// The row's 拍照 takes the next preview frame, so this blank frame becomes its photo and the
		// dot reaches 2.
		shadowOf(CameraPreview2.mCamera).invokePreviewCallback(frame(CameraPreview2.mCamera, null));
		settle();
		assertEquals("2", text(scan, R.id.record_red_dot));
		// The row photo is stored under parcel Id 6002 with ImgLeiBie 2. The shutter photo has
		// LogId 0 but still carries the typed code 3322.
		YsbBean row = BaseApplication.getDb().selector(YsbBean.class).where("LogId", "=", "6002").findFirst();
		assertEquals(W2 + " 3322 2", row.getTiaoMa() + " " + row.getTxtnum() + " " + row.getImgLeiBie());
		assertEquals("3322", BaseApplication.getDb().selector(YsbBean.class).where("LogId", "=", "0").findFirst().getTxtnum());

		// 出库 logs the current input, 3322, as the Content of the first chukulog entry.
		click(scan, R.id.add_phone_btn);
		assertEquals("已增加出库记录", text(scan, R.id.and_phone_msg));
		assertEquals("3322", server("chukulog").getJSONObject(0).getString("Content"));
	}

	/**
	 * A barcode under 11 characters is ignored, and one just read until the preview is tapped; an
	 * unknown waybill has no stock record, a parcel out already is refused; 出库 needs a number; a
	 * lookup that finds nothing empties the list.
	 */
	@Test
	public void checkOutRules() throws Exception {
		ScanActivity scan = open();
		// A 10-character code is under the 11-character length, so the input stays empty.
		show(CameraPreview2.mCamera, "1234567890");
		assertEquals("", text(scan, R.id.and_phone));
		show(CameraPreview2.mCamera, W1);
		// The second W1 frame is a repeat and is dropped, so the message stays 出库成功.
		show(CameraPreview2.mCamera, W1);
		assertEquals("出库成功", text(scan, R.id.and_phone_msg));
		// Tapping the preview clears the last read, so W1 is handled again and refused as already
		// out.
		click(scan, R.id.previewLayout);
		show(CameraPreview2.mCamera, W1);
		assertEquals("快件已出库", text(scan, R.id.and_phone_msg));
		show(CameraPreview2.mCamera, "773099999999999");
		assertEquals("没有库存记录", text(scan, R.id.and_phone_msg));

		((EditText) scan.findViewById(R.id.and_phone)).setText("");
		// With empty input, 出库 shows the prompt and adds nothing to chukulog.
		click(scan, R.id.add_phone_btn);
		assertEquals("请输入出库的手机号码，取件码，或条码！", text(scan, R.id.and_phone_msg));
		assertEquals(0, server("chukulog").size());

		// Number mode looks up by waybill: W2 gives one row, and an unknown waybill empties the
		// list and shows 没有库存记录.
		scan.findViewById(R.id.radioButton_haoma).performClick();
		((EditText) scan.findViewById(R.id.and_phone)).setText(W2);
		click(scan, R.id.bt_chaxu);
		assertEquals(1, adapter(scan).getCount());
		((EditText) scan.findViewById(R.id.and_phone)).setText("773099999999999");
		click(scan, R.id.bt_chaxu);
		assertEquals(0, adapter(scan).getCount());
		assertEquals("没有库存记录", text(scan, R.id.and_phone_msg));
	}
}
