package com.search.kdy.activity.respondmanagement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.RespondDetails;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.respond_details)
public class RespondDetailsActivity extends BaseActivity {
	@ViewInject(R.id.ylistview)
	private YListview mListView;

	@ViewInject(R.id.invis)
	protected LinearLayout invis;// --空信息提示

	@ViewInject(R.id.tv)
	protected TextView tv;// --空信息提示

	@ViewInject(R.id.tem_nclass1)
	private CheckBox tem_nclass1;
	// 　　微信接口
	@ViewInject(R.id.tem_nclass3)
	private CheckBox tem_nclass3;

	@ViewInject(R.id.sendContent)
	private EditText sendContent;

	@ViewInject(R.id.sms_msg)
	private TextView sms_msg;

	@ViewInject(R.id.messagehfshownoseetotallist_num)
	private TextView messagehfshownoseetotallist_num;
	
	protected DbManager db;

	private List<RespondDetails> data;
	private RespondDetailsAdapter adapter;

	public static String userId = String.valueOf(BaseApplication.getUserId_2());

	public String PhoneNum = "", UserName = "";

	private int pageSize = 15;
	private int pageIndex = 0;

	private TextWatcher editeText_watcher = new TextWatcher() {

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
			if (s != null) {
				setShow();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = String.valueOf(BaseApplication.getUserId_2());

		PhoneNum = getIntent().getStringExtra("PhoneNum");

		if (PhoneNum == null) {
			finish();
		} else {

			setMyTite(true, "删除聊天", PhoneNum);

			data = new ArrayList<>();
			adapter = new RespondDetailsAdapter(_this, data);
			mListView.setAdapter(adapter);
			initData(true);

			mListView.setPullLoadEnable(false);
			mListView.setPullRefreshEnable(false);
			mListView.setXListViewListener(new XListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					initData(false);
				}

				@Override
				public void onLoadMore() {
				}
			});

			sendContent.addTextChangedListener(editeText_watcher);
			
			
			messagehfshownoseetotallist_num.setVisibility(View.GONE);
			messagehfshownoseetotallist_num.setText("0");
			
			initTimer();
			
			
			mListView.xlistview_footer_d_vHide();
			
			
			setShow();
			
			
			tem_nclass1.setChecked(SPUtils.getBoolean("tem_nclass1" + userId + "HF", false));
			tem_nclass3.setChecked(SPUtils.getBoolean("tem_nclass3" + userId + "HF", false));
		}

	}
	@Event(R.id.btnClear)
	private void deleteUserHF(View btn) {

		JSONObject params = new JSONObject();
		params.put("PhoneNum", PhoneNum);

		HttpUs.newInstance(Deploy.getDeleteMessageHF(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				sendContent.setText("");
				pageIndex = 0;
				data.clear();
				adapter.setData(data);
				initData(true);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "正在清空");

	}
	@Event(R.id.messagehfshownoseetotallist_num)
	private void messagehfshownoseetotallist_num(View btn) {
		messagehfshownoseetotallist_num.setVisibility(View.GONE);
		messagehfshownoseetotallist_num.setText("0");
		pageIndex = 0;
		data.clear();
		adapter.setData(data);
		initData(true);
	}

	@Event(value = { R.id.tem_nclass1, R.id.tem_nclass3 })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.tem_nclass1:
			if (tem_nclass1.isChecked()) {
				tem_nclass1.setChecked(true);
			} else {
				tem_nclass1.setChecked(false);
			}
			SPUtils.setBoolean("tem_nclass1" + userId + "HF", tem_nclass1.isChecked());
			break;
		case R.id.tem_nclass3:
			if (tem_nclass3.isChecked()) {
				((CheckBox) v).setChecked(true);
			} else {
				((CheckBox) v).setChecked(false);
			}
			SPUtils.setBoolean("tem_nclass3" + userId + "HF", tem_nclass3.isChecked());
			break;

		default:
			break;
		}
	}
	private CountDownTimer countDownTimer;
	private void initTimer() {
		countDownTimerCancel();
		// 每 5 秒查询一次未读回复数
		countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 5000) {

			@Override
			public void onTick(long millisUntilFinished) {
				try {
					JSONObject params = new JSONObject();
					params.put("PhoneNum", PhoneNum);
					HttpUs.newInstance(Deploy.getGetMessageHFShowNoSeeTotalList(), params, new HttpUs.MyCallBackImp() {
						@Override
						public void onSuccess(ResInfoBean info) {
							if (info.getCount() > 0) {
								try {
									int shownCount = Integer.valueOf(messagehfshownoseetotallist_num.getText().toString());
									int newCount = info.getCount();
								} catch (Exception e) {
								}
								messagehfshownoseetotallist_num.setVisibility(View.VISIBLE);
								messagehfshownoseetotallist_num.setText("" + info.getCount());
							}else{
								messagehfshownoseetotallist_num.setText("0");
							}
						}

						@Override
						public void onFailure(ResInfoBean info) {
						}
					});
				} catch (Exception e) {
				}
			}

			@Override
			public void onFinish() {
			}
		};
		countDownTimer.start();
	}
	public void countDownTimerCancel() {
		if (countDownTimer != null) {
			try {
				countDownTimer.onFinish();
				countDownTimer.cancel();
			} catch (Exception e) {
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDownTimerCancel();
	}
	
	// 打电话
	@Event(R.id.img_phoneicon)
	private void img_phoneicon(View btn) {
		if (PhoneNum != null && !StringUtils.isEmpty(PhoneNum)) {
			String phoneNum = PhoneNum;
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
			intent.setData(Uri.parse("tel:" + phoneNum));
			startActivity(intent);
		}

	}

	@Event(R.id.btnSend)
	private void seanSMS(View btn) {
		if (PhoneNum == null) {
			return;
		}
		String content = sendContent.getText().toString();
		if (StringUtils.isEmpty(content)) {
			Utils.show(_this, "请输入短信内容");
			return;
		}
		int length = content.length();
		if (length + 4 > 300) {
			Utils.show(_this, "短信内容超出字符");
			return;
		}
		String sensitive = UtilsVerify.verifyText(content);
		if (sensitive != null) {
			Utils.show(_this, "含敏感文字[" + sensitive + "]");
			return;
		}

		JSONObject params = new JSONObject();

		if (tem_nclass1.isChecked()) {
			params.put("WenZi", 1);
		} else {
			params.put("WenZi", 0);
		}

		if (tem_nclass3.isChecked()) {
			params.put("WeiXin", 1);
		} else {
			params.put("WeiXin", 0);
		}

		params.put("HFContent", content);
		params.put("PhoneNum", PhoneNum);

		HttpUs.newInstance(Deploy.getSendHFMessage02(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				sendContent.setText("");
				pageIndex = 0;
				data.clear();
				adapter.setData(data);
				initData(true);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "正在发送");

	}

	private void setShow() {
		int length = sendContent.getText().toString().length();

		String qianming = "【快递鱼】";
		int qianmingLength = 4;
		try {
			if (StringUtils.isNotNull(BaseApplication.user.getQianming())) {
				qianming = BaseApplication.user.getQianming();
				qianmingLength = qianming.length();
			}
		} catch (Exception e) {
		}
		length += qianmingLength;

		int remain = 70 - length;
		if (remain < 0) {
			remain = 300 - length;
		}
		if (length == 70) {
			Utils.show(_this, "内容超过70个字符，将按\"多条\"计费，自定义短信按67字符核算一条计费，请仔细核对!");
		} else if (length == 300) {
			Utils.show(_this, "对不起！你的短信字数超出限制，请修改!");
		}
		sms_msg.setText("已输入" + length + "个字符，包含签名" + qianming + ";");
	}

	private boolean isBottom = false;

	public void initData(boolean _isBottom) {
		isBottom = _isBottom;
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("PhoneNum", PhoneNum);
		HttpUs.newInstance(Deploy.getGetMessageHFShowList(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				JSONArray arr = JSON.parseArray(info.getDt());
				for (int i = 0; i < arr.size(); i++) {
					JSONObject json = arr.getJSONObject(i);
					RespondDetails bean = new RespondDetails();
					bean.setFSContent(json.getString("FSContent"));
					bean.setHFContent(json.getString("HFContent"));
					bean.setFSDATE(json.getString("FSDATE"));
					bean.setHFDATE(json.getString("HFDATE"));
					bean.setFSIMGURL(json.getString("FSIMGURL"));
					bean.setHFIMGURL(json.getString("HFIMGURL"));
					bean.setSendshibai(json.getString("status"));
					data.add(0, bean);
				}
				if (data.size() <= 0) {
					invis.setVisibility(View.VISIBLE);
					tv.setText(info.getMessage());
				}
				adapter.setData(data);

				mListView.onLoad();
				mListView.setPullRefreshEnable(data.size() < info.getCount());

				if (isBottom) {
					mListView.setSelection(adapter.getCount());
				}
			}

			@Override
			public void onFailure(ResInfoBean info) {
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				mListView.onLoad();
				mListView.setPullRefreshEnable(false);
			}
		}, _this, "加载中.");

	}

}
