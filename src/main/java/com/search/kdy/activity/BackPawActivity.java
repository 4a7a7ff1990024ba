/*
 * Drives a password-recovery screen where the user enters a phone number, requests a six-digit SMS
 * code, then submits that code with a new password. A code request posts the phone number to the
 * server. Only a successful reply calls regPhoneNumOk, which locks the phone field and starts a
 * 300-second countdown kept in time; while time is positive, further requests are ignored.
 * Submission passes through user_reg (phone and code checks), then regUser (password checks and
 * the reset request). A successful reset returns to LoginActivity; a failed one restores the code
 * button, re-enables the phone field and clears the countdown.
 */
package com.search.kdy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.Des;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.back_paw)
public class BackPawActivity extends BaseActivity {

	@ViewInject(R.id.ui_user_userchangepwd_newpwd)
	private EditText ui_user_userchangepwd_newpwd;
	@ViewInject(R.id.verification_code)
	private EditText verification_code;
	@ViewInject(R.id.user_verification)
	private Button user_verification;
	@ViewInject(R.id.ui_user_userid_add)
	private EditText ui_user_userid_add;
	// 验证码按钮的背景色和字体颜色（等待中 / 可点击）
	private static final int idleBgColor = Color.parseColor("#dfe0e1");
	private static final int activeBgColor = Color.parseColor("#197fee");
	private static final int idleTextColor = Color.parseColor("#b6b6b6");
	private static final int activeTextColor = Color.parseColor("#FFFFFF");

	/**
	 * The running countdown, or null when there is none. It is always cancelled before a new one
	 * is created, so two timers never tick at once.
	 */
	private CountDownTimer dountDownTimer;
	/**
	 * Seconds left before another code may be requested; 0 means a request is allowed. onTick
	 * counts it down, and a failed reset sets it back to 0.
	 */
	private int time = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyTite(true, "找回密码");
		// The code button starts in its clickable state.
		setuser_verification(true, null);
	}

	/** 确定找回密码 */
	@Event(R.id.ui_user_userreg_sub)
	private void user_reg(View btn) {
		// Checks run in order: phone present, phone well-formed, code present, code exactly six
		// characters. The first failure shows a toast and stops.
		String sPhone = ui_user_userid_add.getText().toString();
		if (StringUtils.isEmpty(sPhone)) {
			Utils.show(_this, "请输入手机号");
			return;
		}
		if (!UtilsVerify.verifyPhone(sPhone)) {
			Utils.show(_this, "请输入正确手机号");
			return;
		}
		String PhoneNum = verification_code.getText().toString();
		if (StringUtils.isEmpty(PhoneNum)) {
			Utils.show(_this, "请输入验证码");
			return;
		}
		// For example, "12345" has 5 characters and is rejected here. The raw text is counted, so
		// spaces count too.
		if (PhoneNum.length() != 6) {
			Utils.show(_this, "验证码为6位");
			return;
		}

		regUser();
	}

	/**
	 * Reads the phone number, new password and code, then checks the phone number and the
	 * password. It then posts userId, newpwd, checkcode and an encrypted CheckKey to the
	 * find-password endpoint.
	 */
	public void regUser() {
		String userId = ui_user_userid_add.getText().toString();
		String newpwd = ui_user_userchangepwd_newpwd.getText().toString();
		String confirmPwd = newpwd;

		if (!UtilsVerify.verifyPhone(userId)) {
			Utils.show(_this, "请输入正确手机号");
			return;
		}

		if (StringUtils.isEmpty(newpwd)) {
			Utils.show(_this, "请输入密码");
			return;
		}

		// A 13-character password is rejected; exactly 12 is accepted.
		if (newpwd.length() > 12) {
			Utils.show(_this, "密码超出12位");
			return;
		}

		if (StringUtils.isEmpty(confirmPwd)) {
			Utils.show(_this, "请输入确定密码");
			return;
		}

		if (!newpwd.equals(confirmPwd)) {
			Utils.show(_this, "二次密码输入不同");
			return;
		}
		String PhoneNum = verification_code.getText().toString();

		JSONObject data = new JSONObject();
		data.put("userId", userId);
		data.put("newpwd", newpwd);
		data.put("checkcode", PhoneNum);
		data.put("CheckKey", Des.encrypt("CHECK_KEY_PLACEHOLDER"));
		// On success the screen moves to LoginActivity and finishes. On failure the server message
		// is shown and the countdown is cleared, so a new code can be requested at once.
		HttpUs.newInstance(Deploy.getFindpwd(), data, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				Utils.show(_this, "修改成功");
				setuser_verification(true, null);
				ui_user_userid_add.setEnabled(true);
				toActivity(LoginActivity.class);
				finish();
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				setuser_verification(true, null);
				ui_user_userid_add.setEnabled(true);
				dountDownTimerCancel();
				time = 0;
			}
		}, _this, "正在加载");
	}

	/** 获取验证码 */
	@Event(R.id.user_verification)
	private void user_verification(View btn) {

		// A positive time means a code was sent less than 300 seconds ago, so the tap does
		// nothing.
		if (time > 0) {
			return;
		}

		String sPhone = ui_user_userid_add.getText().toString();
		if (!UtilsVerify.verifyPhone(sPhone)) {
			Utils.show(_this, "请输入正确手机号");
			return;
		}

		JSONObject data = new JSONObject();
		data.put("sPhone", sPhone);
		data.put("CheckKey", Des.encrypt("CHECK_KEY_PLACEHOLDER"));
		// A failed reply leaves time at 0, so the user can retry immediately.
		HttpUs.newInstance(Deploy.getGetPhoneNum(), data, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				regPhoneNumOk();
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());// 获取验证码错误
			}
		}, _this, "加载中.");
	}

	// 验证码成功
	private void regPhoneNumOk() {
		// 关闭输入
		ui_user_userid_add.setEnabled(false);
		// The phone field is locked so the code just sent stays tied to this number until the
		// countdown ends or a reset fails.
		time = 300;

		dountDownTimerCancel();
		// The timer runs (300 + 2) * 1000 = 302000 ms with 1000 ms ticks. The button shows
		// "(300)秒" down to "(1)秒". On the tick where time has reached 0, the button is restored
		// and the timer cancelled, which is why onFinish has nothing to do.
		dountDownTimer = new CountDownTimer((time + 2) * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// 每秒刷新倒计时
				if (time > 0) {
					setuser_verification(false, "(" + time + ")秒");
				} else {
					setuser_verification(true, null);
					dountDownTimerCancel();
				}
				time--;
			}

			@Override
			public void onFinish() {

			}
		}.start();
	}

	/**
	 * True shows the blue "验证码" button and re-enables the phone field, ignoring text. False shows
	 * the grey button with the given text, such as "(42)秒".
	 */
	public void setuser_verification(boolean isVer, String text) {
		if (isVer) {
			user_verification.setBackgroundColor(activeBgColor);
			user_verification.setTextColor(activeTextColor);
			user_verification.setText("验证码");
			ui_user_userid_add.setEnabled(true);
		} else {
			user_verification.setBackgroundColor(idleBgColor);
			user_verification.setTextColor(idleTextColor);
			user_verification.setText(text);
		}
	}

	/**
	 * The title-bar back action also opens the login screen after the base behaviour.
	 */
	@Override
	public void bark(View btn) {
		super.bark(btn);
		toActivity(LoginActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press counts, not auto-repeats; it opens login and finishes this
		// screen. The event is still passed to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			toActivity(LoginActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Can be called when no timer exists. Setting the field to null lets later calls skip a timer
	 * that was already cancelled.
	 */
	private void dountDownTimerCancel() {
		if (dountDownTimer != null) {
			dountDownTimer.cancel();
			dountDownTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks from changing the views of a destroyed screen.
		dountDownTimerCancel();
	}
}
