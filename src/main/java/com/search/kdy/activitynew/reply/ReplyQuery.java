/*
 * Holds the reply query form: one inflated layout with phone and content fields, two spinners and
 * two date labels, shown in a MyDialog when the query button is pressed. ReplyActivity reads the
 * current filter values through the id-based getters at request time. Confirming the dialog
 * dismisses it and calls the QueryImp given to initImp to reload.
 */
package com.search.kdy.activitynew.reply;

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

public class ReplyQuery implements View.OnClickListener{
	private Activity _act;
	private String timerStr = "";
	private String timerStr7 = "";
	private TextView staictimer;
	private EditText q_phone;
	private EditText q_content;
	private TextView endtimer;
	private DialogDataUtils dialogDataUtils;
	private Spinner spingarr_delivery_date;
	private Spinner hf_IsSee;
	private QueryImp _imp;
	
	private PopupWindow popWin;
	private MyDialog dialog;//查询页面
	private View layout;
	
	public ReplyQuery(Activity _act){
		this._act=_act;
		// The layout is inflated once and reused by the dialog, so entered values stay in place
		// between openings.
		layout = View.inflate(_act, R.layout.respond_management_query, null);
		staictimer=(TextView) layout.findViewById(R.id.staictimer);
		endtimer=(TextView) layout.findViewById(R.id.endtimer);
		spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);
		q_phone = (EditText) layout.findViewById(R.id.q_phone);
		q_content = (EditText) layout.findViewById(R.id.q_content);
		hf_IsSee = (Spinner) layout.findViewById(R.id.hf_IsSee);
		
		popWin = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		
		// The date labels start at seven days ago and today.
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
	
	public void initImp(QueryImp _imp){
		this._imp=_imp;
	}
	
	private void initSpinner(){
		SpinnerUtils.hf_IsSee(_act, hf_IsSee);
	}
	
	/**
	 * Maps a resource id to its field; any other id returns an empty string instead of failing.
	 */
	public String getEditTextStr(int id){
		EditText textView =null;
		switch(id){
			case R.id.q_phone:
				textView=q_phone;
				break;
			case R.id.q_content:
				textView=q_content;
				break;
		}
		return textView!=null?textView.getText().toString():"";
	}
	private void initSpinner4(){
		SpinnerUtils.setSpingarr_delivery_date(_act, spingarr_delivery_date);
	}
	
	public String getTextViewStr(int id){
		TextView textView =null;
		switch(id){
			case R.id.staictimer:
				textView=staictimer;
				break;
			case R.id.endtimer:
				textView=endtimer;
				break;
		}
		return textView!=null?textView.getText().toString():"";
	}
	public String getSpinnerStr(int id){
		Spinner spinner =null;
		switch(id){
			case R.id.spingarr_delivery_date:
				spinner=spingarr_delivery_date;
				break;
			case R.id.hf_IsSee:
				spinner=hf_IsSee;
				break;
		}
		// The spinner's selected item must be a SpinnerBean or the cast fails; the filter value
		// sent is its id, not its label.
		return spinner!=null?((SpinnerBean) spinner.getSelectedItem()).getId():"";
	}
	
	public void queryBtn(View view){
		// The dialog is built lazily on first use and reused afterwards.
		if(dialog==null){
			dialog=new MyDialog(view.getContext(),layout);
		}
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
			case R.id.staictimer:
				inittimer(staictimer);
				break;
			case R.id.endtimer:
				inittimer(endtimer);
				break;
			case R.id.query_online:
				// Acts only while the dialog is showing. _imp must already be set through initImp,
				// since cOk is called on it directly. Any exception from resetting swiped list
				// items is ignored.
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
	
	public void inittimer(TextView view) {
		//调用时间dialog
		if (dialogDataUtils == null) {
			dialogDataUtils = new DialogDataUtils(_act);
		}
		// The picker gets today's string captured at construction, whichever label it edits.
		dialogDataUtils.showDateTime(2, view, timerStr);
	}
}
