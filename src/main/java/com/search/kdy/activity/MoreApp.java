/*
 * Shows the "百宝箱" toolbox menu and sends each tapped entry to its feature screen. Every tap first
 * checks that a user is logged in: a null user, a user id of "0" or isLogin false opens
 * LoginActivity instead. Two entries only show a "not open yet" toast.
 */
package com.search.kdy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.center.CenterComplaintsActivity;
import com.search.kdy.activity.center.CenterOnlineMoneyActivity;
import com.search.kdy.activity.returnReceiptRecordOldNew.ReturnReceiptRecordOldNewActivity;
import com.search.kdy.activity.returnSendDay.ReturnSendDayActivity;
import com.search.kdy.activity.zhaopian.ZhaoPianActivity;
import com.search.kdy.util.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.moreapp)
public class MoreApp extends BaseActivity {

	@ViewInject(R.id.kehuhuifu_msg)
	private TextView kehuhuifu_msg;
	@ViewInject(R.id.i_GetZhuYeXiaoGuangGao)
	private ImageView i_GetZhuYeXiaoGuangGao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception from setting the title is ignored so the screen still opens.
		try {
			setMyTite(true, "百宝箱");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * One handler serves all seven menu entries and picks the target screen by the clicked view's
	 * id.
	 */
	@Event(value = { R.id.new_kehu, R.id.lishi_fasong, R.id.kehu_beizhu, R.id.kuhu_guanli, R.id.shiming_renzheng,
			R.id.lianhe_zhuanqian, R.id.fasong_baobiao })
	private void onClick(View v) {
		// All three login conditions are checked before any entry is opened, so a half-set login
		// state still goes to the login screen.
		if (BaseApplication.getUser_2() == null || "0".equals(BaseApplication.getUserId_2()) || !BaseApplication.isLogin) {
			toActivity(LoginActivity.class);
			return;
		}
		switch (v.getId()) {
		case R.id.lishi_fasong:
			toActivity(ReturnReceiptRecordOldNewActivity.class);
			break;
		case R.id.fasong_baobiao:
			toActivity(ReturnSendDayActivity.class);
			break;
		case R.id.kuhu_guanli:
			toActivity(CenterComplaintsActivity.class);
			break;

		case R.id.kehu_beizhu:
			toActivity(CenterOnlineMoneyActivity.class);
			break;
		case R.id.new_kehu:
			toActivity(ZhaoPianActivity.class);
			break;
		// shiming_renzheng and lianhe_zhuanqian open nothing and show the same message.
		case R.id.shiming_renzheng:
			Utils.show(_this, "暂时不开放，敬请期待!");
			break;
		case R.id.lianhe_zhuanqian:
			Utils.show(_this, "暂时不开放，敬请期待!");
			break;
		default:
			break;
		}
	}

}
