/*
 * Checks the home screen in four starting states: signed in with an unread reply and a local photo
 * row, signed out, with auto sign-in kept, and with a newer version offered. Each test reads
 * badges and the pager of the launched MainActivity. It drives the consent, notice and version
 * dialogs through inDialog and checks the preference values they write. version restores the
 * server's version data in finally so later tests see the installed one.
 */
package com.search.kdy.activitynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.server.AppTest;
import com.search.kdy.server.StandInServer;
import com.search.kdy.util.SPUtils;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	/** Signed in, the home: consent accepted, the urgent notice's page, the reply and photo badges, the tabs. */
	@Test
	public void home() throws Exception {
		signIn();
		// The one reply with isSee 0 is what makes the reply badge show 1.
		server("replies").add(new JSONObject().fluentPut("PhoneNum", "13912345678").fluentPut("HFContent", "收到")
				.fluentPut("HFDATE", "2024-03-01 10:00:00").fluentPut("isSee", "0"));
		BaseApplication.getDb().save(new YsbBean());
		// Photo rows with isUpdata below 2 are counted, and the badge is expected to show that
		// count capped at 99.
		long photos = BaseApplication.getDb().selector(YsbBean.class).where("isUpdata", "<", 2).count();
		MainActivity main = launch();
		assertEquals("1", text(main, R.id.reply_msg));
		assertEquals(String.valueOf(Math.min(99, photos)), text(main, R.id.photo_msg));
		assertEquals(View.GONE, main.findViewById(R.id.mine_msg).getVisibility());

		TextView notice = (TextView) inDialog(R.id.main_jjtz_1);
		assertEquals("系统升级通知>>", notice.getText().toString());
		notice.performClick();
		Intent page = next(main);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(StandInServer.data.getJSONObject("jjtz").getString("url"), page.getStringExtra("url"));
		// Accepting consent stores 1 under key 0 and requests permissions, with RECORD_AUDIO
		// second.
		inDialog(R.id.ok_btn).performClick();
		assertEquals("1", SPUtils.getString("0"));
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);
		assertTrue(dialogs().isEmpty());

		click(main, R.id.main_btn4);
		assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
	}

	/** Signed out, the tabs open the sign-in screen; closing the consent and "不再提示" on the notice keep them away. */
	@Test
	public void signedOut() {
		MainActivity main = launch();
		// While signed out, tab 2 opens the sign-in screen and the pager stays on page 0.
		click(main, R.id.main_btn2);
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
		assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
		// Closing consent stores 2, and 不再提示 stores ;7; under noshow_jjtz. Because of both, the
		// next launch shows no dialog.
		inDialog(R.id.close_btn).performClick();
		assertEquals("2", SPUtils.getString("0"));
		inDialog(R.id.noshow_start).performClick();
		assertEquals(";7;", SPUtils.getString("noshow_jjtz"));
		launch();
		assertTrue(dialogs().isEmpty());
	}

	/** With the password and auto sign-in kept, a new start signs in by itself and the tabs open. */
	@Test
	public void autoSignIn() {
		signIn();
		// With both flags set and isLogin false, the start signs in by itself, so tab 2 moves the
		// pager to page 1.
		SPUtils.setBoolean("user_paw", true);
		SPUtils.setBoolean("user_login", true);
		BaseApplication.isLogin = false;
		MainActivity main = launch();
		click(main, R.id.main_btn2);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
	}

	/** A newer version: the Mine badge and the update dialog; "立即更新" opens its link, "以后再说" keeps it away for a day. */
	@Test
	public void version() {
		JSONObject installed = StandInServer.data.getJSONObject("version");
		// Offering version code 2 brings up both the Mine badge and the update dialog on launch.
		StandInServer.data.put("version", new JSONObject().fluentPut("code", 2).fluentPut("desc", "新版本：修复若干问题").fluentPut("url", "http://127.0.0.1/kdy.apk"));
		try {
			MainActivity main = launch();
			assertEquals(View.VISIBLE, main.findViewById(R.id.mine_msg).getVisibility());
			assertEquals("新版本：修复若干问题", ((TextView) inDialog(R.id.version_text)).getText().toString());
			inDialog(R.id.version_btn).performClick();
			assertEquals("http://127.0.0.1/kdy.apk", next(main).getDataString());
			// The dialog on this launch is dismissed with 以后再说. The next launch still shows the
			// badge but no version dialog.
			launch();
			inDialog(R.id.version_btn_2).performClick();
			main = launch();
			assertEquals(View.VISIBLE, main.findViewById(R.id.mine_msg).getVisibility());
			assertNull(inDialog(R.id.version_text));
		} finally {
			StandInServer.data.put("version", installed);
		}
	}
}
