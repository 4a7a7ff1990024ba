/*
 * Base screen that runs repeated voice recognition through BaiduUtils and lets the user pick a
 * phone number from a dialog. BaiduUtils reports to the _baiduImp callbacks. Begin of speech shows
 * the overlay, volume changes swap its image, and end of speech either restarts listening or hides
 * it. Each recognized text goes through printResult to spechRecognitionResult. The static addok
 * flag gates result and error handling and is set back to 1 when the dialog closes. isStart keeps
 * the listen loop alive until pause, destroy or a tap on the overlay clears it.
 */
package com.lanroLix.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.BaiduUtils;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.vellaVo.RecogResult;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.xutils.DbManager;

public class ScanSpeechBaseActivity extends BaseActivity {
	public int nPage;
	/**
	 * Cleared on every recognition result or phone selection; nothing in this class adds entries
	 * to it.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	public static String sibiePhone = "";
	private ImageView speech_img;
	private TextView speech_msg_1;
	private TextView speech_1;
	private View speech_msg_2;
	private View speech_layout;
	/**
	 * Indexed by the volume level from the recognizer, so levels must stay in the range 0 to 3.
	 */
	private int[] imgArr = { R.drawable.img_volume_1, R.drawable.img_volume_2,
			R.drawable.img_volume_3, R.drawable.img_volume_4 };
	private BaiduUtils baiduUtils;
	private BaiduUtils.BaiduImp _baiduImp = new BaiduUtils.BaiduImp() {

		@Override
		public void onVolumeChanged(int volume) {
			setSpeech_img(imgArr[volume]);
		}
		@Override
		public void onResult(String text) {
			printResult(text);
		}
		@Override
		public void onError(String code, String msg) {
			if(addok==1){
				L.e("onError:" + msg);
				Utils.show(_this, "识别错误:"+code+" 信息:"+msg);
			}
		}
		@Override
		public void onEndOfSpeech() {
			if (isStart) {
				spechRecognition();
			} else {
				recognizerDialogHide();
			}
		}

		@Override
		public void onBeginOfSpeech() {
			 recognizerDialogShow();
			 setSpeech_img(imgArr[0]);
		}
	};

	private TextView showText1_new, showText2_new;

	private DbManager db;
	private EditText showText1, showText2;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// initDialog looks up the overlay views in the activity's current content, so that content
		// must already hold them.
		baiduUtils = new BaiduUtils(_this, _baiduImp);
		initDialog();

		db = BaseApplication.getDb();
		AlertDialog.Builder a_d_builder = new AlertDialog.Builder(_this,
				AlertDialog.THEME_HOLO_LIGHT);
		View d_v = LayoutInflater.from(_this).inflate(
				R.layout.appidentify_select_phone2, null);

		a_d_builder.setView(d_v);
		dialog2 = a_d_builder.create();
		dialog2.setCanceledOnTouchOutside(true);
		// setCancelable(false) blocks the back key, so the dialog is closed from its button
		// handlers.
		dialog2.setCancelable(false);
		a_d_builder.setCancelable(false);
		showText1 = (EditText) d_v.findViewById(R.id.showText1);
		showText2 = (EditText) d_v.findViewById(R.id.showText2);

		showText1_new = (TextView) d_v.findViewById(R.id.showText1_new);
		showText2_new = (TextView) d_v.findViewById(R.id.showText2_new);
		d_v.findViewById(R.id.driving_end).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						spechRecognition(); // 语音识别
						addok = 1;
						dialog2.dismiss();
					}
				});
		d_v.findViewById(R.id.showText_but_1_0).setOnClickListener(
				onClickListenershowText_but_1);
		d_v.findViewById(R.id.showText_but_1_1).setOnClickListener(
				onClickListenershowText_but_1);
		d_v.findViewById(R.id.showText_but_2_0).setOnClickListener(
				onClickListenershowText_but_2);
		d_v.findViewById(R.id.showText_but_2_1).setOnClickListener(
				onClickListenershowText_but_2);

		dialog2.setView(d_v, 0, 0, 0, 0);
	}

	public static int addok = 1;
	private AlertDialog dialog2;
	protected void onPause() {
		super.onPause();
		// Clearing isStart before pausing the recognizer keeps a late end-of-speech callback from
		// restarting it.
		isStart = false;
		baiduUtils.onPause();
	
	}

	protected void onDestroy() {
		super.onDestroy();
		isStart = false;
		baiduUtils.onDestroy();

	}

	private long spechRecognitionTime;
	private int spechTime = 1500;
	private boolean isStart = false;

	/**
	 * 语音识别
	 */
	public void spechRecognition() {
		// The Thread is only passed as a Runnable, so run() executes on the UI thread and no new
		// thread is started.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				super.run();

				isStart = true;
				baiduUtils.start();

			}
		});
	}

	public void spechRecognitionResult(String getSerialNumber) {// 语音识别结果
		mIatResults.clear();
	}
	Timer timerRecognition = null;
	public void onEndSpeech() {
	}

	public void onStantSpeech() {
	}
	public void initDialog() {
		speech_layout = findViewById(R.id.speech_layout);
		speech_img = (ImageView) findViewById(R.id.speech_img);
		speech_msg_2 = findViewById(R.id.speech_msg_2);
		speech_msg_1 = (TextView) findViewById(R.id.speech_msg_1);
		speech_1 = (TextView) findViewById(R.id.speech_1);
		speech_1.setText("请说快递条码");
		speech_layout.setVisibility(View.GONE);
		// Tapping the overlay ends the loop: isStart is cleared before stop so the end-of-speech
		// callback hides the overlay instead of restarting.
		speech_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.i("取消听写");
				isStart = false;
				baiduUtils.stop();
				recognizerDialogHide();
			}
		});
	}

	private void recognizerDialogHide() {
		if (speech_layout != null) {
			speech_layout.setVisibility(View.GONE);
		}
	}

	private void recognizerDialogShow() {// 语音识别弹出窗口  speech_layout
		if (speech_layout != null) {
			speech_layout.setVisibility(View.VISIBLE);
		}


	}

	private void setSpeech_img(int imgId) {
		if (speech_img != null) {
			speech_img.setImageResource(imgId);
		}
	}

	int ret = 0;
	private boolean isStop = false;

	View.OnClickListener onClickListenershowText_but_1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			L.i("选择text1");
			selectPhone2(showText1.getText().toString());
		}
	};
	View.OnClickListener onClickListenershowText_but_2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			L.i("选择text2");
			selectPhone2(showText2.getText().toString());
		}
	};

	/**
	 * The parameter hides the static sibiePhone field, so that field is not updated here. Null or
	 * empty text is ignored, and nothing is done while addok is 0.
	 */
	private void printResult(String sibiePhone) {
		if(addok == 0) return;
		L.i("语音听写结果：" + sibiePhone);
		if (!StringUtils.isNull(sibiePhone)) {
			SPUtils.getString("s_qujian_class");
			String NewPhoneNum = sibiePhone;
			spechRecognitionResult(NewPhoneNum);
		}

	}

	/**
	 * 电话格式化
	 *
	 * @param PhoneNum
	 */
	public String GetPhoneNum(String PhoneNum) {
		// For example, "13812345678" becomes "138 1234 5678". An input shorter than 11 characters
		// throws inside substring before the assignment, so the original string is returned
		// unchanged.
		try {
			PhoneNum = PhoneNum.substring(0, 3) + " "
					+ PhoneNum.substring(3, 7) + " "
					+ PhoneNum.substring(7, 11);
		} catch (Exception e) {
		}

		return PhoneNum;
	}

	public void selectPhone2(String phone_text) {// 选择手机号
		// Only the digits pulled from the field are checked. A valid number is passed on and the
		// dialog closes, otherwise an error sound plays, a message is shown and the dialog stays
		// open.
		String phoe = Utils.getNum(phone_text);
		if (UtilsVerify.verifyPhone(phoe)) {
			RecogResult r = new RecogResult();
			r.m_nResultCount = 1;
			r.m_szNumber = phoe.toCharArray();
			spechRecognitionResult(phoe);
			addok = 1;
			dialog2.dismiss();
		} else {
			MusicUtils.newInstance(_act).start("cuowu.mp3");
			Utils.show(_this, "请选择正确手机号");
		}
	}

}
