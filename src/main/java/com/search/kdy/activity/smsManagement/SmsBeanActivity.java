/*
 * Collects recipient phone numbers for one of four message pages (nPage 1 to 4), typed into
 * phone_edit or assembled from speech results, and keeps each as a PhoneBean row in the local
 * xUtils database keyed by userId and nPage. Every add or edit is also pushed to the server
 * through AddMessageTemp, so the server copy follows the local rows by APPID. Each row is drawn by
 * getViewItem, whose child widgets get view ids of the row id plus a fixed offset; the shared
 * listeners find rows through those ids and the focused view. sendSmsCacheBean, nPage and
 * phoneListData are shared by almost every method, and initFinById must bind the views and db must
 * be assigned before any list, send or count method runs. Sending, saving drafts and clearing go
 * to the server first and clear the local page only after a successful reply.
 */
package com.search.kdy.activity.smsManagement;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.lanvidor.kuaidiyu.digua.entity.EditSend;
import com.lanvidor.kuaidiyu.digua.entity.PhoneNum;
import com.lanvidor.kuaidiyu.digua.ui.adapter.PopupPhoneAdapter;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.returnPingPai.ReturnPingPaiActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.bean.SendSmsCacheBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.veldator.DialogUtil;
import com.veldator.HttpFileUs;
import com.zalmevan.MusicUtils2;
import com.view.ClearEdit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.DbManager;
import org.xutils.common.util.MD5;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import utils.NetUtils;
import utils.StringUtil;

@SuppressLint("ResourceAsColor")
public class SmsBeanActivity extends SpeechRecognitionBaseActivity {
	/**
	 * Evaluated once when the class loads, so it keeps the user id from that moment for every
	 * instance; an empty string makes initFinById go to the login screen.
	 */
	public static String userId = String.valueOf(BaseApplication.getUserId_2());
	/**
	 * Text that initContent copies into send_time.
	 */
	public static String send_time_str = "";
	/**
	 * Pending speech fragments; spechRecognitionResult appends to it across calls until at least
	 * 11 characters are collected, then clears it.
	 */
	public static String sibiePhone = "";
	public static int SMStiaoma = 8000000;
	/**
	 * Current page, 1 to 4; it picks which PhoneBean rows, cache row and preference keys are used,
	 * and showCurrentData turns any other value into 1.
	 */
	public int nPage = 1;
	/**
	 * Cache row for the current user and page, stored under the id userId followed by nPage (user
	 * "57" on page 3 gives "573").
	 */
	public SendSmsCacheBean sendSmsCacheBean = new SendSmsCacheBean();
	/**
	 * In-memory rows of the current page, newest first; setPhoneItem replaces it with a fresh
	 * query result.
	 */
	protected List<PhoneBean> phoneListData = new ArrayList<PhoneBean>();
	/**
	 * Offsets added to a PhoneBean id to give each row's widgets distinct view ids: for row id 12
	 * the repeat label is 1000012, the pickup-code editor 2000012, the new/old label 3000012, the
	 * barcode editor 5000012 and the company editor 9000012.
	 */
	private static final int NEW = 3000000;
	private static final int REPEAT = 1000000;
	private static final int SMSNUM = 2000000;
	private static final int SMSTIAOMA = 5000000;
	private static final int SMSgongsi = 9000000;
	protected DbManager db;
	protected CheckBox memory_time;
	protected CheckBox phone_checkBox;
	protected Spinner alphabet_spinner;
	protected Spinner sort_spinner;
	protected TextView sendContentTxtTime;
	protected TextView send_time;
	protected TextView sendContentTxtTemp;
	protected TextView sendContentAudioTemp;
	protected ClearEdit sendContentTxt;
	protected LinearLayout sendContentTxtLayout;
	protected ClearEdit sendContentAudio;
	protected LinearLayout sendContentAudioLayout;
	protected TextView sms_msg_txt;
	protected EditText num_1;
	protected EditText num_2;
	protected int phoneSum;
	protected TextView sms_msg_audio;
	protected TextView sign_btn;
	protected EditText phone_edit;
	protected TextView phone_format;
	protected EditText tiaoma_edit;
	protected LinearLayout phone_list;
	protected TextView phone_sum;
	protected LinearLayout number_layout;
	protected TextView update_num;
	protected Button save_sms;
	protected Button send_sms;
	protected Button send_sms_and_ruku;
	protected Button jin_ruku;
	protected LinearLayout gongsi_list;
	private PopupPhoneAdapter adapter;
	private ListView list;
	private PopupWindow popu;
	protected LinearLayout tem_nclass_layout;
	protected SendSmsBean ssb;
	private AlertDialog.Builder cpCodebuilder;
	private AlertDialog cpCodedialog;
	/**
	 * View id of the company editor of the row last updated from the company dialog (row id plus
	 * SMSgongsi).
	 */
	int cpname_EditText_ID = 0;
	/**
	 * appId of the row the company dialog will update; set by adddPhoneBean for a new row and by
	 * gongsiOnClickListener for a tapped row.
	 */
	public String PhoneNum_ID = "";
	private HttpUs _hus;
	/**
	 * When it equals "2", a successful send also asks the server to delete the batch by GroupId.
	 */
	protected String leibie;
	protected DialogDataUtils dialogDataUtils;
	public AlertDialog.Builder nbuilder;

	/**
	 * Binds the views and builds the company dialog; all later methods assume this ran with a
	 * non-empty userId, since otherwise the fields stay null.
	 */
	protected void initFinById() {

		if (userId.equals("")) {
			toActivity(LoginActivity.class);
		} else {
			memory_time = (CheckBox) findViewById(R.id.memory_time);
			tem_nclass1 = (CheckBox) findViewById(R.id.tem_nclass1);
			tem_nclass2 = (CheckBox) findViewById(R.id.tem_nclass2);
			tem_nclass3 = (CheckBox) findViewById(R.id.tem_nclass3);
			memory_time = (CheckBox) findViewById(R.id.memory_time);
			phone_checkBox = (CheckBox) findViewById(R.id.phone_checkBox);
			sendContentTxt = (ClearEdit) findViewById(R.id.sendContentTxt);
			sendContentAudio = (ClearEdit) findViewById(R.id.sendContentAudio);
			phone_edit = (EditText) findViewById(R.id.phone_edit);
			num_1 = (EditText) findViewById(R.id.num_1);
			num_2 = (EditText) findViewById(R.id.num_2);
			tiaoma_edit = (EditText) findViewById(R.id.tiaoma_edit);// 条码
			// setRawInputType only changes the keyboard shown, so the barcode field opens a
			// numeric keypad but still accepts other characters.
			tiaoma_edit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			send_time = (TextView) findViewById(R.id.send_time);// 发送时间
			sign_btn = (TextView) findViewById(R.id.sign_btn);// 签名
			sms_msg_txt = (TextView) findViewById(R.id.sms_msg_txt);
			sms_msg_audio = (TextView) findViewById(R.id.sms_msg_audio);
			phone_sum = (TextView) findViewById(R.id.phone_sum_1);
			phone_format = (TextView) findViewById(R.id.phone_format);
			phone_list = (LinearLayout) findViewById(R.id.phone_list);
			number_layout = (LinearLayout) findViewById(R.id.number_layout_1);
			sendContentTxtTemp = (TextView) findViewById(R.id.sendContentTxtTemp);
			sendContentTxtTime = (TextView) findViewById(R.id.sendContentTxtTime);
			sendContentAudioTemp = (TextView) findViewById(R.id.sendContentAudioTemp);
			alphabet_spinner = (Spinner) findViewById(R.id.alphabet_spinner);
			sort_spinner = (Spinner) findViewById(R.id.sort_spinner);
			save_sms = (Button) findViewById(R.id.save_sms);
			send_sms = (Button) findViewById(R.id.send_sms);
			send_sms_and_ruku = (Button) findViewById(R.id.send_sms_and_ruku);
			jin_ruku = (Button) findViewById(R.id.jin_ruku);
			update_num = (TextView) findViewById(R.id.update_num);
			tem_nclass_layout = (LinearLayout) findViewById(R.id.tem_nclass_layout);
			sendContentTxtLayout = (LinearLayout) findViewById(R.id.sendContentTxtLayout);
			sendContentAudioLayout = (LinearLayout) findViewById(R.id.sendContentAudioLayout);
			// Built last because the dialog needs the activity context and fills gongsi_list,
			// which showview later reads.
			ShowcpCodeDialog();
		}
	}

	/**
	 * 创建快递公司选择对话框
	 */
	private void ShowcpCodeDialog() {
		// The dialog is created once here and reused; showview refills gongsi_list and shows it
		// each time a company is chosen.
		cpCodebuilder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(R.layout.appidentify_select_cpcode, null);
		gongsi_list = (LinearLayout) layout.findViewById(R.id.gongsi_list);
		// 调用.Builer的setview方法
		cpCodebuilder.setView(layout);
		// 用builer创建dialog
		cpCodedialog = cpCodebuilder.create();

		// 点击黑色背景处，是否让Dialog消失,默认为真,也就是可以消失。
		cpCodedialog.setCanceledOnTouchOutside(true);
		// 点击Dialog其他处或物理键是否让Dialog消失,默认为真,也就是可以消失
		cpCodedialog.setCancelable(false);
		// The later setCancelable(false) stops the back key from closing the dialog, so it closes
		// through driving_end, shezhi_pingpai or a company pick.
		cpCodebuilder.setCancelable(false);
		final Intent intent2 = new Intent(this, ReturnPingPaiActivity.class);
		layout.findViewById(R.id.driving_end).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cpCodedialog.dismiss();
			}
		});
		// 跳转设置相关参数界面
		layout.findViewById(R.id.shezhi_pingpai).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cpCodedialog.dismiss();
				startActivity(intent2);
			}
		});
		// 指定自定义view
		cpCodedialog.setView(layout, 0, 0, 0, 0);
	}

	/**
	 * Must run after initFinById, because both fields it touches are bound there.
	 */
	public void initTextChanged() {
		phone_edit.addTextChangedListener(watcher);
		tiaoma_edit.addTextChangedListener(add_tiaoma_edit_watcher);
	}

	/**
	 * Handles a pick in the company dialog: the tag is the company JSON set by getViewItem2, and
	 * the target row is the newest row of this user whose appId equals PhoneNum_ID.
	 */
	private OnClickListener GSOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				JSONObject json = (JSONObject) v.getTag();
				// orderBy("id", true) sorts by descending id, so findFirst returns the newest
				// matching row.
				PhoneBean bean = db.selector(PhoneBean.class).where("appId", "=", PhoneNum_ID).and("userId", "=", userId).orderBy("id", true).findFirst();
				// The row's company editor was given this id in getViewItem, e.g. row 12 gives
				// 9000012, so it can be found without a reference to the row view.
				cpname_EditText_ID = bean.getId() + SMSgongsi;
				try {
					bean.setCpcode(json.getString("cpCode"));
					bean.setCpname(json.getString("cpName"));
					MusicUtils.newInstance(_act).startnum(_act, json.getString("Video"));
					db.update(bean);
					EditText e = (EditText) _act.findViewById(cpname_EditText_ID);
					e.setText(json.getString("cpName"));
				} catch (DbException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// hide rather than dismiss keeps the reused dialog; it runs even when the lookup above
			// fails.
			cpCodedialog.hide();
		}
	};

	/**
	 * Reads the row from the currently focused view rather than from v; if nothing has focus, id
	 * keeps its value from the previous call.
	 */
	private OnFocusChangeListener tiaomaOnFocusChangeListener = new OnFocusChangeListener() {
		private int id;

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				id = _act.getCurrentFocus().getId();
			} catch (Exception e1) {
			}
			EditText editName = null;
			try {
				editName = (EditText) _act.findViewById(id);
			} catch (Exception e) {
			}
			// Only an editor carrying a PhoneBean tag is a row field, so other focused views are
			// ignored.
			if (editName != null) {
				try {
					PhoneBean bean = (PhoneBean) editName.getTag();
					if (bean != null) {
						String tiaoma = editName.getText().toString();
						bean.setTiaoMa(tiaoma);
						db.update(bean);
						AddMessageTemp(bean);
					}
				} catch (Exception e) {
					Utils.show(_this, "单号修改失败，请重新修改");
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 取件码输入限制 <br>
	 */
	private NumberKeyListener sms_num_edit_type = new NumberKeyListener() {
		// Limits the pickup-code editors to the characters in SpinnerUtils.KeyListenerText while
		// keeping a text keyboard.
		@Override
		protected char[] getAcceptedChars() {
			char[] numberChars = SpinnerUtils.KeyListenerText.toCharArray();
			return numberChars;
		}

		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_TEXT;
		}
	};

	/**
	 * 手机号录入 <br>
	 * 去掉空格，满11位自动添加.<br>
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// count is 1 only for a single typed or pasted character; the setText below re-enters
			// this method with count equal to the whole text length, so it does not add a second
			// space.
			if (count == 1) {
				try {
					String EndStr = s.toString().substring(s.toString().length() - 1);
					String LuRuSheng = BaseApplication.getUser_2().getLuRuSheng();
					if (LuRuSheng != null && BaseApplication.getUser_2().getLuRuSheng().equals("1") && EndStr != "") {
						MusicUtils2.newInstance(_act).startNum(EndStr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int length = s.toString().length();
				// Typing "138" gives "138 " and typing on to "138 1234" gives "138 1234 ", which
				// yields the 3-4-4 layout; the cursor is moved to the end after each insert.
				if (length == 3 || length == 8) {
					phone_edit.setText(s + " ");
					phone_edit.setSelection(phone_edit.getText().toString().length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Runs for every change, including the clearing setText inside adddPhoneBean, which then
		// takes the short-input path.
		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				String phone;
				try {
					// Spaces are stripped so "138 1234 5678" counts as 11 digits.
					phone = s.toString().trim().replaceAll(" ", "");// 去除手机字符串中的所有空格
					// Reaching 11 digits adds the number at once; a longer paste is also passed on
					// and checked inside adddPhoneBean.
					if (phone.length() >= 11) {
						adddPhoneBean(phone.toString(), "", 1, "", "", "");
						if (popu != null && popu.isShowing()) {
							popu.dismiss();
						}
						return;
					}
				} catch (Exception e1) {
					return;
				}
				try {
					phone_format.setText("");
					phone_format.setBackgroundResource(android.R.color.transparent);
					phone_format.setVisibility(View.GONE);
				} catch (Exception e1) {
				}
				
				// Fuzzy lookup runs only when the user's Mohu setting is "1"; the earlier marker
				// reset runs either way.
				try {
					if(BaseApplication.getUser_2().getMohu().equals("1")){
						
						// At least two digits are needed before the server is asked; shorter input
						// hides any open suggestion list.
						if (!StringUtil.isNullOrEmpty(phone) && phone.length() >= 2) {
							JSONObject params = new JSONObject();
							params.put("Phonenum", phone);
							
							HttpUs.newInstance(Deploy.getMoHuSelect(), params, new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									int resultNum = info.getResultNum();
									try {
										if (resultNum == 1) {
											List<PhoneNum> pbs = JSON.parseArray(info.getDt(), PhoneNum.class);
											if (!ListUtils.isEmpty(pbs)) {
												// The popup and list are built on the first result
												// and reused; picking an entry writes the full
												// number into phone_edit, which re-enters this
												// watcher and adds it.
												if (popu == null) {
													View view = View.inflate(_this, R.layout.popu_selected_phone, null);
													list = (ListView) view.findViewById(R.id.list);
													list.setLayoutParams(new LinearLayout.LayoutParams(phone_edit.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
													list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

														@Override
														public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
															PhoneNum pb = (PhoneNum) view.getTag();
															phone_edit.setText(pb.getPhonenum());
															popu.dismiss();
														}
													});
													popu = new PopupWindow(view, phone_edit.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
													popu.setOutsideTouchable(true);
													popu.setBackgroundDrawable(new BitmapDrawable());
												}
												adapter = new PopupPhoneAdapter(_this, pbs, phone);
												list.setAdapter(adapter);
												// The length here includes the grouping spaces, so
												// "138 12" (6 characters) shows the list while an
												// empty or over-long field hides it.
												String phone1 = phone_edit.getText().toString().trim();
												if (phone1.length() > 2 && phone1.length() < 12) {
													popu.showAsDropDown(phone_edit);
												} else {
													if (popu != null && popu.isShowing()) {
														popu.dismiss();
													}
												}
											} else {
												// An empty result clears the old suggestions and
												// hides the popup if one was ever built.
												if (adapter != null) {
													adapter.setDatas(new ArrayList<PhoneNum>());
													if (popu != null && popu.isShowing()) {
														popu.dismiss();
													}
												}
											}
										}

									} catch (Exception e) {
									}

								}

								// A failed lookup also clears and hides the suggestions so stale
								// numbers are not offered.
								@Override
								public void onFailure(ResInfoBean info) {
									
									if (adapter != null) {
										adapter.setDatas(new ArrayList<PhoneNum>());
										if (popu != null && popu.isShowing()) {
											popu.dismiss();
										}
									}
									
								}
							});

						} else {
							if (popu != null && popu.isShowing()) {
								popu.dismiss();
							}
						}
						
					}
				
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * Adds one number to the current page: checks it, builds its pickup code on pages 3 and 4,
	 * saves the row, mirrors it to the server, draws it at the top and plays a sound for its
	 * state.
	 */
	protected void adddPhoneBean(String phone, String TiaoMa, int YingSi, String CpCode, String CpName, String Video) {
		try {
			// Without a connection nothing is saved and only a message is shown.
			if (!NetUtils.isConnected(_this)) {
				Utils.show(_this, "您的网络异常，添加失败");
			} else {
				String s = phone.trim().replaceAll(" ", "");// 去除手机字符串中的所有空格
				// The format check runs only when preference "1" is "1" and the user's TiaoMa mode
				// is not "2"; a failing number shows the red X and the method returns before any
				// row is stored.
				if (SPUtils.getString("1").equals("1") && !BaseApplication.getUser_2().getTiaoMa().equals("2")) {// 录入手机号时校验手机号格式
					if (!UtilsVerify.verifyPhone(s)) {
						phone_format.setText("X");
						phone_format.setBackgroundResource(R.drawable.red_dot);
						phone_format.setVisibility(View.VISIBLE);
						return;
					} else {
						phone_format.setText("");
						phone_format.setBackgroundResource(android.R.color.transparent);
						phone_format.setVisibility(View.GONE);
					}
				}
				// Pickup code for pages 3 and 4 is num_1, then the alphabet spinner id, then
				// num_2, then optionally the last four phone digits; any parse error leaves the
				// code with the parts appended so far.
				StringBuffer txnum = new StringBuffer();
				try {
					if (nPage == 3 || nPage == 4) {
						txnum.append(num_1.getText().toString());
						txnum.append(((SpinnerBean) alphabet_spinner.getSelectedItem()).getId());
						String numTwo = num_2.getText().toString();
						txnum.append(numTwo);
						String id = ((SpinnerBean) sort_spinner.getSelectedItem()).getId();
						// 如果选择尾号，截取手机后四位号码
						if ("4".equals(id)) {
							int n = 4;
							String b = s.substring(s.length() - n, s.length());
							txnum.append(b);
						}
						// Sort id "1" steps num_2 up (12 becomes 13, 9999 wraps to 0) and sort id
						// "2" steps it down (12 becomes 11, 1 wraps to 9999), so the next number
						// gets the next code.
						int n = Integer.valueOf(numTwo);
						if ("1".equals(id)) {// 升序为0增加
							if (++n >= 10000) {
								n = 0;
							}
							num_2.setText(String.valueOf(n));
						} else if ("2".equals(id)) {// 降序从9999开始
							if (--n <= 0) {
								n = 9999;
							}
							num_2.setText(String.valueOf(n));
						}
					}
				} catch (Exception e) {
				}
				PhoneBean phoneBean = new PhoneBean();
				phoneBean.setPhone(s);
				phoneBean.setNPage(nPage);
				phoneBean.setUserId(userId);
				// A fresh UUID identifies the row to the server; PhoneNum_ID is set too so an
				// immediate company pick targets this new row.
				String UUID = Utils.getMyUUID();
				phoneBean.setAppId(UUID);
				PhoneNum_ID = UUID;
				phoneBean.setTxnum(txnum.toString());
				phoneBean.setTiaoMa(TiaoMa);
				phoneBean.setCpcode(CpCode);
				phoneBean.setCpname(CpName);
				phoneBean.setYingSi(YingSi);
				// Saving assigns the row id, which is why the row is read back below before it is
				// drawn.
				db.save(phoneBean);// 保存
				AddMessageTemp(phoneBean);
				// The query has no user or page filter and takes the highest id overall, which is
				// the row just saved.
				PhoneBean bean = db.selector(PhoneBean.class).orderBy("id", true).findFirst();
				// Clearing the field re-enters the watcher with empty text, which hides the marker
				// and the suggestions.
				phone_edit.setText("");
				// phoneListData is kept newest first, matching the id-descending queries; an empty
				// page leaves it null.
				if (phoneListData == null) {
					phoneListData = new ArrayList<PhoneBean>();
				}
				// Inserted at index 0 so the list stays newest first before phoneCount walks it.
				phoneListData.add(0, bean);
				// Counts repeats, customers and blacklist once the row is saved, before the sounds.
				setPhoneItemOne(bean);
				// Sound priority: rows with YingSi 2 play the repeat sound or the given Video;
				// others play blacklist, then repeat, then "oldnum" when the number is in the
				// customer table, else "newnum".
				try {
					if (bean.getYingSi() == 2) {
						if (bean.isRepeat()) {
							MusicUtils.newInstance(_act).startnum(_act, "chongfu.mp3");
						} else {
							MusicUtils.newInstance(_act).startnum(_act, Video);
						}
					} else {
						if (bean.isBlacklist()) {
							MusicUtils.newInstance(_act).startnum(_act, "heimingdan.mp3");
						} else {
							if (!bean.isBlacklist() && bean.isRepeat()) {
								MusicUtils.newInstance(_act).startnum(_act, "chongfu.mp3");
							} else {
								if (bean.isNewlist()) {
									MusicUtils.newInstance(_act).startnum(_act, "oldnum.mp3");
								} else {
									if (!bean.isNewlist()) {
										MusicUtils.newInstance(_act).startnum(_act, "newnum.mp3");
									} else {
										MusicUtils.newInstance(_act).startnum(_act, "ok.mp3");
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The cache and spinner preferences are stored after each add so the numbering and
				// content survive a restart.
				saveCurrentData(nPage);
				saveContent();
			}
		} catch (Exception e) {
			Utils.show(_this, "保存失败，请从新操作！");
			e.printStackTrace();
		}
	}

	// 7位
	private View getViewItem2(JSONObject json, int i) {

		// Builds one row of the company dialog; both the row and its select label carry the
		// company JSON so either tap reaches GSOnClickListener with the same data.
		View item = LayoutInflater.from(_this).inflate(R.layout.gongsi_item, null);
		try {
			item.setId(4340500 + i);
			TextView cpname = (TextView) item.findViewById(R.id.cpname);
			TextView yingsi = (TextView) item.findViewById(R.id.yingsi);
			cpname.setText("" + StringUtil.ToNull(json.getString("cpName")));
			TextView cpcode = (TextView) item.findViewById(R.id.cpcode);
			ImageView i_imgurl = (ImageView) item.findViewById(R.id.i_imgurl);
			ImgLoader.bind(i_imgurl, StringUtil.ToNull(json.getString("Imgurl")), ScaleType.FIT_CENTER, R.drawable.xinwenimg2);

			cpcode.setText("" + StringUtil.ToNull(json.getString("cpCode")));
			LinearLayout cpname_lin = (LinearLayout) item.findViewById(R.id.cpname_lin);
			cpname_lin.setOnClickListener(GSOnClickListener);
			cpname_lin.setTag(json);
			TextView radioButton_xuanzhe = (TextView) item.findViewById(R.id.radioButton_xuanzhe);
			radioButton_xuanzhe.setOnClickListener(GSOnClickListener);
			radioButton_xuanzhe.setTag(json);
			if (StringUtil.ToNull(json.getString("YingSi")).equals("1")) {
				yingsi.setVisibility(View.GONE);
			} else {
				yingsi.setVisibility(View.VISIBLE);
			}
			cpname_lin.setTag(json);

		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * Fetches the company list, rebuilds gongsi_list and shows the dialog only after the list is
	 * filled; a failure shows the server message and leaves the dialog closed.
	 */
	public void showview() {
		try {
			JSONObject params = new JSONObject();
			HttpUs.newInstance(Deploy.CaiNiao_CP_CODE(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					try {
						JSONArray arr = JSON.parseArray(info.getDt());
						gongsi_list.removeAllViews();
						for (int i = 0; i < arr.size(); i++) {
							JSONObject json = arr.getJSONObject(i);
							View item = getViewItem2(json, i);
							gongsi_list.addView(item);
						}
						cpCodedialog.show();
					} catch (Exception e) {
					}

				}

				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(_this, info.getMessage());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches the screen to page np: loads that page's cache row and numbers, restores the
	 * channel checkboxes and template fields, then recomputes the length text.
	 */
	protected void showCurrentData(int np, int shua) {
		// Any value outside 1 to 4, such as 0 or 5, falls back to page 1.
		nPage = np > 0 && np <= 4 ? np : 1;
		try {
			SPUtils.setString("2", String.valueOf(nPage).toString());
			// The cache id is userId followed by the page number; a missing row gives an empty
			// cache bean instead of null.
			sendSmsCacheBean = db.selector(SendSmsCacheBean.class).where("id", "=", new StringBuilder().append(userId).append(nPage).toString()).findFirst();
			if (sendSmsCacheBean == null) {
				sendSmsCacheBean = new SendSmsCacheBean();
			}
			List<PhoneBean> bean = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
			phoneListData = bean;
			setPhoneItem(shua);
			sendContentTxt.setText(sendSmsCacheBean.getSendContentTxt());
			sendContentAudio.setText(sendSmsCacheBean.getSendContentAudio());
			send_time.setText(sendSmsCacheBean.getSendDate());
			tem_nclass1.setChecked(SPUtils.getBoolean(new StringBuilder().append("tem_nclass1").append(userId).append(nPage).toString(), false));
			tem_nclass2.setChecked(SPUtils.getBoolean(new StringBuilder().append("tem_nclass2").append(userId).append(nPage).toString(), false));
			tem_nclass3.setChecked(SPUtils.getBoolean(new StringBuilder().append("tem_nclass3").append(userId).append(nPage).toString(), false));
			// When no channel box was stored as checked, the text channel is checked so at least
			// one stays selected.
			if (!tem_nclass1.isChecked() && !tem_nclass2.isChecked() && !tem_nclass3.isChecked()) {
				tem_nclass1.setChecked(true);
			}
			// The audio editor shows only for channel 2; the text editor hides only when both
			// channels 1 and 3 are off.
			sendContentAudioLayout.setVisibility(tem_nclass2.isChecked() ? View.VISIBLE : View.GONE);
			if (!tem_nclass1.isChecked() && !tem_nclass3.isChecked()) {
				sendContentTxtLayout.setVisibility(View.GONE);
			} else {
				sendContentTxtLayout.setVisibility(View.VISIBLE);
			}
			update_num.setVisibility(View.GONE);
			switch (nPage) {
			case 1:
				break;
			case 2:
				sendContentTxtTemp.setText(sendSmsCacheBean.getSendContentTxtTitle());
				sendContentAudioTemp.setText(sendSmsCacheBean.getSendContentAudioTitle());
				// Pages 2 to 4 show the date line only when the cache's CkDate is "1", and then
				// initTime fills it with today's month and day.
				sendContentTxtTime.setVisibility(StringUtil.equalsIgnoreCase(sendSmsCacheBean.getCkDate(), "1") ? View.VISIBLE : View.GONE);
				if (sendContentTxtTime.getVisibility() == View.VISIBLE) {
					initTime();
				}
				break;
			case 3:
				// Pages 3 and 4 use numbered pickup codes, so the counter controls are shown and
				// restored from preferences.
				update_num.setVisibility(View.VISIBLE);
				initNumText();
				sendContentTxtTime.setVisibility(StringUtil.equalsIgnoreCase(sendSmsCacheBean.getCkDate(), "1") ? View.VISIBLE : View.GONE);
				if (sendContentTxtTime.getVisibility() == View.VISIBLE) {
					initTime();
				}
				sendContentTxtTemp.setText(sendSmsCacheBean.getSendContentTxtTitle());
				sendContentAudioTemp.setText(sendSmsCacheBean.getSendContentAudioTitle());
				break;
			case 4:
				update_num.setVisibility(View.VISIBLE);
				initNumText();
				sendContentTxtTime.setVisibility(StringUtil.equalsIgnoreCase(sendSmsCacheBean.getCkDate(), "1") ? View.VISIBLE : View.GONE);
				if (sendContentTxtTime.getVisibility() == View.VISIBLE) {
					initTime();
				}
				sendContentTxtTemp.setText(sendSmsCacheBean.getSendContentTxtTitle());
				sendContentAudioTemp.setText(sendSmsCacheBean.getSendContentAudioTitle());
				break;
			default:
				break;
			}
			SelectMsgLength();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the UI state of page np into sendSmsCacheBean and stores it; values outside 1 to 4
	 * are ignored.
	 */
	public void saveCurrentData(int np) {
		if (np > 0 && np <= 4) {// 当前页小于等于模板页
			sendSmsCacheBean.setnPage(np);
			sendSmsCacheBean.setUserId(userId);
			sendSmsCacheBean.setSendContentTxt(sendContentTxt.getText().toString());
			sendSmsCacheBean.setSendContentAudio(sendContentAudio.getText().toString());
			sendSmsCacheBean.setSendDate(send_time.getText().toString());
			// The channel box keys use the field nPage, not np, followed by user and page, the
			// same keys showCurrentData reads.
			SPUtils.setBoolean(new StringBuilder().append("tem_nclass1").append(userId).append(nPage).toString(), tem_nclass1.isChecked());
			SPUtils.setBoolean(new StringBuilder().append("tem_nclass2").append(userId).append(nPage).toString(), tem_nclass2.isChecked());
			SPUtils.setBoolean(new StringBuilder().append("tem_nclass3").append(userId).append(nPage).toString(), tem_nclass3.isChecked());
			switch (np) {
			case 1:

				break;
			case 2:
				sendSmsCacheBean.setSendContentTxtTitle(sendContentTxtTemp.getText().toString());
				// The date tag is set by initTime; when it is missing or short the month and day
				// default to "01".
				String[] times = (String[]) sendContentTxtTime.getTag();
				if (times == null || times.length < 2) {
					times = new String[] { "01", "01" };
				}
				sendSmsCacheBean.setnMonth(times[0]);
				sendSmsCacheBean.setnDay(times[1]);
				sendSmsCacheBean.setAlphabet(alphabet_spinner.getSelectedItemPosition());
				sendSmsCacheBean.setSendContentTxt(sendContentTxt.getText().toString());
				sendSmsCacheBean.setSendContentTxtTitle(sendContentTxtTemp.getText().toString());
				sendSmsCacheBean.setSendContentAudioTitle(sendContentAudioTemp.getText().toString());
				break;
			case 3:
				String n1 = num_1.getText().toString();
				String n2 = num_2.getText().toString();
				String num1 = "";
				int num2 = 0;
				if (StringUtils.isNotNull(n1)) {
					num1 = String.valueOf(n1);
				}
				// An empty num_2 is stored as 0.
				if (StringUtils.isNotNull(n2)) {
					num2 = Integer.valueOf(n2);
				}
				int sort = sort_spinner.getSelectedItemPosition();
				times = (String[]) sendContentTxtTime.getTag();
				if (times == null || times.length < 2) {
					times = new String[] { "01", "01" };
				}
				sendSmsCacheBean.setNum_1(num1);
				sendSmsCacheBean.setNum_2(num2);
				sendSmsCacheBean.setSort(sort);
				sendSmsCacheBean.setnMonth(times[0]);
				sendSmsCacheBean.setnDay(times[1]);
				sendSmsCacheBean.setAlphabet(alphabet_spinner.getSelectedItemPosition());
				sendSmsCacheBean.setSendContentTxtTitle(sendContentTxtTemp.getText().toString());
				sendSmsCacheBean.setSendContentAudioTitle(sendContentAudioTemp.getText().toString());
				break;
			case 4:
				n1 = num_1.getText().toString();
				n2 = num_2.getText().toString();
				num1 = "";
				num2 = 0;
				if (StringUtils.isNotNull(n1)) {
					num1 = String.valueOf(n1);
				}
				if (StringUtils.isNotNull(n2)) {
					num2 = Integer.valueOf(n2);
				}
				sort = sort_spinner.getSelectedItemPosition();
				times = (String[]) sendContentTxtTime.getTag();
				if (times == null || times.length < 2) {
					times = new String[] { "01", "01" };
				}
				sendSmsCacheBean.setNum_1(num1);
				sendSmsCacheBean.setNum_2(num2);
				sendSmsCacheBean.setSort(sort);
				sendSmsCacheBean.setnMonth(times[0]);
				sendSmsCacheBean.setnDay(times[1]);
				sendSmsCacheBean.setAlphabet(alphabet_spinner.getSelectedItemPosition());
				sendSmsCacheBean.setSendContentTxtTitle(sendContentTxtTemp.getText().toString());
				sendSmsCacheBean.setSendContentAudioTitle(sendContentAudioTemp.getText().toString());
				break;
			default:
				break;
			}
			try {
				// Delete then save keeps exactly one cache row per user and page under the id
				// userId plus np.
				sendSmsCacheBean.setId(new StringBuilder().append(userId).append(np).toString());
				db.delete(SendSmsCacheBean.class, WhereBuilder.b("id", "=", new StringBuilder().append(userId).append(np).toString()));
				db.save(sendSmsCacheBean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 计算号码页面号码总数
	 */
	protected void setPhoneBeanCount() {
		// Counts the page's rows with a fresh query rather than phoneListData, so it is correct
		// after single-row deletions.
		try {
			List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
			phoneSum = newbean.size();
			phone_sum.setText("共" + phoneSum + "个号码");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示号码页号码
	 *
	 * @param shuaxing
	 *            -是否刷新
	 */
	protected void setPhoneItem(int shuaxing) {
		// Redraws the whole page from the database, newest first; shuaxing 1 also recomputes
		// repeat, customer and blacklist flags for every row.
		try {
			List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
			phoneListData = newbean;
			phone_list.removeAllViews();
			phone_list.setVisibility(View.GONE);
			if (!ListUtils.isEmpty(phoneListData)) {
				phoneSum = phoneListData.size();
				// Sequence numbers count down from the row total, so with 5 rows the newest shows
				// 5 and the oldest shows 1.
				int xuhao = phoneSum;
				for (PhoneBean bean : phoneListData) {
					if (shuaxing == 1) {
						// The list elements themselves are passed in, so phoneCount's walk over
						// phoneListData also updates rows drawn later in this loop.
						phoneCount(bean, xuhao, bean.getYingSi());
					}
					try {
						View item = getViewItem(bean);
						if (bean != null) {
							phone_list.addView(item);
						}
					} catch (Exception e) {
					}
					xuhao--;
				}
				if (phoneSum > 0) {
					phone_list.setVisibility(View.VISIBLE);
				}
				phone_sum.setText("共" + phoneSum + "个号码");
				// The cache keeps a JSON copy of the drawn rows; an empty page stores "[]".
				sendSmsCacheBean.setPhoneNumJsonStr(JSON.toJSONString(phoneListData));
			} else {
				phone_sum.setText("共0个号码");
				sendSmsCacheBean.setPhoneNumJsonStr("[]");
				db.delete(phoneListData);
				phoneListData.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示当前号码item
	 *
	 * @param bean
	 */
	protected void setPhoneItemOne(PhoneBean bean) {
		// Draws a single newly added row on top without redrawing the page; it does nothing when
		// phoneListData is empty.
		if (!ListUtils.isEmpty(phoneListData)) {
			// The sequence number is the rows already shown plus one, e.g. 4 rows on screen give
			// 5, matching setPhoneItem's countdown.
			phoneCount(bean, phone_list.getChildCount() + 1, bean.getYingSi());
			// With no rows on screen the new row is drawn without the repeat mark, after
			// phoneCount has already stored its flags.
			if (phone_list.getChildCount() < 1) {
				bean.setRepeat(false);
			}
			View item = getViewItem(bean);
			if (item != null) {
				phone_list.addView(item, 0);
				phone_list.setVisibility(View.VISIBLE);
			}
			phoneSum = phoneListData.size();
			phone_sum.setText("共" + phoneSum + "个号码");
		}
	}

	/**
	 * Inflates one phone row and wires its fields; the row's view id is the row id plus 400000,
	 * which the delete handler uses to remove it.
	 */
	private View getViewItem(PhoneBean bean) {
		View item = View.inflate(_this, R.layout.sms_ordinary_phone_item, null);
		try {
			item.setId(bean.getId() + 400000);
			TextView sms_phone_repeat = (TextView) item.findViewById(R.id.sms_phone_repeat);
			EditText i_tiaoma_num = (EditText) item.findViewById(R.id.i_tiaoma_num);
			EditText i_gongsi_edit = (EditText) item.findViewById(R.id.i_gongsi_edit);
			LinearLayout layout = (LinearLayout) item.findViewById(R.id.i_tiaoma_row);
			sms_phone_repeat.setText("");
			TextView sms_phone_xuhao = (TextView) item.findViewById(R.id.sms_phone_xuhao);
			sms_phone_xuhao.setText(String.valueOf(bean.getXuHao()));
			// The blacklist mark takes precedence over the repeat mark on the same label.
			if (bean.isBlacklist()) {
				sms_phone_repeat.setText("黑");
				sms_phone_repeat.setTextColor(Color.parseColor("#C90000"));
			} else if (bean.isRepeat()) {// 重复
				sms_phone_repeat.setText("重");
				sms_phone_repeat.setTextColor(Color.parseColor("#01D306"));
			}
			sms_phone_repeat.setId(bean.getId() + REPEAT);
			TextView sms_phone_new = (TextView) item.findViewById(R.id.sms_phone_new);
			sms_phone_new.setText("");
			// isNewlist is true when the number exists in the customer table, so it shows "老" or
			// the customer's stored name instead.
			if (bean.isNewlist()) {
				sms_phone_new.setText("老");
				try {
					HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", bean.getPhone()).orderBy("id", true).findFirst();
					if (kehu != null) {
						String UserName = StringUtil.ToNull(kehu.getUserName());
						if (!UserName.equals("")) {
							sms_phone_new.setText(UserName);
						}
					}
				} catch (Exception e) {
				}
				sms_phone_new.setTextColor(Color.GREEN);
			} else {
				sms_phone_new.setText("新");
				sms_phone_new.setTextColor(Color.parseColor("red"));
			}
			sms_phone_new.setId(bean.getId() + NEW);

			i_tiaoma_num.setId(bean.getId() + SMSTIAOMA);
			// Text is set before the watcher is attached, so filling the row does not fire an
			// update.
			i_tiaoma_num.setText("" + StringUtil.ToNull(bean.getTiaoMa()));
			i_tiaoma_num.setTag(bean);
			i_tiaoma_num.addTextChangedListener(TiaoMaTextWatcher);
			i_tiaoma_num.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			i_gongsi_edit.setId(bean.getId() + SMSgongsi);
			i_gongsi_edit.setText("" + StringUtil.ToNull(bean.getCpname()));
			i_gongsi_edit.setTag(bean);
			i_gongsi_edit.setOnClickListener(gongsiOnClickListener);
			// The company field is not focusable, so a tap acts as a button that opens the company
			// dialog.
			i_gongsi_edit.setFocusable(false);
			i_gongsi_edit.setFocusableInTouchMode(false);
			EditText sms_phone_edit = (EditText) item.findViewById(R.id.sms_phone_edit);// 手机号码
			String phonenum = bean.getPhone();
			try {
				// "13812345678" is shown as "138 1234 5678"; a number shorter than 11 makes
				// substring throw and the raw text is shown instead.
				if (phonenum.length() > 0) {
					sms_phone_edit.setText(new StringBuilder().append(phonenum.substring(0, 3)).append(" ").append(phonenum.substring(3, 7)).append(" ").append(phonenum.substring(7, 11)).toString());
					sms_phone_edit.setTextSize(18);
				} else {
					sms_phone_edit.setHint("手机号");
					sms_phone_edit.setTextSize(12);
				}
			} catch (Exception e) {
				sms_phone_edit.setText(phonenum);
			}
			// The phone editor's id equals the row id, which phoneTextWatcher checks to make sure
			// the focused field is this row's phone field.
			sms_phone_edit.setId(bean.getId());
			sms_phone_edit.addTextChangedListener(phoneTextWatcher);
			sms_phone_edit.setTag(bean);

			// Rows with YingSi 2 lock both phone and barcode editing.
			if (bean.getYingSi() == 2) {
				sms_phone_edit.setEnabled(false);
				i_tiaoma_num.setEnabled(false);
			} else {
				sms_phone_edit.setEnabled(true);
				i_tiaoma_num.setEnabled(true);
			}

			EditText sms_num_edit = (EditText) item.findViewById(R.id.sms_num_edit);
			sms_num_edit.setVisibility(View.GONE);
			// Pickup-code editors exist only on pages 3 and 4; text is set before the watcher is
			// added so filling it does not trigger a save.
			if (nPage == 3 || nPage == 4) {
				sms_num_edit.setVisibility(View.VISIBLE);
				sms_num_edit.setText(bean.getTxnum());
				sms_num_edit.setKeyListener(sms_num_edit_type);
				sms_num_edit.setId(bean.getId() + SMSNUM);
				sms_num_edit.setTag(bean);
				sms_num_edit.setOnFocusChangeListener(numOnFocusChangeListener);
				sms_num_edit.addTextChangedListener(numTextWatcher);
			}
			// 设置删除单个号码
			View sms_phone_delete_one = item.findViewById(R.id.sms_phone_delete_one);
			sms_phone_delete_one.setTag(bean);
			sms_phone_delete_one.setOnClickListener(myOnClickListener);
			sms_phone_repeat.setTag(bean);
			sms_phone_repeat.setOnClickListener(myCFClickListener);
		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * Pushes one row to the server with the current page and the cache's template ids and content;
	 * the reply is not acted on and failures are silent.
	 */
	private void AddMessageTemp(PhoneBean bean) {
		JSONObject params = new JSONObject();
		params.put("APPID", bean.getAppId());
		params.put("PhoneNum", bean.getPhone());
		params.put("TXNUM", bean.getTxnum());
		params.put("TiaoMa", StringUtil.ToNull(bean.getTiaoMa()));
		params.put("nPage", nPage);
		params.put("TID", sendSmsCacheBean.getTID());
		params.put("AID", sendSmsCacheBean.getAID());
		params.put("TContent", sendSmsCacheBean.getSendContentTxt());
		params.put("AContent", sendSmsCacheBean.getSendContentAudio());
		params.put("YingSi", bean.getYingSi());
		params.put("cpcode", bean.getCpcode());
		params.put("cpname", bean.getCpname());

		HttpUs.newInstance(Deploy.AddMessageTemp04(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				info.getResultNum();
			}

			@Override
			public void onFailure(ResInfoBean info) {
			}
		});
	}

	/**
	 * Sleeps on the calling thread, so calling it from the UI thread freezes the screen for ms
	 * milliseconds.
	 */
	private void delay(int ms) {
		try {
			Thread.currentThread();
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算号码的重复、新老客户和黑名单状态
	 *
	 * @param bean
	 * @param XuHao
	 * @param Yingsi
	 */
	protected void phoneCount(PhoneBean bean, int XuHao, int Yingsi) {
		// Recomputes a row's repeat, customer and blacklist flags from the database, resolves
		// which duplicate counts as the original, sets its sequence number and saves it.
		if (phoneListData == null) {
			phoneListData = new ArrayList<PhoneBean>();
		}
		long count = 0;
		try {
			// Rows with YingSi 2 are compared by barcode, others by phone, both within the user's
			// current page; the row itself is already saved, so a count above 1 means a duplicate.
			if (Yingsi == 2) {// 按条码查询同一页是否重复
				count = db.selector(PhoneBean.class).where("tiaoma", "=", bean.getTiaoMa()).and("nPage", "=", nPage).and("userId", "=", userId).count();
			} else {
				count = db.selector(PhoneBean.class).where("phone", "=", bean.getPhone()).and("nPage", "=", nPage).and("userId", "=", userId).count();
			}
			bean.setRepeat(count > 1);
			// The customer lookup is by phone alone across the whole table, while the blacklist
			// lookup is limited to this user.
			bean.setNewlist(db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", bean.getPhone()).count() > 0 ? true : false);
			// 查询黑名单
			bean.setBlacklist(db.selector(BlacklistBean.class).where("userId", "=", userId).and("phoneNum", "=", bean.getPhone()).count() > 0 ? true : false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// With one row or none the row is never a repeat.
			if (phoneListData.size() > 1) {
				if (bean.isRepeat() && !bean.isBlacklist()) {// 如果重复
					int index = 0;
					// phoneListData is newest first, so walking from the end finds the oldest copy
					// first and leaves it unmarked: for [C, B, A] where A and C share a phone, A
					// stays unmarked and C is marked.
					for (int i = phoneListData.size() - 1; i >= 0; i--) {
						if (StringUtil.equalsIgnoreCase(phoneListData.get(i).getPhone(), bean.getPhone())) {
							phoneListData.get(i).setRepeat(index > 0 ? true : false);
							index++;
						}
					}
				}
			} else {
				bean.setRepeat(false);
			}
			// XuHao 0 keeps the row's current sequence number, as phoneTextWatcher needs when a
			// number is edited in place.
			if (XuHao != 0) {
				bean.setXuHao(XuHao);
			}
			db.update(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation, then clears the page on the server and, once that succeeds, locally.
	 */
	protected void phone_delete_all_bean() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		builder.setMessage("确定删除所有手机号码");
		builder.setCancelable(true);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The offline block applies only when the "haomafuwuqibaocun" preference is "1";
				// otherwise the request is tried anyway.
				if (!NetUtils.isConnected(_this) && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
					Utils.show(_this, "您的网络异常，清空号码失败！");
				} else {
					DeleteMessageBaseTemp(nPage);
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	// -------------------------开启同步---------------------------------
	protected void phone_tongbu_all_bean() {
		// Asks for confirmation before replacing the page's local numbers with the copy saved on
		// the server.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		builder.setMessage("由于闪退或者卸载，可以同步服务器保存的录入手机号，但覆盖现在录入的号码号码，是否确定？");
		builder.setCancelable(true);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!NetUtils.isConnected(_this) && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
					Utils.show(_this, "您的网络异常，同步号码失败！");
				} else {
					phone_tongbu_show();
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * 首先清空已录入数据；然后从服务器同步已保存的号码
	 *
	 */
	protected void phone_tongbu_show() {
		// Wipes the local page first, then refills it from the server; if the request fails the
		// page stays empty and is redrawn.
		deletePhoneAll();// 先删除已经有的数据;然后再填充同步的数据
		JSONObject params = new JSONObject();
		params.put("nPage", nPage);
		HttpUs.newInstance(Deploy.getGetMessageTempSend(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				List<EditSend> ess = JSONArray.parseArray(info.getDt(), EditSend.class);
				if (!ListUtils.isEmpty(ess)) {
					List<PhoneBean> pbs = new ArrayList<PhoneBean>();
					int maxnum = 1;
					for (EditSend es : ess) {
						PhoneBean pb = new PhoneBean();
						Utils.generateNumber();
						// The server ID becomes the local row id and a new appId is generated for
						// each row.
						pb.setId(es.getID());
						pb.setAppId(Utils.getMyUUID());
						pb.setUserId(userId);
						pb.setPhone(es.getPhonenum());
						pb.setTxnum(es.getTXNUM());
						pb.setNPage(es.getNClass());
						// Sequence numbers are given in server order starting at 1.
						pb.setXuHao(maxnum);
						// CaiNiaoYS 0 maps to YingSi 1 and 1 maps to YingSi 2; other values leave
						// the bean's default.
						if (es.getCaiNiaoYS() == 0) {
							pb.setYingSi(1);
						}
						if (es.getCaiNiaoYS() == 1) {
							pb.setYingSi(2);
						}
						pb.setCpcode(es.getCpCode());
						pb.setCpname(es.getCpName());
						pb.setTiaoMa(StringUtil.ToNull(es.getTiaoMa()));
						maxnum++;
						pbs.add(pb);
					}
					sendSmsCacheBean.setPhoneNumJsonStr(JSON.toJSONString(pbs));
					phoneListData = JSON.parseArray(sendSmsCacheBean.getPhoneNumJsonStr(), PhoneBean.class);
					try {

						// Rows are saved before setPhoneItem(1) so the redraw and flag recount
						// read them from the database.
						db.save(pbs);
						setPhoneItem(1);

					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(ResInfoBean info) {
				setPhoneItem(1);
			}
		}, this, "加载中");
	}

	/**
	 * 本地清空号码
	 */
	protected void deletePhoneAll() {
		// Deletes the page's rows for this user locally, resets the batch GroupId so the next send
		// starts a new batch, then redraws and stores the empty cache.
		try {
			db.delete(phoneListData);
			db.delete(PhoneBean.class, WhereBuilder.b("userId", "=", userId).and("nPage", "=", nPage));// 删除本地当前页号码
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sendSmsCacheBean.setGroupid("");
			sendSmsCacheBean.setPhoneNumJsonStr("[]");
			phoneListData.clear();
			setPhoneItem(1);
			saveCurrentData(nPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the spinner choices and counter fields under per-page keys that initNumText reads
	 * back.
	 */
	public void saveContent() {
		try {
			SPUtils.setString("alphabet_spinnerscan" + nPage, alphabet_spinner.getSelectedItem().toString());
			// This key starts with a space, and initNumText reads it with the same space, so both
			// must change together.
			SPUtils.setString(" sort_spinnerscan" + nPage, sort_spinner.getSelectedItem().toString());
			SPUtils.setString("numOnescan" + nPage, num_1.getText().toString());
			SPUtils.setString("numTwescan" + nPage, num_2.getText().toString());
		} catch (Exception e) {
		}
	}

	/**
	 * 计算短信长度
	 */
	protected void SelectMsgLength() {
		// Estimates the message length shown under the text editor from the content, the signature
		// and the optional date.
		int length = sendContentTxt.getText().toString().length();// 短信内容长度
		int length2 = sendContentAudio.getText().toString().length();// 语音内容长度
		// The cache signature, when set, is used on pages 2 to 4 instead of the user's signature.
		String QianMingStr = sendSmsCacheBean.getQianming();// 短信签名
		String qianming = "【示例签名】";
		try {
			if (StringUtils.isNotNull(BaseApplication.getUser_2().getQianming())) {
				qianming = BaseApplication.getUser_2().getQianming();
			}
		} catch (Exception e) {
		}
		int sLength = 0;
		try {
			switch (nPage) {
			case 1:
				// Page 1 adds only the signature: 20 characters of content with a 6-character
				// signature shows "约26个字符".
				length += qianming.length();// 后接签名
				String qianMingString1 = SPUtils.getString("selectQianMing1");
				if (qianMingString1.equals(qianming) || qianMingString1.equals("")) {
					sign_btn.setText(qianming);
				} else {
					sign_btn.setText(qianMingString1);
				}
				sign_btn.setVisibility(View.VISIBLE);
				sms_msg_txt.setText("约" + length + "个字符，提交后再次计算字符长度");
				break;
			case 2:
				// A date enabled by CkDate "1" counts as 6 extra characters on pages 2 to 4.
				if ("1".equals(sendSmsCacheBean.getCkDate())) {// 选择了时间
					L.e("启用时间");
					sLength = 6;
				} else {
					L.e("不启用时间");
				}
				if (StringUtils.isNotNull(QianMingStr)) {
					qianming = QianMingStr;
					length += sendSmsCacheBean.getQianming().length() + sLength;
					sms_msg_txt.setText("约" + length + "个字符 ，提交后再次计算字符长度");
				} else {
					length += qianming.length() + sLength;
					sms_msg_txt.setText("约" + length + "个字符，提交后再次计算字符长度");
				}
				sign_btn.setText(SPUtils.getString("selectQianMing" + nPage).equals("") ? qianming : SPUtils.getString("selectQianMing" + nPage));
				sign_btn.setVisibility(View.VISIBLE);
				break;
			case 3:
				if ("1".equals(sendSmsCacheBean.getCkDate())) {// 选择了时间
					L.e("启用时间");
					sLength = 6;
				} else {
					L.e("不启用时间");
				}
				// 模板页--直接计算已选择模板长度
				if (StringUtils.isNotNull(QianMingStr)) {
					qianming = QianMingStr;
					length += sendSmsCacheBean.getQianming().length();// 后接签名
					length2 += sendSmsCacheBean.getQianming().length();// 后接签名
					// Pages 3 and 4 add a fixed 9 characters for the pickup code: 30 characters of
					// content, a 6-character signature and the date give 30 + 6 + 6 + 9 = 51.
					sms_msg_txt.setText("内容长度" + (length + sLength + 9) + "个字符 ");
				} else {
					// 语音 还没有计数
					length += qianming.length();// 后接签名
					length2 += qianming.length();// 后接签名
					sms_msg_txt.setText("内容长度" + (length + sLength + 9) + "个字符");
				}
				sign_btn.setText(SPUtils.getString("selectQianMing" + nPage).equals("") ? qianming : SPUtils.getString("selectQianMing" + nPage));
				sign_btn.setVisibility(View.VISIBLE);
				break;
			case 4:
				if ("1".equals(sendSmsCacheBean.getCkDate())) {// 选择了时间
					L.e("启用时间");
					sLength = 6;
				} else {
					L.e("不启用时间");
				}
				if (StringUtils.isNotNull(QianMingStr)) {
					qianming = QianMingStr;
					length += sendSmsCacheBean.getQianming().length();
					length2 += sendSmsCacheBean.getQianming().length();
					sms_msg_txt.setText("内容长度" + (length + sLength + 9) + "个字符 ");
				} else {
					length += qianming.length();
					length2 += qianming.length();
					sms_msg_txt.setText("内容长度" + (length + sLength + 9) + "个字符");
				}
				sign_btn.setText(qianming);
				sign_btn.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// The audio label shows only the raw audio text length, without signature or date.
			int length3 = sendContentAudio.getText().toString().length();
			sms_msg_audio.setText("已输入" + length3 + "个字符");
		} catch (Exception e) {
		}
	}

	/**
	 * 显示短信时间 <br>
	 */
	public void initContent() {
		// Copies the static send time into the field and stores the spinner state.
		send_time.setText(send_time_str);
		saveContent();
	}

	/**
	 * Builds the send request from the cache plus the current fields, dropping repeated rows when
	 * phone_checkBox is checked.
	 */
	protected SendSmsBean getSenSmsBean() {
		SendSmsBean send;
		if (sendSmsCacheBean == null) {
			send = new SendSmsBean();
		} else {
			send = sendSmsCacheBean.toSendSmsBean();
		}

		try {
			send.setSendContentTxt(sendContentTxt.getText().toString());
			send.setSendContentAudio(sendContentAudio.getText().toString());
			send.setSendDate(send_time.getText().toString());
			send.setnPage(nPage);
			boolean checked = phone_checkBox.isChecked();
			send.setUserId(userId);// 用户ID
			int phoneSize = 0;
			// Reads rows from the database rather than the field phoneListData, which this local
			// variable hides.
			List<PhoneBean> phoneListData = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
			List<PhoneBean> temps = new ArrayList<PhoneBean>();
			for (PhoneBean bean : phoneListData) {
				if (checked && bean.isRepeat()) {// 去除重复号码
					phoneSize++;
				} else {
					temps.add(bean);
				}
			}
			// When every row was filtered out, the phone JSON from the cache is left as it was.
			if (temps.size() > 0) {
				send.setPhoneNumJsonStr(JSON.toJSONString(temps));
			}
			// Template ids are copied only on pages 2 to 4; pages 3 and 4 also carry the
			// pickup-code counter, date and template titles.
			if (nPage != 1) {
				if (sendSmsCacheBean.getTID() > 0) {
					send.setTID(sendSmsCacheBean.getTID());
					sendSmsCacheBean.setSendContentTxt(sendContentTxt.getText().toString());// 文字模板改变时，不会调用文字输入框的改变状态，只调用模板，依次取出模板内容保存
					sendSmsCacheBean.setSendContentTxtTitle(sendContentTxtTemp.getText().toString());
				}
				if (nPage == 3 || nPage == 4) {
					String n1 = num_1.getText().toString();
					String n2 = num_2.getText().toString();
					String num1 = "";
					int num2 = 0;
					if (StringUtils.isNotNull(n1)) {
						num1 = String.valueOf(n1);
					}
					if (StringUtils.isNotNull(n2)) {
						num2 = Integer.valueOf(n2);
					}
					int sort = sort_spinner.getSelectedItemPosition();
					String[] times = (String[]) sendContentTxtTime.getTag();
					if (times == null || times.length < 2) {
						times = new String[] { "01", "01" };
					}
					send.setNum_1(num1);
					send.setNum_2(num2);
					send.setSort(sort);
					send.setnMonth(times[0]);
					send.setnDay(times[1]);
					send.setAlphabet(alphabet_spinner.getSelectedItemPosition());
					send.setSendContentTxt(sendContentTxt.getText().toString());
					send.setSendContentTxtTitle(sendContentTxtTemp.getText().toString());
					send.setSendContentAudio(sendContentAudio.getText().toString());
					send.setSendContentAudioTitle(sendContentAudioTemp.getText().toString());

					if (sendSmsCacheBean.getAID() > 0) {
						send.setAID(sendSmsCacheBean.getAID());
					}
				}
			}
			if (checked && phoneSize > 0) {
				Utils.show(_this, "过滤重复号码(" + phoneSize + ")条。");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return send;
	}

	/**
	 * Sends the page's numbers; SendLeiXing 1 notifies only, 2 notifies and stores, 3 stores only,
	 * and each type changes its own button's label while all three are disabled.
	 */
	protected void sendMessage(final View v, SendSmsBean send, final int SendLeiXing, String beizhu) {
		if (!NetUtils.isConnected(_this) && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
			Utils.show(_this, "您的网络异常，暂时不能发送！");
		} else {
			try {
				if (v != null) {
					v.setClickable(false);
				}
				send_sms.setEnabled(false);
				// The page comes from the request bean, not the field, so the rows read and
				// cleared are those of the page the bean was built for.
				final int nPage = send.getnPage();
				JSONObject params = new JSONObject();
				// 1 仅发通知 2 发通知并入库 3 仅入库
				params.put("SendLeiXing", SendLeiXing);
				params.put("SendContent", send.getSendContentTxt());
				params.put("SendContent2", send.getSendContentAudio());
				params.put("QianMing", sign_btn.getText());
				params.put("nPage", nPage);
				params.put("SendDate", send.getSendDate());
				params.put("nDay", send.getnDay());
				params.put("nMonth", send.getnMonth());
				params.put("TID", send.getTID() > 0 ? send.getTID() : 0);
				params.put("TID2", send.getAID() > 0 ? send.getAID() : 0);
				// ---------================标准===============-------------------
				if (tem_nclass3.isChecked()) {
					params.put("wxStatus", 1);
				} else {
					params.put("wxStatus", 0);
				}
				if (tem_nclass2.isChecked()) {
					params.put("yStatus", 1);
				} else {
					params.put("yStatus", 0);
				}
				if (tem_nclass1.isChecked()) {
					params.put("wStatus", 1);
				} else {
					params.put("wStatus", 0);
				}
				// ---------================标准===============-------------------
				JSONArray jarr = new JSONArray();
				List<String> phones = new ArrayList<String>();
				List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
				// With phone_checkBox checked only non-repeat rows are sent, otherwise every row;
				// barcodes are reduced to letters and digits by StringFilter.
				for (PhoneBean pb : newbean) {
					boolean checked = phone_checkBox.isChecked();
					if (checked && !pb.isRepeat()) {
						JSONObject obj = new JSONObject();
						obj.put("PhoneNum", pb.getPhone());
						obj.put("TXNUM", pb.getTxnum());
						obj.put("YingSi", pb.getYingSi());
						obj.put("CpCode", pb.getCpcode());
						obj.put("CpName", pb.getCpname());
						obj.put("XuHao", pb.getXuHao());
						obj.put("TiaoMa", StringFilter(StringUtil.ToNull(pb.getTiaoMa())));

						jarr.add(obj);
						phones.add(pb.getPhone());
					}
					if (!checked) {
						JSONObject obj = new JSONObject();
						obj.put("PhoneNum", pb.getPhone());
						obj.put("TXNUM", pb.getTxnum());
						obj.put("YingSi", pb.getYingSi());
						obj.put("CpCode", pb.getCpcode());
						obj.put("CpName", pb.getCpname());
						obj.put("XuHao", pb.getXuHao());
						obj.put("TiaoMa", StringFilter(StringUtil.ToNull(pb.getTiaoMa())));
						jarr.add(obj);
						phones.add(pb.getPhone());
					}

				}
				params.toJSONString();
				// 生成短信批次号
				if (StringUtil.isNullOrEmpty(sendSmsCacheBean.getGroupid())) {
					sendSmsCacheBean.setGroupid(Utils.getMyUUID());
				}
				params.put("GroupId", sendSmsCacheBean.getGroupid());
				String tiaoma_s = SPUtils.getString("tiaoma_s");
				params.put("tiaoma_noSend", tiaoma_s);
				params.put("PhoneNumJsonStr", jarr.toJSONString());
				params.put("posttime", 60);
				params.put("beizhu", beizhu);
				isbackdig = false;
				String msgString = "";
				if (SendLeiXing == 1) {
					msgString = "发送通知中";
					send_sms.setText("发送中");
					send_sms.setEnabled(false);
					send_sms.setBackgroundColor(Color.parseColor("#999999"));
					jin_ruku.setEnabled(false);
					send_sms_and_ruku.setEnabled(false);
				}
				if (SendLeiXing == 2) {
					msgString = "发送通知并入库中";
					jin_ruku.setEnabled(false);
					send_sms.setEnabled(false);
					send_sms_and_ruku.setEnabled(false);
					send_sms_and_ruku.setText("通知并入库中");
					send_sms_and_ruku.setBackgroundColor(Color.parseColor("#999999"));
				}
				if (SendLeiXing == 3) {
					msgString = "正在入库中";
					jin_ruku.setEnabled(false);
					jin_ruku.setText("入库中");
					send_sms.setEnabled(false);
					send_sms_and_ruku.setEnabled(false);
					jin_ruku.setBackgroundColor(Color.parseColor("#999999"));
				}
				// showDialog followed by setMessage sets isbackdig, so the back key can close the
				// progress dialog during this request.
				showDialog(msgString + "，勿关闭!");
				setMessage(msgString + "，勿关闭!");
				// 开始发送短信
				HttpUs.newInstance(Deploy.getSendMessage12(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						if (v != null) {
							v.setClickable(true);
						}
						try {
							if ("2".equals(leibie)) {
								JSONObject params = new JSONObject();
								params.put("GroupId", send.getGroupid());
								HttpUs.newInstance(Deploy.getDeleteMessageBaseTemp(), params, new HttpUs.MyCallBackImp() {
									@Override
									public void onSuccess(ResInfoBean info) {
										Utils.show(_this, info.getMessage());
									}

									@Override
									public void onFailure(ResInfoBean info) {
										Utils.show(_this, info.getMessage());
									}
								}, null, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Utils.show(_this, info.getMessage());
						// On success the page is cleared on the server and then locally, and all
						// three buttons get their labels and colour back.
						DeleteMessageBaseTemp(nPage);
						send_sms.setEnabled(true);
						jin_ruku.setEnabled(true);
						send_sms_and_ruku.setEnabled(true);
						send_sms_and_ruku.setText("发通知并入库");
						jin_ruku.setText("仅入库");
						send_sms.setText("仅发通知");
						send_sms.setBackgroundColor(Color.parseColor("#0CBA9F"));
						jin_ruku.setBackgroundColor(Color.parseColor("#0CBA9F"));
						send_sms_and_ruku.setBackgroundColor(Color.parseColor("#0CBA9F"));
						dismiss();
						MusicUtils.newInstance(_act).startnum(_act, "chenggong.mp3");
					}

					@Override
					public void onFailure(ResInfoBean info) {
						dismiss();
						if (v != null) {
							v.setClickable(true);
						}
						if (info != null && !StringUtil.isNullOrEmpty(info.getMessage())) {
							// A failure with a message clears the stored smsEndGroupId, so
							// getGroupid makes a new one next time.
							SPUtils.setString(userId + "smsEndGroupId", "");
						}
						send_sms.setEnabled(true);
						jin_ruku.setEnabled(true);
						send_sms_and_ruku.setEnabled(true);
						send_sms_and_ruku.setText("发通知并入库");
						jin_ruku.setText("仅入库");
						send_sms.setText("仅发通知");
						send_sms.setBackgroundColor(Color.parseColor("#0CBA9F"));
						jin_ruku.setBackgroundColor(Color.parseColor("#0CBA9F"));
						send_sms_and_ruku.setBackgroundColor(Color.parseColor("#0CBA9F"));
						Utils.show(_this, info.getMessage());
						MusicUtils.newInstance(_act).startnum(_act, "shibai.mp3");
					}
				});
			} catch (Exception e) {
				// Errors while building the request close the dialog and make the view clickable
				// again, but the three buttons stay disabled.
				dismiss();
				if (v != null) {
					v.setClickable(true);
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示进度条 <br>
	 */
	public Dialog bdialog;
	/**
	 * Optional file request that the back key in the progress dialog cancels when it is set.
	 */
	private HttpFileUs hFus;
	/**
	 * When true, the back key in the progress dialog closes it and cancels hFus and _hus;
	 * setMessage and dismiss set it.
	 */
	public boolean isbackdig;
	private DialogUtil dialog;

	/**
	 * Creates a new progress dialog on each call; the key listener returns false so the dialog's
	 * own back handling still runs.
	 */
	public void showDialog(String textMsg) {
		dialog = DialogUtil.createDialog(_act);
		dialog.setMessage(textMsg);
		dialog.show();
		dialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && isbackdig) {
					dismiss();
					if (hFus != null) {
						hFus.cancel(true);
					}
					if (_hus != null) {
						_hus.cancel(true);
					}
				}
				return false;
			}
		});
	}

	/**
	 * Changes the text only when a dialog exists and enables back-key closing.
	 */
	public void setMessage(String textMsg) {
		if (dialog != null) {
			isbackdig = true;
			dialog.setMessage(textMsg);
		}
	}

	/**
	 * 关闭进度条 <br>
	 */
	public void dismiss() {
		// Closes the current dialog if one exists.
		if (dialog != null) {
			isbackdig = true;
			dialog.dismiss();
		}
	}

	/**
	 * Clears the page on the server first; local rows are deleted only on success, so a failed
	 * request leaves them in place.
	 */
	protected void DeleteMessageBaseTemp(int nPage) {
		JSONObject params = new JSONObject();
		params.put("nPage", nPage);
		// 清空服务器上当前页的号码
		HttpUs.newInstance(Deploy.DeleteAllMessageTemp(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				deletePhoneAll();
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, "清空号码失败！");
			}
		}, _act, "清空中..");
	}

	/**
	 * Saves the page as a draft on the server; its network check runs the request when online or
	 * when "haomafuwuqibaocun" is not "1".
	 */
	protected void AdsendMessageBaseTemp(SendSmsBean send) {
		try {
			if (NetUtils.isConnected(_this) || !SPUtils.getString("haomafuwuqibaocun").equals("1")) {
				JSONObject params = new JSONObject();
				params.put("SendContent", send.getSendContentTxt());
				params.put("SendContent2", send.getSendContentAudio());
				params.put("nPage", send.getnPage());
				params.put("SendDate", send.getSendDate());
				params.put("nDay", send.getnDay());
				params.put("nMonth", send.getnMonth());
				params.put("GroupId", send.getGroupid());
				params.put("TID", send.getTID() > 0 ? send.getTID() : 0);
				params.put("TID2", send.getAID() > 0 ? send.getAID() : 0);
				// ---------================标准===============-------------------
				params.put("wStatus", StringUtil.isNullOrEmpty(send.getSendContentTxt()) ? 0 : 1);
				params.put("yStatus", StringUtil.isNullOrEmpty(send.getSendContentAudio()) ? 0 : 1);
				// ---------================标准===============-------------------
				JSONArray jarr = new JSONArray();
				List<String> phones = new ArrayList<String>();
				List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
				for (PhoneBean pb : newbean) {
					JSONObject obj = new JSONObject();
					obj.put("PhoneNum", StringFilter(StringUtil.ToNull(pb.getPhone())));
					obj.put("TXNUM", pb.getTxnum());
					obj.put("YingSi", pb.getYingSi());
					obj.put("CpCode", pb.getCpcode());
					obj.put("CpName", pb.getCpname());
					obj.put("TiaoMa", StringFilter(StringUtil.ToNull(pb.getTiaoMa())));
					jarr.add(obj);
					phones.add(pb.getPhone());
				}
				params.toJSONString();
				params.put("PhoneNumJsonStr", jarr.toJSONString());
				// isbackdig stays false because setMessage is not called, so the back key cannot
				// close this dialog until the request ends.
				isbackdig = false;
				showDialog("保存中，勿关闭!");
				HttpUs.newInstance(Deploy.AddMessageBaseTemp04(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						save_sms.setText("保存草稿");
						sendSmsCacheBean.setPhoneNumJsonStr("[]");
						sendSmsCacheBean.setGroupid("");
						try {
							// Only the rows held in phoneListData are deleted; setPhoneItem(0)
							// then reloads the page from the database without recounting flags.
							db.delete(phoneListData);
						} catch (Exception e) {
							e.printStackTrace();
						}
						phoneListData = null;
						setPhoneItem(0);
						Utils.show(_this, info.getMessage());
						dismiss();
					}

					@Override
					public void onFailure(ResInfoBean info) {
						dismiss();
						Utils.show(_this, info.getMessage());
					}
				});
			} else {
				Utils.show(_this, "您的网络异常，暂不能保存草稿至服务器！");
			}
		} catch (Exception e) {
			dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * 过滤字符
	 * 
	 * @param str
	 * @return
	 */
	public static String StringFilter(String str) {
		// Removes every character that is not an ASCII letter or digit, so "YT 1234-56" becomes
		// "YT123456"; a null input makes the matcher throw and null is returned.
		try {
			String regEx = "[^0-9a-zA-Z]"; // 需去除的非数字字母字符
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(str);
			str = m.replaceAll("");
		} catch (Exception E) {
		}

		return str;

	}

	/**
	 * Returns the batch id stored under userId plus "smsEndGroupId"; when none is stored it sorts
	 * phones in place, appends them to content and hashes that with the user id and current time.
	 */
	private String getGroupid(List<String> phones, String content) {
		String groupId = SPUtils.getString(userId + "smsEndGroupId");
		if (StringUtil.isNullOrEmpty(groupId)) {
			Collections.sort(phones);
			for (String s : phones) {
				content += s;
			}
			groupId = MD5.md5(userId + content + System.currentTimeMillis());
			SPUtils.setString(userId + "smsEndGroupId", groupId);
			return groupId;
		} else {
			return groupId;
		}
	}

	/**
	 * Shows the template and date controls for the page: page 1 hides the template row, page 2
	 * shows the template without the date, pages 3 and 4 show both.
	 */
	public void initType() {
		switch (nPage) {
		case 1:// 普通短信
			((View) sendContentTxtTemp.getParent()).setVisibility(View.GONE);
			break;
		case 2:// 普通模板
			sendContentTxtTemp.setVisibility(View.VISIBLE);
			sendContentTxtTime.setVisibility(View.GONE);
			((View) sendContentTxtTemp.getParent()).setVisibility(View.VISIBLE);
			break;
		case 3:// 营销模板
			sendContentTxtTime.setVisibility(View.VISIBLE);
			sendContentTxtTemp.setVisibility(View.VISIBLE);
			((View) sendContentTxtTemp.getParent()).setVisibility(View.VISIBLE);
			break;
		case 4:// 促销模板
			sendContentTxtTime.setVisibility(View.VISIBLE);
			sendContentTxtTemp.setVisibility(View.VISIBLE);
			((View) sendContentTxtTemp.getParent()).setVisibility(View.VISIBLE);
			break;
		}
		sms_msg_txt.setText(nPage == 1 ? "单条短信70个字符，最多可发送300字符。" : "单条短信70个字符。");
		sms_msg_audio.setText("单条短信70个字符，短信内容提交短信后重新计算长度。");
	}

	/**
	 * Calendar.MONTH counts from 0, hence the +1; the tag holds unpadded values such as {"3",
	 * "7"}, unlike the "01" default used when no tag is set.
	 */
	public void initTime() {
		int month = 1;
		int day = 1;
		try {
			Calendar cal = Calendar.getInstance();
			month = cal.get(Calendar.MONTH) + 1; // 获取当前月
			day = cal.get(Calendar.DAY_OF_MONTH); //
		} catch (Exception e) {
		}
		sendContentTxtTime.setText(String.valueOf(month) + "月" + String.valueOf(day) + "日");
		sendContentTxtTime.setTag(new String[] { String.valueOf(month), String.valueOf(day) });
	}

	/**
	 * Handles one speech result: in barcode mode it appends the text to the barcode field,
	 * otherwise it builds an 11-digit phone number from fragments.
	 */
	@Override
	public void spechRecognitionResult(String rltJson) {
		L.e("识别结果:" + rltJson);
		String shibie_leixing = SPUtils.getString("1");
		// Setting "2", or user barcode mode "2", appends the recognised text to the barcode field
		// instead of building a phone number.
		if (shibie_leixing.equals("2")) {
			tiaoma_edit.setText(new StringBuilder().append(tiaoma_edit.getText().toString()).append(rltJson).toString());
			spechRecognition();
		} else if (BaseApplication.getUser_2().getTiaoMa().equals("2")) {
			tiaoma_edit.setText(new StringBuilder().append(tiaoma_edit.getText().toString()).append(rltJson).toString());
			spechRecognition();
		} else {
			// An empty result only restarts recognition; this and the invalid-number path return
			// before the superclass call at the end.
			if (StringUtils.isNull(rltJson)) {
				spechRecognition();
				return;
			}
			// sv is the preference value stored under the prefix-list key; when the first three
			// pending digits are not in it (always so when it is empty), the pending text is
			// dropped.
			if (sibiePhone.length() >= 3) {// 首先截取语音识别上次号码前三位 如果不正确清空 重新计算
				String p = sibiePhone.substring(0, 3);
				String sv = SPUtils.getString("134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143");
				if (sv.indexOf(p) == -1) {
					sibiePhone = "";
				}
			}
			// Fragments are joined, e.g. "138" then "1234" gives "1381234"; a fragment of exactly
			// 11 characters replaces whatever was pending.
			sibiePhone += rltJson;
			if (rltJson.length() == 11) {
				sibiePhone = rltJson;
			}
			if (sibiePhone.length() >= 11) {

				// The joined text is normalised by verifyYYPhone first; an invalid number is
				// shown, cleared and listening restarts.
				String NewPhoneNum = UtilsVerify.verifyYYPhone(sibiePhone);
				if (!UtilsVerify.verifyPhone(NewPhoneNum)) {
					Utils.show(_this, "不正确[" + sibiePhone + "]");
					sibiePhone = "";
					spechRecognition();
					return;
				} else {
					adddPhoneBean(NewPhoneNum, "", 1, "", "", "");
					sibiePhone = "";
					spechRecognition();
				}
			} else {
				spechRecognition();
			}
		}
		super.spechRecognitionResult(rltJson);
	}

	/** 通知方式选项（文字、语音、微信） */
	private CheckBox tem_nclass1;
	private CheckBox tem_nclass2;
	private CheckBox tem_nclass3;
	/**
	 * Deletes one row after confirmation: the server delete runs first, and only a result of 1
	 * removes the row from the list, the database and the screen.
	 */
	private OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (!NetUtils.isConnected(_this) && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
					Utils.show(_this, "您的网络异常，删除失败！");
				} else {
					final PhoneBean bean = (PhoneBean) v.getTag();
					AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
					builder.setMessage("确定删除" + bean.getPhone());
					builder.setCancelable(true);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (bean != null) {
								JSONObject params = new JSONObject();
								params.put("APPID", bean.getAppId());
								params.put("PhoneNum", bean.getPhone());
								params.put("nPage", bean.getNPage());
								HttpUs.newInstance(Deploy.DeleteMessageTemp02(), params, new HttpUs.MyCallBackImp() {
									@Override
									public void onSuccess(ResInfoBean info) {
										int resultNum = info.getResultNum();
										if (resultNum == 1) {
											try {
												phoneListData.remove(bean);
												db.delete(bean);
												// The row view is found by row id plus 400000, the
												// id getViewItem gave it.
												View t = phone_list.findViewById(bean.getId() + 400000);
												phone_list.removeView(t);
											} catch (Exception e) {
												e.printStackTrace();
											}
											setPhoneBeanCount();
											// setNum moves the counter one step back in the
											// opposite direction from adddPhoneBean, so the
											// deleted row's code can be reused.
											setNum();
										}
									}

									@Override
									public void onFailure(ResInfoBean info) {
										Utils.show(_this, "删除号码失败！");
									}
								});
							}
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public String gouxuan = "";

	/**
	 * Tapping a row's company field makes that row the target of the company dialog and opens it.
	 */
	private OnClickListener gongsiOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (!NetUtils.isConnected(_this) && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
					Utils.show(_this, "您的网络异常，请重新试试！");
				} else {
					final PhoneBean bean = (PhoneBean) v.getTag();
					EditText text = (EditText) _act.findViewById(v.getId());
					PhoneNum_ID = bean.getAppId();
					showview();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 点击显示重复序号和黑名单信息
	private OnClickListener myCFClickListener = new OnClickListener() {
		// Shows the sequence numbers of other rows on this page with the same phone, plus any
		// blacklist notes for it from any user; no dialog appears when there is nothing to show.
		@Override
		public void onClick(View v) {
			try {
				PhoneBean bean = (PhoneBean) v.getTag();
				AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
				List<PhoneBean> bean2 = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).and("phone", "=", bean.getPhone()).and("xuhao", "!=", bean.getXuHao()).orderBy("id", true).findAll();
				String CfXuHao = "";
				for (PhoneBean bean3 : bean2) {
					CfXuHao = new StringBuilder().append(CfXuHao).append("序号:").append(bean3.getXuHao()).append(" ").toString();
				}
				if (!CfXuHao.equals("")) {
					CfXuHao = "重复" + CfXuHao;
				}
				try {
					List<BlacklistBean> beanblack = db.selector(BlacklistBean.class).where("phoneNum", "=", bean.getPhone()).orderBy("id", true).findAll();
					for (BlacklistBean beanblack2 : beanblack) {
						CfXuHao = new StringBuilder().append(CfXuHao).append("\n").append(beanblack2.getContent()).toString();
					}
				} catch (Exception e) {
				}
				builder.setMessage(CfXuHao);
				builder.setCancelable(true);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				if (!CfXuHao.equals("")) {
					builder.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Groups barcode digits in sixes: a space follows characters 6, 13, 20 and 27, so "123456"
	 * becomes "123456 ".
	 */
	private TextWatcher add_tiaoma_edit_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count == 1) {
				try {
					String EndStr = s.toString().substring(s.toString().length() - 1);
					if (BaseApplication.getUser_2().getLuRuSheng().equals("1") && EndStr != "") {
						MusicUtils2.newInstance(_act).startNum(EndStr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int length = s.toString().length();
				if (length == 6 || length == 13 || length == 20 || length == 27) {
					tiaoma_edit.setText(s + " ");
					tiaoma_edit.setSelection(tiaoma_edit.getText().toString().length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	View.OnFocusChangeListener numOnFocusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};

	// 编辑取件码
	public TextWatcher numTextWatcher = new TextWatcher() {
		// One watcher is shared by every pickup-code editor, so the row is found through the
		// focused view's tag rather than from the edited text.
		private int id;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Offline with "haomafuwuqibaocun" set to "1", the change stays on screen but is not
			// saved.
			if (!NetUtils.isConnected(_this) && SPUtils.getString("haomafuwuqibaocun").equals("1")) {
				Utils.show(_this, "您的网络异常，修改失败！");
			} else {
				if (s != null) {
					try {
						id = _act.getCurrentFocus().getId();
					} catch (Exception e1) {
					}
					EditText editName = null;
					try {
						editName = (EditText) _act.findViewById(id);
					} catch (Exception e) {
					}
					if (editName != null) {
						final PhoneBean bean = (PhoneBean) editName.getTag();
						if (bean != null) {
							String txnum = editName.getText().toString();
							try {
								bean.setTxnum(txnum);
								db.update(bean);// 保存
								AddMessageTemp(bean);
							} catch (Exception e) {
								Utils.show(_this, "取件码修改失败");
								e.printStackTrace();
							}
							// The cache is stored after each edit so the page restores the new
							// code.
							saveCurrentData(nPage);
						}
					}
				}
			}
		}
	};
	// 编辑手机号码
	public TextWatcher phoneTextWatcher = new TextWatcher() {
		// Edits a row's phone in place: at exactly 11 digits it checks the format, saves the
		// number, recounts the row's flags and refreshes its labels.
		private int id;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count == 1) {
				try {
					id = _act.getCurrentFocus().getId();
				} catch (Exception e) {
				}
				EditText editName = null;
				try {
					editName = (EditText) _act.findViewById(id);
					editName.setTextSize(18);
				} catch (Exception e) {
				}
				int length = s.toString().length();
				// Same 3-4-4 grouping as the main phone field, applied to the focused row editor.
				if (length == 3 || length == 8) {
					editName.setText(s + " ");
					editName.setSelection(editName.getText().toString().length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				String phone2 = s.toString().trim().replaceAll(" ", "");// 去除手机字符串中的所有空格
				if (phone2.length() == 11) {
					String phone = phone2.toString();
					try {
						if (!UtilsVerify.verifyPhone(phone)) {
							Utils.show(_this, "手机号格式不正确");
						} else {
							int id = 0;
							EditText e = null;
							try {
								id = _act.getCurrentFocus().getId();
								e = (EditText) _act.findViewById(id);
							} catch (Exception ex) {
							}
							if (e == null) {
								Utils.show(_this, "手机号修改失败");
								return;
							}
							PhoneBean bean = null;
							try {
								bean = (PhoneBean) e.getTag();
							} catch (Exception ex) {
							}
							if (bean == null) {
								Utils.show(_this, "手机号修改失败");
								return;
							}
							// An unchanged number does nothing, which also covers the text set
							// when the row is first drawn.
							if (bean.getPhone().equals(phone)) {
								return;
							}
							// Only the phone editor has an id equal to the row id, so a focused
							// barcode or code field of the same row is ignored here.
							if (bean.getId() != id) {
								return;
							} else {
								TextView t = null;
								try {
									t = (TextView) findViewById(id + REPEAT);
								} catch (Exception ex) {
								}
								if (t == null) {
									Utils.show(_this, "手机号修改失败");
									return;
								}
								bean.setPhone(phone);
								// XuHao 0 keeps the row's sequence number; phoneCount also saves
								// the new phone to the database.
								phoneCount(bean, 0, bean.getYingSi());
								if (bean.isBlacklist()) {
									t.setText("黑");
									t.setTextColor(Color.parseColor("#C90000"));
								} else if (bean.isRepeat()) {// 重复
									t.setText("重");
									t.setTextColor(Color.parseColor("#01D306"));
								} else {
									t.setText("");
								}
								try {
									TextView sms_phone_new = (TextView) findViewById(id + NEW);
									if (bean.isNewlist()) {
										sms_phone_new.setText("老");
										HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", bean.getPhone()).orderBy("id", true).findFirst();
										if (kehu != null) {
											String UserName = StringUtil.ToNull(kehu.getUserName());
											if (!UserName.equals("")) {
												sms_phone_new.setText(UserName);
											}
										}
										sms_phone_new.setTextColor(Color.GREEN);
									} else {
										sms_phone_new.setText("新");
										sms_phone_new.setTextColor(Color.parseColor("red"));
									}
								} catch (Exception e1) {
								}
								AddMessageTemp(bean);
								saveCurrentData(nPage);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Utils.show(_this, "手机号修改失败");
						return;
					}
				}
			}
		}
	};
	// 编辑条码
	public TextWatcher TiaoMaTextWatcher = new TextWatcher() {
		// Saves a row's barcode on every change, without spaces, using the focused editor's tag to
		// find the row, then pushes it to the server.
		private int id;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				String TiaoMa = s.toString().trim().replaceAll(" ", "");// 去除条码字符串中的空格
				EditText e = null;
				try {
					id = _act.getCurrentFocus().getId();
					e = (EditText) _act.findViewById(id);
				} catch (Exception ex) {
				}
				try {
					if (e == null) {
						Utils.show(_this, "条码修改失败");
						return;
					}
					PhoneBean bean = null;
					try {
						bean = (PhoneBean) e.getTag();
					} catch (Exception e1) {
					}
					if (bean == null) {
						Utils.show(_this, "条码修改失败");
						return;
					}
					bean.setTiaoMa(TiaoMa);
					db.update(bean);// 保存
					AddMessageTemp(bean);
				} catch (Exception ex) {
					ex.printStackTrace();
					Utils.show(_this, "手机号修改失败");
					return;
				}
			}
		}
	};

	// 输入文字
	public TextWatcher editeText_watcher = new TextWatcher() {

		// Stores the spinner state on single-character input and recomputes the length text after
		// every change.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count == 1) {
				saveContent();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			SelectMsgLength();// 统计短信字符长度
		}
	};

	/**
	 * Stores num_1 under the per-page key that initNumText reads, then recomputes the length text.
	 */
	public TextWatcher num1_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count > 0) {
				try {
					SPUtils.setString("numOnescan" + nPage, num_1.getText().toString());
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			SelectMsgLength();// 统计短信字符长度
		}
	};

	/**
	 * Stores num_2 under the per-page key that initNumText reads, then recomputes the length text.
	 */
	public TextWatcher num2_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count > 0) {
				try {
					SPUtils.setString("numTwescan" + nPage, num_2.getText().toString());
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			SelectMsgLength();// 统计短信字符长度
		}
	};
	/**
	 * Stores the spinner state whenever either spinner changes.
	 */
	AdapterView.OnItemSelectedListener spinner_selected_Listener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			saveContent();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Shows the counter controls on pages 3 and 4, loads both spinner adapters and then restores
	 * their saved values.
	 */
	protected void initNumber() {
		number_layout.setVisibility(View.GONE);
		if (nPage == 3 || nPage == 4) {
			number_layout.setVisibility(View.VISIBLE);
		}
		try {
			SpinnerUtils.setSpingarr_alphabet_spinner(_this, alphabet_spinner);// 初始化英文
			SpinnerUtils.setSpingarr_sort_spinner_2(_this, sort_spinner);// 初始化升降序组件
			initNumText();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the alphabet choice from the cache, the sort choice by matching the stored text to
	 * a spinner value, and both counter fields from preferences.
	 */
	protected void initNumText() {
		alphabet_spinner.setSelection(sendSmsCacheBean.getAlphabet());
		String sort = SPUtils.getString(" sort_spinnerscan" + nPage);
		if (StringUtils.isNotNull(sort)) {
			List<SpinnerBean> sort_spinnerData = SpinnerUtils.getSort_spinnerData();
			for (int i = 0; i < sort_spinnerData.size(); i++) {
				SpinnerBean beansort = sort_spinnerData.get(i);
				if (sort.equals(beansort.getValue())) {
					sort_spinner.setSelection(i, true);
					break;
				}
			}
		}
		String numone = SPUtils.getString("numOnescan" + nPage);
		num_1.setText(numone);// 读取前一个文本框
		String numtwe = SPUtils.getString("numTwescan" + nPage);
		// A num_2 never stored starts at "1".
		num_2.setText("".equals(numtwe) ? "" + 1 : numtwe);// 读取前一个文本框
	}

	/**
	 * 根据排序方式调整编号
	 */
	protected void setNum() {
		// Undoes one step of adddPhoneBean's counter: sort "2" steps num_2 up (11 back to 12, 9999
		// wraps to 1) and sort "1" steps it down (13 back to 12, below 0 wraps to 9999).
		try {
			if (nPage == 3 || nPage == 4) {
				String numTwo = num_2.getText().toString();
				String id = ((SpinnerBean) sort_spinner.getSelectedItem()).getId();
				int n = Integer.valueOf(numTwo);
				if ("2".equals(id)) {
					if (++n >= 10000) {
						n = 1;
					}
					num_2.setText(String.valueOf(n));
				} else if ("1".equals(id)) {
					if (--n < 0) {
						n = 9999;
					}
					num_2.setText(String.valueOf(n));
				}
			}
		} catch (Exception e) {
		}
	}

}
