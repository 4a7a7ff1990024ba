/*
 * Reads the user's weizhi flag from the server when the screen opens and shows it in a toggle,
 * then writes the toggle's state back when the save button is pressed. Both requests go through
 * HttpUs with a progress text, and on failure they only show the server message.
 */
package com.search.kdy.activity.smsManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 集中存件码设置
 */
@ContentView(R.layout.center_number_set)
public class CenterNumberSetActivity extends BaseActivity {

	@ViewInject(R.id.number_set)
	private ToggleButton number_set;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("取件码设置");
		initData();
	}

	public void initData() {
		HttpUs.newInstance(Deploy.getGetUserMessageWeizhi(), null, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				JSONArray jsonArr = JSON.parseArray(info.getDt());
				// Only the first row of the returned dt array is used; a WZ of 1 checks the
				// toggle, and any other value leaves it unchecked.
				int wz = jsonArr.getJSONObject(0).getIntValue("WZ");
				number_set.setChecked(wz == 1);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "加载中.");
	}

	@Event(R.id.save_num)
	private void save_num(View btn) {

		JSONObject params = new JSONObject();
		// Checked is sent as the string "1" and unchecked as "0".
		params.put("weizhi", number_set.isChecked() ? "1" : "0");

		HttpUs.newInstance(Deploy.getUpdateUserMessageWeizhi(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "正在保存");

	}

}
