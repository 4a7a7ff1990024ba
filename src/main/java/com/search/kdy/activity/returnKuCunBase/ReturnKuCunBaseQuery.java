/*
 * Search panel for the stock-in batch list, holding a start date, an end date, a content text
 * field and a date-type spinner. queryBtn shows the panel in a MyDialog built once and reused. The
 * date fields open pickers, and the query button dismisses the dialog and calls back the host
 * through QueryImp. The host then reads the inputs through the getters by view id.
 */
package com.search.kdy.activity.returnKuCunBase;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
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

public class ReturnKuCunBaseQuery implements View.OnClickListener{

	private PopupWindow popWin;
	private View layout;
	private TextView staictimer,endtimer;
	private String timerStr = "";
	private String timerStr7 = "";
	private DialogDataUtils dialogDataUtils;
	private QueryImp _imp;
	private MyDialog dialog;
	private Spinner spingarr_delivery_status,spingarr_delivery_date;
	private Activity _act;
	private EditText q_Content;
	
	public ReturnKuCunBaseQuery(Activity _act) {
		this._act = _act;
		
		layout = View.inflate(_act, R.layout.return_kucun_base_query, null);


		staictimer = (TextView) layout.findViewById(R.id.staictimer);
		endtimer = (TextView) layout.findViewById(R.id.endtimer);
		q_Content = (EditText) layout.findViewById(R.id.q_Content);


		// Focusable popup over the same layout; a background drawable is set so it can be
		// dismissed by touching outside it.
		popWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		
		
		// Defaults: the end date uses Utils.getTime() and the start date uses Utils.getTime(-3);
		// each is also passed as the initial value of its picker.
		timerStr = Utils.getTime();
		timerStr7 = Utils.getTime(-3);
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);
		initSpinner4();
		
        staictimer.setOnClickListener(this);
        endtimer.setOnClickListener(this);
        layout.findViewById(R.id.query_online).setOnClickListener(this);
		
	}
	
	public void initImp(QueryImp _imp) {
		this._imp  = _imp;
	} 


	//事情状态下拉框
	private void initSpinner(){
		SpinnerUtils.setSpingarr_delivery_statuse(_act,spingarr_delivery_status);
	}


	//发送日期
	private void initSpinner4(){
		SpinnerUtils.setSpingarr_delivery_date2(_act,spingarr_delivery_date);
	}


	
	/**
	 * Returns a date field's text by view id, or an empty string for any other id.
	 */
	public String getTextViewStr(int tid){
		String res = "";
		TextView textView = null;
		switch (tid) {
		case R.id.staictimer:
			textView = staictimer;
			break;
		case R.id.endtimer:
			textView = endtimer;
			break;

		default:
			break;
		}
		if (textView != null) {
			res = textView.getText().toString();
		}
		return res;
	}
	
	
	/**
	 * Returns the id of the selected SpinnerBean for the date spinner, or an empty string for an
	 * unknown id.
	 */
	public String getSpinnerStr(int id){
		String res = "";
		Spinner textView = null;
		switch (id) {
		case R.id.spingarr_delivery_date:
			textView = spingarr_delivery_date;
			break;
		default:
			break;
		}
		if (textView != null) {
			SpinnerBean bean = (SpinnerBean) textView.getSelectedItem();
			res = bean.getId();
		}
		return res;
	}
	
	

	/**
	 * The MyDialog is created on the first call with this view's context and reused afterwards, so
	 * inputs keep their values between openings.
	 */
	public void queryBtn(View v){
		if (dialog == null) {
			dialog = new MyDialog(v.getContext(), layout);
		}
		dialog.show();
	}
	
	
	
	
	
	/**
	 * Returns the content field's text by view id, or an empty string for any other id.
	 */
	public String getEditTextStr(int tid){
		String res = "";
		EditText textView = null;
		switch (tid) {
		case R.id.q_Content:
			textView = q_Content;
			break;

		default:
			break;
		}
		if (textView != null) {
			res = textView.getText().toString();
		}
		return res;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The picker helper is created on the first date tap and shared by both date fields.
		case R.id.staictimer://起始时间
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(_act);
			}
			dialogDataUtils.showDateTime(2, staictimer,timerStr7);
			break;
		case R.id.endtimer://截止时间
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(_act);
			}
			dialogDataUtils.showDateTime(2,endtimer,timerStr);
			break;
		case R.id.query_online:
			// Works only while the dialog is showing; initImp must have been called first, because
			// _imp.cOk() tells the host to run the query. Errors from resetting swiped list items
			// are ignored.
			if (dialog != null && dialog.isShowing() ) {
				dialog.dismiss();
				_imp.cOk();
				try {
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}
            break;
		default:
			break;
		}
		
	}

}
