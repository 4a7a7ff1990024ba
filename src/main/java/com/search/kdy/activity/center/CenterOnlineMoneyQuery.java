/*
 * Builds a drop-down query form shown in a PopupWindow. The constructor inflates the layout, fills
 * the date texts and spinners, and routes clicks to this object. The owner registers a QueryImp
 * through initImp and shows the form under an anchor view with queryBtn. Pressing the query_online
 * button closes the popup and calls cOk, after which the owner reads the chosen values back by
 * view id through getTextViewStr and getSpinnerStr.
 */
package com.search.kdy.activity.center;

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

import java.util.Calendar;

public class CenterOnlineMoneyQuery implements View.OnClickListener {

	private View layout;
	private Activity _act;
	private TextView staictimer, endtimer;

	private Spinner spingarr_terminal_type, spingarr_top_category, spingarr_top_state, spingarr_top_type, spingarr_delivery_date;
	private EditText q_Content;

	private DialogDataUtils dialogDataUtils;
	private String timerStr = "";

	private PopupWindow popWin;
	private QueryImp _imp;

	public CenterOnlineMoneyQuery(Activity _act) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.center_online_money_record_query, null);

		staictimer = layout.findViewById(R.id.staictimer);
		endtimer = layout.findViewById(R.id.endtimer);
		spingarr_terminal_type = layout.findViewById(R.id.spingarr_terminal_type);
		spingarr_top_category = layout.findViewById(R.id.spingarr_top_category);

		spingarr_top_state = layout.findViewById(R.id.spingarr_top_state);
		spingarr_top_type = layout.findViewById(R.id.spingarr_top_type);
		// Focusable popup sized to full width and content height; the background drawable lets a
		// touch outside the popup dismiss it.
		popWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());

		Calendar rightNow = Calendar.getInstance();

		endtimer.setText(Utils.getTime(rightNow.getTime()));

		// Calendar is lenient, so subtracting 7 from the day of month can roll into the previous
		// month: on March 3 the day becomes -4, which resolves to February 24 in a 28-day
		// February.
		rightNow.set(Calendar.DAY_OF_MONTH, rightNow.get(Calendar.DAY_OF_MONTH) - 7);

		staictimer.setText(Utils.getTime(rightNow.getTime()));

		q_Content = layout.findViewById(R.id.q_Content);

		spingarr_delivery_date = layout.findViewById(R.id.spingarr_delivery_date);

		initSpinner4();

		SpinnerUtils.setSpingarr_terminal_type(_act, spingarr_terminal_type);
		SpinnerUtils.setSpingarr_top_category(_act, spingarr_top_category);
		SpinnerUtils.setSpingarr_top_state(_act, spingarr_top_state);
		SpinnerUtils.setSpingarr_top_type(_act, spingarr_top_type);

		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);

		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	/**
	 * Must be called before the query button has any effect; until then onClick ignores
	 * query_online and the popup stays open.
	 */
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}

	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_date2(_act, spingarr_delivery_date);
	}

	// 获取TextView
	public String getTextViewStr(int id) {
		TextView tv = null;
		switch (id) {
		case R.id.q_Content:
			tv = q_Content;
			break;
		case R.id.staictimer:
			tv = staictimer;
			break;
		case R.id.endtimer:
			tv = endtimer;
			break;
		default:
			break;
		}
		if (tv != null) {
			return tv.getText().toString();
		} else {
			return "";
		}
	}

	// 获取Spinner
	public String getSpinnerStr(int id) {
		Spinner spinner = null;
		switch (id) {
		case R.id.spingarr_terminal_type:
			spinner = spingarr_terminal_type;
			break;
		case R.id.spingarr_top_category:
			spinner = spingarr_top_category;
			break;
		case R.id.spingarr_top_state:
			spinner = spingarr_top_state;
			break;
		case R.id.spingarr_top_type:
			spinner = spingarr_top_type;
			break;
		case R.id.spingarr_delivery_date:
			spinner = spingarr_delivery_date;
			break;
		default:
			break;
		}

		if (spinner != null) {
			return ((SpinnerBean) spinner.getSelectedItem()).getId();
		} else {
			return "";
		}
	}

	public void queryBtn(View view) {
		if (popWin != null) {
			popWin.showAsDropDown(view);
		}
	}

	@Override
	public void onClick(View v) {
		// Both date texts open the date dialog for themselves, and query_online closes the form
		// and notifies the owner; other ids are ignored.
		int id = v.getId();
		switch (id) {
		case R.id.staictimer:
			inittimer(staictimer);
			break;
		case R.id.endtimer:
			inittimer(endtimer);
			break;

		case R.id.query_online:
			// Dismissing before cOk means the owner reloads with the form already closed.
			if (_imp != null && popWin != null) {
				popWin.dismiss();
				_imp.cOk();
			}
			break;
		default:
			break;
		}
	}

	public void inittimer(TextView view) {
		// One DialogDataUtils is created on the first date click and reused for both date fields
		// afterwards.
		if (dialogDataUtils == null) {
			dialogDataUtils = new DialogDataUtils(_act);
		}
		// The tapped text view itself is handed to the dialog together with 2 and timerStr.
		dialogDataUtils.showDateTime(2, view, timerStr);
	}

}
