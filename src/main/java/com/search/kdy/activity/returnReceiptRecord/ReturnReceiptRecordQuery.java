/*
 * Builds a query-filter form for return receipt records from an inflated layout: text fields, two
 * date labels and five spinners. Callers show the form with queryBtn, which wraps the layout in a
 * lazily created MyDialog, and read the chosen filters back through getEditTextStr, getTextViewStr
 * and getSpinnerStr by view id. The date-range spinner choice and both date labels are written to
 * SPUtils whenever they change, and the range choice is restored when the form is built. Pressing
 * the query button closes the dialog and calls the QueryImp given to initImp, so initImp must be
 * called before the user can submit.
 */
package com.search.kdy.activity.returnReceiptRecord;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class ReturnReceiptRecordQuery implements View.OnClickListener {
	private Activity _act;
	private View layout;
	private TextView staictimer,endtimer;
	/**
	 * Public so callers can also set or read the fields directly, besides going through
	 * getEditTextStr.
	 */
	public EditText q_phone, q_num, q_tiaoma, q_log_GroupId,q_mohu;
	private DialogDataUtils dialogDataUtils;
	/**
	 * Default values for the two date labels, also passed to the date picker as its starting
	 * value.
	 */
	private String timerStr = "",timerStr7="";
	private Spinner spingarr_delivery_status;
	private Spinner spingarr_delivery_status2;
	private Spinner spingarr_delivery_status3;
	private Spinner spingarr_delivery_shoujian;
	private PopupWindow popWin;
	private Spinner spingarr_delivery_date;
	private QueryImp _imp;
	private MyDialog dialog;

	/**
	 * A non-empty GroupId is filled into q_num, so the form opens already filtered by it.
	 */
	public ReturnReceiptRecordQuery(Activity _act,String GroupId) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.return_receipt_record_query, null);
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
		popWin = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		// The end date defaults to the current date, and the start date defaults to the result of
		// Utils.getTime(-1).
		timerStr = Utils.getTime();//当前日期
		timerStr7 = Utils.getTime(-1);
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);
		// The saved range choice is restored before the selection listener is attached below.
		initSpinner7();
		spingarr_delivery_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				Object item = parent.getItemAtPosition(pos);
				if (item != null) {
					try{
						// Saves the selected bean's id rather than its position, and initSpinner7
						// maps that id back to a position.
						String dateNum = getSpinnerStr(R.id.spingarr_delivery_date);
						SPUtils.setString("spingarr_delivery_date", dateNum);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The watchers are attached after the default dates are set, so only later edits, such as
		// a picked date, are persisted.
		staictimer.addTextChangedListener(SdateTextWatcher);
		endtimer.addTextChangedListener(EdateTextWatcher);
		if (StringUtils.isNotNull(GroupId)) {
			q_num.setText(GroupId);
		}
		initSpinner();
		initSpinner2();
		initSpinner3();
		initSpinner4();
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}
	
	/**
	 * Must be called before a query is submitted, because onClick calls _imp.cOk() without a null
	 * check.
	 */
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}
	
	/**
	 * Turns the saved id back into a spinner position: "0", "3", "5", "7", "15" and "30" map to
	 * positions 0 to 5. Any other stored value selects position 1. If the stored value is null,
	 * equals throws, the catch swallows the exception, and the spinner keeps its default
	 * selection.
	 */
	private void initSpinner7() {
		SpinnerUtils.setSpingarr_delivery_date5(_act,spingarr_delivery_date);
		try {
			String dateStr = SPUtils.getString("spingarr_delivery_date");
			if(dateStr.equals("0")){
				spingarr_delivery_date.setSelection(0, true);
			}else if(dateStr.equals("3")){
				spingarr_delivery_date.setSelection(1, true);
			}else if (dateStr.equals("5")) {
				spingarr_delivery_date.setSelection(2, true);
			} else if (dateStr.equals("7")) {
				spingarr_delivery_date.setSelection(3, true);
			} else if (dateStr.equals("15")) {
				spingarr_delivery_date.setSelection(4, true);
			} else if (dateStr.equals("30")) {
				spingarr_delivery_date.setSelection(5, true);
			}else{
				spingarr_delivery_date.setSelection(1, true);
			}
		} catch (Exception e) {
		}
	}

	private void initSpinner() {
		SpinnerUtils.setSpingarr_delivery_statuse(_act,spingarr_delivery_status);
	}

	private void initSpinner2() {
		SpinnerUtils.setSpingarr_delivery_statuse2(_act,spingarr_delivery_status2);
	}
	
	private void initSpinner3() {
		SpinnerUtils.setSpingarr_delivery_statuse3(_act,spingarr_delivery_status3);
	}

	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_shoujian(_act,spingarr_delivery_shoujian);
	}

	/**
	 * Returns the current text of the field matching the view id. Any id not listed yields an
	 * empty string.
	 */
	public String getEditTextStr(int id){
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
		}
		if (textView != null) {
			return textView.getText().toString();
		}
		return "";
	}
	/**
	 * Only the two date labels are recognised. Any other id yields an empty string.
	 */
	public String getTextViewStr(int id){
		TextView textView = null;
		switch (id) {
			case R.id.staictimer:
				textView = staictimer;
				break;
			case R.id.endtimer:
				textView = endtimer;
				break;
		}
		if (textView != null) {
			return textView.getText().toString();
		}
		return "";
	}
	/**
	 * Returns the id of the selected SpinnerBean, not its display text, for the five spinners. An
	 * unknown id yields an empty string.
	 */
	public String getSpinnerStr(int id){
		Spinner textView = null;
		switch (id) {
		case R.id.spingarr_delivery_date:
			textView = spingarr_delivery_date;
			break;
		case R.id.spingarr_delivery_status:
			textView = spingarr_delivery_status;
			break;
		case R.id.spingarr_delivery_shoujian:
			textView = spingarr_delivery_shoujian;
			break;
		case R.id.spingarr_delivery_status2:
			textView = spingarr_delivery_status2;
			break;
		case R.id.spingarr_delivery_status3:
			textView = spingarr_delivery_status3;
			break;
		}
		if (textView != null) {
			// getSelectedItem returns null when a spinner has no selection, so this would throw on
			// an empty adapter.
			SpinnerBean sp = (SpinnerBean) textView.getSelectedItem();
			return sp.getId();
		}
		return "";
	}

	/**
	 * The dialog is built once and reused, so the field values persist between openings.
	 */
	public void queryBtn(View view){
		if (dialog == null) {
			dialog = new MyDialog(view.getContext(), layout);
		}
		dialog.show();
	}

	public TextWatcher SdateTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(s!=null){
				String Sdate = s.toString().trim().replaceAll(" ","");
				// Stores the start date with all spaces removed, under a fixed preference key.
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
			if(s!=null){
				String Edate = s.toString().trim().replaceAll(" ","");
				// Same as the start watcher, but writes the end date under its own key.
				SPUtils.setString("2018-12-12", Edate);			
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.staictimer:
			if (dialogDataUtils == null)
				dialogDataUtils = new DialogDataUtils(_act);
			// The picker writes its result into the label, which fires the watcher above and
			// persists the new date.
			dialogDataUtils.showDateTime(2, staictimer,timerStr7);
			break;
		case R.id.endtimer:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(_act);
			}
			dialogDataUtils.showDateTime(2, endtimer,timerStr);
			break;
		case R.id.query_online:
			// The query is submitted only while the dialog is open. A click with the dialog hidden
			// does nothing.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				// Dismissal comes before the callback, so the results are not loaded behind the
				// open form.
				_imp.cOk();
				try {
					// Any exception from resetting the list items is ignored, so the query still
					// counts as submitted.
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}
			break;
		}
	}
}
