/*
 * Tests the parcel-photo scan screen, reached from the Business tab and from a stock row's 拍照. The
 * server is seeded with a message and a stock record for one waybill. Camera frames carry that
 * waybill's barcode. The tests check the fields filled from the message, the company picker, and
 * the check-out toggle against the server stock Zhuangtai. They also check that each photo is
 * stored as a YsbBean with a real file, and the return to MainActivity's Photo tab.
 */
package com.lanroLix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.miviNex.camera.CameraPreview;
import com.miviNex.camera.CameraTest;
import com.search.kdy.BaseApplication;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.activitynew.photo.PhotoActivity;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.Utils;

import java.io.File;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ScanActivityTest extends CameraTest {
	private static final String WAYBILL = "773012345678901";

	/** Business → 拍照: a waybill under the camera brings its message's phone, pickup code and company; 确定出库 checks it out; the shutter keeps the photo; 完成 opens the Photo tab with it. */
	@Test
	public void parcelPhoto() throws Exception {
		// The message supplies the phone, the pickup code (TXNUM) and the company that the screen
		// fills in once the waybill is read.
		server("messages").add(new JSONObject().fluentPut("TiaoMa", WAYBILL).fluentPut("PhoneNum", "13812345678")
				.fluentPut("TXNUM", "A-12").fluentPut("CpName", "中通快递").fluentPut("CpCode", "ZTO"));
		// Stock Id 5001 with Zhuangtai 0, so 确定出库 has an in-stock parcel to check out.
		server("stock").add(new JSONObject().fluentPut("Id", "5001").fluentPut("TiaoMa", WAYBILL).fluentPut("Zhuangtai", 0));
		signIn();
		MainActivity main = launch();
		click(tab(main, BusinessActivity.class), R.id.to_YsbScanActivity);
		// The started Intent is kept so that the screen's result can later be handed back to
		// MainActivity.
		Intent started = next(main);
		ScanActivity scan = open(ScanActivity.class, started);
		show(CameraPreview.mCamera, WAYBILL);
		show("ScanActivity", scan.getWindow().getDecorView());
		assertEquals(WAYBILL, text(scan, R.id.and_phone));
		assertEquals("13812345678", text(scan, R.id.phonenum_text));
		assertEquals("A-12", text(scan, R.id.txtnum_text));
		assertEquals("中通快递", text(scan, R.id.i_gongsi_edit));

		scan.findViewById(R.id.i_gongsi_edit).performClick();
		settle();
		show("选择快递公司", inDialog(R.id.gongsi_list));
		((ViewGroup) inDialog(R.id.gongsi_list)).getChildAt(1).findViewById(R.id.cpname_lin).performClick();
		assertEquals("圆通速递", text(scan, R.id.i_gongsi_edit));
		assertEquals("YTO", text(scan, R.id.i_gongsi_cpcode));

		// Checking out sets the server stock Zhuangtai to 1 and flips the label to 取消出库.
		click(scan, R.id.stroe_chuku_text);
		assertEquals("取消出库", text(scan, R.id.chuku_text));
		assertEquals(1, server("stock").getJSONObject(0).getIntValue("Zhuangtai"));

		shutter(scan, CameraPreview.mCamera);
		assertEquals("待保存1", text(scan, R.id.record_red_dot));
		YsbBean photo = BaseApplication.getDb().findFirst(YsbBean.class);
		// LogId 0 because this screen was not opened from a stock row, unlike stockRowPhoto's
		// 5001. IsUpdata 0 matches the 待保存 count.
		assertEquals(WAYBILL + "|13812345678|A-12|圆通速递|YTO|0|0", photo.getTiaoMa() + "|" + photo.getPhoneNum() + "|" + photo.getTxtnum() + "|"
				+ photo.getCpName() + "|" + photo.getCpCode() + "|" + photo.getLogId() + "|" + photo.getIsUpdata());
		assertTrue(new File(photo.getPath()).isFile());

		// 完成 finishes the screen. Handing RESULT_OK back moves MainActivity's pager to item 2, the
		// Photo tab, which counts the one local photo.
		click(scan, R.id.imageBtn);
		assertTrue(scan.isFinishing());
		back(main, started, Activity.RESULT_OK);
		assertEquals(2, ((ViewPager) ReflectionHelpers.getField(main, "pager")).getCurrentItem());
		PhotoActivity photos = tab(main, PhotoActivity.class);
		show("PhotoActivity", photos.getWindow().getDecorView());
		assertEquals("本地照片(1张)", text(photos, R.id.title));
	}

	/**
	 * From a stock row's 拍照 (the parcel is out): the button says 取消出库 and takes that parcel back in,
	 * then out again; the photo is tied to the parcel as an 出库图片 and the fields stay for the next one;
	 * a barcode under 11 characters is ignored.
	 */
	@Test
	public void stockRowPhoto() throws Exception {
		// Zhuangtai 1 means the parcel is already out, so the screen opens showing 取消出库.
		server("stock").add(new JSONObject().fluentPut("Id", "5001").fluentPut("TiaoMa", WAYBILL).fluentPut("PhoneNum", "13812345678")
				.fluentPut("QuJianMa", "3321").fluentPut("CpName", "中通快递").fluentPut("CpCode", "ZTO").fluentPut("Zhuangtai", 1)
				.fluentPut("newRuKudate", Utils.getTimeData(-1)).fluentPut("KuCunGroupId", "g").fluentPut("MsgGroupId", ""));
		ReturnKuaidiKuCunActivity stock = open(R.id.to_kucunjilu, ReturnKuaidiKuCunActivity.class);
		row(stock, 0).findViewById(R.id.i_paizhao).performClick();
		ScanActivity scan = open(ScanActivity.class, next(stock));
		assertEquals("取消出库 " + WAYBILL + " 13812345678 3321", text(scan, R.id.chuku_text) + " " + text(scan, R.id.and_phone) + " "
				+ text(scan, R.id.phonenum_text) + " " + text(scan, R.id.txtnum_text));
		// The button toggles both ways: back in stock (Zhuangtai 0), then out again.
		click(scan, R.id.stroe_chuku_text);
		assertEquals("确定出库", text(scan, R.id.chuku_text));
		assertEquals(0, server("stock").getJSONObject(0).getIntValue("Zhuangtai"));
		click(scan, R.id.stroe_chuku_text);
		assertEquals("取消出库", text(scan, R.id.chuku_text));

		// A 10-character code is ignored, so the waybill field keeps WAYBILL.
		show(CameraPreview.mCamera, "1234567890");
		assertEquals(WAYBILL, text(scan, R.id.and_phone));
		shutter(scan, CameraPreview.mCamera);
		YsbBean photo = BaseApplication.getDb().findFirst(YsbBean.class);
		// The photo is tied to stock Id 5001 with ImgLeiBie 2, and the waybill field stays filled
		// for the next shot.
		assertEquals("5001 2 " + WAYBILL, photo.getLogId() + " " + photo.getImgLeiBie() + " " + photo.getTiaoMa());
		assertEquals(WAYBILL, text(scan, R.id.and_phone));
	}
}
