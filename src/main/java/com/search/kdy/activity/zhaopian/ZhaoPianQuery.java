/*
 * Builds the filter popup once in the constructor and keeps its date fields, keyword box and
 * spinners as fields. The activity reads the current filter values by resource id through
 * getTextViewStr and getSpinnerStr. The popup's confirm button closes it and calls the QueryImp
 * given to initImp, which triggers the reload. The two date fields start from dates computed at
 * construction, and tapping either opens a date picker.
 */
package com.search.kdy.activity.zhaopian;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class ZhaoPianQuery implements View.OnClickListener {
	private Activity _act;
	private DialogDataUtils dialogDataUtils;
	private TextView staictimer, endtimer;		// 日期选择
	/**
	 * Default texts for the end and start date fields, also used to seed the date pickers.
	 */
	private String timerStr = "",timerStr7 = "";
	private EditText q_Content; 				// 关键字
	private Spinner spingarr_terminal_type;		// 终端类型
	private Spinner spingarr_top_category;		// 快递类型
	private Spinner spingarr_top_state;			// 记录状态
	private Spinner spingarr_top_type;			// 快递类型
	private Spinner spingarr_delivery_date;		// 时间

	private PopupWindow popWin;
	private View layout;
	private QueryImp _imp;
	public ZhaoPianQuery(Activity _act) {
		this._act         = _act;
		layout = View.inflate(_act, R.layout.zhaopian_record_query, null);
		staictimer        = (TextView) layout.findViewById(R.id.staictimer);
		endtimer          = (TextView) layout.findViewById(R.id.endtimer);

		spingarr_terminal_type  = (Spinner) layout.findViewById(R.id.spingarr_terminal_type);
		spingarr_top_category   = (Spinner) layout.findViewById(R.id.spingarr_top_category);
		spingarr_top_state      = (Spinner) layout.findViewById(R.id.spingarr_top_state);
		spingarr_top_type       = (Spinner) layout.findViewById(R.id.spingarr_top_type);

		// The focusable flag lets the popup take input. The background drawable lets outside
		// touches and back dismiss it on older platform versions.
		popWin = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		timerStr = Utils.getTimeData();
		timerStr7 = Utils.getTimeData(-15);
		// The start field gets the getTimeData(-15) value and the end field the plain
		// getTimeData() value.
		staictimer.setText(timerStr7); endtimer.setText(timerStr);
		q_Content = (EditText) layout.findViewById(R.id.q_Content);
		spingarr_delivery_date = (Spinner) layout.findViewById(R.id.spingarr_delivery_date);
		initSpinner4();
		SpinnerUtils.setSpingarr_terminal_type(_act, spingarr_terminal_type);
		SpinnerUtils.setSpingarr_top_category(_act, spingarr_top_category);
		SpinnerUtils.setSpingarr_top_state(_act, spingarr_top_state);
		SpinnerUtils.setSpingarr_top_type(_act, spingarr_top_type);
		layout.findViewById(R.id.query_online).setOnClickListener(this);
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
	}
	/**
	 * Until this is called, tapping the confirm button does nothing, because onClick checks _imp
	 * for null.
	 */
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}
	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_date2(_act, spingarr_delivery_date);
	}
	/**
	 * Ids other than the three listed return an empty string instead of null, so callers can
	 * append the result directly.
	 */
	public String getTextViewStr(int id){
		TextView t = null;
		switch (id) {
			case R.id.q_Content:     t = q_Content;     break;	    // 关键字
			case R.id.staictimer:    t = staictimer;    break;    // 开始日期
			case R.id.endtimer:      t = endtimer;      break;    // 结束日期
		}
		return t == null ? "" : t.getText().toString();
	}
	/**
	 * Spinner items must be SpinnerBean, since the selected item is cast to it; the bean's id is
	 * returned, and unknown ids give an empty string.
	 */
	public String getSpinnerStr(int id){
		Spinner s = null;
		switch (id) {
			case R.id.spingarr_terminal_type:       s = spingarr_terminal_type;     break;    // 终端类型
			case R.id.spingarr_top_category:        s = spingarr_top_category;      break;    // 快递类型
			case R.id.spingarr_top_state:           s = spingarr_top_state;         break;    // 记录状态
			case R.id.spingarr_top_type:            s = spingarr_top_type;          break;    // 快递标签
			case R.id.spingarr_delivery_date:       s = spingarr_delivery_date;     break;	  // 时间
		}
		return s == null ? "" : ((SpinnerBean) s.getSelectedItem()).getId();
	}
	public void queryBtn(View view) {
		if (popWin != null) { popWin.showAsDropDown(view); }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.query_online:
				// The popup is dismissed before cOk, so the reload starts with the popup already
				// closed.
				if (_imp != null && popWin != null) { popWin.dismiss(); _imp.cOk(); } break;
			case R.id.staictimer:
				// The picker helper is created on first use and shared by both date fields and
				// inittimer.
				if (dialogDataUtils == null) dialogDataUtils = new DialogDataUtils(_act);
				// The picker is seeded with the start default, not with whatever date the field
				// currently shows.
				dialogDataUtils.showDateTime(1, staictimer, timerStr7);
				break;
			case R.id.endtimer:
				if (dialogDataUtils == null) dialogDataUtils = new DialogDataUtils(_act);
				dialogDataUtils.showDateTime(1, endtimer, timerStr);
				break;
		}
	}
	/**
	 * Opens the picker for any given text view, seeded with timerStr and using mode 2 instead of
	 * the 1 used in onClick.
	 */
	public void inittimer(TextView view){
		if (dialogDataUtils==null) dialogDataUtils=new DialogDataUtils(_act);
		dialogDataUtils.showDateTime(2, view,  this.timerStr);
	}

}
