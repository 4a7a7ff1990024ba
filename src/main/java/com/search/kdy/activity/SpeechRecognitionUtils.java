/*
 * Drives continuous Baidu speech recognition for an activity and shows a listening panel inside
 * the activity's speech_coent container. The constructor inflates the panel and creates a
 * BaiduUtils whose callbacks feed this class. When speech begins, the panel is shown; volume
 * changes swap the level image; when speech ends, listening restarts while isStart is true,
 * otherwise the panel is hidden. Each result goes through printResult, which throttles it, filters
 * it by status and hands the final string to CallBackSpeechImp.onSuccess. Callers start with
 * startSpeech, stop with stopSpeech or a tap on the panel, and forward onPause and onDestroy.
 */
package com.search.kdy.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.BaiduUtils;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.util.UtilsVerify;
import com.zalmevan.StringUtils;
import com.zalmevan.T;
import com.zalmevan.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SpeechRecognitionUtils {
	private Activity _act;
	private CallBackSpeechImp _imp;
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	private BaiduUtils baiduUtils;
	/**
	 * True while listening should continue; onEndOfSpeech reads it to choose between restarting
	 * recognition and hiding the panel.
	 */
	private boolean isStart = false;
	/**
	 * Time in ms of the last result printResult accepted; starting at 0 lets the first result
	 * through.
	 */
	private long spechRecognitionTime;
	/**
	 * Minimum gap of 2000 ms between accepted results, so a result arriving 1500 ms after the last
	 * accepted one is dropped.
	 */
	private int spechTime = 2 * 1000;
	/**
	 * Static, so it applies to every instance: errors are logged and shown only while it equals 1.
	 */
	public static int addok =1; 
	/**
	 * Static digit buffer shared by all instances, filled across several results in phone mode.
	 */
	public static String sibiePhone ="";
	/**
	 * 1 selects the speech_dialog layout; any other value selects speech_dialog_scan.
	 */
	private int type=1;
	private LinearLayout speech_coent;
	private ImageView speech_img ;
	private TextView speech_msg_1,speech_msg_2,speech_1;
	private int status =0; // 0：电话号码 1：备注 2：搜索 
	/**
	 * Indexed by the level passed to onVolumeChanged, so that level must stay within 0 to 3.
	 */
	private int []	imgArr= {R.drawable.img_volume_1,R.drawable.img_volume_2,R.drawable.img_volume_3,R.drawable.img_volume_4};
	
	public interface CallBackSpeechImp {
		public void onSuccess(String str);
		public void onStantSpeech();
		public void onEndSpeech();
	}
	
	public SpeechRecognitionUtils(Activity _act,CallBackSpeechImp _imp) {
		init(_act,_imp,1,0);
	}
	
	public SpeechRecognitionUtils(Activity _act,CallBackSpeechImp _imp,int type) {
		init(_act, _imp, type,0);
	}
	public SpeechRecognitionUtils(Activity _act,CallBackSpeechImp _imp,int type,int status) {
		init(_act, _imp, type,status);
	}
	
	/**
	 * Field initializers, including _baiduImp, run before a constructor calls this, so the
	 * callback handed to BaiduUtils is already set.
	 */
	private void init(Activity _act,CallBackSpeechImp _imp,int type,int status){
		this._act = _act;
		this._imp = _imp;
		this.type=type;
		this.status=status;
		baiduUtils = new BaiduUtils(_act,_baiduImp);
		initDialog();
	}
	
	/**
	 * activity onPause
	 */
	public void onPause(){
		if(baiduUtils!=null){
			// Clearing isStart first stops a later onEndOfSpeech from restarting recognition.
			isStart = false;
			baiduUtils.onPause();
		}
	}
	/**
	 * activity onDestroy
	 */
	public void onDestroy(){
		if(baiduUtils!=null){
			isStart = false;
			baiduUtils.onDestroy();
		}
	}
	private void recognizerDialogHide(){	
		if(speech_coent!=null){
			speech_coent.setVisibility(View.GONE); 
		}
	}
	private void recognizerDialogShow(){	
		if(speech_coent!=null){
			speech_coent.setVisibility(View.VISIBLE); 
		}
	}
	
	private BaiduUtils.BaiduImp _baiduImp = new BaiduUtils.BaiduImp() {
		public void onVolumeChanged(int enegry) {
			setSpeech_img(imgArr[enegry]);
		}
		public void onResult(String str) {
			printResult(str);
		}
		public void onError(String errorNo, String errorMessage) {
			if(addok==1){
				L.e("onError:"+errorMessage);
				// Error 7,7001 is logged but kept out of the on-screen message.
				if(!errorNo.equals("7,7001"))
					Utils.show(_act, "识别错误:" + errorNo + " 信息:" + errorMessage);
			}
		}
		public void onEndOfSpeech() {
			// Restarting after each utterance keeps listening until stopSpeech, onPause or
			// onDestroy clears isStart.
			if (isStart) {
				spechRecognition();
			} else {
				recognizerDialogHide();
			}
		}
		public void onBeginOfSpeech() {
			recognizerDialogShow();
			setSpeech_img(imgArr[0]);
		}
	};

	private void setSpeech_img(int  imgId) {
		if(speech_img!=null){
			speech_img.setImageResource(imgId);
		}
		
	}
	public void setStatus(int status) {
		this.status=status;
	}
	public void spechRecognition() {
		// The Thread serves only as a Runnable, so run executes on the UI thread and no new thread
		// starts; startSpeech works the same way.
		_act.runOnUiThread(new Thread() {
			public void run() {
				super.run();
				isStart = true;
				baiduUtils.start();
			}
		});
	}
	
	/**
	 * 初始化Dialog
	 */
	private void initDialog() {
		// The activity's current layout must contain speech_coent; otherwise findViewById returns
		// null and removeAllViews throws.
		speech_coent = (LinearLayout) _act.findViewById(R.id.speech_coent);
		 View speech_layout;
		if(type==1){
			 speech_layout = View.inflate(_act, R.layout.speech_dialog, null);
		}else{
			 speech_layout = View.inflate(_act, R.layout.speech_dialog_scan, null);
		}
		// Clearing first leaves a single panel in the container even if it was filled before.
		speech_coent.removeAllViews();
		speech_coent.addView(speech_layout);
		
		speech_1 = (TextView) speech_coent.findViewById(R.id.speech_1);
		speech_img = (ImageView) speech_coent.findViewById(R.id.speech_img);
		speech_msg_1 = (TextView) speech_coent.findViewById(R.id.speech_msg_1); 
		speech_msg_2 = (TextView) speech_coent.findViewById(R.id.speech_msg_2); 
		if(status==1){
			speech_1.setText("请说备注的内容");
		}else{
			speech_1.setText("请说搜索的内容");
		}
		
		speech_coent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopSpeech(); 
			}
		});
	}
	/**
	 * 隐藏View
	 */
	private void viewHide(){	
		if(speech_coent!=null){
			speech_coent.setVisibility(View.GONE); 
		}
	}
	
	/**
	 * 开始听写
	 */
	public void startSpeech(){
	    _act.runOnUiThread(new Thread(){
	        @Override
	        public void run() {
	            super.run();
	            isStart = true;
	            baiduUtils.start();
	        }
	    });
		
	}
	/**
	 * 停止听写
	 */
	public void stopSpeech(){
		System.out.println("取消听写");
		// isStart is cleared before stop so the following onEndOfSpeech hides the panel instead of
		// restarting.
		isStart = false;
		baiduUtils.stop();
		recognizerDialogHide();
	}
	private void printResult(String results) {
		 String text = results;
		    long time = System.currentTimeMillis();
	 
		    if(time-spechRecognitionTime>spechTime){
				spechRecognitionTime = time;
				// Status 1 passes raw text through, status 2 keeps what Utils.getNum returns, and
				// any other status builds a phone number; an empty value restarts listening while
				// isStart is true and is otherwise still delivered.
				if(status==1){
					if(StringUtils.isNull(text) && isStart){
						startSpeech();
					}else{
						spechRecognitionResult(text);
					}
				}else if(status==2){
					String tempStr = Utils.getNum(text);
						if(StringUtils.isNull(tempStr) && isStart){
							startSpeech();
						}else{
							spechRecognitionResult(tempStr);
						}
				}else{
					String tempStr = Utils.getNum(text);
					if(StringUtils.isNull(tempStr)){
						// An empty chunk drops any partial number already collected.
						sibiePhone="";
						if(isStart){
							startSpeech();
						}
						return;
					}
					// Chunks accumulate: if Utils.getNum yields 138, then 0013, then 8000, the
					// buffer reads 13800138000 and reaches 11 characters; a single 11-character
					// chunk replaces the buffer outright.
					sibiePhone += tempStr;
					if(tempStr.length()==11){
						sibiePhone = tempStr;
					}
					if(sibiePhone.length()>=11){
						// Whichever way the check goes, the buffer is emptied so the next attempt
						// starts fresh.
						String newPhoneNum = UtilsVerify.verifyYYPhone(sibiePhone);
						if(UtilsVerify.verifyPhone(newPhoneNum)){
							sibiePhone ="";
							spechRecognitionResult(newPhoneNum);
						}else{
							T.show(_act, "不正确["+sibiePhone+"]");
							sibiePhone = "";
							if(isStart){
								startSpeech();
							}
						}
					}else{
						if(isStart){
							startSpeech();
						}
					}
				}
		    }
	
	}
	
	/**
	 * Any exception thrown by the caller's onSuccess is caught and printed, so it does not reach
	 * the recognizer callback.
	 */
	public void spechRecognitionResult(String content){
	    	 try {
	 			mIatResults.clear();
	 			if(_imp!=null)_imp.onSuccess(content);
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 		}
	}
}
