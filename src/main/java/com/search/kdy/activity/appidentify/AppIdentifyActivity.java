/*
 * Scans phone numbers with the camera and saves each confirmed number as a PhoneBean row for the
 * current user and page. onResume registers the surface callback, and its surfaceCreated opens the
 * camera and starts AppOcrFinderView. The finder view calls identify, which asks for one preview
 * frame; MyThread crops that frame and runs OCR on it. A number is accepted only after two
 * matching reads, or after the user picks one of two differing reads in dialog2, and it is then
 * held in the static bmp and phone. The save button checks and stores that number, and scanrelease
 * clears all read state so scanning starts over.
 */
package com.search.kdy.activity.appidentify;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.scan.ScanActivity2;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.FlashlightUtils;
import com.search.kdy.util.ImgOrcUtils;
import com.search.kdy.util.ImgUtils;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.appidentify)
public class AppIdentifyActivity extends BaseActivity implements Camera.PreviewCallback {

	@ViewInject(R.id.mySurfaceView)
	private SurfaceView mySurfaceView;

	@ViewInject(R.id.ocrFinderView)
	private AppOcrFinderView myOcrFinderView;

	@ViewInject(R.id.btn_layout)
	private LinearLayout btn_layout;
	
	@ViewInject(R.id.flashlight)
	private ImageView flashlight;
	
	@ViewInject(R.id.flashlight_t)
	private TextView flashlight_t;

	private Camera myCamera;

	private SurfaceHolder mySurfaceHolder;

	private ImageView scan_img;

	private ImageView scan_img2;

	private AlertDialog dialog;

	private EditText showText;

	private EditText showText1;

	private EditText showText2;

	private AlertDialog dialog2;

	/**
	 * Set true only after initCamera has started preview; identify, autofocus and the camera
	 * release in toscan and onDestroy all check it.
	 */
	private boolean isPreview = false;

	/**
	 * Value handed to FlashlightUtils on the next toggle, then inverted; onCreate sets it false
	 * and toggles once, which leaves it true.
	 */
	private boolean isFlashlight = true;

	/**
	 * Set in onPause and cleared in onResume; while it is set, surfaceCreated does not restart the
	 * preview.
	 */
	private boolean isPause = false;

	/**
	 * Keeps OCR runs from overlapping. It is set when a frame is requested and stays set while a
	 * number is held or the choice dialog is open. scanrelease clears it, and so does MyThread
	 * when it needs another frame.
	 */
	private boolean isOCRResult = false;

	/**
	 * Static, so MyThread writes it through setPhoneShow while the UI thread reads it in
	 * updataPhone; onCreate and onDestroy reset it.
	 */
	public static Bitmap bmp;

	/**
	 * Last accepted number; adddPhoneBean saves it, and the edit dialog can replace it.
	 */
	public static String phone = "";

	/**
	 * Read again in onCreate; an empty value sends the user to login there.
	 */
	public static String userId = String.valueOf(BaseApplication.getUserId_2());

	/**
	 * Page code from the intent extra "nPage". It is stored on each PhoneBean, used in the
	 * duplicate query and added to every preference key.
	 */
	public int nPage;

	public int np;

	protected EditText num_1;

	protected EditText num_2;

	protected Spinner alphabet_spinner;

	protected Spinner sort_spinner;

	protected DbManager db;

	@ViewInject(R.id.layout_num)
	protected LinearLayout layout_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = String.valueOf(BaseApplication.getUserId_2());
		// An empty id skips all setup, so the views, dialogs and db stay uninitialised.
		if (userId.equals("")) {
			toActivity(LoginActivity.class);
		}else{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			db = BaseApplication.getDb();
			nPage = getIntent().getIntExtra("nPage", 0);
			// finish does not return, so the rest of onCreate still runs for a zero or negative
			// page.
			if(nPage<=0){
				Utils.show(_this, "参数错误");
				finish();
			}
			try {
				np = Integer.valueOf(nPage);
			} catch (Exception e) {
				Utils.show(_this, "参数类型错误");
			}
			mySurfaceHolder = mySurfaceView.getHolder();
			bmp = null;
			phone = "";
			if(np==3){
				layout_num.setVisibility(View.VISIBLE);
				initNumber();
			}else{
				layout_num.setVisibility(View.GONE);
			}
			ImgOrcUtils.init(_this);
			initDialog();
			initDialog2();
			// The toggle below passes false and then flips the flag to true; myCamera is still
			// null at this point.
			isFlashlight = false;
			flashlight(null);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			// Moves the button bar down by a top margin that the finder view supplies.
			lp.setMargins(0, myOcrFinderView.getBtnFraming2(), 0, 0);
			btn_layout.setLayoutParams(lp);
		}
	}
	/**
	 * Passes the current flag and the camera to FlashlightUtils, then flips the flag so the next
	 * tap does the opposite.
	 */
	@Event(R.id.flashlight)
	private void flashlight(View btn){
		FlashlightUtils.flashlight(flashlight,flashlight_t,isFlashlight,myCamera);
		isFlashlight=!isFlashlight;
	}
	
	@Event(R.id.update_brn)
	private void pictures(View btn){
		myOcrFinderView.viewStar(appOcrFinderViewImp);
		adddPhoneBean();
	}
	
	@Event(R.id.userName_icon)
	private void toback(View btn){
		finish();
	}
	
	/**
	 * Frees the camera before switching to ScanActivity2. The surface callback is removed first so
	 * a late surface event cannot reopen the camera here.
	 */
	@Event(R.id.userName)
	private void toscan(View btn){
		if (myCamera != null && isPreview) {
			mySurfaceHolder.removeCallback(surcallback);
			myCamera.stopPreview();
			myCamera.release();
			myOcrFinderView.viewStop();
			myCamera = null;
			isPreview = false;
		}
		finish();
		toActivity(ScanActivity2.class);
	}
	
	/**
	 * Saves the held phone only if it passes UtilsVerify. The repeat flag is computed before
	 * db.save, so it records whether a row with the same phone, page and user already existed. On
	 * success, scanrelease readies the next scan; any exception, from the views or the database,
	 * shows the failure message.
	 */
	protected void adddPhoneBean() {
		try {
			if(!UtilsVerify.verifyPhone(phone)){
				Utils.show(_this, "手机号格式不正确");
			}else{
				String txnum = "";
				if(np==3){
					// getNum also steps num_2 forward or back, ready for the next save.
					txnum = getNum();
				}
				PhoneBean phoneBean = new PhoneBean();
				phoneBean.setPhone(phone);
				phoneBean.setNPage(nPage);
				phoneBean.setUserId(userId);
				phoneBean.setTxnum(txnum.toString());
				boolean phoneCount = phoneCount(phone);
				phoneBean.setRepeat(phoneCount);
				db.save(phoneBean);
				Utils.show(_this, "保存成功");
				scanrelease(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.show(_this, "保存失败");
		}
	}
	
	/**
	 * Counts rows that match phone, nPage and userId; a query error is logged and counts as not
	 * repeated.
	 */
	private boolean phoneCount(String phone) {
		boolean z = false;
		try {
			long count = db.selector(PhoneBean.class)
					.where("phone", "=", phone)
					.and("nPage", "=", nPage)
					.and("userId", "=", userId).count();
			if (count > 0) {
				z = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return z;
	}

	@Event(R.id.scanrelease)
	private void scanrelease(View btn){
		bmp = null;
		phone = "";
		isOCRResult = false;
		myOcrFinderView.viewStar(appOcrFinderViewImp);
		phoneCache = null;
		bmpCache = null;
	}
	
	private AppOcrFinderViewImp appOcrFinderViewImp = new AppOcrFinderViewImp(){

		@Override
		public void identify() {
			if (isPreview&&!isOCRResult) {
				isOCRResult = true;//防止重复解析
				myCamera.setOneShotPreviewCallback(AppIdentifyActivity.this);
			}
		}
	
		@Override
		public void updataPhone() {
			L.e("点击修改");
			// The edit dialog opens only while a number is held.
			if (StringUtils.isNotNull(phone)) {
				scan_img.setImageBitmap(AppIdentifyActivity.bmp);
				showText.setText(phone);
				showText.setSelection(phone.length());
				dialog.show();
			}
		}
	
		@Override
		public void autofocus() {
			if (myCamera != null&&isPreview) {
				myCamera.autoFocus(autoFocusCallback);
			}
		}
	};
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		new MyThread(data).start();
	}

	private SurfaceHolder.Callback surcallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {

		}

		// 创建SurfaceHolder
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (!isPreview) {
				initCamera();// 开始预览
			} else if (myCamera != null && !isPause) {
				try {
					myCamera.stopPreview();
					myCamera.setPreviewDisplay(holder);
					myCamera.startPreview();
					myOcrFinderView.viewStar(appOcrFinderViewImp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		// Opens the default camera, rotates the display by 90 degrees and starts preview.
		// isPreview is set only after startPreview succeeds, so a failure before that releases the
		// camera and leaves isPreview false, allowing a retry on the next surfaceCreated.
		private void initCamera() {
			if (!isPreview) {
				try {
					myCamera = Camera.open();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
			if (myCamera != null && !isPreview) {
				try {
					// The parameters are written back unchanged.
					Camera.Parameters parameters = myCamera.getParameters();
					myCamera.setParameters(parameters);
					myCamera.setDisplayOrientation(90);// 旋转90度
					myCamera.setPreviewDisplay(mySurfaceHolder);// 通过SurfaceView显示取景画面
					myCamera.startPreview();// 开始预览
					isPreview = true;
					myCamera.autoFocus(autoFocusCallback);
					myOcrFinderView.viewStar(appOcrFinderViewImp);
				} catch (Exception e) {
					e.printStackTrace();
					if (!isPreview) {
						myCamera.release();
						myCamera = null;
					}
				}

			}
			if (myCamera != null && isPreview) {
				myCamera.autoFocus(autoFocusCallback);
			}

		}
	};

	/**
	 * The focus result is ignored.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {

		}
	};

	/**
	 * Called from worker threads. It does not clear isOCRResult, so scanning stays paused until
	 * scanrelease.
	 */
	public void setPhoneShow(final Bitmap bitmap, final String result) {
		bmp = bitmap;
		phone = result;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MusicUtils.newInstance(AppIdentifyActivity.this).start("ok.wav");
			}
		});
	}
	
	/**
	 * Handles one frame. The first valid read is cached in phoneCache and bmpCache, and a second
	 * frame must confirm it before it is accepted.
	 */
	class MyThread extends Thread {
		private byte[] data;

		public MyThread(byte[] data) {
			this.data = data;
		}

		public void run() {
			super.run();
			bitmap = ImgUtils.previewFrame(data, myCamera, myOcrFinderView, true);
			// A null bitmap ends the run without touching any state.
			if (bitmap != null) {
				result = ImgOrcUtils.getOCRResult(bitmap,_this);
				L.e("识别结果：" + result);
				// A cached first read means this frame is the confirmation read.
				if (!Utils.isEmpty(phoneCache)) {
					// An invalid second read does not override the first, so the cached number is
					// accepted as it is.
					if(!UtilsVerify.verifyPhone(result)){
						setPhoneShow(bmpCache, phoneCache);
						phoneCache = null;
						bmpCache = null;
					}else{
						if (phoneCache.equals(result)) {
							setPhoneShow(bmpCache, phoneCache);
							phoneCache = null;
							bmpCache = null;
							L.e("二次识别结果一样");
						} else {
							// With differing reads, isOCRResult stays true, so no new frames are
							// taken until the user picks a number or cancels in dialog2.
							L.e("二次识别结果不一样，请选择修改");
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									scan_img2.setImageBitmap(bmpCache);
									showText1.setText(phoneCache);
									showText2.setText(result);
									showText1.setSelection(phoneCache.length());
									showText2.setSelection(result.length());
									dialog2.show();
								}
							});
						}
					}
				}else{
					// On a first read only a valid number is cached, and isOCRResult is cleared so
					// the finder view's next identify takes the confirmation frame. An invalid
					// read just allows another try.
					if(UtilsVerify.verifyPhone(result)){
						if (Utils.isEmpty(phoneCache)) {
							phoneCache = result;
							bmpCache = bitmap;
							isOCRResult = false;
						} else {
							setPhoneShow(bitmap, result);
						}
					}else{
						isOCRResult = false;
					}
				}
			}
		}

		/**
		 * Kept per thread so the UI runnable above reads this frame's result.
		 */
		private Bitmap bitmap;
		private String result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The callback is added only before the camera has started; the camera itself opens in
			// surfaceCreated.
			if (!isPreview) {
				mySurfaceHolder.addCallback(surcallback);
				mySurfaceHolder
						.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			// After onPause the camera is still open with its preview stopped, so it is restarted
			// here; a recreated surface is re-attached in surfaceCreated.
			if (isPause) {
				myCamera.startPreview();
				myOcrFinderView.viewStar(appOcrFinderViewImp);
			}
			isPause = false;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The camera stays open; only the preview and the finder view stop.
			isPause = true;
			if (myCamera != null&&isPreview) {
				myCamera.stopPreview();
				myOcrFinderView.viewStop();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clears the statics and, if preview had started, releases the camera; errors here are
			// swallowed.
			bmp = null;
			phone = "";
			if (myCamera != null&&isPreview) {
				mySurfaceHolder.removeCallback(surcallback);
				myCamera.stopPreview();
				myCamera.release();
				myOcrFinderView.viewStop();
				myCamera = null;
				isPreview = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Restores the last code fields for this page and then watches them so changes are saved
	 * again.
	 */
	protected void initNumber() {
		num_1 = (EditText) findViewById(R.id.num_1);
		num_2 = (EditText) findViewById(R.id.num_2);
		alphabet_spinner = (Spinner) findViewById(R.id.alphabet_spinner);
		sort_spinner = (Spinner) findViewById(R.id.sort_spinner);
		SpinnerUtils.setSpingarr_alphabet_spinner(_this,alphabet_spinner,
				R.layout.drop_down_item_ffffff);
		SpinnerUtils.setSpingarr_sort_spinner(_this,sort_spinner,
				R.layout.drop_down_item_ffffff);
		try {
			//初始化上次结果
			String numone = SPUtils.getString("numOne"+nPage);
			num_1.setText(numone);
			String alphabet = SPUtils.getString("alphabet_spinner"+nPage);
			if(StringUtils.isNotNull(alphabet)){
				List<SpinnerBean> alphabet_spinnerData = SpinnerUtils.getAlphabet_spinnerData();
				for (int i = 0; i < alphabet_spinnerData.size(); i++) {
					SpinnerBean bean = alphabet_spinnerData.get(i);
					if(alphabet.equals(bean.getValue())){
						alphabet_spinner.setSelection(i, true);
						break;
					}
				}
			}
			String numtwe = SPUtils.getString("numTwe"+nPage);
			num_2.setText(numtwe);
			// This key starts with a space, as does the one in saveContent; the two must change
			// together.
			String sort = SPUtils.getString(" sort_spinner"+nPage);
			if(StringUtils.isNotNull(sort)){
				List<SpinnerBean> sort_spinnerData = SpinnerUtils.getSort_spinnerData();
				for (int i = 0; i < sort_spinnerData.size(); i++) {
					SpinnerBean bean = sort_spinnerData.get(i);
					if(sort.equals(bean.getValue())){
						sort_spinner.setSelection(i, true);
						break;
					}
				}
			}
			//起始监听
			alphabet_spinner.setOnItemSelectedListener(spinner_selected_Listener);
			sort_spinner.setOnItemSelectedListener(spinner_selected_Listener);
			num_1.addTextChangedListener(editeText_watcher);
			num_2.addTextChangedListener(editeText_watcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
				saveContent();
			}
		}
	};

	AdapterView.OnItemSelectedListener spinner_selected_Listener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			saveContent();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Called on every text edit and spinner change, including getNum's own update of num_2, so the
	 * stored values follow the fields.
	 */
	public void saveContent() {
		SPUtils.setString("alphabet_spinner"+nPage, alphabet_spinner.getSelectedItem()
				.toString());
		SPUtils.setString(" sort_spinner"+nPage, sort_spinner.getSelectedItem().toString());
		SPUtils.setString("numOne"+nPage, num_1.getText().toString());
		SPUtils.setString("numTwe"+nPage, num_2.getText().toString());
	}

	/**
	 * Builds the code from num_1, the alphabet item's id and num_2's current text, then steps
	 * num_2 for the next save. Sort id 1 adds one and wraps 10000 to 0, id 2 subtracts one and
	 * wraps 0 to 9999, and other ids leave it unchanged. Non-numeric num_2 throws in
	 * Integer.valueOf; the exception is caught, the code built so far is returned and num_2 is not
	 * changed.
	 */
	private String getNum() {
		StringBuffer txnum = new StringBuffer();
		try {
			txnum.append(num_1.getText().toString());
			txnum.append(((SpinnerBean) alphabet_spinner.getSelectedItem())
					.getId());
			String numTwo = num_2.getText().toString();
			txnum.append(numTwo);
			String id = ((SpinnerBean) sort_spinner.getSelectedItem()).getId();
			// Example: num_1 "7", alphabet id x, num_2 "9999" and sort id 1 return "7" + x +
			// "9999", and num_2 becomes "0".
			int n = Integer.valueOf(numTwo);
			if ("1".equals(id)) {
				n++;
				if (n >= 10000) {
					n = 0;
				}
				num_2.setText(String.valueOf(n));
			} else if ("2".equals(id)) {
				n--;
				if (n <= 0) {
					n = 9999;
				}
				num_2.setText(String.valueOf(n));
			}
		} catch (Exception e) {
		}
		return txnum.toString();
	}

	/**
	 * First valid OCR read waiting for confirmation; null or empty means none. Worker threads
	 * write it, and it is cleared on acceptance and by scanrelease.
	 */
	private String phoneCache = null;
	private Bitmap bmpCache = null;

	/**
	 * Edit dialog: confirm replaces phone only with text that passes UtilsVerify; otherwise the
	 * dialog stays open and shows a failure message. bmp is never changed here.
	 */
	private void initDialog() {
		// 初始化弹窗界面
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(
				R.layout.appidentify_updata_phone, null);
		builder.setView(layout);

		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		builder.setCancelable(true);
		scan_img = (ImageView) layout.findViewById(R.id.scan_img);
		showText = (EditText) layout.findViewById(R.id.showText);
		View button1 = layout.findViewById(R.id.driving_start);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String showTextPhone = showText.getText().toString();
				if (UtilsVerify.verifyPhone(showTextPhone)) {
					if (!showTextPhone.equals(phone)) {
						phone = showTextPhone;
					}
					dialog.dismiss();
				} else {
					Utils.show(_this, "修改失败");
				}
			}
		});
		View button2 = layout.findViewById(R.id.driving_end);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setView(layout, 0, 0, 0, 0);
	}

	/**
	 * Choice dialog for two differing reads; its cancel button dismisses it and calls scanrelease,
	 * which drops both reads.
	 */
	private void initDialog2() {
		// 初始化弹窗界面
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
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
		View button2 = layout.findViewById(R.id.driving_end);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.dismiss();
				scanrelease(null);
			}
		});

		View showText_but_1 = layout.findViewById(R.id.showText_but_1_0);
		showText_but_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				L.e("选择text1");
				selectPhone(showText1.getText().toString());
			}
		});

		View showText_but_2 = layout.findViewById(R.id.showText_but_2_0);
		showText_but_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				L.e("选择text2");
				selectPhone(showText2.getText().toString());
			}
		});

		dialog2.setView(layout, 0, 0, 0, 0);
	}

	/**
	 * Accepts the chosen text, which the user may have edited, with the first read's image; an
	 * invalid choice keeps the dialog open.
	 */
	public void selectPhone(String phone_text) {
		if(UtilsVerify.verifyPhone(phone_text)){
			setPhoneShow(bmpCache, phone_text);
			phoneCache = null;
			bmpCache = null;
			dialog2.dismiss();
		}else{
			Utils.show(_this, "请选择正确手机号");
		}
	}
}
