/*
 * Tests the list of failed notices. Message index 0 is set to status 4 before the screen opens, so
 * only that one of the two messages shows, as 发送失败. The test marks the message handled and works
 * the handled, unhandled and channel toggles. It then resends and edit-resends. Last, it changes
 * the server's signature and content to check the text handed to the send screen.
 */
package com.search.kdy.activity.returnReceiptRecordShiBai;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogOkNoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReturnReceiptRecordShiBaiActivityTest extends NoticeRecordTest {

	/** A failed notice: handled, the handled/unhandled and channel toggles, resend, and edit-resend into the send screen. */
	@Test
	public void exceptions() throws Exception {
		signIn();
		send(1, "", "13912345678", "13812340000");
		server("messages").getJSONObject(0).put("status", "4");
		ReturnReceiptRecordShiBaiActivity fails = open(R.id.to_ReturnReceiptRecordShiBaiActivity, ReturnReceiptRecordShiBaiActivity.class);
		assertEquals("异常提醒(1条)", text(fails, R.id.title));
		View row = row(fails, 0);
		assertEquals("13912345678 发送失败", text(row, R.id.i_PhoneNum) + " " + text(row, R.id.i_sms_status));
		click(row.findViewById(R.id.i_shibaichuli));
		assertEquals("1", server("messages").getJSONObject(0).getString("ShiBaiChuLi"));

		// After one click on i_ShiBaiWeiChuLi the handled message is still listed, and after one
		// click on i_ShiBaiChuLi it is not. Each toggle is clicked a second time so the next check
		// starts from the full list.
		click(fails.findViewById(R.id.i_ShiBaiWeiChuLi));
		assertEquals("异常提醒(1条)", text(fails, R.id.title));
		click(fails.findViewById(R.id.i_ShiBaiWeiChuLi));
		click(fails.findViewById(R.id.i_ShiBaiChuLi));
		assertEquals("异常提醒(0条)", text(fails, R.id.title));
		click(fails.findViewById(R.id.i_ShiBaiChuLi));
		// i_duanxin also empties the list while it is on, so it is clicked again to turn it off.
		click(fails.findViewById(R.id.i_duanxin));
		assertEquals("异常提醒(0条)", text(fails, R.id.title));
		click(fails.findViewById(R.id.i_duanxin));

		click(row(fails, 0).findViewById(R.id.chongfa));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals("重发成功", toast());
		// The resend raises chongfacishu on the failed message to 1.
		assertEquals(1, server("messages").getJSONObject(0).getIntValue("chongfacishu"));

		click(row(fails, 0).findViewById(R.id.update));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.driving_start));
		Intent send = next(fails);
		assertEquals(SmsSendActivity.class.getName() + " 1 3", send.getComponent().getClassName() + " " + send.getStringExtra("leibie") + " " + send.getIntExtra("nPage", 0));
		SendSmsBean bean = (SendSmsBean) send.getSerializableExtra("sendSmsBean");
		// The signature is taken off the content handed to the send screen.
		assertEquals("您的快递到了，取件码A-1", bean.getSendContentTxt());

		// a signature with brackets is taken off as plain text
		server("messages").getJSONObject(0).fluentPut("qianming", "【西湖(店)】").put("Content", "您的快递到了，取件码A-1【西湖(店)】");
		// Two clicks on i_duanxin reload the list with the new server fields and leave the toggle
		// as it was.
		click(fails.findViewById(R.id.i_duanxin));
		click(fails.findViewById(R.id.i_duanxin));
		click(row(fails, 0).findViewById(R.id.update));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.driving_start));
		assertEquals("您的快递到了，取件码A-1", ((SendSmsBean) next(fails).getSerializableExtra("sendSmsBean")).getSendContentTxt());
	}
}
