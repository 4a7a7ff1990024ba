/*
 * Inflates its own copy of the remark layout and listens for the query_online button on that copy.
 * A click acts only when its dialog field is non-null and showing: it dismisses the dialog, calls
 * the QueryImp set through initImp, and resets swiped list items, ignoring any error from that
 * reset. getEditTextStr returns the q_phone text for that id and "" for any other id.
 */
package com.search.kdy.activity.returnCustomerRemark;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.QueryImp;
import com.view.listview.YListItemLinearLayout;

public class ReturnCustomerRemarkQuery implements View.OnClickListener {
	private QueryImp _imp;
	private Activity _act;
	private PopupWindow popWin;
	private EditText q_phone;
	private TextView count_msg;
	private View layout;
	private MyDialog dialog;

	/**
	 * Must be called before a query click reaches _imp.cOk.
	 */
	public void initImp(QueryImp imp) {
		this._imp = imp;
	}

	public ReturnCustomerRemarkQuery(Activity act, String GroupId) {
		this._act = act;
		layout = View.inflate(_act, R.layout.return_customerremark, null);
		q_phone = (EditText) layout.findViewById(R.id.q_phone);
		count_msg = (TextView) layout.findViewById(R.id.count_msg);
		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	public String getEditTextStr(int id) {
		EditText et = null;
		switch (id) {
		case R.id.q_phone:
			et = q_phone;
			break;
		}
		return et != null ? (et.getText().toString()) : "";
	}

	public void queryBtn(View view) {
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.query_online:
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
}
