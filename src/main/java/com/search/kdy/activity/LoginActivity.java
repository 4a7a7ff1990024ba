/*
 * Runs the login screen: it restores saved checkbox states and, when "remember password" was on,
 * the saved user id and password, then posts the credentials to the login endpoint. A successful
 * login stores the returned UID, the user id and, if remembered, the password. It then clears
 * cached user info and asks UserInfoUtils for fresh data; that helper's success callback sets
 * BaseApplication.isLogin and closes the screen 200 ms later. The server base address lives in
 * Deploy.URL and is mirrored in the "url2" preference; five quick taps on a hidden control open a
 * dialog to edit it. Other links open the two agreements in WebViewActivity, registration, or
 * password recovery.
 */
package com.search.kdy.activity;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.Des;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.Utils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.login)
public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.edit_username)
	private EditText edit_username; // 用户名称
	@ViewInject(R.id.edit_userpwd)
	private EditText edit_userpwd; // 密码

	@ViewInject(R.id.user_paw)
	private CheckBox user_paw; // 用户密码
	@ViewInject(R.id.user_login)
	private CheckBox user_login; // 自动登录
	@ViewInject(R.id.tongyi_ys_login)
	private CheckBox tongyi_ys_login; // 同意用户协议
	@ViewInject(R.id.but_ysxy)
	private TextView but_ysxy; // 隐私协议
	@ViewInject(R.id.but_yhxy)
	private TextView but_yhxy; // 用户协议
	@ViewInject(R.id.back_paw_btn)
	private TextView back_paw_btn; // 忘记密码
	@ViewInject(R.id.login_paw)
	private ImageView login_paw; // 密码聚焦灰色
	@ViewInject(R.id.login_name)
	private ImageView login_name; // 用户名聚焦灰色

	/**
	 * Created on the first successful login and reused for later logins from this screen.
	 */
	private UserInfoUtils userInfoUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These states come from values saved at the last successful login; the agreement box is
		// also saved whenever it is toggled.
		user_paw.setChecked(SPUtils.getBoolean("user_paw")); // 是否记住密码
		user_login.setChecked(SPUtils.getBoolean("user_login")); // 是否自动登录
		tongyi_ys_login.setChecked(SPUtils.getBoolean("tongyi_ys_login")); // 是否同意用户协议
		// The fields are filled only when "remember password" was on.
		if (SPUtils.getBoolean("user_paw")) {
			edit_userpwd.setText(SPUtils.getString("userpaw"));
			edit_username.setText(SPUtils.getString("USERID"));
		}
		// Runs before any request so that Deploy.URL already holds the saved server address.
		setUrl();
		setMyTite(true, "在线注册", "登录");

		but_ysxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		but_ysxy.setText("隐私协议");
		but_yhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		but_yhxy.setText("用户协议");
		back_paw_btn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		back_paw_btn.setText("忘记密码");
		
		// Each field's tag holds the id of its icon; the focus listener reads the tag to decide
		// which icon to swap.
		edit_username.setTag(R.id.login_name);
		edit_userpwd.setTag(R.id.login_paw);
		edit_userpwd.setOnFocusChangeListener(numOnFocusChangeListener);
		edit_username.setOnFocusChangeListener(numOnFocusChangeListener);

	}

	/** 隐私协议 */
	@Event(R.id.but_ysxy)
	private void but_ysxy(View btn) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("titleName", "隐私协议");
		// The random UUID query gives each opening a different URL.
		hashMap.put("url", "http://www.courier.example/ys.html?" + UUID.randomUUID());
		toActivity(WebViewActivity.class, hashMap);
	}

	/** 用户协议*/
	@Event(R.id.but_yhxy)
	private void but_yhxy(View btn) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("titleName", "用户协议");
		hashMap.put("url", "http://www.courier.example/yhxy.html?" + UUID.randomUUID());
		toActivity(WebViewActivity.class, hashMap);
	}

	/**
	 * A saved "url2" overrides Deploy.URL. Otherwise the current Deploy.URL is saved, so the edit
	 * dialog later shows it.
	 */
	private void setUrl() {
		if (!Utils.isEmpty(SPUtils.getString("url2"))) {
			Deploy.URL = SPUtils.getString("url2");
		} else {
			SPUtils.setString("url2", Deploy.URL);
		}
	}

	/**
	 * Number of taps on to_ip within the current two-second window.
	 */
	private int sum;

	@Event(R.id.to_ip)
	private void to_ip(View btn) {
		// The first tap sets sum to 1 and schedules a reset to 0 after 2000 ms on the Timer's own
		// thread. Taps 2 to 4 only count. The fifth tap inside that window opens the dialog, and
		// later taps do nothing until the reset.
		sum++;
		if (sum == 1) {
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					sum = 0;
					timer.cancel();
				}
			}, 2000);
		} else {
			if (sum == 5) {
				showdialog();
			}
		}
	}

	/**
	 * The dialog is pre-filled with the saved "url2". driving_end closes it without saving.
	 * driving_start saves the text to both "url2" and Deploy.URL, so the next request uses it.
	 */
	public void showdialog() {

		final View dlgView = View.inflate(_this, R.layout.builder_paw, null);
		final EditText e_context = (EditText) dlgView.findViewById(R.id.e_context);
		e_context.setText(SPUtils.getString("url2"));

		final AlertDialog.Builder builder = new AlertDialog.Builder(_this);
		builder.setView(dlgView);
		final AlertDialog dialog1 = builder.create();
		dialog1.setCanceledOnTouchOutside(true);
		dialog1.setCancelable(true);
		builder.setCancelable(true);

		dlgView.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
		dlgView.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog1.dismiss();
				String paw = e_context.getText().toString();
				SPUtils.setString("url2", paw);
				Deploy.URL = paw;
			}
		});
		dialog1.show();
	}

	@Event(R.id.tongyi_ys_login)
	private void tongyi_ys_login(View btn) {
		// The agreement choice is stored as soon as it is toggled, not only on login.
		SPUtils.setBoolean("tongyi_ys_login", tongyi_ys_login.isChecked());
	}

	@Event(R.id.but_usersub)
	private void but_usersub(View btn) {

		String userid = edit_username.getText().toString();
		String pwd = edit_userpwd.getText().toString();
		if (Utils.isEmpty(userid)) {
			Utils.show(_this, "请输入用户名");
			return;
		}
		if (Utils.isEmpty(pwd)) {
			Utils.show(_this, "请输入密码");
			return;
		}
		// Login is refused until the agreements box is checked, even when both fields are filled.
		if (!tongyi_ys_login.isChecked()) {
			Utils.show(_this, "亲，必须勾选同意【用户协议】与【隐私协议】!");
			return;
		}

		JSONObject data = new JSONObject();
		data.put("userid", userid);
		// The password is Des-encrypted before sending; the user id is sent as typed. DeviceStr
		// and City are read from preferences.
		data.put("pwd", Des.encrypt(pwd));
		data.put("DeviceStr", SPUtils.getString("android_id"));
		data.put("City", SPUtils.getString("TEXT_VERIFY"));
		data.put("CheckKey", Des.encrypt("CHECK_KEY_PLACEHOLDER"));
		HttpUs.newInstance(Deploy.getUserLogin(), data, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {

				// The count field of the server reply is stored as the user's UID.
				SPUtils.setString("UID", String.valueOf(info.getCount()));
				SPUtils.setString("USERID", edit_username.getText().toString());
				BaseApplication.userpaw = edit_userpwd.getText().toString();
				// With "remember password" off, the stored password is overwritten with "", so the
				// next launch starts with an empty field.
				SPUtils.setString("userpaw", user_paw.isChecked() ? BaseApplication.userpaw : "");
				SPUtils.setBoolean("user_login", user_login.isChecked());
				SPUtils.setBoolean("user_paw", user_paw.isChecked());

				BaseApplication.setUserInfo("");// 把用户信息泯灭
				getUserInfo();// 获取用户信息
				// getUserInfo must run first because it creates userInfoUtils on the first login;
				// reversing the two calls would call getUserInfo2 on null.
				userInfoUtils.getUserInfo2();
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "正在登录");
	}

	private void getUserInfo() {
		if (userInfoUtils == null) {
			userInfoUtils = new UserInfoUtils(_this, new UserInfoUtils.CallBackImp() {
				@Override
				public void onSuccess() {
					BaseApplication.isLogin = true;
					// The screen closes 200 ms after the user info arrives, through a one-shot
					// Timer that cancels itself.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						public void run() {
							finish();
							timer.cancel();
						}
					}, 200);
				}

				@Override
				public void onFailure(String msg) {
					Utils.show(_this, msg);
				}
			});
		}
		userInfoUtils.getUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/** 立即注册 */
	@Event(R.id.user_red)
	private void user_red(View btn) {
		// Both registration and password recovery finish this screen; BackPawActivity opens login
		// again when it is left.
		toActivity(RegUserActivity.class);
		finish();
	}

	/** 忘记密码 */
	@Event(R.id.back_paw_btn)
	private void back_paw_btn(View btn) {
		toActivity(BackPawActivity.class);
		finish();
	}
	
	/**
	 * When a field gains focus, the listener finds the focused view, reads its tag into id and
	 * shows the highlighted icon. When a field loses focus, it restores the normal icon for the id
	 * saved at the last gain.
	 */
	View.OnFocusChangeListener numOnFocusChangeListener = new View.OnFocusChangeListener() { // 当得到焦点时，触发事件

		private int id;

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) { // 当获得焦点时
				try {
					// Any exception here, for example when nothing has focus, is ignored, and id
					// keeps its previous value.
					int idView = _act.getCurrentFocus().getId();
					v = _act.findViewById(idView);
					id = (Integer) v.getTag();
				} catch (Exception e) {
				}
				if (R.id.login_paw == id) {
					login_paw.setImageResource(R.drawable.login_paw_o);
				} else if (R.id.login_name == id) {
					login_name.setImageResource(R.drawable.login_name_o);
				}
			} else { // 当失去焦点时
				if (R.id.login_paw == id) {
					login_paw.setImageResource(R.drawable.login_paw);
				} else if (R.id.login_name == id) {
					login_name.setImageResource(R.drawable.login_name);
				}
			}
		}
	};
}
