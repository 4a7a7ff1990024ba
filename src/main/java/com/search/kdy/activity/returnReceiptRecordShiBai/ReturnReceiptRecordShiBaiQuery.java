/*
 * Builds the filter popup for the exception list from a layout inflated once. That layout holds
 * start and end date views, phone/number/GroupId inputs and four spinners filled by SpinnerUtils.
 * The activity reads the current filter values through id-based getters. queryBtn shows the layout
 * in a lazily created MyDialog. Its confirm button dismisses the dialog and calls the QueryImp set
 * through initImp, which reloads the list.
 */
package com.search.kdy.activity.returnReceiptRecordShiBai;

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
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnReceiptRecordShiBaiQuery implements View.OnClickListener{

	private QueryImp _imp;
	private MyDialog dialog;
	private Activity _act;
	private DialogDataUtils dialogDataUtils;
	/**
	 * Start and end default values for the date pickers; both are set to Utils.getTime() in the
	 * constructor.
	 */
	private String timerStr="";
	private String timerStr7="";
	private View layout;
	private TextView staictimer;
	private TextView endtimer;
	private EditText q_phone;
	private EditText q_num;
	private EditText q_log_GroupId;
	private Spinner spingarr_delivery_date;
	private Spinner spingarr_delivery_status;
	private Spinner spingarr_delivery_status2;
	private Spinner spingarr_shibai_status;
	private PopupWindow popWin;
	/**
	 * GroupId is copied into its input only when StringUtils.isNotNull accepts it; the spinners
	 * are filled before click listeners are attached.
	 */
	public ReturnReceiptRecordShiBaiQuery(Activity _act,String GroupId) {
		this._act=_act;
		layout=View.inflate(_act, R.layout.return_receipt_record_shibai_query, null);
		staictimer=(TextView)layout.findViewById(R.id.staictimer);
		endtimer = (TextView)layout.findViewById(R.id.endtimer);
		q_phone=(EditText)layout.findViewById(R.id.q_phone);
		q_num=(EditText)layout.findViewById(R.id.q_num);
		q_log_GroupId=(EditText)layout.findViewById(R.id.q_log_GroupId);
		spingarr_delivery_date = (Spinner)layout.findViewById(R.id.spingarr_delivery_date);
		spingarr_delivery_status = (Spinner)layout.findViewById(R.id.spingarr_delivery_status);
		spingarr_delivery_status2 = (Spinner)layout.findViewById(R.id.spingarr_delivery_status2);
		spingarr_shibai_status = (Spinner)layout.findViewById(R.id.spingarr_shibai_status);
		
		popWin = new PopupWindow(layout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		//这句代码，为使点击屏幕后，popupWindow消失
		popWin.setBackgroundDrawable(new BitmapDrawable());
		timerStr=Utils.getTime();
		timerStr7= Utils.getTime();
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		// 设置一个显示数据
		if(StringUtils.isNotNull(GroupId))
			q_log_GroupId.setText(GroupId);
		initSpinner();
		initSpinner2();
		initSpinner3();
		initSpinner4();
		// 设置点击监听
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	/**
	 * Must be called before the confirm button is tapped, since onClick calls _imp.cOk without a
	 * null check.
	 */
	public void initImp(QueryImp _imp){
		this._imp=_imp;
	}
	
	
	/**
	 * 发件状态
	 */
	private void initSpinner() {
		SpinnerUtils.setSpingarr_delivery_statuse(_act, spingarr_delivery_status);
	}
	/**
	 * 签收状态
	 */
	private void initSpinner2() {
		SpinnerUtils.setSpingarr_delivery_statuse2(_act, spingarr_delivery_status2);
	}
	/**
	 * 异常状态
	 */
	private void initSpinner3() {
		SpinnerUtils.shibaichuli(_act, spingarr_shibai_status);
	}
	
	/**
	 * 日期
	 */
	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_date5(_act, spingarr_delivery_date);
	}

	/**
	 * Maps a view id to its input field; any other id yields "".
	 */
	public String getEditTextStr(int id){
		EditText textView=null;
		switch(id){
			case R.id.q_num:
				textView=q_num;
				break;
			case R.id.q_phone:
				textView=q_phone;
				break;
			case R.id.q_log_GroupId:
				textView = q_log_GroupId;
				break;
		}
		return textView!=null ? textView.getText().toString() : "";
	}
	public String getTextViewStr(int id){
		TextView textView=null;
		switch(id){
		case R.id.staictimer:
			textView=staictimer;
			break;
		case R.id.endtimer:
			textView=endtimer;
			break;
		}
		return textView!=null ? textView.getText().toString() : "";
	}
	public String getSpinnerStr(int id){
		Spinner spinner=null;
		switch(id){
		case R.id.spingarr_delivery_date:
			spinner = spingarr_delivery_date;
			break;
		case R.id.spingarr_delivery_status:
			spinner = spingarr_delivery_status;
			break;//已发件
		case R.id.spingarr_delivery_status2:
			spinner = spingarr_delivery_status2;//已签收
			break;
		case R.id.spingarr_shibai_status:
			spinner = spingarr_shibai_status;//异常状态
			break;
		}
		// Spinner items are SpinnerBean, and the selected bean's id is returned; an id not listed
		// yields "".
		return spinner!=null ? ((SpinnerBean)spinner.getSelectedItem()).getId() : "";
	}

	public void queryBtn(View view) {
		// The dialog is built once around the same layout, so entered values survive between
		// openings.
		if(dialog==null){
			dialog=new MyDialog(view.getContext(),layout);
		}
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

			case R.id.staictimer:
				if(dialogDataUtils==null)
					dialogDataUtils=new DialogDataUtils(_act);
				// The date dialog helper is created on the first date tap and reused for both date
				// fields.
				dialogDataUtils.showDateTime(2, staictimer, timerStr7);
				break;
			case R.id.endtimer:
				if(dialogDataUtils==null)
					dialogDataUtils=new DialogDataUtils(_act);
				dialogDataUtils.showDateTime(2, endtimer, timerStr);
				break;
			case R.id.query_online:
				if(dialog!=null){
					// Reload runs only while the dialog is showing; exceptions from
					// ItemDeleteReset are ignored so the reload still stands.
					if (dialog !=null && dialog.isShowing()) {
						dialog.dismiss();

						_imp.cOk();
						try{
							YListItemLinearLayout.ItemDeleteReset();
						}catch(Exception ex) {

						}
					}
				}
				break;
		}
	}
}
