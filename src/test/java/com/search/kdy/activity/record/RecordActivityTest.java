/*
 * Checks the local drafts screen from end to end. A draft saved straight into the database before
 * the screen is built shows as one row, with a count of 1. Its edit button opens the send screen
 * carrying that draft, and its delete button empties the list. Both actions confirm through a
 * dialog whose driving_start button is clicked. The steps must run in this order, because the
 * delete removes the row that the edit step uses.
 */
package com.search.kdy.activity.record;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.server.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The local drafts, reopened on the send screen or deleted. */
public class RecordActivityTest extends OldScreenTest {

	@Test
	public void localDrafts() throws Exception {
		signIn();
		SendSmsBean draft = new SendSmsBean();
		draft.setUserId(BaseApplication.getUserId_2());
		draft.setnPage(1);
		draft.setSendContentTxt("您的快递已到西湖驿站");
		draft.setSendDate("2024-03-01 10:00");
		draft.setPhoneNumJsonStr("[{\"phone\":\"13800138000\",\"txnum\":\"\"}]");
		// The draft is saved before the activity is set up, so the screen's first load already
		// finds it.
		BaseApplication.getDb().save(draft);
		RecordActivity drafts = Robolectric.setupActivity(RecordActivity.class);
		settle();
		ListView list = (ListView) drafts.findViewById(R.id.list);
		assertEquals("[自定义短信]共1个号码 您的快递已到西湖驿站 2024-03-01 10:00 编辑 删除;", rows(list));
		assertEquals("共1条记录", text(drafts, R.id.count_msg));

		// Row 0 is the only row, so this edit button belongs to the saved draft.
		list.getChildAt(0).findViewById(R.id.update).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		Intent send = next(drafts);
		assertEquals(SmsSendActivity.class.getName(), send.getComponent().getClassName());
		assertEquals("您的快递已到西湖驿站", ((SendSmsBean) send.getSerializableExtra("sendSmsBean")).getSendContentTxt());

		list.getChildAt(0).findViewById(R.id.del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		assertEquals("删除成功", toast());
		assertEquals("", rows(list));
	}
}
