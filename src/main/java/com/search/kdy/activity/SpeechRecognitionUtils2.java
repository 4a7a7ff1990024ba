/*
 * Runs the same continuous Baidu speech-recognition loop as SpeechRecognitionUtils, but for a log
 * search panel whose mode is stored under the SPUtils key log_search_class. The constructor
 * inflates speech_dialog_log_seach into the activity's speech_coent container, wires the four
 * radio buttons, and calls seachclass to check the button and prompt matching the stored mode.
 * Radio changes write the key and call seachclass again. printResult reads the key on every
 * accepted result, so a mode change applies to the next utterance. Callers start with startSpeech,
 * stop with stopSpeech or a tap on the panel, and forward onPause and onDestroy.
 */
package com.search.kdy.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.BaiduUtils;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.util.SPUtils;
import com.zalmevan.StringUtils;
import com.zalmevan.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SpeechRecognitionUtils2 {
	private Activity _act;
	private CallBackSpeechImp _imp;
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	private BaiduUtils baiduUtils;
	/**
	 * True while listening should continue; onEndOfSpeech restarts recognition while it is set and
	 * hides the panel otherwise.
	 */
	private boolean isStart;
	/**
	 * Time in ms of the last accepted result, starting at 0 so the first result passes the
	 * throttle.
	 */
	private long spechRecognitionTime;
	/**
	 * Minimum gap of 2000 ms between accepted results.
	 */
	private int spechTime = 2 * 1000;
	/**
	 * Static switch shared by all instances: errors are logged and shown only while it is 1.
	 */
	public static int addok =1; 
	public static int shibie_class=1; 
	public static String sibiePhone ="";
	private boolean isStop=false;
	private int type=1;
	private LinearLayout speech_coent;
	private ImageView speech_img ;
	public TextView speech_1; 
	public int status =1;
	
	/**
	 * Indexed by the volume level from onVolumeChanged, so that level must be 0 to 3.
	 */
	private int []	imgArr= {R.drawable.img_volume_1,R.drawable.img_volume_2,R.drawable.img_volume_3,R.drawable.img_volume_4};
	/**
	 * Public so callers can reach the text field found in the inflated panel.
	 */
	public EditText  q_danhao; 
	
	public interface CallBackSpeechImp {
		public void onSuccess(String str);
		public void onStantSpeech();
		public void onEndSpeech();
	}
	
	public SpeechRecognitionUtils2(Activity _act, CallBackSpeechImp _imp) {
		init(_act, _imp, 1, 0);
	}
	
	public SpeechRecognitionUtils2(Activity _act, CallBackSpeechImp _imp, int type) {
		init(_act, _imp, type, 0);
	}
	public SpeechRecognitionUtils2(Activity _act, CallBackSpeechImp _imp, int type, int status) {
		init(_act, _imp, type, status);
	}
	
	
	/**
	 * The _baiduImp and listen field initializers run before a constructor calls this, so both
	 * callbacks exist when BaiduUtils is built and the radio group is wired.
	 */
	private void init(Activity _act, CallBackSpeechImp _imp, int type, int status) {
		this._act = _act;
		this._imp = _imp;
		this.type=type;
		this.status=status;
		baiduUtils = new BaiduUtils(_act, _baiduImp);
		initDialog();
	}
	

	/**
	 * 隐藏侧窗口
	 */
	private void recognizerDialogHide(){	
		if(speech_coent!=null){ 
			speech_coent.setVisibility(View.GONE); 
		}
	}
	/**
	 * 显示侧窗口
	 */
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
			// Restarting here keeps recognition going between utterances until stopSpeech, onPause
			// or onDestroy clears isStart.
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

	/**
	 * 设置音量图片
	 */
	private void setSpeech_img(int  imgId) {
		if(speech_img!=null){
			speech_img.setImageResource(imgId);
		}
		
	}
	/**
	 * 设置状态
	 */
	public void setStatus(int status) {
		this.status=status;
	}
	/**
	 * 开始语音识别
	 */
	public void spechRecognition() {
		// The Thread serves only as a Runnable: runOnUiThread executes run on the UI thread and no
		// thread is started; startSpeech works the same way.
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
		// The activity layout must contain speech_coent; otherwise findViewById returns null and
		// removeAllViews throws.
		speech_coent = (LinearLayout) _act.findViewById(R.id.speech_coent);
		 View speech_layout;  
			 speech_layout = View.inflate(_act, R.layout.speech_dialog_log_seach, null); 
		speech_coent.removeAllViews();
		speech_coent.addView(speech_layout);
		
		speech_1 = (TextView) speech_coent.findViewById(R.id.speech_1);
		speech_img = (ImageView) speech_coent.findViewById(R.id.speech_img);
		q_danhao = (EditText) speech_coent.findViewById(R.id.q_danhao); 
		// A tap anywhere on the panel cancels listening and hides it.
		speech_coent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopSpeech(); 
			}
		});
		
		radioButton_danhao=(RadioButton) speech_coent.findViewById(R.id.radioButton_danhao);
		radioButton_haoma=(RadioButton) speech_coent.findViewById(R.id.radioButton_haoma);
		radioButton_bianhao=(RadioButton) speech_coent.findViewById(R.id.radioButton_bianhao);
		radioButton_quanbu=(RadioButton) speech_coent.findViewById(R.id.radioButton_quanbu);
		radioGroup = (RadioGroup)speech_coent.findViewById(R.id.radioGroup_xuanzhe_id);
		radioGroup.setOnCheckedChangeListener(listen);
		seachclass();
	}
	private RadioButton radioButton_danhao;
	private RadioButton radioButton_haoma;
	private RadioButton radioButton_bianhao;
	private RadioButton radioButton_quanbu;
	private RadioGroup  radioGroup=null; 

	  private RadioGroup.OnCheckedChangeListener  listen =new RadioGroup.OnCheckedChangeListener() { 
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		group.getCheckedRadioButtonId();	 	 
		// Maps each button to its stored mode: danhao 1, haoma 2, bianhao 3, quanbu 4; seachclass
		// then refreshes the prompt and checks from the stored value.
		switch (group.getCheckedRadioButtonId()) { // 得到选择的单选按钮
		case R.id.radioButton_haoma:
			SPUtils.setString("log_search_class", "2");
			break;
		case R.id.radioButton_danhao:
			SPUtils.setString("log_search_class", "1");
			break;
		case R.id.radioButton_quanbu:
			SPUtils.setString("log_search_class", "4");
			break;
		case R.id.radioButton_bianhao:
			SPUtils.setString("log_search_class", "3");
			break; 
		}	
		seachclass();
	}
     };
    public void seachclass(){  
 
    try{
		// Reads the stored mode and checks exactly one radio button with the matching prompt; any
		// exception is swallowed, leaving the views as they were.
		String log_search_class = SPUtils.getString("log_search_class");
	 
		if(log_search_class.equals("1")){ 
			speech_1.setText("请说单号");	
			radioButton_danhao.setChecked(true);
			radioButton_haoma.setChecked(false);
			radioButton_bianhao.setChecked(false);
			radioButton_quanbu.setChecked(false);		 
		}else if(log_search_class.equals("2")){ 
			speech_1.setText("请说手机号码"); 
			radioButton_danhao.setChecked(false);
			radioButton_haoma.setChecked(true); 
			radioButton_bianhao.setChecked(false);
			radioButton_quanbu.setChecked(false);		 
		}else if(log_search_class.equals("3")){
			radioButton_danhao.setChecked(false);
			radioButton_haoma.setChecked(false);
			radioButton_bianhao.setChecked(true);
			radioButton_quanbu.setChecked(false);		 
			speech_1.setText("请说取件码");			   
		}else{
			// Any value other than 1, 2 or 3 is rewritten as 4 so the stored mode and the checked
			// button agree.
			SPUtils.setString("log_search_class", "4");
			radioButton_danhao.setChecked(false);
			radioButton_haoma.setChecked(false);
			radioButton_bianhao.setChecked(false);
			radioButton_quanbu.setChecked(true);		 					
			speech_1.setText("请说查询的内容");
		}
    }catch(Exception e){			
		
	}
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
	 * 显示侧窗口
	 */
	private void viewShow(){	
		if(speech_coent!=null){
			speech_coent.setVisibility(View.VISIBLE); 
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
		// isStart is cleared before stop so the following onEndOfSpeech takes the hide branch
		// instead of restarting.
		isStart = false;
		baiduUtils.stop();
		recognizerDialogHide();
	}
	/**
	 * 处理识别结果
	 * @param results
	 */
	private void printResult(String results) {
		 String text = results;
		    long time = System.currentTimeMillis();
	 
		    // Results within 2000 ms of the last accepted one are dropped without restarting
		    // recognition.
		    if(time-spechRecognitionTime>spechTime){
				spechRecognitionTime = time;
				 
				// Read on each result, so switching radio buttons changes how the next result is
				// filtered.
				String l_class=SPUtils.getString("log_search_class");
				// Mode 2 keeps only what Utils.getNum returns, while every other mode delivers the
				// raw text; an empty value restarts listening while isStart is true and is
				// otherwise delivered as is.
				if(l_class.equals("2")){ //如果是手机 过滤手机号码 
					String tempStr = Utils.getNum(text);
					if(StringUtils.isNull(tempStr) && isStart){
						startSpeech();
					}else{
						spechRecognitionResult(tempStr);
					}
				}else{// 否则直接获取
					if(StringUtils.isNull(text) && isStart){
						startSpeech();
					}else{
						spechRecognitionResult(text);
					}
				}			 	 			
		    }
	}
	
	/**
	 * 语音识别取值
	 */
	public void spechRecognitionResult(String content){
		 // Exceptions from the caller's onSuccess are caught and printed so they stay out of the
		 // recognizer callback.
		 try {
			mIatResults.clear();
			if(_imp!=null)_imp.onSuccess(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * activity onPause
	 */
	public void onPause(){
		if(baiduUtils!=null){
			// Clearing isStart means a late onEndOfSpeech hides the panel instead of restarting.
			isStart = false;
			baiduUtils.onPause();
		}
	}
	/*
	 * activity onDestroy
	 */
	public void onDestroy(){
		if(baiduUtils!=null){
			isStart = false;
			baiduUtils.onDestroy();
		}
	}
}
