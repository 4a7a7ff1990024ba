/*
 * A title-less Dialog that shows a caller-supplied view over a transparent window background and
 * pans its content when the soft keyboard opens. It also carries an arbitrary tag object that
 * callers can attach and read back.
 */
package com.lanvidor.kuaidiyu.digua.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvidor.kuaidiyu.R;

public class MyDialog extends Dialog {
	
	private View v;
	
	private Object tag;

	public MyDialog(Context context, View view) {
		super(context);
		this.v = view;
		// The window feature is requested in the constructor because Android requires
		// requestWindowFeature before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public MyDialog(Context context, View view, int theme) {
		super(context, theme);
		this.v = view;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		getWindow().setBackgroundDrawableResource(R.color.transparent);
		// The view passed to the constructor is attached only here, so it becomes the content when
		// the dialog is first created.
		setContentView(v);
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
