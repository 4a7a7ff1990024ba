/*
 * Covers the older template screens. A template is added through the add screen, listed, and
 * edited in place. A pickup-code template is then added and rejected, and one template is deleted.
 * The list is read from a single SMSTemplateActivity controller, and pausing and resuming that
 * controller is what reloads it from the server.
 */
package com.search.kdy.activity.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.templateManagement.TemplateManagementAddActivityOld;
import com.search.kdy.server.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The old template screens against the server's templates. */
public class SMSTemplateActivityTest extends OldScreenTest {

	@Test
	public void oldTemplateScreens() throws Exception {
		signIn();
		TemplateManagementAddActivityOld add = Robolectric.setupActivity(TemplateManagementAddActivityOld.class);
		type(add, R.id.tem_title, "到件通知");
		type(add, R.id.tem_content, "您的快递已到西湖驿站");
		click(add, R.id.tem_seav);
		assertEquals("保存成功", toast());
		// A successful save finishes the add screen.
		assertTrue(add.isFinishing());

		ActivityController<SMSTemplateActivity> screen = Robolectric.buildActivity(SMSTemplateActivity.class).setup();
		settle();
		ListView list = ((PullToRefreshListView) screen.get().findViewById(R.id.pull_refresh_list)).getRefreshableView();
		assertEquals("到件通知 固定模版(可用);", rows(list));
		// Clicking the listed template opens SMSAddActivity, titled 固定模板, to edit it.
		shadowOf(list).performItemClick(0);
		SMSAddActivity edit = start(screen.get(), SMSAddActivity.class);
		assertEquals("固定模板", text(edit, R.id.title));
		type(edit, R.id.edit_input, "您的快递已到，请尽快取件");
		click(edit, R.id.addmessage);
		assertEquals("保存成功", toast());

		SMSAddActivity pickup = open(screen.get(), R.id.smsad, SMSAddActivity.class);
		assertEquals("取件码模板", text(pickup, R.id.title));
		type(pickup, R.id.sms_name, "取件码通知");
		click(pickup, R.id.addmessage);
		// The save is refused while the body is empty, even though a name was typed.
		assertEquals("请输入内容", toast());
		type(pickup, R.id.edit_input, "发票代开");
		click(pickup, R.id.addmessage);
		// This body is saved but marked not approved, which the list below shows as (拒绝).
		assertEquals("保存成功，审核未通过", toast());

		screen.pause().resume();
		settle();
		// The new template is listed first, and the server's first stored template now holds the
		// edited content.
		assertEquals("取件码通知 取件码模板(拒绝);到件通知 固定模版(可用);", rows(list));
		assertEquals("您的快递已到，请尽快取件", server("templates").getJSONObject(0).getString("content"));
		// Deleting the first row removes the rejected template and leaves the original one.
		list.getChildAt(0).findViewById(R.id.delete_ic).performClick();
		settle();
		assertEquals("删除成功", toast());
		assertEquals("到件通知 固定模版(可用);", rows(list));
	}
}
