/*
 * Walks the password-recovery screen reached from sign-in. A code request for an unregistered
 * number is refused, while one for the test account is accepted. The code the server recorded for
 * that account is then typed back with a new password, which the server must hold afterwards.
 */
package com.search.kdy.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.AppTest;
import com.search.kdy.server.AccountMethods;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BackPawActivityTest extends AppTest {

	/** From the sign-in screen, a code for the registered number (none for another), then the new password. */
	@Test
	public void findPassword() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		BackPawActivity back = open(login, R.id.back_paw_btn, BackPawActivity.class);
		EditText phone = (EditText) back.findViewById(R.id.ui_user_userid_add);
		phone.setText("13100000000");
		click(back, R.id.user_verification);
		// 13100000000 is not the test account, so the request must be refused before any countdown
		// starts.
		assertEquals("该手机号未注册", toast());
		phone.setText(user);
		click(back, R.id.user_verification);
		// The button reading (300)秒 shows that a code was issued and a 300-second countdown began.
		assertEquals("(300)秒", text(back, R.id.user_verification));
		((EditText) back.findViewById(R.id.verification_code)).setText(AccountMethods.codes.get(user));
		((EditText) back.findViewById(R.id.ui_user_userchangepwd_newpwd)).setText("654321");
		click(back, R.id.ui_user_userreg_sub);
		assertEquals("修改成功", toast());
		assertEquals(LoginActivity.class.getName(), next(back).getComponent().getClassName());
		assertEquals("654321", serverUser().getString("pwd"));
	}
}
