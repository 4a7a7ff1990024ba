/*
 * Entry screen that settles the server base URL, starts a Baidu location request whose listener
 * stores the city, and then leaves for MainActivity. If the stored "YingDaoDate" equals the
 * current DateUtils value, it leaves at once. Otherwise it saves the new value and counts three
 * seconds down on the to_login label. Every exit runs through to_loginEvent, which cancels the
 * timer first.
 */
package com.search.kdy.activitynew;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.util.SPUtils;
import com.zalmevan.DateUtils;
import com.zalmevan.StringUtils;
import com.zalmevan.TVUtils;
import com.zalmevan.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.guide_activity)
public class GuideActivity extends BaseActivity {

    @ViewInject(R.id.to_login_2)
    private TextView to_login;

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUrl();
        initLocation();
        initTimer();
    }

    /**
     * Shared exit for the tap, the timer and the fallbacks, which pass null. Cancelling first
     * stops a pending tick or onFinish from navigating a second time.
     */
    @Event(R.id.to_login_2)
    private void to_loginEvent(View btn) {
        countDownTimerCancel();
        toActivity(MainActivity.class);
        finish();
    }

    private CountDownTimer countDownTimer;

    private void initTimer() {
        try {
            String nowDateString = DateUtils.getStaictimerStr(0);
            String jLdateString = SPUtils.getString("YingDaoDate");
            // A match means the countdown already ran for this value, so it is skipped; any
            // different stored value leads to the countdown.
            if (nowDateString.equals(jLdateString)) {
                to_loginEvent(null);
            } else {
                // Saved before the timer starts, so an interrupted countdown still counts as shown
                // for this value.
                SPUtils.setString("YingDaoDate", nowDateString);
                countDownTimerCancel();
                countDownTimer = new CountDownTimer(3 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinishedBL) {
                        // Whole seconds by integer division: 2990 ms left shows "2跳转", and 1990 ms
                        // gives 1, which triggers the navigation below.
                        int sT = (int) (millisUntilFinishedBL / 1000l);
                        TVUtils.setT(to_login, sT + "跳转");

                        // Navigation happens on the tick that shows 1, about a second before the
                        // timer ends; onFinish navigates if no such tick arrives.
                        if (sT == 1) {
                            _act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    to_loginEvent(null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        to_loginEvent(null);
                    }
                };
                countDownTimer.start();
            }
        } catch (Exception e) {
            // Any failure reading the stored value or building the timer navigates at once instead
            // of leaving the user on this screen.
            to_loginEvent(null);
        }
    }

    public void countDownTimerCancel() {
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A non-empty stored "url2" overrides Deploy.URL; otherwise the current Deploy.URL is written
     * there, so later launches read it back from storage.
     */
    private void setUrl() {
        if (!Utils.isEmpty(SPUtils.getString("url2"))) {
            Deploy.URL = SPUtils.getString("url2");
        } else {
            SPUtils.setString("url2", Deploy.URL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location callbacks and, below, the timer, so neither acts after the screen is
        // destroyed.
        try {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        countDownTimerCancel();
    }

    /**
     * Requests a high-accuracy, GPS-enabled fix in gcj02 coordinates with address data turned on,
     * since the listener reads the city from it.
     */
    public void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("gcj02");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }


    /**
     * 实现实位回调监听
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed or city-less fix is ignored, so the last stored "TEXT_VERIFY" city stays in
            // place.
            if (location != null && StringUtils.isNotNull(location.getCity())) {
                SPUtils.setString("TEXT_VERIFY", location.getCity());
            }
        }
    }

}
