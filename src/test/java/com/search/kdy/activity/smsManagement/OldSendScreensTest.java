/*
 * Checks two send screens that keep their numbers locally, and the setting for where the pickup
 * code goes. newAndOldSendScreens opens the tabbed SmsSendActivityNew on page 2 from a draft and
 * enters and edits numbers on its first tab. It then saves a message from SmsSendActivityOld and
 * reads it back from the local database. pickupCodePosition saves the toggle, checks the account's
 * WZ field and reopens the screen to see it kept.
 */
package com.search.kdy.activity.smsManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.server.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The New and Old send screens (local only), and the pickup-code position setting. */
public class OldSendScreensTest extends OldScreenTest {

	@Test
	public void newAndOldSendScreens() throws Exception {
		signIn();
		SendSmsBean draft = new SendSmsBean();
		// nPage 2 makes the tabbed screen open on its second tab, titled 模板短信.
		draft.setnPage(2);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SmsSendActivityNew.class).putExtra("sendSmsBean", draft);
		SmsSendActivityNew tabs = Robolectric.buildActivity(SmsSendActivityNew.class, i).setup().get();
		assertEquals("模板短信", text(tabs, R.id.title));
		assertTrue(tabs.findViewById(R.id.tab2).isSelected());
		click(tabs, R.id.tab1);
		assertEquals("自定义短信", text(tabs, R.id.title));
		// A ten-digit number is not counted; only the eleven-digit one adds a row.
		type(tabs, R.id.phone_edit, "1380013800");
		assertEquals("共录入0个号码", text(tabs, R.id.phone_sum_1));
		type(tabs, R.id.phone_edit, "13800138000");
		assertEquals("共录入1个号码", text(tabs, R.id.phone_sum_1));
		type(tabs, R.id.phone_edit, "13900139000");
		// the first number, now the second row, is edited in place
		ViewGroup rows = (ViewGroup) ((Fragment) ReflectionHelpers.getField(tabs, "ordinary")).getView().findViewById(R.id.phone_list);
		// the row's number field and repeat label, by place: the screen gives them ids of their own
		ViewGroup line = (ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
		// With the field focused, setting its text to the other number stores it, so two local
		// rows hold 13900139000 and the row shows 重复.
		shadowOf(tabs).setCurrentFocus(line.getChildAt(1));
		((EditText) line.getChildAt(1)).setText("13900139000");
		assertEquals(2, BaseApplication.getDb().selector(PhoneBean.class).where("phone", "=", "13900139000").count());
		assertEquals("重复", ((TextView) line.getChildAt(4)).getText().toString());
		click(tabs, R.id.tab3);
		assertEquals("取件码短信", text(tabs, R.id.title));

		// The old screen takes its title from the titleName extra.
		i = new Intent(RuntimeEnvironment.getApplication(), SmsSendActivityOld.class).putExtra("titleName", "自定义短信");
		SmsSendActivityOld old = Robolectric.buildActivity(SmsSendActivityOld.class, i).setup().get();
		assertEquals("自定义短信", text(old, R.id.title));
		// Saving with empty content is refused before anything is stored.
		click(old, R.id.save_sms);
		assertEquals("请输入短信内容", toast());
		type(old, R.id.sendContentTxt, "您的快递已到西湖驿站");
		click(old, R.id.save_sms);
		assertEquals("保存成功", toast());
		// The saved message is looked up by the signed-in user's id.
		SendSmsBean saved = BaseApplication.getDb().selector(SendSmsBean.class).where("userId", "=", BaseApplication.getUserId_2()).findFirst();
		assertEquals("您的快递已到西湖驿站", saved.getSendContentTxt());
		// the page-1 numbers are the local list that the New screen's first page added to and edited
		assertFalse(saved.getPhoneNumJsonStr().contains("13800138000"));
	}

	@Test
	public void pickupCodePosition() throws Exception {
		signIn();
		// A fresh account starts with the toggle off; turning it on and saving sets WZ to 1 on the
		// server.
		CenterNumberSetActivity set = Robolectric.setupActivity(CenterNumberSetActivity.class);
		settle();
		ToggleButton toggle = (ToggleButton) set.findViewById(R.id.number_set);
		assertFalse(toggle.isChecked());
		toggle.setChecked(true);
		click(set, R.id.save_num);
		assertEquals("设置成功", toast());
		assertEquals(1, serverUser().getIntValue("WZ"));
		// A new instance reads the setting back, so its toggle starts checked.
		set = Robolectric.setupActivity(CenterNumberSetActivity.class);
		settle();
		assertTrue(((ToggleButton) set.findViewById(R.id.number_set)).isChecked());
	}
}
