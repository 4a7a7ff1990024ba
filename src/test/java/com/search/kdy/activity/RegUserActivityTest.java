package com.search.kdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.AppTest;
import com.search.kdy.server.AccountMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegUserActivityTest extends AppTest {
	private RegUserActivity reg;
	/** A number not yet registered. */
	private String phone;

	/** Opens the form from the sign-in screen's title button. */
	private void open() {
		phone = "131" + user.substring(3);
		reg = open(Robolectric.setupActivity(LoginActivity.class), R.id.user_red, RegUserActivity.class);
	}

	/** Ticks the privacy box and accepts the dialog it opens. */
	private void consent() {
		click(reg, R.id.user_yingsi);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
	}

	private void set(int id, String value) {
		((EditText) reg.findViewById(id)).setText(value);
	}

	/** Sets the field and submits; returns the toast. */
	private String submit(int id, String value) {
		set(id, value);
		click(reg, R.id.user_reg);
		return toast();
	}

	/** A code is asked for (the button counts down), the form is sent, the new account signs in. */
	@Test
	public void register() {
		open();
		consent();
		set(R.id.ui_user_userid_add, phone);
		click(reg, R.id.user_verification);
		assertEquals("(300)秒", text(reg, R.id.user_verification));
		assertFalse(reg.findViewById(R.id.ui_user_userid_add).isEnabled());
		set(R.id.ui_user_xiaoqu_add, "wx_li");
		set(R.id.ui_user_UserName_add, "李四");
		set(R.id.ui_user_chengshi_add, "杭州市");
		set(R.id.ui_user_userchangepwd_newpwd, PWD);
		set(R.id.ui_user_userchangepwd_newpwd_v, PWD);
		assertEquals("注册成功", submit(R.id.verification_code, AccountMethods.codes.get(phone)));
		assertEquals(LoginActivity.class.getName(), next(reg).getComponent().getClassName());
		user = phone;
		assertEquals("李四", serverUser().getString("UserName"));
		signIn();
	}

	/** The form's checks in their order (privacy consent first), then the server's: a number already registered, a wrong code. */
	@Test
	public void registerChecks() {
		open();
		click(reg, R.id.user_reg);
		assertEquals("请同意隐私政策与用户协议", toast());
		consent();
		assertEquals("请输入手机号", submit(R.id.ui_user_userid_add, ""));
		assertEquals("请输入正确手机号", submit(R.id.ui_user_userid_add, "1380013800"));
		assertEquals("请输入QQ或者微信", submit(R.id.ui_user_userid_add, phone));
		assertEquals("请输入验证码", submit(R.id.ui_user_xiaoqu_add, "wx_li"));
		assertEquals("验证码为6位", submit(R.id.verification_code, "12345"));
		assertEquals("请输入姓名", submit(R.id.verification_code, "123456"));
		assertEquals("请输入密码", submit(R.id.ui_user_UserName_add, "李四"));
		assertEquals("密码超出12位", submit(R.id.ui_user_userchangepwd_newpwd, "abcdef1234567"));
		assertEquals("请输入确定密码", submit(R.id.ui_user_userchangepwd_newpwd, "abcdef12345"));
		assertEquals("二次密码输入不同", submit(R.id.ui_user_userchangepwd_newpwd_v, "abcdef1234"));
		set(R.id.ui_user_userchangepwd_newpwd_v, "abcdef12345");
		set(R.id.ui_user_userid_add, "13800138000");
		click(reg, R.id.user_verification);
		assertEquals("该手机号已注册", toast());
		set(R.id.ui_user_userid_add, phone);
		click(reg, R.id.user_verification);
		set(R.id.verification_code, AccountMethods.codes.get(phone).equals("123456") ? "654321" : "123456");
		click(reg, R.id.user_reg);
		assertEquals("验证码错误", toast());
		user = phone;
		assertNull(serverUser());
	}
}
