/*
 * Exercises the home screen's Business tab under Robolectric against the server that AppTest
 * starts for each test. Each test seeds the account's server rows first and then calls launch, so
 * the tab's first loads see those rows. Expected notice, advert and contact values are read from
 * the server's shared data object rather than written out. The grid test pairs two arrays by
 * index. The sync test polls the local database, because the customer numbers arrive through app
 * threads.
 */
package com.search.kdy.activitynew.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.search.kdy.BaseApplication;
import com.lanvidor.kuaidiyu.digua.ui.activity.BlacklistActivity;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.activity.center.CenterComplaintsActivity;
import com.search.kdy.activity.center.CenterOnlineMoneyActivity;
import com.search.kdy.activity.returnCustomerRemark.ReturnCustomerRemarkActivity;
import com.search.kdy.activity.returnKuCunBase.ReturnKuCunBaseActivity;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.activity.returnReceiptRecordBase.ReturnReceiptRecordBaseActivity;
import com.search.kdy.activity.returnReceiptRecordKu.ReturnReceiptRecordKuActivity;
import com.search.kdy.activity.returnReceiptRecordOldNew.ReturnReceiptRecordOldNewActivity;
import com.search.kdy.activity.returnReceiptRecordShiBai.ReturnReceiptRecordShiBaiActivity;
import com.search.kdy.activity.returnReceiptRecordTemp.ReturnReceiptRecordTempActivity;
import com.search.kdy.activity.returnSendDay.ReturnSendDayActivity;
import com.search.kdy.activity.returnShouJian.ReturnShouJianActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.activity.zhaopian.ZhaoPianActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.server.AppTest;
import com.search.kdy.server.StandInServer;
import com.search.kdy.util.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BusinessActivityTest extends AppTest {

	/** Signed in, the Business tab: notice, advert, counters, one-time loads, the poll's badge and notification, help, complaints. */
	@Test
	public void business() throws Exception {
		signIn();
		JSONObject account = serverUser();
		// Each row is added before launch, so the loads made when the tab starts return it; one
		// draft and one photo give the counters "1" and "待离线保存1" checked below.
		server("drafts").add(new JSONObject().fluentPut("groupid", "g1"));
		server("photos").add(new JSONObject().fluentPut("id", "1"));
		server("blacklist").add(new JSONObject().fluentPut("id", 1).fluentPut("phoneNum", "13500000001"));
		server("replies").add(new JSONObject().fluentPut("PhoneNum", "13912345678").fluentPut("HFContent", "收到").fluentPut("isSee", "0"));
		server("messages").add(new JSONObject().fluentPut("ID", 1).fluentPut("PhoneNum", "13912345678").fluentPut("WenZi", "1")
				.fluentPut("status", "4").fluentPut("NDATE", "2024-03-01 10:00:00"));
		server("complaints").add(new JSONObject().fluentPut("HFContent", "已处理").fluentPut("IsSee", "0"));
		MainActivity main = launch();
		BusinessActivity b = tab(main, BusinessActivity.class);
		JSONObject data = StandInServer.data;
		// StandInServer.data holds the values the server hands to every account, so these checks
		// follow whatever that data contains.
		assertEquals(data.getJSONObject("gunDong").getString("xwbt"), text(b, R.id.gundong_notify));
		assertEquals("1", text(b, R.id.draft_msg));
		assertEquals("待离线保存1", text(b, R.id.to_ZhaoPianLiXian));
		// The sensitive words and phone prefixes are kept in SPUtils under these keys, and the
		// dictionary goes into the local ShuJuZiDianBean table; all of these are one-time loads
		// done at start.
		assertEquals(data.getString("sensitiveWords"), SPUtils.getString("TEXT_VERIFY"));
		assertEquals(data.getString("phonePrefixes"), SPUtils.getString(SPUtils.PHONE_VERIFY));
		assertEquals(data.getJSONArray("shuJuZiDian").size(), BaseApplication.getDb().selector(ShuJuZiDianBean.class).count());
		// The blacklist row is stored under the account's server id, so the lookup filters on
		// userId to skip rows from other accounts.
		assertEquals("13500000001", BaseApplication.getDb().selector(BlacklistBean.class).where("userId", "=", account.getString("id")).findFirst().getPhoneNum());

		// Moving the main looper's clock on by 1 s lets the delayed poll run; settle then waits
		// for the calls it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settle();
		// The one reply seeded with isSee "0" is the unseen count shown on the badge.
		assertEquals("1", text(b, R.id.remind_msg));
		List<String> notified = new ArrayList<String>();
		for (Notification n : shadowOf((NotificationManager) b.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			notified.add(n.extras.getString(Notification.EXTRA_TITLE));
		}
		// containsAll lets other notifications exist, and the collected titles are printed if the
		// check fails.
		assertTrue(notified.toString(), notified.containsAll(Arrays.asList("您有1短信回复未查阅，请查看", "您有新的[客服来信]，请查看")));

		// Screens opened from the tab are read from main, the tab's host, and each next call takes
		// that intent off the queue.
		click(b, R.id.gundong_notify);
		assertEquals(data.getJSONObject("gunDong").getString("htmlUrl"), next(main).getStringExtra("url"));
		click(b, R.id.more_item);
		Intent page = next(main);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(data.getJSONObject("advert").getString("htmlUrl"), page.getStringExtra("url"));
		click(b, R.id.zaixian_zixun);
		// The contact page's address travels as the intent's data, not as a "url" extra.
		assertEquals(data.getJSONObject("lxwm").getString("url"), next(main).getDataString());
		assertTrue(SPUtils.getString("xiaoguanggao").endsWith("/img/advert"));
	}

	/** Every grid button and the complaints button (a numeric id) open their screens; signed out, the sign-in screen. */
	@Test
	public void grid() {
		// buttons[i] must open screens[i], and both arrays hold 20 entries; for example,
		// buttons[8] (lishi_tongzhi) must open ReturnReceiptRecordOldNewActivity. Reordering one
		// array without the other breaks the test.
		int[] buttons = { R.id.to_SmsSendActivity, R.id.to_miviNex_ScanActivity, R.id.to_dorveVel_ScanActivity,
				R.id.to_ReturnReceiptRecordActivity, R.id.to_ReturnReceiptRecordBaseActivity, R.id.to_ReturnReceiptRecordShiBaiActivity,
				R.id.to_ReturnReceiptRecordTempActivity, R.id.to_TemplateManagementActivity, R.id.lishi_tongzhi, R.id.fasong_baobiao,
				R.id.to_ReturnReceiptRecordKuActivity, R.id.to_ReturnCustomerRemarkActivity, R.id.lishi_fasong, R.id.to_kucunjilu,
				R.id.to_ReturnShouJianActivity, R.id.to_YsbScanActivity, R.id.to_ZhaoPianActivity, R.id.to_BlacklistActivity,
				R.id.zaixian_chongzhi, R.id.to_CenterComplaintsActivity };
		Class<?>[] screens = { SmsSendActivity.class, com.miviNex.activity.ScanActivity.class, com.dorveVel.activity.ScanActivity.class,
				ReturnReceiptRecordActivity.class, ReturnReceiptRecordBaseActivity.class, ReturnReceiptRecordShiBaiActivity.class,
				ReturnReceiptRecordTempActivity.class, TemplateManagementActivity.class, ReturnReceiptRecordOldNewActivity.class,
				ReturnSendDayActivity.class, ReturnReceiptRecordKuActivity.class, ReturnCustomerRemarkActivity.class,
				ReturnKuCunBaseActivity.class, ReturnKuaidiKuCunActivity.class, ReturnShouJianActivity.class,
				com.lanroLix.activity.ScanActivity.class, ZhaoPianActivity.class, BlacklistActivity.class, CenterOnlineMoneyActivity.class,
				CenterComplaintsActivity.class };
		signIn();
		MainActivity main = launch();
		BusinessActivity b = tab(main, BusinessActivity.class);
		// next(main) consumes each started intent, so every pass sees only what its own click
		// opened.
		for (int i = 0; i < buttons.length; i++) {
			click(b, buttons[i]);
			assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
		}
		// With the sign-in flag cleared, every one of the same buttons must send the user to
		// LoginActivity instead of its screen.
		BaseApplication.isLogin = false;
		for (int button : buttons) {
			click(b, button);
			assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
		}
	}

	/** The customer numbers come into the local table, each pass only those newer than the last, while the chain runs. */
	@Test
	public void customerSync() throws Exception {
		signIn();
		// Sorting nId in descending order returns the highest id already stored, or null on an
		// empty table.
		HaoMaDatakuBean last = BaseApplication.getDb().selector(HaoMaDatakuBean.class).orderBy("nId", true).findFirst();
		// New ids must be above the stored ones, because each pass only fetches newer rows: an
		// empty table gives 1, and a highest nId of 57 gives 58.
		int id = last == null ? 1 : last.getNId() + 1;
		JSONArray customers = server("customers");
		customers.add(new JSONObject().fluentPut("ID", id).fluentPut("PhoneNum", "13600000001").fluentPut("UserName", "李四"));
		launch();
		HaoMaDatakuBean first = sync("13600000001");
		assertEquals(id, first.getNId());
		assertEquals("李四", first.getUserName());
		// The second row is added to the same server list after launch, so only a later pass of
		// the running chain can pick it up.
		customers.add(new JSONObject().fluentPut("ID", id + 1).fluentPut("PhoneNum", "13600000002").fluentPut("UserName", "王五"));
		assertEquals(id + 1, sync("13600000002").getNId());
		// A count of 1 shows that the later pass did not insert the first number again.
		assertEquals(1, BaseApplication.getDb().selector(HaoMaDatakuBean.class).where("PhoneNum", "=", "13600000001").count());
	}

	/** Waits for the number's row in the local table. */
	private static HaoMaDatakuBean sync(String phone) throws Exception {
		// Each settle takes at least five quiet rounds of 10 ms, so 200 passes wait no less than
		// about 10 s before failing.
		for (int i = 0; i < 200; i++) {
			settle();
			HaoMaDatakuBean row = BaseApplication.getDb().selector(HaoMaDatakuBean.class).where("PhoneNum", "=", phone).findFirst();
			if (row != null) {
				return row;
			}
		}
		throw new AssertionError("not synced: " + phone);
	}
}
