/*
 * Changes the login password. Input is checked locally, the old password is compared with the one
 * held in BaseApplication, and only then is the new one posted to the server. On success the
 * in-memory password is replaced, saved to preferences only when the user_paw flag is set
 * (otherwise an empty string is stored), and the cached user info is cleared.
 */
package com.search.kdy.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.HttpUs.MyCallBackImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.center_change_password)
public class CenterChangePasswordActivity extends BaseActivity {
	@ViewInject(R.id.user_pwd)
	private EditText user_pwd;
	@ViewInject(R.id.user_newpwd)
	private EditText user_newpwd;
	@ViewInject(R.id.user_newpwd_ok)
	private EditText user_newpwd_ok;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("修改密码");
	}
	
	@Event(value=R.id.user_change_new)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_change_new:
			user_new();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Checks run in this order and stop at the first failure: new password present, at most 12
	 * characters, confirmation present, confirmation equal, old password matching the stored one;
	 * e.g. a 13-character new password is rejected before the confirmation is read.
	 */
	public void user_new() {
		String pwd_ok = user_newpwd_ok.getText().toString();
		String pwd = user_pwd.getText().toString();
		final String newpwd = user_newpwd.getText().toString();
		if(StringUtils.isEmpty(newpwd)) {
			Utils.show(_this, "请输入密码");
		} else if(newpwd.length() > 12) {
			Utils.show(_this, "密码超出12位");
		} else if(StringUtils.isEmpty(pwd_ok)) {
			Utils.show(_this, "请输入确定密码");
		} else if(!newpwd.equals(pwd_ok)) {
			Utils.show(_this, "二次密码输入不同");
		} else {
			String userpaw =  BaseApplication.userpaw;
			if(!userpaw.equals(pwd)) {
				Utils.show(_this, "原密码不正确");
			} else {
				JSONObject data = new JSONObject();
				data.put("newpwd", newpwd);
				HttpUs.newInstance(Deploy.getUpdateUserPwd(), data, new MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						BaseApplication.userpaw = user_newpwd.getText().toString();
						SPUtils.setString("userpaw", SPUtils.getBoolean("user_paw") ? BaseApplication.userpaw : "");
						BaseApplication.setUserInfo("");
						Utils.show(_this, "修改成功");
					}
					@Override
					public void onFailure(ResInfoBean info) {
						Utils.show(_this, info.getMessage());
					}
				},_this,"正在修改");
			}
		}
	}
}
