package com.search.kdy.activity.center;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.SPUtils;

import org.junit.Test;

public class CenterChangePasswordActivityTest extends AppTest {
	private CenterChangePasswordActivity screen;

	private String change(String old, String pwd, String again) {
		((EditText) screen.findViewById(R.id.user_pwd)).setText(old);
		((EditText) screen.findViewById(R.id.user_newpwd)).setText(pwd);
		((EditText) screen.findViewById(R.id.user_newpwd_ok)).setText(again);
		click(screen, R.id.user_change_new);
		return toast();
	}

	/** From the Mine tab, the old password and a new one twice; the server and the signed-in app take it, not kept on the device unasked. */
	@Test
	public void changePassword() {
		screen = open(mineTab(), R.id.goto_BackPaw, CenterChangePasswordActivity.class);
		assertEquals("修改成功", change(PWD, "abc12345678", "abc12345678"));
		assertEquals("abc12345678", serverUser().getString("pwd"));
		assertEquals("abc12345678", BaseApplication.userpaw);
		assertEquals("", SPUtils.getString("userpaw"));
	}

	/** The password rules, in their order: given, at most 12 characters, confirmed, the old one right. */
	@Test
	public void passwordRules() {
		screen = open(mineTab(), R.id.goto_BackPaw, CenterChangePasswordActivity.class);
		assertEquals("请输入密码", change(PWD, "", ""));
		assertEquals("密码超出12位", change(PWD, "abc1234567890", "abc1234567890"));
		assertEquals("请输入确定密码", change(PWD, "abc123456789", ""));
		assertEquals("二次密码输入不同", change(PWD, "abc123", "abc124"));
		assertEquals("原密码不正确", change("654321", "abc123", "abc123"));
		assertEquals(PWD, serverUser().getString("pwd"));
	}
}
