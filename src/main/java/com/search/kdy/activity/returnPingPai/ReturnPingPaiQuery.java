/*
 * Builds the search panel for the brand list: a layout with start and end time fields and a
 * confirm button, shown in a MyDialog when the activity's query button is pressed. Tapping a time
 * field opens a date-time picker for it, and a TextWatcher saves each edit to SPUtils. Confirming
 * dismisses the dialog and calls the QueryImp set by initImp, which the activity uses to reload
 * from page one. initImp must therefore be called before confirm is tapped.
 */
package com.search.kdy.activity.returnPingPai;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

public class ReturnPingPaiQuery implements View.OnClickListener {
	private PopupWindow popWin;
	private MyDialog dialog;
	private View layout;
	private Activity activity;
	private QueryImp imp;
	private DialogDataUtils dialogDataUtils;
	private TextView staictimer;
	private TextView endtimer;
	private String timerStr = "";
	private String timerStr7 = "";

	public ReturnPingPaiQuery(Activity activity, String GroupId) {
		this.activity = activity;
		layout = View.inflate(activity, R.layout.return_pingpai_query, null);
		staictimer = (TextView) layout.findViewById(R.id.staictimer);
		endtimer = (TextView) layout.findViewById(R.id.endtimer);
		// Width -1 and height -2 are the LayoutParams values for match parent and wrap content.
		popWin = new PopupWindow(layout, -1, -2, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		timerStr = Utils.getTimeData();
		// The start field defaults to the value of Utils.getTime with " 00:00" appended, and the
		// end field to Utils.getTimeData; these strings also seed the pickers.
		timerStr7 = Utils.getTime() + " 00:00";
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		// Listeners are added after the initial setText, so the defaults are not written to
		// SPUtils until a field changes.
		staictimer.addTextChangedListener(SdateTextWatcher);
		endtimer.addTextChangedListener(EdateTextWatcher);
		staictimer.setOnClickListener(ReturnPingPaiQuery.this);
		endtimer.setOnClickListener(ReturnPingPaiQuery.this);

		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	public void initImp(QueryImp imp) {
		this.imp = imp;
	}

	/**
	 * Returns the text of either time field by its id; any other id gives an empty string.
	 */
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
		if (textView != null) {
			return textView.getText().toString();
		}
		return "";
	}

	public TextWatcher SdateTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			if (s != null) {
				// All spaces are removed before storing, so a date and a time are saved run
				// together with no gap.
				String Sdate = s.toString().trim().replaceAll(" ", "");
				// The start value is stored under this fixed key; the end watcher uses a separate
				// key.
				SPUtils.setString("2017-09-01", Sdate);
			}
		}
	};
	public TextWatcher EdateTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			if (s != null) {
				String Edate = s.toString().trim().replaceAll(" ", "");
				SPUtils.setString("2018-12-12", Edate);
			}
		}
	};

	public void queryBtn(View view) {
		// The dialog is created on the first press and reused, so field values persist between
		// openings.
		if (dialog == null) {
			dialog = new MyDialog(view.getContext(), layout);
		}
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_online:
			// Acts only while the dialog is showing; the reload runs through imp.cOk, and the
			// reset of swiped list items is attempted with any exception ignored.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				imp.cOk();
				try {
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}
			break;
		case R.id.staictimer:
			// One picker helper is created on demand and shared by both time fields.
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(activity);
			}
			dialogDataUtils.showDateTime(1, staictimer, timerStr7);
			break;
		case R.id.endtimer:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(activity);
			}
			dialogDataUtils.showDateTime(1, endtimer, timerStr);
			break;
		}
	}
}
