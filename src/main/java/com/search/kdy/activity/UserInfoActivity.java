/*
 * Shows the logged-in user's account details and lets the user edit the signature, start real-name
 * verification or delete the account. The text views are filled first from the shared
 * BaseApplication.user. They are then filled again when UserInfoUtils finishes a server refresh. A
 * new signature comes back from SignActivity through onActivityResult, is read from SPUtils,
 * uploaded, and followed by another refresh. Deleting the account first asks for confirmation,
 * then calls the server, and on success clears both the in-memory and the persisted login state
 * before opening the main and login screens.
 */
package com.search.kdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.sms.SignActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SignBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

import utils.T;

@ContentView(R.layout.center_personal_information)
public class UserInfoActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for SignActivity; onActivityResult matches on
     * it to know the signature screen has returned.
     */
    private static final int SCAN_REQUEST_SIGN = 3;//签名
    private TextView d_userId;
    private TextView d_RoleName;
    private TextView d_usableNum;
    private TextView d_LoginDate;
    private TextView d_City;
    private TextView d_AddDate;
    private TextView d_UserID;
    private TextView d_UserName;
    private TextView d_usableNum2;
    private TextView sign_btn;
    private Button go_shiming;
    private TextView i_noshiming;
    private Button zhuxiao_zhanghao;
    public SignBean signBean;
    /**
     * Created on the first getUserInfo call and reused afterwards, including by the signature
     * upload callback in onActivityResult, which relies on onCreate having already called
     * getUserInfo.
     */
    private UserInfoUtils userInfoUtils;
    private WebView webView;
    WebView mwebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite("我的账户");
        d_userId = (TextView) findViewById(R.id.d_userId);
        d_RoleName = (TextView) findViewById(R.id.d_RoleName);
        d_usableNum = (TextView) findViewById(R.id.d_usableNum);
        d_usableNum2 = (TextView) findViewById(R.id.d_usableNum2);
        d_LoginDate = (TextView) findViewById(R.id.d_LoginDate);
        d_City = (TextView) findViewById(R.id.d_City);
        d_UserID = (TextView) findViewById(R.id.d_UserID);
        d_AddDate = (TextView) findViewById(R.id.d_AddDate);
        d_UserName = (TextView) findViewById(R.id.d_UserName);
        sign_btn = (TextView) findViewById(R.id.sign_btn);
        i_noshiming = (TextView) findViewById(R.id.i_noshiming);
        go_shiming = (Button) findViewById(R.id.go_shiming);
        zhuxiao_zhanghao = (Button)findViewById(R.id.zhuxiao_zhanghao);

        // A null user or any null field throws here, and the empty catch swallows it. Views after
        // the failing line keep their layout values, and the server refresh below still runs.
        try {
            UserBean user = BaseApplication.user;
            d_userId.setText(user.getUserId());
            d_RoleName.setText(user.getRoleName());
            d_usableNum.setText(user.getUsableNum());
            d_usableNum2.setText(user.getUsableNum2());
            d_LoginDate.setText(Utils.getDate(user.getLoginDate()));
            d_City.setText(user.getCity());
            d_AddDate.setText(Utils.getDate(user.getAddDate()));
            d_UserName.setText(user.getUserName());
            sign_btn.setText(user.getQianming());
            // Only the exact string "1" counts as verified: the verify button is hidden and the
            // badge background is swapped. The refresh callback never touches these two views, so
            // this state is decided here only.
            if (user.getIsShiMing().equals("1")) {
                go_shiming.setVisibility(View.GONE);
                i_noshiming.setBackgroundResource(R.drawable.is_shiming);
            }
        } catch (Exception ignored) {

        }
        // Requests fresh user data; when it succeeds, the views above are overwritten with the
        // server's values.
        getUserInfo();
    }

    @Event({R.id.sign_btn, R.id.go_shiming, R.id.zhuxiao_zhanghao})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_btn:
                try {
                    final Intent intent = new Intent(UserInfoActivity.this, SignActivity.class);
                    intent.putExtra("nPage", 1);
                    intent.putExtra("YingSi", 0);
                    // The chosen signature does not come back in the result intent;
                    // onActivityResult reads it from SPUtils instead.
                    startActivityForResult(intent, SCAN_REQUEST_SIGN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.go_shiming://认证
                try {
                    UserBean user = BaseApplication.user;
                    // If the user is null, getIsShiMingUrl throws, and the catch shows a
                    // "verification suspended" message instead of opening the page.
                    Intent intents = new Intent(_this, WebViewActivity.class);
                    intents.putExtra("titleName", "实名认证");
                    intents.putExtra("url", user.getIsShiMingUrl());
                    _this.startActivity(intents);
                } catch (Exception e) {
                    Utils.show(_this, "实名认证暂时停止，请联系管理员！");
                }
                break;

            case R.id.zhuxiao_zhanghao://注销
                try {
                    // Cancelling the dialog does nothing; confirming sends the delete request with
                    // an empty JSON body.
                    DialogOkNoUtils.createDialog(_this).showDialog("亲，确定注销账号?申请成功后，即日起60天内删除账号，账号相关所有数据，永久无法恢复！如有问题请联系客服处理。", new DialogOkNoImp() {
                        @Override
                        public void cOk(String BeiZhu) {
                            try {
                                JSONObject data = new JSONObject();
                                HttpUs.newInstance(Deploy.DeleteUser(), data, new HttpUs.MyCallBackImp() {
                                    @Override
                                    public void onSuccess(ResInfoBean info) {
                                        // The dialog is closed through the static dialogutil field
                                        // of DialogOkNoUtils, not through the instance created
                                        // above.
                                        DialogOkNoUtils.dialogutil.dismiss();
                                        // Each piece of login state is reset in memory and in
                                        // SPUtils, so the user object, user id, password and both
                                        // login flags no longer refer to the deleted account.
                                        BaseApplication.user = null;
                                        BaseApplication.isLogin = false;
                                        BaseApplication.setUserInfo("");
                                        SPUtils.setObject("user","");
                                        SPUtils.setString("USERID","");
                                        SPUtils.setString("userpaw","");
                                        BaseApplication.userpaw = "";
                                        SPUtils.setBoolean("user_login", false);
                                        SPUtils.setBoolean("user_paw", false);
                                        // This screen closes first, then MainActivity and
                                        // LoginActivity are started in that order, so the login
                                        // screen ends up on top.
                                        finish();
                                        toActivity(MainActivity.class);
                                        toActivity(LoginActivity.class);

                                    }

                                    @Override
                                    public void onFailure(ResInfoBean info) {
                                        // On failure only the server message is shown; the dialog
                                        // stays open and no login state is changed.
                                        T.showLong(_this, info.getMessage());
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                        @Override
                        public void cNo() {

                        }
                    });

                } catch (Exception ignored) {
                }
                break;
        }
    }


    private void getUserInfo() {
        // The callback is built only once, so later calls to getUserInfo reuse the same helper and
        // the same view-updating code.
        if (userInfoUtils == null) {
            userInfoUtils = new UserInfoUtils(_this, new UserInfoUtils.CallBackImp() {
                @Override
                public void onSuccess() {
                    // This repeats the onCreate filling, but it also sets d_UserID and has no
                    // try/catch, so a null user here throws inside the callback.
                    UserBean user = BaseApplication.user;
                    d_userId.setText(user.getUserId());
                    d_RoleName.setText(user.getRoleName());
                    d_usableNum.setText(user.getUsableNum());
                    d_usableNum2.setText(user.getUsableNum2());
                    d_LoginDate.setText(Utils.getDate(user.getLoginDate()));
                    d_City.setText(user.getCity());
                    d_AddDate.setText(Utils.getDate(user.getAddDate()));
                    d_UserID.setText(Utils.getDate(user.getId()));
                    d_UserName.setText(user.getUserName());
                    sign_btn.setText(user.getQianming());
                }

                @Override
                public void onFailure(String msg) {
                    Utils.show(_this, msg);
                }
            });
        }
        userInfoUtils.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and the returned intent are not checked, so returning from SignActivity by
        // any means uploads whatever is currently stored under "selectQianMing".
        switch (requestCode) {
            case SCAN_REQUEST_SIGN:  //签名
                try {
                    String qianMingString = SPUtils.getString("selectQianMing");
                    sign_btn.setText(qianMingString);
                    JSONObject data2 = new JSONObject();
                    // The value sent is the text just placed on sign_btn, which is the same string
                    // that was read from preferences.
                    data2.put("QianMing",sign_btn.getText());
                    HttpUs.newInstance(Deploy.UpdateUserQianMing(), data2, new HttpUs.MyCallBackImp() {
                        @Override
                        public void onSuccess(ResInfoBean info) {
                            // After the server accepts the signature, a full refresh reloads the
                            // user and rewrites every view through the callback built in
                            // getUserInfo.
                            userInfoUtils.getUserInfo();
                        }
                        @Override
                        public void onFailure(ResInfoBean info) {
                            T.showLong(_this, info.getMessage());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
