/*
 * Holds the filter form for the log list: an inflated layout with phone and group-id fields, shown
 * in a MyDialog when the query button is pressed. The constructor fills the group-id field from
 * the given GroupId when it is not null, and getEditTextStr exposes both fields to the activity's
 * request. Pressing the form's query_online button while the dialog is open closes the dialog and
 * calls the registered QueryImp's cOk. initImp must be called before that button is used.
 */
package com.search.kdy.activity.returnReceiptRecordLogTemp;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.StringUtils;
import com.view.listview.YListItemLinearLayout;

public class ReturnReceiptRecordLogTempQuery implements android.view.View.OnClickListener
{

	private MyDialog dialog;
	private DialogDataUtils dialogDataUtils;
	private PopupWindow popWin;
	private View layout;
	private QueryImp _imp;
	private Activity _act;
	private EditText q_phone;
	private EditText q_log_GroupId;

	/**
	 * Stores the callback that onClick runs after the user confirms the filter.
	 */
	public void initImp(QueryImp _imp)
	{
		this._imp = _imp;
	}

	public ReturnReceiptRecordLogTempQuery(Activity _act, String GroupId)
	{
		this._act = _act;
		layout = View.inflate(_act, R.layout.return_receipt_record_logtemp_query, null);

		q_phone = (EditText)layout.findViewById(R.id.q_phone);
		q_log_GroupId = (EditText)layout.findViewById(R.id.q_log_GroupId);

		popWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());

		if (StringUtils.isNotNull(GroupId))
		{
			q_log_GroupId.setText(GroupId);
		}

		layout.findViewById(R.id.query_online).setOnClickListener(this);
	}

	/**
	 * Returns "" for any id other than the two known fields.
	 */
	public String getEditTextStr(int id)
	{
		EditText text2 = null;
		switch (id)
		{
		case R.id.q_phone:
			text2 = q_phone;
			break;
		case R.id.q_log_GroupId:
			text2 = q_log_GroupId;
			break;
		}
		return text2 != null ? text2.getText().toString() : "";
	}

	public String getSpinnerStr(int id)
	{
		return "";
	}

	public void queryBtn(View view)
	{
		// The dialog is created once on first use and reused afterward, so the field values
		// persist between openings.
		if (dialog == null)
		{
			dialog = new MyDialog(view.getContext(), layout);
		}
		dialog.show();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.query_online:
			// The callback fires only while the dialog is open; a click with no dialog or a hidden
			// dialog has no effect.
			if (null != dialog && dialog.isShowing())
			{
				dialog.dismiss();
				_imp.cOk();
				try
				{
					// Any exception from resetting the list items is ignored, because the reload
					// has already been started.
					YListItemLinearLayout.ItemDeleteReset();
				} catch (Exception e)
				{

				}
			}
			break;
		}
	}
}
