/*
 * Provides a query form for the draft list, with start and end dates that default to seven days
 * ago and today, plus phone and content inputs. queryBtn shows the form in a MyDialog, and the
 * date fields open a date picker. The search button closes the dialog and calls the QueryImp
 * callback, which can read the inputs through getTextViewStr and getEditTextStr. initImp must be
 * called before a search is confirmed.
 */
package com.search.kdy.activity.returnReceiptRecordTemp;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnReceiptRecordTempQuery implements View.OnClickListener {

	private MyDialog dialog;
	private View layout;
	private TextView staictimer;
	private TextView endtimer;
	private EditText q_phone;
	private EditText q_content;

	private QueryImp _imp;
	private Spinner spingarr_delivery_status;
	private DialogDataUtils dialogDataUtils;
	private Activity _act;
	/**
	 * Today's date and the date seven days ago; they are the initial field values and the defaults
	 * passed to the date picker.
	 */
	private String timerStr = "";
	private String timerStr7 = "";
	private PopupWindow popWin;

	public ReturnReceiptRecordTempQuery(Activity _act) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.return_receipt_record_temp_query, null);
		staictimer = (TextView) layout.findViewById(R.id.staictimer);
		endtimer = (TextView) layout.findViewById(R.id.endtimer);
		q_phone = (EditText) layout.findViewById(R.id.q_phone);
		q_content = (EditText) layout.findViewById(R.id.q_content);
		popWin = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		timerStr = Utils.getTime();
		timerStr7 = Utils.getTime(-7);
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}

	/**
	 * 初始化下拉框
	 */
	private void initSpinner() {
		SpinnerUtils.setSpingarr_delivery_statuse(_act,spingarr_delivery_status);
	}

	/**
	 * 得到查询时间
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
		}
		return textView != null ? textView.getText().toString() : "";
	}

	/**
	 * 得到查询的文本
	 */
	public String getEditTextStr(int id) {
		EditText textView = null;
		switch (id) {
		case R.id.q_phone:
			textView = q_phone;
			break;
		case R.id.q_content:
			textView = q_content;
			break;
		}
		return textView != null ? textView.getText().toString() : "";
	}

	/**
	 * 查询按扭
	 */
	public void queryBtn(View view) {
		// The dialog is created on first use and reused, so entered values stay between openings.
		if (dialog == null) {
			dialog = new MyDialog(view.getContext(), layout);
		}
		
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.staictimer:
			// One picker helper is created lazily and shared by both date fields.
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(_act);
			}
			dialogDataUtils.showDateTime(2, staictimer, timerStr7);
			break;
		case R.id.endtimer:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(_act);
			}
			dialogDataUtils.showDateTime(2, endtimer, timerStr);
			break;
		case R.id.query_online:
			// Acts only while the dialog is showing: it closes it, runs the callback, then resets
			// list item delete state and ignores any error from that reset.
			if (dialog!=null&&dialog.isShowing()) {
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
