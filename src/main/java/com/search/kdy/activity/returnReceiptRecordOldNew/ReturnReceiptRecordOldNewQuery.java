/*
 * Builds a search form from an inflated layout with five text fields, five spinners and two date
 * labels, and shows it in a lazily created MyDialog when queryBtn is called. Callers read the
 * entered values by view id through getEditTextStr, getTextViewStr and getSpinnerStr. The date
 * spinner's chosen id and any later edits to the two date labels are written to SPUtils as they
 * happen. Pressing query_online while the dialog is showing closes it and notifies the QueryImp
 * passed to initImp, so initImp has to be called before that button can be pressed.
 */
package com.search.kdy.activity.returnReceiptRecordOldNew;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnReceiptRecordOldNewQuery implements View.OnClickListener{
    private Activity _act;
    private PopupWindow popWin;
    public EditText q_phone, q_num, q_tiaoma, q_log_GroupId, q_mohu;//电话，单号(接口里是groupId)，条码，货号，模糊查询
    private Spinner spingarr_delivery_status, spingarr_delivery_status2, spingarr_delivery_status3,
            spingarr_delivery_shoujian,spingarr_delivery_date;//物流状态，回执状态，签收状态
    private TextView staictimer, endtimer;
    private MyDialog dialog;
    private View layout;
    private QueryImp _imp;
    /**
     * Default texts for the end and start date labels, also passed to the date picker as its
     * starting value when each label is tapped.
     */
    private String timerStr = "", timerStr7 = "";
    private DialogDataUtils dialogDataUtils;

    public ReturnReceiptRecordOldNewQuery(Activity _act, String GroupId) {
        this._act = _act;
        layout = View.inflate(_act, R.layout.return_receipt_record_old_new_query, null);
        staictimer = (TextView) layout.findViewById(R.id.staictimer);
        endtimer = (TextView) layout.findViewById(R.id.endtimer);
        q_phone = (EditText) layout.findViewById(R.id.q_phone);
        q_num = (EditText) layout.findViewById(R.id.q_num);
        q_tiaoma = (EditText) layout.findViewById(R.id.q_tiaoma);
        q_log_GroupId = (EditText) layout.findViewById(R.id.q_log_GroupId);
        q_mohu = (EditText) layout.findViewById(R.id.q_mohu);
        spingarr_delivery_status = (Spinner) layout.findViewById(R.id.spingarr_delivery_status);
        spingarr_delivery_status2 = (Spinner) layout.findViewById(R.id.spingarr_delivery_status2);
        spingarr_delivery_status3 = (Spinner) layout.findViewById(R.id.spingarr_delivery_status3);
        spingarr_delivery_shoujian = (Spinner) layout.findViewById(R.id.spingarr_delivery_shoujian);
        popWin = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        timerStr = Utils.getTime();
        timerStr7 = Utils.getTime(-1);
        staictimer.setText(timerStr7);
        endtimer.setText(timerStr);
        //派送时间
        spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);
        // The saved selection is restored before the listener is attached, so restoring it does
        // not write the value back; only later user picks store the selected SpinnerBean id.
        initSpinner7();spingarr_delivery_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               Object o = adapterView.getItemAtPosition(i);
               if (o != null) {
                   try {
                       String dateNum=getSpinnerStr(R.id.spingarr_delivery_date);
                       SPUtils.setString("spingarr_delivery_old_new_date", dateNum);
                   } catch (Exception e) {e.printStackTrace();}
               }
           }
           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // The watchers are added after the default dates were set above, so those defaults are not
        // saved; only later changes, such as a pick from the date dialog, reach SPUtils.
        staictimer.addTextChangedListener(SdateTextWatcher);
        endtimer.addTextChangedListener(EdateTextWatcher);

        // Prefills the number field only when StringUtils reports the passed GroupId as not null.
        if (StringUtils.isNotNull(GroupId)) q_num.setText(GroupId);//默认初始化数据
        initSpinner();initSpinner2();initSpinner3();initSpinner4();
        staictimer.setOnClickListener(this);
        endtimer.setOnClickListener(this);
        layout.findViewById(R.id.query_online).setOnClickListener(this);
    }
    /**
     * Must be set before query_online is pressed, because onClick calls cOk on it directly.
     */
    public void initImp(QueryImp _imp) {this._imp = _imp;}
    private void initSpinner7() {//派件时间初始化
        SpinnerUtils.setSpingarr_delivery_date6(_act, spingarr_delivery_date);
        //初始化成缓存的值
        try {
            // Maps the saved id to a position: "60" to 0, "182" to 1, "365" to 2, and anything
            // else to 0. Any exception thrown while reading or comparing is swallowed, leaving
            // whatever selection the adapter already has.
            String oldNewDate=SPUtils.getString("spingarr_delivery_old_new_date");
            if (oldNewDate.equals("60")){
                spingarr_delivery_date.setSelection(0,true);
            }else if (oldNewDate.equals("182")){
                spingarr_delivery_date.setSelection(1,true);
            }else if (oldNewDate.equals("365")){
                spingarr_delivery_date.setSelection(2,true);
            }else{
                spingarr_delivery_date.setSelection(0,true);
            }
        } catch (Exception e) {}
    }
    private void initSpinner() {
        SpinnerUtils.setSpingarr_delivery_statuse(_act, spingarr_delivery_status);
    }
    private void initSpinner2() {
        SpinnerUtils.setSpingarr_delivery_statuse2(_act, spingarr_delivery_status2);
    }
    private void initSpinner3() {
        SpinnerUtils.setSpingarr_delivery_statuse3(_act, spingarr_delivery_status3);
    }
    private void initSpinner4() {SpinnerUtils.setSpingarr_delivery_shoujian(_act, spingarr_delivery_shoujian);}

    /**
     * Looks up one of the five text fields by its view id and returns its current text; an unknown
     * id returns "".
     */
    public String getEditTextStr(int id) {
        EditText textView = null;
        switch (id) {
            case R.id.q_num:
                textView = q_num;
                break;
            case R.id.q_phone:
                textView = q_phone;
                break;
            case R.id.q_log_GroupId:
                textView = q_log_GroupId;
                break;
            case R.id.q_mohu:
                textView = q_mohu;
                break;
            case R.id.q_tiaoma:
                textView = q_tiaoma;
                break;
            default:
                break;
        }
        return textView != null ? textView.getText().toString() : "";
    }
    /**
     * Same lookup for the two date labels; an unknown id returns "".
     */
    public String getTextViewStr(int id) {
        TextView textView = null;
        switch (id) {
            case R.id.staictimer:
                textView = staictimer;
                break;
            case R.id.endtimer:
                textView = endtimer;
                break;
            default:
                break;
        }
        return textView != null ? textView.getText().toString() : "";
    }
    /**
     * Returns the id of the selected SpinnerBean rather than its label. This relies on every
     * spinner adapter holding SpinnerBean items. An id that matches no spinner returns "".
     */
    public String getSpinnerStr(int id) {
        Spinner textView = null;
        switch (id) {
            case R.id.spingarr_delivery_date: //时间
                textView = spingarr_delivery_date;break;
            case R.id.spingarr_delivery_status://物流状态
                textView = spingarr_delivery_status;break;
            case R.id.spingarr_delivery_shoujian://签收人
                textView = spingarr_delivery_shoujian;break;
            case R.id.spingarr_delivery_status2://回执状态
                textView = spingarr_delivery_status2;break;
            case R.id.spingarr_delivery_status3://签收状态
                textView = spingarr_delivery_status3;break;
        }
        return textView != null ? ((SpinnerBean) textView.getSelectedItem()).getId() : "";
    }
    /**
     * The dialog is built once with the clicked view's context and reused on later calls, so the
     * form keeps what was entered earlier.
     */
    public void queryBtn(View view) {
        if (dialog == null) {
            dialog = new MyDialog(view.getContext(), layout);
        }
        dialog.show();
    }
    public TextWatcher SdateTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Trims the text and removes every space; for example " 12 34 " becomes "1234".
                String Sdate = s.toString().trim().replaceAll(" ", "");
                // Stored under this fixed key string; whoever reads the start date must use the
                // same literal.
                SPUtils.setString("2017-09-01", Sdate);
            }
        }
    };
    public TextWatcher EdateTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Same cleanup as the start date, stored under its own fixed key string.
                String Edate = s.toString().trim().replaceAll(" ", "");
                SPUtils.setString("2018-12-12", Edate);
            }
        }
    };
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.staictimer:
                // One DialogDataUtils is created on the first tap of either date label and shared
                // by both labels after that.
                if (dialogDataUtils == null) {
                    dialogDataUtils = new DialogDataUtils(_act);
                }
                // Mode 2 and the stored default text are passed, and the picked value is written
                // into staictimer, which fires SdateTextWatcher.
                dialogDataUtils.showDateTime(2, staictimer, timerStr7);
                break;
            case R.id.endtimer:
                if (dialogDataUtils == null) {
                    dialogDataUtils = new DialogDataUtils(_act);
                }
                dialogDataUtils.showDateTime(2, endtimer, timerStr);
                break;

            // Acts only while the dialog is showing. It dismisses the dialog first, then calls cOk
            // so the caller can run the query. Last, it resets the list items' swipe-delete
            // buttons; any failure there is ignored.
            case R.id.query_online:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    _imp.cOk();
                    try {
                        YListItemLinearLayout.ItemDeleteReset();//关闭所有删除按钮，还原删除按钮
                    } catch (Exception e) {}
                }
                break;
        }

    }
}
