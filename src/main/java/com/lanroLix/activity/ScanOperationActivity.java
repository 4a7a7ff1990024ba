/*
 * Camera scanning activity built on the speech base: it shares one recognition engine, shows a
 * CameraPreview3 driven by ScanHandler3, refocuses when the phone moves, and keeps the screen
 * bright while previewing. onCreate counts this instance as an engine user, and onDestroy lowers
 * the count and ends the engine at zero. onResume builds the preview, registers the accelerometer,
 * creates the handler and takes the wake lock. onPause tears these down, nulling the handler so
 * the next onResume pairs a fresh one with the new preview. scanStart and scanStop toggle
 * bIsAvailable, which gates sensor-driven autofocus.
 */
package com.lanroLix.activity;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanvidor.kuaidiyu.R;
import com.mining.app.zxing.camera.CameraManager;
import com.vellaVo.VellaVo;
import com.vellaVo.RecogResult;
import com.miviNex.camera.CameraPreview3;
import com.miviNex.camera.ViewfinderView;
import com.miviNex.general.CGlobal;
import com.miviNex.handler.ScanHandler3;
import com.dorveVel.activity.ScanSpeechBaseActivity;

import java.util.Vector;

import utils.StringUtil;
import utils.T;

@SuppressWarnings("deprecation")
public class ScanOperationActivity extends ScanSpeechBaseActivity implements SensorEventListener {

    //自动对焦使用变量
    private SensorManager sensorManager;
    private Sensor accelerormeterSensor;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastTime;
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 1;


    public CameraPreview3 mCameraPreview;
    public RelativeLayout mHomeLayout;
    public boolean bIsAvailable = false; //是否可以进行相机焦点的对焦
    public ScanHandler3 m_scanHandler;
    PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CGlobal.engineUsers++;
        // The engine is a static shared object, created once if absent. onDestroy of the last
        // instance that uses it ends it and clears it, so the next create builds a new one.
        if (CGlobal.myEngine == null) {
            CGlobal.myEngine = new VellaVo();
            CGlobal.myEngine.initEngine();
        }
        //初始化相关的引擎
        CameraManager.init(getApplication());

        //获取相关的窗体变量
        mHomeLayout = (RelativeLayout) findViewById(R.id.previewLayout);
        ViewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        //自动对焦的代码
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Created once here; it is taken in onResume and released in onPause, so the screen stays
        // bright only while the preview is up.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "WakeLockActivity");

    }

    //扫描人员使用变量

    protected LinearLayout layout_num;
    private CameraManager cameraManager;
    private ViewfinderView ViewfinderView;
    private String characterSet;
    private Vector<BarcodeFormat> decodeFormats;

    public ViewfinderView getViewfinderView() {
        return ViewfinderView;
    }

    public void drawViewfinder() {
        ViewfinderView.drawViewfinder();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return m_scanHandler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCameraPreview = new CameraPreview3(this, 0, CameraPreview3.LayoutMode.FitToParent);
            if (mCameraPreview == null) {
                T.showLong(_this, "打开摄像头失败");
            }
            RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            // Index 0 places the preview beneath the layout's existing children.
            mHomeLayout.addView(mCameraPreview, 0, previewLayoutParams);


            //自动对焦的代码
            if (null != accelerormeterSensor) {
                sensorManager.registerListener(this, accelerormeterSensor, SensorManager.SENSOR_DELAY_GAME);
            }

            // The handler is created only when absent; onPause nulls it, so each resume binds a
            // new handler to the preview built just above.
            if (m_scanHandler == null) {
                m_scanHandler = new ScanHandler3(this, mCameraPreview, decodeFormats, characterSet);
            }

            // 500毫秒后，开始自动对焦
            this.m_scanHandler.sendEmptyMessageDelayed(R.id.auto_focus, 500);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            // Any failure while setting up the preview closes the activity.
            T.showLong(_this, "打开摄像头失败");
            finish();
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mCameraPreview != null) {
                mCameraPreview.cancelAutoFocus();    // cancel any pending autofocus

                // The handler is shut down and cleared before the preview is stopped and removed;
                // onResume builds both again later.
                if (m_scanHandler != null) {
                    m_scanHandler.quitSynchronously();
                    m_scanHandler = null;
                }

                mCameraPreview.stop();

                mHomeLayout.removeView(mCameraPreview);
            }
            mCameraPreview = null;

            //自动对焦的代码
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
            }

            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mCameraPreview != null) {
            mCameraPreview.stop();
        }

        // Matches the increment in onCreate; the engine is ended only when the count reaches zero,
        // so instances still counted keep using it.
        CGlobal.engineUsers--;
        if (CGlobal.myEngine != null && CGlobal.engineUsers <= 0) {
            CGlobal.myEngine.endEngine();
            CGlobal.myEngine = null;

        }
        System.gc();


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTime = System.currentTimeMillis();
            // Checks at most once a second, and only while scanning is enabled and a preview
            // exists. lastTime advances only when the check runs, so the first event after
            // scanStart passes at once.
            if ((currentTime - lastTime > 1000)) {
                if ((bIsAvailable) && (mCameraPreview != null)) {
                    this.lastTime = currentTime;
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    // The first reading for a new preview sets the baseline, giving zero deltas,
                    // so it never triggers focus.
                    if (!mCameraPreview.bInitialized) {
                        lastX = x;
                        lastY = y;
                        lastZ = z;
                        mCameraPreview.bInitialized = true;
                    }
                    float deltaX = Math.abs(lastX - x);
                    float deltaY = Math.abs(lastY - y);
                    float deltaZ = Math.abs(lastZ - z);
                    if ((mCameraPreview.mCamera != null) && (!mCameraPreview.bIsStateAutoFocusing)) {
                        // A change above 0.2 on any axis triggers focus, e.g. lastX 0.10 and x
                        // 0.35 give deltaX 0.25. No new focus starts while one is already running.
                        if ((deltaX > 0.2) || (deltaY > 0.2) || (deltaZ > 0.2)) {
                            mCameraPreview.autoCameraFocuse();
                        }
                    }
                    // The baseline moves on every checked reading, so drift below 0.2 per second
                    // never triggers focus.
                    this.lastX = x;
                    this.lastY = y;
                    this.lastZ = z;
                }
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    // 成功后处理
    public void returnRecogedData(RecogResult recogResult,
                                  final Bitmap baseBitmap) {

    }

    /**
     * Like returnRecogedData, this does nothing here; any handling of the barcode Result and its
     * frame comes from an overriding subclass.
     */
    public void returnRecogedData2(Result recogResult,
                                   final Bitmap baseBitmap) {

    }

    private Vibrator vibrator;

    public void vibrate() {
        StringUtil.playVibrate(getApplicationContext(), false);

    }

    /**
     * Enables sensor-driven autofocus and queues restart_preview on the handler after 500 ms.
     */
    public void scanStart() {
        bIsAvailable = true;
        try {
            if (m_scanHandler != null) {
                m_scanHandler.sendEmptyMessageDelayed(R.id.restart_preview, 500);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Disables sensor-driven autofocus and removes only pending restart_preview messages, so an
     * auto_focus message already queued is still delivered.
     */
    public void scanStop() {
        bIsAvailable = false;
        try {
            if (m_scanHandler != null) {
                m_scanHandler.removeMessages(R.id.restart_preview);
            }
        } catch (Exception e) {

        }
    }


}
