/*
 * Buys an SMS package from the Mine tab's recharge screen and pays with the WeChat option, which
 * ends unpaid here. The account's usable count must stay at 100, and the payment log screen must
 * list the single order as waiting for payment.
 */
package com.search.kdy.activity.center;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CenterOnlineMoneyActivityTest extends AppTest {

	/** A package is chosen and paid by WeChat; the payment stand-in leaves it unpaid: no credit, the log shows it waiting. */
	@Test
	public void rechargeStaysUnpaid() {
		Activity mine = mineTab();
		CenterOnlineMoneyActivity money = open(mine, R.id.goto_CenterOnlineMoneyActivity_rl, CenterOnlineMoneyActivity.class);
		ListView list = (ListView) money.findViewById(R.id.money_list);
		assertEquals("短信套餐500条  45元", list.getAdapter().getItem(1));
		// Item 1 is the 500-message, 45-yuan package checked above, and clicking it opens the
		// payment dialog.
		list.performItemClick(null, 1, 1);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// text_show2 picks WeChat as the way to pay before submit is pressed.
		dialog.findViewById(R.id.text_show2).performClick();
		dialog.findViewById(R.id.btn_pay_submit).performClick();
		settle();
		assertEquals("支付未完成，未充值", toast());
		assertEquals("100", serverUser().getString("usableNum"));
		// The order is still recorded, with status 0, which the log below shows as 待支付.
		assertEquals(0, server("pays").getJSONObject(0).getIntValue("status"));

		CenterOnlineMoneyRecordActivity log = open(mine, R.id.goto_CenterOnlineMoneyRecordActivity_rl, CenterOnlineMoneyRecordActivity.class);
		assertEquals("共1条记录", text(log, R.id.count_msg));
		View row = ((PullToRefreshListView) log.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter().getView(0, null, null);
		assertEquals("短信套餐500条", ((TextView) row.findViewById(R.id.o_PayName)).getText().toString());
		assertEquals("待支付", ((TextView) row.findViewById(R.id.o_status)).getText().toString());
	}
}
