/*
 * Sends two messages and opens the old history screen. It settles the screen until its status text
 * reports that the sync is done, then checks the synced count, the title and the first row's text.
 * Clicking i_nPage on list child 1 marks the first message picked up, shown as 标记 on the row and
 * as Shoujian 1 on the server.
 */
package com.search.kdy.activity.returnReceiptRecordOld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.OldScreenTest;
import com.view.listview.YListview;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The old history, synced from the server's sent messages into its local table. */
public class ReturnReceiptRecordOldActivityTest extends OldScreenTest {

	@Test
	public void oldHistorySync() throws Exception {
		signIn();
		send("13800138001", "13800138002");
		ReturnReceiptRecordOldActivity old = Robolectric.setupActivity(ReturnReceiptRecordOldActivity.class);
		// The loop stops after 100 settles, so a sync that never finishes fails the assert below
		// instead of hanging the test.
		for (int i = 0; i < 100 && !text(old, R.id.tv).startsWith("同步完成"); i++) {
			settle();
		}
		assertEquals("同步完成，历史数据合计(2)条", text(old, R.id.tv));
		assertEquals("历史通知(2条)", text(old, R.id.title));
		YListview list = (YListview) old.findViewById(R.id.ylistview);
		assertTrue(rows(list).startsWith("13800138001 取件码: 取件码:A8001 您的快递已到，取件码A8001【西湖驿站】 通知: "));
		list.getChildAt(1).findViewById(R.id.i_nPage).performClick();
		settle();
		assertTrue(rows(list).split(";")[0].contains(" 标记: "));
		assertEquals(1, server("messages").getJSONObject(0).getIntValue("Shoujian"));
	}
}
