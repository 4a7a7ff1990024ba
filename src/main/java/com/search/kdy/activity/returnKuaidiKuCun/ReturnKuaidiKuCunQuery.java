/*
 * Builds the filter popup for the inventory list and hands its values to the activity. The
 * constructor inflates the layout once, finds every field, fills the ruku date range with defaults
 * unless a GroupId is given, fills three spinners and registers itself as click listener. queryBtn
 * shows the layout in a MyDialog created on first use; the query_online button dismisses it and
 * calls the QueryImp passed to initImp, which reloads the list. The getters map a view id to its
 * widget and return its text or the selected spinner item's id, or "" for any other id. q_num and
 * i_housiwei are static so the activity can reach them.
 */
package com.search.kdy.activity.returnKuaidiKuCun;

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

/*
 * 查询
 */

public class ReturnKuaidiKuCunQuery implements View.OnClickListener {

	private Activity _act;
	private View layout;
	private MyDialog dialog ;
	private QueryImp _imp ;
	private PopupWindow popWin ;
	private TextView staictimer ;
	private TextView endtimer ;
	private TextView staictimer_ruku ;
	private TextView endtimer_ruku ;
	/**
	 * Current time from Utils.getTimeData; default end value for the date pickers and the ruku
	 * range.
	 */
	private String timerStr="";
	/**
	 * Utils.getTime(-15) with " 00:00" appended; default start value for the date pickers and the
	 * ruku range.
	 */
	private String timerStr7="";
	private EditText q_phone;
	/**
	 * Static, so the activity's search watcher writes into the field of the most recently built
	 * instance.
	 */
	public static EditText q_num;
	public static TextView i_housiwei;
	private Spinner spingarr_delivery_status ;
	private Spinner spingarr_delivery_status2 ;
	private Spinner spingarr_delivery_shoujian ;
	private EditText q_log_GroupId;
	private  DialogDataUtils dialogDataUtils ; 
	public ReturnKuaidiKuCunQuery(Activity act, String GroupId) {
		this._act = act;
		this.layout = View.inflate(_act, R.layout.return_kuaidikucun_query, null);
		
		
		this.staictimer = (TextView) layout.findViewById(R.id.staictimer);
		this.endtimer = (TextView) layout.findViewById(R.id.endtimer);
		
		this.staictimer_ruku = (TextView) layout.findViewById(R.id.staictimer_ruku);
		this.endtimer_ruku = (TextView) layout.findViewById(R.id.endtimer_ruku);
		
		this.q_phone = (EditText) layout.findViewById(R.id.q_phone);
		this.q_num =  (EditText) layout.findViewById(R.id.q_num);
		
		this.i_housiwei = (TextView) layout.findViewById(R.id.i_housiwei);
		
		this.i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
		
		this.q_log_GroupId = (EditText) layout.findViewById(R.id.q_log_GroupId);
		this.spingarr_delivery_status =  (Spinner) layout.findViewById(R.id.spingarr_delivery_status);
		this.spingarr_delivery_status2 =  (Spinner) layout.findViewById(R.id.spingarr_delivery_status2);
		this.spingarr_delivery_shoujian =  (Spinner) layout.findViewById(R.id.spingarr_delivery_shoujian);
		
		// A focusable popup sized to full width and content height; the background drawable lets
		// it close on an outside touch.
		this.popWin = new PopupWindow(layout, LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT, true);
		this.popWin.setBackgroundDrawable(new BitmapDrawable());
		
		timerStr  = Utils.getTimeData();
		timerStr7 = Utils.getTime(-15) + " 00:00";
	
		// The first date range always starts blank.
		this.staictimer.setText("");
		this.endtimer.setText("");
		
		// With a GroupId both ruku dates start blank; without one they default to timerStr7
		// through timerStr.
		if(!StringUtil.ToNull(GroupId).equals("")){
			this.staictimer_ruku.setText("");
			this.endtimer_ruku.setText("");
		}else{
			this.staictimer_ruku.setText(timerStr7);
			this.endtimer_ruku.setText(timerStr);
		}
		
		// Watchers are attached after the default texts are set, so those defaults are not written
		// to SPUtils; only later edits are.
		this.staictimer.addTextChangedListener(SdateTextWatcher);
		this.endtimer.addTextChangedListener(EdateTextWatcher);
		
		this.staictimer_ruku.addTextChangedListener(SdateTextWatcher);
		this.endtimer_ruku.addTextChangedListener(EdateTextWatcher);
		
		// Prefills the number field so the first request already filters by the passed GroupId.
		if(StringUtils.isNotNull(GroupId))
			this.q_num.setText(GroupId);
		
		initSpinner();
		initSpinner2();
		initSpinner3();
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		this.staictimer_ruku.setOnClickListener(this);
		endtimer_ruku.setOnClickListener(this);
		i_housiwei.setOnClickListener(this);
		// This query_online button lives inside the popup layout, so this class's onClick handles
		// it.
		layout.findViewById(R.id.query_online).setOnClickListener(this);
		
	}

	/**
	 * 初始化imp
	 * @param _imp
	 */
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}

	/**
	 * 初始化spinner
	 */
	private void initSpinner() {
		SpinnerUtils.setSpingarr_delivery_statuse(_act, spingarr_delivery_status );;
	}
	/**
	* 初始化spinner
	*/
	private void initSpinner2() {
		SpinnerUtils.setSpingarr_delivery_statuse2(_act, spingarr_delivery_status2);
	}
	/**
	* 初始化spinner
	*/
	private void initSpinner3() {
		SpinnerUtils.setSpingarr_delivery_chuku(_act, spingarr_delivery_shoujian);
	}

	 
	/**
	 * 获取
	 * @param id
	 * @return
	 */
	public String getEditTextStr(int id) {
		EditText textView = null;
		switch (id) {
		case R.id.q_num:
			textView = q_num ;
			break;
		case R.id.q_phone:
			textView = q_phone;
			break;
		case R.id.q_log_GroupId:
			textView = q_log_GroupId;
			break;
		}
		if (textView != null)
			return textView.getText().toString();
		return "";
	}
	/**
	 * 获取日期
	 * @param id
	 * @return
	 */
	public String getTextViewStr(int id){
		 TextView textView = null;
		switch(id){
		case R.id.staictimer:
			textView = staictimer;
			break;
		case R.id.endtimer:
			textView= endtimer ;
			break;
		case R.id.i_housiwei:
			textView= i_housiwei ;
			break;
		case R.id.staictimer_ruku:
			textView = staictimer_ruku;
			break;
		case R.id.endtimer_ruku:
			textView = endtimer_ruku;
			break;
		}
		if(textView != null)
			return textView.getText().toString();
		return "";
	}
	/**
	 * 获取spinner选中项的id
	 */
	public String getSpinnerStr(int id){
		Spinner spinner=null;
		switch(id){
		case R.id.spingarr_delivery_status:
			spinner=spingarr_delivery_status;
			break;
		case R.id.spingarr_delivery_shoujian:
			spinner=spingarr_delivery_shoujian;
			break;
		case R.id.spingarr_delivery_status2:
			spinner=spingarr_delivery_status2;
			break;
		}
		if(spinner!=null){
			SpinnerBean spinnerBean=(SpinnerBean) spinner.getSelectedItem();
			return spinnerBean.getId();
		}
		return "";
		
	} 
	
	
	//监听EditText
	public TextWatcher SdateTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		 
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		// Shared by both start-date fields, so the stored key holds whichever start date changed
		// last.
		@Override
		public void afterTextChanged(Editable s) {
			if(s!=null){
				// Removes every space so a date and time are stored joined.
				String Sdate = s.toString().trim().replaceAll(" ","");
				SPUtils.setString("2017-09-01", Sdate);
			}
		}
	};
	//监听EditText
	public TextWatcher EdateTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			 
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 
			
		}

		// Shared by both end-date fields, so the stored key holds whichever end date changed last.
		@Override
		public void afterTextChanged(Editable s) {
			if(s!=null){
				String Edate = s.toString().trim().replaceAll(" ","");
				SPUtils.setString("2018-12-12", Edate);
				
			}
			
		}
	};
	
	
	/**
	 * The dialog is built once and reused, so field values stay as the user left them between
	 * openings.
	 */
	public void queryBtn(View view){
		if(this.dialog == null)
		this.dialog = new MyDialog(view.getContext(), this.layout);
		this.dialog.show();
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) { 
			case R.id.staictimer:
				if(dialogDataUtils == null)
					dialogDataUtils = new DialogDataUtils(_act);
				// Opens the picker for this field with timerStr7 as its default value.
				dialogDataUtils.showDateTime(1, staictimer, timerStr7);
				break;
			case R.id.endtimer:	 
				if(dialogDataUtils == null)
				dialogDataUtils = new DialogDataUtils(_act);
				dialogDataUtils.showDateTime(1, endtimer, timerStr);
				break;
			case R.id.query_online:
					// Only acts while the dialog is showing: closes it, then triggers the list
					// reload, then calls YListItemLinearLayout.ItemDeleteReset, ignoring any
					// error.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
						this._imp.cOk();
			 			try {
							YListItemLinearLayout.ItemDeleteReset();
						} catch (Exception e) {}
					}
				break; 
			case R.id.i_housiwei:
				try {
					// Flips the same stored flag as the activity's i_shibaichuli toggle, then
					// redraws this toggle from the stored value.
					if(SPUtils.getString("1").equals("1")){
						SPUtils.setString("1", "0");
					}else{
						SPUtils.setString("1", "1");
					}
					this.i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break; 
				
			case R.id.staictimer_ruku:
				if(dialogDataUtils == null)
					dialogDataUtils = new DialogDataUtils(_act);
				dialogDataUtils.showDateTime(1, staictimer_ruku, timerStr7);
				break;
			case R.id.endtimer_ruku:	 
				if(dialogDataUtils == null)
				dialogDataUtils = new DialogDataUtils(_act);
				// Opens the picker for the ruku end field with timerStr as its default value.
				dialogDataUtils.showDateTime(1, endtimer_ruku, timerStr);
				break; 
			default:
				break;
		}

	}
}
