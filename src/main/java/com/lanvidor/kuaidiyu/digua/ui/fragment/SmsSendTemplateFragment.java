/*
 * Holds the host activity and message bean given to its two-argument constructor, and inflates its
 * layout through the ContentView annotation. The no-argument constructor leaves both fields null.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.app.Activity;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.search.kdy.bean.SendSmsBean;

import org.xutils.view.annotation.ContentView;

/**
 * 短信群发-模板发送
 */
@ContentView(R.layout.fragment_sms_send_template)
public class SmsSendTemplateFragment extends BaseFragment {

    /**
     * 当前Activity对象
     */
    private Activity activity;

    /**
     * SendSmsBean对象
     */
    private SendSmsBean sendSmsBean;

    public SmsSendTemplateFragment() {
    }

    public SmsSendTemplateFragment(Activity activity, SendSmsBean sendSmsBean) {
        this.activity = activity;
        this.sendSmsBean = sendSmsBean;
    }
}
