/*
 * Builds a query form with start and end date fields, a number field, a group field and a company
 * spinner, and shows it inside a MyDialog on demand. The date fields get default values at
 * construction, and two watchers write later edits to preferences. Pressing the query button
 * closes the dialog and calls QueryImp.cOk, after which the owner can read the inputs through the
 * getter methods. The spinner is filled after a server refresh of the local dictionary table,
 * whether that request succeeds or fails.
 */
package com.search.kdy.activity.ysb;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.HttpUs.MyCallBackImp;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

import java.util.List;

import org.xutils.DbManager;

public class YsbimageQuery implements OnClickListener {
	private Activity _act;
	private View layout;
	private PopupWindow popWin;
	private QueryImp _imp;
	private MyDialog dialog;
	private	DialogDataUtils dialogDataUtils;
	private String timerStr = "";
	private String timerStr7 = "";
	
	private TextView staictimer;
	private TextView endtimer;
	private Spinner spingarr_delivery_gongsi;
	private DbManager db;

	private EditText q_log_GroupId;
	/**
	 * Static, so the most recently constructed form replaces it for every instance.
	 */
	public static EditText q_num;

	
	
	
	public YsbimageQuery(Activity _act) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.ysbimage_query, null);
		staictimer = (TextView) layout.findViewById(R.id.staictimer);
		endtimer = (TextView) layout.findViewById(R.id.endtimer);
		q_num = (EditText) layout.findViewById(R.id.q_num);
		q_log_GroupId= (EditText) layout.findViewById(R.id.q_log_GroupId);
		spingarr_delivery_gongsi = (Spinner) layout.findViewById(R.id.spingarr_delivery_gongsi);
		popWin = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		
		timerStr = Utils.getTime();
		timerStr7 = Utils.getTime(-15);

		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		// The watchers are added after the defaults are set, so only later changes reach
		// preferences.
		staictimer.addTextChangedListener(SdateTextWatcher);
		endtimer.addTextChangedListener(EdateTextWatcher);
		this.initGetShuJuZiDian();
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);

		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	/**
	 * Must be called before the query button is pressed, because onClick calls _imp.cOk() without
	 * a null check.
	 */
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}
	// Refreshes the local dictionary table from the server, then fills the spinner
	public void initGetShuJuZiDian() {
		db = BaseApplication.getDb();
		JSONObject params = new JSONObject();
		params.put("Content", "");
		HttpUs.newInstance(Deploy.getGetShuJuZiDian(), params,
				new MyCallBackImp() {
					@Override
					public void onSuccess(ResInfoBean info) {
						List<ShuJuZiDianBean> retList = JSON.parseArray(
								info.getDt(), ShuJuZiDianBean.class);
						try {
							// Every old row is deleted before saving; a failed delete is only
							// logged, and the save below still runs.
							db.delete(ShuJuZiDianBean.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// Filling the spinner shares this try block, so a failed save also
							// leaves the spinner unfilled on the success path.
							db.save(retList);
							SpinnerUtils.setSpingarr_delivery_kuaidigongsi(_act, spingarr_delivery_gongsi, 1);	
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					@Override
					public void onFailure(ResInfoBean info) {
						SpinnerUtils.setSpingarr_delivery_kuaidigongsi(_act, spingarr_delivery_gongsi, 1);
					}
				});
	}

	/**
	 * Only R.id.q_num is mapped; any other id returns an empty string.
	 */
	public String getEditTextStr(int id) {
		EditText textView = null;
		switch (id) {
			case R.id.q_num:
				textView = q_num;
				break;

		}
		return textView != null ? textView.getText().toString() : "";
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
		return textView != null ? textView.getText().toString() : "";
	}
	public String getSpinnerStr(int id){
		Spinner spinner=null;
		switch (id) {
			case R.id.spingarr_delivery_gongsi: 			
				spinner=spingarr_delivery_gongsi;
				break;
		}
		// Expects the spinner to hold SpinnerBean items and to have a selection; a null selection
		// would throw here. Unmapped ids return an empty string.
		return spinner != null ? ((SpinnerBean)spinner.getSelectedItem()).getId() : "";
	}


	public void queryBtn(View view) {
		// The dialog is created on first use and then reused, always wrapping the same layout.
		if (dialog == null) {
			dialog = new MyDialog(view.getContext(), layout);
		}
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.staictimer:	
			if(dialogDataUtils==null){
				dialogDataUtils=new DialogDataUtils(_act);
			}
			// The picker is given the default computed in the constructor, not the field's current
			// text, because timerStr7 and timerStr are never reassigned.
			dialogDataUtils.showDateTime(2, staictimer, timerStr7);
			break;
			case R.id.endtimer:
			if(dialogDataUtils==null){
				dialogDataUtils=new DialogDataUtils(_act);
			}
			dialogDataUtils.showDateTime(2, endtimer, timerStr);
			break;

			case R.id.query_online:
				// Acts only while the dialog is showing, so a click after it has been dismissed
				// does not start the query again.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					_imp.cOk();
					try {
						// Any exception from ItemDeleteReset is ignored; the query has already
						// been started by this point.
						YListItemLinearLayout.ItemDeleteReset();
					} catch (Exception e) {
					}
				}
				break;
		}

	}
	
	// Stores the chosen start date in preferences
	public TextWatcher SdateTextWatcher = new TextWatcher() {

    	@Override
    	public void onTextChanged(CharSequence s, int start, int before,
    			int count) {
    	}

    	@Override
    	public void beforeTextChanged(CharSequence s, int start, int count,
    			int after) {
    	}

    	@Override
    	public void afterTextChanged(Editable s) {
    		if (s != null) {
    			// Every space is removed, not only those at the ends, so a value such as "a b" is
    			// stored as "ab"; the preference key is the literal first argument.
    			String Sdate = s.toString().trim().replaceAll(" ", "");
    			SPUtils.setString("2017-09-01", Sdate);
    		}
    	}
    };

    // Stores the chosen end date in preferences
    public TextWatcher EdateTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				String Edate = s.toString().trim().replaceAll(" ", "");
				// Same cleanup as the start date, stored under its own literal key.
				SPUtils.setString("2018-12-12", Edate);
			}
		}
	};
}
