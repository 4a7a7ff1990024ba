/*
 * Holds the filter form for reply records. It inflates the respond_management_query layout, fills
 * the reply-status and delivery-date spinners, and sets the start and end date fields. Getters
 * read the current field values by view id. queryBtn shows the form in a MyDialog made on first
 * use. The form's confirm button dismisses it and calls the QueryImp given through initImp, which
 * the activity uses to reload its list from page 1.
 */
package com.search.kdy.activity.respondmanagement;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class RespondManagementQuery implements View.OnClickListener {
	private Activity _act;
	private MyDialog dialog;
	private View layout;
	private PopupWindow popWin;

	private TextView staictimer;
	private TextView endtimer;
	private Spinner spingarr_delivery_date;
	private Spinner hf_IsSee;// 筛选回复状态
	private EditText q_phone;// 搜索电话
	private EditText q_content;//查询回复内容
	private QueryImp _imp;
	private String timerStr = "";
	private String timerStr7 = "";
	private DialogDataUtils dialogDataUtils;

	public RespondManagementQuery(Activity _act) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.respond_management_query, null);
		staictimer = (TextView) layout.findViewById(R.id.staictimer);//开始日期
		endtimer = (TextView) layout.findViewById(R.id.endtimer);//结束日期
		spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);//投递日期
		q_phone = (EditText) layout.findViewById(R.id.q_phone);
		q_content = (EditText) layout.findViewById(R.id.q_content);//回复内容
		hf_IsSee =  (Spinner) layout.findViewById(R.id.hf_IsSee);//标记状态
		
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
		// focusable.
		popWin = new PopupWindow(layout, -1, -2, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		// The end field shows Utils.getTime() and the start field Utils.getTime(-7); timerStr is
		// also the value the date picker opens with.
		timerStr = Utils.getTime();
		timerStr7 = Utils.getTime(-7);
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		initSpinner();
		initSpinner4();

		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}
	// 回复状态
	private void initSpinner() {
		SpinnerUtils.hf_IsSee(_act,hf_IsSee);
	}	
	//查询框的内容
	public String getEditTextStr(int id) {
		EditText textView = null;
		// Ids other than q_phone and q_content match no field and fall through to return "" rather
		// than null.
		switch (id) {
		
		case R.id.q_phone: // 电话
			textView = q_phone;
			break;
		case R.id.q_content: // 回复内容
			textView = q_content;
			break;
		}
		if (textView != null) {
			return textView.getText().toString();
		}
		return "";
	}		
	
	// 投递日期
	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_date(_act, spingarr_delivery_date);
	}

	public String getTextViewStr(int id) {
		TextView textView = null;
		switch (id) {
		case R.id.staictimer: // 开始日期
			textView = staictimer;
			break;
		case R.id.endtimer: // 结束日期
			textView = endtimer;
			break;
		}
		if (textView != null) {
			return textView.getText().toString();
		}
		return "";
	}

	/**
	 * Every spinner item must be a SpinnerBean, and the value returned is its id. An unknown view
	 * id returns "".
	 */
	public String getSpinnerStr(int id) {
		Spinner spinner = null;
		switch (id) {
		case R.id.spingarr_delivery_date: //投递日期
			spinner = spingarr_delivery_date;
			break;
		case R.id.hf_IsSee: //回复状态
			spinner = hf_IsSee;
			break;
		}
		if (spinner != null) {
			SpinnerBean bean = (SpinnerBean) spinner.getSelectedItem();
			return bean.getId();
		}
		return "";
	}

public void queryBtn(View view) {
		
		// Created once with the button's context and reused, so entered values stay between
		// openings.
		if (dialog == null) {
			dialog = new MyDialog(view.getContext(), layout);
		}
		dialog.show();
	}
			

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.staictimer:
			inittimer(staictimer);
			break;
		case R.id.endtimer:
			inittimer(endtimer);
			break;
		case R.id.query_online:
			// The button acts only while the dialog is showing. initImp must have been called
			// first, or _imp is null here.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				_imp.cOk();
				try {
					// Any exception from resetting the list items is swallowed; the reload has
					// already been started by cOk.
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}
			break;
		}

	}

	public void inittimer(TextView view) {
		// The picker helper is built on first use and reused. It writes the chosen date into the
		// given view, starting from timerStr.
		if (dialogDataUtils == null) {
			dialogDataUtils = new DialogDataUtils(_act);
		}
		dialogDataUtils.showDateTime(2, view, timerStr);
	}


}
