/*
 * Drives the toolbox and the service centre. The history entry in MoreApp sends a signed-out user
 * to LoginActivity and a signed-in one to the receipt-record screen. CenterListActivity is checked
 * once its data has loaded, and the screen behind its pay button must report an unfinished
 * payment.
 */
package com.search.kdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.center.CenterListActivity;
import com.search.kdy.activity.returnReceiptRecordOldNew.ReturnReceiptRecordOldNewActivity;
import com.search.kdy.server.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The toolbox MoreApp and the service centre CenterListActivity with its payment stand-in. */
public class MoreAppTest extends OldScreenTest {

	@Test
	public void toolboxAndServiceCentre() throws Exception {
		MoreApp more = Robolectric.setupActivity(MoreApp.class);
		click(more, R.id.lishi_fasong);
		assertEquals(LoginActivity.class.getName(), next(more).getComponent().getClassName());
		// The same tap is repeated after signIn(), so the sign-in state is the only thing that
		// differs between the two outcomes.
		signIn();
		click(more, R.id.lishi_fasong);
		assertEquals(ReturnReceiptRecordOldNewActivity.class.getName(), next(more).getComponent().getClassName());
		click(more, R.id.shiming_renzheng);
		assertEquals("暂时不开放，敬请期待!", toast());

		CenterListActivity centre = Robolectric.setupActivity(CenterListActivity.class);
		// settle() lets the centre's requests finish before the user id and the notice's red dot
		// are read.
		settle();
		assertEquals(user, text(centre, R.id.userId));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.urgent_notice_red_dot).getVisibility());
		click(centre, R.id.urgent_notice);
		Intent notice = next(centre);
		assertEquals("紧急通知", notice.getStringExtra("titleName"));
		assertTrue(notice.getStringExtra("html").contains("系统升级"));
		click(centre, R.id.contact_us);
		assertEquals("联系我们", next(centre).getStringExtra("titleName"));
		// The pay screen's first content child is clicked, and the payment is expected not to
		// complete.
		PayDemoActivity pay = open(centre, R.id.pay, PayDemoActivity.class);
		((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals("支付未完成", toast());
	}
}
