/*
 * Holds the host activity and the message bean handed to its constructor, and inflates its layout
 * through the ContentView annotation; it binds no views and has no behaviour of its own.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.app.Activity;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.search.kdy.bean.SendSmsBean;

import org.xutils.view.annotation.ContentView;

/**
 * 短信群发-指定号码发送
 */
@ContentView(R.layout.fragment_sms_send_number)
public class SmsSendNumberFragment extends BaseFragment {

    /**
     * 当前Activity对象
     */
    private Activity activity;

    /**
     * SendSmsBean对象
     */
    private SendSmsBean sendSmsBean;

    public SmsSendNumberFragment(Activity activity, SendSmsBean sendSmsBean) {
        this.activity = activity;
        this.sendSmsBean = sendSmsBean;
    }

    /**
     * Used by the system when it recreates this fragment.
     */
    public SmsSendNumberFragment() {
    }

    /**
     * Stores the activity on every attach, so the field is set even when the no-argument
     * constructor was used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
