/*
 * Checks the notice list screen: one notice per kind tab, a notice opening in WebViewActivity, and
 * paging. title() requires each tab to show exactly one row and reads it at position 1, past the
 * list header. Ten notices are added to the server's shared data for the paging check and removed
 * in finally, so other tests see the data unchanged.
 */
package com.search.kdy.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.bean.UrgentNoticeBean;
import com.search.kdy.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UrgentNoticeActivityTest extends NoticeRecordTest {

	private static String title(UrgentNoticeActivity notices) {
		ListView list = (ListView) notices.findViewById(R.id.ylistview);
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		return ((UrgentNoticeBean) list.getAdapter().getItem(1)).getXWBT();
	}

	/** The notices of each kind; a notice opens in WebViewActivity; 查看更多 loads the next page. */
	@Test
	public void notices() {
		UrgentNoticeActivity notices = open(mineTab(), R.id.goto_UrgentNoticeActivity_rl, UrgentNoticeActivity.class);
		assertEquals("系统升级通知", title(notices));
		assertEquals("共1条记录", text(notices, R.id.count_msg));
		click(notices, R.id.sms_u);
		assertEquals("短信签名审核规则", title(notices));
		click(notices, R.id.sms_x);
		assertEquals("新用户使用指南", title(notices));

		((ListView) notices.findViewById(R.id.ylistview)).performItemClick(null, 1, 0);
		Intent intent = next(notices);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("内容详细", text(web, R.id.title));
		assertEquals("http://www.courier-app.example/news/4.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

		JSONArray all = StandInServer.data.getJSONArray("notices");
		// Ten added notices of kind 3 plus the existing one make 11: the first page should show
		// 10, and 查看更多 should add the last one.
		for (int i = 0; i < 10; i++) {
			all.add(new JSONObject().fluentPut("XWLB", 3).fluentPut("XWBT", "公告" + i).fluentPut("NDATE", "2024-03-01 10:00:00"));
		}
		try {
			// Switching to another tab and back reloads the kind-3 list so that it includes the
			// added notices.
			click(notices, R.id.sms_a);
			click(notices, R.id.sms_x);
			assertEquals(10, rows(notices));
			loadMore(notices);
			assertEquals(11, rows(notices));
		} finally {
			// Only the last ten entries are removed, which are the ones appended above.
			all.subList(all.size() - 10, all.size()).clear();
		}
	}
}
