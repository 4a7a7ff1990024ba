/*
 * Tests the Reply tab and the conversation screen behind it against the server's list of customer
 * replies. Replies are seeded through reply, which appends a row to that list with today's date
 * and isSee "0". Tests then check the list's counts and rows, the unread badge and the read mark,
 * the answer's checks and its send, and the tab's filters.
 */
package com.search.kdy.activitynew.reply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.os.Looper;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.util.Utils;

import java.time.Duration;

import org.junit.Test;

public class ReplyActivityTest extends NoticeRecordTest {

	/** A customer's reply to a notice on the Reply tab; the conversation, an answer sent, the conversation cleared. */
	@Test
	public void replies() throws Exception {
		signIn();
		// send comes from NoticeRecordTest; reply then puts the customer's answer on the server
		// before launch, so the tab's first load lists it.
		send(1, "", "13912345678");
		reply("13912345678", "好的，放门卫吧");
		MainActivity main = launch();
		click(main, R.id.main_btn2);
		ReplyActivity tab = tab(main, ReplyActivity.class);
		// The last field of the row check is the red-dot text, "1" here.
		assertEquals("共1条记录", text(tab, R.id.count_msg));
		assertEquals("13912345678 好的，放门卫吧 1", text(row(tab, 0), R.id.i_PhoneNum) + " " + text(row(tab, 0), R.id.i_HFContent) + " "
				+ text(row(tab, 0), R.id.urgent_notice_red_dot_main));

		ListView list = (ListView) tab.findViewById(R.id.ylistview);
		// Clicking the row opens RespondDetailsActivity, which start reads from main.
		list.performItemClick(row(tab, 0), 1, 0);
		RespondDetailsActivity chat = start(main, RespondDetailsActivity.class);
		assertEquals("13912345678", text(chat, R.id.title));
		assertEquals("好的，放门卫吧", text(row(chat, 0), R.id.i_hfcontent));
		// Opening the conversation marks the reply as seen on the server.
		assertEquals("1", server("replies").getJSONObject(0).getString("isSee"));
		reply("13912345678", "在吗");
		// Five seconds of looper time let the screen's poll see the new reply and show it as one
		// unread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		settle();
		assertEquals("1", text(chat, R.id.messagehfshownoseetotallist_num));
		click(chat.findViewById(R.id.messagehfshownoseetotallist_num));
		assertEquals("在吗", text(row(chat, 1), R.id.i_hfcontent));

		// Ticking tem_nclass1 chooses a way of sending, without which the send is refused.
		click(chat.findViewById(R.id.tem_nclass1));
		((EditText) chat.findViewById(R.id.sendContent)).setText("在的");
		click(chat.findViewById(R.id.btnSend));
		assertEquals("发送成功", toast());
		// The conversation now holds the two replies and the answer just sent.
		assertEquals(3, rows(chat));
		assertEquals("在的", text(row(chat, 2), R.id.i_fscontent));

		// Clearing empties the conversation and shows the empty-list text.
		click(chat.findViewById(R.id.btnClear));
		assertEquals(0, rows(chat));
		assertEquals("暂无数据", text(chat, R.id.tv));
	}

	/** The send checks, in order, and the server's refusal when no way of sending is ticked. */
	@Test
	public void answerChecks() throws Exception {
		signIn();
		reply("13912345678", "在吗");
		launch();
		RespondDetailsActivity chat = org.robolectric.Robolectric.buildActivity(RespondDetailsActivity.class,
				new android.content.Intent().putExtra("PhoneNum", "13912345678")).setup().get();
		settle();
		EditText text = (EditText) chat.findViewById(R.id.sendContent);
		// The second input is 297 copies of one character, which is over the length limit.
		String[] inputs = { "", new String(new char[297]).replace('\0', '好'), "请开发票", "好的" };
		String[] toasts = { "请输入短信内容", "短信内容超出字符", "含敏感文字[发票]", "请选择发送方式" };
		for (int i = 0; i < inputs.length; i++) {
			text.setText(inputs[i]);
			click(chat.findViewById(R.id.btnSend));
			assertEquals(toasts[i], toast());
		}
		// None of the four refused sends added a row, so only the seeded reply is on the server.
		assertEquals(1, server("replies").size());
		((CheckBox) chat.findViewById(R.id.tem_nclass3)).setChecked(true);
		click(chat.findViewById(R.id.btnSend));
		assertEquals(2, server("replies").size());
	}

	/** The Reply tab's filters: seen or not, number, days back. */
	@Test
	public void replyFilters() throws Exception {
		signIn();
		// Dated 40 days back, this reply falls outside the default date range, so the first load
		// shows only 2 rows.
		reply("13712345678", "谢谢").put("HFDATE", Utils.getTimeData2(-40));
		reply("13812345678", "好的").put("isSee", "1");
		reply("13912345678", "在吗");
		MainActivity main = launch();
		click(main, R.id.main_btn2);
		ReplyActivity tab = tab(main, ReplyActivity.class);
		assertEquals(2, rows(tab));
		assertEquals("13912345678", text(row(tab, 0), R.id.i_PhoneNum));
		click(tab.findViewById(R.id.query_btn));
		View form = inDialog(R.id.hf_IsSee).getRootView();
		((Spinner) form.findViewById(R.id.hf_IsSee)).setSelection(2);
		click(form.findViewById(R.id.query_online));
		assertEquals("共1条记录 13912345678", text(tab, R.id.count_msg) + " " + text(row(tab, 0), R.id.i_PhoneNum));
		((Spinner) form.findViewById(R.id.hf_IsSee)).setSelection(0);
		((EditText) form.findViewById(R.id.q_phone)).setText("1381");
		click(tab.findViewById(R.id.query_btn));
		click(form.findViewById(R.id.query_online));
		assertEquals("共1条记录 13812345678", text(tab, R.id.count_msg) + " " + text(row(tab, 0), R.id.i_PhoneNum));
		((EditText) form.findViewById(R.id.q_phone)).setText("");
		((Spinner) form.findViewById(R.id.spingarr_delivery_date)).setSelection(1);
		click(tab.findViewById(R.id.query_btn));
		click(form.findViewById(R.id.query_online));
		assertEquals(3, rows(tab));
	}

	/** A customer's reply as it comes from outside. */
	private JSONObject reply(String phone, String text) throws Exception {
		// The row is returned so a test can alter it, for example its date or isSee, after it is
		// on the server.
		JSONObject r = new JSONObject().fluentPut("PhoneNum", phone).fluentPut("HFContent", text).fluentPut("HFDATE", Utils.getNowDate())
				.fluentPut("isSee", "0");
		server("replies").add(r);
		return r;
	}
}
