/*
 * Follows the account screen opened from the Mine tab. It shows the server's name and signature,
 * passes the signature choice to SignActivity as an activity started for a result, links to the
 * real-name page, and closes the account. SignActivity is built by hand from the intent the
 * account screen started, and a result is then delivered back to that screen.
 */
package com.search.kdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.sms.SignActivity;
import com.search.kdy.server.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserInfoActivityTest extends AppTest {

	/** The account shows; a signature chosen in SignActivity is stored; real-name link; closing the account signs out for good. */
	@Test
	public void accountInfo() {
		UserInfoActivity info = open(mineTab(), R.id.goto_user_info_bianji_rl, UserInfoActivity.class);
		assertEquals("张三", text(info, R.id.d_UserName));
		assertEquals("西湖驿站", text(info, R.id.sign_btn));

		click(info, R.id.sign_btn);
		Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
		SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
		settle();
		ListView list = (ListView) sign.findViewById(R.id.listview);
		// The choice at position 2 has to reach the server from SignActivity itself, because the
		// result handed back below is RESULT_CANCELED with no data.
		list.performItemClick(null, 2, 0);
		shadowOf(info).receiveResult(intent, Activity.RESULT_CANCELED, null);
		settle();
		assertEquals("【菜鸟驿站】", serverUser().getString("qianming"));
		assertEquals("【菜鸟驿站】", text(info, R.id.sign_btn));

		click(info, R.id.go_shiming);
		assertEquals("http://www.courier-app.example/shiming.html", next(info).getStringExtra("url"));

		click(info, R.id.zhuxiao_zhanghao);
		// Confirming the dialog must both delete the account on the server and sign the app out.
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		settle();
		assertFalse(BaseApplication.isLogin);
		assertNull(serverUser());
		assertEquals(LoginActivity.class.getName(), next(info).getComponent().getClassName());
	}
}
