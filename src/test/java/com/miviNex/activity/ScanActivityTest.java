package com.miviNex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.lanvidor.kuaidiyu.R;
import com.miviNex.camera.CameraPreview;
import com.miviNex.camera.CameraTest;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.SPUtils;
import com.standin.ShadowVellaVo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class ScanActivityTest extends CameraTest {
	private static final String WAYBILL = "773012345678901";

	/** Opens the screen from the Business tab's 扫号发送. */
	private ScanActivity open() throws Exception {
		BusinessActivity business = tab(R.id.main_btn1, BusinessActivity.class);
		click(business, R.id.to_miviNex_ScanActivity);
		return open(ScanActivity.class, next(business));
	}

	private static View row(ScanActivity scan, int pos) {
		ListView list = (ListView) scan.findViewById(R.id.my_listview);
		return list.getAdapter().getView(pos, null, list);
	}

	/** Row pos's phone and waybill. */
	private static String item(ScanActivity scan, int pos) {
		PhoneBean p = (PhoneBean) adapter(scan).getItem(pos);
		return p.getPhone() + " " + p.getTiaoMa();
	}

	/**
	 * A phone under the camera makes a row, mirrored to the server's list of page 2; the waybill
	 * read next goes on it; a number typed (picked from the fuzzy lookup) and one spoken; a row
	 * deleted; 发送短信 opens the send screen with the list.
	 */
	@Test
	public void phoneCapture() throws Exception {
		serverUser().put("mohu", "1");
		server("customers").add(new JSONObject().fluentPut("PhoneNum", "13700007777"));
		ScanActivity scan = open();
		phone("13812345678");
		show(CameraPreview.mCamera, null);
		ShadowVellaVo.scene = null;
		show(CameraPreview.mCamera, WAYBILL);
		assertEquals("13812345678 " + WAYBILL, item(scan, 0));

		click(scan, R.id.add_phone_btn_1);
		((EditText) scan.findViewById(R.id.and_phone)).setText("0000777");
		settle();
		ListView fuzzy = ReflectionHelpers.getField(scan, "list");
		fuzzy.performItemClick(fuzzy.getAdapter().getView(0, null, fuzzy), 0, 0);
		settle();
		inDialog(R.id.driving_end).performClick();

		MyRecognizer.hear("一三六一一一一二二二二");
		click(scan, R.id.speechRecognition_1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		settle();
		show("ScanActivity", scan.getWindow().getDecorView());
		assertEquals("3", text(scan, R.id.scan_num));
		JSONArray onServer = server("temp2");
		assertEquals(3, onServer.size());
		assertEquals("13812345678 " + WAYBILL, onServer.getJSONObject(0).getString("phonenum") + " " + onServer.getJSONObject(0).getString("TiaoMa"));
		assertEquals("13611112222 null", item(scan, 0));
		assertEquals("13700007777 null", item(scan, 1));

		row(scan, 1).findViewById(R.id.editPhoneNumber_delete_1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("2", text(scan, R.id.scan_num));
		assertEquals(2, onServer.size());

		click(scan, R.id.scan_back);
		Intent send = next(scan);
		assertEquals("模板短信", send.getStringExtra("titleName"));
		JSONArray list = JSON.parseArray(((SendSmsBean) send.getSerializableExtra("sendSmsBean")).getPhoneNumJsonStr());
		assertEquals("13611112222 13812345678 " + WAYBILL, list.getJSONObject(0).getString("phone") + " " + list.getJSONObject(1).getString("phone") + " "
				+ list.getJSONObject(1).getString("tiaoMa"));
	}

	/**
	 * A recognition must be 11 digits with a known prefix; a number read again (8 digits alike) is
	 * dropped until the preview is tapped, then counts as a repeat; with 双次识别 two reads must agree,
	 * and after two disagreements both candidates are offered; a row's phone edited to a valid number
	 * is saved and mirrored, an invalid one refused.
	 */
	@Test
	public void recognitionRules() throws Exception {
		serverUser().put("TiaoMa", "0");
		ScanActivity scan = open();
		read("10012345678");
		assertEquals("识别结果：10012345678错误，请重新识别", toast());
		read("13812345678");
		read("13812345678");
		read("13812345670");
		assertEquals("1", text(scan, R.id.scan_num));
		click(scan, R.id.previewLayout);
		read("13812345678");
		assertEquals("2", text(scan, R.id.scan_num));
		assertEquals(true, ((PhoneBean) adapter(scan).getItem(0)).isRepeat());

		SPUtils.setString("SaoMiao", "2");
		read("13900001111");
		assertEquals("2", text(scan, R.id.scan_num));
		read("13900001111");
		assertEquals("3", text(scan, R.id.scan_num));
		for (int i = 0; i < 3; i++) {
			read("15822223333");
			read("15822224444");
		}
		assertEquals("158 2222 3333 新 158 2222 4444 新", text(inDialog(R.id.showText1), R.id.showText1) + " " + text(inDialog(R.id.showText1_new), R.id.showText1_new)
				+ " " + text(inDialog(R.id.showText2), R.id.showText2) + " " + text(inDialog(R.id.showText2_new), R.id.showText2_new));
		inDialog(R.id.showText_but_2_0).performClick();
		settle();
		assertEquals("15822224444 null", item(scan, 0));

		PhoneBean first = (PhoneBean) adapter(scan).getItem(0);
		EditText edit = (EditText) scan.findViewById(first.getId());
		shadowOf(scan).setCurrentFocus(edit);
		edit.setText("10012345678");
		assertEquals("手机号格式不正确", toast());
		edit.setText("13712345678");
		settle();
		assertEquals("13712345678 null", item(scan, 0));
		assertEquals("13712345678", server("temp2").getJSONObject(3).getString("phonenum"));
	}

	/** The camera sees the phone number. */
	private static void read(String number) throws Exception {
		phone(number);
		show(CameraPreview.mCamera, null);
	}
}
