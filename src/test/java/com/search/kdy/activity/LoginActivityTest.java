/*
 * Exercises the sign-in screen against the server that AppTest provides. It covers entry from the
 * Mine tab, keeping the account for an automatic sign-in on the next launch, the hidden
 * server-address editor, and the order of the local checks made before the server is asked. Within
 * each test, later assertions depend on the BaseApplication.isLogin and SPUtils state left by
 * earlier steps.
 */
package com.search.kdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.AppTest;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends AppTest {

	/** The Mine tab's gate opens the sign-in screen; signing in keeps the account; the next start signs in by itself. */
	@Test
	public void signInAndAutoSignIn() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		LoginActivity login = open(main, R.id.main_btn4, LoginActivity.class);
		((EditText) login.findViewById(R.id.edit_username)).setText(user);
		((EditText) login.findViewById(R.id.edit_userpwd)).setText(PWD);
		// The agreement box must be ticked before submitting; signInChecks shows the sign-in is
		// refused without it.
		click(login, R.id.tongyi_ys_login);
		((CheckBox) login.findViewById(R.id.user_paw)).setChecked(true);
		((CheckBox) login.findViewById(R.id.user_login)).setChecked(true);
		// The two boxes ticked just above are what the second half relies on: the automatic
		// sign-in, and the password showing again in a fresh LoginActivity.
		click(login, R.id.but_usersub);
		assertTrue(BaseApplication.isLogin);
		assertEquals(serverUser().getString("id"), SPUtils.getString("UID"));
		assertEquals(user, BaseApplication.getUser_2().getUserId());

		// Clearing the flag by hand makes the next MainActivity start as if signed out, so after
		// settle() it must sign in again from the saved settings alone.
		BaseApplication.isLogin = false;
		Robolectric.setupActivity(MainActivity.class);
		settle();
		assertTrue(BaseApplication.isLogin);
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(PWD, text(again, R.id.edit_userpwd));
	}

	/** Five quick taps on the logo open the server-address editor, which writes url2 and Deploy.URL. */
	@Test
	public void serverAddressEditor() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		for (int i = 0; i < 5; i++) {
			click(login, R.id.to_ip);
		}
		// The fifth tap is expected to have opened an AlertDialog whose address field starts at
		// the current Deploy.URL.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText address = (EditText) dialog.findViewById(R.id.e_context);
		assertEquals(Deploy.URL, address.getText().toString());
		String other = Deploy.URL.replace("127.0.0.1", "localhost");
		address.setText(other);
		dialog.findViewById(R.id.driving_start).performClick();
		assertEquals(other, SPUtils.getString("url2"));
		assertEquals(other, Deploy.URL);
		signIn();
	}

	/** The checks before UserLogin, in their order, the server's answer to a wrong password, and a sign-in that keeps no password on the device unasked. */
	@Test
	public void signInChecks() {
		// Cleared first so the agreement box starts unticked and the third check fires.
		SPUtils.setBoolean("tongyi_ys_login", false);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		EditText name = (EditText) login.findViewById(R.id.edit_username);
		EditText pwd = (EditText) login.findViewById(R.id.edit_userpwd);
		name.setText("");
		pwd.setText("");
		click(login, R.id.but_usersub);
		assertEquals("请输入用户名", toast());
		name.setText(user);
		click(login, R.id.but_usersub);
		assertEquals("请输入密码", toast());
		pwd.setText("654321");
		click(login, R.id.but_usersub);
		assertEquals("亲，必须勾选同意【用户协议】与【隐私协议】!", toast());
		click(login, R.id.tongyi_ys_login);
		click(login, R.id.but_usersub);
		// The server is asked only once every local check passes, and 654321 is not the account's
		// password.
		assertEquals("用户名或密码错误", toast());
		assertFalse(BaseApplication.isLogin);
		pwd.setText(PWD);
		click(login, R.id.but_usersub);
		assertTrue(BaseApplication.isLogin);
		// The keep-password box was never ticked in this test, so no password may be stored.
		assertEquals("", SPUtils.getString("userpaw"));
	}
}
