/*
 * Exercises the blacklist screen, its add/edit screen and the intercept log against the test
 * server. manage goes from the Business tab through add, edit, phone query and delete. It checks
 * both the list adapter and the local BlacklistBean rows kept under the server user's id.
 * interceptLog blacklists a number through HttpUs, sends to it and to one other number, then reads
 * the intercept tab. addChecks covers input validation and the server's duplicate refusal.
 */
package com.lanvidor.kuaidiyu.digua.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.search.kdy.BaseApplication;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.HttpUs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The blacklist (list, local copy, add, edit, delete) and the intercept log. */
public class BlacklistActivityTest extends AppTest {
	/**
	 * Kept so a test can pause and resume the same screen; after that the list shows the change.
	 */
	private ActivityController<BlacklistActivity> screen;

	private BlacklistActivity open(Intent intent) {
		screen = Robolectric.buildActivity(BlacklistActivity.class, intent).setup();
		// settle lets queued work finish before the screen is read.
		settle();
		return screen.get();
	}

	/** The list of the tab (0 blacklist, 1 intercepts). */
	private static ListView list(BlacklistActivity a, int tab) {
		// The fragment index equals the tab index, and each fragment's view has its own R.id.list.
		return (ListView) a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.list);
	}

	/** Fills BlacklistManageAddActivity and saves. */
	private static Activity save(Activity add, String phone, String content) {
		((TextView) add.findViewById(R.id.blacklist_phoneNum)).setText(phone);
		((TextView) add.findViewById(R.id.blacklist_content)).setText(content);
		// tem_seav saves: a valid entry finishes the screen, and an invalid one shows a toast and
		// leaves it open.
		click(add, R.id.tem_seav);
		return add;
	}

	@Test
	public void manage() throws Exception {
		BusinessActivity business = tab(R.id.main_btn1, BusinessActivity.class);
		click(business, R.id.to_BlacklistActivity);
		BlacklistActivity a = open(next(business));
		ListView list = list(a, 0);
		// title_setting_2 opens the add screen; saving 13912345678 finishes it.
		assertTrue(save(open(a, R.id.title_setting_2, BlacklistManageAddActivity.class), "13912345678", "拒收").isFinishing());
		screen.pause().resume();
		settle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("共1条记录", text(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.count_msg));
		// The new entry is also stored locally under the server user's id.
		List<BlacklistBean> local = BaseApplication.getDb().selector(BlacklistBean.class).where("userId", "=", serverUser().getString("id")).findAll();
		assertEquals("13912345678", local.get(0).getPhoneNum());

		// update opens the add screen with the note filled in; saving replaces 拒收 with 骚扰电话.
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.update));
		Activity edit = start(a, BlacklistManageAddActivity.class);
		assertEquals("拒收", ((TextView) edit.findViewById(R.id.blacklist_content)).getText().toString());
		assertTrue(save(edit, "13912345678", "骚扰电话").isFinishing());
		screen.pause().resume();
		settle();
		assertEquals("骚扰电话", text(list.getAdapter().getView(0, null, list), R.id.content));
		// The query filters by phone: 13800 matches nothing, and 5678, part of 13912345678,
		// matches the one entry.
		for (String phone : new String[] { "13800", "5678" }) {
			click(a, R.id.title_setting);
			((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.q_phone)).setText(phone);
			ShadowDialog.getLatestDialog().findViewById(R.id.query_online).performClick();
			settle();
			assertEquals(phone.equals("5678") ? 1 : 0, list.getAdapter().getCount());
		}

		// del asks for confirmation. driving_start confirms, and the entry leaves both the list
		// and the local table.
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.del));
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		settle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, BaseApplication.getDb().selector(BlacklistBean.class).where("userId", "=", serverUser().getString("id")).count());
	}

	/** A send to a blacklisted number is logged; the intercept tab lists it. */
	@Test
	public void interceptLog() {
		signIn();
		JSONObject p = new JSONObject();
		p.put("PhoneNum", "13912345678");
		p.put("Content", "拒收");
		// Blacklists the number straight through the web service, without the screens.
		HttpUs.callWS2("AddHeiMingDan", p);
		p = JSONObject.parseObject("{SendLeiXing:1,SendContent:'您的快递到了',QianMing:'【驿站】',GroupId:'',SendDate:'',wStatus:1,nPage:1}");
		p.put("PhoneNumJsonStr", "[{PhoneNum:'13912345678'},{PhoneNum:'13812345678'}]");
		// ResultNum is 1 for two numbers, one of which is blacklisted.
		assertEquals(1, HttpUs.callWS2("SendMessage12", p).getResultNum());
		String threeDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
		// A copy of the logged intercept, dated 3 × 86400000 ms back, is put first. The default
		// query leaves it out, so the tab first shows one row.
		server("intercepts").add(0, server("intercepts").getJSONObject(0).clone().fluentPut("NDATE", threeDaysAgo));
		// Opened with a null Intent rather than from the Business tab.
		BlacklistActivity a = open(null);
		click(a, R.id.tab2);
		ListView list = list(a, 1);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("13912345678", text(row, R.id.phone));
		assertEquals("您的快递到了【驿站】", text(row, R.id.content));
		// the query's date choice goes to the server: 7天内 lists the one of three days ago too
		click(a, R.id.title_setting);
		Dialog query = ShadowDialog.getLatestDialog();
		((Spinner) query.findViewById(R.id.spingarr_delivery_date)).setSelection(1);
		query.findViewById(R.id.query_online).performClick();
		settle();
		// Both intercepts now show: today's and the three-day-old copy.
		assertEquals(2, list.getAdapter().getCount());
	}

	/** The add screen's checks, and the server's refusal of a number already listed. */
	@Test
	public void addChecks() {
		signIn();
		Activity add = Robolectric.setupActivity(BlacklistManageAddActivity.class);
		// 12345 is not a valid phone, so a toast appears and the screen stays open.
		save(add, "12345", "拒收");
		assertEquals("请输入正确手机号", toast());
		save(add, "13912345678", "");
		assertEquals("请输入备注", toast());
		save(add, "13912345678", "拒收");
		assertTrue(add.isFinishing());
		// A fresh add screen with the same number: the server refuses it as already listed.
		save(Robolectric.setupActivity(BlacklistManageAddActivity.class), "13912345678", "拒收");
		assertEquals("该号码已在黑名单中", toast());
	}
}
