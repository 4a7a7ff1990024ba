/*
 * Customer-center menu screen that shows the user's id and two balances, and opens the other
 * center screens. onCreate first requests the urgent notice, then builds the personal-information
 * dialog, then fills the views from the user data cached in BaseApplication. onResume asks
 * UserInfoUtils to reload that user data, and its success callback runs initUserInfo again, so the
 * figures refresh each time the screen returns to the front. The urgent notice and contact-us text
 * come from the server as JSON arrays of which only the first row is read, and they are shown
 * through WebViewActivity using the titleName and html keys.
 */
package com.search.kdy.activity.center;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.Utils;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.center_list)
public class CenterListActivity extends BaseActivity {
    /**
     * Created on the first getUserInfo call and reused on every later resume, so only one callback
     * instance is registered.
     */
    private UserInfoUtils userInfoUtils;
    /**
     * The d_ views live inside the dialog layout, not the screen, and stay null until
     * initPersonalInformationDialog runs.
     */
    private TextView d_userId;
    private TextView d_RoleName;
    private TextView d_usableNum;
    private TextView d_usableNum2;
    private TextView d_LoginDate;
    private TextView d_City;
    private TextView d_AddDate;
    private TextView d_UserName;

    @ViewInject(R.id.userId)
    private TextView userId;
    @ViewInject(R.id.usableNum)
    private TextView usableNum;
    @ViewInject(R.id.usableNum2)
    private TextView usableNum2;

    /**
     * Built once in onCreate and reshown on each tap of the personal-information entry, so its
     * views keep the last values written by initUserInfo.
     */
    private android.app.AlertDialog personalInformationDialog;
    //服务器返回的紧急通知
    private String content;
    @ViewInject(R.id.urgent_notice_red_dot)
    private TextView urgent_notice_red_dot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(true, "客户服务中心");
        //查询是否有紧急通知
        GetJJTZ();

        //个人信息中，点击后弹出来的层
        initPersonalInformationDialog();

        // This must come after initPersonalInformationDialog, because initUserInfo writes into the
        // d_ views and would fail on null references. It shows the cached user right away, before
        // the server refresh started in onResume returns.
        initUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display triggers a server refresh
        // as well as every return from another screen.
        getUserInfo();
    }

    /**
     * 个人信息中，点击后弹出来的层
     */
    public void initPersonalInformationDialog() {
        View layout = View.inflate(_this, R.layout.center_personal_information, null);
        d_userId = (TextView) layout.findViewById(R.id.d_userId);
        d_RoleName = (TextView) layout.findViewById(R.id.d_RoleName);
        d_usableNum = (TextView) layout.findViewById(R.id.d_usableNum);
        d_usableNum2 = (TextView) layout.findViewById(R.id.d_usableNum2);
        d_LoginDate = (TextView) layout.findViewById(R.id.d_LoginDate);
        d_City = (TextView) layout.findViewById(R.id.d_City);
        d_AddDate = (TextView) layout.findViewById(R.id.d_AddDate);
        d_UserName = (TextView) layout.findViewById(R.id.d_UserName);

        //创建对话框
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(_this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setView(layout);// 加载布局
        personalInformationDialog = alertDialogBuilder.create();// 创建AlertDialog对象
        personalInformationDialog.setCanceledOnTouchOutside(true);// 点击对话框外围可以取消对话框
        personalInformationDialog.setCancelable(true);// 点击手机上的返回键可以取消对话框
        alertDialogBuilder.setCancelable(true);
    }

    /**
     * 在线充值
     */
    @Event(R.id.center_online_money)
    private void center_online_money(View v) {
        toActivity(CenterOnlineMoneyActivity.class);
    }

    //支付宝支付
    @Event(R.id.pay)
    private void pay(View v) {
        toActivity(PayDemoActivity.class);
    }

    /**
     * 在线充值记录
     */
    @Event(R.id.center_online_money_record)
    private void center_online_money_record(View v) {
        toActivity(CenterOnlineMoneyRecordActivity.class);
    }

    /**
     * 紧急通知
     */
    @Event(R.id.urgent_notice)
    private void urgent_notice(View v) {
        // content is filled only by a successful GetJJTZ reply, so a tap before that reply
        // arrives, or when the list is empty, shows the no-notice message.
        if (StringUtils.isNotNull(content)) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("titleName", "紧急通知");
            hashMap.put("html", content);
            toActivity(WebViewActivity.class, hashMap);
        } else {
            Utils.show(_this, "无紧急通知");
        }
    }

    //查询是否有紧急通知
    public void GetJJTZ() {
        // The red dot starts hidden and is shown only when the server returns at least one row.
        // The null context and message mean no loading dialog is shown, and a failure is ignored
        // silently.
        urgent_notice_red_dot.setVisibility(View.GONE);
        HttpUs.newInstance(Deploy.getGetJJTZ(), null, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                // info.getDt() is parsed as a JSON array, and only the first element's Content
                // field is kept. With three rows, for example, only row 0 is used.
                JSONArray jsonArray = JSON.parseArray(info.getDt());
                if (jsonArray.size() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    content = jsonObject.getString("Content");
                    urgent_notice_red_dot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(ResInfoBean info) {
            }
        }, null, null);
    }

    /**
     * 联系我们
     */
    @Event(R.id.contact_us)
    private void contact_us(View v) {
        // The text is fetched again on every tap rather than cached. If the array is empty,
        // nothing opens and no message is shown.
        HttpUs.newInstance(Deploy.getGetLXWM(), null, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                JSONArray jsonArray = JSON.parseArray(info.getDt());
                if (jsonArray.size() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("titleName", "联系我们");
                    // This reads the lowercase key content, unlike the Content key read in
                    // GetJJTZ.
                    hashMap.put("html", jsonObject.getString("content"));
                    toActivity(WebViewActivity.class, hashMap);
                }
            }

            @Override
            public void onFailure(ResInfoBean info) {
                Utils.show(_this, info.getMessage());
            }
        }, _this, "加载中.");
    }

    /**
     * 投诉建议
     */
    @Event(R.id.complaints_suggestions)
    private void complaints_suggestions(View v) {
        toActivity(CenterComplaintsSuggestionsActivity.class);
    }

    /**
     * 更改密码
     */
    @Event(R.id.change_password)
    private void change_password(View v) {
        toActivity(CenterChangePasswordActivity.class);
    }

    /**
     * 个人信息
     */
    @Event(R.id.personal_information)
    private void personal_information(View v) {
        personalInformationDialog.show();
    }

    /**
     * Each call reloads the user from the server, and the success callback writes the result into
     * both the screen and the dialog through initUserInfo.
     */
    private void getUserInfo() {
        if (userInfoUtils == null) {//获取用户信息
            userInfoUtils = new UserInfoUtils(_this, new UserInfoUtils.CallBackImp() {
                @Override
                public void onSuccess() {
                    initUserInfo();//初始化用户信息
                }

                @Override
                public void onFailure(String error) {
                    Utils.show(_this, error);
                }
            });
        }
        userInfoUtils.getUserInfo();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Reads the user held by BaseApplication, which UserInfoUtils refreshes before calling
        // onSuccess. The two date fields are formatted through Utils.getDate, and the other fields
        // are shown as returned.
        UserBean user = BaseApplication.getUser_2();

        userId.setText(user.getUserId());
        usableNum.setText(user.getUsableNum());
        usableNum2.setText(user.getUsableNum2());

        d_userId.setText(user.getUserId());
        d_RoleName.setText(user.getRoleName());
        d_usableNum.setText(user.getUsableNum());
        d_usableNum2.setText(user.getUsableNum2());
        d_LoginDate.setText(Utils.getDate(user.getLoginDate()));
        d_City.setText(user.getCity());
        d_AddDate.setText(Utils.getDate(user.getAddDate()));
        d_UserName.setText(user.getUserName());
    }

}
