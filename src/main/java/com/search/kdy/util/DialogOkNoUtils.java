/*
 * A centered dialog with a message, an optional text field and two buttons, built from one layout.
 * createDialog constructs it and stores it in the static dialogutil. Every showDialog overload
 * forwards to the eight-argument version, which stores the callback, sets visibility and labels,
 * and then shows the dialog. The OK button passes the text field's content to cOk without closing
 * the dialog, while the cancel button closes it first and then calls cNo. Exceptions thrown by
 * show and dismiss are swallowed.
 */
package com.search.kdy.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

public class DialogOkNoUtils extends Dialog {
	/**
	 * Replaced by every createDialog. showDialog and dismiss test this field for null, not the
	 * receiver; showDialog shows the receiver.
	 */
	public static DialogOkNoUtils dialogutil = null;
	private DialogOkNoImp dialogOkNoImp;
	private Context context;
	private Button dialog_ok, dialog_no;
	private EditText beizhu;
	private TextView dialog_msg;

	/**
	 * Leaves the buttons, the text field and the message view null, so the null checks in the
	 * eight-argument showDialog skip all of them.
	 */
	private DialogOkNoUtils(Context context) {
		super(context);
		this.context = context;
	}

	private DialogOkNoUtils(Context context, int theme) {
		super(context, theme);
		this.context = context;
		View view = View.inflate(context, R.layout.scan_dialog, null);

		setContentView(view);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setCancelable(true);

		dialog_msg = (TextView) view.findViewById(R.id.dialog_text);
		beizhu = (EditText) view.findViewById(R.id.beizhu);
		dialog_ok = (Button) view.findViewById(R.id.driving_start);
		dialog_no = (Button) view.findViewById(R.id.driving_end);

		// OK does not dismiss, so cOk must close the dialog itself if it should disappear.
		dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (dialogOkNoImp != null) {
					dialogOkNoImp.cOk(beizhu.getText().toString());
				}
			}
		});
		dialog_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before cNo runs, so cNo can open another dialog without
				// the two overlapping.
				dismiss();
				if (dialogOkNoImp != null) {
					dialogOkNoImp.cNo();
				}
			}
		});
	}

	public static DialogOkNoUtils createDialog(Context context) {
		// Each call replaces the static reference with the new dialog.
		dialogutil = new DialogOkNoUtils(context, R.style.CustomProgressDialog);
		return dialogutil;
	}

	public void showDialog(final boolean isOk, final String okText,
			final String noText, String msg, DialogOkNoImp dialogOkNoImp) {
		// The text field is always hidden here and the cancel button always shown; only the OK
		// button's visibility is chosen by the caller.
		showDialog(isOk, okText, true, noText, msg, dialogOkNoImp, false, "");
	}

	public void showDialog(String okText, String msg,
			DialogOkNoImp dialogOkNoImp) {
		showDialog(true, okText, true, "取消", msg, dialogOkNoImp, false, "");
	}

	public void showDialog(String okText, String msg,
			DialogOkNoImp dialogOkNoImp, boolean isBeiZhu) {
		showDialog(true, okText, true, "取消", msg, dialogOkNoImp, isBeiZhu, "");
	}

	public void showDialog_beizhu(String okText, String msg, String BeiZhu,
			DialogOkNoImp dialogOkNoImp, boolean isBeiZhu) {
		showDialog(true, okText, true, "取消", msg, dialogOkNoImp, isBeiZhu,
				BeiZhu);
	}

	public void showDialog(String msg, DialogOkNoImp dialogOkNoImp) {
		showDialog(true, "确定", true, "取消", msg, dialogOkNoImp, false, "");
	}

	public void showDialog(boolean isOk, String okText, String msg,
			DialogOkNoImp dialogOkNoImp) {
		showDialog(isOk, okText, true, "取消", msg, dialogOkNoImp, false, "");
	}

	public void showDialog(final boolean isOk, final String okText,
			final boolean isNo, final String noText, String msg,
			DialogOkNoImp dialogOkNoImp, final boolean isBeiZhu,
			String beiZhuString) {
		// The callback is replaced on every call, so buttons clicked later report to the most
		// recent caller.
		this.dialogOkNoImp = dialogOkNoImp;
		if (dialog_ok != null) {
			if (isOk) {
				dialog_ok.setVisibility(View.VISIBLE);
			} else {
				dialog_ok.setVisibility(View.GONE);
			}
		}

		if (beizhu != null) {
			if (isBeiZhu) {
				beizhu.setVisibility(View.VISIBLE);
				// An empty string leaves whatever text the field already holds, because the same
				// views are reused each time this instance is shown.
				if (beiZhuString.length() > 0) {
					beizhu.setText(beiZhuString);
				}
			} else {
				beizhu.setVisibility(View.GONE);
			}
		}

		if (dialog_no != null) {
			if (isNo) {
				dialog_no.setVisibility(View.VISIBLE);
			} else {
				dialog_no.setVisibility(View.GONE);
			}

		}

		// A null label keeps the button's current text instead of clearing it.
		if (dialog_ok != null && okText != null) {
			dialog_ok.setText(okText);
		}
		if (dialog_no != null && noText != null) {
			dialog_no.setText(noText);
		}

		if (dialog_msg != null && msg != null) {
			dialog_msg.setText(msg);
		}

		try {

			// The dialog is shown only after some createDialog call has set dialogutil, even
			// though it is this instance that gets shown.
			if (dialogutil != null) {
				show();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void dismiss() {
		// Also runs when the cancel button is pressed; any exception from the window is ignored.
		try {
			if (dialogutil != null) {
				super.dismiss();
			}
		} catch (Exception e) {
		}

	}
}
