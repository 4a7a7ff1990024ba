/*
 * Lets the user write or edit a text SMS template. It fills the form from an edited bean or from
 * the user's signature, keeps a live count of characters left out of 70, and posts the template to
 * the add or edit endpoint. The constructor, or onViewCreated after the system recreates the
 * fragment, decides between a new and an edited template. Text and checkbox changes all recount
 * through setTemMsg. The save branch of onClick reads the canLength left by the last recount, and
 * the signature picker returns through onActivityResult.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.sms.SignActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementAddActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SignBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import utils.StringUtil;

/**
 * 文字模板fragment
 * 
 */

@ContentView(R.layout.fragment_template_txt)
public class TemplateTxtFragment extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.tem_title)
	private EditText tem_title;
	@ViewInject(R.id.tem_content)
	private EditText tem_content;
	@ViewInject(R.id.tem_nclass1)
	private CheckBox tem_nclass1;
	@ViewInject(R.id.tem_nclass2)
	private CheckBox tem_nclass2;
	@ViewInject(R.id.tem_ckDate)
	private CheckBox tem_ckDate;
	@ViewInject(R.id.tem_qianming)
	private EditText tem_qianming;

	@ViewInject(R.id.tem_msg)
	private TextView tem_msg;
	/**
	 * The template being edited; null means a new template, which picks the add endpoint on save.
	 */
	private TemplateManagementBean updataBean;
	private TemplateManagementAddActivity activity;

	public TemplateTxtFragment() {
	}

	public TemplateTxtFragment(TemplateManagementBean updataBean,
			int selectNclass, TemplateManagementAddActivity activity) {
		// A bean whose tclass is not 1 is dropped, so the form opens as a new template.
		if (updataBean != null && updataBean.getTclass() == 1) {
			this.updataBean = updataBean;
		}
		this.selectNclass = selectNclass;
		this.activity = activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (activity == null && getActivity() instanceof TemplateManagementAddActivity) {
			// recreated by the system through the no-argument constructor: the screen's extras
			// give what the other constructor was handed
			activity = (TemplateManagementAddActivity) getActivity();
			TemplateManagementBean bean = (TemplateManagementBean) activity.getIntent().getSerializableExtra("data");
			if (bean != null && bean.getTclass() == 1) {
				updataBean = bean;
			}
			// Class 1 is the default when the extra is absent.
			selectNclass = activity.getIntent().getIntExtra("selectNclass", 1);
		}

		view.findViewById(R.id.tem_seav).setOnClickListener(this);
		view.findViewById(R.id.sign_btn).setOnClickListener(this);
		view.findViewById(R.id.add_danhao_btn).setOnClickListener(this);
		view.findViewById(R.id.add_qujianma_btn).setOnClickListener(this);
		view.findViewById(R.id.add_riqi_btn).setOnClickListener(this);
		tem_content.addTextChangedListener(watcher);
		tem_qianming.addTextChangedListener(watcher);
		tem_nclass1.setOnCheckedChangeListener(this);
		tem_nclass2.setOnCheckedChangeListener(this);
		tem_ckDate.setOnCheckedChangeListener(this);

		// If the user or signature can't be read, the exception is swallowed and the default
		// QianMingStr and qLength stay.
		try {
			UserBean user = BaseApplication.getUser_2();
			QianMingStr = user.getQianming() != null ? user.getQianming() : QianMingStr;
			qLength = QianMingStr.length();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (updataBean == null) {
			tem_qianming.setText(QianMingStr.toString());
		} else {
			// Any nclass other than 2 is treated as class 1.
			tem_nclass1.setChecked(!(updataBean.getNclass() == 2));
			tem_nclass2.setChecked(updataBean.getNclass() == 2);
			tem_ckDate.setChecked(StringUtil.equalsIgnoreCase(
					updataBean.getCkDate(), "1"));
			tem_title.setText(updataBean.getTitle());
			tem_qianming.setText(updataBean.getQianming());
			tem_content.setText(updataBean.getContent());
		}
		// Runs after the bean is loaded, so selectNclass overrides the bean's class;
		// onCheckedChanged then clears the other box.
		if (selectNclass == 1) {
			tem_nclass1.setChecked(true);
		} else {
			tem_nclass2.setChecked(true);
		}
		// Ensures tem_msg and canLength match the loaded state even if no listener fired.
		setTemMsg();
	}

	@Override
	public void onClick(View v) {

		try {
			switch (v.getId()) {
			case R.id.tem_seav:
				String title = tem_title.getText().toString();
				String content = tem_content.getText().toString();
				String nClass = (tem_nclass2.isChecked()) ? "2" : "1";
				String qianming = tem_qianming.getText().toString();
				// The date flag is sent as "1" or an empty string, never "0".
				String ckDate = (tem_ckDate.isChecked()) ? "1" : "";

				if (StringUtils.isEmpty(title)) {
					Utils.show(context, "请输入标题");
					break;
				}
				if (StringUtils.isEmpty(content)) {
					Utils.show(context, "请输入模板内容");
					break;
				}

				// 含敏感文字屏蔽
				String verifyText = UtilsVerify.verifyText(content);
				// The sensitive-word check comes before the length check, so a tap shows at most
				// one message.
				if (verifyText != null)
					Utils.show(context, "含敏感文字[" + verifyText + "]");

				else if (canLength < 0) {
					// canLength is the value left by the last setTemMsg call, not recomputed here.
					if (tem_nclass2.isChecked())
						Utils.show(
								context,
								"超70个字符，模板内容+签名+日期+取件码！");
					else
						Utils.show(context, "超70个字符，模板内容+签名+日期！");
				} else {
					JSONObject params = new JSONObject();
					params.put("title", title);
					params.put("content", content);
					params.put("ckDate", ckDate);
					params.put("nClass", nClass);
					params.put("tClass", "1");
					params.put("qianming", qianming);
					// A new template goes to the add endpoint; an edited one goes to the edit
					// endpoint with its id added.
					if (updataBean == null) {
						HttpUs.newInstance(Deploy.getAddMessage2(), params,
								new HttpUs.MyCallBackImp() {
									@Override
									public void onSuccess(ResInfoBean info) {
										// On success the static isUpdata flag is raised and the
										// host screen is finished; on failure the server message
										// is shown and the form stays open.
										TemplateManagementActivity.isUpdata = true;
										activity.finish();
									}

									@Override
									public void onFailure(ResInfoBean info) {
										Utils.show(context, info.getMessage());
									}
								}, context, "添加模板中");

					} else {
						params.put("id", updataBean.getId());

						HttpUs.newInstance(Deploy.getEditMessage2(), params,
								new HttpUs.MyCallBackImp() {
									@Override
									public void onSuccess(ResInfoBean info) {
										TemplateManagementActivity.isUpdata = true;
										activity.finish();
									}

									@Override
									public void onFailure(ResInfoBean info) {
										Utils.show(context, info.getMessage());
									}
								}, context, "更新模板中");
					}
				}
				break;

			case R.id.sign_btn:

				// The chosen signature comes back in onActivityResult under SCAN_REQUEST_SIGN.
				Intent intent = new Intent(activity, SignActivity.class);
				intent.putExtra("nPage", 1);
				int YingSi = 0;
				intent.putExtra("YingSi", YingSi);
				startActivityForResult(intent, SCAN_REQUEST_SIGN);

				break;
			case R.id.add_danhao_btn:

				// With focus the tag goes in at the cursor, otherwise it is appended; either way
				// the watcher recounts the length.
				if (tem_content.hasFocus())
					insertText(tem_content, "@单号@");
				else
					// 在末尾增加
					tem_content.setText(tem_content.getText() + "@单号@");

				break;
			case R.id.add_qujianma_btn:

				if (tem_content.hasFocus())
					insertText(tem_content, "@取件码@");
				else
					// 在末尾增加
					tem_content.setText(tem_content.getText() + "@取件码@");

				break;
			case R.id.add_riqi_btn:

				if (tem_content.hasFocus())
					insertText(tem_content, "@日期@");
				else
					// 在末尾增加
					tem_content.setText(tem_content.getText() + "@日期@");

				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The selection start is the insertion point, so when text is selected the tag lands before
	 * it.
	 */
	private int getEditTextCursorIndex(EditText mEditText) {
		return mEditText.getSelectionStart();
	}

	/**
	 * 在光标处插入文本
	 * 
	 * @param mEditText
	 * @param mText
	 */
	private void insertText(EditText mEditText, String mText) {
		mEditText.getText().insert(getEditTextCursorIndex(mEditText), mText);
	}

	/**
	 * The request code matched in onActivityResult for the signature picker.
	 */
	private static final int SCAN_REQUEST_SIGN = 3;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case SCAN_REQUEST_SIGN:
			try {
				// The signature is read from the preference key "selectQianMing", not from the
				// result intent, and this runs for any resultCode.
				String qianMingString = SPUtils.getString("selectQianMing");
				tem_qianming.setText(qianMingString);
			} catch (Exception e) {
				// If reading fails, the default signature is used.
				tem_qianming.setText("【快递鱼】");
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 1 checks the class 1 box at start; any other value checks class 2.
	 */
	public int selectNclass = 1;

	/**
	 * Counters refreshed by setTemMsg: content length, characters left, and the date allowance (6
	 * or 0).
	 */
	int length = 0;
	int canLength = 0;
	int tLength = 0;
	// 单通70个字符 内容65内容 签名6
	int mLength = 65;
	int gLength = 55; // 高质
	/**
	 * Signature length, starting at the default signature's length until a real one is read.
	 */
	int qLength = 6;
	/**
	 * Allowance for the pickup code, counted only in class 2.
	 */
	int bLength = 11;

	/**
	 * The default signature, used when the user has none and when the signature field is empty.
	 */
	String QianMingStr = "【快递鱼】";

	// 内容改变时监听
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit to the content or signature field triggers a recount.
			if (s != null)
				setTemMsg();
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.tem_nclass2: // 高质
			// Keeps the two class boxes exclusive. Tapping a checked class 2 box unchecks it,
			// checks class 1, and the nested callback sets class 2 to false again with no further
			// event, so one box always stays checked.
			tem_nclass1.setChecked(!v.isChecked());
			break;
		case R.id.tem_nclass1:
			tem_nclass2.setChecked(!v.isChecked());
			break;
		}
		setTemMsg();
	}

	/**
	 * Recounts the characters left out of 70 from the content, the signature, the date tag and, in
	 * the high-quality class, the pickup code. For example, 40 content characters, a 6-character
	 * signature and the date box checked leave 70 - 6 - 6 - 40 = 18 in class 1, and 7 in class 2.
	 */
	private void setTemMsg() {
		try {
			length = tem_content.getText().toString().length();
			int qianminglength = tem_qianming.getText().toString().length();
			// An empty signature field is counted at the default signature's length.
			if (qianminglength > 0) {
				qLength = qianminglength;
			} else {
				qLength = QianMingStr.toString().length();
			}
			if (tem_ckDate.isChecked())
				tLength = 6;
			else
				tLength = 0;
			if (tem_nclass2.isChecked())
				canLength = 70 - qLength - bLength - tLength - length;
			else
				canLength = 70 - qLength - tLength - length;
			tem_msg.setText("短信内容70字符，您还可输入" + canLength + "个字符");
			// The warning is routed through UtilsShow, so fast typing past the limit doesn't stack
			// toasts.
			if (canLength < 0)
				if (tem_nclass2.isChecked())
					UtilsShow("对不起！ 已超字符限制！");
				else
					UtilsShow("对不起！已超字符限制！");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gate for UtilsShow; false while a warning's 2-second quiet period runs.
	 */
	boolean isShow = true;

	/**
	 * Shows at most one toast per 2000 ms. A Timer thread sets isShow back to true and then
	 * cancels itself, so each warning costs one short-lived timer.
	 */
	public void UtilsShow(String str) {
		if (isShow) {
			isShow = false;
			Utils.show(context, str);

			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					isShow = true;
					timer.cancel();
				}
			}, 2000);
		}
	}

	public SignBean signBean;
}
