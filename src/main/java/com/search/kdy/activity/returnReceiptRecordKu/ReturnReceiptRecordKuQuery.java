/*
 * Query helper that inflates its own copy of the list screen's layout, reads the q_phone field and
 * listens for taps on that copy's query_online button. The activity registers a QueryImp through
 * initImp; a tap runs its cOk only while the helper's dialog exists and is showing, and then
 * resets the list's item delete state.
 */
package com.search.kdy.activity.returnReceiptRecordKu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.QueryImp;
import com.view.listview.YListItemLinearLayout;

/**
 * 客户号码库查询
 */
public class ReturnReceiptRecordKuQuery implements View.OnClickListener {

    private View layout;
    private QueryImp _imp;
    private Activity _act;
    private PopupWindow popWin;
    private MyDialog dialog;

    private EditText q_phone;


    /**
     * Must be set before a query tap reaches cOk, because onClick calls _imp without a null check.
     */
    public void initImp(QueryImp _imp) {
        this._imp = _imp;
    }

    public ReturnReceiptRecordKuQuery(Activity _act, String GroupId) {
        this._act = _act;
        // This is a separate inflated instance, so its views are not the ones the activity
        // injects.
        this.layout = View.inflate(_act, R.layout.return_receipt_record_ku, null);

        // 初始化控件
        q_phone = (EditText) layout.findViewById(R.id.q_phone);

        this.layout.findViewById(R.id.query_online).setOnClickListener(this);    }

    /**
     * 获取单个数据
     */
    public String getEditTextStr(int id) {
        // Only R.id.q_phone is mapped; any other id returns an empty string.
        EditText textView = null;
        switch (id) {

            case R.id.q_phone:
                textView = q_phone;
                break;

        }
        if (textView != null)
            return textView.getText().toString();
        return "";
    }


    public void queryBtn(View view) {
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.query_online:
                // The dialog is dismissed before the callback runs, and any exception from the
                // delete-state reset is ignored.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    _imp.cOk();

                    try {
                        YListItemLinearLayout.ItemDeleteReset();
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }


}
