/*
 * A loading dialog built in code: a centred vertical panel with a spinner and a white message
 * reading 加载中... until setMessage or setText replaces it. It uses the CustomProgressDialog style
 * and does not close on outside touches. The constructor is protected so the com.veldator subclass
 * can extend it, and callers use createDialog.
 */
package com.search.kdy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

/**
 * 加载中对话框
 */
public class DialogUtil extends Dialog {
	private TextView msgText;

	protected DialogUtil(Context context) {
		super(context, R.style.CustomProgressDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(40, 30, 40, 30);
		// 0xcc000000 is black at alpha 0xcc, about 80% opaque.
		layout.setBackgroundColor(0xcc000000);
		layout.addView(new ProgressBar(context));
		msgText = new TextView(context);
		msgText.setTextColor(Color.WHITE);
		msgText.setText("加载中...");
		layout.addView(msgText);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
	}

	public static DialogUtil createDialog(Context context) {
		return new DialogUtil(context);
	}

	public void setMessage(String msg) {
		msgText.setText(msg);
	}

	public void setText(String msg) {
		setMessage(msg);
	}
}
