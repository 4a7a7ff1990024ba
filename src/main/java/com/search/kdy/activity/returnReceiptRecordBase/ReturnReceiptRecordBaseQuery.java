/*
 * Builds the filter form for return-receipt records and shows it in a dialog. The form holds a
 * start time, an end time, a text field and a delivery-date spinner. The constructor inflates the
 * layout, fills both times with Utils.getTime() and binds clicks, and queryBtn opens the form. The
 * owner reads the chosen values back by view id through getTextViewStr, getSpinnerStr and
 * getEditTextStr. Pressing the query button inside the dialog closes it and calls cOk on the
 * QueryImp given to initImp, which must be set before that press.
 */
package com.search.kdy.activity.returnReceiptRecordBase;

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
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnReceiptRecordBaseQuery implements View.OnClickListener {

	private MyDialog dialog;
	private DialogDataUtils dialogDataUtils;
	private Activity _act;
	private View layout;

	private PopupWindow popWin;
	private QueryImp _imp;
	/**
	 * Stores the callback whose cOk runs on the in-dialog query button; if it is never set, that
	 * press throws a NullPointerException.
	 */
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}

	private TextView staictimer, endtimer;
	private String timerStr = "";
	private String timerStr7 = "";

 
	private EditText  q_Content;

	public ReturnReceiptRecordBaseQuery(Activity _act) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.return_receipt_record_base_query,
				null);
	 	staictimer = (TextView) layout.findViewById(R.id.staictimer);
		endtimer = (TextView) layout.findViewById(R.id.endtimer);
	
		q_Content = (EditText) layout.findViewById(R.id.q_Content);
		popWin = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());

		timerStr = Utils.getTime();
		timerStr7 = Utils.getTime();
	 	 // Runs after staictimer and endtimer are looked up, because bindMore writes their text
	 	 // and makes this object their click listener.
	 	 bindMore();
	 	 
	 	spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);
		initSpinner4();
	}
 
 
 
	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_date2(_act, spingarr_delivery_date);

	}
	private Spinner spingarr_delivery_status,spingarr_delivery_date;

	private void bindMore() {
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		layout.findViewById(R.id.query_online).setOnClickListener(this);

	}
	private  void initSpinner(){
		SpinnerUtils.setSpingarr_delivery_statuse(_act, spingarr_delivery_status);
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

		// Any id other than the two time views gives an empty string, never null.
		return textView != null ? textView.getText().toString() : "";
	}

	public String getSpinnerStr(int id) {
		Spinner spinner = null;
		switch (id) {
		case R.id.spingarr_delivery_date:spinner=spingarr_delivery_date;break;
		}

		// Only R.id.spingarr_delivery_date is recognized; the cast means the spinner must hold
		// SpinnerBean items, and the bean's id is returned.
		return spinner != null ? ((SpinnerBean) spinner.getSelectedItem()).getId() : "";
	}

	
	public void queryBtn(View view) {
		// Built once around the shared layout and then reused, so entered values stay between
		// openings.
		if (dialog == null)
			dialog = new MyDialog(view.getContext(), layout);
		dialog.show();
	}

	public String getEditTextStr(int id) {
		EditText textView = null;
		switch (id) {
		
		case R.id.q_Content:textView=q_Content;break;

		}
		
		return textView != null ? textView.getText().toString() : "";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.staictimer: {
			if(dialogDataUtils ==null)
				dialogDataUtils = new DialogDataUtils(_act);
			// DialogDataUtils is created on the first tap; it gets mode 2, the tapped view and the
			// time string taken at construction.
			dialogDataUtils.showDateTime(2, staictimer, timerStr7);
		}
			break;
		case R.id.endtimer: {
			if(dialogDataUtils ==null)
				dialogDataUtils = new DialogDataUtils(_act);
			dialogDataUtils.showDateTime(2, endtimer, timerStr);
		}
			break;
		case R.id.query_online: {
			// Acts only while the dialog is open: it closes first, then cOk reruns the query, and
			// any exception from ItemDeleteReset is ignored.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				_imp.cOk();
				try {
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}

		}
			break;
		default:
			break;
		}
	}

}
