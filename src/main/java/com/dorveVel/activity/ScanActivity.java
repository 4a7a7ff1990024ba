/*
 * Runs a camera scan screen that turns barcodes, recognised phone numbers, voice input and typed
 * text into either a stock query or a quick checkout request, chosen by the static chuku_class.
 * Recognition callbacks fill the and_phone input and call showData (query) or kuaisuqujian
 * (checkout). Both requests also send the key type stored under "s_qujian_class". Scanning is
 * paused with scanStop while dialogs, speech or the keyboard are active and resumed with scanStart
 * afterwards. Photos come from a one-shot preview frame sent to onPreviewFrame, which calls
 * createBitmap or createBitmap2 depending on gopaizhao. Each saved photo becomes a JPEG plus a
 * YsbBean row, and the red-dot counter is recounted from the database.
 */
package com.dorveVel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoView;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.ui.adapter.PopupPhoneAdapter;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.vellaVo.RecogResult;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnKuaidiKuCunBean;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.bean.SendSmsCacheBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.FlashlightUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.miviNex.camera.CameraPreview2;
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
 * 参照扫描方法(结果为两种,一种录入,一种输入)
 */
@ContentView(R.layout.activity_scan2)
public class ScanActivity extends ScanOperationActivity implements Camera.PreviewCallback {
	/**
	 * Mode group for query versus quick checkout; its listener keeps chuku_class and the
	 * "KuaiSChuKu" setting in step.
	 */
	private RadioGroup radioGroup = null;
	/**
	 * Key-type group (pickup code, waybill, phone); its listener writes "s_qujian_class", which
	 * every request reads at send time.
	 */
	private RadioGroup s_radioGroup = null;
	/**
	 * Frame from the last accepted barcode or phone reading. After a successful checkout it is
	 * saved silently as a photo when "zidong_baocun_tupian" is "1", then set to null so it is
	 * saved at most once.
	 */
	public static Bitmap oldImage;
	/**
	 * Read again in onCreate and shared by all instances, like the other statics below.
	 */
	public static String userId = BaseApplication.getUserId_2();
	public static String JuJiao = "0";// (1无定时对焦，其他启动定时对焦)
	public static int gopaizhao = 1;// 1默认功能，2是条目拍照功能
	public static String chuku_class = "1";// 1是查询快件，2是快速出库(默认1)
	/**
	 * Index into data used by createBitmap2; only myPZClickListener sets it, and only after a
	 * range check. The initial -2 makes createBitmap2 fail into its catch.
	 */
	public static int paizhao_position = -2;// 当前拍照条目点
	public static int shibieNum = 0;

	/**
	 * Rows shown by the list. Myquery replaces this reference with retList, so every replacement
	 * has to be followed by adapter.setData.
	 */
	private List<ReturnKuaidiKuCunBean> data;
	private ScanAdapter adapter;
	private DbManager db;
	private ListView list;
	/**
	 * Rows built by the showData success callback and handed to Myquery for display.
	 */
	private List<ReturnKuaidiKuCunBean> retList;
	private ScanBean beanBmp;

	@ViewInject(R.id.my_listview)
	private ListView my_listview;

	private SendSmsCacheBean sscb;
	/**
	 * Reused by JuJiao_startTime; only the TimerTask is rebuilt on each call.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;

	/**
	 * Receives the arg1 = 1 messages posted from the focus timer thread; handleMessage does
	 * nothing with them.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	private PopupWindow popu;

	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.tv)
	protected TextView tv;

	// 拍照图片处理
	@ViewInject(R.id.record_red_dot)
	private TextView record_red_dot;
	// 最新照片地址
	@ViewInject(R.id.i_tupian)
	protected ImageView i_tupian;
	@ViewInject(R.id.nPage_text)
	private TextView nPage_text;

	// 电话号码格式
	protected TextView phone_format;
	/**
	 * Full-screen photo viewer built once by shouimg and shown when the thumbnail is tapped.
	 */
	private AlertDialog dialog;
	// 照片显示
	private PhotoView photoView;

	// 查询按钮
	@ViewInject(R.id.bt_chaxu)
	protected Button bt_chaxu;

	// 聚焦按钮
	@ViewInject(R.id.bt_jujiao)
	protected Button bt_jujiao;

	private RadioButton s_txnum, s_danhao, s_phonenum;

	private RadioButton radioButton_danhao, radioButton_haoma;

	// 语音按钮
	@ViewInject(R.id.speech_1)
	protected TextView speech_1;

	@ViewInject(R.id.and_phone)
	private EditText and_phone;
	@ViewInject(R.id.and_phone_msg)
	private TextView and_phone_msg;

	private PopupPhoneAdapter phoneAdapter;// 快件列表适配器

	/**
	 * Row photo button. The view tag holds the row position, and the click sends the next preview
	 * frame to createBitmap2 through paizhao.
	 */
	View.OnClickListener myPZClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Set before the range check, so even a rejected tap leaves the capture mode at 2
			// until the capture button sets it back to 1.
			gopaizhao = 2;
			try {
				// A missing or non-Integer tag throws here, and the catch below swallows it.
				int position = (int) v.getTag();
				if (position >= 0 && position < data.size()) {
					paizhao_position = position;
					paizhao();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * dialog3 holds the manual input panel; dialog2 offers two candidate phone readings with their
	 * own text fields and new/old markers.
	 */
	private AlertDialog dialog3;
	private AlertDialog dialog2;
	private ImageView scan_img2;
	private EditText showText1;
	private EditText showText2;
	private TextView showText1_new;
	private TextView showText2_new;

	/**
	 * Maps the checked key-type button to "1" (pickup code), "2" (waybill) or "3" (phone).
	 * getYuYinView then redraws the buttons, prompt and hint from the stored value.
	 */
	private RadioGroup.OnCheckedChangeListener listen2 = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			int getCheckedRadioButtonId = group.getCheckedRadioButtonId();
			switch (group.getCheckedRadioButtonId()) {
			case R.id.s_txnum:
				SPUtils.setString("s_qujian_class", "1");
				break;
			case R.id.s_danhao:
				SPUtils.setString("s_qujian_class", "2");

				break;
			case R.id.s_phonenum:
				SPUtils.setString("s_qujian_class", "3");

				break;
			default:
				break;
			}
			getYuYinView();
		}
	};
	/**
	 * radioButton_haoma means "1" (query) and radioButton_danhao means "2" (quick checkout).
	 * getkuaisu re-reads the stored value so the query button label follows.
	 */
	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			int getCheckedRadioButtonId = group.getCheckedRadioButtonId();
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radioButton_haoma:

				chuku_class = "1";
				SPUtils.setString("KuaiSChuKu", "1");

				break;
			case R.id.radioButton_danhao:

				chuku_class = "2";
				SPUtils.setString("KuaiSChuKu", "2");
				break;
			default:
				break;
			}
			getkuaisu();
		}
	};

	/**
	 * Setup order matters here. db is assigned before initListViewAdpter passes it to ScanAdapter,
	 * and initDialog3 wires and_phone before getYuYinView changes its hint and input type.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = BaseApplication.getUserId_2();
		this.db = BaseApplication.getDb();

		// The static can still hold a frame from an earlier instance; clearing it stops a stale
		// image from being saved after the first checkout.
		oldImage = null;

		radioButton_danhao = (RadioButton) findViewById(R.id.radioButton_danhao);
		radioButton_haoma = (RadioButton) findViewById(R.id.radioButton_haoma);

		this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup_xuanzhe_id);
		radioGroup.setOnCheckedChangeListener(listen);

		phone_format = (TextView) findViewById(R.id.phone_format);

		s_txnum = (RadioButton) findViewById(R.id.s_txnum);
		s_danhao = (RadioButton) findViewById(R.id.s_danhao);
		s_phonenum = (RadioButton) findViewById(R.id.s_phonenum);

		s_radioGroup = (RadioGroup) findViewById(R.id.s_all_id);

		s_radioGroup.setOnCheckedChangeListener(listen2);

		speech_1 = (TextView) findViewById(R.id.speech_1);

		bIsAvailable = true;

		try {
			// Falls back to 2 when the starting intent carries no "nPage" extra.
			nPage = getIntent().getIntExtra("nPage", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initDialog2();
		initDialog3();
		initListViewAdpter();// 加载条码录入结果

		try {
			// When the setting is "1", no autofocus timer is started; any other value schedules
			// one. The focus button is hidden in both cases.
			JuJiao = SPUtils.getString("JuJiao");
			if (JuJiao.equals("1")) {
				bt_jujiao.setVisibility(View.GONE);
			} else {
				JuJiao_startTime();
				bt_jujiao.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		getkuaisu();
		getYuYinView();

		CGlobal.yangshi = "2";

		// 照片处理
		initRecord_red_dot();
		shouimg();
	}

	/**
	 * 聚焦定时器
	 */
	private void JuJiao_startTime() {
		// Schedules one autofocus call 2000 ms later; schedule(task, delay) does not repeat. The
		// task runs on the timer thread and posts an arg1 = 1 message whether autoFocus succeeds
		// or throws.
		try {
			if (timer == null) {
				timer = new Timer();
			}
			timerTask = new TimerTask() {
				@Override
				public void run() {
					try {
						mCameraFocus();
						Message message = Message.obtain();
						message.arg1 = 1;
						mHandler.sendMessage(message);
						L.es("=====>>>定时器");
					} catch (Exception e) {
						e.printStackTrace();
						Message message = Message.obtain();
						message.arg1 = 1;
						mHandler.sendMessage(message);
						L.es("=====>>>定时器报错" + e.toString());
					}
				}

				private void mCameraFocus() {
					// Uses the preview's static camera. A null camera throws into the catch in
					// run, which still posts the message.
					CameraPreview2.mCamera.autoFocus(autoFocusCallback);
				}
			};
			// 2秒后聚焦
			timer.schedule(timerTask, 2000);
		} catch (Exception e) {
		}
	}

	/**
	 * Any stored value other than "1", including an unset one, puts the screen in quick-checkout
	 * mode. In that mode the button reads "快速出库" and the waybill button is checked.
	 */
	public void getkuaisu() {
		chuku_class = SPUtils.getString("KuaiSChuKu");
		if (chuku_class.equals("1")) {
			bt_chaxu.setText("查询快件");
			radioButton_danhao.setChecked(false);
			radioButton_haoma.setChecked(true);
		} else {
			bt_chaxu.setText("快速出库");
			radioButton_danhao.setChecked(true);
			radioButton_haoma.setChecked(false);
		}
	}

	/**
	 * 创建取件截图（列表条目拍照）
	 * 
	 * @param bitmap
	 */
	public void createBitmap2(Bitmap bitmap) {
		// Builds the file name from the timer id plus "_" and each of waybill, phone and pickup
		// code that is non-blank after removing spaces. For example, waybill "SF 12", phone "138"
		// and an empty code give id + "_SF12_138.jpg". An index outside data ends in the catch,
		// which reports a failed save.
		try {
			ReturnKuaidiKuCunBean Bean = this.data.get(ScanActivity.paizhao_position);
			String sPhoneNum = Bean.getPhoneNum();
			String sTxNum = Bean.getQuJianMa();
			String sDanHao = Bean.getTiaoMa();
			String kucunid = Bean.getId();
			// 保存到数据库
			YsbBean bean = new YsbBean();
			bean.setText("1");
			bean.setIsUpdata(0);
			bean.setCreateTime(Utils.getNowDate());
			String getfileTimerId = Utils.getfileTimerId();
			if (!StringUtil.ToNull(sDanHao).replace(" ", "").equals("")) {
				getfileTimerId += "_" + sDanHao.toString().replace(" ", "");
			}
			if (!StringUtil.ToNull(sPhoneNum).toString().replace(" ", "").equals("")) {
				getfileTimerId += "_" + sPhoneNum.toString().replace(" ", "");
			}
			if (!StringUtil.ToNull(sTxNum).toString().replace(" ", "").equals("")) {
				getfileTimerId += "_" + sTxNum.toString().replace(" ", "");
			}
			bean.setPath(BUtils.pathImg + getfileTimerId + ".jpg");
			bean.setmID("0");
			bean.setTiaoMa(sDanHao);
			bean.setPhoneNum(sPhoneNum);
			// Links the photo to the stock record of the chosen row.
			bean.setLogId(kucunid);
			bean.setTxtnum(sTxNum);
			bean.setImgLeiBie(2);
			String beiZhu = "";
			// The row is stored only when the JPEG was written. A failed db.save is only logged,
			// and the counter, thumbnail and success sound still follow.
			boolean saveBmp = ImgUtils.saveScreenshot(bitmap, bean.getPath(), _this, 1);
			bean.setContent(beiZhu);
			if (saveBmp) {
				try {
					db.save(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				initRecord_red_dot();
				BUtils.display(i_tupian, bean.getPath());
				MusicUtils.newInstance(_this).startnum(_this, "paizhaochenggong.mp3");
				adapter.notifyDataSetChanged();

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
	 * Time of the last accepted capture, shared by paizhao and the capture button for their 200 ms
	 * debounce.
	 */
	private long currentTimeMillis = 0;

	/**
	 * Taps within 200 ms of the last accepted one are ignored; for example, taps at 1000 and 1150
	 * ms keep only the first, while one at 1201 ms is accepted. An accepted tap pauses scanning
	 * and delivers exactly one preview frame to onPreviewFrame.
	 */
	public void paizhao() {
		try {

			long t = System.currentTimeMillis();
			if (t - this.currentTimeMillis <= 200) {
				System.out.println("拍照相隔最少200毫秒");
				return;
			}
			this.scanStop();
			this.currentTimeMillis = t;
			this.mCameraPreview.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 快捷语音识别
	 */
	public void getYuYinView() {

		// Only "1", "2" and "3" change the UI. Any other stored value leaves the buttons, prompt
		// and hint as they were.
		String s_qujian_class = SPUtils.getString("s_qujian_class");
		// When unset, "2" (waybill) is stored and also used for this call.
		if (s_qujian_class.equals("")) {
			SPUtils.setString("s_qujian_class", "2");// 默认单号
			s_qujian_class = "2";

		}

		if (s_qujian_class.equals("1")) {
			s_txnum.setChecked(true);
			s_danhao.setChecked(false);
			s_phonenum.setChecked(false);
			speech_1.setText("请说【取件码】");
			and_phone.setHint("请输入取件码");

			and_phone.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		} else if (s_qujian_class.equals("2")) {
			s_txnum.setChecked(false);
			s_danhao.setChecked(true);
			s_phonenum.setChecked(false);
			speech_1.setText("请说【单号】");
			and_phone.setHint("请输入单号");
			and_phone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (s_qujian_class.equals("3")) {
			s_txnum.setChecked(false);
			s_danhao.setChecked(false);
			s_phonenum.setChecked(true);
			speech_1.setText("请说【手机号】");
			and_phone.setHint("请输入手机号");
			and_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	/**
	 * 清除输入框
	 */
	@Event(R.id.phone_format)
	private void phone_format(View btn) {
		// 退出手输
		scanStart();
		// 清除输入框
		and_phone.setText("");
		// 隐藏按钮
		phone_format.setVisibility(View.GONE);
	}

	/**
	 * 条码快件
	 */
	@Event(R.id.bt_chaxu)
	private void chxun(View btn) {
		// Offline, a warning banner shows for 3000 ms and nothing is sent. Online, the input text
		// goes to the query in mode "1" or to checkout in mode "2".
		try {
			if (!NetUtils.isConnected(_this)) {
				invis.setVisibility(View.VISIBLE);
				tv.setText("您的网络异常，请重新输入！");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						invis.setVisibility(View.GONE);
					}
				}, 3000);
			} else {
				invis.setVisibility(View.GONE);
				String phone = and_phone.getText().toString();
				if (chuku_class.equals("1")) {// 查询
					addReturnKuaidiKuCunBeanOne(phone.toString(), null, null);
				}

				and_phone_msg.setText("");
				if (chuku_class.equals("2")) {// 出库
					kuaisuqujian(phone);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始照片
	 */
	private void shouimg() {
		// Builds the viewer dialog once for reuse. Only the driving_start button resumes scanning;
		// closing the dialog another way does not call scanStart.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		LayoutInflater inflater = LayoutInflater.from(_this);
		View layout = inflater.inflate(R.layout.tiaoma_img_show, null);
		builder.setView(layout);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		builder.setCancelable(true);
		photoView = (PhotoView) layout.findViewById(R.id.photo_view_img);
		layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 退出手输
				scanStart();
			}
		});
		dialog.setView(layout, 0, 0, 0, 0);

	}

	/**
	 * 快速取件
	 * 
	 * @param TiaoMa
	 */
	public void kuaisuqujian(String TiaoMa) {
		// Posts the input as TiaoMa with the stored key type as nClass, so the same call checks
		// out by pickup code, waybill or phone. Scanning resumes in the success callback only.
		try {

			String s_qujian_class = SPUtils.getString("s_qujian_class");

			JSONObject params = new JSONObject();
			params.put("KunCunID", "0");
			params.put("TiaoMa", TiaoMa);// 单号
			params.put("nClass", s_qujian_class);// 1是取件码取件,2是单号,3是手机号取件

			HttpUs.newInstance(Deploy.TiaoMaChuKu(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {

					and_phone_msg.setText(info.getMessage());
					MusicUtils.newInstance(_act).startnum(_act, "chukucheng.mp3");
					// Auto-saves the frame that led to this checkout, with no sound (shengying 0),
					// and clears it so it is not saved twice.
					if (oldImage != null && SPUtils.getString("zidong_baocun_tupian").equals("1")) {
						createBitmap(oldImage, 0);
						oldImage = null;
					}

					scanStart();

				}

				@Override
				public void onFailure(ResInfoBean info) {
					and_phone_msg.setText(info.getMessage());
					// A count of -1 means there is no stock record and plays its own sound; any
					// other failure plays the generic checkout-failed sound.
					if (String.valueOf(info.getCount()).equals("-1")) {
						MusicUtils.newInstance(_act).startnum(_act, "meiyoukucunjilu.mp3");
					} else {
						MusicUtils.newInstance(_act).startnum(_act, "chukushibai.mp3");
					}
				}
			}, _this, "出库中.");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the camera preview whenever the screen leaves the foreground; failures are only
		// logged.
		try {
			if (this.mCameraPreview != null) {
				this.mCameraPreview.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询快件取出来的结果
	 */
	private void showData(String PhoneNum) {
		// Queries stock rows by the given value, interpreted through "s_qujian_class". On success
		// each returned row is copied with XuHao numbered from 1, a fresh AppId and the current
		// userId, then shown through Myquery. An empty result leaves the list unchanged, while a
		// failure clears it and shows the server message.
		try {
			invis.setVisibility(View.GONE);

			List<ReturnKuaidiKuCunBean> pbs = null;
			this.sscb = new SendSmsCacheBean();

			if (ListUtils.isEmpty(pbs)) {

				String s_qujian_class = SPUtils.getString("s_qujian_class");

				JSONObject params = new JSONObject();
				params.put("PhoneNum", PhoneNum);// 单号、手机号、取件码
				params.put("nClass", s_qujian_class);// 1是取件码取件,2是单号,3是手机号取件
				HttpUs.newInstance(Deploy.GetKuCunChuKuList(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {

						// The server's dt field holds a JSON array of stock rows.
						List<ReturnKuaidiKuCunBean> ess = JSONArray.parseArray(info.getDt(), ReturnKuaidiKuCunBean.class);

						if (!ListUtils.isEmpty(ess)) {
							List<ReturnKuaidiKuCunBean> pbs = new ArrayList<ReturnKuaidiKuCunBean>();

							int xuhao = 0;
							for (ReturnKuaidiKuCunBean es : ess) {
								ReturnKuaidiKuCunBean pb = new ReturnKuaidiKuCunBean();
								xuhao = xuhao + 1;
								Utils.generateNumber();
								pb.setXuHao(xuhao);
								pb.setId(es.getId());
								pb.setAppId(Utils.getMyUUID());
								pb.setUserid(userId);
								pb.setPhoneNum(es.getPhoneNum());

								pb.setQuJianMa(es.getQuJianMa());
								pb.setShouJianName(es.getShouJianName());
								pb.setTiaoMa(es.getTiaoMa());
								pb.setCpName(es.getCpName());

								pb.setZhuangtai(es.getZhuangtai());// 1是库存中，0是出库

								pb.setNewChuKuDate(es.getNewChuKuDate());
								pb.setNewRuKudate(es.getNewRuKudate());

								pbs.add(pb);
							}

							retList = pbs;
							// 初始化数据
							new Myquery().execute();

						}
					}

					@Override
					public void onFailure(ResInfoBean info) {
						data.clear();
						adapter.setData(data);
						and_phone_msg.setText(info.getMessage());
					}
				}, _this, "查询中.");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初始化适配器
	 */
	public void initListViewAdpter() {
		// The adapter starts out sharing this data list and receives both row listeners and the
		// database handle.
		try {
			this.data = new ArrayList<ReturnKuaidiKuCunBean>();
			this.adapter = new ScanAdapter(_this, data, myDeleteListener, myPZClickListener, db);

			this.my_listview.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * doInBackground does nothing, so this only defers the list swap to onPostExecute on the UI
	 * thread and dismisses the dialog created in the constructor.
	 */
	class Myquery extends AsyncTask<Void, Void, Void> {
		private DialogUtil dialog;

		public Myquery() {
			this.dialog = DialogUtil.createDialog(_act);
		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				this.dialog.dismiss();
				// Clears the list the adapter currently holds. If retList is empty, the list stays
				// empty after setData.
				data.clear();// 信息重复
				if (!ListUtils.isEmpty(retList)) {

					data = retList;

				}
				adapter.setData(data);// 更新适配器的listview
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		private void phoneCount(ReturnKuaidiKuCunBean bean, int XuHao) {
		}
	}

	/**
	 * 切换快件出库状态
	 */
	View.OnClickListener myDeleteListener = new View.OnClickListener() {
		// Toggles a row's stock status on the server. The returned count becomes the row's status:
		// "1" is checked out, "0" is a cancelled checkout and "2" means there is no stock record.
		// The checkout time is stamped as "yy/MM/dd HH:mm" whatever the count.
		@Override
		public void onClick(View v) {
			try {
				if (!NetUtils.isConnected(_this)) {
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
					int position = (int) v.getTag();
					if (position >= 0 && position < data.size()) {
						// The position is captured when the click happens; the callback writes to
						// whatever row sits at that index in data when the response arrives.
						final int location = position;
						final ReturnKuaidiKuCunBean deleteBean = data.get(position);

						JSONObject params = new JSONObject();
						params.put("ID", deleteBean.getId());

						HttpUs.newInstance(Deploy.getUpdateKuaidiKuCunZhuangtai(), params, new HttpUs.MyCallBackImp() {

							@Override
							public void onSuccess(ResInfoBean info) {
								data.get(location).setZhuangtai(info.getCount());

								Date d = new Date();
								SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm");
								data.get(location).setNewChuKuDate(sdf.format(d));

								adapter.notifyDataSetChanged();
								if (String.valueOf(info.getCount()).equals("1")) {// 出库成功
									MusicUtils.newInstance(_act).startnum(_act, "chukucheng.mp3");
									if (oldImage != null && SPUtils.getString("zidong_baocun_tupian").equals("1")) {
										createBitmap(oldImage, 0);
										oldImage = null;
									}

								} else if (String.valueOf(info.getCount()).equals("0")) {// 取消出库
									MusicUtils.newInstance(_act).startnum(_act, "quxiaochuku.mp3");
								} else if (String.valueOf(info.getCount()).equals("2")) {// 没有库存记录,无法出库
									MusicUtils.newInstance(_act).startnum(_act, "meikucunjilu.mp3");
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

	/**
	 * 显示快速取件框
	 */
	@Event(R.id.speechRecognition_1)
	private void add_phone_btn_1(View btn) {
		// dialog3 is built in onCreate, so the null check only matters if this runs before setup.
		if (dialog3 != null) {
			dialog3.show();
		}
	}

	/**
	 * 快速取件框
	 */
	private void initDialog3() {

		// and_phone belongs to the activity layout, not the dialog layout. Its listeners are
		// attached here: focus gained pauses scanning, focus lost resumes it, and typing drives
		// the clear button and key sounds.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		LayoutInflater inflater = LayoutInflater.from(_this);
		View layout = inflater.inflate(R.layout.appidentify_add_phone, null);
		builder.setView(layout);
		dialog3 = builder.create();
		dialog3.setCanceledOnTouchOutside(true);
		dialog3.setCancelable(false);
		builder.setCancelable(false);

		and_phone.addTextChangedListener(add_edit_watcher);
		and_phone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		and_phone.setOnFocusChangeListener(onFocusChangeListener);
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog3.dismiss();
				// 退出手输
				scanStart();
			}
		});
		dialog3.setView(layout, 0, 0, 0, 0);

	}

	/**
	 * 电话号码选择框
	 */
	private void initDialog2() {

		// Each candidate reading has two buttons, and both route to the same listener for that
		// reading.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		LayoutInflater inflater = LayoutInflater.from(_this);
		View layout = inflater.inflate(R.layout.appidentify_select_phone, null);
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
				// 退出手输
				scanStart();
			}
		});
		layout.findViewById(R.id.showText_but_1_0).setOnClickListener(onClickListenershowText_but_1);
		layout.findViewById(R.id.showText_but_1_1).setOnClickListener(onClickListenershowText_but_1);
		layout.findViewById(R.id.showText_but_2_0).setOnClickListener(onClickListenershowText_but_2);
		layout.findViewById(R.id.showText_but_2_1).setOnClickListener(onClickListenershowText_but_2);
		dialog2.setView(layout, 0, 0, 0, 0);

	}

	/**
	 * 选择text2
	 */
	View.OnClickListener onClickListenershowText_but_2 = new View.OnClickListener() {
		// Remembering the chosen number lets returnRecogedData skip later readings that match it
		// in at least 8 positions.
		@Override
		public void onClick(View v) {
			L.i("选择text2");// 选择text
			OldPhoneNum = showText2.getText().toString();
			selectPhone(showText2.getText().toString());
		}
	};
	/**
	 * 选择text1
	 */
	View.OnClickListener onClickListenershowText_but_1 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			L.i("选择text1");// 选择text
			OldPhoneNum = showText1.getText().toString();
			selectPhone(showText1.getText().toString());
		}
	};

	/**
	 * 选择录入
	 */

	public void selectPhone(String phone_text) {

		// Validates only the digits, but forwards phone_text as it is, so a formatted "138 1234
		// 5678" reaches the input and the request with its spaces. The dialog closes only on a
		// valid number; otherwise it stays open with a prompt.
		String phoe = Utils.getNum(phone_text);
		if (UtilsVerify.verifyPhone(phoe)) {

			com.vellaVo.RecogResult result = new com.vellaVo.RecogResult();
			result.m_nResultCount = 1;
			result.m_szNumber = phoe.toCharArray();
			and_phone.setText(phone_text);

			if (chuku_class.equals("2")) {// 出库
				kuaisuqujian(phone_text);
			} else {
				// Passes the frame kept in CGlobal by returnRecogedData rather than a new one.
				addReturnKuaidiKuCunBeanOne(phone_text, result, CGlobal.g_bitmapPhoneNumber);
			}
			dialog2.dismiss();
		} else {
			Utils.show(_this, "请选择正确手机号");
		}
	}

	/**
	 * 直接对条码二进制扫描结果进行识别
	 * 
	 * @param result
	 * @param bmImage
	 */
	@Override
	public void returnRecogedData2(com.google.zxing.Result result, Bitmap bmImage) {
		// Barcode path. Clearing OldPhoneNum lets the next phone reading through. A repeat of
		// OldTiaoMa or a code shorter than 11 characters (for example "12345") is dropped. The
		// finally block always resumes scanning, including after the early returns.
		super.returnRecogedData2(result, bmImage);
		try {
			this.OldPhoneNum = "";
			String NewTiaoMa = result.toString();
			this.scanStop();
			if (NewTiaoMa.equals(OldTiaoMa)) {
				this.scanStart();
				return;
			}
			if (NewTiaoMa.length() < 11) {
				this.scanStart();
				return;
			}
			vibrate();
			MusicUtils.newInstance(_act).startnum(_act, "12300.wav");
			and_phone.setText(NewTiaoMa);
			if (chuku_class.equals("2")) {// 出库
				kuaisuqujian(NewTiaoMa);
			} else {
				addReturnKuaidiKuCunBeanOne(NewTiaoMa, null, bmImage);
			}
			// Stored only after a reading is accepted, so an identical code is ignored until a
			// preview tap clears it.
			this.OldTiaoMa = NewTiaoMa;
			this.oldImage = bmImage;
		} catch (Exception error) {
			// 识别异常时继续扫描
		} finally {
			this.scanStart();
		}

	}

	public int tiaoma_location = 0;
	/**
	 * Last accepted barcode, cleared by a phone reading or a preview tap.
	 */
	public String OldTiaoMa = "";
	public String text1 = "";
	public String text2 = "";
	/**
	 * Last accepted or chosen phone number, used to suppress near-duplicate readings.
	 */
	public String OldPhoneNum = "";

	/**
	 * 直接对二进制图象结果进行识别
	 * 
	 * @param result
	 * @param bmImage
	 */
	@Override
	public void returnRecogedData(RecogResult result, Bitmap bmImage) {
		// Phone-number path. A reading is skipped when OldPhoneNum is set, both numbers pass
		// verifyPhone and isPhoneNum finds at least 8 matching positions. For example, old
		// 13812345678 and new 13812345670 match in 10 positions, so the new one is skipped.
		// Readings that are not valid phone numbers are skipped too.
		super.returnRecogedData(result, bmImage);
		OldTiaoMa = "";
		try {
			String NowPhone = Utils.getNum(CGlobal.MakePhoneNumberTypeString(result.m_szNumber));
			L.i("老识别结果" + OldPhoneNum);
			L.i("识别结果" + NowPhone);

			// Both candidates come from the same reading here, so the equal branch below fills the
			// input and sends it directly.
			this.text1 = NowPhone;
			this.text2 = NowPhone;
			// 如果输入框有数字
			if (!Utils.isEmpty(OldPhoneNum)) {
				String num1 = OldPhoneNum;
				String strNumber1 = NowPhone;
				String num2 = Utils.getNum(strNumber1);
				if (UtilsVerify.verifyPhone(num1) && UtilsVerify.verifyPhone(num2)) {
					if (isPhoneNum(num1, num2)) {
						this.scanStart();
						return;
					}
				}
			}

			if (!UtilsVerify.verifyPhone(NowPhone)) {// 非手机号继续扫描
				this.scanStart();
				return;
			}

			L.i("text1结果" + this.text1);
			L.i("text2结果" + this.text2);
			vibrate();
			String text1 = this.text1;
			String text2 = this.text2;
			this.text2 = "";
			this.text1 = "";
			// Kept globally so selectPhone can later reuse this result's frame.
			CGlobal.g_RecogResult = result;
			CGlobal.g_bitmapPhoneNumber = bmImage;
			if (text1.equals(text2)) {
				OldPhoneNum = text1;
				and_phone.setText(text1);

				if (chuku_class.equals("2")) {// 出库
					kuaisuqujian(text1);
				} else {
					addReturnKuaidiKuCunBeanOne(text1, result, bmImage);
				}

				this.oldImage = bmImage;

			} else if (text1.length() == 11 && text2.length() == 11) {
				scan_img2.setImageBitmap(bmImage);
				// 新老

				try {
					// Marks a candidate "老" in green when HaoMaDatakuBean already holds that
					// number, and "新" in red otherwise.
					long count = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", text1).count();
					if (count > 0) {
						showText1_new.setText("老");
						showText1_new.setTextColor(Color.GREEN);
					} else {
						showText1_new.setText("新");
						showText1_new.setTextColor(Color.RED);
					}
					showText1.setText(GetPhoneNum(text1));
					showText1.setSelection(showText1.getText().length());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					long count = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", text2).count();
					if (count > 0) {
						showText2_new.setText("老");
						showText2_new.setTextColor(Color.GREEN);
					} else {
						showText2_new.setText("新");
						showText2_new.setTextColor(Color.RED);
					}
					showText2.setText(GetPhoneNum(text2));
					showText2.setSelection(showText2.getText().length());
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog2.show();
				this.text1 = "";
				this.text2 = "";
			} else {
				this.scanStart();
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits into 3-4-4 groups; for example, "13812345678" becomes "138 1234 5678". Input shorter
	 * than 11 characters throws inside the try and is returned unchanged. Characters after the
	 * eleventh are dropped.
	 */
	@Override
	public String GetPhoneNum(String PhoneNum) {
		try {
			PhoneNum = PhoneNum.substring(0, 3) + " " + PhoneNum.substring(3, 7) + " " + PhoneNum.substring(7, 11);
		} catch (Exception e) {
		}
		return PhoneNum;

	}

	/**
	 * 是否是同一个手机号
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static boolean isPhoneNum(String num1, String num2) {

		// Counts the positions where both strings hold the same character, over the length of
		// num1, and returns true at 8 or more. If num2 is shorter than num1, the index error is
		// caught and the result is false; extra characters in num2 are ignored.
		try {
			char[] c1 = num1.toCharArray();
			char[] c2 = num2.toCharArray();
			int sum = 0;

			for (int i = 0; i < c1.length; i++) {
				if (c1[i] == c2[i]) {
					sum++;
				}
			}

			if (sum >= 8) {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取一样的手机号数量
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public int isPhoneNumCount(String num1, String num2) {

		// Uses the same positional count as isPhoneNum but returns the number itself; an exception
		// returns 0 even if some positions had already matched.
		try {
			char[] c1 = num1.toCharArray();
			char[] c2 = num2.toCharArray();
			int sum = 0;

			for (int i = 0; i < c1.length; i++) {
				if (c1[i] == c2[i]) {
					sum++;
				}
			}

			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 只有一个识别结果时,直接显示在输入框
	 * 
	 * @param PhoneNum
	 */
	private void addReturnKuaidiKuCunBeanOne(String PhoneNum, RecogResult result, Bitmap bmImage) {
		// Starts the stock query, keeps the recognition result and frame in CGlobal when a result
		// is given, and resumes scanning without waiting for the response.
		try {
			L.i("只有一个识别结果时,直接显示在输入框");
			showData(PhoneNum);
			if (result != null) {
				String strNumber1 = CGlobal.MakePhoneNumberTypeString(result.m_szNumber);
				CGlobal.g_RecogResult = result;
				CGlobal.g_bitmapPhoneNumber = bmImage;
			}
			this.scanStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 语音取件码
	 */
	@Event(R.id.speech_1)
	private void speechRecognition_1(View btn) {
		// Without permission, a prompt offers the settings screen. Choosing cancel still starts
		// recognition. Both start paths pause scanning after recognition begins.
		boolean isHasPermission22 = Utils.isHasPermission(_this);
		if (!isHasPermission22) {
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_this, 3);
			builder.setMessage("没有开启【语音】权限，是否先进行授权？");
			builder.setCancelable(true);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Utils.simpleSetting(_this);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ScanActivity.this.spechRecognition();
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

	/**
	 * Scanning is paused while speech is active and resumed when it ends.
	 */
	@Override
	public void onEndSpeech() {
		super.onEndSpeech();
		this.scanStart();
	}

	@Override
	public void onStantSpeech() {
		super.onStantSpeech();
		this.scanStop();
	}

	/**
	 * In phone mode the spoken text is formatted 3-4-4 first. Query mode only fills the input, so
	 * the query waits for the button, while checkout mode sends the text at once without filling
	 * the input. The superclass receives the possibly formatted text last.
	 */
	@Override
	public void spechRecognitionResult(String text) {
		vibrate();
		L.i("语音识别结果:" + text);
		com.vellaVo.RecogResult result = new com.vellaVo.RecogResult();
		result.m_nResultCount = 1;
		result.m_szNumber = text.toCharArray();

		if (SPUtils.getString("s_qujian_class").equals("3")) {// 是手机号
			text = GetPhoneNum(text);
		}

		if (chuku_class.equals("1")) {
			and_phone.setText(text);
		}

		if (chuku_class.equals("2")) {// 出库
			kuaisuqujian(text);
		}

		super.spechRecognitionResult(text);
	}

	/**
	 * Time of the last accepted flashlight toggle.
	 */
	private long time_flashlight;

	/**
	 * 闪光灯
	 */
	@Event({ 2131230770, 2131230769 })
	private void flashlight(View view) {
		// Toggles only when at least 1000 ms have passed since the last accepted toggle.
		// isFlashlight is flipped after the current state has been passed to FlashlightUtils.
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - time_flashlight >= 1000) {
			time_flashlight = currentTimeMillis;

			FlashlightUtils.flashlight(flashlight, flashlight_text, isFlashlight, CameraPreview2.mCamera);

			isFlashlight = !isFlashlight;
		}
	}

	/**
	 * Clearing both duplicate guards lets the same barcode or number be accepted again after a tap
	 * on the preview or the focus button.
	 */
	@Event({ R.id.previewLayout, R.id.bt_jujiao })
	private void previewLayout(View view) {
		this.OldTiaoMa = "";
		this.OldPhoneNum = "";
		if (mCameraPreview != null) {
			mCameraPreview.autoCameraFocuse();// 刷新对焦
		}
		this.scanStart();
		mEditPhoneNumberFocusable();// 手机号不高亮显示
	}

	/**
	 * 手机号不高亮显示
	 */
	public void mEditPhoneNumberFocusable() {
		// Moving focus to mHomeLayout takes it from and_phone, whose focus listener then resumes
		// scanning; the keyboard is hidden afterwards.
		mHomeLayout.setFocusable(true);
		mHomeLayout.setFocusableInTouchMode(true);
		mHomeLayout.requestFocus();
		closeInputMethod();

	}

	/**
	 * imm.isActive() with no argument checks the input method as a whole. The window token comes
	 * from the view that holds focus at that moment.
	 */
	private void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);// 强制隐藏键盘
		}
	}

	/**
	 * 快件出库明细
	 */
	@Event(R.id.record_red_dot)
	private void chukujilu(View btn) {
		Intent intent = new Intent(this, ReturnKuaidiKuCunActivity.class);
		startActivity(intent);
	}

	/**
	 * 增加出库记录
	 */
	@Event(R.id.add_phone_btn)
	private void zengJiaChuKuJiLu(View btn) {
		// Manually adds a checkout record for the typed value, interpreted through
		// "s_qujian_class". Empty input gets a prompt and sends nothing. On success the pending
		// frame is auto-saved as in the other checkout paths.
		try {
			if (!NetUtils.isConnected(_this)) {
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
				String Content = and_phone.getText().toString();
				and_phone_msg.setText("");
				if (Content.length() == 0) {
					and_phone_msg.setText("请输入出库的手机号码，取件码，或条码！");
					return;
				}
				String s_qujian_class = SPUtils.getString("s_qujian_class");

				JSONObject params = new JSONObject();
				params.put("Content", Content);// 单号、手机号、取件码
				params.put("nClass", s_qujian_class);// 1是取件码取件,2是单号,3是手机号取件
				HttpUs.newInstance(Deploy.AddChuKuLog(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {

						and_phone_msg.setText(info.getMessage());

						MusicUtils.newInstance(_act).startnum(_act, "chukucheng.mp3");
						if (oldImage != null && SPUtils.getString("zidong_baocun_tupian").equals("1")) {
							createBitmap(oldImage, 0);
							oldImage = null;
						}

					}

					@Override
					public void onFailure(ResInfoBean info) {
						Utils.show(_this, info.getMessage());
					}
				}, _this, "保存中.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Current flashlight state passed to FlashlightUtils; it starts as true.
	 */
	private boolean isFlashlight = true;// 闪光灯是否显示
	/**
	 * The focus result is ignored.
	 */
	private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

		@Override
		public void onAutoFocus(boolean success, Camera camera) {
		}
	};
	private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

		/**
		 * @param v
		 *            : phoneNumberEditText
		 * @param hasFocus
		 *            : hasFocus
		 */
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
	 * Shows the clear button while the input is non-empty. When a change inserts exactly one
	 * character and the user's LuRuSheng setting is "1", it plays a sound named after the last
	 * character in upper case, so typing "a" plays "A.mp3".
	 */
	private TextWatcher add_edit_watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 清除按钮显示
			try {
				int length = s.toString().length();
				if (length > 0) {
					phone_format.setText("X");
					phone_format.setBackgroundResource(R.drawable.green_dot);// 绿色
					phone_format.setVisibility(View.VISIBLE);
				} else {
					phone_format.setText("");
					phone_format.setBackgroundResource(R.drawable.transparent);// 透明的
					phone_format.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 语音读数字处理（倒数第一个号码）

			if (count == 1) {
				try {

					String EndStr = s.toString().substring(s.toString().length() - 1);
					if (BaseApplication.getUser_2().getLuRuSheng().equals("1") && EndStr != "") {// 录入声开关：1是开；0是关闭
						MusicUtils.newInstance(_act).startnum(_act, EndStr.toUpperCase() + ".mp3");
					}
				} catch (Exception e) {
					e.printStackTrace();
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

	@Event({ R.id.scan_bcak, R.id.bark, R.id.delete_tupian, R.id.i_tupian })
	private void onClick(View v) {
		// scan_bcak captures a photo in mode 1 with the same 200 ms debounce as paizhao. i_tupian
		// opens the latest photo and pauses scanning. delete_tupian removes the latest photo's
		// file and its YsbBean rows, then recounts.
		switch (v.getId()) {
		case R.id.bark:
			finish();// 关闭窗口，相当于按下“后退”按钮
			break;
		case R.id.scan_bcak:
			try {// 拍照按钮
				gopaizhao = 1;
				long t = System.currentTimeMillis();
				if (t - this.currentTimeMillis <= 200) {
					System.out.println("拍照相隔最少200毫秒");
					return;
				}
				this.scanStop();
				this.currentTimeMillis = t;
				this.mCameraPreview.setOneShotPreviewCallback(this);

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.i_tupian:
			// 跳出照片
			dialog.show();
			scanStop();
			if (photoView != null) {
				// tupianurlString is set only by createBitmap, so after a row photo the viewer and
				// delete still act on the last capture-button or auto-saved photo.
				BUtils.display(photoView, tupianurlString);
				photoView.enable();
			}
			break;
		case R.id.delete_tupian:
			// 删除照片
			File file = new File(tupianurlString);
			// When the path does not name an existing file, nothing is deleted and the counter is
			// left as it is.
			if (file.isFile()) {
				deleteFileSafely(file);
				i_tupian.setImageResource(R.drawable.photo);
				try {
					this.OldPhoneNum = "";
					// 删除数据库端显示的图片信息
					WhereBuilder whereBuilder = WhereBuilder.b();
					whereBuilder.and("path", "=", tupianurlString);
					db.delete(YsbBean.class, whereBuilder);
					// 修改照片个数
					initRecord_red_dot();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * 删除图片（先改名再删除）
	 * 
	 * @param file
	 *            图片文件
	 * @return true删除成功
	 */
	public static boolean deleteFileSafely(File file) {
		// Renames the file to a sibling named by the current millisecond count, then deletes that
		// sibling. The rename result is not checked, so a failed rename makes the delete return
		// false and leaves the original file in place. A null file returns false.
		if (file != null) {
			try {
				String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
				File tmp = new File(tmpPath);
				file.renameTo(tmp);
				return tmp.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@ViewInject(R.id.flashlight)
	private ImageView flashlight;
	@ViewInject(R.id.flashlight_layout)
	private LinearLayout flashlight_layout;
	@ViewInject(R.id.flashlight_text)
	private TextView flashlight_text;

	/**
	 * Path of the last photo written by createBitmap.
	 */
	public String tupianurlString = "";

	/**
	 * 创建取件截图（按钮控制拍照）
	 * 
	 * @param bitmap
	 * @param shengying
	 *            1时播放提示音
	 */
	public void createBitmap(Bitmap bitmap, int shengying) {
		// Puts the input text into the field that matches the key type; any other type leaves all
		// three empty. The file name is the timer id alone, and LogId "0" ties the photo to no
		// stock row. Sounds play only when shengying is 1, but the failure toast shows either way.
		try {

			String s_qujian_class = SPUtils.getString("s_qujian_class");
			String sPhoneNum = "";
			String sTxNum = "";
			String sDanHao = "";
			if (s_qujian_class.equals("1")) {// 取件码
				sTxNum = and_phone.getText().toString();
			} else if (s_qujian_class.equals("2")) { // 条码
				sDanHao = and_phone.getText().toString();
			} else if (s_qujian_class.equals("3")) { // 手机号
				sPhoneNum = and_phone.getText().toString();
			}
			// 保存到数据库

			YsbBean bean = new YsbBean();
			bean.setText("1");
			bean.setIsUpdata(0);
			bean.setCreateTime(Utils.getNowDate());

			String getfileTimerId = Utils.getfileTimerId();

			tupianurlString = BUtils.pathImg + getfileTimerId + ".jpg";
			bean.setPath(tupianurlString);
			bean.setmID("0");
			bean.setTiaoMa(sDanHao);
			bean.setPhoneNum(sPhoneNum);
			bean.setLogId("0");
			bean.setTxtnum(sTxNum);// 取件码
			bean.setImgLeiBie(2);// 0代表化妆录入照片，1代表增盒，2拍照
			String beiZhu = "";
			boolean saveBmp = ImgUtils.saveScreenshot(bitmap, bean.getPath(), _this, 1);
			bean.setContent(beiZhu);
			if (saveBmp) {
				try {
					db.save(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				initRecord_red_dot();
				BUtils.display(i_tupian, bean.getPath());
				if (shengying == 1) {
					MusicUtils.newInstance(_this).startnum(_this, "paizhaochenggong.mp3");
				}
			} else {
				Utils.show(_this, "保存照片失败");
				if (shengying == 1) {
					MusicUtils.newInstance(_this).startnum(_this, "baocunshibai.mp3");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.show(_this, "保存照片失败");
			if (shengying == 1) {
				MusicUtils.newInstance(_this).startnum(_this, "baocunshibai.mp3");
			}
		}
	}

	/**
	 * 显示照片数量
	 */
	public void initRecord_red_dot() {
		// Counts YsbBean rows whose isUpdata is 0 or 1; a query failure is shown as a toast of the
		// exception text.
		try {
			long count = db.selector(YsbBean.class).where("isUpdata", "=", 0).or("isUpdata", "=", 1).count();
			record_red_dot.setText(count + "");
		} catch (Exception e) {
			T.showShort(_this, e.toString());
		}
	}

	/**
	 * Delivered once per setOneShotPreviewCallback. The crop takes the preview height as its width
	 * and the preview width as its height; for example, a 1280x720 preview gives a 720-wide,
	 * 1280-tall rectangle. Scanning resumes whether the save succeeds or throws.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			int width = camera.getParameters().getPreviewSize().width;// 获取预览宽度和高度
			int height = camera.getParameters().getPreviewSize().height;
			Rect cropRect = new Rect(0, 0, height, width);

			Bitmap bitmap = ImgUtils.previewFrameScan2(data, camera, cropRect);

			// gopaizhao keeps whatever the last trigger set: 2 from a row photo button, 1 from the
			// capture button.
			if (gopaizhao == 2) {
				createBitmap2(bitmap);
			} else {
				createBitmap(bitmap, 1);
			}
			scanStart();
		} catch (Exception e) {
			scanStart();
		}
	}
}
