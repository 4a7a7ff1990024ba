/*
 * Holds the report's filter form, a start and an end time field inflated from one layout and shown
 * inside a MyDialog when the report's query button is pressed. Tapping a time field opens a
 * date-time picker for that field. Each later change to either field is saved through SPUtils
 * under a fixed key for that field. The query_online button closes the dialog and calls the
 * QueryImp given to initImp, which makes the activity reload. The activity then reads the current
 * field text through getTextViewStr.
 */
package com.search.kdy.activity.returnShouJian;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnShouJianQuery  implements View.OnClickListener{
    private QueryImp imp;
    /**
     * Default end-time text from Utils.getTimeData. It is also handed to the end field's picker.
     */
    private String timerStr = "";
    private TextView staictimer;
    private TextView endtimer;


    private MyDialog dialog;


    private DialogDataUtils dialogDataUtils;

    private PopupWindow popWin;
    private View layout;
    private Activity activity;
    /**
     * Default start-time text, Utils.getTime() with " 00:00" appended. It is also handed to the
     * start field's picker.
     */
    private String timerStr7 = "";
    public ReturnShouJianQuery(Activity activity,String groupId) {
        this.activity = activity;
        layout = View.inflate(activity, R.layout.return_shoujian_query, null);
        staictimer = (TextView) layout.findViewById(R.id.staictimer);//开始时间
        endtimer = (TextView) layout.findViewById(R.id.endtimer);//结束时间

        popWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setBackgroundDrawable(new BitmapDrawable());

        timerStr = Utils.getTimeData();
        timerStr7 = Utils.getTime() + " 00:00";

        // The watchers are attached only after these defaults are set, so the defaults are not
        // saved until the user changes a field.
        staictimer.setText(timerStr7);//开始时间
        endtimer.setText(timerStr);//结束时间

        // 绑定文本监听
        staictimer.addTextChangedListener(SdateTextWatcher);
        endtimer.addTextChangedListener(EdateTextWatcher);
        staictimer.setOnClickListener(this);//开始时间
        endtimer.setOnClickListener(this);//结束时间

        layout.findViewById(R.id.query_online).setOnClickListener(this);//立即查询
    }

    /**
     * Must be called before the confirm button is used, since onClick calls imp.cOk() without a
     * null check.
     */
    public void initImp(QueryImp imp) {
        this.imp = imp;
    }

    /**
     * Returns the current text of the start or end field for their ids. Any other id gives an
     * empty string.
     */
    public String getTextViewStr(int id){
        TextView t = null;
        switch (id) {
            case R.id.staictimer: //开始时间
                t = staictimer;
                break;
            case R.id.endtimer: //结束时间
                t = endtimer;
                break;
        }

        if (t != null) {
            return t.getText().toString();
        }
        return "";
    }

    public void queryBtn(View view) {
        // The dialog is created once and reused around the same layout, so field values persist
        // between openings.
        if (dialog == null) {
            dialog = new MyDialog(view.getContext(), layout);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.staictimer: {//开始时间
                 if (dialogDataUtils == null) {
                     dialogDataUtils = new DialogDataUtils(activity);
                 }
                 // The picker is created once and shared by both fields. This call passes the
                 // default string from construction, not the field's current text.
                 dialogDataUtils.showDateTime(1, staictimer ,timerStr7);
            }
            break;
            case R.id.endtimer: {//结束时间
                 if (dialogDataUtils == null) {
                 dialogDataUtils = new DialogDataUtils(activity);
                 }
                 dialogDataUtils.showDateTime(1, endtimer,timerStr);
            }
            break;
            case R.id.query_online: {
                // Acts only while the dialog is open. cOk runs after the dismiss, so the reload
                // starts with the dialog closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    imp.cOk();
                    // Any exception from the reset is swallowed, so it cannot undo the reload
                    // already started by cOk.
                    try{
                    YListItemLinearLayout.ItemDeleteReset();//返回所有显示关闭
                    }catch (Exception e){}
                }
            }
            break;
        }
    }

    //开始时间
    public TextWatcher SdateTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                // All spaces are removed, so a date and a time joined by a space are stored as one
                // unbroken string.
                String Sdate = editable.toString().trim().replaceAll(" ", "");
                // Saved under a fixed key string. The end-time watcher uses a different key.
                SPUtils.setString("2017-09-01", Sdate);
            }
        }
    };

    //结束时间
    public TextWatcher EdateTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                String Edate = editable.toString().trim().replaceAll(" ", "");
                SPUtils.setString("2018-12-12", Edate);
            }
        }
    };


}
