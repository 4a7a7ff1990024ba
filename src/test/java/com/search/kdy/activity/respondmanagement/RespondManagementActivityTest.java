/*
 * Adds one reply to server("replies"), dated today with Utils.getTimeData2(0), then opens the
 * reply list. It checks the reply row, the 查看更多 row after it and the record count. Clicking the
 * reply must lead to the details screen with the reply's phone number.
 */
package com.search.kdy.activity.respondmanagement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.OldScreenTest;
import com.search.kdy.util.Utils;
import com.view.listview.YListview;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The old reply list, from the replies the server has received. */
public class RespondManagementActivityTest extends OldScreenTest {

	@Test
	public void oldReplyList() {
		signIn();
		String day = Utils.getTimeData2(0);
		server("replies").add(new JSONObject().fluentPut("PhoneNum", "13800138000").fluentPut("HFContent", "放门卫就行").fluentPut("HFDATE", day)
				.fluentPut("isSee", "0"));
		RespondManagementActivity replies = Robolectric.setupActivity(RespondManagementActivity.class);
		settle();
		YListview list = (YListview) replies.findViewById(R.id.ylistview);
		assertEquals("13800138000 1 放门卫就行 " + day + ";查看更多;", rows(list));
		assertEquals("共1条记录", text(replies, R.id.count_msg));
		// The click at position 1 must still land on the reply, as the phone number in the next
		// intent confirms.
		list.performItemClick(null, 1, 1);
		Intent details = next(replies);
		assertEquals(RespondDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("13800138000", details.getStringExtra("PhoneNum"));
	}
}
