/*
 * Covers the support chat opened from the Business tab and the complaint form opened from the
 * chat's title icon. A sent chat message must appear in the list and clear the input. The form's
 * checks are hit one missing or wrong field at a time, and a valid complaint must then reach the
 * server's complaints store.
 */
package com.search.kdy.activity.center;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.CenterComplaintsBean;
import com.search.kdy.server.AppTest;

import org.junit.Test;

public class CenterComplaintsActivityTest extends AppTest {

	/** From the Business tab, a message in the support chat; then the complaint form from its title icon, with its checks. */
	@Test
	public void supportChatAndForm() {
		serverUser().put("IMGURL", "http://127.0.0.1:1/img/avatar");
		CenterComplaintsActivity chat = open(R.id.to_CenterComplaintsActivity, CenterComplaintsActivity.class);
		((EditText) chat.findViewById(R.id.sendContent)).setText("取件码收不到");
		click(chat, R.id.sendSMS);
		ListView list = (ListView) chat.findViewById(R.id.ylistview);
		// Position 1 is read, so the sent message is expected behind one earlier row or header.
		assertEquals("取件码收不到", ((CenterComplaintsBean) list.getAdapter().getItem(1)).getFSContent());
		assertEquals("", text(chat, R.id.sendContent));

		CenterComplaintsSuggestionsActivity form = open(chat, R.id.title_setting, CenterComplaintsSuggestionsActivity.class);
		EditText name = (EditText) form.findViewById(R.id.e_UserName);
		EditText phone = (EditText) form.findViewById(R.id.e_Phone);
		EditText content = (EditText) form.findViewById(R.id.e_Content);
		click(form, R.id.AddComplaint);
		assertEquals("请输入名称", toast());
		name.setText("李四");
		click(form, R.id.AddComplaint);
		assertEquals("请输入手机号", toast());
		phone.setText("1380013800");
		click(form, R.id.AddComplaint);
		assertEquals("请输入详细内容", toast());
		content.setText("快递员态度不好");
		click(form, R.id.AddComplaint);
		// The ten-digit number got past the empty check but is only rejected here, after content
		// is given, so the format check runs last.
		assertEquals("请输入正确手机号", toast());
		phone.setText("13800138001");
		click(form, R.id.AddComplaint);
		assertEquals("提交成功，我们会尽快处理", toast());
		JSONObject row = server("complaints").getJSONObject(0);
		assertEquals("李四 13800138001 快递员态度不好", row.getString("UserName") + " " + row.getString("Phone") + " " + row.getString("FSContent"));
	}
}
