/*
 * Creates a new SMS template, or edits an existing one, and posts it to the server. An "sms" extra
 * switches the screen to edit mode and preloads the fields; otherwise the "data" flag picks the
 * template kind. Two text watchers keep a live character count and warn when the name or content
 * passes its limit. addMessage repeats those checks before sending.
 */
package com.search.kdy.activity.sms;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SMSBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.smsadd)
public class SMSAddActivity extends BaseActivity {

	@ViewInject(R.id.prompt)
	private TextView prompt;
	@ViewInject(R.id.bark)
	private View bark;

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.edit_input)
	private EditText edit_input;

	@ViewInject(R.id.sms_name)
	private EditText sms_name;

	/**
	 * Current content length, updated by the content watcher and by addMessage and read by
	 * setPrompt.
	 */
	private int can = 0;

	/**
	 * Content limit in characters: 65 for the fixed template and 55 for the pickup-code template.
	 */
	private int CanInput;
	/**
	 * Both watchers share this flag. For three seconds after any warning it is false, and neither
	 * the name warning nor the content warning repeats.
	 */
	private boolean isCan = true;
	private boolean isSMS;

	private SMSBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		bark.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		// When the extra is absent, the screen defaults to the fixed-template kind.
		isSMS = intent.getBooleanExtra("data", true);
		bean = (SMSBean) intent.getSerializableExtra("sms");

		if (bean != null) {
			String nclass = bean.getNclass();
			if (nclass != null) {

				// An nclass of "1" or "2" overrides the intent flag; any other value keeps it.
				if (nclass.equals("1")) {
					isSMS = true;
				} else if (nclass.equals("2")) {
					isSMS = false;
				}

			}
			// The watchers are attached further down, so this prefill triggers no warning.
			sms_name.setText(bean.getTitle());
			edit_input.setText(bean.getContent());
		}


		if (isSMS) {
			title.setText("固定模板");
			CanInput = 65;
		} else {
			title.setText("取件码模板");
			CanInput = 55;
		}

		setPrompt();

		edit_input.setMaxLines(CanInput);

		edit_input.addTextChangedListener(watcher);
		sms_name.addTextChangedListener(watcherNmae);


	}

	@Event(R.id.addmessage)
	private void addMessage(View btn) {


		final String titleStr = sms_name.getText().toString();
		final String content = edit_input.getText().toString();


		if (Utils.isEmpty(titleStr)) {
			Utils.show(_this, "请输入标题");
			return;
		}
		if (Utils.isEmpty(content)) {
			Utils.show(_this, "请输入内容");
			return;
		}

		// Names of 12 or more characters are refused, the same threshold the name watcher uses.
		if (titleStr.length() >= 12) {
			Utils.show(_this, "对不起!你的短信名字超出限制,请修改!");
			return;
		}
		can = content.length();

		// The limit itself is allowed: with CanInput 55, 55 characters pass and 56 are refused.
		if(CanInput < can){
			Utils.show(_this, "对不起!你的短信字数已超出限制,请修改!");
			return;
		}

		// Edit mode sends the existing id to the edit endpoint. Add mode instead sends the kind as
		// nClass "1" or "2" together with the user id.
		if(bean!=null){

			JSONObject data = new JSONObject();
			data.put("title", titleStr);
			data.put("content", content);
			data.put("id", bean.getId());


			HttpUs.newInstance(Deploy.getEditMessage(), data, new HttpUs.MyCallBackImp() {

				@Override
				public void onSuccess(ResInfoBean info) {

					Utils.show(_this, info.getMessage());
					// When SMSTemplateActivity launched this screen, its onResume reloads the list
					// after this closes.
					finish();

				}

				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(_this, info.getMessage());
				}
			}, _this, "正在修改模板");

		}else{
			JSONObject data = new JSONObject();
			data.put("title", titleStr);
			data.put("content", content);
			data.put("nClass", isSMS ? "1" : "2");
			data.put("userid", BaseApplication.getUserId_2());


			HttpUs.newInstance(Deploy.getAddMessage(), data, new HttpUs.MyCallBackImp() {

				@Override
				public void onSuccess(ResInfoBean info) {

					Utils.show(_this, info.getMessage());

					finish();

				}

				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(_this, info.getMessage());
				}
			}, _this, "正在添加模板");

		}			
		

		
	}

	private TextWatcher watcherNmae = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() >= 12 && isCan) {
				isCan = false;
				Utils.show(_this, "对不起!你的短信名字超出限制,请修改!");
				// The timer clears the flag on its own thread after three seconds, then cancels
				// itself so that thread ends.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						isCan = true;
						timer.cancel();
					}
				}, 3000);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the screen re-enables warnings, even if a timer is still pending.
		isCan = true;

	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			can = s.length();
			setPrompt();
		}
	};

	public void setPrompt() {

		// The remaining count never goes below zero: with a limit of 55 and 60 characters typed,
		// it shows 60 entered and 0 left.
		int c = (CanInput - can);

		c = (c < 0 ? 0 : c);
		prompt.setText("提示:已输入:" + can + "个字符,你还可以输入" + c + "个字符");

		if (CanInput < can && isCan) {
			isCan = false;
			Utils.show(_this, "对不起!你的短信字数已超出限制,请修改!");
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					isCan = true;
					timer.cancel();
				}
			}, 3000);
		}

	}

}
