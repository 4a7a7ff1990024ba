/*
 * Drives the template list screen against the server. Templates are first saved with AddMessage2.
 * The screen is then checked for its title count, its first page, load more, search, delete and
 * the empty state. When it is opened with the select extras, the test checks which rows can be
 * picked and what the screen hands back.
 */
package com.search.kdy.activity.templateManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.HttpUs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Template list (manage and pick), its search, load more and delete. */
public class TemplateManagementActivityTest extends AppTest {

	/** A template saved on the server as TemplateTxtFragment saves it. */
	static void add(String title, String content, String tClass) {
		// Every template gets nClass 1 and the same signature. A result number of 1 counts as a
		// saved template, and any other value fails the test at once.
		JSONObject p = new JSONObject();
		p.put("title", title);
		p.put("content", content);
		p.put("tClass", tClass);
		p.put("nClass", "1");
		p.put("qianming", "【驿站】");
		assertEquals(1, HttpUs.callWS2("AddMessage2", p).getResultNum());
	}

	@Test
	public void listSearchLoadMoreDelete() {
		signIn();
		// 21 templates are one more than the 20 rows asserted on the first page, so loading more
		// has one left to fetch.
		for (int i = 1; i <= 21; i++) {
			add("模板" + i, "您的快递已到驿站" + i, "1");
		}
		Activity a = open(R.id.to_TemplateManagementActivity, TemplateManagementActivity.class);
		assertEquals("模板管理(21个)", text(a, R.id.title));
		assertEquals(20, rows(a));
		// The last template saved, 模板21, comes first, and its content row shows the signature in
		// front of the content.
		assertEquals("模板21", text(row(a, 0), R.id.i_title));
		assertEquals("【驿站】您的快递已到驿站21", text(row(a, 0), R.id.i_content));
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		((ViewGroup) list.getAdapter().getView(21, null, list)).getChildAt(0).performClick();
		settle();
		assertEquals(21, rows(a));

		((EditText) a.findViewById(R.id.q_seach)).setText("驿站7");
		click(a, R.id.seach);
		assertEquals("模板管理(1个)", text(a, R.id.title));
		row(a, 0).findViewById(R.id.del).performClick();
		// Confirming in the delete dialog removes the only match. Searching again then finds
		// nothing, and the empty text is shown.
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		settle();
		assertEquals(0, rows(a));
		click(a, R.id.seach);
		assertEquals("暂无模板", text(a, R.id.tv));

		click(a, R.id.add);
		assertEquals(TemplateManagementAddActivity.class.getName(), next(a).getComponent().getClassName());
	}

	/** Picking for the send screen: only the approved templates of the kind asked for. */
	@Test
	public void pickOnlyApproved() {
		signIn();
		add("通知", "请到驿站取件", "1");
		add("违规", "可以代开发票", "1");
		add("电话", "您有快递到了", "2");
		// Both extras are 1, and the tClass 2 template is left out, which leaves two rows.
		Intent pick = new Intent().putExtra("selectTclass", 1).putExtra("selectNclass", 1);
		Activity a = Robolectric.buildActivity(TemplateManagementActivity.class, pick).setup().get();
		settle();
		assertEquals(2, rows(a));
		// The template containing 发票 comes first and carries an audit note naming that word.
		// Picking it only shows a toast and leaves the screen open.
		assertEquals("审核备注：含敏感词【发票】", text(row(a, 0), R.id.i_spcontent));
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		list.performItemClick(row(a, 0), 1, 1);
		assertEquals("对不起，不能选择【未通过】的模板", toast());
		// Picking the approved row finishes the screen with RESULT_OK and returns its bean under
		// the data extra.
		list.performItemClick(row(a, 1), 2, 2);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		TemplateManagementBean t = (TemplateManagementBean) shadowOf(a).getResultIntent().getSerializableExtra("data");
		assertEquals("请到驿站取件", t.getContent());
	}
}
