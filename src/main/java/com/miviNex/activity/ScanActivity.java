/*
 * Runs a camera scan screen that builds a per-user, per-mode list of PhoneBean rows from OCR
 * frames, barcodes, speech and typed input, and mirrors each new or edited row to a remote message
 * template. Recognition callbacks from the parent class enter returnRecogedData (phone numbers)
 * and returnRecogedData2 (barcodes). Accepted numbers go either straight to addPhoneBeanOne →
 * adddPhoneBean or through the two-candidate choice dialog. Each add or edit writes to the xUtils
 * DbManager and calls AddMessageTemp. It then runs Myquery to reload the list and its repeat flags
 * off the UI thread, and savaData snapshots the rows into the SendSmsCacheBean stored under userId
 * + nPage. The static fields userId, shibie_class, shibieNum and JuJiao are shared by every
 * instance, while text1, text2, OldPhoneNum and OldTiaoMa carry recognition state from one camera
 * frame to the next.
 */
package com.miviNex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.lanvidor.kuaidiyu.digua.entity.PhoneNum;
import com.lanvidor.kuaidiyu.digua.ui.adapter.PopupPhoneAdapter;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.vellaVo.RecogResult;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.MainActivity3;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.activity.smsManagement.SmsManagementActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.bean.SendSmsCacheBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.FlashlightUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.miviNex.general.CGlobal;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.NetUtils;
import utils.StringUtil;

@ContentView(R.layout.activity_scan)
public class ScanActivity extends ScanOperationActivity {
	/**
	 * Offset for view ids: phoneTextWatcher finds a row's repeat marker with id REPEAT + the id of
	 * the focused phone field, so a field with id 42 pairs with the marker view 200042.
	 */
	public static final int REPEAT = 200000;
	@ViewInject(R.id.my_listview)
	private ListView my_listview;
	@ViewInject(R.id.scan_num)
	private TextView scan_num;
	/**
	 * Set once when the class loads and set again in onCreate; every PhoneBean and BlacklistBean
	 * query filters on it, and it forms the first part of the cache key.
	 */
	public static String userId = BaseApplication.getUserId_2();
	@ViewInject(R.id.nPage_text)
	private TextView nPage_text;
	@ViewInject(R.id.newboy_text)
	private TextView newboy_text;
	@ViewInject(R.id.and_phone)
	private EditText and_phone;
	@ViewInject(R.id.and_phone_msg)
	private TextView and_phone_msg;
	@ViewInject(R.id.flashlight_text)
	private TextView flashlight_text;
	@ViewInject(R.id.flashlight)
	private ImageView flashlight;
	@ViewInject(R.id.flashlight_layout)
	private LinearLayout flashlight_layout;
	@ViewInject(R.id.flashmsg)
	protected TextView flashmsg;
	/**
	 * Read from SPUtils key "JuJiao" in onCreate: "1" shows bt_jujiao, "0" hides it, and any other
	 * stored value is rewritten to "1" and shows the button.
	 */
	public static String JuJiao = "0";
	@ViewInject(R.id.tv)
	protected TextView tv;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.bt_jujiao)
	protected Button bt_jujiao;
	@ViewInject(R.id.radioGroup_xuanzhe)
	protected LinearLayout radioGroup_xuanzhe;

	/**
	 * numOnFocusChangeListener expects a number field's view id to equal its bean id plus SMSNUM;
	 * for example, bean id 7 pairs with view id 1000007.
	 */
	public static int SMSNUM = 1000000;
	/**
	 * Offsets of 8,000,000 and 9,000,000, derived from SMSNUM.
	 */
	public static int SMStiaoma = SMSNUM * 8;
	public static int SMSgongsi = SMSNUM * 9;
	private ImageView mImageView;
	/**
	 * Capture mode: 1 means the next scan should be a phone number, 2 means a waybill barcode; the
	 * radio listener, adddPhoneBean and returnRecogedData2 all write it.
	 */
	public static int shibie_class = 1;
	public static int ShibieKaiGuan = 1;
	private RadioGroup radioGroup = null;
	private RadioButton radioButton_danhao;
	private RadioButton radioButton_haoma;
	/**
	 * Keeps shibie_class and the input hint in line with the radio button the user picks; unknown
	 * ids leave both unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			group.getCheckedRadioButtonId();
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radioButton_haoma:
				shibie_class = 1;
				and_phone.setHint("输入手机号码");
				break;
			case R.id.radioButton_danhao:
				shibie_class = 2;
				and_phone.setHint("输入单号");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * List shown by the adapter; Myquery's onPostExecute swaps in a freshly queried list, so the
	 * positions held in row view tags index whichever list is current.
	 */
	private List<PhoneBean> data;
	private ScanAdapter adapter;
	private DbManager db;
	private ScanBean beanBmp;
	/**
	 * Cache row for the current user and mode, loaded or created by showData; savaData writes it,
	 * and AddMessageTemp reads TID, AID and the contents from it, so showData must run before any
	 * add or edit.
	 */
	private SendSmsCacheBean sscb;
	/**
	 * dialog3 holds the manual phone entry; dialog2 offers a choice between two differing
	 * recognition candidates.
	 */
	private AlertDialog dialog3;
	private AlertDialog dialog2;
	private EditText showText1;
	private EditText showText2;
	private TextView showText1_new;
	private TextView showText2_new;
	private ImageView scan_img2;

	/**
	 * Row delete handler; the view tag holds the row position. It needs network, asks for
	 * confirmation, then posts APPID, PhoneNum and nPage to the delete endpoint, and it only
	 * removes the local row when ResultNum is 1.
	 */
	View.OnClickListener myDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// With no network, the invis banner shows a message for 3 seconds and nothing is
				// deleted.
				if (!NetUtils.isConnected(_this)) {
					invis.setVisibility(View.VISIBLE);
					tv.setText("您的网络异常，请重新删除！");
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							invis.setVisibility(View.GONE);
						}
					}, 3000);
					return;
				}
				invis.setVisibility(View.GONE);

				final int position = (Integer) v.getTag();
				// Guards against a tag that points past a list Myquery has since replaced or
				// shrunk.
				if (position < 0 || position >= data.size()) {
					return;
				}

				final PhoneBean deleteBean = data.get(position);
				AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
				builder.setMessage("确定删除？");
				builder.setCancelable(true);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (deleteBean != null && !Utils.isEmpty(deleteBean.getPhone())) {
							JSONObject params = new JSONObject();

							params.put("APPID", deleteBean.getAppId());
							params.put("PhoneNum", deleteBean.getPhone());
							params.put("nPage", deleteBean.getNPage());

							HttpUs.newInstance(Deploy.DeleteMessageTemp02(), params, new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									if (info.getResultNum() == 1) {
										try {
											// Clearing OldPhoneNum lets the camera accept the
											// deleted number again; otherwise returnRecogedData's
											// similarity check would drop the next frame showing
											// it.
											OldPhoneNum = "";
											db.delete(deleteBean);
										} catch (Exception e) {
											e.printStackTrace();
										}

										// The cache is saved before Myquery reloads the rows;
										// setNum comes from the parent class.
										savaData();
										new Myquery().execute();

										setNum();
									}
								}

								@Override
								public void onFailure(ResInfoBean info) {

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
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	private PopupPhoneAdapter phoneAdapter;
	private PopupWindow popu;
	private ListView list;

	/**
	 * Passed to the adapter as the barcode click handler; it does nothing.
	 */
	View.OnClickListener tiaomaListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	/**
	 * Watcher for the phone fields inside list rows: it spaces the text as 3-4-4 while typing and,
	 * once 11 digits are present, saves the new number to the row.
	 */
	public TextWatcher phoneTextWatcher = new TextWatcher() {
		private int id;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// count == 1 holds only for a single typed character, so pastes and deletions are not
			// spaced. For example, "138" becomes "138 ", and reaching "138 1234" gives "138 1234
			// ". The setText call re-enters this method with a larger count, so it does not add
			// another space.
			if (count == 1) {
				try {
					// Remembers the focused field's id so the spacing is applied to the view being
					// typed in.
					id = _act.getCurrentFocus().getId(); // 当前输入框的id值
				} catch (Exception e) {
				}
				EditText editName = null;
				try {
					editName = (EditText) _act.findViewById(id);
				} catch (Exception e) {
				}

				int length = s.toString().length();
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
			invis.setVisibility(View.GONE);
			if (!NetUtils.isConnected(_this)) {
				invis.setVisibility(View.VISIBLE);
				tv.setText("当前无网络，暂时不能修改手机号码！");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						invis.setVisibility(View.GONE);
					}
				}, 3000);
				return;
			}

			if (s == null) {
				return;
			}

			// Spaces are removed before the length check, so "138 1234 5678" yields 11 digits and
			// continues.
			String str = String.valueOf(s.toString().replaceAll(" ", ""));
			if (str.length() != 11) {
				return;
			}

			int id = 0;
			int position = -2;
			EditText e = null;
			try {
				id = _act.getCurrentFocus().getId(); // 当前输入框的id值
				e = (EditText) _act.findViewById(id);
				// The field tag is read as the row position; the later cast of the same tag to
				// PhoneBean throws when the tag is an Integer and is swallowed, leaving bean as
				// data.get(position).
				position = (Integer) e.getTag();
			} catch (Exception e1) {
			}
			try {
				if (e == null || position < 0 || position >= data.size()) {
					return;
				}

				PhoneBean bean = data.get(position);
				try {
					bean = (PhoneBean) e.getTag();
				} catch (Exception e1) {
				}
				if (bean == null) {
					Utils.show(_this, "手机号修改失败");
					return;
				}

				String phone = str.toString();
				if (!UtilsVerify.verifyPhone(phone)) {
					Utils.show(_this, "手机号格式不正确");
					return;
				} else if (bean.getPhone().equals(phone) || bean.getId() != id) {
					return;
				}

				bean.setPhone(phone);
				// The repeat flag is computed before the update, so it is true when any stored row
				// of this user and mode already has the new number.
				bean.setRepeat(phoneCount(phone));
				bean.setBlacklist(phoneBlack(phone));
				bean.setNewlist(phoneNew(phone));
				db.update(bean);

				savaData();

				TextView t = null;

				try {
					t = (TextView) _act.findViewById(REPEAT + id);
				} catch (Exception e1) {
				}
				if (t == null) {
					return;
				}

				// Shows 重 beside the row when the new number is repeated and clears the marker
				// otherwise.
				if (bean.isRepeat()) {
					t.setText("重");
				} else {
					t.setText("");
				}

				AddMessageTemp(bean);
			} catch (Exception e1) {
				e1.printStackTrace();
				Utils.show(_this, "手机号修改失败");
			}
		}
	};

	/**
	 * Repeat and blacklist info handler: it lists the serial numbers of other rows with the same
	 * phone, then appends the content of every blacklist entry for that phone.
	 */
	View.OnClickListener myCFClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				final int position = (Integer) v.getTag();
				if (position < 0 || position >= data.size()) {
					return;
				}

				final PhoneBean bean = data.get(position);
				AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);

				// Excludes the clicked row by its xuhao; for example, if rows 2 and 5 share a
				// number, clicking row 2 shows "重复序号:5 ".
				List<PhoneBean> bean2 = db.selector(PhoneBean.class).where("nPage", "=", nPage)
						.and("userId", "=", userId).and("phone", "=", bean.getPhone()).and("xuhao", "!=", bean.getXuHao())
						.orderBy("id", true).findAll();

				String CfXuHao = "";
				for (PhoneBean bean3 : bean2) {
					CfXuHao += "序号:" + bean3.getXuHao() + " ";
				}
				if (!CfXuHao.equals("")) {
					CfXuHao = "重复" + CfXuHao;
				}

				try {
					List<BlacklistBean> beanblack = db.selector(BlacklistBean.class).where("phoneNum", "=", bean.getPhone())
							.orderBy("id", true).findAll();

					for (BlacklistBean beanblack2 : beanblack) {
						CfXuHao += "\n" + beanblack2.getContent();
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
				// 有重复或黑名单信息时才弹框
				if (!CfXuHao.equals("")) {
					// An empty message means no other row and no blacklist entry, so no dialog
					// appears.
					builder.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * Focus handler for a row's number (txnum) field. Gaining focus pauses scanning and records
	 * the field id; losing focus resumes scanning and saves the typed number if it changed.
	 */
	private View.OnFocusChangeListener numOnFocusChangeListener = new View.OnFocusChangeListener() {
		private int id;

		/**
		 * OnFocusChangeListener 接口的方法
		 */
		public void onFocusChange(View v, boolean hasFocus) {
			// Without network the field keeps the typed text, but nothing is saved and the banner
			// shows for 3 seconds.
			invis.setVisibility(View.GONE);
			if (!NetUtils.isConnected(_this)) {
				tv.setText("您的网络异常，请重新修改！");
				Utils.show(_this, "您的网络异常，请重新修改！");
				invis.setVisibility(View.VISIBLE);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						invis.setVisibility(View.GONE);
					}
				}, 3000);
				return;
			}

			invis.setVisibility(View.GONE);
			try {
				if (hasFocus) {
					// Scanning is stopped while the field has focus so camera results cannot add
					// rows during the edit.
					scanStop();
				} else {
					scanStart();
				}
			} catch (Exception e2) {
			}

			if (hasFocus) {
				try {
					id = _act.getCurrentFocus().getId(); // 当前输入框的id值
				} catch (Exception e1) {
				}
			} else {
				int position = -2;
				EditText editName = null;
				try {
					editName = (EditText) _act.findViewById(id);
					position = (Integer) editName.getTag();
				} catch (Exception e2) {
				}

				if (editName == null || position < 0) {
					return;
				}

				try {
					PhoneBean bean = data.get(position);
					// The field id equals bean id + SMSNUM; a mismatch means the position no
					// longer belongs to that field's row.
					if (bean == null || bean.getId() != id - SMSNUM) {
						return;
					}

					String txnum = editName.getText().toString();
					// Unchanged text skips the database write and the remote call.
					if (txnum.equals(bean.getTxnum())) {
						return;
					}

					bean.setTxnum(txnum);
					db.update(bean);
					savaData();
					AddMessageTemp(bean);
				} catch (Exception e1) {
					Utils.show(_this, "编号修改失败");
					e1.printStackTrace();
				}

			}
		}
	};
	/**
	 * Same focus flow as the number field, but for a row's barcode: losing focus always saves the
	 * text, with no check that it changed.
	 */
	private View.OnFocusChangeListener tiaomaOnFocusChangeListener = new View.OnFocusChangeListener() {
		private int id;

		/**
		 * OnFocusChangeListener 接口的方法
		 */
		public void onFocusChange(View v, boolean hasFocus) {
			invis.setVisibility(View.GONE);
			if (!NetUtils.isConnected(_this)) {
				tv.setText("您的网络异常，请重新修改！");
				invis.setVisibility(View.VISIBLE);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						invis.setVisibility(View.GONE);
					}
				}, 3000);
				return;
			}

			invis.setVisibility(View.GONE);

			try {
				if (hasFocus) {
					scanStop();
				} else {
					scanStart();
				}
			} catch (Exception e2) {
			}

			if (hasFocus) {
				try {
					id = _act.getCurrentFocus().getId(); // 当前输入框的id值
				} catch (Exception e1) {
				}

			} else {
				EditText editName = null;
				int position = -2;
				try {
					editName = (EditText) _act.findViewById(id);
					position = (Integer) editName.getTag();

				} catch (Exception e2) {
				}

				if (editName == null || position < 0) {
					return;
				}

				try {
					PhoneBean bean = data.get(position);

					if (bean != null) {
						String tiaoma = editName.getText().toString();
						bean.setTiaoMa(tiaoma);
						db.update(bean);
						AddMessageTemp(bean);
						// Clearing OldTiaoMa lets the camera accept the barcode it just read
						// again.
						OldTiaoMa = "";
					}

				} catch (Exception e1) {
					Utils.show(_this, "单号修改失败，请重新修改");
					e1.printStackTrace();
				}
			}
		}

	};
	/**
	 * Watcher for the manual entry field in dialog3: it gives fuzzy-match suggestions while the
	 * number is incomplete and adds a row once 11 valid digits are entered.
	 */
	private TextWatcher add_edit_watcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			try {
				if (!NetUtils.isConnected(_this)) {
					invis.setVisibility(View.VISIBLE);
					tv.setText("您的网络异常，请重新添加！");
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							invis.setVisibility(View.GONE);
						}
					}, 3000);
					return;
				}

				invis.setVisibility(View.GONE);

				if (s == null) {
					return;
				}

				// Utils.getNum is applied to the text, so the length check below runs on its
				// result rather than on the raw text with spaces.
				String phone = Utils.getNum(s.toString());
				if (phone.length() != 11) {
					and_phone_msg.setText("");

					// Suggestions are fetched only when the user's Mohu setting is "1" and at
					// least two digits are typed; under two digits any open popup is closed.
					if (BaseApplication.user.getMohu().equals("1")) {

						if (!StringUtil.isNullOrEmpty(phone) && phone.length() >= 2) {
							// 执行网络查询
							JSONObject params = new JSONObject();
							// Each change sends a new query; the response replaces the adapter, so
							// the popup shows the list from whichever reply arrives last.
							params.put("Phonenum", phone);
							HttpUs.newInstance(Deploy.getMoHuSelect(), params, new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									if (info.getResultNum() == 1) {
										List<PhoneNum> pbs = JSON.parseArray(info.getDt(), PhoneNum.class);
										// An empty reply empties any existing suggestion adapter
										// and closes the popup.
										if (ListUtils.isEmpty(pbs)) {
											if (phoneAdapter != null) {
												phoneAdapter.setDatas(new ArrayList<PhoneNum>());
												if (popu != null && popu.isShowing()) {
													popu.dismiss();
												}
											}
											return;
										}

										// The popup and its ListView are built on the first
										// non-empty reply and reused; both take and_phone's
										// measured width, and the background drawable lets outside
										// touches dismiss the popup.
										if (popu == null) {
											View view = View.inflate(_this, R.layout.popu_selected_phone, null);
											list = (ListView) view.findViewById(R.id.list);
											list.setLayoutParams(new LinearLayout.LayoutParams(and_phone.getMeasuredWidth(),
													LinearLayout.LayoutParams.WRAP_CONTENT));
											list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												@Override
												public void onItemClick(AdapterView<?> parent, View view, int position,
														long id) {
													// Choosing a suggestion puts the full number in the
													// field, which fires this watcher again and adds the
													// row.
													PhoneNum pb = (PhoneNum) view.getTag();
													and_phone.setText(pb.getPhonenum());
													popu.dismiss();
												}
											});

											popu = new PopupWindow(view, and_phone.getMeasuredWidth(),
													LinearLayout.LayoutParams.WRAP_CONTENT, false);
											popu.setOutsideTouchable(true);
											popu.setBackgroundDrawable(new BitmapDrawable());
										}
										phoneAdapter = new PopupPhoneAdapter(_this, pbs, phone);

										list.setAdapter(phoneAdapter);

										String phone1 = and_phone.getText().toString().trim();

										// The field length is checked again when the reply
										// arrives, since the text may have changed during the
										// request; the popup opens only for 3 to 11 characters.
										if (phone1.length() > 2 && phone1.length() < 12) {
											popu.showAsDropDown(and_phone);
										} else {
											if (popu != null && popu.isShowing()) {
												popu.dismiss();
											}
										}

									}
								}

								@Override
								public void onFailure(ResInfoBean info) {

								}
							});
						} else {
							// 清除popu
							if (popu != null && popu.isShowing()) {
								popu.dismiss();
							}
						}

					}
					return;
				}

				if (popu != null && popu.isShowing()) {
					popu.dismiss();
				}

				if (!UtilsVerify.verifyPhone(phone)) {
					and_phone_msg.setText("手机号格式不正确");
					return;
				}

				try {
					// Clearing the field fires this watcher again with empty text, which only
					// clears the message and closes any popup.
					and_phone.setText("");
					and_phone_msg.setText("");
				} catch (Exception e) {
				}

				vibrate();

				adddPhoneBean(phone);
				return;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// For each typed character, when the user's LuRuSheng setting is "1", plays the sound
			// file named after the last character plus ".wav", then applies the same 3-4-4 spacing
			// as the row watcher.
			if (count == 1) {
				try {
					String EndStr = s.toString().substring(s.toString().length() - 1);
					if (BaseApplication.getUser_2().getLuRuSheng().equals("1")) {
						if (EndStr != "") {
							MusicUtils.newInstance(_act).startnum(_act, EndStr + ".wav");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int length = s.toString().length();
				if (length == 3 || length == 8) {
					// 给内容输入框中设置数据
					and_phone.setText(s + " ");
					// 设置光标偏移量
					and_phone.setSelection(and_phone.getText().toString().length());
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: userId and db must be set before the dialogs and adapter are built,
		// and initListViewAdpter must run before initNpageText, whose showData starts Myquery and
		// writes into the adapter.
		super.onCreate(savedInstanceState);
		userId = BaseApplication.getUserId_2();
		db = BaseApplication.getDb();
		shibie_class = 1;
		// 获取识别模式
		String SaoMiao = SPUtils.getString("SaoMiao");
		if (SaoMiao.equals("")) {
			SaoMiao = "1";
		}
		SPUtils.setString("SaoMiao", SaoMiao);
		// The mode radio group appears only when the user's TiaoMa setting is "1".
		if (BaseApplication.getUser_2().getTiaoMa().equals("1")) {
			radioGroup_xuanzhe.setVisibility(View.VISIBLE);
		} else {
			radioGroup_xuanzhe.setVisibility(View.GONE);
		}

		radioButton_danhao = (RadioButton) findViewById(R.id.radioButton_danhao);
		radioButton_haoma = (RadioButton) findViewById(R.id.radioButton_haoma);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup_xuanzhe_id);
		radioGroup.setOnCheckedChangeListener(listen);

		mImageView = (ImageView) findViewById(R.id.imageView1);

		bIsAvailable = true;

		try {
			// Mode comes from the "nPage" extra, defaulting to 2 (template mode).
			nPage = getIntent().getIntExtra("nPage", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initDialog2();
		initDialog3();
		initListViewAdpter();
		initNpageText();

		try {
			// The ocrmohu setting only changes the hint text here; returnRecogedData uses it to
			// decide on suffix matching against the number database.
			String OCRMoHu = SPUtils.getString("ocrmohu");
			if (OCRMoHu.equals("")) {
				OCRMoHu = "0";
			}
			if (!OCRMoHu.equals("0")) {
				flashmsg.setText("可设置高/低速度识别，已启用【百度云纠正】");
			} else {
				flashmsg.setText("可设置高/低速度识别,未启用【百度云纠正】");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		MainActivity3 gw;
		try {
			// Creates a MainActivity3 by reflection and calls GetHaoMaKu on it; any failure is
			// printed and startup continues.
			gw = MainActivity3.class.newInstance();
			gw.GetHaoMaKu();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Resets the recognition state so the first frame on this screen is judged fresh.
		OldPhoneNum = "";
		shibieNum = 0;
		shibie_class = 1;
		try {

			JuJiao = SPUtils.getString("JuJiao");
			if (JuJiao.equals("1")) {
				bt_jujiao.setVisibility(View.VISIBLE);
			} else if (JuJiao.equals("0")) {
				bt_jujiao.setVisibility(View.GONE);
			} else {

				SPUtils.setString("JuJiao", "1");
				bt_jujiao.setVisibility(View.VISIBLE);
			}

			if (BaseApplication.getUser_2().getTiaoMa().equals("1")) {
				and_phone.setHint("输入手机号码或单号");
			} else {
				and_phone.setHint("输入手机号码");
			}

		} catch (Exception e) {

		}
	}

	@Event({ R.id.nPage_text })
	private void to_nPage(View btn) {
		// Confirms a mode switch: it saves the current mode's cache, cycles nPage 1 → 2 → 3 → 1,
		// then relabels the button and reloads the rows through initNpageText.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		builder.setMessage("确定切换模式？");
		builder.setCancelable(true);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				savaData(); // 保存数据
				nPage += 1;
				if (nPage > 3) {
					nPage = 1;
				}
				initNpageText(); // 初始化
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

	@Override
	protected void onPause() {
		// Saves the cache and stops the camera preview whenever the screen leaves the foreground.
		super.onPause();
		savaData(); // 保存数据
		try {
			if (mCameraPreview != null) {
				mCameraPreview.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 */
	private void savaData() {
		// Writes the cache row under the id userId + nPage, e.g. user "abc" in mode 3 gives
		// "abc3". It is skipped when sscb is null or userId is "0". In mode 3 it also stores num_1
		// text, num_2 as an int (empty gives 0) and both spinner positions; a non-numeric num_2
		// throws, and the whole save is then skipped.
		try {
			if (sscb != null && !"0".equals(userId)) {

				sscb.setId(userId + nPage);
				if (nPage == 3) {
					String n1 = num_1.getText().toString();
					String n2 = num_2.getText().toString();
					String num1 = "";
					int num2 = 0;
					if (StringUtils.isNotNull(n1)) {
						num1 = n1;
					}
					if (StringUtils.isNotNull(n2)) {
						num2 = Integer.valueOf(n2);
					}
					int sort = sort_spinner.getSelectedItemPosition();
					sscb.setNum_1(num1);
					sscb.setNum_2(num2);
					sscb.setSort(sort);

					sscb.setAlphabet(alphabet_spinner.getSelectedItemPosition());
				}

				// The rows for this user and mode are stored in full as JSON inside the cache row.
				List<PhoneBean> pbs = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId)
						.orderBy("id", true).findAll();

				sscb.setPhoneNumJsonStr(JSON.toJSONString(pbs));
				db.saveOrUpdate(sscb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示数据
	 */
	private void showData() {
		// Loads the cache row for userId + nPage, or starts a new one, restores the mode-3
		// controls, then starts Myquery to fill the list.
		try {
			invis.setVisibility(View.GONE);
			sscb = db.selector(SendSmsCacheBean.class).where("id", "=", userId + nPage).findFirst();
			if (sscb == null) {
				sscb = new SendSmsCacheBean();
			}
			if (sscb != null) {
				if (nPage == 3) {
					// In mode 3, num_1 and num_2 come from SPUtils keys suffixed with the mode
					// number; num_2 defaults to "1", and the sort spinner is matched by value
					// rather than position.
					String numone = SPUtils.getString("numOnescan" + nPage);
					num_1.setText(numone);

					String numtwe = SPUtils.getString("numTwescan" + nPage);
					num_2.setText("".equals(numtwe) ? "1" : numtwe);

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

					alphabet_spinner.setSelection(sscb.getAlphabet());
				}
				db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId)
						.orderBy("id", true).findAll();
				new Myquery().execute();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化切换按钮的名称
	 */
	public void initNpageText() {
		// Modes 1 and 2 have their own labels, and every other value gets the 编号 label; initNumber
		// comes from the parent class.
		nPage_text.setText(nPage == 1 ? "切换【普通】" : nPage == 2 ? "切换【模板】" : "切换【编号】");
		initNumber(); // 初始化序号
		showData(); // 显示数据.
	}

	public void initListViewAdpter() {
		// The adapter receives the row handlers from this class, which read row positions and bean
		// ids from the row views' tags and ids.
		try {
			data = new ArrayList<PhoneBean>();
			adapter = new ScanAdapter(this._this, data, myDeleteListener, myCFClickListener, null, onFocusChangeListener,
					numOnFocusChangeListener, tiaomaListener, null, tiaomaOnFocusChangeListener, null, this.db);

			my_listview.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void phoneCount(PhoneBean bean, int XuHao) {
		// Recomputes a stored bean's flags: repeat uses count > 1 because the bean itself is in
		// the table, newlist means the number exists in HaoMaDatakuBean, and blacklist matches
		// this user's entries. XuHao 0 keeps the current serial number.
		try {
			bean.setRepeat(db.selector(PhoneBean.class).where("phone", "=", bean.getPhone()).and("nPage", "=", nPage)
					.and("userId", "=", userId).count() > 1);
			bean.setNewlist(db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", bean.getPhone()).count() > 0); // 判断是否新老客户
			bean.setBlacklist(db.selector(BlacklistBean.class).where("userId", "=", userId).and("phoneNum", "=", bean.getPhone()).count() > 0); // 判断是否为黑名单
			try {
				if (XuHao != 0) {
					bean.setXuHao(XuHao);
				}
				db.update(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Event(R.id.add_phone_btn_1)
	private void add_phone_btn_1(View btn) {
		// Opens the manual entry dialog with an empty field.
		if (dialog3 != null) {
			dialog3.show();
			if (and_phone != null) {
				and_phone.setText("");
			}
		}
	}

	/**
	 * 初始化手动添加号码页面
	 */
	private void initDialog3() {
		// Builds the manual entry dialog; its close button dismisses it and resumes scanning,
		// while and_phone gets the watcher that adds rows.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(R.layout.appidentify_add_phone, null);

		builder.setView(layout);

		dialog3 = builder.create();
		dialog3.setCanceledOnTouchOutside(true);
		dialog3.setCancelable(false);
		builder.setCancelable(false);

		and_phone.addTextChangedListener(add_edit_watcher);
		and_phone.setOnFocusChangeListener(onFocusChangeListener);
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog3.dismiss();
				scanStart();
			}
		});

		dialog3.setView(layout, 0, 0, 0, 0);

	}

	/**
	 * 初始化手动选择号码页面
	 */
	private void initDialog2() {

		// Builds the candidate dialog; both buttons of each row pick that row's text through
		// selectPhone, and the close button resumes scanning.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(R.layout.appidentify_select_phone, null);

		builder.setView(layout);

		dialog2 = builder.create();
		dialog2.setCanceledOnTouchOutside(true);
		dialog2.setCancelable(false);
		builder.setCancelable(false);

		scan_img2 = (ImageView) layout.findViewById(R.id.scan_img);
		showText1 = (EditText) layout.findViewById(R.id.showText1);
		showText2 = (EditText) layout.findViewById(R.id.showText2);
		showText1_new = (TextView) layout.findViewById(R.id.showText1_new);
		showText2_new = (TextView) layout.findViewById(R.id.showText2_new);

		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();

				scanStart();
			}
		});

		layout.findViewById(R.id.showText_but_1_0).setOnClickListener(onClickListenershowText_but_1);
		layout.findViewById(R.id.showText_but_1_1).setOnClickListener(onClickListenershowText_but_1);
		layout.findViewById(R.id.showText_but_2_0).setOnClickListener(onClickListenershowText_but_2);
		layout.findViewById(R.id.showText_but_2_1).setOnClickListener(onClickListenershowText_but_2);

		dialog2.setView(layout, 0, 0, 0, 0);
	}

	View.OnClickListener onClickListenershowText_but_2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			L.i("选择text2");
			// Recording the choice as OldPhoneNum makes the next frames with a near-identical
			// number get ignored.
			OldPhoneNum = showText2.getText().toString();
			selectPhone(showText2.getText().toString());// 直接显示手动选择的结果
		}
	};
	View.OnClickListener onClickListenershowText_but_1 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			L.i("选择text1");
			OldPhoneNum = showText1.getText().toString();
			selectPhone(showText1.getText().toString());// 直接显示手动选择的结果
		}
	};

	/**
	 * 选择识别结果中的一项
	 * 
	 * @param phone_text
	 */
	public void selectPhone(String phone_text) {

		// Digits are taken from the chosen text and checked; a synthetic one-result RecogResult is
		// paired with the last frame bitmap saved in CGlobal and added, then the dialog closes.
		// Invalid text keeps the dialog open.
		String phoe = Utils.getNum(phone_text);
		if (UtilsVerify.verifyPhone(phoe)) {
			RecogResult result = new RecogResult();
			result.m_nResultCount = 1;
			result.m_szNumber = phoe.toCharArray();

			addPhoneBeanOne(phone_text, result,
					com.miviNex.general.CGlobal.g_bitmapPhoneNumber);

			dialog2.dismiss();
		} else {
			Utils.show(_this, "请选择正确手机号");
		}

	}

	/**
	 * Index into data of the row whose barcode is updated in memory after a barcode scan.
	 */
	public int tiaoma_location = 0;

	@Override
	public void returnRecogedData2(com.google.zxing.Result result,
			Bitmap bmImage) {
		// Barcode callback: it gives the barcode to the newest row of this user and mode, plays a
		// sound, flips the capture mode and posts the row to the template.
		super.returnRecogedData2(result, bmImage);
		try {
			final String NewTiaoMa = result.toString();
			// Repeated frames of the same barcode are ignored until OldTiaoMa is cleared by a
			// preview tap or a barcode field edit.
			if (NewTiaoMa.equals(OldTiaoMa)) {
				return;
			}
			scanStop();
			PhoneBean bean = null;
			try {
				// orderBy("id", true) sorts descending, so findFirst returns the most recently
				// added row.
				bean = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true)
						.findFirst();
			} catch (Exception e1) {
			}
			// With no phone row yet there is nothing to attach a barcode to, so a 3-second hint
			// asks for a phone number first.
			if (bean == null) {
				invis.setVisibility(View.VISIBLE);
				tv.setText("先扫描手机号码，再扫描单号！");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						invis.setVisibility(View.GONE);
					}
				}, 3000);
				return;
			}

			// When barcode mode is enabled the mode is flipped; otherwise it is set to 2
			// (waybill).
			if (BaseApplication.getUser_2().getTiaoMa().equals("1")) {
				if (shibie_class == 2) {
					shibie_class = 1;
					radioButton_danhao.setChecked(false);
					radioButton_haoma.setChecked(true);
				} else {
					shibie_class = 2;
					radioButton_danhao.setChecked(true);
					radioButton_haoma.setChecked(false);
				}
			} else {
				shibie_class = 2;
				radioButton_danhao.setChecked(true);
				radioButton_haoma.setChecked(false);
			}
			invis.setVisibility(View.GONE);

			vibrate();
			MusicUtils.newInstance(_act).startnum(_act, "8407.wav");

			bean.setTiaoMa(NewTiaoMa);
			db.update(bean);

			// Myquery loads rows newest first, so index 0 of data is the same row as bean.
			data.get(tiaoma_location).setTiaoMa(NewTiaoMa);
			adapter.notifyDataSetChanged(); // 刷新页面
			OldTiaoMa = NewTiaoMa;
			AddMessageTemp(bean);
		} catch (Exception e) {
			// 出错时只重新开始扫描
		} finally {
			// Runs on every path, including the early returns, so scanning always resumes.
			scanStart();
		}
	}

	/**
	 * Counts mismatched double reads in a row; after two retries the next mismatch is accepted and
	 * both candidates go to the dialog.
	 */
	public static int shibieNum = 0;
	public static String PhoneNum_ID = "";
	public String OldTiaoMa = "";
	/**
	 * Candidates gathered across frames in double-read mode; they are cleared after each decision.
	 */
	public String text1 = "";
	public String text2 = "";
	public String OldPhoneNum = "";

	/**
	 * Focus handler for the manual entry field: it pauses scanning while the field has focus.
	 */
	private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			L.i("焦点：" + hasFocus);
			if (hasFocus) {
				scanStop();
			} else {
				scanStart();
			}
		}
	};

	@Override
	public void returnRecogedData(RecogResult result, Bitmap bmImage) {
		super.returnRecogedData(result, bmImage);
		// Phone-number callback. It drops invalid numbers and near-repeats of OldPhoneNum, then
		// decides on one or two candidates and either adds the number directly or shows the choice
		// dialog.
		try {
			scanStop();
			mImageView.setImageBitmap(bmImage);
			final String NowPhone = Utils.getNum(com.miviNex.general.CGlobal.MakePhoneNumberTypeString(result.m_szNumber));

			L.i("老识别结果" + OldPhoneNum);
			L.i("识别结果" + NowPhone);
			if (!UtilsVerify.verifyPhone(NowPhone)) // 判断是否符合手机号规则
			{
				Utils.show(_this, "识别结果：" + NowPhone + "错误，请重新识别");
				scanStart();
				return;
			}

			// isPhoneNum counts positions with the same digit; 8 or more matches with the last
			// accepted number means the same parcel is still in view.
			if (isPhoneNum(NowPhone, OldPhoneNum)) { // 判断是否和上一次的识别结果匹配率，大于8位相同
				scanStart();
				return;
			}

			// 获取识别参数，判断是否打开百度云纠正
			String OCRMoHu = SPUtils.getString("ocrmohu");
			// Normalized to "0" (off) or "5", where 5 is the number of trailing digits later used
			// for suffix matching.
			if (OCRMoHu.equals("") || OCRMoHu.equals("0")) {
				OCRMoHu = "0";
			} else {
				OCRMoHu = "5";
			}
			long count;
			// 获取识别模式 1：单次识别 其他：双次识别
			String SaoMiao = SPUtils.getString("SaoMiao");
			// An empty setting means single-read mode "1"; any other value asks for two matching
			// reads.
			if (SaoMiao.equals("")) {
				SaoMiao = "1";
			}

			count = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", NowPhone).count(); // 查询数据库中是否存在此号码

			// A number already in the number database is trusted outright and used for both
			// candidates.
			if (count > 0) {
				// 存在则两次识别都以此结果为准
				text1 = NowPhone;
				text2 = NowPhone;
			} else {
				// 此号码不存在

				int lnum = isPhoneNumCount(text1, OldPhoneNum); // 判断是否和上一次的识别结果匹配率，大于8位相同
				// Drops a stored candidate that is more than 8 digits alike with the last accepted
				// number, so it is not paired with a new parcel.
				if (lnum > 8) {
					text1 = "";
				}

				lnum = isPhoneNumCount(text2, OldPhoneNum); // 判断是否和上一次的识别结果匹配率，大于8位相同
				if (lnum > 8) {
					text2 = "";
				}

				// 判断识别模式 1：单次识别 其他：双次识别
				if (SaoMiao.equals("1")) {
					// 单次识别
					text1 = NowPhone;
					// Single-read mode uses the frame as both candidates.
					text2 = NowPhone;
				} else {
					// 双次识别
					if (Utils.isEmpty(text1) && !Utils.isEmpty(text2)) {
						// Double-read trace: frame A fills text1 and returns; frame B fills text2.
						// If they differ and shibieNum is 0 or 1, both are cleared, the counter
						// goes up and scanning restarts; on the third mismatch both are kept for
						// the dialog.
						text1 = NowPhone;
					} else if (Utils.isEmpty(text2) && !Utils.isEmpty(text1)) {
						text2 = NowPhone;
					} else if (Utils.isEmpty(text1) && Utils.isEmpty(text2)) {
						text1 = NowPhone;
					}

					if (Utils.isEmpty(text2)) {
						scanStart();
						return;
					}
					if (Utils.isEmpty(text1)) {
						scanStart();
						return;
					}
					if (text2.equals(text1)) {
						L.i("识别号码相同--------------");
						shibieNum = 0;
					} else {
						if (shibieNum < 2) {
							L.i("识别次数" + shibieNum);
							shibieNum += 1;
							text1 = text2 = "";
							scanStart();
							return;
						}
						shibieNum = 0;

					}
				}
				shibieNum = 0;

				// 判断是否启用百度云纠正
				if (!OCRMoHu.equals("0") && count == 0) {
					// Takes the last 5 digits, e.g. "13812345678" gives "45678", and looks up at
					// most 20 database numbers ending with them.
					String Jphone = NowPhone.substring(NowPhone.length() - Integer.parseInt(OCRMoHu), NowPhone.length());
					List<HaoMaDatakuBean> bean2 = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "like ", "%" + Jphone).limit(20)
							.orderBy("id", true).findAll();

					// Correction runs only when fewer than 3 stored numbers share the suffix.
					if (bean2.size() < 3) {
						int likeNum = 0;
						int likeNum2 = 0;
						String LikePhone2 = "";
						int likeNum3 = 0;
						String LikePhone3 = "";

						// 查询数据库词条中和目前识别相似度高的数据
						for (HaoMaDatakuBean bean : bean2) {
							// First pass finds the most similar stored number (ties go to the
							// later one); the second pass finds the next best, skipping that
							// number.
							likeNum = isPhoneNumCount(bean.getPhoneNum(), NowPhone);
							if (likeNum2 <= likeNum) {
								likeNum2 = likeNum;
								LikePhone2 = bean.getPhoneNum();
							}
						}

						for (HaoMaDatakuBean bean : bean2) {
							likeNum = isPhoneNumCount(bean.getPhoneNum(), NowPhone);
							if (likeNum3 <= likeNum && !bean.getPhoneNum().equals(LikePhone2)) {
								likeNum3 = likeNum;
								LikePhone3 = bean.getPhoneNum();
							}
						}

						// 数据库词条中相似度高的数据和这次识别的结果相似度大于8
						if (likeNum2 > 8 && likeNum3 > 8) {
							// With two strong matches, a single agreed read keeps text1 and swaps
							// text2 for the closer match; otherwise both candidates are replaced.
							if (text1.equals(text2)) {
								if (likeNum2 > likeNum3) {
									text2 = LikePhone2;
								} else {
									text2 = LikePhone3;
								}
							} else {
								text1 = LikePhone2;
								text2 = LikePhone3;
							}
						} else if (likeNum2 > 8 && likeNum3 <= 8) {
							// Only one strong match: text2 becomes that match, so the dialog
							// offers the read and the correction.
							text2 = LikePhone2;
						} else if (likeNum2 <= 8 && likeNum > 8) {
							text2 = LikePhone3;
						}

					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		L.i("text1结果" + text1);
		L.i("text2结果" + text2);
		vibrate();
		// Candidates are copied and cleared so the next frame starts fresh; CGlobal keeps this
		// result and bitmap for selectPhone.
		String text3 = text1;
		String text4 = text2;
		text1 = text2 = "";
		com.miviNex.general.CGlobal.g_RecogResult = result;
		com.miviNex.general.CGlobal.g_bitmapPhoneNumber = bmImage;
		// Equal candidates are added at once; different ones go to the dialog.
		if (text3.equals(text4)) {
			OldPhoneNum = text3;
			addPhoneBeanOne(text3, result, bmImage); // 只有1个结果的话，直接添加
		} else {
			scan_img2.setImageBitmap(bmImage);
			try {
				// Each candidate is labelled: a known number shows 老 (or the stored user name) in
				// green, an unknown one 新 in red.
				if (db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", text3).count() > 0) {

					showText1_new.setText("老");
					try {
						HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", text3)
								.orderBy("id", true).findFirst();
						if (kehu != null) {
							String UserName = StringUtil.ToNull(kehu.getUserName());
							if (!UserName.equals("")) {
								showText1_new.setText(UserName);
							}
						}
					} catch (Exception e) {

					}
					showText1_new.setTextColor(android.graphics.Color.GREEN);
				} else {
					showText1_new.setText("新");
					showText1_new.setTextColor(android.graphics.Color.RED);
				}

				showText1.setText(GetPhoneNum(text3));
				showText1.setSelection(showText1.getText().length());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", text4).count() > 0) {
					showText2_new.setText("老");
					try {
						HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", text4)
								.orderBy("id", true).findFirst();
						if (kehu != null) {
							String UserName = StringUtil.ToNull(kehu.getUserName());
							if (!UserName.equals("")) {
								showText2_new.setText(UserName);
							}
						}
					} catch (Exception e) {

					}
					showText2_new.setTextColor(android.graphics.Color.GREEN);
				} else {
					showText2_new.setText("新");
					showText2_new.setTextColor(android.graphics.Color.RED);
				}

				showText2.setText(GetPhoneNum(text4));
				showText2.setSelection(showText2.getText().length());
			} catch (Exception e) {
				e.printStackTrace();
			}

			dialog2.show();
			text1 = text2 = "";
		}
	}

	@Override
	public String GetPhoneNum(String PhoneNum) {
		try {
			// Formats 11 digits as 3-4-4, e.g. "13812345678" gives "138 1234 5678"; shorter input
			// throws, is caught and comes back unchanged.
			PhoneNum = PhoneNum.substring(0, 3) + " " + PhoneNum.substring(3, 7) + " " + PhoneNum.substring(7, 11);
		} catch (Exception e) {

		}

		return PhoneNum;
	}

	/**
	 * 逐位比较 num1 和 num2，判断两个手机号的相似度
	 * 
	 * @param num1
	 * @param num2
	 * @return 相同位数不少于8位时为 true
	 */
	public static boolean isPhoneNum(String num1, String num2) {
		// Compares digit by digit over num1's length; "13812345678" vs "13812345670" gives 10
		// matches, so true. When num2 is shorter, the index exception is caught and false is
		// returned.
		boolean result = false;
		try {
			char[] c1 = num1.toCharArray();
			char[] c2 = num2.toCharArray();
			int sum = 0;
			for (int i = 0; i < c1.length; i++) {
				char ci1 = c1[i];
				char ci2 = c2[i];

				if (ci1 == ci2) {
					sum++;
				}
			}
			if (sum >= 8) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same comparison, but returns the match count; any exception, e.g. a null string, gives 0.
	 */
	public int isPhoneNumCount(String num1, String num2) {
		try {
			char[] c1 = num1.toCharArray();
			char[] c2 = num2.toCharArray();
			int sum = 0;
			for (int i = 0; i < c1.length; i++) {
				char ci1 = c1[i];
				char ci2 = c2[i];

				if (ci1 == ci2) {
					sum++;
				}
			}
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

	}

	private void addPhoneBeanOne(final String PhoneNum, final RecogResult result, final Bitmap bmImage) {
		try {
			L.i("只有一个识别结果时,直接显示在输入框");
			com.miviNex.general.CGlobal.MakePhoneNumberTypeString(result.m_szNumber);
			// Adds the number, stores this result and bitmap in CGlobal, then resumes scanning.
			String phone = Utils.getNum(PhoneNum);

			adddPhoneBean(phone);

			com.miviNex.general.CGlobal.g_RecogResult = result;
			com.miviNex.general.CGlobal.g_bitmapPhoneNumber = bmImage;

			scanStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param phone
	 */
	protected void adddPhoneBean(String phone) {
		// Central add path for every input source. It needs network and a valid number, builds the
		// row, saves it, posts it to the template, plays a status sound, reloads the list and
		// saves the cache.
		try {
			if (!NetUtils.isConnected(_this)) {
				invis.setVisibility(View.VISIBLE);
				tv.setText("您的网络异常，请再试试！");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						invis.setVisibility(View.GONE);
					}
				}, 3000);
				return;
			}

			invis.setVisibility(View.GONE);

			if (!UtilsVerify.verifyPhone(phone)) {
				Utils.show(_this, "手机号格式不正确");
				return;
			}

			// 初始化
			String txnum = "";
			if (nPage == 3) {
				// Only mode 3 gives the row a txnum, produced by the parent's getNum.
				txnum = getNum(phone);
			}

			if (scan_num.getText() == "0") {
				showData();
			}
			// With barcode mode enabled, a phone read switches to waybill mode so the next scan is
			// expected to be its barcode, and the reverse.
			if (BaseApplication.getUser_2().getTiaoMa().equals("1")) {
				if (shibie_class == 1) {
					shibie_class = 2;
					radioButton_danhao.setChecked(true);
					radioButton_haoma.setChecked(false);
				} else {
					shibie_class = 1;
					radioButton_danhao.setChecked(false);
					radioButton_haoma.setChecked(true);
				}
			} else {
				shibie_class = 1;
				radioButton_danhao.setChecked(false);
				radioButton_haoma.setChecked(true);
			}

			PhoneBean phoneBean = new PhoneBean();
			phoneBean.setPhone(phone);
			phoneBean.setNPage(nPage);
			phoneBean.setUserId(userId);

			Utils.generateNumber();

			String UUID = Utils.getMyUUID();

			phoneBean.setAppId(Utils.getMyUUID());
			PhoneNum_ID = UUID;
			phoneBean.setTxnum(txnum);
			// Checked before saving, so repeat is true when the number already exists for this
			// user and mode.
			boolean phoneCount = phoneCount(phone);
			phoneBean.setRepeat(phoneCount);
			phoneBean.setBlacklist(phoneBlack(phone));
			phoneBean.setNewlist(phoneNew(phone));
			// Provisional serial number: one past the rows currently shown.
			int xuhao = data.size() + 1;

			phoneBean.setXuHao(xuhao);

			db.save(phoneBean);
			AddMessageTemp(phoneBean);
			// The sound is chosen from the newest row in descending id order, in priority order
			// blacklist, repeat, known number, new number.
			PhoneBean bean = db.selector(PhoneBean.class).orderBy("id", true).findFirst();
			try {
				if (bean.isBlacklist()) {
					MusicUtils.newInstance(_act).startnum(_act, "heimingdan.wav");

				} else if (!bean.isBlacklist() && bean.isRepeat()) {
					MusicUtils.newInstance(_act).startnum(_act, "chongfu.wav");
				} else if (bean.isNewlist()) {
					MusicUtils.newInstance(_act).startnum(_act, "oldnum.wav");
				} else if (!bean.isNewlist()) {
					MusicUtils.newInstance(_act).startnum(_act, "newnum.wav");
				} else {
					MusicUtils.newInstance(_act).startnum(_act, "ok.wav");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			new Myquery().execute(); // 刷新视图

			savaData(); // 保存数据
			saveContent();
		} catch (Exception e) {
			e.printStackTrace();
			Utils.show(_this, "保存失败");
		}
	}

	/**
	 * 添加到模板中
	 * 
	 * @param bean
	 */
	private void AddMessageTemp(PhoneBean bean) {
		// Posts the row's ids, number, txnum, barcode and mode together with the cache's template
		// ids and contents; sscb must already be loaded by showData.
		JSONObject params = new JSONObject();

		params.put("APPID", bean.getAppId());
		params.put("PhoneNum", bean.getPhone());

		params.put("TXNUM", bean.getTxnum());
		params.put("TiaoMa", bean.getTiaoMa());
		params.put("nPage", nPage);
		params.put("TID", sscb.getTID());
		params.put("AID", sscb.getAID());
		params.put("TContent", sscb.getSendContentTxt());
		params.put("AContent", sscb.getSendContentAudio());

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
	 * 手机号是否重复
	 * 
	 * @param phone
	 * @return
	 */
	private boolean phoneCount(String phone) {
		// True when any stored row of this user and mode already has the number; query errors give
		// false.
		boolean z = false;
		try {
			if (db.selector(PhoneBean.class).where("phone", "=", phone).and("nPage", "=", nPage).and("userId", "=", userId)
					.count() > 0) {
				z = true;
			}
		} catch (Exception e) {
		}
		return z;
	}

	/**
	 * 是否黑名单
	 * 
	 * @param phone
	 * @return
	 */
	private boolean phoneBlack(String phone) {
		// True when this user has a blacklist entry for the number.
		boolean z = false;
		try {
			if (db.selector(BlacklistBean.class).where("userId", "=", userId).and("phoneNum", "=", phone).count() > 0) {
				z = true;
			}
		} catch (Exception e) {
		}
		return z;
	}

	/**
	 * 是否老客户（号码库中已存在）
	 * 
	 * @param phone
	 * @return
	 */

	private boolean phoneNew(String phone) {
		// True when the number is in the number database; adddPhoneBean plays oldnum.wav for it.
		boolean z = false;
		try {
			if (db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", phone).count() > 0) {
				z = true;
			}
		} catch (Exception e) {
		}
		return z;
	}

	@Event({ R.id.speechRecognition_1 })
	private void speechRecognition_1(View vie) {
		// Starts speech input and pauses the camera; onEndSpeech resumes it.
		spechRecognition();
		scanStop();
	}

	@Override
	public void onEndSpeech() {
		super.onEndSpeech();
		scanStart();
	}

	@Override
	public void onStantSpeech() {
		super.onStantSpeech();
		scanStop();
	}

	@Override
	public void spechRecognitionResult(String text) {
		// The spoken text goes through the same add path, where digits are extracted and checked;
		// there is no frame bitmap.
		vibrate();
		L.i("语音识别结果:" + text);
		RecogResult result = new RecogResult();
		result.m_nResultCount = 1;
		result.m_szNumber = text.toCharArray();
		addPhoneBeanOne(text, result, null);
		super.spechRecognitionResult(text);
	}

	/**
	 * Time of the last flashlight toggle; e.g. taps at 0 ms and 600 ms toggle once, and a tap at
	 * 1000 ms toggles again.
	 */
	private long time_flashlight;

	@Event({ R.id.flashlight, R.id.flashlight_layout })
	private void flashlight(View btn) {

		// 防止两次点击 间隔小于1秒
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - time_flashlight >= 1000) {
			time_flashlight = currentTimeMillis;
			FlashlightUtils.flashlight(flashlight, flashlight_text, isFlashlight, mCameraPreview.mCamera);
			isFlashlight = !isFlashlight;
		}

	}

	private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
		}
	};
	/**
	 * Passed to FlashlightUtils as the state before the tap, then inverted.
	 */
	private boolean isFlashlight = true;

	@Event({ R.id.previewLayout, R.id.mainLayout })
	private void previewLayout(View btn) {
		// Tapping the preview clears the repeat memory so the same number or barcode can be
		// captured again, refocuses the camera and takes focus off any edit field, which fires
		// that field's save-on-blur handler.
		OldTiaoMa = "";
		OldPhoneNum = "";
		if (mCameraPreview != null) {
			mCameraPreview.autoCameraFocuse();
		}

		mEditPhoneNumberFocusable();
	}

	@Event(R.id.to_SmsManagementActivity)
	private void to_SmsManagementActivityEvent(View btn) {
		toActivity(SmsManagementActivity.class);
	}

	@Event(R.id.newboy_text)
	private void newboytext(View btn) {
		try {
			Intent intent = new Intent(_this, WebViewActivity.class);
			intent.putExtra("titleName", "新手必读");
			intent.putExtra("url", "http://www.app.example/weixin/showNews.html?id=147&uuid=" + Utils.getMyUUID());
			_this.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void mEditPhoneNumberFocusable() {
		// mHomeLayout comes from the parent; giving it focus moves focus off the list fields.
		mHomeLayout.setFocusable(true);
		mHomeLayout.setFocusableInTouchMode(true);
		mHomeLayout.requestFocus();
		closeInputMethod();
	}

	/**
	 * 关闭软键盘
	 */
	private void closeInputMethod() {
		// Hides the keyboard for the focused window only when the input method reports it is
		// active.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}

	}

	/**
	 * 发送短信
	 * 
	 * @param btn
	 */
	@Event(R.id.scan_back)
	private void scan_bcak(View btn) {
		// 到发送短信页面
		Intent intent = new Intent(this, SmsSendActivity.class);
		// Opens the send screen for the current mode with a title and the cached send data, then
		// closes this screen.
		intent.putExtra("nPage", nPage);
		if (nPage == 1) {
			intent.putExtra("titleName", "普通短信");
		} else if (nPage == 2) {
			intent.putExtra("titleName", "模板短信");
		} else if (nPage == 3) {
			intent.putExtra("titleName", "编号短信");
		}
		intent.putExtra("sendSmsBean", sscb.toSendSmsBean());
		startActivity(intent);
		finish();
	}

	@Event(R.id.back)
	private void onClick(View btn) {
		finish();
	}

	/**
	 * Background reload of this user's rows for the current mode, newest first, which also marks
	 * repeated numbers and refreshes the cache JSON.
	 */
	class Myquery extends AsyncTask<Void, Void, Void> {
		private List<PhoneBean> retList;
		private DialogUtil dialog = DialogUtil.createDialog(_act);

		@Override
		protected Void doInBackground(Void... params) {
			try {
				retList = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
				if (ListUtils.isEmpty(retList)) {
					return null;
				}

				int xuhao = 1;

				for (PhoneBean bean : retList) {
					phoneCount(bean, xuhao);
					xuhao += 1;

					// For each repeated, non-blacklisted row, every row with the same number is
					// scanned from the end (oldest first): the oldest keeps repeat false and newer
					// ones get true. For example, with rows [newest X, Y, oldest X], only the
					// newest X is marked. A single row is never a repeat.
					if (retList.size() > 1) {
						if (bean.isRepeat() && !bean.isBlacklist()) {
							int index = 0;
							for (int i = retList.size() - 1; i >= 0; i--) {
								if (StringUtil.equalsIgnoreCase(retList.get(i).getPhone(), bean.getPhone())) {
									retList.get(i).setRepeat(index > 0 ? true : false);
									index++;
								}
							}
						}
					} else {
						bean.setRepeat(false);
					}
				}

				sscb.setPhoneNumJsonStr(JSON.toJSONString(retList));
				return null;

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread: the old list is cleared and replaced only when the query
			// found rows; otherwise the adapter gets the empty list and the counter shows 0.
			try {
				dialog.dismiss();
				data.clear();
				if (!ListUtils.isEmpty(retList)) {
					data = retList;
				}
				adapter.setData(data);
				scan_num.setText("" + data.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 空实现，遮蔽外部类的同名方法
		private void phoneCount(PhoneBean bean, int XuHao) {
		}

	}
}
