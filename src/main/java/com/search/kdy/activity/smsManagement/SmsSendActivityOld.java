/*
 * Single-screen SMS composer that switches between custom, template and pickup-code modes, with
 * nPage (1, 2 or 3) holding the current mode. Most fields and helpers, such as the phone list,
 * content box, db and the init methods, come from SmsBeanActivity, and this class wires the
 * buttons and checks input. init reads the extras, sets up views and listeners and calls
 * initSmsImg, which shows the matching mode marker and reloads type, time, number and content for
 * that mode. Save writes the form as a SendSmsBean to the local database, updating the draft in
 * ssb when there is one and inserting a new row otherwise.
 */
package com.search.kdy.activity.smsManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.miviNex.activity.ScanActivity;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发送短信
 * 自定义  模版  取件码
 */
@ContentView(R.layout.sms_ordinary)
public class SmsSendActivityOld extends SmsBeanActivity {

    @ViewInject(R.id.sms_a_img)
    private ImageView sms_a_img;

    @ViewInject(R.id.sms_u_img)
    private ImageView sms_u_img;

    @ViewInject(R.id.sms_x_img)
    private ImageView sms_x_img;

    private TextView sms_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // init falls back to 1 when the nPage extra is absent, so this only triggers when a caller
        // passes zero or a negative value.
        if (nPage <= 0) {
            Utils.show(_this, "参数错误");
            finish();
        }
    }

    @Event(R.id.sms_camera)
    private void sms_camera(View btn) {
        Intent intent = new Intent(_this, ScanActivity.class);
        intent.putExtra("nPage", nPage);
        startActivity(intent);
    }

    @Event(R.id.spechRecognition_btn)
    private void spechRecognition_btn(View btn) {
        spechRecognition();
    }

    @Event(R.id.phone_format)
    private void phone_format(View btn) {
        if (phone_edit != null) {
            phone_edit.setText("");
        }
    }

    @Event(R.id.sms_a)
    private void sms_a(View btn) {
        // Clicking the mode already shown does nothing, so the form is not reloaded.
        if (nPage != 1) {
            initSmsImg(1);
        }
    }

    @Event(R.id.sms_u)
    private void sms_u(View btn) {
        if (nPage != 2) {
            initSmsImg(2);
        }
    }

    @Event(R.id.sms_x)
    private void sms_x(View btn) {
        if (nPage != 3) {
            initSmsImg(3);
        }
    }

    //初始化短信类型
    public void initSmsImg(int page) {
        try {
            nPage = page;
            this.nPage = page;
            // All three markers are hidden first, then only the one for the chosen mode is shown;
            // a page outside 1 to 3 leaves all of them hidden and the title unchanged.
            sms_a_img.setVisibility(View.GONE);
            sms_u_img.setVisibility(View.GONE);
            sms_x_img.setVisibility(View.GONE);

            switch (nPage) {
                case 1:
                    setMyTite("自定义短信");
                    sms_a_img.setVisibility(View.VISIBLE);
                    SPUtils.getString("sendContentTxt" + nPage);
                    break;
                case 2:
                    setMyTite("模板短信");
                    sms_u_img.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    setMyTite("取件码短信");
                    sms_x_img.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These reloads sit outside the try, so they still run if the view updates above throw.
        initType();
        // Content is editable only in custom mode (nPage 1).
        sendContentTxt.setEnabled(nPage == 1);
        initTime();

        initNumber();

        initContent();
    }

    /**
     * 初始化控件
     */
    private void init() {
        try {
            String titleName = getIntent().getStringExtra("titleName");
            setMyTite(titleName);
            findViewById(R.id.title_setting_2).setVisibility(View.VISIBLE);
            db = BaseApplication.getDb();
            // Defaults to custom mode when the extra is missing.
            nPage = getIntent().getIntExtra("nPage", 1);
            nPage = Integer.valueOf(nPage);
            initFinById();
            initTextChanged();
            initDialog();

            // Runs before the listeners below are attached, so the changes made by its reloads do
            // not trigger them.
            initSmsImg(nPage);
            memory_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox state is stored per mode under memory_time plus nPage, for
                    // example memory_time2 in template mode, before saveContent and
                    // SelectMsgLength run.
                    SPUtils.setBoolean("memory_time" + nPage, isChecked);
                    saveContent();
                    SelectMsgLength();
                }
            });
            send_time.addTextChangedListener(editeText_watcher);
            alphabet_spinner.setOnItemSelectedListener(spinner_selected_Listener);
            sort_spinner.setOnItemSelectedListener(spinner_selected_Listener);
            num_1.addTextChangedListener(editeText_watcher);
            num_2.addTextChangedListener(editeText_watcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Event(R.id.send_sms)
    private void send_sms(View btn) {
        SendSmsBean send = getSenSmsBean();
        final String content = send.getSendContentTxt();
        if (StringUtils.isEmpty(content)) {
            Utils.show(_this, "请输入短信内容");
            return;
        }
        // The limit counts the signature too: a 290-character message with a 12-character
        // signature gives 302 and is rejected, while a blank signature, or an error reading it,
        // counts as 4.
        int length = content.length();
        // 签名长度，默认按4个字符计
        int length2 = 4;
        try {
            if (StringUtils.isNotNull(BaseApplication.user.getQianming())) {
                length2 = BaseApplication.user.getQianming().length();
            }

        } catch (Exception e) {

        }
        if (length + length2 > 300) {
            Utils.show(_this, "短信内容超出字符");
            return;
        }

        // verifyText returns the matching text when the content hits a word it checks for, and
        // null otherwise.
        String verifyText = UtilsVerify.verifyText(content);
        if (verifyText != null) {
            Utils.show(_this, "含敏感文字[" + verifyText + "]");
            return;
        } else if (nPage != 1 && send.getTID() <= 0) {
            Utils.show(_this, "请输入选择模板");
            return;
        }

    }

    @Event(R.id.save_sms)
    private void save_sms(View btn) {
        SendSmsBean send = getSenSmsBean();
        final String content = send.getSendContentTxt();
        if (StringUtils.isEmpty(content)) {
            Utils.show(_this, "请输入短信内容");
            return;
        }

        // Unlike sending, the save limit of 300 does not add the signature length.
        if (content.length() > 300) {
            Utils.show(_this, "短信内容超出字符");
            return;
        }

        String verifyText = UtilsVerify.verifyText(content);
        if (verifyText != null) {
            Utils.show(_this, "含敏感文字[" + verifyText + "]");
            return;
        }
        if (StringUtils.isEmpty(send.getPhoneNumJsonStr())) {
            Utils.show(_this, "请输入手机号");
            return;
        }
        try {
            // A non-null ssb means an existing draft is being edited, so the row keeps its id.
            if (ssb != null) {//更新
                send.setId(ssb.getId());
                send.setSendDate(new Date());
                db.update(send);
                Utils.show(_this, "修改成功");
                try {
                    if (phone_checkBox.isChecked()) {
                        ArrayList<PhoneBean> removeList = new ArrayList<>();
                        // Repeated numbers are collected and removed from the list after the loop,
                        // because removing inside the for-each loop would throw
                        // ConcurrentModificationException; each one is also deleted from db.
                        for (PhoneBean phoneBean : phoneListData) {
                            if (phoneBean.isRepeat()) {
                                removeList.add(phoneBean);
                                db.delete(phoneBean);
                            }
                        }
                        phoneListData.removeAll(removeList);
                        setPhoneItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The update path returns here without calling deletePhoneAll, so the remaining
                // numbers stay on screen; only a new insert clears the phone list.
                return;
            } else {//插入
                (send).setSendDate(new Date());
                db.save(send);
                deletePhoneAll();
                Utils.show(_this, "保存成功");
            }

        } catch (Exception e) {
            // A database error in either the update or the insert ends here with a failure
            // message; errors in the duplicate cleanup are caught on their own and do not reach
            // this block.
            Utils.show(_this, "操作失败");
            e.printStackTrace();
        }
    }

    @Event(R.id.send_time)
    private void send_time(View btn) {
        // The date-time dialog helper is created on first use and reused afterwards.
        if (dialogDataUtils == null) {
            dialogDataUtils = new DialogDataUtils(this);
        }
        dialogDataUtils.showDateTime(1, send_time, send_time_str);
    }

    @Event(R.id.phone_delete_all)
    private void phone_delete_all(View btn) {
        phone_delete_all_bean();
    }
}
