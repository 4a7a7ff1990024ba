/*
 * Runs a camera screen where a parcel is identified by scanned barcode, recognized phone number,
 * typed text or speech, and is then photographed and queued locally for upload. Recognition
 * callbacks from the base activity write into the and_phone field. Once that text has more than
 * six characters after spaces are removed, phoneTextWatcher asks the server for a matching record
 * and fills the phone, TXNUM and company fields. The capture button requests a single preview
 * frame; onPreviewFrame crops it and createBitmap writes the JPEG plus a YsbBean row with isUpdata
 * 0, which initRecord_red_dot counts as pending. Scanning is paused with scanStop while a dialog,
 * the keyboard or speech input is active and resumed with scanStart afterwards, and
 * OldTiaoMa/OldPhoneNum remember the last accepted values so repeated reads are dropped.
 */
package com.lanroLix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoView;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.ui.adapter.PopupPhoneAdapter;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.vellaVo.RecogResult;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.activity.returnPingPai.ReturnPingPaiActivity;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.bean.SendSmsCacheBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.FlashlightUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.HttpUs.MyCallBackImp;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.miviNex.general.CGlobal;
import com.zalmevan.BUtils;
import com.zalmevan.ImgUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.NetUtils;
import utils.StringUtil;
import utils.T;

/**
 * Implements PreviewCallback so that the single frame requested by the capture button (scan_bcak)
 * arrives in onPreviewFrame on this activity.
 */
@ContentView(R.layout.activity_tiaoma)
public class ScanActivity extends ScanOperationActivity implements
		PreviewCallback {

	/**
	 * A static initializer evaluated once when the class loads, so it keeps the user id of that
	 * moment even if the logged-in user changes later.
	 */
	public static String userId = BaseApplication.getUserId_2();// 当前用户ID
	/**
	 * Read from SPUtils in onCreate; any value other than "1" schedules the delayed autofocus in
	 * JuJiao_startTime.
	 */
	public static String JuJiao = "0";
	public static int shibie_class = 2;
	/**
	 * Static, so the value is shared by every instance; onCreate resets it to empty and a
	 * successful barcode lookup fills it.
	 */
	public static String phonenum = "";
	public static String txtnum = "";
	public static String leixing = "0";
	/**
	 * Copies of the intent extras taken in onCreate.
	 */
	public static String sbtioama = "";
	public static String sbPhoneNum = "";
	public static String sbTxtNum = "";
	public static int shibieNum = 0;

	// -------查询LIST显示--------
	private List<PhoneBean> data;
	/**
	 * Adapter over data whose row buttons report to myDeleteListener with the row position as tag.
	 */
	private ScanAdapter adapter;
	/**
	 * Filled from intent extras in onCreate and shown by showany; TiaoMa is overwritten with the
	 * field text when the outbound button is pressed.
	 */
	public String PhoneNum, posttype, shoujian, TiaoMa, TXNUM;

	@ViewInject(R.id.and_phone)
	private EditText and_phone;

	@ViewInject(R.id.flashlight_layout)
	private LinearLayout flashlight_layout;

	@ViewInject(R.id.flashlight)
	private ImageView flashlight;

	@ViewInject(R.id.flashlight_text)
	private TextView flashlight_text;

	/**
	 * Result list that Myquery copies into data when it is non-empty.
	 */
	private List<PhoneBean> retList;
	private DbManager db;
	public YsbBean deletebean;
	private PopupWindow popu;
	private PopupPhoneAdapter phoneAdapter;
	private ListView list;
	@ViewInject(R.id.and_phone_msg)
	private TextView and_phone_msg;
	private SendSmsCacheBean sscb;

	 @ViewInject(R.id.invis)
	 protected LinearLayout invis;
	 @ViewInject(R.id.tv)
	 protected TextView tv;

	private ScanBean beanBmp;
	private long count = 0;
	@ViewInject(R.id.chuku_text)
	private TextView chuku_text;
	/**
	 * Id of an existing record passed by the caller; null or empty is treated as "0", meaning a
	 * new capture, in createBitmap and go_back.
	 */
	public String Logid = null;

	/**
	 * Image category from the intent (default 0), stored on every saved photo record.
	 */
	public int ImgLeiBie = 0;

	private TimerTask timerTask = null;

	// 对话框样式定义
	private static final int SOLID = 3;
	/**
	 * Company picker dialog, built once by ShowcpCodeDialog and refilled with rows on every
	 * showview call.
	 */
	private AlertDialog.Builder cpCodebuilder;
	private AlertDialog cpCodedialog;

	/**
	 * Editable candidates shown in dialog2 when two different 11-digit numbers are offered; the
	 * chosen one goes through selectPhone.
	 */
	private EditText showText1 = null;
	private EditText showText2 = null;
	
	/**
	 * Marks beside each candidate: "老" in green if the number exists in the local HaoMaDatakuBean
	 * table, "新" in red otherwise.
	 */
	private TextView showText1_new = null;
	private TextView showText2_new = null;
	/**
	 * Shared by every company row and its select button; the row's JSON is carried in the view
	 * tag. cpCode and cpName are copied into the form, and the row's "Video" value is passed to
	 * MusicUtils as the sound to start. The dialog is hidden and scanning resumes even if reading
	 * the JSON threw.
	 */
	private View.OnClickListener gongsiOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				JSONObject json = (JSONObject) v.getTag();
				i_gongsi_cpcode.setText(json.getString("cpCode"));
				i_gongsi_edit.setText(json.getString("cpName"));

				MusicUtils.newInstance(_act).startnum(_act,
						json.getString("Video"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			cpCodedialog.hide();
			scanStart();
		}
	};
	/**
	 * The company field is made non-focusable in onCreate, so tapping it opens this picker instead
	 * of the keyboard.
	 */
	private View.OnClickListener gongsiOnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				showview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 条码输入后查询对应的记录并填充
	public TextWatcher phoneTextWatcher = new TextWatcher() {
		private int id;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// Spaces inserted by add_edit_watcher are stripped before the length test: "1234 567"
		// becomes "1234567" (7 characters) and triggers a query, while "123 456" (6) does not.
		// Every text change that passes the test sends its own request.
		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				String tiaoma = s.toString().trim().replaceAll(" ", "");
				if (tiaoma.length() > 6) {
					JSONObject params = new JSONObject();
					params.put("TiaoMa", StringUtil.ToNull(tiaoma));
					HttpUs.newInstance(Deploy.GetMessagelogToTiaoMaList(), params,
							new MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									// Only a result of 1 is used, and only the first row of Dt. A
									// parse error or an empty array is swallowed, so the fields
									// then keep their previous values.
									if (info.getResultNum() == 1) {
										try {
											JSONArray arr = JSON.parseArray(info.getDt());
											txtnum_text.setText(arr.getJSONObject(0).getString("TXNUM"));
											phonenum_text.setText(arr.getJSONObject(0).getString("PhoneNum"));
											i_gongsi_edit.setText(arr.getJSONObject(0).getString("CpName"));
											i_gongsi_cpcode.setText(arr.getJSONObject(0).getString("CpCode"));
											phonenum = arr.getJSONObject(0).getString("PhoneNum");
											txtnum = arr.getJSONObject(0).getString("TXNUM");
											CpCode = arr.getJSONObject(0).getString("CpCode");
											CpName = arr.getJSONObject(0).getString("CpName");
										} catch (Exception e) {
										}
									}
								}

								@Override
								public void onFailure(ResInfoBean info) {
								}
							});
				}
			}
		}
	};

	// 列表项出库/取消出库
	View.OnClickListener myDeleteListener = new OnClickListener() {
		// Toggles the outbound state of one list row; the row index comes from the view tag.
		@Override
		public void onClick(View v) {
			try {
				// With no network a banner is shown and hidden by a delayed post 3000 ms later; no
				// request is sent.
				if (!NetUtils.isConnected(_this)) {
					// The message hides after 3 seconds.
					invis.setVisibility(View.VISIBLE);
					tv.setText("您的网络异常，请重试！");
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							invis.setVisibility(View.GONE);
						}
					}, 3000);
				} else {
					invis.setVisibility(View.GONE);
					int position = (Integer) v.getTag();
					// Guards against a tag that no longer matches the list, for example after
					// Myquery replaced its contents.
					if (position >= 0 && position < data.size()) {
						final int location = position;
						PhoneBean deleteBean = data.get(position);
						JSONObject params = new JSONObject();
						params.put("ID", Integer.valueOf(deleteBean.getId()));
						params.put("TiaoMa", deleteBean.getTiaoMa());
						HttpUs.newInstance(Deploy.getUpdateMessageLogShouJian03(), params,
								new MyCallBackImp() {
									@Override
									public void onSuccess(ResInfoBean info) {
										// The returned count is stored as the row's state: 1 means
										// outbound done, 0 means cancelled, 2 means no stock
										// record. Each state has its own sound, and the row is
										// stamped with the local time in yy/MM/dd HH:mm form.
										data.get(location).setShoujian(
												String.valueOf(info.getCount()));
										Date d = new Date();
										SimpleDateFormat sdf = new SimpleDateFormat(
												"yy/MM/dd HH:mm");
										data.get(location).setShoujianDate(sdf.format(d));
										adapter.notifyDataSetChanged();
										if (String.valueOf(info.getCount()).equals("1")) {
											MusicUtils.newInstance(_act).startnum(_act,
													"chukucheng.mp3");
										} else if (String.valueOf(info.getCount())
												.equals("0")) {
											MusicUtils.newInstance(_act).startnum(_act,
													"quxiaochuku.mp3");
										} else if (String.valueOf(info.getCount())
												.equals("2")) {
											MusicUtils.newInstance(_act).startnum(_act,
													"meikucunjilu.mp3");
										}
									}

									@Override
									public void onFailure(ResInfoBean info) {
										Utils.show(_this, info.getMessage());
									}
								}, _this, "保存中.");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	@ViewInject(R.id.gongsi_list)
	protected LinearLayout gongsi_list;
	@ViewInject(R.id.i_gongsi_edit)
	protected EditText i_gongsi_edit;
	@ViewInject(R.id.i_gongsi_cpcode)
	protected EditText i_gongsi_cpcode;
	@ViewInject(R.id.img_beizhu)
	private EditText img_beizhu;
	@ViewInject(R.id.phonenum_text)
	protected EditText phonenum_text;
	@ViewInject(R.id.txtnum_text)
	protected EditText txtnum_text;
	@ViewInject(R.id.speech_1)
	protected TextView speech_1;
	@ViewInject(R.id.i_tupian)
	protected ImageView i_tupian;
	public String CpName;
	public String CpCode;
	private AlertDialog dialog3;
	private AlertDialog dialog2;
	private PhotoView photoView;

	// 图片显示
	private AlertDialog dialog;
	private ImageView scan_img2;

	@ViewInject(R.id.record_red_dot)
	private TextView record_red_dot;

	/**
	 * Receives the messages posted by the autofocus timer task; handleMessage is empty, so they
	 * have no effect.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * The order of steps matters. phoneTextWatcher is attached before showany fills and_phone from
	 * the intent, so an incoming barcode longer than six characters immediately triggers a server
	 * lookup that can overwrite the phone, TXNUM and company values taken from the intent.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = BaseApplication.getDb();
		// The static values would otherwise carry over from an earlier instance of this screen.
		phonenum = "";
		txtnum = "";
		and_phone.addTextChangedListener(phoneTextWatcher);
		i_gongsi_edit.setOnClickListener(gongsiOnListener);
		// Together with the next line this keeps the company field from taking focus, so a tap
		// reaches gongsiOnListener.
		i_gongsi_edit.setFocusable(false);
		i_gongsi_edit.setFocusableInTouchMode(false);

		speech_1 = (TextView) findViewById(R.id.speech_1);

		bIsAvailable = true;
		try {
			// Defaults to 2 when the caller passed no page.
			nPage = getIntent().getIntExtra("nPage", 2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialogs must exist before showany runs: initDialog3 adds add_edit_watcher and the
		// focus listener to and_phone, and ShowcpCodeDialog rebinds gongsi_list.
		initDialog2();
		initDialog3();
		ShowcpCodeDialog();
		initListViewAdpter();
		Intent intent = getIntent();
		PhoneNum = intent.getStringExtra("PhoneNum");
		posttype = intent.getStringExtra("posttype");
		shoujian = intent.getStringExtra("shoujian");
		TiaoMa = intent.getStringExtra("TiaoMa");
		ImgLeiBie = intent.getIntExtra("ImgLeiBie", 0);
		sbtioama = TiaoMa;
		sbPhoneNum = PhoneNum;
		sbTxtNum = intent.getStringExtra("TXNUM");

		Logid = intent.getStringExtra("Logid");
		TXNUM = intent.getStringExtra("TXNUM");
		CpCode = intent.getStringExtra("CpCode");
		CpName = intent.getStringExtra("CpName");

		initRecord_red_dot();
		showany();

		CGlobal.yangshi = "2";
		{
			shouimg();
			try {
				// If the stored value is null, the equals call throws and the empty catch leaves
				// the timer unscheduled.
				JuJiao=	SPUtils.getString("JuJiao");
				// 未开启对焦设置时定时自动对焦
				if(!JuJiao.equals("1")){
				
				   JuJiao_startTime();}
			} catch (Exception e) {
			
			}
		}
	}

	/**
	 * Schedules a single run 2000 ms later on the Timer's own thread, not a repeating one, since
	 * schedule is called without a period. The run calls autoFocus and then posts a message with
	 * arg1 = 1 to mHandler, whether or not autoFocus threw. The Timer is created once and reused
	 * on later calls.
	 */
	private void JuJiao_startTime() {
		
		try {
		    if(timer==null){
		    	timer = new Timer();
		    }
		  
			timerTask = new TimerTask() {

				@Override
				public void run() {
					try {
						mCameraPreview.mCamera.autoFocus(autoFocusCallback);
						Message message = Message.obtain();
						message.arg1=1;
						mHandler.sendMessage(message);
						L.es("=====>>>定时器");
					} catch (Exception e) {
						e.printStackTrace();
						Message message = Message.obtain();
						message.arg1=1;
						mHandler.sendMessage(message);
						L.es("=====>>>定时器报错"+e.toString());
					}
				}
			};
			timer.schedule(timerTask, 2*1000);
			
		} catch (Exception e) {
			
		}
	};
	/**
	 * Builds the company picker once. It replaces the injected gongsi_list with the list inside
	 * the dialog layout, so showview later fills the rows shown in the dialog and not the one on
	 * the main screen.
	 */
	private void ShowcpCodeDialog() {
		cpCodebuilder = new AlertDialog.Builder(_this, SOLID);

		View layout = LayoutInflater.from(_this).inflate(
				R.layout.appidentify_select_cpcode, null);
		gongsi_list = (LinearLayout) layout.findViewById(R.id.gongsi_list);
		cpCodebuilder.setView(layout);
		cpCodedialog = cpCodebuilder.create();
		cpCodedialog.setCanceledOnTouchOutside(true);
		cpCodedialog.setCancelable(false);
		cpCodebuilder.setCancelable(false);

		// Created once here and captured by the settings button listener, which closes the picker
		// and opens the brand settings screen.
		Intent intent2 = new Intent(this, ReturnPingPaiActivity.class);

		// 返回
		layout.findViewById(R.id.driving_end).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						cpCodedialog.dismiss();
						scanStart();
					}
				});
		layout.findViewById(R.id.shezhi_pingpai).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						cpCodedialog.dismiss();
						startActivity(intent2);
					}
				});

		cpCodedialog.setView(layout, 0, 0, 0, 0);// 设置边距为0
	}

	/**
	 * Stops scanning, requests the company list with empty parameters, and rebuilds one row per
	 * array entry before showing the picker. On failure OldTiaoMa is cleared so the same barcode
	 * can be accepted again, and scanning resumes.
	 */
	private void showview() {
		try {
			scanStop();
			JSONObject params = new JSONObject();
			HttpUs.newInstance(Deploy.CaiNiao_CP_CODE(), params,
					new MyCallBackImp() {
						@Override
						public void onSuccess(ResInfoBean info) {

							try {
								JSONArray arr = JSON.parseArray(info.getDt());
								gongsi_list.removeAllViews();
								for (int i = 0; i < arr.size(); i++) {
									JSONObject json = arr.getJSONObject(i);
									View item = getViewItem(json, i);
									gongsi_list.addView(item);
								}
								cpCodedialog.show();
							} catch (Exception e) {
							}
						}

						@Override
						public void onFailure(ResInfoBean info) {
							OldTiaoMa = "";
							Utils.show(_this, info.getMessage());
							scanStart();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates one picker row. The view id is a fixed offset plus the index, so rows 0, 1 and 2
	 * get consecutive ids. The row container and its select button both carry the JSON tag for
	 * gongsiOnClickListener. A "YingSi" value of "1" hides the yingsi label, and the logo is
	 * loaded with xinwenimg2 as placeholder.
	 */
	private View getViewItem(JSONObject json, int i) {
		View item = LayoutInflater.from(_this).inflate(R.layout.gongsi_item,
				null);
		try {
			item.setId(4340500 + i);

			TextView cpname = (TextView) item.findViewById(R.id.cpname);
			TextView yingsi = (TextView) item.findViewById(R.id.yingsi);
			cpname.setText("" + StringUtil.ToNull(json.getString("cpName")));
			TextView cpcode = (TextView) item.findViewById(R.id.cpcode);
			cpcode.setText("" + StringUtil.ToNull(json.getString("cpCode")));
			LinearLayout cpname_lin = (LinearLayout) item
					.findViewById(R.id.cpname_lin);
			cpname_lin.setOnClickListener(gongsiOnClickListener);
			cpname_lin.setTag(json);

			if (StringUtil.ToNull(json.getString("YingSi")).equals("1")) {
				yingsi.setVisibility(View.GONE);
			} else {
				yingsi.setVisibility(View.VISIBLE);
			}

			TextView radioButton_xuanzhe = (TextView) item
					.findViewById(R.id.radioButton_xuanzhe);
			radioButton_xuanzhe.setOnClickListener(gongsiOnClickListener);
			radioButton_xuanzhe.setTag(json);

			ImageView i_imgurl = (ImageView) item.findViewById(R.id.i_imgurl);
			ImgLoader.bind(i_imgurl, StringUtil.ToNull(json.getString("Imgurl")),
					ScaleType.FIT_CENTER, R.drawable.xinwenimg2);
		} catch (Exception e) {
		}

		return item;
	}

	/**
	 * Copies the intent values into the form, using an empty string when a value is null or empty.
	 * Setting and_phone fires its text watchers. A shoujian of "1" shows the cancel-outbound
	 * label; any other value shows the confirm label.
	 */
	public void showany() {
		if (!StringUtils.ToNull(PhoneNum).equals("")) {
			phonenum_text.setText("" + PhoneNum);
		} else {
			phonenum_text.setText("");
		}
		if (!StringUtils.ToNull(TiaoMa).equals("")) {
			and_phone.setText("" + TiaoMa);
		} else {
			and_phone.setText("");
		}
		if (!StringUtils.ToNull(TXNUM).equals("")) {
			txtnum_text.setText("" + TXNUM);
		} else {
			txtnum_text.setText("");
		}
		if (!StringUtils.ToNull(CpName).equals("")) {
			i_gongsi_edit.setText("" + CpName);
		} else {
			i_gongsi_edit.setText("");
		}

		if (!StringUtils.ToNull(CpCode).equals("")) {
			i_gongsi_cpcode.setText("" + CpCode);
		} else {
			i_gongsi_cpcode.setText("");
		}

		if (StringUtils.ToNull(shoujian).equals("1")) {
			chuku_text.setText("取消出库");
		} else {
			chuku_text.setText("确定出库");
		}

	}

	/**
	 * Counts locally stored photo records with isUpdata 0 or 1 as still to be saved. A count above
	 * zero is shown in red, for example "待保存3"; zero is shown as "待保存0" in white. Called again
	 * after each save and delete so the badge stays current; a query error is shown as a short
	 * toast.
	 */
	public void initRecord_red_dot() {
		// 统计数据库中未保存的数据
		try {
			long ncount = db
					.selector(YsbBean.class)
					.where("isUpdata", "=", 0)
					.or("isUpdata", "=", 1)
					.count();
			if (ncount > 0) {
				record_red_dot.setText("待保存" + ncount);
				record_red_dot.setTextColor(Color.RED);
			} else {
				record_red_dot.setText("待保存0");
				record_red_dot.setTextColor(Color.parseColor("#FFFFFF"));
			}
		} catch (Exception e) {
			T.showShort(_this, e.toString());
		}
	}

	@Event(R.id.stroe_start)
	private void to_nPage(View btn) {
		toActivity(ReturnReceiptRecordActivity.class);
		

	}

	/**
	 * 查询
	 */
	@Event(R.id.chxun)
	private void chxun(View btn) {

	}

	/**
	 * Stops the camera preview when the screen leaves the foreground; failures are only logged.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (mCameraPreview != null) {
				mCameraPreview.stop();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Creates the list that myDeleteListener and Myquery both read and write; the adapter is given
	 * the same list instance.
	 */
	public void initListViewAdpter() {
		try {
			data = new ArrayList<PhoneBean>();
			adapter = new ScanAdapter(_this, data, myDeleteListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * dialog3 is created in onCreate, so the null check only matters if this runs before that.
	 */
	@Event(R.id.add_phone_btn_1)
	private void add_phone_btn_1(View btn) {
		if (dialog3 != null) {
			dialog3.show();
		}
	}

	/**
	 * Formats manual typing in and_phone. It only acts when exactly one character was inserted,
	 * and then starts that character's sound when the user's LuRuSheng setting is "1". A space is
	 * appended at lengths 4, 8, 12, 16 and 20, counting earlier spaces: typing 1234 gives "1234 ",
	 * and 567 then brings the length to 8, giving "1234 567 ", so groups run 4, 3, 3, and so on.
	 * The setText call re-enters this watcher with count equal to the whole length, so it does not
	 * recurse.
	 */
	private TextWatcher add_edit_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (count == 1) {
				try {
					String EndStr = s.toString().substring(
							s.toString().length() - 1);
					if (BaseApplication.getUser_2().getLuRuSheng()
							.equals("1")
							&& (EndStr != "")) {
						MusicUtils.newInstance(_act).startnum(_act,
								EndStr.toUpperCase() + ".mp3");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int length = s.toString().length();
				if (length == 4 || length == 8 || length == 12 || length == 16
						|| length == 20) {
					and_phone.setText(s + " ");
					and_phone.setSelection(and_phone.getText().toString()
							.length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	};

	/**
	 * Builds the manual-entry dialog. It also attaches add_edit_watcher and the focus listener to
	 * the main screen's and_phone field, so they apply whether or not this dialog is open. Its
	 * return button dismisses it and resumes scanning.
	 */
	private void initDialog3() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, SOLID); // 先得到构造器
		View layout = LayoutInflater.from(_this).inflate(
				R.layout.appidentify_add_phone, null);

		builder.setView(layout);
		dialog3 = builder.create();
		dialog3.setCanceledOnTouchOutside(true);
		dialog3.setCancelable(false);
		builder.setCancelable(false);

		and_phone.addTextChangedListener(add_edit_watcher);
		and_phone.setOnFocusChangeListener(onFocusChangeListener);

		// 返回
		layout.findViewById(R.id.driving_end).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog3.dismiss();
						scanStart();
					}
				});
		dialog3.setView(layout, 0, 0, 0, 0);// 设置边距为0
	}

	/**
	 * Builds the two-candidate phone dialog. Each candidate row has two buttons sharing one
	 * listener, and scan_img2 shows the recognized image.
	 */
	private void initDialog2() {

		AlertDialog.Builder builder = new AlertDialog.Builder(_this, SOLID); // 先得到构造器
		View layout = LayoutInflater.from(_this).inflate(
				R.layout.appidentify_select_phone, null);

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
		layout.findViewById(R.id.driving_end).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.dismiss();
						scanStart();
					}
				});

		// 手机号确定
		layout.findViewById(R.id.showText_but_1_0).setOnClickListener(
				onClickListenershowText_but_1);
		layout.findViewById(R.id.showText_but_1_1).setOnClickListener(
				onClickListenershowText_but_1);
		// 手机号确定
		layout.findViewById(R.id.showText_but_2_0).setOnClickListener(
				onClickListenershowText_but_2);
		layout.findViewById(R.id.showText_but_2_1).setOnClickListener(
				onClickListenershowText_but_2);
		dialog2.setView(layout, 0, 0, 0, 0);// 设置边距为0
	}

	/**
	 * Records the chosen number as OldPhoneNum so a following recognition of a similar number is
	 * ignored, then applies it through selectPhone.
	 */
	OnClickListener onClickListenershowText_but_2 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			L.i("选择text2");
			OldPhoneNum = showText2.getText().toString();
			selectPhone(showText2.getText().toString());
		}
	};
	OnClickListener onClickListenershowText_but_1 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			L.i("选择text1");
			OldPhoneNum = showText1.getText().toString();
			selectPhone(showText1.getText().toString());
		}
	};

	/**
	 * Digits are extracted with Utils.getNum and checked with UtilsVerify.verifyPhone. and_phone
	 * receives the text as shown, spaces included ("138 1234 5678"), while the RecogResult holds
	 * only the digits. An invalid choice shows a prompt and leaves the dialog open; a valid one
	 * closes it after addPhoneBeanOne resumes scanning.
	 */
	public void selectPhone(String phone_text) {
		String phoe = Utils.getNum(phone_text);
		if (UtilsVerify.verifyPhone(phoe)) {
			RecogResult result = new RecogResult();
			result.m_nResultCount = 1;
			result.m_szNumber = phoe.toCharArray();
			and_phone.setText(phone_text);
			addPhoneBeanOne(phone_text, result, CGlobal.g_bitmapPhoneNumber);
			dialog2.dismiss();
		} else {
			Utils.show(_this, "请选择正确手机号");
		}
	}

	/**
	 * Handles the single frame requested by the capture button. The crop rectangle swaps width and
	 * height: a 1280x720 preview gives Rect(0, 0, 720, 1280). Scanning resumes whether saving
	 * succeeded or threw.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			int width = camera.getParameters().getPreviewSize().width;
			int height = camera.getParameters().getPreviewSize().height;
			Rect cropRect = new Rect(0, 0, height, width);
			Bitmap bitmap = ImgUtils.previewFrameScan2(data, camera, cropRect);
			// 保存图片
			createBitmap(bitmap);
			scanStart();
		} catch (Exception e) {
			scanStart();
		}
	}

	// 监听识别结果
	@Override
	public void returnRecogedData2(Result result, Bitmap bmImage) {
		// Handles a barcode result. Codes shorter than 11 characters, and a repeat of OldTiaoMa,
		// are dropped. An accepted code is written to and_phone, which triggers the server lookup,
		// and remembered as OldTiaoMa. Clearing OldPhoneNum lets the next phone recognition be
		// accepted even if it resembles the previous one. The finally block resumes scanning on
		// every path, the early returns included.
		super.returnRecogedData2(result, bmImage);
		try {
			OldPhoneNum = "";
			scanStop();
			String NewTiaoMa = result.toString();
			if (NewTiaoMa.length() < 11) {
				scanStart();
				return;
			}
			if (NewTiaoMa.equals(OldTiaoMa)) {
				scanStart();
				return;
			}
			vibrate();
			MusicUtils.newInstance(_act).startnum(_act, "12300.wav");
			and_phone.setText(NewTiaoMa);
			addPhoneBeanOne(NewTiaoMa, null, bmImage);
			OldTiaoMa = NewTiaoMa;
		} catch (Exception e) {

		} finally {
			scanStart();
		}
	}

	/**
	 * Builds the full-size photo viewer. Unlike the other dialogs it can be cancelled, and its
	 * back button also resumes scanning.
	 */
	private void shouimg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, SOLID); // 先得到构造器
		View layout = LayoutInflater.from(_this).inflate(
				R.layout.tiaoma_img_show, null);
		builder.setView(layout);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		builder.setCancelable(true);

		photoView = (PhotoView) layout.findViewById(R.id.photo_view_img);
		// 返回
		layout.findViewById(R.id.driving_start).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						scanStart();
					}
				});
		dialog.setView(layout, 0, 0, 0, 0);// 设置边距为0
	}

	/**
	 * Saves a captured frame and queues it as a pending record. The file name is
	 * Utils.getfileTimerId() followed by "_" and each of barcode, phone and TXNUM, with spaces
	 * removed and empty ones skipped. For example, barcode "1234 567", an empty phone and TXNUM
	 * "8" give <id>_1234567_8.jpg under BUtils.pathImg. The row is stored only if the image file
	 * was written.
	 */
	public void createBitmap(Bitmap bitmap) {
		// 保存数据
		try {
			String Id = Logid;
			if (StringUtils.isEmpty(Id)) {
				Id = "0";
			}
			YsbBean bean = new YsbBean();
			bean.setText("1");
			// isUpdata 0 marks the record as not yet uploaded, which initRecord_red_dot counts.
			bean.setIsUpdata(0);
			bean.setCreateTime(Utils.getNowDate());
			String getfileTimerId = Utils.getfileTimerId();
			// 命名方式:时间戳_条码_手机号码_TXNUM
			if (!( and_phone.getText().toString().replace(" ", "")).equals("")) {
				getfileTimerId += "_" + ( and_phone.getText().toString().replace(" ", ""));
			}
			if (!(phonenum_text.getText().toString().replace(" ", "")).equals("")) {
				getfileTimerId += "_" + (phonenum_text.getText().toString().replace(" ", ""));
			}
			if (!(txtnum_text.getText().toString().replace(" ", "")).equals("")) {
				getfileTimerId += "_"
						+ (txtnum_text.getText().toString().replace(" ", ""));
			}
			// Kept in the field so the viewer and delete buttons act on the latest photo; it is
			// set before saving, so it also holds the path of a failed save.
			tupianurlString = BUtils.pathImg + getfileTimerId + ".jpg";
			bean.setPath(tupianurlString);

			bean.setmID("0");
			bean.setCpName(i_gongsi_edit.getText().toString());
			bean.setCpCode(i_gongsi_cpcode.getText().toString());
			// Stored as typed, spaces included, unlike the file name.
			bean.setTiaoMa(and_phone.getText().toString());
			bean.setPhoneNum(phonenum_text.getText().toString());
			bean.setImgLeiBie(ImgLeiBie);
			bean.setLogId(Id);
			bean.setTxtnum(txtnum_text.getText().toString());

			String beiZhu = img_beizhu.getText().toString();
			boolean saveBmp = ImgUtils.saveScreenshot(bitmap, bean.getPath(),
					_this, 1);

			bean.setContent(beiZhu);
			if (saveBmp) {
				try {
					db.save(bean);
					deletebean = bean;
				} catch (Exception e) {
					e.printStackTrace();
				}

				initRecord_red_dot();
				BUtils.display(i_tupian, bean.getPath());
				// 跟新图片
				if (Id.equals("0")) {
					// 初始化内容
					txtnum_text.setText("");
					phonenum_text.setText("");
					and_phone.setText("");
					img_beizhu.setText("");
				}
				MusicUtils.newInstance(_this).startnum(_this,
						"paizhaochenggong.mp3");
			} else {
				Utils.show(_this, "保存照片失败");
				MusicUtils.newInstance(_this).startnum(_this, "baocunshibai.mp3");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.show(_this, "保存照片失败");
			MusicUtils.newInstance(_this).startnum(_this, "baocunshibai.mp3");

		}
	}

	/**
	 * Both are set to the same recognized number in returnRecogedData and then cleared again.
	 */
	public String text1 = "";
	public String text2 = "";

	/**
	 * Handles a phone number result. OldTiaoMa is cleared so the previous barcode can be read
	 * again. The digits are compared with OldPhoneNum: when both are valid numbers that match in
	 * at least 8 positions, the read counts as a repeat and is dropped. For example, 13812345678
	 * and 13812345670 match in 10 positions. A number failing verifyPhone shows a format prompt
	 * and resumes scanning.
	 */
	@Override
	public void returnRecogedData(RecogResult result, Bitmap bmImage) {
		super.returnRecogedData(result, bmImage);
		OldTiaoMa = "";
		try {
			String NowPhone = (Utils.getNum(CGlobal
					.MakePhoneNumberTypeString(result.m_szNumber)));
			L.i("老识别结果" + OldPhoneNum);
			L.i("识别结果" + NowPhone);
			String num1 = OldPhoneNum;
			String num2 = Utils.getNum((NowPhone));

			text1 = NowPhone;
			text2 = NowPhone;
			// 快速点击=识别结果一致
			if (!Utils.isEmpty(num1) == true
					&& UtilsVerify.verifyPhone(num1) == true
					&& UtilsVerify.verifyPhone(num2) == true
					&& isPhoneNum(num1, num2)) {
				scanStart();
				return;
			}

			// 手机号验证
			if (!UtilsVerify.verifyPhone(NowPhone)) {
				Utils.show(_this, "手机号格式不正确");
				scanStart();
				return;
			}

			L.i("text1结果" + text1);
			L.i("text2结果" + text2);
			vibrate();
			String text3 = text1;
			String text4 = text2;
			text2 = "";
			text1 = "";
			CGlobal.g_RecogResult = result;
			CGlobal.g_bitmapPhoneNumber = bmImage;

			// An accepted number becomes OldPhoneNum, fills and_phone and is stored in CGlobal by
			// addPhoneBeanOne, which also resumes scanning.
			if (text3.equals(text4)) {
				OldPhoneNum = text3;
				and_phone.setText(text3);
				addPhoneBeanOne(text3, result, bmImage);
			} else {
				// Reached only when the two texts differ. With two 11-digit numbers, both are
				// offered in dialog2 and scanning stays stopped until a choice is made or the
				// dialog is closed; with any other lengths the result is dropped and scanning
				// resumes.
				if (text3.length() == 11 && text4.length() == 11) {
					// 两个手机号
					scan_img2.setImageBitmap(bmImage);
					
					// 判断新老用户
					try {
						 long count = db
							        .selector(HaoMaDatakuBean.class)
							        .where("PhoneNum", "=", text3)
							        .count();
						if(count>0){
							//老用户
							showText1_new.setText("老");
							showText1_new.setTextColor(Color.GREEN);
						}else{
							//新用手机号
							showText1_new.setText("新");
							showText1_new.setTextColor(Color.RED);
						}
						showText1.setText(GetPhoneNum(text3));
						showText1.setSelection(showText1.getText().length());
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						long count = db
							        .selector(HaoMaDatakuBean.class)
							        .where("PhoneNum", "=", text4)
							        .count();
						if(count>0){
							//老用户
							showText2_new.setText("老");
							showText2_new.setTextColor(Color.GREEN);
						}else{
							//新用手机号
							showText2_new.setText("新");
							showText2_new.setTextColor(Color.RED);
						}
						showText2.setText(GetPhoneNum(text4));
						showText2.setSelection(showText2.getText().length());
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog2.show();
					text2 = "";
					text1 = "";
					return;
				}else{
					scanStart();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats as 3-4-4: "13812345678" becomes "138 1234 5678". Input shorter than 11 characters
	 * makes substring throw and is returned unchanged; characters after the eleventh are dropped.
	 */
	@Override
	public String GetPhoneNum(String PhoneNum) {
		try {
			PhoneNum = PhoneNum.substring(0, 3) + " " + PhoneNum.substring(3, 7)
					+ " " + PhoneNum.substring(7, 11);
		} catch (Exception e) {
		}
		return PhoneNum;
	}

	/**
	 * 两个手机号相似度
	 */
	public static boolean isPhoneNum(String num1, String num2) {
		// Counts positions where the characters are equal, iterating over num1's length. If num2
		// is shorter, the index error is caught and false is returned; extra characters in num2
		// are ignored. Eight or more matches count as the same number.
		try {
			char c1[] = num1.toCharArray();
			char c2[] = num2.toCharArray();
			int sum = 0;
			for (int i = 0; i < c1.length; i++) {
				if (c1[i] == c2[i]) {
					sum++;
				}
			}
			if (sum >= 8) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public int isPhoneNumCount(String num1, String num2) {
		// Same position-by-position count as isPhoneNum, but the count itself is returned; an
		// exception (num2 shorter than num1) returns 0 even after some matches were counted.
		try {
			int count = 0;
			char c1[] = num1.toCharArray();
			char c2[] = num2.toCharArray();
			for (int i = 0; i < c1.length; i++) {
				if (c1[i] == c2[i]) {
					count++;
				}
			}
			return count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private void addPhoneBeanOne(String PhoneNum, RecogResult result,
			Bitmap bmImage) {
		// Only a non-null result updates CGlobal's stored result and bitmap; barcode callers pass
		// null. Every caller relies on this method to resume scanning.
		try {
			L.i("只有一个识别结果时,直接显示在输入框");
			if (result != null) {
				CGlobal.MakePhoneNumberTypeString(result.m_szNumber);
				CGlobal.g_RecogResult = result;
				CGlobal.g_bitmapPhoneNumber = bmImage;
			}
			scanStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 语音识别
	 */
	@Event(R.id.speech_1)
	private void speechRecognition_1(View id) {
		// Without the voice permission, the prompt's confirm button opens the settings, while
		// cancel still starts recognition. In both paths scanning is stopped while listening, and
		// onEndSpeech resumes it.
		boolean ShowSet = Utils.isHasPermission(_this);
		if (!ShowSet) {
			AlertDialog.Builder builder = new AlertDialog.Builder(_this, SOLID);
			builder.setMessage("没有开启【语音】权限，是否先进行授权？");
			builder.setCancelable(true);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Utils.simpleSetting(_this);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					spechRecognition();
					scanStop();
					dialog.dismiss();
				}
			});
			builder.show();
		} else {
			spechRecognition();
			scanStop();
		}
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
		vibrate();
		L.i("语音识别结果:" + text);
		RecogResult result = new RecogResult();
		result.m_nResultCount = 1;
		result.m_szNumber = text.toCharArray();
		and_phone.setText(text);
		super.spechRecognitionResult(text);
	}

	// 关闭输入法
	@Event({ 2131230762, 2131230787 })
	private void previewLayout(View btn) {
		// Tapping the preview forgets both remembered values, so the same barcode or number can be
		// accepted again. It then refocuses the camera and moves focus away from the input field.
		OldTiaoMa = "";
		OldPhoneNum = "";
		if (mCameraPreview != null) {
			mCameraPreview.autoCameraFocuse();
		}
		mEditPhoneNumberFocusable();
	}

	/**
	 * Moving focus to mHomeLayout takes it from and_phone, whose focus listener then resumes
	 * scanning.
	 */
	public void mEditPhoneNumberFocusable() {
		mHomeLayout.setFocusable(true);
		mHomeLayout.setFocusableInTouchMode(true);
		mHomeLayout.requestFocus();
		closeInputMethod();
	}

	private void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param file
	 *            被删除的文件
	 * @return 文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFileSafely(File file) {
		// The file is first renamed to its parent folder plus the current millisecond time, and
		// that new name is deleted. If the rename fails, the new name does not exist, false is
		// returned and the original file stays; null also returns false.
		try {
			if (file != null) {
				String tmpPath = file.getParent() + File.separator
						+ System.currentTimeMillis();
				File tmp = new File(tmpPath);
				file.renameTo(tmp);
				return tmp.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Event({ R.id.imageBtn, R.id.view_btn, R.id.bark, R.id.i_tupian,
			R.id.scan_bcak, R.id.flashlight_text, R.id.flashlight,
			R.id.delete_tupian })
	private void onClick(View v) {
		// Handles the capture, focus, flashlight, viewer, delete and exit buttons on the scan
		// screen.
		switch (v.getId()) {
		
		case R.id.view_btn:
			try {
				mCameraPreview.mCamera.autoFocus(autoFocusCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.bark:
			finish();
			break;
		case R.id.flashlight:
			// The icon and its text share one timer, so the flashlight toggles at most once per
			// 1000 ms. isFlashlight is passed before being inverted, so FlashlightUtils receives
			// the state before the click.
			currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - time_flashlight >= 1000) {
				time_flashlight = currentTimeMillis;
				FlashlightUtils.flashlight(flashlight, flashlight_text,
						isFlashlight, mCameraPreview.mCamera);
				isFlashlight = isFlashlight ? false : true;
			}
			break;
		case R.id.flashlight_text:
			currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - time_flashlight >= 1000) {
				time_flashlight = currentTimeMillis;
				FlashlightUtils.flashlight(flashlight, flashlight_text,
						isFlashlight, mCameraPreview.mCamera);
				isFlashlight = isFlashlight ? false : true;
			}
			break;
		case R.id.scan_bcak:
			try {
				long t = System.currentTimeMillis();
				// currentTimeMillis is also updated by flashlight clicks, so a capture within 200
				// ms of either a capture or a flashlight toggle is refused.
				if (t - currentTimeMillis <= 200) {
					System.out.println("拍照相隔最少200毫秒");
					return;
				}
				scanStop();
				currentTimeMillis = t;
				// Scanning is stopped first, then one preview frame is requested and delivered to
				// onPreviewFrame, which resumes scanning.
				mCameraPreview.setOneShotPreviewCallback(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.i_tupian:// 展示图片
			dialog.show();
			scanStop();
			if (photoView != null) {
				BUtils.display(photoView, tupianurlString);
				photoView.enable();
			}
			break;
		case R.id.delete_tupian:
			// 删除图片
			File file = new File(tupianurlString);
			if (file.isFile()) {
				deleteFileSafely(file);
				i_tupian.setImageResource(R.drawable.photo);
				try {
					OldPhoneNum = "";
					 WhereBuilder whereBuilder = WhereBuilder.b();
					whereBuilder.and("path", "=", tupianurlString);
					db.delete(YsbBean.class,
							whereBuilder);
					initRecord_red_dot();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.imageBtn:
			// Returns RESULT_OK to the caller, whereas the bark button finishes without setting a
			// result.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Path of the latest captured photo; empty until createBitmap runs.
	 */
	public String tupianurlString = "";
	/**
	 * Last accepted barcode, used to drop repeated reads. Cleared by a phone result, a failed
	 * company request and a tap on the preview.
	 */
	public String OldTiaoMa = "";
	/**
	 * Last accepted or chosen phone number, used for the similarity check in returnRecogedData.
	 */
	public String OldPhoneNum = "";
	public int tiaoma_location = 0;

	// 输入框获得焦点时暂停扫描，失去焦点时恢复
	private View.OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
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

	/**
	 * 上传出库,返回当前出库状态,KunCunID默认为0
	 */
	@Event(R.id.stroe_chuku_text)
	private void go_back(View btn) {
		// Toggles the outbound state of the current barcode. A new capture (no Logid) needs a
		// non-empty barcode; with a Logid the barcode may be empty. The text is sent as typed,
		// spaces included, with nClass "2".
		try {
			String Id = Logid;
			TiaoMa = and_phone.getText().toString();
			if (StringUtils.isEmpty(Id)) {
				Id = "0";
			}
			if (Id.equals("0") && TiaoMa.equals("")) {
				Utils.show(_this, "条码不能为空~");
			} else {
				JSONObject params = new JSONObject();
				params.put("KunCunID", Id);
				params.put("TiaoMa", TiaoMa);
				params.put("nClass", "2");
				HttpUs.newInstance(Deploy.TiaoMaChuKu(), params,
						new MyCallBackImp() {
							@Override
							public void onSuccess(ResInfoBean info) {
								// The returned state is stored in ReturnKuaidiKuCunActivity's
								// static field, where that screen can read it. A 1 switches the
								// label to cancel, any other value back to confirm, and the counts
								// 1, 0 and 2 each start a different sound.
								ReturnKuaidiKuCunActivity.isUpdataChukuStatus = info.getCount();

								if (String.valueOf(info.getCount()).equals("1")) {
									chuku_text.setText("取消出库");
								} else {
									chuku_text.setText("确定出库");
								}

								if (String.valueOf(info.getCount()).equals("1")) {
									MusicUtils.newInstance(_this).startnum(_this,
											"chukucheng.mp3");
								} else if (String.valueOf(info.getCount())
										.equals("0")) {
									MusicUtils.newInstance(_this).startnum(_this,
											"quxiaochuku.mp3");
								} else if (String.valueOf(info.getCount())
										.equals("2")) {
									MusicUtils.newInstance(_this).startnum(_this,
											"meikucunjilu.mp3");
								}
							}

							@Override
							public void onFailure(ResInfoBean info) {
								Utils.show(_this, info.getMessage());
								MusicUtils.newInstance(_this).startnum(_this,
										"chukushibai.mp3");
							}
						}, _this, "正在保存");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared by the flashlight debounce and the capture throttle in onClick.
	 */
	private long currentTimeMillis = 0;

	/**
	 * Starts true and is inverted after each accepted flashlight click.
	 */
	private boolean isFlashlight = true;
	private long time_flashlight;

	/**
	 * Passed to both the timed and the manual autoFocus calls; it does nothing with the outcome.
	 */
	private AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {

		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			
		}
	};

	/**
	 * Created on first use in JuJiao_startTime.
	 */
	private Timer timer = null;
	/**
	 * doInBackground does no work, so only onPostExecute has an effect. It dismisses the dialog
	 * created when the task was constructed, empties data, and switches to retList when that is
	 * non-empty before handing the list to the adapter. With an empty or null retList the list
	 * stays empty.
	 */
	class Myquery extends AsyncTask<Void, Void, Void> {
		private DialogUtil dialog = DialogUtil.createDialog(_act);

		public Myquery() {

		}

		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				dialog.dismiss();
				data.clear();
				if (!ListUtils.isEmpty(retList)) {
					data = retList;

				}
				adapter.setData(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		private void phoneCount(PhoneBean bean, int XuHao) {
		}
	}
}
