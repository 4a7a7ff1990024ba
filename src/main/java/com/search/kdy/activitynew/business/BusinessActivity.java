package com.search.kdy.activitynew.business;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.GunDong;
import com.lanvidor.kuaidiyu.digua.ui.activity.BlacklistActivity;
import com.lanvidor.kuaidiyu.digua.ui.view.AutoScrollTextView;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.activity.center.CenterComplaintsActivity;
import com.search.kdy.activity.center.CenterOnlineMoneyActivity;
import com.search.kdy.activity.returnCustomerRemark.ReturnCustomerRemarkActivity;
import com.search.kdy.activity.returnKuCunBase.ReturnKuCunBaseActivity;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.activity.returnReceiptRecordBase.ReturnReceiptRecordBaseActivity;
import com.search.kdy.activity.returnReceiptRecordKu.ReturnReceiptRecordKuActivity;
import com.search.kdy.activity.returnReceiptRecordOldNew.ReturnReceiptRecordOldNewActivity;
import com.search.kdy.activity.returnReceiptRecordShiBai.ReturnReceiptRecordShiBaiActivity;
import com.search.kdy.activity.returnReceiptRecordTemp.ReturnReceiptRecordTempActivity;
import com.search.kdy.activity.returnSendDay.ReturnSendDayActivity;
import com.search.kdy.activity.returnShouJian.ReturnShouJianActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.activity.zhaopian.ZhaoPianActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordOldBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.dorveVel.activity.ScanActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalmevan.BUtils;
import com.zalmevan.ImgUtils;
import com.zalmevan.L;
import com.zalmevan.T;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.business_activity)
public class BusinessActivity extends BaseActivity {

    @ViewInject(R.id.gundongLayout)
    private LinearLayout gundongLayout;
    @ViewInject(R.id.gundong_notify)
    private AutoScrollTextView gundongNotify;
    @ViewInject(R.id.remind_msg)
    private TextView remind_msg;
    @ViewInject(R.id.draft_msg)
    private TextView draft_msg;
    @ViewInject(R.id.i_GetZhuYeXiaoGuangGao)
    private ImageView i_GetZhuYeXiaoGuangGao;
    @ViewInject(R.id.more_item)
    private View more_item;
    @ViewInject(R.id.to_ZhaoPianLiXian)
    private TextView to_ZhaoPianLiXian;
    public static int YsbScan_CODE = 1231;
    public static int kefuhuifu = 0;

    private HashMap<String, Integer> msgSum;

    // 保存新值，返回之前的值（没有则为0）
    private Integer getMsgSum(String key, Integer val) {
        if (msgSum == null) {
            msgSum = new HashMap<String, Integer>();
        }
        Integer integer = msgSum.get(key);
        msgSum.put(key, val);
        if (integer == null) {
            integer = 0;
        }
        return integer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both context fields point at MainActivity's instance, not this one. Dialogs, toasts
            // and startActivityForResult calls in this class run through the main activity.
            _this = MainActivity._mainActivity;
            _act = MainActivity._mainActivity;
            setMyTite(false, "快递鱼");
            // The badges and the scroll bar stay hidden until their server responses say there is
            // something to show.
            remind_msg.setVisibility(View.GONE);
            draft_msg.setVisibility(View.GONE);
            gundongLayout.setVisibility(View.GONE);
            onMyResume();
        } catch (Exception e) {
        }
    }

    @Event(value = 2131231561)
    private void templateManagementAdd(View btn) {
        try {
            // Same login gate as businessBtnEvent. A logged-in user is sent to
            // CenterComplaintsActivity.
            if (BaseApplication.getUser_2() == null || "0".equals(BaseApplication.getUserId_2()) || !BaseApplication.isLogin) {
                toActivity(LoginActivity.class);
            } else {
                toActivity(CenterComplaintsActivity.class);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        try {
            getGunDong();
            initZhuYeXiaoGuangGao();
            getBaseTempTotal();
            getZhaoPianLiXian();
            String ISYingSi = SPUtils.getString("0").toString();
            // Any stored value other than "1" or "2", including unset, shows the privacy prompt
            // again.
            if (!ISYingSi.equals("1") && !ISYingSi.equals("2")) {
                MainActivity._mainActivity.initYingSi();
            }
            // These loads run only on the first resume after gethuang is set. The flag is cleared
            // right after.
            if (MainActivity.gethuang == true) {
                MainActivity._mainActivity.initGetMessageMG();
                MainActivity._mainActivity.initMainJjtz();
                MainActivity._mainActivity.initGetShuJuZiDian();
                MainActivity._mainActivity.loadHeiMingDanData();
            }
            MainActivity.gethuang = false;
            //开始定时器
            mTimeHandler.postDelayed(mTimeRunnable, 1 * 1000);
            new Thread(new ThreadGetHaoMaKu()).start();
        } catch (Exception ex) {
        }
    }

    //初始化主页小广告
    public void initZhuYeXiaoGuangGao() {
        try {
            final String xiaoguanggao = SPUtils.getString("xiaoguanggao");
            final String Path = BUtils.pathImg + "advertising_i.png";
            final File file = new File(Path);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(Path);
                i_GetZhuYeXiaoGuangGao.setImageBitmap(bitmap);
                i_GetZhuYeXiaoGuangGao.setScaleType(ImageView.ScaleType.FIT_XY); //拉伸铺满
            }
            HttpUs.newInstance(Deploy.getZhuYeXiaoGuangGao(), null, new HttpUs.MyCallBackImp() {
                @Override
                public void onSuccess(final ResInfoBean info) {
                    try {
                        // Only the first entry is used. An empty array makes getJSONObject(0)
                        // throw, which the catch below logs.
                        JSONObject obj = JSON.parseArray(info.getDt()).getJSONObject(0);
                        final String htmlUrl = obj.getString("htmlUrl");
                        final String ImgUrl = obj.getString("ImgUrl");
                        // more_itemEvent reads this tag. It stays null until a response arrives.
                        more_item.setTag(htmlUrl);

                        // The download runs only when the image URL differs from the stored one.
                        // Until then the cached file shown above stays in use.
                        if (!xiaoguanggao.equals(ImgUrl)) {
                            new Thread() {
                                public void run() {
                                    Bitmap bitmap = getBitmap(ImgUrl);
                                    if (bitmap == null) return;
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    boolean saveBmp = ImgUtils.saveScreenshot(bitmap, Path,
                                            _this, 1);
                                    // The URL is recorded only after a successful save, so a
                                    // failed download is tried again on the next resume.
                                    if (saveBmp) SPUtils.setString("xiaoguanggao", ImgUrl);
                                }
                            }.start();
                            // Shows the new image straight from its URL while the background
                            // thread writes the local copy.
                            BUtils.display(i_GetZhuYeXiaoGuangGao, ImgUrl, R.drawable.advertising_img);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ResInfoBean info) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null on any failure. That includes a URL that does not open an HttpURLConnection,
     * where the cast throws.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        HttpURLConnection http = null;
        InputStream is = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            http = (HttpURLConnection) conn;
            int length = http.getContentLength();
            conn.connect();
            // 获得图像的输入流
            is = conn.getInputStream();
            // The content length from the response header is used as the buffer size when it is positive.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {e.printStackTrace();
        } finally {
            try { if (is != null) is.close(); } catch (Exception e) { }
            if (http != null) http.disconnect();
        }
        return bm;
    }

    @Event(value = {R.id.to_SmsSendActivity, R.id.to_ReturnReceiptRecordBaseActivity,
            R.id.to_ReturnReceiptRecordShiBaiActivity, R.id.to_TemplateManagementActivity, R.id.to_ReturnReceiptRecordTempActivity,
            R.id.lishi_fasong, R.id.to_kucunjilu, R.id.to_ReturnShouJianActivity, R.id.to_ReturnCustomerRemarkActivity,
            R.id.to_ZhaoPianActivity, R.id.to_BlacklistActivity, R.id.to_ReturnReceiptRecordKuActivity, R.id.lishi_tongzhi,
            R.id.fasong_baobiao, R.id.to_miviNex_ScanActivity, R.id.to_ReturnReceiptRecordActivity,
            R.id.to_dorveVel_ScanActivity, R.id.zaixian_chongzhi, R.id.to_YsbScanActivity,
            R.id.zaixian_zixun})
    private void businessBtnEvent(final View btn) {
        // Every button here needs a logged-in user. Otherwise it opens the login screen.
        if (BaseApplication.getUser_2() == null || "0".equals(BaseApplication.getUserId_2()) || !BaseApplication.isLogin) {
            toActivity(LoginActivity.class);
        } else {
            switch (btn.getId()) {
                case R.id.to_SmsSendActivity:
                    //发送短信
                    to_SmsSendActivityEvent(btn);
                    break;
                case R.id.to_miviNex_ScanActivity:
                    boolean ShowSet = Utils.isCameraUseable();
                    // Without camera access the user can open settings, which does not start the
                    // scan, or cancel and open the scanner anyway.
                    if (!ShowSet) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage("没有开启【拍照】权限，是否先进行授权？");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.simpleSetting(_this);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                to_miviNex_ScanActivityEvent(btn);
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        to_miviNex_ScanActivityEvent(btn);
                    }
                    break;
                case R.id.to_YsbScanActivity:
                    ShowSet = Utils.isCameraUseable();
                    if (!ShowSet) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage("没有开启【拍照】权限，是否先进行授权？");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.simpleSetting(_this);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                to_YsbScanActivityEvent(btn);
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        to_YsbScanActivityEvent(btn);
                    }
                    break;
                case R.id.to_ReturnReceiptRecordBaseActivity:
                    toActivity(ReturnReceiptRecordBaseActivity.class);
                    break;
                case R.id.to_ReturnReceiptRecordActivity:
                    Intent intent = new Intent(_this, ReturnReceiptRecordActivity.class);
                    // Started through MainActivity with the same request code as the barcode scan,
                    // so MainActivity receives both results under YsbScan_CODE.
                    MainActivity._mainActivity.startActivityForResult(intent, YsbScan_CODE);
                    break;
                case R.id.to_ReturnReceiptRecordShiBaiActivity:
                    toActivity(ReturnReceiptRecordShiBaiActivity.class);
                    break;
                case R.id.to_TemplateManagementActivity:
                    //模板管理
                    toActivity(TemplateManagementActivity.class);
                    break;
                case R.id.to_ReturnReceiptRecordTempActivity:
                    toActivity(ReturnReceiptRecordTempActivity.class);
                    break;
                case R.id.lishi_fasong:
                    //历史发送
                    toActivity(ReturnKuCunBaseActivity.class);
                    break;
                case R.id.to_kucunjilu:
                    //库存记录
                    toActivity(ReturnKuaidiKuCunActivity.class);
                    break;
                case R.id.to_dorveVel_ScanActivity:
                    toActivity(ScanActivity.class);
                    break;
                case R.id.to_ReturnShouJianActivity:
                    ShowSet = Utils.isCameraUseable();
                    if (!ShowSet) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage("没有开启【拍照】权限，是否先进行授权？");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.simpleSetting(_this);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toActivity(ReturnShouJianActivity.class);
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        toActivity(ReturnShouJianActivity.class);
                    }
                    break;
                case R.id.to_ReturnCustomerRemarkActivity:
                    //客户备注
                    toActivity(ReturnCustomerRemarkActivity.class);
                    break;
                case R.id.to_ZhaoPianActivity:
                    //照片列表
                    toActivity(ZhaoPianActivity.class);
                    break;
                case R.id.to_BlacklistActivity:
                    //黑名单
                    toActivity(BlacklistActivity.class);
                    break;
                case R.id.to_ReturnReceiptRecordKuActivity:
                    toActivity(ReturnReceiptRecordKuActivity.class);
                    break;
                case R.id.lishi_tongzhi:
                    //新旧通知【发送历史】
                    toActivity(ReturnReceiptRecordOldNewActivity.class);
                    break;
                case R.id.fasong_baobiao:
                    //发送报表
                    toActivity(ReturnSendDayActivity.class);
                    break;
                case R.id.zaixian_chongzhi:
                    //在线充值
                    toActivity(CenterOnlineMoneyActivity.class);
                    break;
                case R.id.zaixian_zixun:
                    //在线咨询
                    try {
                        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                        WXAPIFactory.createWXAPI(this, appId);
                        HttpUs.newInstance(Deploy.getGetLXWM(), null, new HttpUs.MyCallBackImp() {
                            @Override
                            public void onSuccess(ResInfoBean info) {
                                // The server's message text is used directly as the link that is
                                // opened.
                                Uri webdress = Uri.parse(info.getMessage());
                                Intent intent = new Intent(Intent.ACTION_VIEW, webdress);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(ResInfoBean info) {
                                Utils.show(_this, info.getMessage());
                            }
                        }, _this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void to_SmsSendActivityEvent(View btn) {
        Intent intent;
        try {
            // The stored value picks the page: "1" is custom SMS, "2" is template SMS and "3" is
            // pickup-code SMS. Any other number keeps the generic title. An empty or non-numeric
            // value makes Integer.valueOf throw, so the catch opens template page 2.
            String npage = SPUtils.getString("2");
            if (String.valueOf(npage) == "") {
                npage = "2";
            } else {
                npage = String.valueOf(npage);
            }
            String stitle = "发送短信";
            if ("1".equals(npage)) {
                stitle = "自定义短信";
            }
            if ("2".equals(npage)) {
                stitle = "模板短信";
            }
            if ("3".equals(npage)) {
                stitle = "取件码短信";
            }
            intent = new Intent(this, SmsSendActivity.class);
            intent.putExtra("titleName", stitle);
            intent.putExtra("nPage", Integer.valueOf(npage));
        } catch (Exception ex) {
            intent = new Intent(this, SmsSendActivity.class);
            intent.putExtra("titleName", "模板短信");
            intent.putExtra("nPage", 2);
        }
        startActivity(intent);
    }

    private void to_miviNex_ScanActivityEvent(View btn) {
        System.gc();
        Intent intent;
        try {
            // Same page selection as to_SmsSendActivityEvent, but it opens the OCR scanner.
            String npage = SPUtils.getString("2");
            if (String.valueOf(npage) == "") {
                npage = "2";
            } else {
                npage = String.valueOf(npage);
            }
            String Stitle = "发送短信";
            if ("1".equals(npage)) {
                Stitle = "自定义短信";
            }
            if ("2".equals(npage)) {
                Stitle = "模板短信";
            }
            if ("3".equals(npage)) {
                Stitle = "取件码短信";
            }
            intent = new Intent(this, com.miviNex.activity.ScanActivity.class);
            intent.putExtra("titleName", Stitle);
            intent.putExtra("nPage", Integer.valueOf(npage));
        } catch (Exception ex) {
            intent = new Intent(this, com.miviNex.activity.ScanActivity.class);
            intent.putExtra("titleName", "模板短信");
            intent.putExtra("nPage", 2);
        }
        startActivity(intent);
    }

    private void to_YsbScanActivityEvent(View btn) {
        try {
            Intent intent = new Intent(_this, com.lanroLix.activity.ScanActivity.class);
            // The result is delivered to MainActivity, not to this activity.
            MainActivity._mainActivity.startActivityForResult(intent, YsbScan_CODE);
        } catch (Exception ex) {
        }
    }

    @Event(value = R.id.more_item)
    private void more_itemEvent(View btn) {
        try {
            Object tag = btn.getTag();
            // A null tag means no ad response has set a link yet.
            if (tag == null) {
                T.show(_act, "敬请期待");
            } else {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("url", tag.toString());
                hashMap.put("titleName", "通知");
                toActivity(WebViewActivity.class, hashMap);
            }
        } catch (Exception ex) {
        }
    }

    @Event(value = R.id.gundong_notify)
    private void gundongNotifyEvent(View btn) {
        try {
            // The tag is the GunDong stored by getGunDong. Before any response it is null and a
            // tap does nothing.
            GunDong gd = (GunDong) btn.getTag();
            if(gd != null && StringUtils.isNotNull(gd.getHtmlUrl())) {
                Intent intent = new Intent(_this, WebViewActivity.class);
                intent.putExtra("titleName", "通知内容");
                intent.putExtra("url", gd.getHtmlUrl());
                startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }

    private void getGunDong() {
        HttpUs.newInstance(Deploy.getGunDong(), null, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                try {
                    // Any result other than 1 leaves the scroll bar as it was, which is hidden
                    // from onCreate until a success.
                    if (info.getResultNum() == 1) {
                        List<GunDong> gds = JSON.parseArray(info.getDt(), GunDong.class);
                        if (!ListUtils.isEmpty(gds)) {
                            // Only the first notice is shown.
                            GunDong gunDong = gds.get(0);
                            gundongLayout.setVisibility(View.VISIBLE);
                            gundongNotify.setText(gunDong.getXwbt());
                            gundongNotify.setTag(gunDong);
                        } else {
                            gundongLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(ResInfoBean info) {
            }
        });
    }

    private synchronized void getNoSee04() {
        try {
            JSONObject params = new JSONObject();
            // An empty setting is replaced by "AC" and written back, so later reads see that
            // default.
            if (SPUtils.getString("SelectWYD").equals("")) {
                SPUtils.setString("SelectWYD", "AC");
            }
            String SelectWYD = SPUtils.getString("SelectWYD");
            int WenZi = 0;
            // Each letter in SelectWYD turns on one channel flag. Example: the default "AC" gives
            // WenZi=1, WeiXin=0, YuYin=1.
            if (SelectWYD.indexOf("A") != -1) {
                WenZi = 1;
            }
            int WeiXin = 0;
            if (SelectWYD.indexOf("B") != -1) {
                WeiXin = 1;
            }
            int YuYin = 0;
            if (SelectWYD.indexOf("C") != -1) {
                YuYin = 1;
            }

            String ShiBaiChuLi = SPUtils.getString("ShiBaiChuLi");
            String ShiBaiWeiChuLi = SPUtils.getString("ShiBaiWeiChuLi");
            // Both boxes set sends "" for ShiBaiChuli, only ShiBaiChuLi sends "1", and only
            // ShiBaiWeiChuLi sends "0". With neither set the key is left out of the request.
            if (ShiBaiChuLi.equals("1") && ShiBaiWeiChuLi.equals("1")) {
                params.put("ShiBaiChuli", "");
            } else if (ShiBaiChuLi.equals("1") && !ShiBaiWeiChuLi.equals("1")) {
                params.put("ShiBaiChuli", "1");
            } else if (!ShiBaiChuLi.equals("1") && ShiBaiWeiChuLi.equals("1")) {
                params.put("ShiBaiChuli", "0");
            }

            String yiqujian = SPUtils.getString("yiqujian");
            String weiqujian = SPUtils.getString("weiqujian");
            // Same mapping for pickup state: both set gives "", yiqujian alone gives "1",
            // weiqujian alone gives "0", and neither leaves the key out.
            if (yiqujian.equals("1") && weiqujian.equals("1")) {
                params.put("shoujian", "");
            } else if (yiqujian.equals("1") && !weiqujian.equals("1")) {
                params.put("shoujian", "1");
            } else if (!yiqujian.equals("1") && weiqujian.equals("1")) {
                params.put("shoujian", "0");
            }

            params.put("WenZi", WenZi);
            params.put("WeiXin", WeiXin);
            params.put("YuYin", YuYin);
            HttpUs.newInstance(Deploy.geGetNoSee04(), params, new HttpUs.MyCallBackImp() {
                // Set per request like in getNoSee2. Here only count1 reads it, so it limits
                // nothing beyond that single call.
                private boolean isSms = true;

                @Override
                public void onSuccess(ResInfoBean info) {
                    try {
                        count1(info);
                        count3(info);
                    } catch (Exception ex) {
                    }
                }

                private void count3(ResInfoBean info) {
                    try {
                        Integer count = info.getResultNum2();
                        // Zero or negative hides the badge.
                        if (count <= 0) {
                            remind_msg.setVisibility(View.GONE);
                        } else {
                            if (count > 99) {
                                // The badge shows at most 99. A server count of 150 is shown as
                                // "99".
                                count = 99;
                            }
                            remind_msg.setText(count + "");
                            remind_msg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                    }
                }

                private void count1(ResInfoBean info) {
                    try {
                        int count = info.getCount();
                        if (count > 0) {
                            // Clamping happens before getMsgSum, so any two counts of 99 or more
                            // are stored as 99. A rise from 120 to 150 therefore plays no sound.
                            if (count > 99) {
                                count = 99;
                            }
                            if (isSms) {
                                // getMsgSum stores the new count and returns the old one, so the
                                // sound plays only when the count changed since the last poll.
                                // Example: polls of 3, 3, 5 return 0, 3, 3, so the first and third
                                // polls play.
                                int i = getMsgSum("短信回复", count);
                                if (i != count) {
                                    MusicUtils.newInstance(_this).startSms("您有" + count + "短信回复未查阅，请查看");
                                    isSms = false;
                                }
                            }
                        }

                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(ResInfoBean info) {
                }
            });
        } catch (Exception ex) {
        }
    }

    private synchronized void getNoSee2() {
        try {
            HttpUs.newInstance(Deploy.geGetNoSee2(), null, new HttpUs.MyCallBackImp() {
                // A new callback, and so a fresh isSms, is created for every request. This flag
                // only stops count2 from playing after count1 already played for the same
                // response, so one response plays at most one sound, with SMS replies checked
                // first.
                private boolean isSms = true;

                @Override
                public void onSuccess(ResInfoBean info) {
                    try {
                        count1(info);
                        count2(info);
                    } catch (Exception ex) {
                    }
                }

                private void count2(ResInfoBean info) {
                    try {
                        Integer count = Integer.valueOf(info.getJsonStr());
                        if (count > 0) {
                            if (count > 99) {
                                count = 99;
                            }
                            if (isSms) {
                                int i = getMsgSum("客服来信", count);
                                if (i != count) {
                                    MusicUtils.newInstance(_this).startSms("您有新的[客服来信]，请查看");
                                    isSms = false;
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                private void count1(ResInfoBean info) {
                    try {
                        int count = info.getCount();
                        if (count > 0) {
                            if (count > 99) {
                                count = 99;
                            }
                            if (isSms) {
                                int i = getMsgSum("短信回复", count);
                                if (i != count) {
                                    MusicUtils.newInstance(_this).startSms("您有新的[短信回复]，请查看！");
                                    isSms = false;
                                }
                            }
                        }

                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(ResInfoBean info) {
                }
            });
        } catch (Exception ex) {
        }
    }

    public void getBaseTempTotal() {
        try {
            HttpUs.newInstance(Deploy.getBaseTempTotal(), null, new HttpUs.MyCallBackImp() {
                @Override
                public void onSuccess(ResInfoBean info) {
                    try {

                        int ncount = info.getCount();
                        // Capped at 99 like the other badges. Zero hides it.
                        if (ncount > 0) {
                            if (ncount > 99) {
                                ncount = 99;
                            }
                            draft_msg.setText(ncount + "");
                            draft_msg.setVisibility(View.VISIBLE);
                        } else {
                            draft_msg.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(ResInfoBean info) {
                }
            });
        } catch (Exception ex) {
        }
    }

    public void getZhaoPianLiXian() {
        try {
            HttpUs.newInstance(Deploy.getZhaoPianLiXianTotal(), null, new HttpUs.MyCallBackImp() {
                @Override
                public void onSuccess(ResInfoBean info) {
                    try {

                        int ncount = info.getCount();
                        // Unlike the badges, this count is shown uncapped.
                        if (ncount > 0) {
                            to_ZhaoPianLiXian.setText("待离线保存" + ncount);
                            to_ZhaoPianLiXian.setVisibility(View.VISIBLE);
                        } else {
                            to_ZhaoPianLiXian.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(ResInfoBean info) {
                }
            });
        } catch (Exception ex) {
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mTimeHandler = new Handler();
    /**
     * Polling interval in milliseconds: 10 s between timer runs.
     */
    private long mTime = 10 * 1000;
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            L.i("定时器启动");
            try {
                getNoSee04();
            } catch (Exception ex) {
            }
            try {
                getNoSee2();
            } catch (Exception ex) {
            }
            // Removing before re-posting drops every other pending post of this runnable,
            // including one queued by another onMyResume. After one tick only a single 10 s chain
            // is left.
            mTimeHandler.removeCallbacks(mTimeRunnable);//带走无用回调
            mTimeHandler.postDelayed(mTimeRunnable, mTime);//重新注册定时器
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the runnable would keep re-posting itself, and the pollers would keep
        // running after the screen is gone.
        mTimeHandler.removeCallbacks(mTimeRunnable);//带走无用回调
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ruturnValue;
        switch (keyCode) {
            // Back leaves the whole app instead of popping only this screen.
            case KeyEvent.KEYCODE_BACK:
                finishApp();
                ruturnValue = true;
                break;
            default:
                ruturnValue = super.onKeyDown(keyCode, event);
                break;
        }
        return ruturnValue;
    }

    /**
     * Counts passes of ThreadGetHaoMaKu across the whole chain. Every onMyResume starts one more
     * chain on the same counter, so together they stop after about 10000 passes in total.
     */
    public int haomakutongbucishu = 0;

    /**
     * Incremental sync. It waits 2 s, reads the highest nId stored locally (0 when the table is
     * empty) and sends it as maxid. It saves the returned rows and then starts the next pass on a
     * new thread. The chain stops on failure, on an exception, when the user is not logged in, or
     * once the counter passes 10000.
     */
    class ThreadGetHaoMaKu implements Runnable {
        public void run() {
            try {
                Thread.sleep(2000);
                if (haomakutongbucishu > 10000) {
                } else {
                    haomakutongbucishu++;
                    if (BaseApplication.getUser_2() == null || "0".equals(BaseApplication.getUserId_2()) || !BaseApplication.isLogin) {
                    } else {
                        // orderBy with true sorts descending, so findFirst returns the row with
                        // the largest nId.
                        HaoMaDatakuBean ku = db.selector(HaoMaDatakuBean.class).where("nId", ">", 0).orderBy("nId", true).findFirst();
                        int maxid = 0;
                        if (ku != null) maxid = ku.getNId();
                        JSONObject params = new JSONObject();
                        params.put("maxid", maxid);
                        HttpUs.newInstance(Deploy.getHaoMaDatakuList(), params, new HttpUs.MyCallBackImp() {
                            @Override
                            public void onSuccess(ResInfoBean info) {
                                try {
                                    List<HaoMaDatakuBean> retList = JSON.parseArray(info.getDt(), HaoMaDatakuBean.class);
                                    db.save(retList);
                                    // The next pass starts only after the save succeeds. A failed
                                    // save or a failed request ends the chain.
                                    new Thread(new ThreadGetHaoMaKu()).start();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(ResInfoBean info) {
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public int haomaoldkutongbucishu = 0;

    /**
     * Same incremental pattern as ThreadGetHaoMaKu, keyed on nID. This one has no login check.
     */
    class ThreadGetHaoMaOldKu implements Runnable {
        public void run() {
            try {
                Thread.sleep(2000);
                if (haomaoldkutongbucishu > 10000) {
                } else {
                    haomaoldkutongbucishu++;

                    ReturnReceiptRecordOldBean ku = db.selector(ReturnReceiptRecordOldBean.class).where("nID", ">", 0).orderBy("nID", true).findFirst();
                    int maxid = 0;
                    if (ku != null) maxid = ku.getNID();
                    JSONObject params = new JSONObject();
                    params.put("maxid", maxid);
                    HttpUs.newInstance(Deploy.getMessagelogOldCaceList02(), params, new HttpUs.MyCallBackImp() {
                        @Override
                        public void onSuccess(ResInfoBean info) {
                            try {
                                List<ReturnReceiptRecordOldBean> retList = JSON.parseArray(info.getDt(), ReturnReceiptRecordOldBean.class);
                                db.save(retList);
                                new Thread(new ThreadGetHaoMaOldKu()).start();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(ResInfoBean info) {
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
