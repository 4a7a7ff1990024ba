/*
 * Holds the date-range dialog used by the report screen: start and end date fields, pickers for
 * both, and a confirm button. The activity reads the chosen dates through getTextViewStr and
 * registers its reload callback with initImp. queryBtn shows the dialog, and confirm dismisses it
 * and calls that callback. Each edit to either date field is also saved to preferences.
 */
package com.search.kdy.activity.returnSendDay;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnSendDayQuery implements View.OnClickListener {

    private Activity _act;
    private QueryImp _imp;
    private MyDialog dialog;

    /**
     * Initial end date; it is also passed as the picker's default for the end field.
     */
    private String timerStr = "";

    /**
     * Initial start date, used as the picker's default for the start field.
     */
    private String timerStr7 = "";

    private PopupWindow popWin;

    private TextView staictimer;
    private TextView endtimer;


    private DialogDataUtils dialogDataUtils;

    private View layout;

    /**
     * Inflates the dialog content once; the same layout is reused by every later dialog show.
     */
    public ReturnSendDayQuery(Activity _act) {
        this._act = _act;
        layout = View.inflate(_act, R.layout.return_receipt_record_sendday_query, null);
        staictimer = (TextView) layout.findViewById(R.id.staictimer);
        endtimer = (TextView) layout.findViewById(R.id.endtimer);




        timerStr = Utils.getTime();//当前时间
        // The start default comes from Utils.getTime with an offset of -15, and the end default
        // from Utils.getTime().
        timerStr7= Utils.getTime(-15);
        staictimer.setText(timerStr7);
        endtimer.setText(timerStr);
        // Listeners are attached after the initial setText, so the default dates are not written
        // to preferences; only later picker changes are.
        staictimer.addTextChangedListener(SdateTextWatcher);
        endtimer.addTextChangedListener(EdateTextWatcher);


        staictimer.setOnClickListener(this);
        endtimer.setOnClickListener(this);

        layout.findViewById(R.id.query_online).setOnClickListener(this);




    }

    /**
     * Must be called before the user confirms, since onClick calls _imp.cOk without a null check.
     */
    public void initImp(QueryImp imp) {
        this._imp = imp;
    }

    /**
     * Only the two date ids are recognized; any other id returns an empty string.
     */
    public String getTextViewStr(int id) {
        TextView tv = null;
        switch (id) {

        case R.id.staictimer:
            tv = staictimer;
            break;
        case R.id.endtimer:
            tv = endtimer;
            break;
        default:
            break;
        }
        return tv != null ? tv.getText().toString() : "";
    }




    /**
     * Creates the dialog on first use and reuses it afterwards, so entered dates survive between
     * openings.
     */
    public void queryBtn(View view) {
        if (dialog == null) {
            dialog = new MyDialog(view.getContext(), layout);
        }
        dialog.show();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        // Acts only while the dialog is showing. It dismisses, triggers the reload, and then
        // resets list item delete state, ignoring any exception from that reset.
        case R.id.query_online:// 确认
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                _imp.cOk();
                try {
                    YListItemLinearLayout.ItemDeleteReset();
                }catch (Exception e)
                {

                }
            }
            break;

        case R.id.staictimer:
            if (dialogDataUtils == null) {
                dialogDataUtils = new DialogDataUtils(_act);
            }
            // Picker is created lazily and shared by both fields; the third argument gives that
            // field's initial default date.
            dialogDataUtils.showDateTime(2, staictimer, timerStr7);
            break;

        case R.id.endtimer:
            if (dialogDataUtils == null) {
                dialogDataUtils = new DialogDataUtils(_act);
            }
            dialogDataUtils.showDateTime(2, endtimer, timerStr);
            break;
        default:
            break;
        }
    }




    //获取当前Edit中的值
    public TextWatcher SdateTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the text with spaces removed under this watcher's fixed preference key.
            if (s != null) {
                String Sdate = s.toString().trim().replaceAll(" ", "");
                SPUtils.setString("2017-09-01", Sdate);
            }
        }
    };

    //获取当前Edit中的值
    public TextWatcher EdateTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Same as the start watcher, using the end field's own key.
            if (s != null) {
                String Edate = s.toString().trim().replaceAll(" ", "");
                SPUtils.setString("2018-12-12", Edate);
            }
        }
    };




}
