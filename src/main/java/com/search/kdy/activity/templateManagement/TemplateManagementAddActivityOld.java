/*
 * Form for adding or editing a message template, with a live count of the characters left out of
 * 70. onCreate fills the fields from the "data" extra when one is passed (edit) or with the
 * default signature (add). It then attaches listeners so that any change to the content, the
 * signature, the nclass toggle or the date checkbox reruns setTemMsg. setTemMsg stores the
 * remaining budget in canLength, and tem_seav refuses to save while it is negative. Saving posts a
 * JSON body to the add or the edit endpoint, depending on whether updataBean is null, sets
 * TemplateManagementActivity.isUpdata and finishes.
 */
package com.search.kdy.activity.templateManagement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加信息的Activity
 *
 */
@ContentView(R.layout.template_management_add)
public class TemplateManagementAddActivityOld extends BaseActivity {
    @ViewInject(R.id.tem_nclass)
    private ToggleButton tem_nclass;

    @ViewInject(R.id.tem_title)
    private EditText tem_title;

    @ViewInject(R.id.tem_content)
    private EditText tem_content;
    @ViewInject(R.id.tem_qianming)
    private EditText tem_qianming;

    @ViewInject(R.id.tem_ckDate)
    private CheckBox tem_ckDate;

    /**
     * Null means add mode; when set, it supplies the field values and the id sent to the edit
     * endpoint.
     */
    private TemplateManagementBean updataBean;

    @ViewInject(R.id.tem_msg)
    private TextView tem_msg;

    /**
     * Gate for UtilsShow, so the over-limit toast shows at most once per 2-second window.
     */
    boolean isShow = true;

    private CompoundButton.OnCheckedChangeListener get_view_button_listener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setTemMsg();
        }

    };

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                setTemMsg();
            }
        }
    };


    /**
     * Length of the message content, recomputed by setTemMsg.
     */
    int length = 0;
    /**
     * Characters left; goes negative when over the limit and is the only size check tem_seav
     * applies.
     */
    int canLength = 0;
    /**
     * Cost of the date, 6 when tem_ckDate is checked and 0 otherwise.
     */
    int tLength = 0;
    int mLength = 65;
    int gLength = 55;
    /**
     * Signature length; replaced on each setTemMsg by the field's length, or by QianMingStr's
     * length when the field is empty.
     */
    int qLength = 5;
    /**
     * Extra cost charged only while the tem_nclass toggle is checked.
     */
    int bLength = 9;
    /**
     * Default signature placed in an empty form in add mode.
     */
    String QianMingStr = "【快递鱼】";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set by the caller when editing an existing template; absent for a new one.
        updataBean = (TemplateManagementBean) getIntent().getSerializableExtra("data");

        if (updataBean == null) {
            setMyTite("添加模板");
            tem_qianming.setText(QianMingStr.toString());
        } else {
            setMyTite("编辑模板");
            // Type 2 maps to the checked toggle, matching the "2"/"1" that tem_seav sends back as
            // nClass.
            tem_nclass.setChecked(updataBean.getNclass() == 2);
            // Only the string "1" counts as checked; the null check keeps equals from being called
            // on a missing value.
            tem_ckDate.setChecked(StringUtils.isNotNull(updataBean.getCkDate()) && updataBean.getCkDate().equals("1"));
            tem_title.setText(updataBean.getTitle());
            tem_qianming.setText(updataBean.getQianming());
            tem_content.setText(updataBean.getContent());

        }
        // Listeners are attached only after the fields are prefilled, so the setText and
        // setChecked calls above do not each trigger a recount.
        tem_content.addTextChangedListener(watcher);
        tem_qianming.addTextChangedListener(watcher);
        tem_nclass.setOnCheckedChangeListener(get_view_button_listener);
        tem_ckDate.setOnCheckedChangeListener(get_view_button_listener);

        // With no user this throws, and with no user or no signature the defaults are kept. QianMingStr is then
        // only the fallback length when the signature field is empty.
        try {
            UserBean user = BaseApplication.user;
            QianMingStr = user.getQianming() != null ? user.getQianming() : QianMingStr;
            qLength = QianMingStr.length();
        } catch (Exception e) {
        }
        // A single initial count, run after qLength may have been updated from the user's
        // signature.
        setTemMsg();
    }


    @Event(R.id.tem_seav)
    private void tem_seav(android.view.View btn) {
        // Reads every field before validating, so the request reflects the form as it stands at
        // the tap.
        String title = tem_title.getText().toString();
        String content = tem_content.getText().toString();
        String nClass = tem_nclass.isChecked() ? "2" : "1";
        String qianming = tem_qianming.getText().toString();

        if (StringUtils.isEmpty(title)) {
            Utils.show(_this, "请输入标题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            Utils.show(_this, "请输入模板内容");
            return;
        }

        // verifyText returns the offending text when the content has a blocked word, or null when
        // it has none.
        String str = UtilsVerify.verifyText(content);
        if (str != null) {
            Utils.show(_this, "含敏感文字[" + str + "]");
            return;
        }
        // Relies on canLength from the last setTemMsg run, which every listened-to field change
        // refreshes.
        if (canLength < 0) {
            if (tem_nclass.isChecked()) {
                Utils.show(_this, "对不起！您的短信字数已超字符限制！");
            } else {
                Utils.show(_this, "对不起！您的短信字数已超字符限制！");
            }
            return;
        }

        JSONObject params = new JSONObject();
        params.put("title", title);
        params.put("content", content);
        // The checkbox is sent as "1" or "0", the same encoding onCreate reads back from ckDate.
        params.put("ckDate", tem_ckDate.isChecked() ? "1" : "0");
        params.put("nClass", nClass);
        params.put("qianming", qianming);

        if (updataBean == null) {

            HttpUs.newInstance(Deploy.getAddMessage2(), params, new HttpUs.MyCallBackImp() {
                @Override
                public void onSuccess(ResInfoBean info) {
                    // Static flag is set before finishing so that the template list screen can see
                    // a change was made.
                    TemplateManagementActivity.isUpdata = true;
                    Utils.show(_this, info.getMessage());
                    finish();
                }

                @Override
                public void onFailure(ResInfoBean info) {
                    Utils.show(_this, info.getMessage());
                }
            }, _this, "加载中.");
        } else {
            // Only edits carry the id; without it the edit endpoint has no record to target.
            params.put("id", updataBean.getId());
            HttpUs.newInstance(Deploy.getEditMessage2(), params, new HttpUs.MyCallBackImp() {
                @Override
                public void onSuccess(ResInfoBean info) {
                    TemplateManagementActivity.isUpdata = true;
                    Utils.show(_this, info.getMessage());
                    finish();
                }

                @Override
                public void onFailure(ResInfoBean info) {
                    Utils.show(_this, info.getMessage());
                }
            }, _this, "加载中.");
        }
    }


    /**
     * Recomputes the remaining budget and updates tem_msg, warning through UtilsShow when the
     * budget is negative. Any exception is printed and leaves the previous values in place.
     */
    private void setTemMsg() {
        try {
            length = tem_content.getText().toString().length();
            int qianminglength = tem_qianming.getText().toString().length();
            // An empty signature field still costs the length of QianMingStr, so clearing it does
            // not free those characters.
            if (qianminglength > 0) {
                qLength = qianminglength;
            } else {
                qLength = QianMingStr.toString().length();
            }

            if (tem_ckDate.isChecked()) {
                tLength = 6;
            } else {
                tLength = 0;
            }

            // 70 字符减去签名、变量和日期所占长度
            if (tem_nclass.isChecked()) {
                canLength = 70 - qLength - bLength - tLength - length;
            } else {
                canLength = 70 - qLength - tLength - length;
            }

            // The label shows a negative count once the limit is passed.
            tem_msg.setText("已输入" + length + "个字符，您还可输入" + canLength + "个字符");
            if (canLength < 0) {
                if (tem_nclass.isChecked()) {
                    UtilsShow("对不起！您的模板字数已超 字符限制！");
                } else {
                    UtilsShow("对不起！您的模板字数已超字符限制！");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call shows the message and closes the gate. A new Timer reopens it 2000 ms later
     * on its own thread, so calls made in between are dropped.
     */
    public void UtilsShow(String message) {
        if (isShow) {
            isShow = false;
            Utils.show(_this, message);
            new java.util.Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isShow = true;

                }
            }, 2000);

        }

    }


}
