/*
 * Loads the recharge packages into a list. Tapping a package selects it and opens the UtilsDlg
 * dialog with pay type reset to 1. The dialog's callback either records the chosen pay type or, on
 * type 3, posts the order, whose JSON string is handed to PayTask.pay. The outcome is shown as a
 * message.
 */
package com.search.kdy.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.CenterOnlineMoneyBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import utils.UtilsDlg;

/**
 * 在线充值：选择套餐（GetUserPayList），选择支付宝/微信后提交订单（AddUserPay3），再交给支付
 */
@ContentView(R.layout.center_online_money)
public class CenterOnlineMoneyActivity extends BaseActivity {
	@ViewInject(R.id.money_list)
	private ListView money_list;

	/**
	 * This stays null until the list request succeeds. The list has no adapter before then, so no
	 * row can be tapped early.
	 */
	private List<CenterOnlineMoneyBean> data;
	private CenterOnlineMoneyBean bean;
	/** 1支付宝，2微信 */
	private int payType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("在线充值");
		money_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				bean = data.get(position);
				// Each new selection starts from type 1, so a previous choice in the dialog does
				// not carry over.
				payType = 1;
				UtilsDlg.createDialog(_this, imp);
			}
		});
		HttpUs.newInstance(Deploy.getGetUserPayList(), null, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				data = JSON.parseArray(info.getDt(), CenterOnlineMoneyBean.class);
				List<String> items = new ArrayList<String>();
				for (CenterOnlineMoneyBean b : data) {
					// A package whose amount is 50 shows as its name, two spaces, then 50元.
					items.add(b.getPayName() + "  " + b.getAmount() + "元");
				}
				money_list.setAdapter(new ArrayAdapter<String>(_this, android.R.layout.simple_list_item_1, items));
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "加载中.");
	}

	private UtilsDlg.CallBackUtilsDlgImp imp = new UtilsDlg.CallBackUtilsDlgImp() {
		@Override
		public void onSuccess(int type) {
			// Type 3 submits with the current bean and payType. Any other type is stored as the
			// pay type for the later submit.
			if (type == 3) {
				addUserPay();
			} else {
				payType = type;
			}
		}
	};

	private void addUserPay() {
		JSONObject params = new JSONObject();
		params.put("ID", bean.getID());
		params.put("PayType", payType);
		HttpUs.newInstance(Deploy.getAddUserPay(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				// A true result from PayTask.pay shows a success message; any other result reports
				// that nothing was charged.
				Utils.show(_this, PayTask.pay(info.getJsonStr()) ? "充值成功" : "支付未完成，未充值");
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "正在提交");
	}
}
