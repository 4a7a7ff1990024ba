/*
 * Builds the filter form for the log list, with a phone number field and a group id field, and
 * shows it in a reusable dialog from queryBtn. The activity reads both fields through
 * getEditTextStr before each request. Pressing the in-dialog query button closes the dialog and
 * calls cOk on the QueryImp set by initImp.
 */
package com.search.kdy.activity.returnReceiptRecordBaseLog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.StringUtils;
import com.view.listview.YListItemLinearLayout;

public class ReturnReceiptRecordBaseLogQuery implements View.OnClickListener {

	private MyDialog dialog;
	private DialogDataUtils dialogDataUtils;
	private Activity _act;
	private View layout;

	private PopupWindow popWin;
	private QueryImp _imp;
	public void initImp(QueryImp _imp) {
		this._imp = _imp;
	}

	private EditText  q_phone,q_log_GroupId;

	public ReturnReceiptRecordBaseLogQuery(Activity _act,String GroupId) {
		this._act = _act;
		layout = View.inflate(_act, R.layout.return_receipt_record_logtemp_query,
				null);
	 	q_phone = (EditText) layout.findViewById(R.id.q_phone);
	 	q_log_GroupId = (EditText) layout.findViewById(R.id.q_log_GroupId);
		popWin = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());

	  // Pre-fills the group field with the id the activity received, so the first request already
	  // sends it.
	  if(StringUtils.isNotNull(GroupId)) {
		  q_log_GroupId.setText(GroupId) ; 
	  } 
		layout.findViewById(R.id.query_online).setOnClickListener(this);

	}

	public String getSpinnerStr(int id) {

		// This form has no spinner, so every id gives an empty string.
		return  "";
	}

	
	public void queryBtn(View view) {
		if (dialog == null)
			dialog = new MyDialog(view.getContext(), layout);
		dialog.show();
	}

	public String getEditTextStr(int id) {
		EditText textView = null;
		switch (id) {
		
		case R.id.q_phone:textView=q_phone;break;
		case R.id.q_log_GroupId:textView=q_log_GroupId;break;
		}
		
		return textView != null ? textView.getText().toString() : "";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
	 
		case R.id.query_online: {
			// A press while the dialog is not showing does nothing.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				_imp.cOk();
				try {
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e) {
				}
			}

		}
			break;
		default:
			break;
		}
	}

}
