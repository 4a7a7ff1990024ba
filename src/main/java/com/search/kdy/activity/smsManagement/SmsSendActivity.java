/*
 * Screen for composing and sending text and voice messages to a list of phone numbers or waybill
 * barcodes, on one of three pages held in nPage: 1 custom text, 2 template, 3 ordinary template
 * with pickup numbering. It builds on SmsBeanActivity state (db, nPage, userId, ssb,
 * sendSmsCacheBean, phoneListData): init reads the intent extras, the first onResume loads a
 * passed draft into the local PhoneBean table, and initSmsImg switches pages and saves the old
 * page first. onClick sends each button to its handler. sendSms and saveSms check the input, ask
 * for confirmation, then hand off to sendMessage or AdsendMessageBaseTemp. onActivityResult
 * applies a chosen signature or template. The preference key "1" holds the waybill mode ("1"
 * ordinary, "2" privacy), which showGr and addtiaoma read.
 */
package com.search.kdy.activity.smsManagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.MainActivity3;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.activity.returnReceiptRecordBase.ReturnReceiptRecordBaseActivity;
import com.search.kdy.activity.returnReceiptRecordTemp.ReturnReceiptRecordTempActivity;
import com.search.kdy.activity.sms.SignActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.SignBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.Utils;
import com.miviNex.activity.ScanActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.NetUtils;
import utils.StringUtil;

@ContentView(R.layout.sms_ordinary)
public class SmsSendActivity extends SmsBeanActivity {

	/**
	 * Request code for SignActivity; it differs from selectedTxtTemp (1000) and selectedAudioTemp
	 * (2000), which lets onActivityResult tell the three results apart.
	 */
	private static final int SCAN_REQUEST_SIGN = 3;
	public SignBean signBean;
	/**
	 * Mirrors the user's Guanggao flag; a click only changes it for good after the server confirms
	 * the new value.
	 */
	@ViewInject(R.id.tem_type1)
	private CheckBox tem_type1;
	/**
	 * Mirrors the user's YuYinZhuanDuanXin flag, which onCreate reads and the server updates on
	 * click.
	 */
	@ViewInject(R.id.tem_type2)
	private CheckBox tem_type2;
	/**
	 * Mirrors the "tiaoma_s" preference, where "1" means checked and anything else is stored back
	 * as "0".
	 */
	@ViewInject(R.id.tiaoma_nosend)
	private CheckBox tiaoma_nosend;
	/**
	 * The three nclass boxes decide which content sections are shown. Each is saved per user and
	 * per page under "tem_nclassN" + userId + nPage. On save or send, unchecked sections have
	 * their template id and content cleared.
	 */
	@ViewInject(R.id.tem_nclass1)
	private CheckBox tem_nclass1;
	@ViewInject(R.id.tem_nclass2)
	private CheckBox tem_nclass2;
	@ViewInject(R.id.tem_nclass3)
	private CheckBox tem_nclass3;
	/**
	 * One of the three page marker images; initSmsImg hides all three and shows only the current
	 * page's image.
	 */
	@ViewInject(R.id.sms_a_img)
	private ImageView sms_a_img;
	@ViewInject(R.id.sms_x_img)
	private ImageView sms_x_img;
	@ViewInject(R.id.sms_u_img)
	private ImageView sms_u_img;
	@ViewInject(R.id.sign_btn)
	private TextView sign_btn;
	/**
	 * The two waybill mode radios follow preference key "1" and are set by onClick and showGr.
	 */
	@ViewInject(R.id.radioButton_putongmiandan)
	private RadioButton radioButton_putongmiandan;
	@ViewInject(R.id.radioButton_yingsimiandan)
	private RadioButton radioButton_yingsimiandan;
	/**
	 * showGr shows either the barcode input row or the phone input row, never both.
	 */
	@ViewInject(R.id.shuru_tiaoma)
	private LinearLayout shuru_tiaoma;
	@ViewInject(R.id.shuru_phone)
	private LinearLayout shuru_phone;
	@ViewInject(R.id.sendContentTxtLayout)
	private LinearLayout sendContentTxtLayout;
	@ViewInject(R.id.sendContentAudioLayout)
	private LinearLayout sendContentAudioLayout;
	/**
	 * Created once in getUserInfo during onCreate, before any click can reach the tem_type
	 * handlers that call getUserInfo2 on it.
	 */
	private UserInfoUtils userInfoUtils;
	/**
	 * Snapshot of the logged-in user taken in onCreate; the tem_type handlers update its flags
	 * after the server replies, and later toggles read those flags to choose the new value.
	 */
	private UserBean user;
	@ViewInject(R.id.send_sms)
	private Button send_sms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			init();
			getUserInfo();
			// If no user is stored, the next line throws and the catch below swallows it, so the
			// checkboxes keep their layout defaults and GetHaoMaKu is not reached.
			user = BaseApplication.getUser_2();
			if (user.getYuYinZhuanDuanXin().equals("1")) {
				tem_type2.setChecked(true);
			} else {
				tem_type2.setChecked(false);
			}
			if (user.getGuanggao().equals("1")) {
				tem_type1.setChecked(true);
			} else {
				tem_type1.setChecked(false);
			}
			if (SPUtils.getString("tiaoma_s").equals("1")) {
				tiaoma_nosend.setChecked(true);
			} else {
				tiaoma_nosend.setChecked(false);
				// Writes an explicit "0" so the preference always holds "1" or "0" after the first
				// visit.
				SPUtils.setString("tiaoma_s", "0");
			}
			// Creates a MainActivity3 object by reflection instead of through the framework and
			// calls GetHaoMaKu on it; any failure falls into the catch below.
			MainActivity3.class.newInstance().GetHaoMaKu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the UserInfoUtils helper only on the first call and reuses it. Success is ignored and
	 * failure shows the message as a toast.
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 初始化界面
	 * 
	 * @param np
	 *            1=自定义短相 ,2=模板短信 ,3=普通模板短信
	 */
	@SuppressWarnings("deprecation")
	public void initSmsImg(int np) {
		// The page's data is saved while nPage still holds the old page, so this must come before
		// the assignment below. Clearing phoneListData makes showCurrentData reload from the
		// database.
		if (np != nPage) {
			// 切换界面,保存上一次的记录,清空记录
			saveCurrentData(nPage);
			phoneListData = null;
		}
		// Out-of-range values fall back to page 1: np = 0 or np = 4 both give nPage = 1. The check
		// above compares the raw np, so np = 4 on page 1 still saves and clears.
		nPage = (np <= 0 || np > 3) ? 1 : np;
		// showGr reads nPage, so it runs only after the new page is set.
		showGr();
		try {
			// Everything is reset to a common state first; the switch then turns on only what the
			// chosen page needs.
			sms_a_img.setVisibility(View.INVISIBLE);
			sms_u_img.setVisibility(View.INVISIBLE);
			sms_x_img.setVisibility(View.INVISIBLE);
			number_layout.setVisibility(View.GONE);
			sendContentAudioLayout.setVisibility(View.GONE);
			sendContentTxtLayout.setVisibility(View.VISIBLE);
			sendContentAudioTemp.setVisibility(View.VISIBLE);
			// Content can be typed only on page 1; pages 2 and 3 get their content from a template
			// chosen in onActivityResult.
			sendContentTxt.setEnabled(nPage == 1);
			sendContentAudio.setEnabled(nPage == 1);
			// page=1,是自定义短信(隐藏语音模板选择),page=2,是模板短信,page=3,是普通模板短信(显示编号)
			switch (nPage) {
			case 1:
				setMyTite("自定义短信");
				this.sms_a_img.setVisibility(View.VISIBLE);
				sendContentTxt.setHint("请输入短信内容");
				sendContentAudio.setHint("请输入语音短信内容");
				sendContentAudioTemp.setVisibility(View.GONE);
				break;
			case 2:
				setMyTite("模板短信");
				sendContentTxt.setHint("");
				sendContentAudio.setHint("");
				this.sms_u_img.setVisibility(View.VISIBLE);
				break;
			case 3:
				setMyTite("普通模板短信");
				sendContentTxt.setHint("");
				sendContentAudio.setHint("");
				this.sms_x_img.setVisibility(View.VISIBLE);
				number_layout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Loads the rows and content stored for the new page with mode 0, after the layout for
		// that page is in place.
		initType();
		showCurrentData(nPage, 0);
	}

	/**
	 * isOne skips the page reload on the first resume, because onResume already ran initSmsImg
	 * through the isOne2 block, and allows it on every later resume. onActivityResult sets it back
	 * to false so returning from a picker skips one reload.
	 */
	private boolean isOne;
	/**
	 * Makes the draft restore in onResume run only once per activity instance.
	 */
	private boolean isOne2;

	@Override
	protected void onResume() {
		super.onResume();
		// First resume only: an opened draft (ssb) becomes the working cache bean and, for leibie
		// "1" or "2", its phone list replaces this page's local rows.
		if (!isOne2) {
			isOne2 = true;
			try {
				if (ssb != null) {
					// Clears any old schedule, so a reopened draft is sent immediately unless a
					// new time is picked.
					ssb.setSendDate("");// 重置发送时间
					sendSmsCacheBean = ssb.toSendSmsCacheBean();// 先赋值
					L.e("=======>>>sendSmsCacheBean=>>" + sendSmsCacheBean);
					leibie = this.getIntent().getStringExtra("leibie");
					if ("1".equals(leibie) || "2".equals(leibie)) {
						List<PhoneBean> pbs = JSON.parseArray(ssb.getPhoneNumJsonStr(),
								PhoneBean.class);
						// 恢复设置短信内容
						sendSmsCacheBean.setPhoneNumJsonStr(JSON.toJSONString(pbs));
						sendSmsCacheBean.setCkDate(ssb.getCkDate());
						// 加载界面
						phoneListData = pbs;
						// Deletes this user's rows for the page before saving the draft's rows, so
						// the page holds only the draft's numbers.
						db.delete(PhoneBean.class, WhereBuilder.b("userId", "=", userId).and("nPage", "=", nPage));
						try {
							db.save(pbs);
							// Posts the draft's GroupId to the DeleteMessageBaseTemp endpoint;
							// both callbacks are empty, so the result is never checked.
							JSONObject params = new JSONObject();
							params.put("GroupId", sendSmsCacheBean.getGroupid());
							HttpUs.newInstance(Deploy.getDeleteMessageBaseTemp(), params, new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
								}

								@Override
								public void onFailure(ResInfoBean info) {
								}
							}, null, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// 更换草稿箱ID
					sendSmsCacheBean.setId(userId + "" + nPage);
					// Each content box is stored as checked exactly when the draft has that
					// content; boxes 1 and 3 both follow the text content. A later saveOrUpdate
					// then writes the cache bean.
					SPUtils.setBoolean("tem_nclass1" + userId + nPage,
							!StringUtil.isNullOrEmpty(sendSmsCacheBean.getSendContentTxt()));
					SPUtils.setBoolean("tem_nclass2" + userId + nPage,
							!StringUtil.isNullOrEmpty(sendSmsCacheBean.getSendContentAudio()));
					SPUtils.setBoolean("tem_nclass3" + userId + nPage,
							!StringUtil.isNullOrEmpty(sendSmsCacheBean.getSendContentTxt()));
					sendSmsCacheBean.setUserId(userId);
					db.saveOrUpdate(sendSmsCacheBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Rebuilds the page so the restored rows and content are shown.
			initSmsImg(nPage);
		}
		// Trace: first resume runs the block above, then sets isOne to true. Each later resume
		// reloads the page. A resume right after onActivityResult skips one reload because isOne
		// was reset there.
		if (isOne) {
			initSmsImg(nPage);
		} else {
			isOne = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the open page on every pause, so its rows and content survive page switches and
		// trips to other screens.
		n_onPause();
		// 保存当前正在编辑的记录
		saveCurrentData(nPage);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the renumbering dialog so it is not left attached to a destroyed window.
		if (xiugai_bianhao_dialog != null) {
			xiugai_bianhao_dialog.dismiss();
		}
		n_onDestroy();
		System.gc();
	}

	/**
	 * 初始化控件ID
	 */
	private void init() {
		// With no user or an empty user id, the login screen opens and this activity finishes;
		// finish() does not return, so the rest of init still runs.
		if (BaseApplication.getUser_2() == null || StringUtil.isNullOrEmpty(BaseApplication.getUser_2().getUserId())) {
			this.toActivity(LoginActivity.class);
			this.finish();
		}
		userId = BaseApplication.getUserId_2();
		initFinById();
		try {
			db = BaseApplication.getDb();
			String titleName = this.getIntent().getStringExtra("titleName");
			setMyTite(titleName);
			// Without an nPage extra the screen opens on page 2, the template page.
			nPage = this.getIntent().getIntExtra("nPage", 2);
			ssb = (SendSmsBean) this.getIntent().getSerializableExtra("sendSmsBean");
			leibie = this.getIntent().getStringExtra("leibie");
			// leibie "1" clears the cache bean's group id and sets
			// ReturnReceiptRecordBaseActivity's static isUpdata flag.
			if ("1".equals(leibie)) {
				sendSmsCacheBean.setGroupid("");
				ReturnReceiptRecordBaseActivity.isUpdata = true;
			}
			// For leibie "2" the save button says whether a new draft will be saved or a passed
			// one changed; only the second case sets ReturnReceiptRecordTempActivity.isUpdata.
			if ("2".equals(leibie)) {
				if (ssb == null) {
					save_sms.setText("保存草稿");
				} else {
					save_sms.setText("修改草稿");
					ReturnReceiptRecordTempActivity.isUpdata = true;
				}
			}
			findViewById(R.id.title_textBtn).setVisibility(View.VISIBLE);
			initTextChanged();
			initDialog();
			initTime();
			// Toggling memory_time saves the content again and recounts the message length.
			memory_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					saveContent();
					SelectMsgLength();
				}
			});
			// The two content fields and the send-time field share one watcher, so editing any of
			// them triggers the same handling.
			sendContentTxt.addTextChangedListener(editeText_watcher);
			sendContentAudio.addTextChangedListener(editeText_watcher);
			send_time.addTextChangedListener(editeText_watcher);
			alphabet_spinner.setOnItemSelectedListener(spinner_selected_Listener);
			sort_spinner.setOnItemSelectedListener(spinner_selected_Listener);
			num_1.addTextChangedListener(num1_watcher);
			// Limits num_1 to the characters allowed by sms_num_1_edit_type.
			num_1.setKeyListener(sms_num_1_edit_type);
			num_2.addTextChangedListener(num2_watcher);
			SpinnerUtils.setSpingarr_alphabet_spinner(_this, alphabet_spinner);
			SpinnerUtils.setSpingarr_sort_spinner_2(_this, sort_spinner);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Event(value = { R.id.phone_format, R.id.sms_u, R.id.sms_x, R.id.voice_2, R.id.sms_a, R.id.sign_btn,
			R.id.saomiaotiaoma, R.id.saomiaohaoma, R.id.addtiaoma, R.id.radioButton_yingsimiandan,
			R.id.radioButton_putongmiandan, R.id.update_num, R.id.tem_nclass3, R.id.tem_nclass1, R.id.tem_nclass2,
			R.id.phone_delete_all, R.id.phone_update_all, R.id.phone_tongbu_all, R.id.voice_3, R.id.send_time,
			R.id.tem_type1, R.id.tem_type2, R.id.tiaoma_nosend, R.id.send_sms, R.id.save_sms, R.id.sendContentTxtTemp,
			R.id.sendContentAudioTemp, R.id.sendContentTxtTime, R.id.send_sms_and_ruku, R.id.jin_ruku,
			R.id.title_textBtn, })
	private void onClick(View v) {
		// Only the tem_nclass2 and tem_nclass3 cases use this; they cast the clicked view to reach
		// it as a CheckBox.
		Button btn = null;
		switch (v.getId()) {
		case R.id.phone_format:
			if (phone_edit != null) {
				phone_edit.setText("");
			}
			break;
		case R.id.send_sms:
			// sendSms types: 1 sends only, 2 sends and stores with a remark, 3 only stores (see
			// send_sms_and_ruku and jin_ruku below).
			sendSms(v, 1);
			break;
		case R.id.sign_btn:
			try {
				Intent intent = new Intent(this, SignActivity.class);
				// The nPage extra is fixed at 1 for every page. YingSi is 1 when this page has any
				// row marked YingSi = 2, otherwise 0.
				intent.putExtra("nPage", 1);
				if (db.selector(PhoneBean.class).where("nPage", "=", nPage).and("YingSi", "=", 2).and("userId", "=", userId)
						.count() > 0) {
					intent.putExtra("YingSi", 1);
				} else {
					intent.putExtra("YingSi", 0);
				}
				startActivityForResult(intent, SCAN_REQUEST_SIGN);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.sms_a:
			// A page is rebuilt only when it differs from the current one; showGr runs either way
			// to refresh the input rows.
			if (this.nPage != 1) {
				initSmsImg(1);
			}
			showGr();
			break;
		case R.id.sms_x:
			if (this.nPage != 3) {
				initSmsImg(3);
			}
			showGr();
			break;
		case R.id.sms_u:
			if (this.nPage != 2) {
				initSmsImg(2);
			}
			showGr();
			break;
		case R.id.phone_update_all:
			// Reloads with mode 1, the same call updteNum makes after renumbering.
			showCurrentData(nPage, 1);
			break;
		case R.id.phone_tongbu_all:
			phone_tongbu_all_bean(); // 同步号码到服务器
			break;
		case R.id.phone_delete_all:
			phone_delete_all_bean();
			break;
		case R.id.update_num:
			// updteNum builds a new dialog on each call, so it must run before show().
			updteNum();
			xiugai_bianhao_dialog.show();
			break;
		case R.id.sendContentTxtTemp:
			Intent intent = new Intent(this, TemplateManagementActivity.class);
			try {
				// Template category: Nclass 3 when the page has any privacy row (YingSi = 2);
				// otherwise Nclass 1 on page 2 and 2 on pages 1 and 3. Example: page 3 with no
				// privacy rows gives Tclass 1, Nclass 2.
				if (db.selector(PhoneBean.class).where("nPage", "=", nPage).and("YingSi", "=", 2).and("userId", "=", userId)
						.count() > 0) {
					intent.putExtra("selectNclass", 3);
					intent.putExtra("selectTclass", 1);
				} else {
					intent.putExtra("selectTclass", 1);
					intent.putExtra("selectNclass", nPage == 2 ? 1 : 2);
				}
				startActivityForResult(intent, selectedTxtTemp);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		case R.id.sendContentAudioTemp:
			intent = new Intent(this, TemplateManagementActivity.class);
			// Voice templates use Tclass 2 and Nclass -1, with no page or privacy check.
			intent.putExtra("selectTclass", 2);
			intent.putExtra("selectNclass", -1);
			startActivityForResult(intent, selectedAudioTemp);
			break;
		case R.id.sendContentTxtTime:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(this);
			}
			// Picker mode 5 writes to sendContentTxtTime; the send_time case uses mode 1.
			dialogDataUtils.showDateTime(5, sendContentTxtTime, send_time_str);// 获取自定义发送时间,并显示控件
			break;
		case R.id.saomiaohaoma: //扫描号码生成短信
			System.gc();
			// n_onDestroy runs before ScanActivity opens, and the scanner gets the current page.
			// The barcode scan case below does the same.
			n_onDestroy();
			Intent smsScnTent = new Intent(_this, ScanActivity.class);
			smsScnTent.putExtra("nPage", nPage);
			startActivity(smsScnTent);
			break;
		case R.id.addtiaoma: //手动添加条码生成短信
			String NewTiaoMa = tiaoma_edit.getText().toString();
			// Inputs shorter than 5 characters are rejected: "1234" fails and "12345" goes on to
			// addtiaoma.
			if (tiaoma_edit.getText().length() < 5) {
				Utils.show(_this, "单号不能为空或者错误~");
				break;
			}
			addtiaoma(NewTiaoMa, null);
			break;
		case R.id.voice_2:
			goyuyin();
			break;
		case R.id.voice_3:
			goyuyin();
			break;
		case R.id.saomiaotiaoma: //条码扫描生成短信
			System.gc();
			n_onDestroy();
			Intent intent2 = new Intent(_this, ScanActivity.class);
			intent2.putExtra("nPage", nPage);
			startActivity(intent2);
			break;
		case R.id.radioButton_putongmiandan:
			// Preference key "1" holds the waybill mode: "1" ordinary here, "2" privacy in the
			// next case. showGr and addtiaoma read it.
			SPUtils.setString("1", "1");
			phone_edit.setFocusable(true);
			phone_edit.setFocusableInTouchMode(true);
			phone_edit.requestFocus();
			showGr();
			break;
		case R.id.radioButton_yingsimiandan:
			SPUtils.setString("1", "2");
			tiaoma_edit.setFocusable(true);
			tiaoma_edit.setFocusableInTouchMode(true);
			tiaoma_edit.requestFocus();
			tiaoma_edit.requestFocusFromTouch();
			showGr();
			break;
		case R.id.send_time:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(this);
			}
			dialogDataUtils.showDateTime(1, send_time, send_time_str);// 获取自定义发送时间,并显示控件
			break;
		case R.id.send_sms_and_ruku:
			sendSms(v, 2);
			break;
		case R.id.jin_ruku:
			sendSms(v, 3);
			break;
		case R.id.save_sms:
			saveSms(v);
			break;
		case R.id.title_textBtn:
			System.gc();
			n_onDestroy();
			Intent Ruku = new Intent(_this, ReturnReceiptRecordActivity.class);
			startActivity(Ruku);
			break;
		// In the end the text section is visible when box 1 or box 3 is checked, and box 1's state
		// is saved for this user and page.
		case R.id.tem_nclass1:
			if (tem_nclass1.isChecked()) {
				tem_nclass1.setChecked(true);
			} else {
				if (tem_nclass2.isChecked() && !tem_nclass1.isChecked()) {
					tem_nclass1.setChecked(false);
				}
			}
			if (tem_nclass1.isChecked()) {
				sendContentTxtLayout.setVisibility(tem_nclass1.isChecked() ? View.VISIBLE : View.GONE);
			} else {
				sendContentTxtLayout.setVisibility(tem_nclass3.isChecked() ? View.VISIBLE : View.GONE);
			}
			SPUtils.setBoolean("tem_nclass1" + userId + nPage, tem_nclass1.isChecked());
			break;
		case R.id.tem_nclass2:
			btn = (Button) v;
			if (tem_nclass2.isChecked()) {
				((CheckBox) btn).setChecked(true);
			} else {
				((CheckBox) btn).setChecked(false);
			}
			// Shows the voice section only when box 2 is checked and saves that state for this
			// user and page.
			sendContentAudioLayout.setVisibility(tem_nclass2.isChecked() ? View.VISIBLE : View.GONE);
			SPUtils.setBoolean("tem_nclass2" + userId + nPage, tem_nclass2.isChecked());
			break;
		case R.id.tem_nclass3:
			btn = (Button) v;
			if (tem_nclass3.isChecked()) {
				((CheckBox) btn).setChecked(true);
			} else {
				((CheckBox) btn).setChecked(false);
			}
			// Same visibility rule as the box 1 case: the text section shows when box 1 or box 3
			// is checked.
			if (tem_nclass1.isChecked()) {
				sendContentTxtLayout.setVisibility(tem_nclass1.isChecked() ? View.VISIBLE : View.GONE);
			} else {
				sendContentTxtLayout.setVisibility(tem_nclass3.isChecked() ? View.VISIBLE : View.GONE);
			}
			SPUtils.setBoolean("tem_nclass3" + userId + nPage, tem_nclass3.isChecked());
			break;
		case R.id.tem_type1:
			// Default text for the free-message prompt; when turning the option on, a GourpNum 88
			// dictionary entry replaces it if found. A missing entry throws inside the try and
			// keeps this text.
			String beizhu = "如果您需要短信免费，您是否同意：\n" + "1.签名固定为【快递鱼】；\n" + "2.短信内容结尾会加广告；\n" + "3.内容长度不能超过40个字；";
			// The click has already toggled the box; both branches reverse it, so the box changes
			// only after the server confirms.
			if (tem_type1.isChecked()) {
				((CheckBox) v).setChecked(false);
				try {
					ShuJuZiDianBean listData = db.selector(ShuJuZiDianBean.class).where("GourpNum", "=", 88).findFirst();
					beizhu = listData.getClassName();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((CheckBox) v).setChecked(true);
				beizhu = "确定取消免费短信？";
			}
			DialogOkNoUtils.createDialog(_act).showDialog("确定", beizhu, new DialogOkNoImp() {
				@Override
				public void cOk(String beizhu) {
					DialogOkNoUtils.dialogutil.dismiss();
					JSONObject data = new JSONObject();
					// The new value comes from user.getGuanggao(), not from the checkbox: "1"
					// requests 0, anything else requests 1.
					if (user.getGuanggao().equals("1")) {
						data.put("Guanggao", 0);
					} else {
						data.put("Guanggao", 1);
					}
					HttpUs.newInstance(Deploy.UpdateTbUserGuanggao(), data, new HttpUs.MyCallBackImp() {
						@Override
						public void onSuccess(ResInfoBean info) {
							// The server returns the saved value in Count; the box and
							// user.Guanggao are set from it, then getUserInfo2 reloads the
							// profile.
							if (info.getResultNum() == 1) {
								// 设置界面
								if (String.valueOf(info.getCount()).equals("1")) {
									((CheckBox) v).setChecked(true);
								} else {
									((CheckBox) v).setChecked(false);
								}
								if(user!=null) {
									user.setGuanggao(String.valueOf(info.getCount()));
								}
								userInfoUtils.getUserInfo2();
							}
							Utils.show(_this, info.getMessage());
						}
						@Override
						public void onFailure(ResInfoBean info) {
							Utils.show(_this, info.getMessage());
						}
					});
				}
				@Override
				public void cNo() {
				}
			}, false);
			break;
		case R.id.tem_type2:
			// Without a login this opens the login screen and leaves the box as the user toggled
			// it.
			if (!BaseApplication.isLogin) {
				toActivity(LoginActivity.class);
				return;
			}
			JSONObject data = new JSONObject();
			// Unlike tem_type1, the toggle is not reversed first and there is no confirmation. The
			// request flips user.YuYinZhuanDuanXin, and on success the box is set from the
			// returned Count.
			if (user.getYuYinZhuanDuanXin().equals("1")) {
				data.put("YuYinZhuanDuanXin", 0);
			} else {
				data.put("YuYinZhuanDuanXin", 1);
			}
			HttpUs.newInstance(Deploy.UpdateYuYinZhuanDuanXin(), data, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					if (info.getResultNum() == 1) {
						// 设置界面
						if (String.valueOf(info.getCount()).equals("1")) {
							((CheckBox) v).setChecked(true);
						} else {
							((CheckBox) v).setChecked(false);
						}
						if(user!=null) {
							user.setYuYinZhuanDuanXin(String.valueOf(info.getCount()));
						}
						userInfoUtils.getUserInfo2();
					}
				}
				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(_this, info.getMessage());
				}
			});
			break;
		case R.id.tiaoma_nosend:
			// Stores the box state in "tiaoma_s", which onCreate reads on the next launch.
			if (tiaoma_nosend.isChecked()) {
				((CheckBox) v).setChecked(true);
				SPUtils.setString("tiaoma_s", "1");
			} else {
				((CheckBox) v).setChecked(false);
				SPUtils.setString("tiaoma_s", "0");
			}
			break;
		}
	}

	/**
	 * 修改编号对话框
	 */
	public void updteNum() {
		// Each call closes the old dialog and inflates new views, binding the s_num_ and t_num_
		// fields again.
		if (xiugai_bianhao_dialog != null) {
			xiugai_bianhao_dialog.dismiss();
		}
		View view = View.inflate(_this, R.layout.xiugai_bianhao, null);
		num_save = (TextView) view.findViewById(R.id.num_save);
		dialog_close = (TextView) view.findViewById(R.id.dialog_close);
		s_num_1 = (EditText) view.findViewById(R.id.num_1);
		s_num_2 = (EditText) view.findViewById(R.id.num_2);
		t_num_1 = (EditText) view.findViewById(R.id.t_num_1);
		t_num_2 = (EditText) view.findViewById(R.id.t_num_2);
		s_sort_spinner = (Spinner) view.findViewById(R.id.sort_spinner);
		// The dialog's number fields get the same watchers and key listener as the main screen's
		// num_1 and num_2.
		s_num_1.addTextChangedListener(num1_watcher);
		s_num_1.setKeyListener(sms_num_1_edit_type);
		s_num_2.addTextChangedListener(num2_watcher);
		SpinnerUtils.setSpingarr_sort_spinner_2(_this, s_sort_spinner);
		dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xiugai_bianhao_dialog.hide();
			}
		});
		num_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String t_num_1v = t_num_1.getText().toString();
				String t_num_2v = t_num_2.getText().toString();
				String s_num_2v = s_num_2.getText().toString();
				String s_num_1v = s_num_1.getText().toString();
				if (t_num_1v.equals("")) {
					Utils.show(_this, "请设置开始序号！");
					return;
				}
				if (t_num_2v.equals("")) {
					Utils.show(_this, "请设置结尾序号！");
					return;
				}
				// Sort ids: "1" counts up, "2" counts down, any other keeps the second number
				// fixed. Only the counting modes need it.
				String id = ((SpinnerBean) s_sort_spinner.getSelectedItem()).getId();
				if (("2".equals(id) || "1".equals(id)) && s_num_2v.equals("")) {
					Utils.show(_this, "请设置第二个数字取件码！");
					return;
				}
				// 如果有数据
				try {
					// With no rows on this page there is nothing to renumber, so the dialog closes
					// with a hint.
					if (db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).count() == 0) {
						Utils.show(_this, "请先录入号码，再进行设置！");
						xiugai_bianhao_dialog.hide();
						return;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					// Both row numbers, and the second number when given, must parse as integers. A
					// non-numeric value throws, the exception is caught below, and no row changes.
					int startnum = Integer.parseInt(t_num_1v.toString());// 开始行号
					// Both row numbers, and the second number when given, must parse as integers;
					// a non-numeric value throws, the catch below takes it, and no row changes.
					int endnum = Integer.parseInt(t_num_2v.toString());// 结尾行号
					// From here on this local int hides the EditText field of the same name, whose
					// text was already read into s_num_2v.
					int s_num_2 = s_num_2v.equals("") ? 0 : Integer.parseInt(s_num_2v.toString());// 第二个数字取件码
					int newNum = s_num_2;
					if (startnum > endnum) {
						Utils.show(_this, "开始序号不能大于结束序号！");
						return;
					} else {
						PhoneBean phoneBean_new = null;
						// 处理大于原数据的
						PhoneBean phoneBean_max = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId)
								.orderBy("id", true).findFirst();
						if (phoneBean_max != null) {
							int maxxuhao = phoneBean_max.getXuHao();
							if (endnum > maxxuhao) {
								Utils.show(_this, "结束序号超出现有最大的序号！");
								return;
							}
						}
						// For each xuHao in the range, the newest row with that number gets the
						// prefix plus the counter, and the counter steps before use. Prefix "A",
						// second 5, rows 1..3: up gives A6, A7, A8; down gives A4, A3, A2; fixed
						// gives A5 each time. Missing numbers are skipped without stepping.
						for (int i = startnum; i <= endnum; i++) {
							phoneBean_new = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).and("xuHao", "=", i)
									.orderBy("id", true).findFirst();
							if (phoneBean_new != null) {
								// 处理数据
								if ("2".equals(id)) {// 向下
									newNum = newNum - 1;
								} else if ("1".equals(id)) {// 向上
									newNum = newNum + 1;
								}
								phoneBean_new.setTxnum(s_num_1v + (s_num_2v.equals("") ? "" : String.valueOf(newNum)));
								db.update(phoneBean_new);
							}
						}
						xiugai_bianhao_dialog.hide();
						showCurrentData(nPage, 1);// 刷新当前查询
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Only builds the dialog; the update_num click shows it after this returns.
		AlertDialog.Builder xiugai_bianhao_b = new AlertDialog.Builder(_this, AlertDialog.THEME_HOLO_LIGHT);// 生成Dialog对象.构造函数里面的参数为创建的类的上下文
		xiugai_bianhao_b.setView(view);
		xiugai_bianhao_dialog = xiugai_bianhao_b.create();// 创建该Dialog
		xiugai_bianhao_dialog.setCanceledOnTouchOutside(true);
		xiugai_bianhao_dialog.setCancelable(true);
		xiugai_bianhao_b.setCancelable(true);
	}

	/**
	 * 控制控件显示
	 */
	private void showGr() {
		try {
			// Page 1 always uses ordinary mode and writes "1" to the preference, so the check
			// below takes the ordinary branch.
			if (nPage == 1) { // 自定义短信,选中普通面单并显示号码输入
				radioButton_yingsimiandan.setChecked(false);
				radioButton_putongmiandan.setChecked(true);
				SPUtils.setString("1", "1");
				shuru_tiaoma.setVisibility(View.GONE);
				shuru_phone.setVisibility(View.VISIBLE);
			} else {
				// Other pages keep the stored mode and just enable both radios.
				radioButton_yingsimiandan.setEnabled(true);
				radioButton_putongmiandan.setEnabled(true);
			}
			// Privacy mode always uses the barcode row with the privacy waybill hint.
			if (SPUtils.getString("1").equals("2")) {
				shuru_tiaoma.setVisibility(View.VISIBLE);
				shuru_phone.setVisibility(View.GONE);
				radioButton_yingsimiandan.setChecked(true);
				radioButton_putongmiandan.setChecked(false);
				tiaoma_edit.setFocusable(true);
				tiaoma_edit.setHint("请输入菜鸟隐私单号");
			} else {
				radioButton_yingsimiandan.setChecked(false);
				radioButton_putongmiandan.setChecked(true);
				// In ordinary mode the user's TiaoMa setting picks the input: "2" shows barcode
				// entry, anything else phone entry.
				if (BaseApplication.getUser_2().getTiaoMa().equals("2")) {
					shuru_tiaoma.setVisibility(View.VISIBLE);
					shuru_phone.setVisibility(View.GONE);
					tiaoma_edit.setFocusable(true);
					tiaoma_edit.setHint("请输入快递单号");
				} else {
					shuru_tiaoma.setVisibility(View.GONE);
					shuru_phone.setVisibility(View.VISIBLE);
					phone_edit.setFocusable(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addtiaoma(String NewTiaoMa, final Bitmap bmImage) {
		try {
			// Privacy mode queries the waybill extend-info endpoint with the barcode and an empty
			// stationCode, showing a progress message while it runs.
			if (SPUtils.getString("1").equals("2")) {
				JSONObject params = new JSONObject();
				params.put("waybillNo", NewTiaoMa);
				params.put("stationCode", "");
				HttpUs.newInstance(Deploy.CaiNiao_TMS_WAYBILL_EXTEND_INFO_QUERY(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						try {
							JSONArray arr = JSON.parseArray(info.getDt());
							// A single result row supplies cpCode, cpName and Video. Any other
							// count adds the barcode with blank company fields and calls showview.
							// Privacy rows use type 2 and the response's group id.
							if (arr.size() == 1) {
								JSONObject json = arr.getJSONObject(0);
								adddPhoneBean(info.getGroupID(), NewTiaoMa, 2, json.getString("cpCode"), json.getString("cpName"),json.getString("Video" ));
								tiaoma_edit.setText("");
							} else {
								adddPhoneBean(info.getGroupID(), NewTiaoMa, 2, "", "", "");
								tiaoma_edit.setText("");
								showview();
							}
						} catch (Exception e) {
						}
					}
					@Override
					public void onFailure(ResInfoBean info) {
						// A failed privacy lookup adds nothing; it only shows the message and
						// plays the error sound.
						Utils.show(_this, info.getMessage());
						MusicUtils.newInstance(_act).startnum(_act, "cuowu.mp3");
					}
				}, this, "添加中.");
			} else {
				JSONObject params = new JSONObject();
				params.put("mailNo", NewTiaoMa);
				// Ordinary mode queries the company for the mail number and adds the barcode as
				// type 1 with an empty group id.
				HttpUs.newInstance(Deploy.CaiDanHaoGongSi(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						try {
							JSONArray arr = JSON.parseArray(info.getDt());
							if (arr.size() == 1) {
								JSONObject json = arr.getJSONObject(0);
								adddPhoneBean("", NewTiaoMa, 1, json.getString("cpCode"), json.getString("cpName"),json.getString("Video"));
								tiaoma_edit.setText("");
							} else {
								adddPhoneBean("", NewTiaoMa, 1, "", "", "");
								tiaoma_edit.setText("");
								showview();
							}
						} catch (Exception e) {
						}
					}
					@Override
					public void onFailure(ResInfoBean info) {
						// Unlike privacy mode, a failed lookup still adds the barcode with blank
						// company fields.
						adddPhoneBean("", NewTiaoMa, 1, "", "", "");
						tiaoma_edit.setText("");
					}
				});
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * 保存短信草稿
	 * 
	 * @param v
	 */
	private void saveSms(final View v) {
		boolean isConnected = NetUtils.isConnected(_this);
		// Offline use is blocked only when "haomafuwuqibaocun" is "1"; otherwise the draft goes
		// ahead without a network.
		if (!isConnected && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
			Utils.show(_this, "当前无网络，暂不能保存草稿至服务器！");
			return;
		}
		if (v != null) {
			// The button is off only while the draft is being built; the finally block turns it
			// back on once the dialog is up or an early return happens, without waiting for the
			// user's answer.
			v.setEnabled(false);
		}
		try {
			final SendSmsBean send = this.getSenSmsBean();
			List<PhoneBean> pbs = JSON.parseArray(send.getPhoneNumJsonStr(), PhoneBean.class);
			if (ListUtils.isEmpty(pbs)) {
				Utils.show(_this, "记录不能为空");
				return;
			}
			boolean checked = phone_checkBox.isChecked();
			// Keeps only the first row for each phone number, ignoring case: for row i the inner
			// loop finds the earliest equal row j, and the row stays only if j == i. Phones [A, B,
			// A] give [A, B].
			if (checked) {
				List<PhoneBean> temps = new ArrayList<PhoneBean>();
				for (int i = 0; i < pbs.size(); i++) {
					for (int j = 0; j <= i; j++) {
						if (StringUtil.equalsIgnoreCase(pbs.get(i).getPhone(), pbs.get(j).getPhone())) {
							if (j == i) {
								temps.add(pbs.get(i));
							}
							break;
						}
					}
				}
				send.setPhoneNumJsonStr(JSON.toJSONString(temps));
			}
			// 删除冗余的模板字符串
			if (!(tem_nclass1.isChecked() || tem_nclass3.isChecked())) {
				send.setTID(0);
				send.setSendContentTxt("");
				send.setSendContentTxtTitle("");
			}
			if (!tem_nclass2.isChecked()) {
				send.setAID(0);
				send.setSendContentAudio("");
				send.setSendContentAudioTitle("");
			}
			if (!tem_nclass3.isChecked() && !tem_nclass2.isChecked()) {
				send.setAID(0);
				send.setSendContentAudio("");
				send.setSendContentAudioTitle("");
			}
			// Reuses the opened draft's id only on the same page, so saving changes that draft;
			// other pages get their own record.
			if (ssb != null && nPage == ssb.getnPage()) {
				send.setId(ssb.getId());
			}
			// Stamps the current time as the draft's send date.
			send.setSendDate(new Date());
			L.e("=======>>>save=>>" + send);
			String msg = "是否保存为草稿?";
			DialogOkNoUtils.createDialog(_act).showDialog("确定", msg, new DialogOkNoImp() {
				@Override
				public void cOk(String BeiZhu) {
					DialogOkNoUtils.dialogutil.dismiss();
					if (v != null) {
						v.setClickable(true);
					}
					// The draft is sent to AdsendMessageBaseTemp only after the user confirms.
					AdsendMessageBaseTemp(send);
				}
				@Override
				public void cNo() {
				}
			}, false);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (v != null) {
				v.setEnabled(true);
			}
		}
	}

	private void sendSms(final View v, final int sendLeixing) {
		boolean isConnected = NetUtils.isConnected(_this);
		// Same offline rule as saveSms.
		if (!isConnected && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
			Utils.show(_this, "您的网络异常，暂时不能发送！");
			return;
		}
		if (v != null) {
			v.setEnabled(false);
		}
		// Showfrom goes to showDialog_beizhu as its last argument; types 2 and 3, whose confirm
		// handlers need a remark, pass true.
		boolean Showfrom = false;
		if (sendLeixing == 3) {
			Showfrom = true;
		}
		if (sendLeixing == 2) {
			Showfrom = true;
		}
		if (sendLeixing == 1) {
			Showfrom=false;
		}
		try {
			if (sendLeixing == 1 || sendLeixing == 2) {
				final SendSmsBean send = this.getSenSmsBean();
				// The count comes from this page's rows in the local table, not from the JSON list
				// in send.
				long countphonenum = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).count();
				if (countphonenum == 0) {
					Utils.show(_this, "请添加发送的号码");
					return;
				}
				String txt = send.getSendContentTxt();
				// With the text box checked, page 1 needs typed text, and pages 2 and 3 need a
				// template id above 0 plus non-empty template text.
				if (tem_nclass1.isChecked()) {
					switch (send.getnPage()) {
					case 1:// 自定义短信
						if (StringUtils.isEmpty(txt)) {
							Utils.show(_this, "请输入短信内容");
							return;
						}
						break;
					case 2:// 模板短信
						if (send.getTID() <= 0) {
							Utils.show(_this, "请选择短信模板");
							return;
						}
						if (StringUtils.isEmpty(txt)) {
							Utils.show(_this, "对不起，短信模板内容不能为空");
							return;
						}
						break;
					case 3:// 普通模板短信
						if (send.getTID() <= 0) {
							Utils.show(_this, "请选择短信模板");
							return;
						}
						if (StringUtils.isEmpty(txt)) {
							Utils.show(_this, "对不起，短信模板内容不能为空");
							return;
						}
						break;
					}
				}
				String audio = send.getSendContentAudio();
				// With the voice box checked, page 1 needs typed voice text, and pages 2 and 3
				// need a voice template id above 0 plus its content.
				if (tem_nclass2.isChecked()) {
					switch (send.getnPage()) {
					case 1:// 自定义短信
						if (StringUtils.isEmpty(audio)) {
							Utils.show(_this, "请输入语音短信内容");
							return;
						}
						break;
					case 2:// 模板短信
					case 3:// 普通模板短信
						if (send.getAID() <= 0) {
							Utils.show(_this, "请选择语音短信模板");
							return;
						}
						if (StringUtils.isEmpty(audio)) {
							Utils.show(_this, "对不起，语音短信模板内容不能为空");
							return;
						}
						break;
					}
				}
				// Text plus signature may not pass 300 characters: 290 characters of text with a
				// 12-character signature gives 302 and is rejected. The send bean's signature wins
				// over the user's. The check runs before unchecked content is cleared below.
				int length = txt.length();
				String qianming = BaseApplication.getUser_2().getQianming();
				if (!StringUtil.isNullOrEmpty(send.getQianming())) {
					qianming = send.getQianming();
				}
				int signature = StringUtil.isNullOrEmpty(qianming) ? 0: qianming.length();
				if ((length + signature) > 300) {
					Utils.show(_this, "短信内容超出最大长度");
					return;
				}
				// Voice content over 200 characters is rejected.
				if (audio.length() > 200) {
					Utils.show(_this, "语音短信内容超出最大长度");
					return;
				}
				// 未勾选文本短信时,不启用文本模板ID
				if (!(tem_nclass1.isChecked() || tem_nclass3.isChecked())) {
					send.setTID(0);
					send.setSendContentTxt("");
					send.setSendContentTxtTitle("");
				}
				if (!tem_nclass2.isChecked()) {
					send.setAID(0);
					send.setSendContentAudio("");
					send.setSendContentAudioTitle("");
				}
				if (ssb != null) {
					// A send that started from a draft keeps the draft's group id.
					send.setGroupid(ssb.getGroupid());
				}
				String msg = "共" + countphonenum + "条记录,确定[立刻]发送？";
				// 发送时间不为空是定时发送
				if (!"".equals(StringUtil.ToNull(send.getSendDate()))) {
					msg = "共" + countphonenum + "条记录,确定[定时]发送？";
				}
				if (sendLeixing == 2) {
					Showfrom=true;
					msg = "共" + countphonenum + "条记录,确定[立刻]发送短信与入库？";
					if (!"".equals(StringUtil.ToNull(send.getSendDate()))) {
						msg = "共" + countphonenum + "条记录,确定[定时]发送与入库？";
					}
				}
				String beizhuStr = "共" + countphonenum + "个快件";
				DialogOkNoUtils.createDialog(_act).showDialog_beizhu("确定", msg, beizhuStr, new DialogOkNoImp() {
					@Override
					public void cOk(String BeiZhu) {
						// Send-and-store needs a non-empty remark; on rejection the dialog stays
						// open so the user can type one.
						if (sendLeixing == 2 && BeiZhu.equals("")) {
							MusicUtils.newInstance(_act).startnum(_act, "shibai.mp3");
							Utils.show(_this, "入库备注不能为空！");
							return;
						} else {
							sendMessage(v, send, sendLeixing, BeiZhu);
							DialogOkNoUtils.dialogutil.dismiss();
						}
					}
					@Override
					public void cNo() {
					}
				}, Showfrom);
			}
			// Store only skips all content and length checks; it needs only at least one row on
			// this page.
			if (sendLeixing == 3) {
				final SendSmsBean send = this.getSenSmsBean();
				long countphonenum = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).count();
				if (countphonenum == 0) {
					Utils.show(_this, "请添加入库记录（号码或者条码）");
					return;
				}
				String beizhuStr = "共" + countphonenum + "个快件";
				if (!(tem_nclass1.isChecked() || tem_nclass3.isChecked())) {
					send.setTID(0);
					send.setSendContentTxt("");
					send.setSendContentTxtTitle("");
				}
				if (!tem_nclass2.isChecked()) {
					send.setAID(0);
					send.setSendContentAudio("");
					send.setSendContentAudioTitle("");
				}
				if (ssb != null) {
					send.setGroupid(ssb.getGroupid());
				}
				String msg = "共" + countphonenum + "条记录,确定仅入库？";
				DialogOkNoUtils.createDialog(_act).showDialog_beizhu("确定", msg, beizhuStr, new DialogOkNoImp() {
					@Override
					public void cOk(String BeiZhu) {
						if (BeiZhu.equals("")) {
							MusicUtils.newInstance(_act).startnum(_act, "shibai.mp3");
							Utils.show(_this, "入库备注不能为空！");
						} else {
							DialogOkNoUtils.dialogutil.dismiss();
							sendMessage(v, send, sendLeixing, BeiZhu);
						}
					}
					@Override
					public void cNo() {
					}
				}, Showfrom);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (v != null) {
				v.setEnabled(true);
			}
		}
	}


	/**
	 * 处理签名及模板选择的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stops the next onResume from rebuilding the page, which would overwrite the signature or
		// template just applied.
		isOne = false;
		switch (requestCode) {
		case SCAN_REQUEST_SIGN:
			try {
				// SignActivity leaves its choice in "selectQianMing"; it is copied to the key for
				// the current page (selectQianMing1 to 3), and an empty value shows the default
				// label.
				String qianMingString = SPUtils.getString("selectQianMing");
				if (nPage == 1) {
					SPUtils.setString("selectQianMing1", qianMingString);
				}
				if (nPage == 2) {
					SPUtils.setString("selectQianMing2", qianMingString);
				}
				if (nPage == 3) {
					SPUtils.setString("selectQianMing3", qianMingString);
				}
				sign_btn.setText(qianMingString);
				if (qianMingString.equals("")) {
					sign_btn.setText("【快递鱼】");
				}
			} catch (Exception e) {
				sign_btn.setText("【快递鱼】");
				e.printStackTrace();
			}
			break;
		case selectedTxtTemp:// 选择文本模板
			// Runs only on RESULT_OK with data. The template is copied into sendSmsCacheBean and
			// its title and content are shown. The time picker is visible only when the template's
			// CkDate is "1". saveContent then stores the result.
			if (data != null && resultCode == RESULT_OK) {
				TemplateManagementBean b = (TemplateManagementBean) data.getSerializableExtra("data");
				if (b != null) {
					L.e("=====>>>bean=" + b.toStringAll());
					b.toSendSmsCacheBean(sendSmsCacheBean);
					sendContentTxtTemp.setText(b.getTitle());
					sendContentTxt.setText(b.getContent());
					sendContentTxt.setTag(sendSmsCacheBean);
					sendContentTxtTime.setVisibility(StringUtil.equalsIgnoreCase(b.getCkDate(), "1") ? View.VISIBLE : View.GONE);
					saveContent();
				}
			}
			break;
		case selectedAudioTemp:// 选择语音模板
			// Same as the text template, minus the send-time picker.
			if (data != null && resultCode == RESULT_OK) {
				TemplateManagementBean b = (TemplateManagementBean) data.getSerializableExtra("data");
				if (b != null) {
					L.e("=====>>>bean=" + b.toStringAll());
					b.toSendSmsCacheBean(sendSmsCacheBean);
					sendContentAudioTemp.setText(b.getTitle());
					sendContentAudio.setText(b.getContent());
					sendContentAudio.setTag(sendSmsCacheBean);
					saveContent();
				}
			}
			break;
		}
	}

	/**
	 * Request codes for the text and voice template pickers; they must stay different from each
	 * other and from SCAN_REQUEST_SIGN (3).
	 */
	private final int selectedTxtTemp = 1000;
	private final int selectedAudioTemp = 2000;
	private ProgressDialog dialog;
	/**
	 * Views of the renumbering dialog, bound again on each updteNum call.
	 */
	private EditText s_num_1, s_num_2, t_num_1, t_num_2;
	private Spinner s_sort_spinner;
	private AlertDialog xiugai_bianhao_dialog;
	private TextView dialog_close, num_save;

	/**
	 * Accepts only the characters in SpinnerUtils.KeyListenerText while reporting text input type,
	 * so a text keyboard opens but other keys are dropped.
	 */
	private NumberKeyListener sms_num_1_edit_type = new NumberKeyListener() {
		@Override
		protected char[] getAcceptedChars() {
			char numberChars[] = SpinnerUtils.KeyListenerText.toCharArray();
			return numberChars;
		}

		@Override
		public int getInputType() {
			return android.text.InputType.TYPE_CLASS_TEXT;
		}
	};
}
