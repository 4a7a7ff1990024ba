package com.search.kdy.activity.returnPingPai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.RecordScreenTest;
import com.search.kdy.activity.smsManagement.SmsManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReturnPingPaiActivityTest extends RecordScreenTest {

	/** J41: the brands from Mine → settings, all ticked at first; one unticked stays unticked. */
	@Test
	public void expressBrands() throws Exception {
		SmsManagementActivity settings = open(mineTab(), R.id.goto_SmsManagement_rl, SmsManagementActivity.class);
		ReturnPingPaiActivity p = open(settings, R.id.ruku_pingpai, ReturnPingPaiActivity.class);
		assertEquals("共5条记录", text(p, R.id.count_msg));
		assertEquals("勾选： 5", text(p, R.id.i_gouxuan));
		assertEquals("中通快递", text(row(p, 0), R.id.cpname));
		CheckBox tick = (CheckBox) row(p, 4).findViewById(R.id.gouxuan_pp);
		click(tick);
		assertEquals("勾选： 4", text(p, R.id.i_gouxuan));
		assertEquals("未勾选： 1", text(p, R.id.i_weigouxuan));
		p = Robolectric.setupActivity(ReturnPingPaiActivity.class);
		settle();
		assertFalse(((CheckBox) row(p, 4).findViewById(R.id.gouxuan_pp)).isChecked());
		assertEquals("[\"SF\"]", server("brandsOff").toJSONString());
	}
}
