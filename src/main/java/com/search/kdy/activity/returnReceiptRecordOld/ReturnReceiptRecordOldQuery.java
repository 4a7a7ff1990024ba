/*
 * Builds a query filter form from one inflated layout and shows it in a MyDialog when queryBtn is
 * called. The constructor wires text fields, four spinners filled by SpinnerUtils, and a start and
 * end time pair whose later edits are saved through SPUtils. Callers read the entered values back
 * by view id through the three getter methods. A QueryImp must be registered with initImp before
 * the query button is pressed, because pressing it closes the dialog and calls cOk on that
 * QueryImp.
 */
package com.search.kdy.activity.returnReceiptRecordOld;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

import utils.StringUtil;

public class ReturnReceiptRecordOldQuery implements View.OnClickListener {
	private View layout;
	private Activity _act;
	private EditText q_phone;
	/**
	 * These three views are static, so constructing another instance rebinds them to that
	 * instance's layout for every reader.
	 */
	public static EditText q_num;
	public static EditText q_tiaoma;
	public static TextView i_housiwei;
	private EditText q_log_GroupId;

	private Spinner spingarr_delivery_status;// 交寄状态
	private Spinner spingarr_delivery_status2;//快件状态
	private Spinner spingarr_delivery_shoujian;// 收件人
	private Spinner spingarr_delivery_date;// 时间



	private TextView staictimer;
	private TextView endtimer;
	private String timerStr = "";
	private String timerStr7="";



	private QueryImp _imp;
	private DialogDataUtils dialogDataUtils;
	private PopupWindow popWin;
    private MyDialog dialog;
	/**
	 * Must run before the query button is clicked, otherwise the cOk call in onClick has no
	 * target.
	 */
	public void initImp(QueryImp imp) {
		this._imp = imp;
	}

	public ReturnReceiptRecordOldQuery(Activity act, String groupId) {
		_act = act;
		layout=View.inflate(act, R.layout.return_receipt_record_old_query,null);

		staictimer=(TextView)layout.findViewById(R.id.staictimer);
		endtimer=(TextView)layout.findViewById(R.id.endtimer);

		q_phone = (EditText) layout.findViewById(R.id.q_phone);
		q_num = (EditText) layout.findViewById(R.id.q_num);
		q_tiaoma = (EditText) layout.findViewById(R.id.q_tiaoma);
		i_housiwei = (TextView) layout.findViewById(R.id.i_housiwei);
		// The selected look mirrors a stored flag under key "1", which the click handler flips
		// between "1" and "0".
		i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"),"1"));
		q_log_GroupId = (EditText) layout.findViewById(R.id.q_log_GroupId);


		spingarr_delivery_status = (Spinner) layout.findViewById(R.id.spingarr_delivery_status);
		spingarr_delivery_status2 = (Spinner)layout.findViewById(R.id.spingarr_delivery_status2);
		spingarr_delivery_shoujian = (Spinner)layout.findViewById(R.id.spingarr_delivery_shoujian);
		spingarr_delivery_date = (Spinner)layout.findViewById(R.id.spingarr_delivery_date);

		popWin = new PopupWindow(layout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());


		timerStr = Utils.getTime();
		timerStr7=Utils.getTime(-60);
		// The texts are set before the watchers are added, so these starting values are not
		// written to SPUtils; only later changes, such as a picker choice, are saved.
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		// The watcher fields are initialised before the constructor body runs, so they already
		// exist here.
		staictimer.addTextChangedListener(SdateTextWatcher);
		endtimer.addTextChangedListener(EdateTextWatcher);

		// A non-empty groupId pre-fills the q_num field rather than q_log_GroupId.
		if(StringUtils.isNotNull(groupId)){//如果传入的groupId不为空
			q_num.setText(groupId);
		}
		initSpinner();
		initSpinner2();
		initSpinner3();
		initSpinner4();

		//初始化监听
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		i_housiwei.setOnClickListener(this);
		layout.findViewById(R.id.query_online).setOnClickListener(this);


	}
	public TextWatcher SdateTextWatcher=new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s){
			if(s!=null){
				// Removes every space, not only the outer ones, so a value like " a b " is saved
				// as "ab".
				String Sdate=s.toString().trim().replaceAll(" ", "");
				SPUtils.setString("2017-09-01", Sdate);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s,int start,int count,int after){

		}

		@Override
		public void onTextChanged(CharSequence s,int start,int before,int count){

		}
	};
	public TextWatcher EdateTextWatcher=new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s){
			if(s!=null){
				String Edate=s.toString().trim().replaceAll(" ", "");
				// Saved under a fixed preference key, mirroring the start-time watcher with its
				// own key.
				SPUtils.setString("2018-12-12", Edate);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s,int start,int count,int after){

		}

		@Override
		public void onTextChanged(CharSequence s,int start,int before,int count){

		}
	};

	private void initSpinner() {
		SpinnerUtils.setSpingarr_delivery_statuse(_act, spingarr_delivery_status);
	}
	private void initSpinner2(){
		SpinnerUtils.setSpingarr_delivery_statuse2(_act, spingarr_delivery_status2);


	}

	private void initSpinner3(){
		SpinnerUtils.setSpingarr_delivery_shoujian(_act,spingarr_delivery_shoujian);
	}

	private void initSpinner4(){
		SpinnerUtils.setSpingarr_delivery_date(_act,spingarr_delivery_date);
	}

	/**
	 * Any id outside the four listed fields leaves temp null and returns an empty string.
	 */
	public String getEditTextStr(int id) {
		EditText temp = null;
		String tempStr = "";
		switch (id) {
			case R.id.q_num:
				temp = q_num;
				break;
			case R.id.q_phone:
				temp = q_phone;
				break;
			case R.id.q_log_GroupId:
				temp = q_log_GroupId;
				break;
			case R.id.q_tiaoma:
				temp = q_tiaoma;
				break;
		}
		if (temp != null) {

			tempStr = temp.getText().toString();


		}
		return tempStr;
	}

	/**
	 * Unknown ids return an empty string; for i_housiwei this yields its label text, not the
	 * stored flag.
	 */
	public String getTextViewStr(int id){
		TextView temp = null;
		String tempStr = "";
		switch (id){
			case R.id.staictimer:
				temp = staictimer;
				break;

			case R.id.endtimer:
				temp = endtimer;
				break;

			case R.id.i_housiwei:
				temp = i_housiwei;
				break;
		}

		if(temp != null){
			tempStr = temp.getText().toString();
		}
		return  tempStr;
	}

	/**
	 * Assumes each spinner's adapter holds SpinnerBean items with a current selection, and returns
	 * that bean's id instead of its display text.
	 */
	public String getSpinnerStr(int id) {
		Spinner temp = null;
		String tempStr = "";
		switch (id) {
			case R.id.spingarr_delivery_date:
				temp = spingarr_delivery_date;
				break;
			case R.id.spingarr_delivery_status:
				temp = spingarr_delivery_status;
				break;
			case R.id.spingarr_delivery_shoujian:
				temp = spingarr_delivery_shoujian;
				break;
			case R.id.spingarr_delivery_status2:
				temp = spingarr_delivery_status2;
				break;
		}

		if (temp != null) {

			tempStr = ((SpinnerBean) temp.getSelectedItem()).getId();

		}
		return tempStr;
	}

	/**
	 * The dialog is created on the first call and reused afterwards, so the same filled-in form
	 * appears again on each later call.
	 */
	public void queryBtn(View v) {
		if (dialog == null) {
			dialog = new MyDialog(v.getContext(), layout);
		}
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The picker is created lazily and shared by both time fields.
			case R.id.staictimer:
				if (dialogDataUtils == null) {
					dialogDataUtils = new DialogDataUtils(_act);
				}
				// The default passed is the value computed at construction, not the field's
				// current text.
				dialogDataUtils.showDateTime(2, staictimer, timerStr7);
				break;

			case R.id.endtimer:

				if (dialogDataUtils == null) {
					dialogDataUtils = new DialogDataUtils(_act);
				}
				dialogDataUtils.showDateTime(2, endtimer, timerStr);
				break;
		case R.id.query_online:
				// Clicks while the dialog is not showing do nothing, so cOk runs at most once per
				// showing.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					_imp.cOk();
					try {
						// Any exception from resetting list item state is ignored, so it cannot
						// undo the query already started.
						YListItemLinearLayout.ItemDeleteReset();
					} catch (Exception e) {
					}

				}
				break;

			case R.id.i_housiwei:
				try {
					// Any stored value other than "1" is switched to "1", and "1" is switched to
					// "0"; the view's selection is then reread from storage.
					if (SPUtils.getString("1").equals("1")) {
						SPUtils.setString("1", "0");
					} else {
						SPUtils.setString("1", "1");
					}
					i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));


				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
