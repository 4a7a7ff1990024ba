/*
 * Checks the settings screen in three tests. serverSwitches flips account switches and reads the
 * server's user record. localSwitches steps through the switches stored with SPUtils.
 * resyncAndVersion copies a server customer number into the local database and checks the version
 * prompt. Each test builds its own activity, and the version part lowers the package's versionCode
 * so the server's version counts as newer.
 */
package com.search.kdy.activity.smsManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the account's switches on the server, the local ones, the resync and the version check. */
public class SmsManagementActivityTest extends AppTest {

	@Test
	public void serverSwitches() {
		Activity a = open(mineTab(), R.id.goto_SmsManagement_rl, SmsManagementActivity.class);
		// The account starts with the waybill-and-number radio button checked, and number_set
		// visible.
		assertTrue(((RadioButton) a.findViewById(R.id.radioButton_danhao_haoma)).isChecked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.number_set).getVisibility());
		click(a, R.id.switchView);
		click(a, R.id.switchView3);
		click(a, R.id.zhuanduanxin);
		click(a, R.id.tiaomashibie);
		// After the four clicks TiaoMa is "0"; picking the waybill-only radio and tapping
		// number_set then gives the five values checked below, TiaoMa 2 and WZ 1 among them.
		assertEquals("0", serverUser().getString("TiaoMa"));
		((RadioButton) a.findViewById(R.id.radioButton_danhao)).setChecked(true);
		settle();
		click(a, R.id.number_set);
		JSONObject u = serverUser();
		assertEquals("[1, 0, 1, 2, 1]", "[" + u.get("mohu") + ", " + u.get("LuRuSheng") + ", " + u.get("YuYinZhuanDuanXin") + ", "
				+ u.get("TiaoMa") + ", " + u.get("WZ") + "]");
		assertTrue(a.findViewById(R.id.switchView).isSelected() && a.findViewById(R.id.zhuanduanxin).isSelected());
		// The local copy of the user also holds mohu as "1".
		assertEquals("1", BaseApplication.getUser_2().getMohu());
	}

	/** The switches kept on the phone only. */
	@Test
	public void localSwitches() {
		signIn();
		Activity a = Robolectric.setupActivity(SmsManagementActivity.class);
		int[] ids = { R.id.switchView4, R.id.YuYin_ShiBie, R.id.shibiejujiao, R.id.zidong_baocun_tupian, R.id.haomafuwuqibaocun,
				R.id.shibiejingtou, R.id.dangeshibie };
		String[] keys = { "yuyin_lu", "ocrmohu", "JuJiao", "zidong_baocun_tupian", "haomafuwuqibaocun", "", "ZiDongShiBie" };
		for (int i = 0; i < ids.length; i++) {
			// Each switch is clicked twice: the first click stores "1" and the second stores "0",
			// except for the last switch (index 6), whose second value is "2". The first six are
			// selected only at "1", while the last is selected only after its second click.
			for (String v : new String[] { "1", i < 6 ? "0" : "2" }) {
				click(a, ids[i]);
				assertEquals(keys[i], v, SPUtils.getString(keys[i]));
				assertEquals(keys[i], v.equals(i < 6 ? "1" : "2"), a.findViewById(ids[i]).isSelected());
			}
		}
		((RadioButton) a.findViewById(R.id.radioButton_sudu_2)).setChecked(true);
		// Checking radioButton_sudu_2 stores "2" under SaoMiao at once, with no save button
		// involved.
		assertEquals("2", SPUtils.getString("SaoMiao"));
	}

	/** The resync replaces the local customer numbers; the version check offers only a newer version. */
	@Test
	public void resyncAndVersion() throws Exception {
		signIn();
		JSONObject p = new JSONObject();
		p.put("PhoneNum", "13912345678");
		p.put("UserName", "李四");
		// A customer number is added on the server first, so the resync has a record to copy down.
		HttpUs.callWS2("AddHaoMaDataKuPhone", p);
		Activity a = Robolectric.setupActivity(SmsManagementActivity.class);
		settle();
		click(a, R.id.driving_start);
		// Up to 20 settle rounds wait for the button text to turn into 同步完成.
		for (int i = 0; i < 20 && !"同步完成".equals(text(a, R.id.driving_start)); i++) {
			settle(); // each batch starts the next from a thread of its own
		}
		assertEquals("同步完成", text(a, R.id.driving_start));
		// The copied name is read back from the local HaoMaDatakuBean table.
		assertEquals("李四", BaseApplication.getDb().selector(HaoMaDatakuBean.class).where("PhoneNum", "=", "13912345678").findFirst().getUserName());
		click(a, R.id.ver_updata);
		assertEquals("已经是最新版本了", toast());

		// With versionCode set to 0 before a new instance, the check finds a newer version, so the
		// dot is visible and the update dialog opens.
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 0;
		a = Robolectric.setupActivity(SmsManagementActivity.class);
		settle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.dot).getVisibility());
		click(a, R.id.ver_updata);
		ShadowDialog.getLatestDialog().findViewById(R.id.version_btn).performClick();
		// Confirming the dialog starts a view intent whose data is the download address.
		Intent view = next(a);
		assertEquals("http://www.courier-app.example/app/kuaidiyu.apk", view.getDataString());
	}
}
