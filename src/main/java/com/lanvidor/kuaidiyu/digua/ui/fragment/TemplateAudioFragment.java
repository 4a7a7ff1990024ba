/*
 * Lets the user add or edit a template of class 2. The content field feeds a live counter against
 * a 70-character limit, and the save button posts the title and content to the server. A bean is
 * used for editing only when its tclass is 2, whether it comes from the constructor or, after
 * recreation, from the activity's data extra. Otherwise the form starts empty and saving adds a
 * new template. On success, TemplateManagementActivity.isUpdata is set and the host activity is
 * finished.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.search.kdy.Deploy;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementAddActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.view.ClearEdit;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 音频模板主界面
 */
@ContentView(R.layout.fragment_template_audio)
public class TemplateAudioFragment extends BaseFragment implements OnClickListener {
    /**
     * 标题
     */
    @ViewInject(R.id.tem_title)
    private ClearEdit tem_title;
    /**
     * 模板内容部分
     */
    @ViewInject(R.id.tem_content)
    private ClearEdit tem_content;
    /**
     * 内容字数
     */
    @ViewInject(R.id.tem_msg)
    private TextView tem_msg;

    private TemplateManagementBean updataBean;

    private TemplateManagementAddActivity activity;

    public TemplateAudioFragment(TemplateManagementBean updataBean, TemplateManagementAddActivity activity) {
        // Beans of any other class are dropped, so the form opens empty and saving adds a template
        // instead of editing one.
        if (updataBean != null && updataBean.getTclass() == 2) {
            this.updataBean = updataBean;
        }
        this.activity = activity;
    }

    public TemplateAudioFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity == null && getActivity() instanceof TemplateManagementAddActivity) {
            // recreated by the system through the no-argument constructor: the screen's extras
            // give what the other constructor was handed
            activity = (TemplateManagementAddActivity) getActivity();
            TemplateManagementBean bean = (TemplateManagementBean) activity.getIntent().getSerializableExtra("data");
            if (bean != null && bean.getTclass() == 2) {
                updataBean = bean;
            }
        }

        // The watcher is added before the edit bean's text is set, so loading that text already
        // updates the counter. setTemMsg below covers the empty form.
        tem_content.addTextChangedListener(watcher);
        view.findViewById(R.id.tem_seav).setOnClickListener(this);
        if (updataBean != null) {
            tem_title.setText(updataBean.getTitle());
            tem_content.setText(updataBean.getContent());
        }
        setTemMsg();

    }

    @Override
    public void onClick(View v) {
        try {
            String title = tem_title.getText().toString();
            String content = tem_content.getText().toString();
            // The checks run in order and stop at the first failure: empty title, then empty
            // content, then sensitive words. For sensitive words, the matched word is shown in the
            // toast.
            if (StringUtils.isEmpty(title)) {
                Utils.show(context, "请输入标题");
                return;
            } else if (StringUtils.isEmpty(content)) {
                Utils.show(context, "请输入模板内容");
                return;
            }
            // 判断是否含有敏感文字
            String verifyText = UtilsVerify.verifyText(content);
            if (verifyText != null) {
                Utils.show(context, "含敏感文字[" + verifyText + "]");
                return;
            }
            if (content.length() < 0) {
                Utils.show(context, "对不起！您的模板内容不能为空！");
                return;
            }

            // Blank ckDate, qianming and nClass are sent for a new template. The edit path
            // replaces the first two with the bean's values and adds its id.
            JSONObject params = new JSONObject();
            params.put("title", title);
            params.put("content", content);
            params.put("tClass", "2");
            params.put("ckDate", "");
            params.put("qianming", "");
            params.put("nClass", "");

            // 提交成功后关闭当前页面
            if (updataBean == null) {
                // 添加
                HttpUs.newInstance(Deploy.getAddMessage3(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {
                        // Tells the list screen to reload, then closes the add screen; the edit
                        // path does the same on success.
                        TemplateManagementActivity.isUpdata = true;
                        activity.finish();
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        // Shows the server's message and keeps the form open so the user can try
                        // again.
                        Utils.show(context, info.getMessage());
                    }
                }, context, "");
            } else {
                // 编辑
                params.put("id", updataBean.getId());
                // These overwrite the blank values put earlier, so an edit keeps the template's
                // stored date and signature.
                params.put("ckDate", updataBean.getCkDate());
                params.put("qianming", updataBean.getQianming());
                HttpUs.newInstance(Deploy.getEditMessage3(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {
                        TemplateManagementActivity.isUpdata = true;
                        activity.finish();
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        Utils.show(context, info.getMessage());
                    }
                }, context, "");
            }
        } catch (Exception e) {
            // Errors are only logged; no message is shown to the user.
            e.printStackTrace();
        }

    }

    /**
     * tem_content 监听内容
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setTemMsg();
        }
    };

    /**
     * 设置模板内容可输入字数信息
     */
    private void setTemMsg() {
        try {
            // The limit is 70 characters. Typing 75 shows -5 remaining and triggers the over-limit
            // warning; onClick does not check the length.
            int index = 70;
            int length = tem_content.getText().toString().length();
            tem_msg.setText("已输入" + length + "个字符，您还可输入"
                    + (index - length) + "个字符");
            if (index - length < 0) {
                UtilsShow("对不起！您的模板字数已超70个字符限制！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isShow = true;

    /**
     * Throttles the warning. The first call shows it and clears isShow, and a Timer sets isShow
     * back after 2000 ms, so typing past the limit shows at most one toast every two seconds.
     */
    public void UtilsShow(String str) {
        if (isShow) {
            isShow = false;
            Utils.show(context, str);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    isShow = true;
                    // Cancelling after the single run ends the Timer's background thread.
                    timer.cancel();
                }
            }, 2000);
        }

    }
}
