/*
 * Exercises the three tabs of the add and edit screen. Each test opens the screen from the list,
 * types into a tab's fragment views and presses that tab's save button. It then reads the newest
 * template back from the server. The open helper stores the started screen in the field that v,
 * type and save read, so open must run before any of them.
 */
package com.search.kdy.activity.templateManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.ui.fragment.TemplateAudioFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.TemplateTxtBLFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.TemplateTxtFragment;
import com.search.kdy.activity.templateManagementBL.TemplateManagementBLActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.HttpUs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The three tabs that add and edit templates, and their checks. */
public class TemplateManagementAddActivityTest extends AppTest {
	/**
	 * Holds the add screen under test. Each open call replaces it, and every other helper reads
	 * it.
	 */
	private TemplateManagementAddActivity a;

	/** Opens the add screen from the list's add button, or a row's edit button when row >= 0. */
	private void open(Intent extras, int row) {
		// The list is built from the given extras and settled, so its rows exist before a row's
		// edit button is clicked.
		Activity list = Robolectric.buildActivity(TemplateManagementActivity.class, extras).setup().get();
		settle();
		if (row < 0) {
			click(list, R.id.add);
		} else {
			row(list, row).findViewById(R.id.update).performClick();
		}
		// Whatever screen the list started becomes the field the other helpers use.
		a = start(list, TemplateManagementAddActivity.class);
	}

	/** The view of the tab's fragment. */
	private View v(Class<? extends Fragment> tab, int id) {
		// Returns the view from the first attached fragment of the tab's class. If no such
		// fragment is attached it returns null, so callers then fail on the cast or click.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(f)) {
				return f.getView().findViewById(id);
			}
		}
		return null;
	}

	private void type(Class<? extends Fragment> tab, int id, String text) {
		((TextView) v(tab, id)).setText(text);
	}

	private void save(Class<? extends Fragment> tab) {
		// settle runs after the click so the server call and any finish are done before the
		// assertions read them.
		v(tab, R.id.tem_seav).performClick();
		settle();
	}

	/** The user's templates on the server, newest first. */
	private static JSONObject template(int i) {
		JSONObject p = new JSONObject();
		// Only the first page of 20 is fetched, so i must be below both 20 and the user's template
		// count. Index 0 is the template saved or edited last.
		p.put("pageIndex", 1);
		p.put("pageSize", 20);
		return JSON.parseArray(HttpUs.callWS2("MessageTemplateList5", p).getDt()).getJSONObject(i);
	}

	@Test
	public void textTemplate() {
		signIn();
		open(new Intent(), -1);
		type(TemplateTxtFragment.class, R.id.tem_title, "到件");
		type(TemplateTxtFragment.class, R.id.tem_content, "您的快递@单号@已到");
		save(TemplateTxtFragment.class);
		assertTrue(a.isFinishing());
		// A text template saved with no extras is stored as tclass 1, nclass 2 and status 1.
		assertEquals(1, template(0).getIntValue("tclass"));
		assertEquals(2, template(0).getIntValue("nclass"));
		assertEquals(1, template(0).getIntValue("status"));

		// Row 0 is the template just saved, and its edit button gives the screen its edit title.
		open(new Intent(), 0);
		assertEquals("编辑模板", text(a, R.id.title));
		type(TemplateTxtFragment.class, R.id.tem_content, "您的快递已到驿站");
		save(TemplateTxtFragment.class);
		assertTrue(a.isFinishing());
		assertEquals("您的快递已到驿站", template(0).getString("content"));

		// recreated by the system (e.g. on rotation), the screen still edits the template
		open(new Intent(), 0);
		// The activity is rebuilt from the same intent and then recreated. The final assertion
		// checks that the edit replaced the content rather than adding a second template.
		a = Robolectric.buildActivity(TemplateManagementAddActivity.class, a.getIntent()).setup().recreate().get();
		type(TemplateTxtFragment.class, R.id.tem_content, "请来驿站取件");
		save(TemplateTxtFragment.class);
		assertTrue(a.isFinishing());
		assertEquals("1 请来驿站取件", server("templates").size() + " " + template(0).getString("content"));
	}

	@Test
	public void variableTemplate() {
		signIn();
		// The test works in the variable tab's fragment, whose add button starts the picker for a
		// result.
		open(new Intent().putExtra("selectNclass", 3), -1);
		v(TemplateTxtBLFragment.class, R.id.add_qujianma_btn).performClick();
		// The picker is built by hand from the started intent, and its result intent is fed back
		// to the add screen with receiveResult.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity picker = Robolectric.buildActivity(TemplateManagementBLActivity.class, pick).setup().get();
		settle();
		assertEquals("变量模板(3个)", text(picker, R.id.title));
		ListView list = (ListView) picker.findViewById(R.id.ylistview);
		// Item 3 is refused with a toast, while item 1 is accepted and sets RESULT_OK.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		assertEquals("对不起，不能选择该模板", toast());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		// The chosen variable template hides the A01 field and labels A02 with ${zhandian}. The
		// value typed there shows up in the saved content, and the code SMS_2001 is stored with
		// it.
		assertEquals(View.GONE, v(TemplateTxtBLFragment.class, R.id.A01_lin).getVisibility());
		assertEquals("${zhandian}", ((TextView) v(TemplateTxtBLFragment.class, R.id.A02)).getText().toString());
		type(TemplateTxtBLFragment.class, R.id.A02_TXT, "西湖驿站");
		type(TemplateTxtBLFragment.class, R.id.tem_title, "驿站取件");
		save(TemplateTxtBLFragment.class);
		assertTrue(a.isFinishing());
		assertEquals("您的快递@单号@已到西湖驿站，请凭@取件码@取件", template(0).getString("content"));
		assertEquals("SMS_2001", template(0).getString("SMS_Code"));

		open(new Intent(), 0);
		// Editing reloads the typed variable value into A02_TXT, and changing it rewrites the
		// saved content.
		assertEquals("西湖驿站", ((TextView) v(TemplateTxtBLFragment.class, R.id.A02_TXT)).getText().toString());
		type(TemplateTxtBLFragment.class, R.id.A02_TXT, "东门驿站");
		save(TemplateTxtBLFragment.class);
		assertEquals("您的快递@单号@已到东门驿站，请凭@取件码@取件", template(0).getString("content"));
	}

	@Test
	public void voiceTemplate() {
		signIn();
		// With selectTclass 2 the test saves through the audio fragment, and the server stores
		// tclass 2.
		open(new Intent().putExtra("selectTclass", 2), -1);
		type(TemplateAudioFragment.class, R.id.tem_title, "电话通知");
		type(TemplateAudioFragment.class, R.id.tem_content, "您好，您的快递已到西湖驿站");
		save(TemplateAudioFragment.class);
		assertTrue(a.isFinishing());
		assertEquals(2, template(0).getIntValue("tclass"));

		open(new Intent().putExtra("selectTclass", 2), 0);
		type(TemplateAudioFragment.class, R.id.tem_content, "您好，请来取快递");
		save(TemplateAudioFragment.class);
		assertEquals("您好，请来取快递", template(0).getString("content"));
	}

	/** The checks of the three tabs: empty fields, sensitive words and the 70-character limit. */
	@Test
	public void checks() {
		signIn();
		launch();
		open(new Intent(), -1);
		save(TemplateTxtFragment.class);
		assertEquals("请输入标题", toast());
		type(TemplateTxtFragment.class, R.id.tem_title, "到件");
		save(TemplateTxtFragment.class);
		assertEquals("请输入模板内容", toast());
		type(TemplateTxtFragment.class, R.id.tem_content, "发票本店可开");
		save(TemplateTxtFragment.class);
		assertEquals("含敏感文字[发票]", toast());
		type(TemplateTxtFragment.class, R.id.tem_qianming, "【驿站】");
		// A new char array is filled with '\0', so the replace yields 60 copies of 快.
		type(TemplateTxtFragment.class, R.id.tem_content, new String(new char[60]).replace('\0', '快'));
		// the high-quality class also counts the pickup code's 11 characters: 70 - 4 - 11 - 60
		assertEquals("短信内容70字符，您还可输入-5个字符", ((TextView) v(TemplateTxtFragment.class, R.id.tem_msg)).getText().toString());
		// With -5 characters left, saving is refused with the toast that counts the pickup code.
		save(TemplateTxtFragment.class);
		assertEquals("超70个字符，模板内容+签名+日期+取件码！", toast());
		((CheckBox) v(TemplateTxtFragment.class, R.id.tem_nclass1)).setChecked(true);
		type(TemplateTxtFragment.class, R.id.tem_content, new String(new char[68]).replace('\0', '快'));
		save(TemplateTxtFragment.class);
		assertEquals("超70个字符，模板内容+签名+日期！", toast());

		// Without a chosen variable template, the variable tab stops at the title check and then
		// at the content choice.
		save(TemplateTxtBLFragment.class);
		assertEquals("请输入标题", toast());
		type(TemplateTxtBLFragment.class, R.id.tem_title, "驿站取件");
		save(TemplateTxtBLFragment.class);
		assertEquals("请选择变量模板内容", toast());

		save(TemplateAudioFragment.class);
		assertEquals("请输入标题", toast());
		type(TemplateAudioFragment.class, R.id.tem_title, "电话通知");
		save(TemplateAudioFragment.class);
		assertEquals("请输入模板内容", toast());
		type(TemplateAudioFragment.class, R.id.tem_content, "这里赌博");
		save(TemplateAudioFragment.class);
		assertEquals("含敏感文字[赌博]", toast());
		// Typing 71 characters alone raises the limit toast. The save that follows still finishes
		// the screen and stores non-empty content.
		type(TemplateAudioFragment.class, R.id.tem_content, new String(new char[71]).replace('\0', '快'));
		assertEquals("对不起！您的模板字数已超70个字符限制！", toast());
		save(TemplateAudioFragment.class);
		assertTrue(a.isFinishing());
		assertFalse(template(0).getString("content").isEmpty());
	}
}
