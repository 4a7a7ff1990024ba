/*
 * Opens the express brand list from the SMS settings on the Mine tab, where all five brands start
 * ticked. It unticks the fifth brand, then builds the screen afresh to see that the choice was
 * kept. It checks that server("brandsOff") holds SF. Last, it opens the send screen's company
 * dialog, which must list only the four brands still ticked.
 */
package com.search.kdy.activity.returnPingPai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.RecordScreenTest;
import com.search.kdy.activity.smsManagement.SmsManagementActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.activitynew.business.BusinessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReturnPingPaiActivityTest extends RecordScreenTest {

	/** The brands from Mine → settings, all ticked at first; one unticked stays unticked and leaves the send screen's company picker. */
	@Test
	public void expressBrands() throws Exception {
		SmsManagementActivity settings = open(mineTab(), R.id.goto_SmsManagement_rl, SmsManagementActivity.class);
		ReturnPingPaiActivity p = open(settings, R.id.ruku_pingpai, ReturnPingPaiActivity.class);
		assertEquals("共5条记录", text(p, R.id.count_msg));
		assertEquals("勾选： 5", text(p, R.id.i_gouxuan));
		assertEquals("中通快递", text(row(p, 0), R.id.cpname));
		CheckBox tick = (CheckBox) row(p, 4).findViewById(R.id.gouxuan_pp);
		// Unticking one brand moves the counters from 5 ticked to 4 ticked and 1 unticked.
		click(tick);
		assertEquals("勾选： 4", text(p, R.id.i_gouxuan));
		assertEquals("未勾选： 1", text(p, R.id.i_weigouxuan));
		// A new activity is built, so the unticked state must come from stored data rather than
		// from the old screen.
		p = Robolectric.setupActivity(ReturnPingPaiActivity.class);
		settle();
		assertFalse(((CheckBox) row(p, 4).findViewById(R.id.gouxuan_pp)).isChecked());
		assertEquals("[\"SF\"]", server("brandsOff").toJSONString());
		open(tab(R.id.main_btn1, BusinessActivity.class), R.id.to_SmsSendActivity, SmsSendActivity.class).showview();
		settle();
		// SF, the unticked brand, is absent from the four companies listed.
		assertEquals("中通快递 ZTO 隐私面单 选择 圆通速递 YTO 隐私面单 选择 申通快递 STO 隐私面单 选择 韵达快递 YUNDA 隐私面单 选择", texts(inDialog(R.id.gongsi_list), " %s").trim());
	}
}
