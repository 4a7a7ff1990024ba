/*
 * Runs a portrait camera screen that switches between continuous barcode scanning and single photo
 * capture for a parcel record passed in through intent extras. Frames are requested one at a time
 * with setOneShotPreviewCallback. In scan mode, onPreviewFrame hands the bytes to a MyThread that
 * decodes them with ZXing and, after a paced wait, requests the next frame. In photo mode the
 * frame is saved as a JPEG with a YsbBean row, and shibietiaoma then turns scanning back on. The
 * isTiaoMa and isPaiZhao flags pick the mode, static fields carry the barcode, phone and pickup
 * code between instances, and the chuku button posts the barcode and log id to the server and
 * shows the returned state.
 */
package com.search.kdy.activity.ysb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.HybridBinarizer;
import com.lanvidor.kuaidiyu.R;
import com.mining.app.zxing.decoding.RGBLuminanceSource;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.SpeechRecognitionUtils;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.lanroLix.activity.ScanActivity;
import com.zalmevan.BUtils;
import com.zalmevan.FlashlightUtils;
import com.zalmevan.ImgUtils;
import com.zalmevan.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.StringUtil;
import utils.T;

@ContentView(R.layout.ysb_scanactivity)
@SuppressLint("WrongCall")
public class YsbScanActivity extends BaseActivity implements Camera.PreviewCallback {

	/**
	 * True from startPreview until onPause releases the camera; it decides whether surfaceCreated
	 * opens the camera and whether onResume re-adds the surface callback.
	 */
	private boolean isPreview = false;
	/**
	 * Last captured frame, held statically: createBitmap stores it on success, toTwo recycles it
	 * on failure, and onDestroy and the imageBtn case drop the reference.
	 */
	public static Bitmap bmp;
	private static final Object CHARSET = null;
	public boolean isOCRResult = false;
	public boolean bInitialized = false;
	@ViewInject(R.id.ocrFinderView)
	private YsbFinderView myOcrFinderView;

	@ViewInject(R.id.mySurfaceView)
	private SurfaceView mySurfaceView;
	private SurfaceHolder mySurfaceHolder;
	private Camera myCamera;
	
	/**
	 * Record saved for the most recent successful capture; toTwo clears it.
	 */
	public YsbBean beanBmp;
	
	/**
	 * Time of the last frame request made by the wait loop in GetTiaoMa, compared there against
	 * heartBeatInterval.
	 */
	private long lastHeartbeat;
	private MultiFormatReader multiFormatReader;

	public String PhoneNum;
	public String TiaoMa;
	public String TXNUM;
	public String shoujian;
	public String posttype;
	private Vibrator vibrator;
	@ViewInject(R.id.flashlight)
	private ImageView flashlight;
	@ViewInject(R.id.img_beizhu)
	private EditText img_beizhu;
	/**
	 * Torch state passed to FlashlightUtils; it is flipped only when a tap passes the one-second
	 * debounce.
	 */
	private boolean isFlashlight = true;
	@ViewInject(R.id.flashlight_text)
	private TextView flashlight_text;
	@ViewInject(R.id.shibietiaoma_dg)
	private Button shibietiaoma_dg;
	@ViewInject(R.id.shibietiaoma)
	private Button shibietiaoma;
	@ViewInject(R.id.img_yuyin)
	private ImageView img_yuyin;
	@ViewInject(R.id.chuku)
	private Button chuku;
	@ViewInject(R.id.txtnum_text)
	private TextView txtnum_text;
	@ViewInject(R.id.phonenum_text)
	private TextView phonenum_text;
	@ViewInject(R.id.tiaoma_text)
	private EditText tiaoma_text;
	@ViewInject(R.id.tiaoma_Lin)
	private LinearLayout tiaoma_Lin;
	@ViewInject(R.id.record_red_dot)
	private TextView record_red_dot;
	private DbManager db;
	/**
	 * Number of photo records with isUpdata 0 or 1, shown in record_red_dot.
	 */
	private long count = 0;
	/**
	 * Time of the last accepted tap, written by both the flashlight and the photo cases, so a
	 * photo tap within 200 ms of a flashlight tap is rejected as well.
	 */
	private long currentTimeMillis = 0;
	public  String Logid = null;
	private long time_flashlight;
	/**
	 * Copies PhoneNum, TiaoMa and TXNUM into their labels and blanks a label when its value is
	 * empty; null values go through StringUtils.ToNull before equals is called on them. The chuku
	 * text comes from shoujian, where "1" offers cancelling instead of confirming.
	 */
	public void showany() {
		if (!StringUtils.ToNull(PhoneNum).equals("")) {
			phonenum_text.setText("(号码：" + PhoneNum + ")");
		} else {
			phonenum_text.setText("");
		}
		if (!StringUtils.ToNull(TiaoMa).equals("")) {
			tiaoma_text.setText("" + TiaoMa);
		} else {
			tiaoma_text.setText("");
		}
		if (!StringUtils.ToNull(TXNUM).equals("")) {
			txtnum_text.setText("(取件码:" + TXNUM + ")");
		} else {
			txtnum_text.setText("");
		}
		if (StringUtils.ToNull(shoujian).equals("1")) {
			chuku.setText("取消出库");
		} else {
			chuku.setText("确定出库");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = BaseApplication.getDb();
		// The static carry-over fields are cleared first and then refilled from the intent, so a
		// previous instance's values are replaced by this intent's.
		YsbScanActivity.sbtioama = "";
		YsbScanActivity.sbPhoneNum = "";
		YsbScanActivity.sbTxtNum = "";
		mySurfaceHolder = mySurfaceView.getHolder();
		bmp = null;
		// Each creation starts with the torch assumed off and no previous capture result.
		isFlashlight = false;
		isOCRResult = false;

		// 初始化见取景界面
		myOcrFinderView.getBtnFraming3();
		
		// Shows the pending-record count from the local database before the camera starts.
		initRecord_red_dot();

		img_yuyin.setOnClickListener(myBeiZhu);

		Intent i = getIntent();
		PhoneNum = i.getStringExtra("PhoneNum");
		posttype = i.getStringExtra("posttype");
		shoujian = i.getStringExtra("shoujian");
		TiaoMa = i.getStringExtra("TiaoMa");
		// These static copies are what createBitmap reads for the phone number and pickup code,
		// and what onResume reads back into TiaoMa.
		YsbScanActivity.sbtioama = TiaoMa;
		YsbScanActivity.sbPhoneNum = PhoneNum;
		YsbScanActivity.sbTxtNum = i.getStringExtra("TXNUM");
		Logid = i.getStringExtra("Logid");
		TXNUM = i.getStringExtra("TXNUM");
		showany();

		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		YsbScanActivity.leixing = "2";

		myOcrFinderView.onDraw(new Canvas());
	}

	/**
	 * Opens the camera once the surface exists. surfaceCreated fires after onResume adds this
	 * callback, and a failure closes the screen with a hint to grant the camera permission.
	 */
	private SurfaceHolder.Callback surcallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (!isPreview) {
				try {
					initCamera();
				} catch (Exception e) {
					e.printStackTrace();
					T.showShort(_this, "相机无法连接,请设置权限后,重新进入");
					YsbScanActivity.this.finish();
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		// Camera.open returns the first back-facing camera, or null when there is none, and in
		// that case nothing else happens here. The preview is rotated 90 degrees for portrait
		// display, and one autofocus pass starts once the preview is running.
		private void initCamera() {
			if (!isPreview)
				myCamera = Camera.open();
			if (myCamera != null && !isPreview) {
				try {
					Camera.Parameters parameters = myCamera.getParameters();
					myCamera.setParameters(parameters);
					myCamera.setDisplayOrientation(90);
					myCamera.setPreviewDisplay(mySurfaceHolder);
					myCamera.startPreview();
					isPreview = true;
					myCamera.autoFocus(autoFocusCallback);
				} catch (Exception e) {
					e.printStackTrace();
					// Only a preview that never started goes on to surfaceCreated's handler; a
					// focus failure keeps the running preview.
					if (!isPreview) {
						throw new RuntimeException(e);
					}
				}

			}
		}
	};
	/**
	 * Static state shared across instances: the latest barcode, phone number and pickup code, plus
	 * leixing, which onCreate sets to "2". createBitmap clears the first three after a successful
	 * save.
	 */
	public static String sbtioama = "";
	public static String sbPhoneNum = "";
	public static String sbTxtNum = "";
	public static String leixing = "0";

	/**
	 * Counts the frames that reached decoding in MyThread.
	 */
	public int shibiecishu = 0;

	/**
	 * Mode flags. isTiaoMa=1 sends frames to barcode decoding, and isPaiZhao=1 saves the next
	 * frame as a photo; shibietiaoma and the pictures case always set them to opposite values.
	 */
	public int isTiaoMa = 0;
	public int isPaiZhao = 0;

	/**
	 * 保存照片到本地
	 */
	public void createBitmap(Bitmap bitmap) {
		try {
			YsbBean bean = new YsbBean();
			bean.setText("1");
			bean.setIsUpdata(0);
			bean.setCreateTime(Utils.getNowDate());
			String fileName = Utils.getfileTimerId();
			bean.setPath(BUtils.pathImg + fileName + ".jpg");
			bean.setmID("0");
			bean.setTiaoMa(tiaoma_text.getText().toString());
			bean.setPhoneNum(YsbScanActivity.sbPhoneNum);
			bean.setLogId(YsbScanActivity.this.Logid);
			bean.setTxtnum(YsbScanActivity.sbTxtNum);
			String nowText = img_beizhu.getText().toString();

			boolean isTager = ImgUtils.saveScreenshot(bitmap, bean.getPath(), _this, 1);
			bean.setContent(nowText);
			if (isTager) {
				try {
					// A failed db.save is only logged, and the capture still counts as saved.
					db.save(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				initRecord_red_dot();
				YsbScanActivity.bmp = bitmap;
				YsbScanActivity.this.beanBmp = bean;
				YsbScanActivity.sbtioama = "";
				YsbScanActivity.sbPhoneNum = "";
				YsbScanActivity.sbTxtNum = "";
				if (Logid == null) {
					tiaoma_text.setText("");
				}

				MusicUtils.newInstance(_this).startnum(_this, "paizhaochenggong.mp3");
			} else {
				Utils.show(_this, "保存照片失败");
				MusicUtils.newInstance(_this).startnum(_this, "baocunshibai.mp3");
				toTwo();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.show(_this, "保存照片失败");
			MusicUtils.newInstance(_this).startnum(_this, "baocunshibai.mp3");
			toTwo();
		} finally {
			YsbScanActivity.this.shibietiaoma();
		}
	}

	/**
	 * Undoes a failed capture: it recycles the shared bitmap, ignoring errors from that, and
	 * clears the result flag and the bean.
	 */
	private void toTwo() {
		try {
			if (bmp != null) {
				bmp.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		bmp = null;
		isOCRResult = false;
		beanBmp = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (isTiaoMa == 1) {
			ImgUtils.previewFrameScan(data, myCamera, YsbFinderView.frame);
			new MyThread(data).start();
		}
		if (isPaiZhao == 1) {
			isRunning = false;
			Bitmap bitmap = ImgUtils.ysbPreviewFrame(data, myCamera, myOcrFinderView, false);
			createBitmap(bitmap);
		}
	}

	/**
	 * Counts records with isUpdata 0 or 1 and posts the number to the badge with runOnUiThread, so
	 * callers off the UI thread can use it. A database error is shown as a toast.
	 */
	public void initRecord_red_dot() {
		try {
			count = db.selector(YsbBean.class).where("isUpdata", "=", 0).or("isUpdata", "=", 1).count();
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					record_red_dot.setText("" + count);
				}
			});
		} catch (Exception e) {
			T.showShort(_this, e.toString());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		YsbScanActivity.bmp = null;
		isOCRResult = false;
		myOcrFinderView.viewStop();
		if (speechRecognitionUtils != null)
			speechRecognitionUtils.onDestroy();
	}
	private int  status;
	private SpeechRecognitionUtils speechRecognitionUtils;
	/**
	 * Creates the speech recognizer on the first tap and starts listening; recognized text arrives
	 * in myCallBackSpeechImp.onSuccess.
	 */
	public View.OnClickListener myBeiZhu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {

				if (speechRecognitionUtils == null) {
					speechRecognitionUtils = new SpeechRecognitionUtils(YsbScanActivity.this._act._this,
							myCallBackSpeechImp, 1, 1);
				}
				status = 1;
				speechRecognitionUtils.setStatus(status);
				speechRecognitionUtils.startSpeech();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	private SpeechRecognitionUtils.CallBackSpeechImp myCallBackSpeechImp = new SpeechRecognitionUtils.CallBackSpeechImp() {

		@Override
		public void onStantSpeech() {
		}

		@Override
		public void onEndSpeech() {
		}

		@Override
		public void onSuccess(String value) {
			try {
				String tihuoma = img_beizhu.getText().toString();
				img_beizhu.setText(tihuoma + value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Lets only the first of a run of too-fast photo taps show a toast; the next accepted tap
	 * resets it.
	 */
	private boolean isShow = true;

	@Event({ R.id.view_btn, R.id.flashlight, R.id.pictures, R.id.chuku, R.id.flashlight_text, R.id.imageBtn
			,R.id.shibietiaoma_dg,R.id.shibietiaoma})
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_btn:
			try {
				// Re-runs autofocus on tap. When no camera is open the call fails and the error is
				// only logged.
				myCamera.autoFocus(autoFocusCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.flashlight_text:
		case R.id.flashlight:
			currentTimeMillis = System.currentTimeMillis();
			// One-second debounce: with a toggle at t=0, a tap at 0.6 s is ignored and a tap at
			// 1.2 s toggles again.
			if(currentTimeMillis - time_flashlight >= 1000){
				time_flashlight = currentTimeMillis;
				FlashlightUtils.flashlight(flashlight, flashlight_text, isFlashlight, myCamera);
				isFlashlight = isFlashlight ? false : true;
			}
			break;
		case R.id.pictures:

			long kkkk = System.currentTimeMillis();
			// Example: taps at 1000 and 1150 ms differ by 150, so the second is dropped. A tap at
			// 1250 then passes, because the stored time is still 1000.
			if ((kkkk - currentTimeMillis) > 200) {
				currentTimeMillis = kkkk;
			} else {
				System.out.println("事件时间连续小于200毫秒");
				if (isShow) {
					T.showShort(_this, "拍照相隔最少200毫秒");
				}
				isShow = false;
				return;
			}

			// Switches to photo mode, slows the decode loop's pacing to one minute and asks for
			// one frame, which onPreviewFrame saves.
			isTiaoMa = 0;
			isPaiZhao = 1;
			heartBeatInterval = 1000 * 60;
			shibietiaoma.setText("暂停识别");
			shibietiaoma.setTextColor(Color.RED);
			isShow = true;
			if (myCamera != null) {
				myCamera.setOneShotPreviewCallback(this);
			}
			break;
		case R.id.imageBtn:
			YsbScanActivity.bmp = null;
			isOCRResult = false;
			// Returns RESULT_OK to the caller.
			this.setResult(RESULT_OK);
			this.finish();
			break;
		case R.id.shibietiaoma_dg:
			try {
				Intent intent = new Intent(_this, ScanActivity.class);
				startActivity(intent);
			} catch (Exception e) {
			}
			break;
		case R.id.shibietiaoma:
			shibietiaoma();
			break;
		case R.id.chuku:

			try {
				// An empty Logid is sent as "0", and in that case an empty barcode is rejected
				// before any request is made.
				String id = Logid;
				TiaoMa = tiaoma_text.getText().toString();
				if(StringUtils.isEmpty(id)) {
					id="0";
				}
				if (id.equals("0") && TiaoMa.equals(""))

				{
					Utils.show(_this, "条码不能为空~");
					return;
				}
				JSONObject params = new JSONObject();
				params.put("ID", id);
				params.put("TiaoMa", TiaoMa);
				// The response count sets the label: 1 gives 取消标记 and any other value gives 确定标记.
				// A different sound plays for 1, 0 and 2, and none for other values. The count is
				// also published to ReturnReceiptRecordActivity.isUpdataChukuStatus.
				HttpUs.newInstance(Deploy.getUpdateMessageLogShouJian03(), params, new HttpUs.MyCallBackImp() {
					@Override
					public void onSuccess(final ResInfoBean info) {
						ReturnReceiptRecordActivity.isUpdataChukuStatus = String.valueOf(info.getCount());

						if (String.valueOf(info.getCount()).equals("1")) {
							chuku.setText("取消标记");
						} else {
							chuku.setText("确定标记");
						}

						if (String.valueOf(info.getCount()).equals("1")) {
							MusicUtils.newInstance(_this).startnum(_this, "chukucheng.mp3");
						} else if (String.valueOf(info.getCount()).equals("0")) {
							MusicUtils.newInstance(_this).startnum(_this, "quxiaochuku.mp3");
						} else if (String.valueOf(info.getCount()).equals("2")) {
							MusicUtils.newInstance(_this).startnum(_this, "meikucunjilu.mp3");
						}

					}

					@Override
					public void onFailure(final ResInfoBean info) {
						Utils.show(_this, info.getMessage());
						MusicUtils.newInstance(_this).startnum(_this, "caozuoshibai.mp3");
					}
				}, _this, "正在保存");

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Toggles the mode based on the button's own text. 自动识码 or 暂停识别 starts scanning at a 200 ms
	 * pace and requests the first frame, and any other text, such as 正在识别, switches to photo mode.
	 * With no open camera the scan flags are still set, but no frame is requested and the label
	 * stays as it is.
	 */
	public void shibietiaoma() {
		try {
			String shibieString = shibietiaoma.getText().toString();
			if (shibieString.equals("自动识码") || shibieString.equals("暂停识别")) {
				isRunning = true;
				isTiaoMa = 1;
				isPaiZhao = 0;
				heartBeatInterval = 200;
				if (myCamera != null) {
					myCamera.setOneShotPreviewCallback(this);
					shibietiaoma.setText("正在识别");
					shibietiaoma.setTextColor(Color.GREEN);
				}
			} else {
				isRunning = false;
				isTiaoMa = 0;
				isPaiZhao = 1;
				shibietiaoma.setText("暂停识别");
				heartBeatInterval = 1000 * 60;
				shibietiaoma.setTextColor(Color.RED);
			}
		} catch (Exception e) {
		}
	}

	// 相机自动对焦回调
	private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
		}
	};

	private volatile boolean isRunning = true; // 是否开启消耗部分性能的算法
	private volatile long heartBeatInterval = 200;// 两次请求预览帧之间的间隔(毫秒)

	/**
	 * Carries one preview frame to a background thread, so the ZXing decoding and the pacing wait
	 * in GetTiaoMa run off the UI thread.
	 */
	class MyThread extends Thread implements Camera.PreviewCallback {

		private byte[] data;

		public MyThread(byte[] data) {
			this.data = data;
		}

		@Override
		public void run() {
			super.run();
			try {
				// 扫一扫
				if (isTiaoMa == 1) {
					Bitmap bitmap = ImgUtils.previewFrameScan(this.data, myCamera, YsbFinderView.frame);
					if (bitmap != null) {
						isRunning = true;
						shibiecishu++;
						GetTiaoMa(bitmap);
					}
				}
			} catch (Exception e) {

			}

		}

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {

		}

	}

	// 测试条码识别是否可以
	public void GetTiaoMa(Bitmap BitImage) {
		try {
			Bitmap photo = ImgUtils.createPhotos(BitImage);
			multiFormatReader = new MultiFormatReader();
			RGBLuminanceSource source = new RGBLuminanceSource(photo);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
			final String danhao = multiFormatReader.decodeWithState(binaryBitmap).toString();
			final String NowDanHao = tiaoma_text.getText().toString();
			if (!danhao.equals("")) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						YsbScanActivity.sbtioama = danhao;
						tiaoma_text.setText("" + danhao);
					}
				});
				if (!NowDanHao.equals(danhao)) {
					vibrate();
					MusicUtils.newInstance(_this).startnum(_this, "shibiechenggong.mp3");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			multiFormatReader.reset();
			// 等待间隔后再请求下一帧
			try {
				// Spins until heartBeatInterval has passed since the last request, then requests
				// one more frame for the activity's onPreviewFrame. Example at 200 ms: the last
				// request was at t=1000 and decoding ended at 1100, so the loop spins until after
				// 1200. If isRunning is cleared meanwhile by a photo tap or a pause, the loop ends
				// without a request and scanning stops.
				while (isRunning) {
					long now = System.currentTimeMillis();
					if ((now - lastHeartbeat) > heartBeatInterval) {
						lastHeartbeat = now;
						isRunning = false;
						if (myCamera != null && isTiaoMa == 1) {
							myCamera.setOneShotPreviewCallback(this);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void vibrate() {
		StringUtil.playVibrate(getApplicationContext(), false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		TiaoMa = YsbScanActivity.sbtioama;
		showany();
		if (!isPreview) {
			mySurfaceHolder.addCallback(surcallback);
			mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (myCamera != null) {
			mySurfaceHolder.removeCallback(surcallback);
			myCamera.stopPreview();
			myCamera.release();
			myOcrFinderView.viewStop();
			myCamera = null;
			isPreview = false;
			if (speechRecognitionUtils != null)
				speechRecognitionUtils.onPause();
		}
	}
	
	private void initSpinner() {
		initGetShuJuZiDian();
	}

	/**
	 * Fetches the dictionary list, replaces the local ShuJuZiDianBean table with it, fills the
	 * spinner and restores the saved choice. Each selection stores the selected item id under
	 * alphabet_spinner10, and that value is read back as a position, defaulting to 0 when nothing
	 * is stored. On failure the spinner is still filled.
	 */
	public void initGetShuJuZiDian() {
		JSONObject params = new JSONObject();
		params.put("Content", "");
		HttpUs.newInstance(Deploy.getGetShuJuZiDian(), params, new HttpUs.MyCallBackImp() {

			@Override
			public void onSuccess(final ResInfoBean info) {
				List<ShuJuZiDianBean> parseArray = JSON.parseArray(info.getDt(), ShuJuZiDianBean.class);
				try {
					db.delete(ShuJuZiDianBean.class);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					db.save(parseArray);
					SpinnerUtils.setSpingarr_delivery_kuaidigongsi(_act, spingarr_delivery_status, 2);
					spingarr_delivery_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							try {
								long IDs = spingarr_delivery_status.getSelectedItemId();
								SPUtils.setString("alphabet_spinner10", String.valueOf(IDs));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}

					});
					String alphabet_spinner10 = SPUtils.getString("alphabet_spinner10");
					if (StringUtils.ToNull(alphabet_spinner10).equals("")) {
						long id = 0;
						spingarr_delivery_status.setSelection((int) id, true);
					} else {

						spingarr_delivery_status.setSelection(Integer.parseInt(alphabet_spinner10), true);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onFailure(final ResInfoBean info) {
				SpinnerUtils.setSpingarr_delivery_kuaidigongsi(_act, spingarr_delivery_status, 2);
			}
		});
	}

	@ViewInject(R.id.spingarr_delivery_status)
	private Spinner spingarr_delivery_status;
	protected Spinner sort_spinner;

}
