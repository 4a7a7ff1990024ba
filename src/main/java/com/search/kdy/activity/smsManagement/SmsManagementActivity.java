/*
 * Settings screen whose switches and radio groups keep some choices in SPUtils preferences and
 * send others to the server through HttpUs, mirroring those in the cached UserBean. onCreate
 * checks the user id, prepares userInfoUtils, reads the cached user and attaches the radio-group
 * listeners before restoring saved choices, so restoring also fires those listeners. The single
 * click handler routes each option, opens SmsSendActivity, ReturnPingPaiActivity or a browser, and
 * starts a sync of HaoMaDatakuBean rows that GetHaoMaKu and ThreadShow repeat batch by batch until
 * a request fails. initVersion asks the server for a newer version and prepares the dialog that
 * the version button shows.
 */
package com.search.kdy.activity.smsManagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.Version;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.returnPingPai.ReturnPingPaiActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.Utils;
import com.miviNex.activity.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.PhoneUtil;
import utils.T;

@ContentView(R.layout.sms_management_list)
public class SmsManagementActivity extends SpeechRecognitionBaseActivity {
	@ViewInject(R.id.radioButton_sudu_0)
	private RadioButton radioButton_sudu_0;
	@ViewInject(R.id.radioButton_sudu_1)
	private RadioButton radioButton_sudu_1;
	@ViewInject(R.id.radioButton_sudu_2)
	private RadioButton radioButton_sudu_2;
	@ViewInject(R.id.speech_updata)
	private View speech_updata;
	@ViewInject(R.id.verName)
	private TextView verName;
	@ViewInject(R.id.driving_start)
	private TextView driving_start;
	@ViewInject(R.id.radioButton_haoma)
	private RadioButton radioButton_haoma;
	@ViewInject(R.id.radioButton_danhao)
	private RadioButton radioButton_danhao;
	@ViewInject(R.id.radioButton_danhao_haoma)
	private RadioButton radioButton_danhao_haoma;
	@ViewInject(R.id.radioGroup_sudu_id)
	private RadioGroup radioGroup_sudu;
	@ViewInject(R.id.zidong_baocun_tupian)
	private TextView zidongbaocuntupian;
	@ViewInject(R.id.dangeshibie)
	private TextView dangeshibie;
	@ViewInject(R.id.shibiejujiao)
	private TextView shibiejujiao;
	@ViewInject(R.id.switchView)
	private TextView switchView;
	@ViewInject(R.id.haomafuwuqibaocun)
	private TextView haomafuwuqibaocun;
	@ViewInject(R.id.zhuanduanxin)
	private TextView zhuanduanxin;
	@ViewInject(R.id.switchView3)
	private TextView switchView3;
	@ViewInject(R.id.web_rul)
	private TextView web_rul;
	@ViewInject(R.id.speech_updata_t)
	private TextView speech_updata_t;
	@ViewInject(R.id.radioGroup_xuanzhe_id)
	private RadioGroup radioGroup;
	@ViewInject(R.id.tiaomashibie)
	private TextView tiaomashibie;
	/**
	 * Mirrors the server-side position flag WZ: userinfo sets it from the server and makes it
	 * visible, and a click sends its new checked state back.
	 */
	@ViewInject(R.id.number_set)
	private ToggleButton number_set;
	@ViewInject(R.id.shibiejingtou)
	private TextView shibiejingtou;
	
	
	@ViewInject(R.id.YuYin_ShiBie)
	private TextView YuYin_ShiBie;


	@ViewInject(R.id.dot)
	private View dot;


	@ViewInject(R.id.switchView4)
	private TextView switchView4;
	
	/**
	 * Taken from the launching intent; onKeyDown compares it with "ScanActivity" to decide where
	 * back leads.
	 */
	private String BackFM;

	private List<HaoMaDatakuBean> data;

	/**
	 * Shared database from BaseApplication holding the HaoMaDatakuBean rows that the sync clears
	 * and refills.
	 */
	protected DbManager db;


	/**
	 * Cached user read once in onCreate; the server-backed toggles flip their value from this
	 * object and write the new value into it before the request returns, so the switch follows it
	 * even if the request then fails.
	 */
	private UserBean user;


	/**
	 * Built once when the activity object is created, from BaseApplication.getUserId_2() converted
	 * to text.
	 */
	public String userId = BaseApplication.getUserId_2() + "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (userId.equals("")) {
			toActivity(LoginActivity.class);
		} else {
			setMyTite("系统设置");
			BackFM = getIntent().getStringExtra("BackFM");

			db = BaseApplication.getDb();
		
			// Creates userInfoUtils first; the callbacks in shibie and the server toggle handlers
			// call userInfoUtils.getUserInfo2() and rely on it being set here.
			getUserInfo();
			
			// 用户数据
			user = BaseApplication.getUser_2();
			verName.setText("版本号：" + PhoneUtil.getVerName(_this));
			// Listeners are attached before userinfo and the speed block check their buttons, so
			// restoring a saved choice also runs listen, which re-sends TiaoMa, and listen_sudu,
			// which re-stores SaoMiao.
			radioGroup.setOnCheckedChangeListener(listen); // 识别类型
			radioGroup_sudu.setOnCheckedChangeListener(listen_sudu); // 扫描频率
			
			initVersion();// 版本

			userinfo(); // 基本的开关

			// 语音录入
			try {
				// Normalizes the yuyin_lu flag: "1" is kept and anything else is rewritten as "0",
				// so later reads see only these two values.
				if (SPUtils.getString("yuyin_lu").equals("1")) {
					switchView4.setSelected(true);
					// 说话录入 1开启，
					SPUtils.setString("yuyin_lu", "1");
				} else {
					SPUtils.setString("yuyin_lu", "0");
					switchView4.setSelected(false);
				}
			} catch (Exception e) {
			}

			// 扫描速度
			try {
				String SaoMiaoSuDu = SPUtils.getString("SaoMiao");
				// An empty speed defaults to "1" and is saved, e.g. empty -> "1" ->
				// radioButton_sudu_1 checked.
				if (SaoMiaoSuDu.equals("")) {
					SaoMiaoSuDu = "1";
				}
				SPUtils.setString("SaoMiao", SaoMiaoSuDu);
				// One of the three buttons is checked for the values 0, 1 and 2; any other stored
				// value leaves the group as the layout set it.
				if (SaoMiaoSuDu.equals("1")) {
					radioButton_sudu_0.setChecked(false);
					radioButton_sudu_1.setChecked(true);
					radioButton_sudu_2.setChecked(false);
				}
				if (SaoMiaoSuDu.equals("0")) {
					radioButton_sudu_0.setChecked(true);
					radioButton_sudu_1.setChecked(false);
					radioButton_sudu_2.setChecked(false);
				}
				if (SaoMiaoSuDu.equals("2")) {
					radioButton_sudu_2.setChecked(true);
					radioButton_sudu_1.setChecked(false);
					radioButton_sudu_0.setChecked(false);
				}
			} catch (Exception e) {
			}
		
			// 模糊识别
			try {
				// Each local flag below selects its switch only when the stored value is "1"; any
				// other value shows it off.
				if (SPUtils.getString("ocrmohu").equals("1")) {
					YuYin_ShiBie.setSelected(true);
				} else {
					YuYin_ShiBie.setSelected(false);
				}
			} catch (Exception e) {
			}
			//聚焦开关
			try {
				if (SPUtils.getString("JuJiao").equals("1")) {
					shibiejujiao.setSelected(true);
				} else {
					shibiejujiao.setSelected(false);
				}
			} catch (Exception e) {
			}
			//自动保存图片
			try {
				if (SPUtils.getString("zidong_baocun_tupian").equals("1")) {
					zidongbaocuntupian.setSelected(true);
				} else {
					zidongbaocuntupian.setSelected(false);
				}
			} catch (Exception e) {
			}
			
			//自动识别
			try {
				// ZiDongShiBie differs: "2" means selected, matching the "1"/"2" pair written by
				// the dangeshibie click.
				if (SPUtils.getString("ZiDongShiBie").equals("2")) {
					dangeshibie.setSelected(true);
				} else {
					dangeshibie.setSelected(false);
				}
			} catch (Exception e) {
			}
			try {
				if (SPUtils.getString("haomafuwuqibaocun").equals("1")) {
					haomafuwuqibaocun.setSelected(true);
				} else {
					haomafuwuqibaocun.setSelected(false);
				}
			} catch (Exception e) {
			}
			try {
				if (SPUtils.getString("").equals("1")) {
					shibiejingtou.setSelected(true);
				} else {
					shibiejingtou.setSelected(false);
				}
			} catch (Exception e) {
			}
		
		}

	}
	/**
	 * Sends the chosen code as TiaoMa. Unlike the tiaomashibie switch, the cached user changes
	 * only in onSuccess, after user info is reloaded; a failure just shows the server message.
	 * Without login it opens LoginActivity instead.
	 */
	public void shibie(int ntype){
    	if (!BaseApplication.isLogin) {
			toActivity(LoginActivity.class);
		}else {
		
			JSONObject data = new JSONObject();
			data.put("TiaoMa", ntype);
			
			HttpUs.newInstance(Deploy.UpdateTiaoMa(), data, new HttpUs.MyCallBackImp() {

				@Override
				public void onSuccess(ResInfoBean info) {
					userInfoUtils.getUserInfo2();
					user.setTiaoMa(ntype + "");
				}

				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(_this, info.getMessage());
				}
			});
		
		}
		
	}
	
	
	/**
	 * Maps the checked button to a TiaoMa code: radioButton_haoma -> 0, radioButton_danhao_haoma
	 * -> 1, radioButton_danhao -> 2, the same mapping userinfo uses in reverse.
	 */
	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			group.getCheckedRadioButtonId();
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radioButton_haoma:
				 shibie(0);
				break;
			case R.id.radioButton_danhao:
				 shibie(2);
				break;
			case R.id.radioButton_danhao_haoma:
				 shibie(1);
				break;
			// A cleared group reports -1, reaches default and sends nothing.
			default:
				break;
			}
		}
	};

	/**
	 * Only stores the speed code in SPUtils; nothing is sent to the server.
	 */
	private RadioGroup.OnCheckedChangeListener listen_sudu = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			group.getCheckedRadioButtonId();
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radioButton_sudu_0:
				SPUtils.setString("SaoMiao", "0");
				break;
			case R.id.radioButton_sudu_1:
				SPUtils.setString("SaoMiao", "1");
				break;
			case R.id.radioButton_sudu_2:
				SPUtils.setString("SaoMiao", "2");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sets the server-backed switches from the cached user, where "1" means selected, and checks
	 * the TiaoMa radio button for 0, 1 or 2. Any exception, such as a null user or a null field,
	 * silently skips the rest, including the position request.
	 */
	private void userinfo() {
		try {
			switchView.setSelected(user.getMohu().equals("1"));

			switchView3.setSelected(user.getLuRuSheng().equals("1"));
			tiaomashibie.setSelected(user.getTiaoMa().equals("1"));
			if (user.getTiaoMa().equals("1")) {
				radioButton_haoma.setChecked(false);
				radioButton_danhao.setChecked(false);
				radioButton_danhao_haoma.setChecked(true);
			}
			if (user.getTiaoMa().equals("0")) {
				radioButton_haoma.setChecked(true);
				radioButton_danhao.setChecked(false);
				radioButton_danhao_haoma.setChecked(false);
			}
			if (user.getTiaoMa().equals("2")) {
				radioButton_haoma.setChecked(false);
				radioButton_danhao.setChecked(true);
				radioButton_danhao_haoma.setChecked(false);
			}
			zhuanduanxin.setSelected(user.getYuYinZhuanDuanXin().equals("1"));

			// 读取号码位置开关
			HttpUs.newInstance(Deploy.getGetUserMessageWeizhi(), null, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					// The first row of the returned dt array carries WZ, and 1 checks the toggle;
					// the toggle is made visible only after a successful read.
					JSONArray jsonArr = JSON.parseArray(info.getDt());
					int wz = jsonArr.getJSONObject(0).getIntValue("WZ");
					number_set.setChecked(wz == 1);
					number_set.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailure(ResInfoBean info) {
				}
			}, null, null);
		} catch (Exception e) {
		}
	}

 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// A missing BackFM extra throws here, and the catch closes the screen; with any
				// value other than "ScanActivity" the default back handling runs.
				if (BackFM.equals("ScanActivity")) {
					Intent intent_h = new Intent(this, ScanActivity.class);
					startActivity(intent_h);
					finish();
					return true;
				}
			}
		} catch (Exception e) {
			finish();
			return true;
		}

		// Other keys and other back origins fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * One xUtils click handler for every listed id; each case flips a local SPUtils flag, flips a
	 * server-backed user field, or starts another screen.
	 */
	@Event({R.id.number_set, R.id.sms_ordinary, R.id.driving_start, R.id.sms_ordinary_2, R.id.sms_ordinary_3, R.id.sms_camera_1, R.id.sms_camera_2, R.id.sms_camera_3,
			R.id.ver_updata, R.id.speech_updata, R.id.switchView,R.id.switchView3, R.id.switchView4,R.id.YuYin_ShiBie,
			R.id.tiaomashibie,R.id.shibiejujiao,R.id.ruku_pingpai,R.id.zidong_baocun_tupian,R.id.zhuanduanxin,R.id.dangeshibie,R.id.shibiejingtou,R.id.haomafuwuqibaocun,R.id.web_rul })
	private void onClick(View v) {
		Intent intent;
		
		switch (v.getId()) {
		case R.id.driving_start:{
			try {
				
				// Deleting every row with nId > 0 makes the next GetHaoMaKu find no row and start
				// from maxid 0, so all rows are fetched again from the start.
				db.delete(HaoMaDatakuBean.class, WhereBuilder.b("nId", ">",
						0));
			}
			catch (Exception e1) {
				e1.printStackTrace();
			}
			driving_start.setText("同步中,请勿关闭..");
			GetHaoMaKu();
			break;
		}
			case R.id.number_set: {
				// 更新号码位置开关
					JSONObject params = new JSONObject();
					// The ToggleButton has already switched when the click arrives, so isChecked()
					// is the new state to send; onSuccess calls userinfo, which re-reads WZ and
					// resets the toggle.
					params.put("weizhi", number_set.isChecked() ? "1" : "0");
					HttpUs.newInstance(Deploy.getUpdateUserMessageWeizhi(), params, new HttpUs.MyCallBackImp() {
						@Override
						public void onSuccess(ResInfoBean info) {
							userinfo();
						}
	
						@Override
						public void onFailure(ResInfoBean info) {
							// On failure the toggle keeps its new state although the server did
							// not accept it.
							Utils.show(_this, info.getMessage());
						}
					}, null, null);
				break;
			}
			// The three text buttons pass nPage 1, 2 and 3 with their own titles; the camera
			// buttons reach the same pages through toSmsSendActivity.
			case R.id.sms_ordinary: {
				intent = new Intent(this, SmsSendActivity.class);
				intent.putExtra("titleName", "自定义短信");
				intent.putExtra("nPage", 1);
				startActivity(intent);
				break;
			}
			case R.id.sms_camera_1: {
				toSmsSendActivity(1);
				break;
			}
			case R.id.sms_ordinary_2: {
				intent = new Intent(this, SmsSendActivity.class);
				intent.putExtra("titleName", "模板短信");
				intent.putExtra("nPage", 2);
				startActivity(intent);
				break;
			}
			case R.id.sms_camera_2: {
				toSmsSendActivity(2);
				break;
			}
			case R.id.sms_ordinary_3: {
				intent = new Intent(this, SmsSendActivity.class);
				intent.putExtra("titleName", "取件码短信");
				intent.putExtra("nPage", 3);
				startActivity(intent);
				break;
			}
			case R.id.sms_camera_3: {
				toSmsSendActivity(3);
				break;
			}

			case R.id.speech_updata: {
				speech_updata.setVisibility(View.VISIBLE);
				break;
			}
			case R.id.ver_updata: {
				// version_diog is only built after ver is set, so a non-null dialog also guards
				// ver.getCode(); otherwise, or when the code is not newer, a toast is shown.
				if (version_diog != null && ver.getCode() > PhoneUtil.getVerCode(_this)) {
					version_diog.show();
				}else{
					T.showLong(_this, "已经是最新版本了");
				}
				break;
			}
			
			case R.id.ruku_pingpai: {
				intent = new Intent(this, ReturnPingPaiActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.switchView:{
 

				if (!BaseApplication.isLogin) {
					toActivity(LoginActivity.class);
				}else{
					
					JSONObject data = new JSONObject();

					// The new value is the opposite of the cached one: "1" becomes "0", anything
					// else becomes "1". Switch and cached user change before the request,
					// onSuccess reloads user info, and a failure leaves them flipped.
					String s = "1".equals(user.getMohu()) ? "0" : "1";
					
					switchView.setSelected(s.equals("1"));
					
					if (user != null) {
						user.setMohu(s);
					}
					data.put("mohu", s);
					HttpUs.newInstance(Deploy.updateUserMoHu(), data, new HttpUs.MyCallBackImp() {

						@Override
						public void onSuccess(ResInfoBean info) {
							userInfoUtils.getUserInfo2();
						}

						@Override
						public void onFailure(ResInfoBean info) {
							Utils.show(_this, info.getMessage());
						}
					}, null, null);


				}
				break;
			}
			
			
		case R.id.switchView3:{
				if (!BaseApplication.isLogin) {
					toActivity(LoginActivity.class);
				}else{
					JSONObject data = new JSONObject();

					
					// Same flip-and-send pattern as switchView, for LuRuSheng.
					String s = "1".equals(user.getLuRuSheng()) ? "0" : "1";
					data.put("LuRuSheng", s);
					switchView3.setSelected(s.equals("1"));
					if (user != null) {
						user.setLuRuSheng(s);
					}
					HttpUs.newInstance(Deploy.UpdateLuRuSheng(), data, new HttpUs.MyCallBackImp() {

						@Override
						public void onSuccess(ResInfoBean info) {
							userInfoUtils.getUserInfo2();
						}

						@Override
						public void onFailure(ResInfoBean info) {
							Utils.show(_this, info.getMessage());
						}
					});
				}
				break;
		  }
			// Local-only flag flipped between "1" and "0" and mirrored on the switch; ocrmohu,
			// JuJiao, zidong_baocun_tupian and haomafuwuqibaocun below follow the same pattern.
			case R.id.switchView4: {

				String YuYinLu = SPUtils.getString("yuyin_lu");
				if (YuYinLu.equals("1")) {
					// 说话录入 1开启，
					SPUtils.setString("yuyin_lu", "0");
					switchView4.setSelected(false);
				} else {
					SPUtils.setString("yuyin_lu", "1");
					switchView4.setSelected(true);
				}
				break;
			}
			
			// 模糊识别
			case R.id.YuYin_ShiBie: {
				
             	String OcrMoHu = SPUtils.getString("ocrmohu");
				if (OcrMoHu.equals("1")) {
					SPUtils.setString("ocrmohu", "0");
					YuYin_ShiBie.setSelected(false);
				} else {
					SPUtils.setString("ocrmohu", "1");
					YuYin_ShiBie.setSelected(true);
				}
				
				break;
			}
			case R.id.tiaomashibie:{
				if (!BaseApplication.isLogin) {
					toActivity(LoginActivity.class);
				}else{
					JSONObject data = new JSONObject();
					

					// Same flip pattern on TiaoMa, but only between "0" and "1": a cached "2" is
					// not "1", so it becomes "1".
					String s = "1".equals(user.getTiaoMa()) ? "0" : "1";
					data.put("TiaoMa", s);
					tiaomashibie.setSelected(s.equals("1"));
					if (user != null) {
						user.setTiaoMa(s);
					}
					
					HttpUs.newInstance(Deploy.UpdateTiaoMa(), data, new HttpUs.MyCallBackImp() {

						@Override
						public void onSuccess(ResInfoBean info) {
							userInfoUtils.getUserInfo2();
						}

						@Override
						public void onFailure(ResInfoBean info) {
							Utils.show(_this, info.getMessage());
						}
					});
				}
				
				break;
			}
			case R.id.shibiejujiao:{
				
			
				String JuJiao = SPUtils.getString("JuJiao");
				if (JuJiao.equals("1")) {
					SPUtils.setString("JuJiao", "0");
					shibiejujiao.setSelected(false);
				} else {
					SPUtils.setString("JuJiao", "1");
					shibiejujiao.setSelected(true);
				}

				break;
			}
			case R.id.zidong_baocun_tupian:
				if (SPUtils.getString("zidong_baocun_tupian").equals("1")) {
					SPUtils.setString("zidong_baocun_tupian", "0");
					zidongbaocuntupian.setSelected(false);
				} else {
					SPUtils.setString("zidong_baocun_tupian", "1");
					zidongbaocuntupian.setSelected(true);
				}
				break;
			case R.id.dangeshibie:{
				  
				
				// Alternates ZiDongShiBie between "1" and "2" rather than "0" and "1": any value
				// other than "1" becomes "1" and shows the switch off, e.g. "2" -> "1" off, then
				// "1" -> "2" on.
				String zidong_shibie = SPUtils.getString("ZiDongShiBie");
				if (zidong_shibie.equals("1")) {
					SPUtils.setString("ZiDongShiBie", "2");
					dangeshibie.setSelected(true);
				} else {

					SPUtils.setString("ZiDongShiBie", "1");
					dangeshibie.setSelected(false);
				}
				break;
			}
			case R.id.shibiejingtou:{
				
				if (!BaseApplication.isLogin) {
					toActivity(LoginActivity.class);
				}else{
				
					
					String JingTouDaXiao = SPUtils.getString("");
					if (JingTouDaXiao.equals("1")) {
						SPUtils.setString("", "0");
						shibiejingtou.setSelected(false);
					} else {
						SPUtils.setString("", "1");
						shibiejingtou.setSelected(true);
					}
				}
				
				break;
			}
			case R.id.haomafuwuqibaocun:{

				String haomafuwuqibaocun_str = SPUtils.getString("haomafuwuqibaocun");
				if (haomafuwuqibaocun_str.equals("1")) {
					
					SPUtils.setString("haomafuwuqibaocun", "0");
					haomafuwuqibaocun.setSelected(false);
					
				} else {
					SPUtils.setString("haomafuwuqibaocun", "1");
					haomafuwuqibaocun.setSelected(true);
				}
			
				
				break;
			}
			
			case R.id.zhuanduanxin:{
				if (!BaseApplication.isLogin) {
					toActivity(LoginActivity.class);
				}else{
					JSONObject data = new JSONObject();

				
					
					// Same flip-and-send pattern as switchView, for YuYinZhuanDuanXin.
					String s = "1".equals(user.getYuYinZhuanDuanXin()) ? "0" : "1";
					data.put("YuYinZhuanDuanXin", s);

					
					zhuanduanxin.setSelected(s.equals("1"));
					
					if (user != null) {
						user.setYuYinZhuanDuanXin(s);
					}
					
					HttpUs.newInstance(Deploy.UpdateYuYinZhuanDuanXin(), data, new HttpUs.MyCallBackImp() {

						@Override
						public void onSuccess(ResInfoBean info) {
							userInfoUtils.getUserInfo2();
						}

						@Override
						public void onFailure(ResInfoBean info) {
							Utils.show(_this, info.getMessage());
						}
					});

				}
				
				break;
			}
			case R.id.web_rul: {
				Intent intent_url = new Intent();
				// Opens the fixed address with ACTION_VIEW, leaving it to whatever app handles
				// that link.
				intent_url.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://www.sms-tool.example");
				intent_url.setData(content_url);
				startActivity(intent_url);
				break;
			}
			
		}
	}

	/**
	 * Created by getUserInfo and reused; the server toggle callbacks call getUserInfo2 on it.
	 */
	private UserInfoUtils userInfoUtils;


	/**
	 * Builds the helper once with a callback that only reports failures as a message, then asks it
	 * to load user info; later calls reuse the same helper.
	 */
	private void getUserInfo() {
		if (userInfoUtils == null) {
			userInfoUtils = new UserInfoUtils(_this, new UserInfoUtils.CallBackImp() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onFailure(String msg) {
					Utils.show(_this, msg);
				}
			});
		}
		userInfoUtils.getUserInfo();
	}

	/**
	 * 分批同步号码库，每批成功后继续拉取下一批，直到请求失败为止
	 */
	public void GetHaoMaKu() {

		try {
			// No request is made without a user, with id "0" or when logged out; the status text
			// set by the click then stays as it was.
			if (BaseApplication.getUser_2() == null  || "0".equals(BaseApplication.getUserId_2()) || !BaseApplication.isLogin) {
				return;
			}
			// Ordering nId descending and taking the first row yields the highest stored nId, e.g.
			// after a batch ending at nId 500 the next request sends maxid 500, and an empty table
			// sends 0.
			HaoMaDatakuBean ku = db.selector(HaoMaDatakuBean.class)
					.where("nId", ">",0 ).orderBy("nId", true)
					.findFirst();
			int maxid = 0;
			if (ku != null) {
				maxid = ku.getNId();
			}
			data = new ArrayList<HaoMaDatakuBean>();
			
			JSONObject params = new JSONObject();
			params.put("maxid", maxid);
			// Each successful batch is saved and then starts another GetHaoMaKu; onFailure or a
			// failed db.save ends the chain.
			HttpUs.newInstance(Deploy.getHaoMaDatakuList(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					// A batch is saved whole; its highest nId decides where the next request
					// starts.
					List<HaoMaDatakuBean> retList = JSON.parseArray(info.getDt(), HaoMaDatakuBean.class);
					try {
						db.save(retList);
					} catch (Exception e) {
						e.printStackTrace();
						tongbunum = 0;
						driving_start.setText("同步失败");
						return;
					}
					// The next batch is requested from a new ThreadShow thread rather than from
					// inside this callback.
					Thread t1 = new Thread(new ThreadShow());
					t1.start();
					// tongbunum counts saved batches only to animate the status: odd counts end in
					// three dots, even counts in two, e.g. batch 1 -> three, batch 2 -> two.
					tongbunum++;
					if(tongbunum % 2 == 0){
						driving_start.setText("同步中,请勿关闭..");
					}else{
						driving_start.setText("同步中,请勿关闭...");
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
					// Any onFailure shows the same final text and restarts the counter at 0.
					tongbunum = 0;
					driving_start.setText("同步完成");
				}
			}, null, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Batch counter for the current sync; reset to 0 on a save failure or onFailure.
	 */
	private int tongbunum =0;
	/**
	 * 跳转到并传入短信模式
	 * 
	 * @param nPage
	 *            必传字段
	 */
	private void toSmsSendActivity(int nPage) {
		// Uses the same titleName for every page; only nPage tells SmsSendActivity which mode to
		// open.
		Intent intent = new Intent(this, SmsSendActivity.class);
		intent.putExtra("titleName", "自定义短信");
		intent.putExtra("nPage", nPage);
		startActivity(intent);
	}

	// 自动更新板块
		protected Version ver;
		/**
		 * Built by initVersion only when the server reports a newer code, and stays null
		 * otherwise.
		 */
		protected AlertDialog version_diog;
		/** 获取版本升级信息 */
		public void initVersion() {
			// The dot starts hidden and is shown only once a newer version is confirmed.
			dot.setVisibility(View.INVISIBLE);
			JSONObject data = new JSONObject();
			// Sends the installed version code; the reply is used only when ResultNum is 1,
			// mapping the first row of dt onto Version.
			data.put("Version", PhoneUtil.getVerCode(_this));
			HttpUs.newInstance(Deploy.getGetVersion(), data, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					try {
						if (info.getResultNum() == 1) {
							JSONObject obj = JSON.parseArray(info.getDt()).getJSONObject(0);
							ver = JSON.parseObject(obj.toJSONString(), Version.class);
							// Only a strictly higher code shows the dot and builds the dialog; the
							// dialog is not shown here but from the ver_updata click.
							if (ver.getCode() > PhoneUtil.getVerCode(_this)) {
								dot.setVisibility(View.VISIBLE);
								View view = View.inflate(_this, R.layout.version_diog, null);
								TextView version_text = (TextView) view.findViewById(R.id.version_text);
								version_text.setText(ver.getDesc());
								TextView version_btn = (TextView) view.findViewById(R.id.version_btn);
								version_btn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// The button hides the dialog and opens ver.getUrl()
											// with ACTION_VIEW; any exception is ignored.
											version_diog.hide();
											Uri myBlogUri = Uri.parse(ver.getUrl());
											Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
											_this.startActivity(returnIt);
										} catch (Exception e) {
										}
									}
								});
								AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
								builder.setView(view);
								version_diog = builder.create();
								version_diog.setCanceledOnTouchOutside(true);
								version_diog.setCancelable(true);
								builder.setCancelable(true);
							}
						} else {
							dot.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
					onSuccess(null);
				}
			});
		}
	
		 /**
		  * Runs one GetHaoMaKu call on its own thread, so each successful batch starts the next
		  * request from a fresh thread; exceptions are only printed.
		  */
		 class ThreadShow implements Runnable {
		        @Override
		        public void run() {
					try {
						
						GetHaoMaKu();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
		        
		        }
		    }

	}
