/*
 * Builds a query form in a popup layout that queryBtn shows inside a MyDialog. The form has start
 * and end time fields, text fields and a spinner of delivery companies. The constructor fills the
 * time fields with defaults and starts a server request that replaces the local dictionary table
 * before filling the spinner. Callers read the entered values by view id through the get…Str
 * methods. The query button closes the dialog and calls back the QueryImp set by initImp, so
 * initImp must be called before the user can press it.
 */
package com.search.kdy.activitynew.photo;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

import java.util.List;

import org.xutils.DbManager;

public class PhotoQuery implements View.OnClickListener {
    /**
     * These fields are static, so each new PhotoQuery overwrites them, and every reader sees the
     * most recently built form.
     */
    public static EditText q_num;
    public static EditText phonenum_text;
    public static EditText tiaoma_text;
    public static EditText txtnum_text;
    private Spinner spingarr_delivery_gongsi;
    private EditText q_log_GroupId;
    private TextView staictimer;
    private TextView endtimer;
    private String timerStr = "";
    private String timerStr7 = "";
    private View layout;
    private Activity activity;
    private MyDialog dialog;
    private PopupWindow popWin;
    private QueryImp imp;
    private DialogDataUtils dialogDataUtils;
    private DbManager db;

    /**
     * Stores each new start-time text under a fixed SPUtils key, with every space removed.
     */
    public TextWatcher SdateTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // replaceAll removes every space, including the one between the date and time
                // parts, so "X 23:59" is stored as "X23:59".
                String Sdate = s.toString().trim().replaceAll(" ", "");
                SPUtils.setString("2017-09-01", Sdate);
            }
        }

    };
    public TextWatcher EdateTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                String Edate = s.toString().trim().replaceAll(" ", "");
                SPUtils.setString("2018-12-12", Edate);
            }
        }

    };

    /**
     * Inflates the form once and keeps it in layout; both the PopupWindow and the later MyDialog
     * reuse this same view.
     */
    public PhotoQuery(Activity activity) {
        this.activity = activity;
        layout = View.inflate(activity, R.layout.ysbimage_query, null);
        staictimer = (TextView) layout.findViewById(R.id.staictimer);
        endtimer = (TextView) layout.findViewById(R.id.endtimer);
        q_num = (EditText) layout.findViewById(R.id.q_num);
        phonenum_text = (EditText) layout.findViewById(R.id.phonenum_text);
        tiaoma_text = (EditText) layout.findViewById(R.id.tiaoma_text);
        txtnum_text = (EditText) layout.findViewById(R.id.txtnum_text);
        q_log_GroupId = (EditText) layout.findViewById(R.id.q_log_GroupId);
        spingarr_delivery_gongsi = (Spinner) layout.findViewById(R.id.spingarr_delivery_gongsi);
        popWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setBackgroundDrawable(new BitmapDrawable());

        timerStr = Utils.getTime() + " 23:59";
        // The start default comes from Utils.getTimeData(-15); the end default is the current
        // value of Utils.getTime() with " 23:59" appended.
        timerStr7 = Utils.getTimeData(-15);

        // setText runs before the watchers are attached, so the defaults are not written to
        // SPUtils; only later edits, such as those from the date picker, are stored.
        staictimer.setText(timerStr7);
        endtimer.setText(timerStr);
        staictimer.addTextChangedListener(SdateTextWatcher);
        endtimer.addTextChangedListener(EdateTextWatcher);
        initGetShuJuZiDian();
        staictimer.setOnClickListener(this);
        endtimer.setOnClickListener(this);
        layout.findViewById(R.id.query_online).setOnClickListener(this);

    }

    public void initImp(QueryImp imp) {
        this.imp = imp;
    }

    /**
     * Fetches the dictionary with an empty Content filter. On success it deletes every stored
     * ShuJuZiDianBean and saves the new list before filling the spinner. On failure it fills the
     * spinner without touching the table.
     */
    public void initGetShuJuZiDian() {
        db = BaseApplication.getDb();
        JSONObject params = new JSONObject();
        params.put("Content", "");
        HttpUs.newInstance(Deploy.getGetShuJuZiDian(), params, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                List<ShuJuZiDianBean> retList = JSON.parseArray(info.getDt(), ShuJuZiDianBean.class);
                try {
                    // The delete has its own try, so a failed delete is printed and the save is
                    // still attempted.
                    db.delete(ShuJuZiDianBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // If the save throws, the spinner fill that follows is skipped on this path.
                    db.save(retList);
                    SpinnerUtils.setSpingarr_delivery_kuaidigongsi(activity, spingarr_delivery_gongsi, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResInfoBean info) {
                SpinnerUtils.setSpingarr_delivery_kuaidigongsi(activity, spingarr_delivery_gongsi, 1);
            }
        });
    }

    /**
     * Maps a view id to one of the four text fields; any other id returns an empty string instead
     * of failing.
     */
    public String getEditTextStr(int id) {
        EditText textView = null;
        switch (id) {
            case R.id.phonenum_text:
                textView = phonenum_text;
                break;
            case R.id.txtnum_text:
                textView = txtnum_text;
                break;
            case R.id.q_num:
                textView = q_num;
                break;
            case R.id.tiaoma_text:
                textView = tiaoma_text;
                break;
        }
        return textView != null ? textView.getText().toString() : "";
    }

    public String getTextViewStr(int id) {
        TextView textView = null;
        switch (id) {
            case R.id.staictimer:
                textView = staictimer;
                break;
            case R.id.endtimer:
                textView = endtimer;
                break;
        }
        return textView != null ? textView.getText().toString() : "";
    }

    /**
     * The selected item is cast to SpinnerBean, so the spinner must already be filled with
     * SpinnerBean items and have a selection. An id other than the company spinner returns an
     * empty string.
     */
    public String getSpinnerStr(int id) {
        Spinner spinner = null;
        switch (id) {
            case R.id.spingarr_delivery_gongsi:
                spinner = spingarr_delivery_gongsi;
                break;
        }
        return spinner != null ? ((SpinnerBean) spinner.getSelectedItem()).getId() : "";
    }

    /**
     * The dialog is created lazily with the first caller's context, then reused on every later
     * call.
     */
    public void queryBtn(View view) {
        if (dialog == null) {
            dialog = new MyDialog(view.getContext(), layout);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.staictimer:
                if (dialogDataUtils == null) {
                    dialogDataUtils = new DialogDataUtils(activity);
                }
                // Both time fields share one lazily created DialogDataUtils. Each picker is given
                // the construction-time default for its field, not the current text.
                dialogDataUtils.showDateTime(1, staictimer, timerStr7);
                break;
            case R.id.endtimer:
                if (dialogDataUtils == null) {
                    dialogDataUtils = new DialogDataUtils(activity);
                }
                dialogDataUtils.showDateTime(1, endtimer, timerStr);
                break;
            case R.id.query_online:
                // Acts only while the dialog is open, so a press arriving after the dialog was
                // dismissed does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // Dismisses before calling back, so the caller's query runs with the form
                    // already closed; imp is null unless initImp was called.
                    imp.cOk();
                    // Any exception from resetting list items is ignored, so the query callback
                    // above has already run regardless.
                    try {
                        YListItemLinearLayout.ItemDeleteReset();
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }
}
