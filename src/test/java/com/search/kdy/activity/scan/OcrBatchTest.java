/*
 * Drives the photo-recognition batch across the scan, image-list and template-picker screens, then
 * the recognition history screen. photoBatch feeds two frames from the shadowed camera and adds a
 * template on the server. It then sends the batch with typed text, checks the uploaded records,
 * edits one stored pickup code and picks a template. recognitionHistory posts two images, requests
 * a refund for one and filters the list. Both tests poll with settle() because counters and toasts
 * update asynchronously.
 */
package com.search.kdy.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.Deploy;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.server.OldScreenTest;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.view.listview.YListview;

import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The OCR photo batch (ScanActivity2 → ImageActivity → ImageTemActivity, uploads), and its history. */
public class OcrBatchTest extends OldScreenTest {

	@Test
	public void photoBatch() throws Exception {
		signIn();
		ScanActivity2 scan = Robolectric.setupActivity(ScanActivity2.class);
		Camera camera = camera(scan);
		// Two taps on the type button step the screen into the custom-message mode asserted next.
		click(scan, R.id.btn_scanType);
		click(scan, R.id.btn_scanType);
		assertEquals("自定义短信", text(scan, R.id.btn_scanType));
		for (int i = 0; i < 2; i++) {
			click(scan, R.id.pictures);
			// Each frame goes through the preview callback, and the inner loop settles up to 100
			// times until the red dot shows the new count.
			shadowOf(camera).invokePreviewCallback(FRAME);
			for (int w = 0; w < 100 && !text(scan, R.id.record_red_dot).equals(String.valueOf(i + 1)); w++) {
				settle();
			}
		}
		assertEquals("2", text(scan, R.id.record_red_dot));

		// A template is added on the server first, so the picker later has one to return.
		HttpUs.callWS2("AddMessage2", JSON.parseObject("{title:'通知',content:'请到驿站取件',ckDate:'0',nClass:'1',tClass:'1',qianming:'【驿站】'}"));
		ImageActivity images = open(scan, R.id.imageBtn, ImageActivity.class);
		assertEquals("总共2条记录", text(images, R.id.scansum));
		click(images, R.id.title_textBtn);
		View menu = shadowOf(images.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.image_s).performClick();
		// Confirming before any text has been chosen is refused with 请输入短信内容.
		DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start).performClick();
		assertEquals("请输入短信内容", toast());
		menu.findViewById(R.id.sms_name).performClick();
		Intent pick = next(images);
		ImageTemActivity tem = Robolectric.buildActivity(ImageTemActivity.class, pick).setup().get();
		type(tem, R.id.sendContent, "您的快递已到，请到西湖驿站取件");
		// Backing out of the template screen returns RESULT_CANCELED, yet the menu entry shows the
		// typed text cut to its first eight characters followed by "...".
		tem.onBackPressed();
		shadowOf(images).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("您的快递已到，请...", ((TextView) menu.findViewById(R.id.sms_name)).getText().toString());
		menu.findViewById(R.id.image_s).performClick();
		DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start).performClick();
		// Sending finishes asynchronously, so the loop settles for up to 100 rounds until the 发送成功
		// toast appears; the batch count then drops to zero.
		for (int w = 0; w < 100 && !"发送成功".equals(toast()); w++) {
			settle();
		}
		assertEquals("总共0条记录", text(images, R.id.scansum));
		JSONObject sent = server("shibie").getJSONObject(0);
		assertEquals(2, server("shibie").size());
		assertEquals("您的快递已到，请到西湖驿站取件", sent.getString("sContent"));
		assertEquals(0xFF, new URL(sent.getString("fileurl")).openStream().read());

		// A record with code A15 is added directly, and switching to the sms_x page lists it.
		image("A15", "/nowhere/batch.jpg");
		click(images, R.id.sms_x);
		YListview list = (YListview) images.findViewById(R.id.ylistview);
		assertTrue(rows(list).startsWith("编 A15 "));
		// The edit dialog opens prefilled with the stored code; replacing it with A16 and
		// confirming updates the listed row.
		list.getChildAt(1).findViewById(R.id.i_update).performClick();
		EditText code = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number1);
		assertEquals("A15", code.getText().toString());
		code.setText("A16");
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		assertEquals("编辑成功", toast());
		assertTrue(rows(list).startsWith("编 A16 "));

		// Saved with the first template left selected, the picker returns that template.
		click(images, R.id.sms_u);
		menu.findViewById(R.id.sms_name).performClick();
		tem = Robolectric.buildActivity(ImageTemActivity.class, next(images)).setup().get();
		click(tem, R.id.save_sms);
		// Saving returns RESULT_OK with the chosen template in the tempBean extra.
		assertEquals(Activity.RESULT_OK, shadowOf(tem).getResultCode());
		assertEquals("请到驿站取件", ((TemplateManagementBean) shadowOf(tem).getResultIntent().getSerializableExtra("tempBean")).getContent());
	}

	@Test
	public void recognitionHistory() throws Exception {
		signIn();
		// The two images and their pickup codes go to the server as one message whose
		// PhoneNumJsonStr holds this JSON array.
		String images = JSON.parseArray("[{TXNUM:'A12',ImageNum:'c1'},{TXNUM:'B7',ImageNum:'c2'}]").toJSONString();
		HttpUs.callWS2(Deploy.getYunMessage(), JSON.parseObject("{SendContent:'您的快递已到',nPage:3,SendDate:'',nDay:'',nMonth:'',TID:0,ISGL:'0'}")
				.fluentPut("PhoneNumJsonStr", images));
		IdentifySendRecordActivity history = Robolectric.setupActivity(IdentifySendRecordActivity.class);
		settle();
		YListview list = (YListview) history.findViewById(R.id.ylistview);
		// The rows come B7 first, then A12; the pattern leaves the numeric field and the timestamp
		// open.
		assertTrue(rows(list).matches("待识别 \\[取件码B7] \\d+ [0-9/: ]+ 等待识别 发送中 您的快递已到 申请退费;待识别 \\[取件码A12] .*"));
		assertEquals("共2条记录", text(history, R.id.count_msg));
		// Requesting a refund on this row gives a toast, and afterwards the list shows 申请中 in
		// place of 申请退费.
		list.getChildAt(1).findViewById(R.id.i_SQTF).performClick();
		settle();
		assertEquals("申请成功，等待审核", toast());
		assertTrue(rows(list).startsWith("待识别 [取件码B7]") && rows(list).contains(" 您的快递已到 申请中;"));

		click(history, R.id.title_app_query);
		View query = shadowOf(history.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) query.findViewById(R.id.q_num)).setText("B");
		// Filtering by "B" keeps only the B7 record, and the count follows it down to one.
		query.findViewById(R.id.query_online).performClick();
		settle();
		assertTrue(rows(list).startsWith("待识别 [取件码B7]"));
		assertEquals("共1条记录", text(history, R.id.count_msg));
	}
}
