/*
 * Builds the filter popup for recognition history and exposes its current values to the activity.
 * The constructor inflates the layout, finds three text fields, two date labels and four spinners,
 * wraps them in a focusable PopupWindow and seeds both dates from Utils.getTime(). queryBtn shows
 * the popup below a view; pressing query_online dismisses it and calls the QueryImp set through
 * initImp, whose handler then reads the fields through the getters keyed by resource id. Tapping a
 * date label opens a DialogDataUtils picker created on first use.
 */
package com.search.kdy.activity.scan;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class IdentifySendRecordQuery implements android.view.View.OnClickListener {
	private View				layout;
	private PopupWindow popWin;// 查询
	
	private String timerStr = "";
	
	private QueryImp 							_imp;
	
	private Spinner spingarr_delivery_status;
	private Spinner spingarr_kfzt_status;
	private Spinner spingarr_sqtf_status;
	private Spinner spingarr_zt_status;
	
	private TextView staictimer;//开始时间搜索
	private TextView endtimer;//结束时间
	
	private EditText q_phone;//手机号搜索
	private EditText q_num;//取件码搜索
	private EditText q_id;//识别号搜索
	
	private DialogDataUtils dialogDataUtils;
	
	private Activity _act;
	public IdentifySendRecordQuery(Activity  _act) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.identifysendrecord_query, null);
		staictimer = (TextView) layout.findViewById(R.id.staictimer);
		endtimer = (TextView) layout.findViewById(R.id.endtimer);
		q_phone = (EditText) layout.findViewById(R.id.q_phone);
		q_num = (EditText) layout.findViewById(R.id.q_num);
		q_id = (EditText) layout.findViewById(R.id.q_id);
		spingarr_delivery_status = (Spinner) layout.findViewById(R.id.spingarr_delivery_status);
		spingarr_kfzt_status = (Spinner) layout.findViewById(R.id.spingarr_kfzt_status);
		spingarr_sqtf_status = (Spinner) layout.findViewById(R.id.spingarr_sqtf_status);
		spingarr_zt_status = (Spinner) layout.findViewById(R.id.spingarr_zt_status);
		
		// Focusable is passed as true so the edit texts inside the popup can take keyboard input.
		popWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		
		// The same string seeds both date labels and is also handed to the picker as its starting
		// value.
		timerStr = Utils.getTime();
		staictimer.setText(timerStr);
		endtimer.setText(timerStr);
		
		initSpinner();//初始化4个spinner
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		
		layout.findViewById(R.id.query_online).setOnClickListener(this);//查询
	}
	
	
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}
	
	private void initSpinner(){//初始化四个下拉框
		SpinnerUtils.setSpingarr_delivery_statuse(_act, spingarr_delivery_status);
		SpinnerUtils.spingarr_sqtf_status(_act, spingarr_sqtf_status);
		SpinnerUtils.setSpingarr_zt_status(_act, spingarr_zt_status);
		SpinnerUtils.spingarr_kfzt_status(_act, spingarr_kfzt_status);
	}
	
	/**
	 * An id outside the switch returns "", so an unknown id adds nothing to the caller's where
	 * clause.
	 */
	public String getEditTextStr(int id){
		String ret = "";
		EditText textView = null;
		switch (id) {
		case R.id.q_phone://手机号
			textView = q_phone;
			break;
		case R.id.q_num://取件码
			textView = q_num;
			break;
		case R.id.q_id://识别号
			textView = q_id;
			break;
		}
		if(textView != null){
			ret = textView.getText().toString();
		}
		return ret;
	}
	
	public String getTextViewStr(int id){
		String ret = "";
		TextView textView = null;
		switch (id) {
		case R.id.staictimer://开始时间
			textView = staictimer;
			break;
		case R.id.endtimer://结束时间
			textView = endtimer;
			break;
		}
		if(textView != null){
			ret = textView.getText().toString();
		}
		return ret;
	}
	
	public String getSpinnerStr(int id){
		String ret = "";
		Spinner spinner = null;
		switch (id) {
			case R.id.spingarr_delivery_status://识别结果
				spinner = spingarr_delivery_status;
				break;
			case R.id.spingarr_kfzt_status://快照状态
				spinner = spingarr_kfzt_status;
				break;
			case R.id.spingarr_sqtf_status://申请退费
				spinner = spingarr_sqtf_status;
				break;
			case R.id.spingarr_zt_status://智能识别
				spinner = spingarr_zt_status;
				break;
		}
		if(spinner != null){
			// The selected item is cast to SpinnerBean and its id is returned as it stands; the
			// caller appends it directly to the query string.
			ret = ((SpinnerBean) spinner.getSelectedItem()).getId(); 
		}
		return ret;
	}
	
	


	/** 条件查询 **/
	public void queryBtn(View view) {
		if (popWin != null)
			popWin.showAsDropDown(view);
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
			// Nothing happens until initImp has supplied a handler; the popup is dismissed before
			// the handler reloads the list.
			if (_imp != null && popWin != null) {
				popWin.dismiss();
				_imp.cOk();
				try {
					// Any exception from the reset is ignored, so the search still goes ahead.
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * One picker is created on first use and reused for both labels; the 2 and timerStr are passed
	 * through unchanged.
	 */
	public void inittimer(TextView view) {
		if(dialogDataUtils == null){
			dialogDataUtils = new DialogDataUtils(_act);
		}
		dialogDataUtils.showDateTime(2, view, timerStr);
	}
}
