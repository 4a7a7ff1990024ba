/*
 * Runs a back-camera scan screen: a CameraPreview2 placed in previewLayout, a ScanHandler2 that
 * sends frames to a decode thread, an accelerometer listener that refocuses when the phone moves,
 * and a screen wake lock. onCreate builds the long-lived parts and counts this screen as a user of
 * the recognition engine held in CGlobal. onResume creates the preview and handler; onPause tears
 * both down and nulls them, so every resume starts with new ones. scanStart and scanStop flip
 * bIsAvailable, which gates motion-driven focus, and schedule or cancel a preview restart. Results
 * arrive through returnRecogedData and returnRecogedData2, which do nothing in this class.
 */
package com.dorveVel.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanvidor.kuaidiyu.R;
import com.mining.app.zxing.camera.CameraManager;
import com.vellaVo.VellaVo;
import com.vellaVo.RecogResult;
import com.miviNex.camera.CameraPreview2;
import com.miviNex.camera.ViewfinderView;
import com.miviNex.general.CGlobal;
import com.miviNex.handler.ScanHandler2;

import java.util.Vector;

import utils.StringUtil;
import utils.T;

/**
 * 正常扫描套层
 */
public class ScanOperationActivity extends ScanSpeechBaseActivity implements SensorEventListener
{
	public ScanHandler2 m_scanHandler;
	public CameraPreview2 mCameraPreview;
	private CameraManager cameraManager;
	private ViewfinderView viewfinderView;

	protected LinearLayout layout_num;

	private Vector<BarcodeFormat> decodeFormats;

	private String characterSet;


	PowerManager.WakeLock wakeLock;
	
	private SensorManager sensorManager;
	private Sensor accelerormeterSensor;
	private long lastTime ;
	private float lastX;
	private float lastY;
	private float lastZ;
	
	public boolean bIsAvailable = false;
	private Vibrator vibrator;
    
	
	public RelativeLayout mHomeLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		CGlobal.engineUsers++;

		// One engine shared through CGlobal. It is created only when absent, and onDestroy ends it
		// and clears it when no other scan screen still uses it, so the next onCreate builds a new
		// one.
		if (null == CGlobal.myEngine) 
		{
			CGlobal.myEngine = new VellaVo();
			CGlobal.myEngine.initEngine();
		}
		CameraManager.init(getApplication());
		mHomeLayout = (RelativeLayout) findViewById(R.id.previewLayout);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);   

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);	
		// SCREEN_BRIGHT keeps the screen on at full brightness while held and ON_AFTER_RELEASE
		// keeps it lit briefly after release; it is acquired in each onResume and released in each
		// onPause.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WakeLockActivity");
	}

	private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 1;

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public Handler getHandler() {
		return m_scanHandler;
	}

	@Override
	protected void onResume()
    {
		super.onResume();
		try 
		{
			mCameraPreview = new CameraPreview2(this, Camera.CameraInfo.CAMERA_FACING_BACK,
					CameraPreview2.LayoutMode.FitToParent);
			if (mCameraPreview == null) {
				T.showLong(_this, "打开摄像头失败");
			}

			RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

			// Index 0 adds the preview beneath any children already in previewLayout, so they draw
			// on top of it.
			mHomeLayout.addView(mCameraPreview, 0, previewLayoutParams);

			if(accelerormeterSensor!=null)
			{
				sensorManager.registerListener(this,accelerormeterSensor,SensorManager.SENSOR_DELAY_GAME);
			}
			// The handler is null here after every onPause, so it is rebuilt around the preview
			// just created; its constructor starts the decode thread and requests the first frame.
			if(m_scanHandler == null)
			{
				m_scanHandler = new ScanHandler2(this, mCameraPreview, decodeFormats,
						characterSet);
			}
			// The first autofocus is sent through the handler, which calls autoCameraFocuse on the
			// preview 500 ms later.
			m_scanHandler.sendEmptyMessageDelayed(R.id.auto_focus,
					500);

			if(wakeLock!=null)
			{
				wakeLock.acquire(); 
			}
		} 
		catch (Exception e) 
		{
			// Any failure while setting up the camera ends the screen.
			T.showLong(_this, "打开摄像头失败");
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
			// Autofocus is cancelled and quitSynchronously waits for the decode thread to exit
			// before the preview is stopped and removed from the layout.
			if(mCameraPreview != null)
			{
				mCameraPreview.cancelAutoFocus();
				
				if (m_scanHandler!= null) {
					m_scanHandler.quitSynchronously();
					m_scanHandler = null;
				}
				mCameraPreview.stop();
				mHomeLayout.removeView(mCameraPreview);
			}
			mCameraPreview = null;
			
			if(sensorManager != null)
			{
				sensorManager.unregisterListener(this);
			}
			
			if(wakeLock!=null)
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
		
		if(mCameraPreview != null)
		{
			mCameraPreview.stop();
		}
		
		CGlobal.engineUsers--;
		// The test is at or below zero, not exactly zero, so the engine is also ended if the count
		// has dropped below zero.
		if (null != CGlobal.myEngine && CGlobal.engineUsers <= 0) {
			CGlobal.myEngine.endEngine();
			CGlobal.myEngine = null;
		}
		
		System.gc();
	}

	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
		{
			long curTime = System.currentTimeMillis();
			// Samples are handled at most once per 1000 ms; lastTime advances only after the
			// availability check, so the first sample after scanStart is handled at once.
			if ((curTime - lastTime) > 1000)
			{
				
				if(!bIsAvailable || mCameraPreview == null)
				{
					return;
				}
				
				lastTime = curTime;

				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];

				// The first sample on a new preview seeds the last values, giving zero deltas, so
				// it never starts a focus.
				if(!mCameraPreview.bInitialized)
				{
					lastX = x;
					lastY = y;
					lastZ = z;
					
					mCameraPreview.bInitialized = true;
				}

				float deltaX = Math.abs(lastX - x);
				float deltaY = Math.abs(lastY - y);
				float deltaZ = Math.abs(lastZ - z);

				if ((CameraPreview2.mCamera != null) 
						&& (mCameraPreview.bIsStateAutoFocusing == false))
				{
					// A change above 0.2 on any axis refocuses, e.g. x going from 9.6 to 9.9 gives
					// 0.3; nothing starts while a focus is running or the static camera is null.
					if ((deltaX > 0.2) || (deltaY > 0.2) || (deltaZ > 0.2))
					{
						mCameraPreview.autoCameraFocuse();
					}
				}
				lastX = x;
				lastY = y;
				lastZ = z;
			}
		}
	}
	
	public void returnRecogedData(RecogResult rrResult, Bitmap bmPhone)
	{
		
	}
	
	public void returnRecogedData2(Result scanResult, Bitmap bitmap)
	{
		
	}
	
	// 开启震动
	public void vibrate() 
	{
		StringUtil.playVibrate(getApplicationContext(), false);
	}
	
	public void scanStart()
	{
		// Enables motion focus and asks the handler to restart preview and decoding 500 ms later;
		// exceptions are ignored.
		bIsAvailable = true;
		
		try
		{
			if (null != m_scanHandler) 
			{
				m_scanHandler.sendEmptyMessageDelayed(R.id.restart_preview, 500);
			}
		}
		catch (Exception e)
		{
			
		}
	}
	
	public void scanStop()
	{
		// Disables motion focus and cancels a pending restart only; a frame already being decoded
		// is not stopped here.
		bIsAvailable = false;
		
		try
		{
			if (null != m_scanHandler) 
			{
				m_scanHandler.removeMessages(R.id.restart_preview);
			}
		}
		catch (Exception e)
		{

		}
	}
}
