/*
 * Collects a name, phone number and message for a complaint or suggestion, and submits it to the
 * server. The click handler checks the three fields in order and stops at the first problem it
 * finds. Only a successful server reply sets the shared isAdd flag and closes the screen; a failed
 * reply leaves the user on the form with the server's message.
 */
package com.search.kdy.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.center_complaints_suggestions)
public class CenterComplaintsSuggestionsActivity extends BaseActivity {
    @ViewInject(R.id.e_UserName)
    private EditText e_UserName;
    @ViewInject(R.id.e_Phone)
    private EditText e_Phone;
    @ViewInject(R.id.e_Content)
    private EditText e_Content;

    /**
     * A static flag other screens can read after this one closes. onCreate resets it to false, and
     * only onSuccess sets it to true.
     */
    public static boolean isAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite("快递鱼在线");

        isAdd = false;
    }


    @Event(R.id.AddComplaint)
    private void AddComplaint(View v) {
        String UserName = e_UserName.getText().toString();
        String Content = e_Content.getText().toString();
        String Phone = e_Phone.getText().toString();

        // The empty checks run before the format check, so an empty phone field reports a missing
        // number rather than an invalid one.
        if (StringUtils.isEmpty(UserName)) {
            Utils.show(_this, "请输入名称");
        } else if (StringUtils.isEmpty(Phone)) {
            Utils.show(_this, "请输入手机号");
        } else if (StringUtils.isEmpty(Content)) {
            Utils.show(_this, "请输入详细内容");
        } else if (!UtilsVerify.verifyPhone(Phone)) {
            Utils.show(_this, "请输入正确手机号");
        } else {
            // The JSON keys UserName, Phone and Content are the names the request sends to
            // Deploy.getAddComplaint().
            JSONObject dataAdd = new JSONObject();
            dataAdd.put("UserName", UserName);
            dataAdd.put("Phone", Phone);
            dataAdd.put("Content", Content);
            HttpUs.newInstance(Deploy.getAddComplaint(), dataAdd, new HttpUs.MyCallBackImp() {
                @Override
                public void onSuccess(ResInfoBean info) {
                    Utils.show(_this, info.getMessage());
                    isAdd = true;
                    // The screen closes only after the server confirms, so the user can fix the
                    // input and retry on failure.
                    finish();
                }

                @Override
                public void onFailure(ResInfoBean info) {
                    Utils.show(_this, info.getMessage());
                }
            }, _this, "正在添加投诉");
        }

    }


}
