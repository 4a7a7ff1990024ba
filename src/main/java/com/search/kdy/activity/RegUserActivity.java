/*
 * Runs the registration screen: it collects a phone number, a contact field, a name, a password
 * and optional region, description and ui_user_dailiId_add fields, then posts them as JSON to the
 * registration endpoint. Before submitting, the user requests an SMS code through
 * user_verification; on success regPhoneNumOk locks the phone field and runs a 300-second
 * countdown on the code button, kept in time and dountDownTimer. Consent is a flag stored by
 * SPUtils under key "0" that only the privacy dialog from initYingSi sets to "1". user_reg checks
 * consent and the first fields, and regUser checks the rest and sends the request.
 */
package com.search.kdy.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.Des;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.HashMap;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.reg_user)
public class RegUserActivity extends BaseActivity {
	/**
	 * Static reference to the live instance, set in onCreate and passed to SPUtils.setInfoCode
	 * when consent is accepted; onDestroy clears it only if it still points to that instance.
	 */
	public static RegUserActivity context;
	@ViewInject(R.id.ui_user_userid_add)
	private EditText ui_user_userid_add;
	@ViewInject(R.id.ui_user_xiaoqu_add)
	private EditText ui_user_xiaoqu_add;
	@ViewInject(R.id.verification_code)
	private EditText verification_code;
	@ViewInject(R.id.ui_user_userchangepwd_newpwd)
	private EditText ui_user_userchangepwd_newpwd;
	@ViewInject(R.id.ui_user_userchangepwd_newpwd_v)
	private EditText ui_user_userchangepwd_newpwd_v;
	@ViewInject(R.id.ui_user_UserName_add)
	private EditText ui_user_UserName_add;
	@ViewInject(R.id.ui_user_chengshi_add)
	private EditText ui_user_chengshi_add;
	@ViewInject(R.id.ui_user_dailiId_add)
	private EditText ui_user_dailiId_add;
	@ViewInject(R.id.ui_user_description_add)
	private EditText ui_user_description_add;
	@ViewInject(R.id.ui_user_quxian_add)
	private EditText ui_user_quxian_add;
	@ViewInject(R.id.ui_user_shengfen_add)
	private EditText ui_user_shengfen_add;
	@ViewInject(R.id.ui_user_xiangzhen_add)
	private EditText ui_user_xiangzhen_add;

	@ViewInject(R.id.user_verification)
	private Button user_verification;

	/**
	 * Colors for the code button's two states, applied by setuser_verification.
	 */
	private static final int enabledBackgroundColor = Color
			.parseColor("#197fee");
	private static final int enabledTextColor = Color.parseColor("#FFFFFF");
	private static final int disabledBackgroundColor = Color
			.parseColor("#dfe0e1");
	private static final int disabledTextColor = Color.parseColor("#b6b6b6");

	@ViewInject(R.id.user_yingsi)
	private CheckBox user_yingsi;
	@ViewInject(R.id.but_yhxy)
	private TextView but_yhxy;
	@ViewInject(R.id.but_ysxy)
	private TextView but_ysxy;

	/**
	 * Consent dialog built by initYingSi; it is hidden rather than dismissed on its buttons, so it
	 * is dismissed before a new one is built and again in onDestroy.
	 */
	private AlertDialog yingsi_diog;

	/**
	 * Seconds left before another code may be requested: set to 300 by regPhoneNumOk, lowered once
	 * per tick, reset to 0 after a failed registration; any value above 0 blocks
	 * user_verification.
	 */
	private int time = 0;// 验证时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(true, "联系我们", "注册用户");
		context = this;

		but_ysxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		but_ysxy.setText("隐私协议");

		but_yhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		but_yhxy.setText("用户协议");

		// The box starts unchecked on every creation, but user_reg reads the stored SPUtils flag,
		// not the box, so consent given earlier still counts.
		user_yingsi.setChecked(false);

	}

	/**
	 * 联系我们
	 */
	@Event(R.id.user_red)
	private void user_red(View btn) {
		// The response message is used directly as the page URL handed to WebViewActivity; a
		// failure only shows the message.
		HttpUs.newInstance(Deploy.getGetLXWM(), null, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("titleName","联系我们");
				hashMap.put("url", info.getMessage());
				toActivity(WebViewActivity.class,hashMap);
			}
			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this,info.getMessage());
			}
		}, _this);
	}

	/**
	 * 隐私协议
	 */
	@Event(R.id.but_ysxy)
	private void  but_ysxy(View btn) {

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("titleName","隐私协议");
		// The random UUID query gives each open a distinct URL.
		hashMap.put("url", "http://www.courier-app.example/ys.html?" + UUID.randomUUID());
		toActivity(WebViewActivity.class,hashMap);

	}
	/**
	 * 用户协议
	 */
	@Event(R.id.but_yhxy)
	private void  but_yhxy(View btn) {

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("titleName","用户协议");
		hashMap.put("url","http://www.courier-app.example/yhxy.html?" + UUID.randomUUID());
		toActivity(WebViewActivity.class,hashMap);
		
	}

	/**
	 * 查看隐私政策
	 */
	@Event(R.id.user_yingsi)
	private void user_ckyingsi(View CheckBox) {
		// Any exception from building the dialog is swallowed here and in initYingSi, so a failure
		// just leaves no dialog shown.
		try {
			initYingSi();
		} catch (Exception e) {
			
		}
	}
	
	public void initYingSi() {
		try {
			// Tapping the box toggles it, so it is reset here; only ok_btn can leave it checked.
			user_yingsi.setChecked(false);
			View view = View.inflate(_this, R.layout.dialog_yingsi, null);

			TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
			WebView web_view = (WebView) view.findViewById(R.id.web_view);
			WebSettings webSettings = web_view.getSettings();
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings
					.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setDisplayZoomControls(false);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(false);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			
			TextView but_ysxy = (TextView) view.findViewById(R.id.but_ysxy);

			but_ysxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			but_ysxy.setText("《隐私协议》");

			TextView but_yhxy = (TextView) view.findViewById(R.id.but_yhxy);

			but_yhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			but_yhxy.setText("《用户协议》");
			
			String url = "http://www.courier-app.example/ys.html";
			if (StringUtils.isNotNull(url)) {
				web_view.loadUrl(url);
			}
			but_ysxy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("titleName", "隐私协议");
					hashMap.put("url", "http://www.courier-app.example/ys.html?" + UUID.randomUUID());
					toActivity(WebViewActivity.class, hashMap);
				}
			});

			but_yhxy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("titleName", "用户协议");
					hashMap.put("url","http://www.courier-app.example/yhxy.html?" + UUID.randomUUID());
					toActivity(WebViewActivity.class, hashMap);
				}
			});
			
			// Accepting checks the box, stores "1" under key "0" (the value user_reg requires) and
			// calls SPUtils.setInfoCode with the static context.
			ok_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						user_yingsi.setChecked(true);
						SPUtils.setString("0", "1");
						SPUtils.setInfoCode(context);
						yingsi_diog.hide();
					} catch (Exception e) {
					}
				}
			});
			
			TextView close_btn = (TextView) view.findViewById(R.id.close_btn);
			close_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						user_yingsi.setChecked(false);
						// Declining stores "0", so a later submit is refused until the dialog is
						// accepted.
						SPUtils.setString("0", "0");
						yingsi_diog.hide();
					} catch (Exception e) {
					}
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(_this,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setView(view);
			// Dismissing the previous dialog first keeps repeated taps from stacking hidden
			// dialogs.
			if (yingsi_diog != null) {
				yingsi_diog.dismiss();
			}
			yingsi_diog = builder.create();
			yingsi_diog.setCanceledOnTouchOutside(true);// 点击窗口以外的区域关闭

			yingsi_diog.setCancelable(true);
			builder.setCancelable(true);
			yingsi_diog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 提交
	 */
	@Event(R.id.user_reg)
	private void user_reg(View btn) {

		// Consent gate: the flag under key "0", normalized by StringUtils.ToNull, must equal "1";
		// a missing or "0" value stops here.
		if(!StringUtils.ToNull(SPUtils.getString("0")).toString().equals("1")){
			Utils.show(_this, "请同意隐私政策与用户协议");
			return;
		}

		String sPhone = ui_user_userid_add.getText().toString();
		if (StringUtils.isEmpty(sPhone)) {
			Utils.show(_this, "请输入手机号");
			return;
		}
		if (!UtilsVerify.verifyPhone(sPhone)) {
			Utils.show(_this, "请输入正确手机号");
			return;
		}

		String sxiaoqu = ui_user_xiaoqu_add.getText().toString();
		if (StringUtils.isEmpty(sxiaoqu)) {
			Utils.show(_this, "请输入QQ或者微信");
			return;
		}

		String PhoneNum = verification_code.getText().toString();
		if (StringUtils.isEmpty(PhoneNum)) {
			Utils.show(_this, "请输入验证码");
			return;
		}
		// The code must be exactly 6 characters; only its length is checked here, and regUser
		// sends it as checkcode without checking it again.
		if (PhoneNum.length() != 6) {
			Utils.show(_this, "验证码为6位");
			return;
		}

		// Only this handler checks consent and the code, so calling regUser directly skips both.
		regUser();
	}

	/**
	 * 提交
	 */
	public void regUser() {

		String ui_user_userid_add_str = ui_user_userid_add.getText().toString();
		String ui_user_description_add_str = ui_user_description_add.getText()
				.toString();
		String ui_user_userchangepwd_newpwd_str = ui_user_userchangepwd_newpwd
				.getText().toString();
		String ui_user_userchangepwd_newpwd_v_str = ui_user_userchangepwd_newpwd_v
				.getText().toString();
		String ui_user_xiaoqu_add_str = ui_user_xiaoqu_add.getText().toString();
		String ui_user_shengfen_add_str = ui_user_shengfen_add.getText()
				.toString();
		String ui_user_chengshi_add_str = ui_user_chengshi_add.getText()
				.toString();
		String ui_user_quxian_add_str = ui_user_quxian_add.getText().toString();
		String ui_user_xiangzhen_add_str = ui_user_xiangzhen_add.getText()
				.toString();
		String ui_user_UserName_add_str = ui_user_UserName_add.getText()
				.toString();
		String ui_user_dailiId_add_str = ui_user_dailiId_add.getText()
				.toString();

		// The phone and contact checks repeat those in user_reg; name and the password pair are
		// checked only here.
		if (!UtilsVerify.verifyPhone(ui_user_userid_add_str)) {
			Utils.show(_this, "请输入正确手机号");
			return;
		}
		if (StringUtils.isEmpty(ui_user_xiaoqu_add_str)) {
			Utils.show(_this, "请输入QQ或者微信");
			return;
		}
		if (StringUtils.isEmpty(ui_user_UserName_add_str)) {
			Utils.show(_this, "请输入姓名");
			return;
		}
		
		if (StringUtils.isEmpty(ui_user_userchangepwd_newpwd_str)) {
			Utils.show(_this, "请输入密码");
			return;
		}
		// Only an upper bound: any non-empty password of 1 to 12 characters passes, e.g. "a" is
		// accepted, while a 13-character one is refused.
		if (ui_user_userchangepwd_newpwd_str.length() > 12) {
			Utils.show(_this, "密码超出12位");
			return;
		}
		
		
		if (StringUtils.isEmpty(ui_user_userchangepwd_newpwd_v_str)) {
			Utils.show(_this, "请输入确定密码");
			return;
		}
		// The confirmation must match exactly, case and spaces included.
		if (!ui_user_userchangepwd_newpwd_str
				.equals(ui_user_userchangepwd_newpwd_v_str)) {
			Utils.show(_this, "二次密码输入不同");
			return;
		}

		String PhoneNum = verification_code.getText().toString();
		
		JSONObject data = new JSONObject();
		data.put("ui_user_userid_add", ui_user_userid_add_str);
		data.put("ui_user_description_add", ui_user_description_add_str);
		data.put("ui_user_userchangepwd_newpwd",
				ui_user_userchangepwd_newpwd_str);
		data.put("ui_user_xiaoqu_add", ui_user_xiaoqu_add_str);
		data.put("ui_user_shengfen_add", ui_user_shengfen_add_str);
		data.put("ui_user_chengshi_add", ui_user_chengshi_add_str);
		data.put("ui_user_quxian_add", ui_user_quxian_add_str);
		data.put("ui_user_xiangzhen_add", ui_user_xiangzhen_add_str);
		data.put("ui_user_UserName_add", ui_user_UserName_add_str);
		data.put("checkcode", PhoneNum);
		
		// Only a truly empty field takes the fixed value "72"; a field holding spaces is sent as
		// typed.
		if(ui_user_dailiId_add_str.equals("")){
			data.put("daili", "72");
		}else{
			data.put("daili", ui_user_dailiId_add_str);
		}

		// The same encrypted CheckKey is sent with the code request in user_verification.
		data.put("CheckKey", Des.encrypt("YOUR_CHECK_KEY"));

		HttpUs.newInstance(Deploy.getRegUser(), data,
				new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						Utils.show(_this, "注册成功");
						// On success the button and phone field are restored before leaving;
						// finishing leads to onDestroy, which cancels any running countdown.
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
						// Stops the countdown after the button is reset and clears time so a new
						// code can be requested.
						dountDownTimerCancel();
						time = 0;
					}
				}, _this, "加载中.");
	}

	/**
	 * 获取验证码
	 */
	@Event(R.id.user_verification)
	private void user_verification(View btn) {

		// Blocks new requests while the countdown runs; after a full countdown time ends at -1,
		// which also passes this guard.
		if (time > 0)
			return;

		String sPhone = ui_user_userid_add.getText().toString();
		if (!UtilsVerify.verifyPhone(sPhone)) {
			Utils.show(_this, "请输入正确手机号");
			return;
		}

		JSONObject data = new JSONObject();
		data.put("sPhone", sPhone);
		data.put("CheckKey", Des.encrypt("YOUR_CHECK_KEY"));

		HttpUs.newInstance(Deploy.getGetRegPhoneNum(), data,
				new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						regPhoneNumOk();
					}

					@Override
					public void onFailure(ResInfoBean info) {
						Utils.show(_this, info.getMessage());
					}
				}, _this, "正在加载");

	}

	private CountDownTimer dountDownTimer;

	/**
	 * Called only after the server accepts the code request; the phone field stays locked until
	 * setuser_verification(true, ...) runs.
	 */
	private void regPhoneNumOk() {
		ui_user_userid_add.setEnabled(false);

		time = 300;

		// Cancels any earlier timer so two timers never decrement time together.
		dountDownTimerCancel();

		// The timer runs 302 s with 1 s ticks, a little longer than the 300 ticks that show 300
		// down to 1, so the tick that sees time reach 0 can re-enable the button and cancel the
		// timer before the timer ends itself.
		dountDownTimer = new CountDownTimer((time + 2) * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (time > 0) {
					setuser_verification(false, "(" + time + ")秒");
				} else {
					setuser_verification(true, null);
					dountDownTimerCancel();
				}
				// Decrementing after the check means the tick that finds 0 leaves time at -1.
				time--;
			}
			@Override
			public void onFinish() {

			}
		}.start();


	}

	/**
	 * isVer true restores the enabled colors, the default label and the phone field; false only
	 * greys the button and shows text, leaving it clickable, so the time guard in
	 * user_verification is what blocks repeat requests.
	 */
	public void setuser_verification(boolean isVer, String text) {
		if (isVer) {
			user_verification.setBackgroundColor(enabledBackgroundColor);
			user_verification.setTextColor(enabledTextColor);
			user_verification.setText("验证码");
			ui_user_userid_add.setEnabled(true);
		} else {
			user_verification.setBackgroundColor(disabledBackgroundColor);
			user_verification.setTextColor(disabledTextColor);
			user_verification.setText(text);

		}
	}

	@Override
	public void bark(View btn) {// 返回按键触发的方法
		super.bark(btn);
		toActivity(LoginActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press opens LoginActivity and finishes; the event
		// still goes to the base handler afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			toActivity(LoginActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Safe to call repeatedly: the field is nulled after cancel, so a second call does nothing.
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
		// Cancelling stops ticks from updating views after destruction; the dialog is dismissed
		// for the same reason.
		dountDownTimerCancel();
		if (yingsi_diog != null) {
			yingsi_diog.dismiss();
			yingsi_diog = null;
		}
		if (context == this) {
			context = null;
		}
	}

}
