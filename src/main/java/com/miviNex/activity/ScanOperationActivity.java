/*
 * Runs a camera scanning screen that subclasses build on: it shares one recognition engine across
 * screens, drives a camera preview through a ScanHandler, refocuses when the phone moves, and on
 * page 3 shows a panel that builds and steps a running number. onCreate makes the engine if none
 * exists and counts this screen as a user. onResume adds a new preview, creates the handler,
 * queues the first autofocus and takes the wake lock, and onPause undoes these in turn while
 * onDestroy lowers the user count. scanStart and scanStop gate recognition through bIsAvailable
 * and the shared ScanActivity.ShibieKaiGuan switch, which both reset from the "ZiDongShiBie"
 * setting. The number panel saves its fields and spinner choices under keys suffixed with nPage
 * and restores them in initNumber.
 */
package com.miviNex.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanvidor.kuaidiyu.R;
import com.mining.app.zxing.camera.CameraManager;
import com.vellaVo.VellaVo;
import com.vellaVo.RecogResult;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.miviNex.camera.CameraPreview;
import com.miviNex.camera.ViewfinderView;
import com.miviNex.general.CGlobal;
import com.miviNex.handler.ScanHandler;

import java.util.List;
import java.util.Vector;

import utils.StringUtil;
import utils.T;

public class  ScanOperationActivity  extends ScanSpeechBaseActivity implements SensorEventListener 
{
	private final static int  MY_PERMISSIONS_REQUEST_CALL_CAMERA=1;
	/**
	 * Delay in milliseconds before the queued auto_focus and restart_preview messages are handled;
	 * being static, it is shared by every instance.
	 */
	public static int mohutime = 10;
	
	protected Spinner alphabet_spinner;
	protected Spinner sort_spinner;
	protected EditText num_1,num_2;
	
	public boolean bIsAvailable = false;
	
	// / 摄像头类
	public CameraPreview 			mCameraPreview;
	public RelativeLayout			mHomeLayout;
	
	private ViewfinderView 			viewfinderView; // 扫描框
	private CameraManager 			cameraManager; // 相机管理
	private Vector<BarcodeFormat> 	decodeFormats;
	private String 					characterSet; // 字符集
	private Sensor 					accelerormeterSensor; // 加速度传感器
	private SensorManager 			sensorManager; // 传感器管理
	protected LinearLayout 			layout_num;
	PowerManager.WakeLock 			wakeLock; // 电源锁
	private Vibrator 				vibrator; // 震动
	private long 					lastTime; // 上次时间
	private float 					lastX; // 上次x轴的位置
	private float 					lastY; // 上次y轴的位置
	private float 					lastZ; // 上次z轴的位置
	public ScanHandler 				m_scanHandler;
	
	/**
	 * 号码输入框注册仅全部键盘的数字监听
	 */
	private android.text.method.NumberKeyListener sms_num_1_edit_type = new android.text.method.NumberKeyListener()
	{
		@Override
		public int getInputType()
		{
			// TYPE_CLASS_TEXT brings up the full text keyboard, while getAcceptedChars below still
			// limits what is entered to the characters of SpinnerUtils.KeyListenerText.
			return android.text.InputType.TYPE_CLASS_TEXT;
		}
		
		@Override
		protected char[] getAcceptedChars()
		{	
			char[] numberChars = SpinnerUtils.KeyListenerText.toCharArray();
			return numberChars;
		}
	};
	
	/**
	 * 输入框输入内容监听，内容改变时
	 */
	private TextWatcher num1_watcher = new TextWatcher(){

		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			// count > 0 means characters were inserted, so pure deletions store nothing; on
			// insertion the current alphabet spinner choice is saved under this page's key.
			if(count > 0)
			{
				SPUtils.setString("alphabet_spinnerscan"+nPage, alphabet_spinner.getSelectedItem().toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {}
		
	};
	
	/**
	 * 输入框输入内容监听，内容改变时
	 */
	private TextWatcher num2_watcher = new TextWatcher(){

		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			if(count > 0)
			{
				SPUtils.setString(" sort_spinnerscan"+nPage, sort_spinner.getSelectedItem().toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Counted before the try, so the screen is a user even if the setup below throws;
		// onDestroy decrements it to match.
		CGlobal.engineUsers++;
		
	    // Any exception here is swallowed, which can leave fields such as the sensor or wakeLock
	    // null; the lifecycle methods check those before use.
	    try
	    {
		    //识别引擎
		    if( CGlobal.myEngine == null )
			{
				CGlobal.myEngine = new VellaVo();
				// 初始化引擎
				CGlobal.myEngine.initEngine();
			}
		    
		    CameraManager.init(getApplication());
	    	
		    mHomeLayout = (RelativeLayout) findViewById(R.id.previewLayout);
		    viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinder_view); // 扫描框
		    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// 保持屏幕高亮
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held, and
			// ON_AFTER_RELEASE lets it stay on a little after release; it is acquired in onResume
			// and released in onPause.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WakeLockActivity"); 
	    }
	    catch( Exception e )
	    {
	    	
	    }
	}
	
	public ViewfinderView getViewfinderView() 
	{
		return viewfinderView;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
	
	public CameraManager getCameraManager() 
	{
		return cameraManager;
	}
	
	public Handler getHandler()
	{
		// Null after onPause until the next onResume creates a new handler.
		return m_scanHandler;
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		try
		{
			// Both are handed as null to the ScanHandler built below.
			decodeFormats = null;
			characterSet = null;
			
			mCameraPreview = new CameraPreview(this, 0, CameraPreview.LayoutMode.FitToParent);
			if(mCameraPreview == null) 
			{
				T.showLong(_this, "打开摄像头失败，请检查权限");
			}
			RelativeLayout.LayoutParams layParamsPreviewPara = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			
			// Index 0 places the preview beneath the layout's other children.
			mHomeLayout.addView(mCameraPreview, 0, layParamsPreviewPara); 
			
			if (accelerormeterSensor != null) 
			{
				sensorManager.registerListener(this, accelerormeterSensor, SensorManager.SENSOR_DELAY_GAME);
			}
			// onPause nulls the handler, so a resume after a pause builds a fresh one tied to the
			// new preview.
			if( m_scanHandler == null )
			{
				m_scanHandler = new ScanHandler(this, mCameraPreview, decodeFormats, characterSet);
			}
			
			//设置自动对焦定时，毫秒后自动对焦
			m_scanHandler.sendEmptyMessageDelayed(R.id.auto_focus, mohutime);
			if (wakeLock != null)
			{
				wakeLock.acquire();
			}
			
		}
		catch (Exception e)
		{
			// Any failure while setting up the preview, handler or sensor shows the permission
			// message and closes the screen.
			T.showLong(_this, "打开摄像头失败，请检查权限");
			finish();
			e.printStackTrace();
		} 
		
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		try 
		{
			if(mCameraPreview != null) 
			{
				// Autofocus is cancelled and the handler shut down synchronously before the
				// preview stops; the preview is then taken out of the layout so onResume can add a
				// new one.
				mCameraPreview.cancelAutoFocus(); // 关闭摄像头前取消自动对焦
				
				if( m_scanHandler != null )
				{
					m_scanHandler.quitSynchronously();
					m_scanHandler = null;
				}
				
				// 停止预览
				mCameraPreview.stop(); // 停止摄像头
				mHomeLayout.removeView(mCameraPreview);
				
			}
			// With the preview cleared, onSensorChanged skips its work until the next onResume.
			mCameraPreview = null; 
			
			if( sensorManager != null)
			{
				sensorManager.unregisterListener(this);
			}
			
			if (wakeLock != null)
			{
				wakeLock.release();
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		try
		{
			if(mCameraPreview != null) 
			{
				mCameraPreview.stop();  // 停止摄像头
			}
			
			CGlobal.engineUsers--;
			if (CGlobal.myEngine != null && CGlobal.engineUsers <= 0)
			{
				// The engine is static and shared. It is ended only when no screen still uses it,
				// and nulling it lets the next onCreate build and initialise a new one.
				CGlobal.myEngine.endEngine();		
				CGlobal.myEngine = null;		
			}
			
			System.gc();  //这里可以要求系统进行垃圾回收
		}
		catch( Exception e )
		{
			
		}
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		try
		{
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			{
				long currentTime = System.currentTimeMillis();
				long gabOfTime = (currentTime - lastTime);
				// lastTime starts at 0, so the first event passes; after that at most one sample
				// is used per 800 ms, and only while recognition is on and a preview exists.
				if (gabOfTime > 800 && bIsAvailable && mCameraPreview != null)
				{
					lastTime = currentTime;
					float x = event.values[SensorManager.DATA_X];
					float y = event.values[SensorManager.DATA_Y];
					float z = event.values[SensorManager.DATA_Z];
					// The first sample after the preview is set up seeds the last values, so its
					// deltas are zero and it cannot trigger focus.
					if (!mCameraPreview.bInitialized) 
					{
						lastX = x;
						lastY = y;
						lastZ = z;
						mCameraPreview.bInitialized = true;
					}
					float deltaX = Math.abs(lastX - x);
					float deltaY = Math.abs(lastY - y);
					float deltaZ = Math.abs(lastZ - z);
					// Focus starts when any axis moved more than 0.20 since the last used sample
					// and no focus is running; for example lastX 0.10 and x 0.35 give deltaX 0.25,
					// which triggers it, while 0.10 to 0.25 gives 0.15 and does not.
					if (CameraPreview.mCamera != null
							&& !mCameraPreview.bIsStateAutoFocusing
							&& ((deltaX > 0.20) // 此处的范围估计可以设置小一点
									|| (deltaY > 0.20) || (deltaZ > 0.20))) 
					{
						mCameraPreview.autoCameraFocuse(); // 自动对焦
					}
					// Stored whether or not focus started, so each comparison is against the
					// previous used sample, not against the position of the last focus.
					lastX = x;
					lastY = y;
					lastZ = z;
				}
			}
		}
		catch( Exception e )
		{
			
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
	 * Receives an engine RecogResult, while returnRecogedData2 receives a ZXing Result; both
	 * bodies are empty here.
	 */
	public void returnRecogedData(RecogResult result , Bitmap bmImage)
	{	
		//由子类处理
	}
	
	public void returnRecogedData2(Result result , Bitmap bmImage)
	{	
		//由子类处理
	}
	
	public void vibrate()
	{
		StringUtil.playVibrate( getApplicationContext(), false);
	}
	
	/**
	 * 识别开关
	 */
	public void scanStart()
	{
		// Only when the switch is 1 does this turn recognition on and queue restart_preview after
		// mohutime milliseconds.
		if(ScanActivity.ShibieKaiGuan==1){
		bIsAvailable = true;
		try
		{
			if (m_scanHandler != null)
			{
				m_scanHandler.sendEmptyMessageDelayed(R.id.restart_preview, mohutime);
			}
		}
		catch( Exception e )
		{
			
		}
		}
		
		
		// The switch is then reset from the "ZiDongShiBie" setting whatever it was: "2" sets it to
		// 0, so the next scanStart leaves recognition off unless the switch is set to 1 first, and
		// any other value sets it to 1.
		if (SPUtils.getString("ZiDongShiBie").equals("2")) {
			
			
			ScanActivity.ShibieKaiGuan=0;
		} else {
			ScanActivity.ShibieKaiGuan=1;
			
		}
	}
	
	public void scanStop()
	{
		bIsAvailable = false;
		try
		{
			if (m_scanHandler != null)
	    	{
				// Drops any restart_preview still queued by scanStart, so a pending restart does
				// not run after the stop.
				m_scanHandler.removeMessages(R.id.restart_preview );
	    	}
			if (SPUtils.getString("ZiDongShiBie").equals("2")) {
				ScanActivity.ShibieKaiGuan=0;
			} else {
				ScanActivity.ShibieKaiGuan=1;
				
			}
		}
		catch( Exception e )
		{
			
		}
	}
	
	protected void initNumber()
	{
		try
		{
			layout_num = (LinearLayout) findViewById(R.id.layout_num);
			
			// The number panel is shown and wired only on page 3; on other pages it is hidden and
			// num_1, num_2 and both spinners are not looked up here.
			if(this.nPage == 3)
			{
				layout_num.setVisibility(View.VISIBLE);
				
				//初始化Num
				num_1 = (EditText) findViewById(R.id.num_1);
				num_2 = (EditText) findViewById(R.id.num_2);
				//设置叶码输入框注册仅全部键盘输入
				num_1.setKeyListener(sms_num_1_edit_type);
				
				//初始化组件字母
				alphabet_spinner = (Spinner) findViewById(R.id.alphabet_spinner);
				
				//初始化组件数字
				sort_spinner = (Spinner) findViewById(R.id.sort_spinner);
				
                //设置值
				SpinnerUtils.setSpingarr_alphabet_spinner( _this, alphabet_spinner, R.layout.drop_down_item_ffffff);
				SpinnerUtils.setSpingarr_sort_spinner( _this, sort_spinner, R.layout.drop_down_item_ffffff);
				
				//初始化控件内容
				String numone = SPUtils.getString("numOnescan"+nPage);
				num_1.setText(numone);
				String alphabet = SPUtils.getString("alphabet_spinnerscan"+nPage);
				// The saved text is compared with each SpinnerBean value and the first equal entry
				// is selected; with no match the spinner keeps its default choice.
				if(StringUtils.isNotNull(alphabet))
				{
					List<SpinnerBean> alphabet_spinnerData = SpinnerUtils.getAlphabet_spinnerData();
					
					for(int i = 0;i<alphabet_spinnerData.size();i++)
					{
						SpinnerBean bean = alphabet_spinnerData.get(i);
						if(alphabet.equals(bean.getValue()))
						{
							alphabet_spinner.setSelection(i, true);  
							break;
						}
					}
				}
				String numtwe = SPUtils.getString("numTwescan"+nPage);
				num_2.setText(numtwe);
				// Uses the same key, leading space included, that num2_watcher and saveContent
				// write.
				String sort = SPUtils.getString(" sort_spinnerscan"+nPage);
				if(StringUtils.isNotNull(sort))
				{
					List<SpinnerBean> sort_spinnerData = SpinnerUtils.getSort_spinnerData();
					
					for(int i = 0;i<sort_spinnerData.size();i++)
					{
						SpinnerBean bean = sort_spinnerData.get(i);
						if(sort.equals(bean.getValue()))
						{
							sort_spinner.setSelection(i, true);  
							break;
						}
					}
				}
				
				//设置下拉框选中监听
				alphabet_spinner.setOnItemSelectedListener(spinner_selected_Listener);
				// Listeners are attached only after the saved values are restored, so the setText
				// calls above do not reach the text watchers.
				sort_spinner.setOnItemSelectedListener(spinner_selected_Listener);
				
				//设置输入框内容改变监听
				num_1.addTextChangedListener(num1_watcher);
				//设置输入框内容改变监听
				num_2.addTextChangedListener(num2_watcher);
			}
			else
			{
				layout_num.setVisibility(View.GONE);
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 弹出框选中监听
	 */
	AdapterView.OnItemSelectedListener spinner_selected_Listener = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			saveContent();
		}
		
		public void onNothingSelected(AdapterView<?> parent)
		{
			
		}
	};
	
	public void saveContent()
	{
		try
		{
			// Saves both texts and both spinner choices under this page's keys; an exception, such
			// as unset fields off page 3, is swallowed and the remaining saves are skipped.
			SPUtils.setString("numOnescan"+nPage, num_1.getText().toString());
			SPUtils.setString("numTwescan"+nPage, num_2.getText().toString());
			SPUtils.setString("alphabet_spinnerscan"+nPage, alphabet_spinner.getSelectedItem().toString());
			SPUtils.setString(" sort_spinnerscan"+nPage, sort_spinner.getSelectedItem().toString());
		}
		catch(Exception e)
		{
			
		}
	}
	
	protected String getNum(String phone)
	{
		// Builds num_1 text, the alphabet choice's id and num_2 text, then the last four
		// characters of phone when the sort id is "4"; for example "7", id "3", "0042" and phone
		// "5551234" give "7300421234".
		StringBuffer txnum = new StringBuffer();
		try
		{
			txnum.append(num_1.getText().toString());
			txnum.append(((SpinnerBean)alphabet_spinner.getSelectedItem()).getId());
			String numTwo = num_2.getText().toString();
			txnum.append(numTwo);
			String id = ((SpinnerBean) sort_spinner.getSelectedItem()).getId();
			if("4".equals(id))
			{
				// A phone shorter than four characters throws here, so the result ends after num_2
				// and num_2 is not stepped.
				String b = phone.substring(phone.length() - 4, phone.length());
				txnum.append(b);
			}
			// The string is built from num_2 before it is stepped, so the step only affects the
			// next call; an empty or non-numeric num_2 throws here and the parts already appended
			// are returned.
			int n = Integer.valueOf(numTwo);
			if("1".equals(id))
			{
				// Id "1" counts up and wraps 9999 to 0, id "2" counts down and wraps 1 to 9999,
				// and any other id leaves num_2 alone; setText drops leading zeros, so "0042"
				// becomes "43".
				if(++n >= 10000)
				{
					n = 0;
				}
				num_2.setText(String.valueOf(n));
			}
			else if("2".equals(id))
			{
				if(--n <= 0)
				{
					n = 9999;
				}
				num_2.setText(String.valueOf(n));
			}
		}
		catch(Exception e)
		{
			
		}
		return txnum.toString();
	}
	
	protected void setNum()
	{
		try
		{
			// Does nothing off page 3; an empty or non-numeric num_2 throws at parsing and is left
			// unchanged.
			if(this.nPage == 3)
			{
				String numTwo = num_2.getText().toString();
				String id = ((SpinnerBean) sort_spinner.getSelectedItem()).getId();
				int n = Integer.valueOf(numTwo);
				// The direction here is the opposite of getNum for the same sort id. Id "2" counts
				// up and id "1" counts down, which undoes getNum's step, reversing its wraps.
				if("2".equals(id))
				{
					// For example 9999 becomes 1 here, and below 0 becomes 9999, matching getNum's
					// wraps of 1 to 9999 and 9999 to 0.
					if(++n >= 10000)
					{
						n = 1;
					}
					num_2.setText(String.valueOf(n));
				}
				else if("1".equals(id))
				{
					if(--n < 0)
					{
						n = 9999;
					}
					num_2.setText(String.valueOf(n));
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}
}
