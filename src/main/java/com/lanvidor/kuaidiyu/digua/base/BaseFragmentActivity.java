/*
 * Injects the activity's xUtils-annotated layout, views and events in onCreate, and keeps the
 * activity as context. It also offers title-bar setup, a class-based startActivity shortcut, and a
 * back handler that finishes the activity.
 */
package com.lanvidor.kuaidiyu.digua.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

import org.xutils.x;

/**
 * FragmentActivity with xUtils injection and the title bar of BaseActivity. Results of activities
 * that a fragment started reach that fragment through FragmentActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		x.view().inject(this); // 注入view和事件
	}

	/**
	 * Swaps the bark_main bar for the bark bar and sets the title. isSetting is a drawable
	 * resource shown on the settings button; null leaves that button as the layout has it.
	 */
	public void setMyTite(Integer isSetting, String title) {
		findViewById(R.id.bark_main).setVisibility(View.GONE);
		findViewById(R.id.bark).setVisibility(View.VISIBLE);
		if (isSetting != null) {
			ImageView btn = (ImageView) findViewById(R.id.title_setting);
			btn.setVisibility(View.VISIBLE);
			btn.setImageResource(isSetting);
		}
		((TextView) findViewById(R.id.title)).setText(title);
	}

	public void setMyTite(String title) {
		setMyTite(null, title);
	}

	public void startActivity(Class cla) {
		startActivity(new Intent(this, cla));
	}

	/**
	 * The View argument is ignored; any caller just finishes this activity.
	 */
	public void bark(View btn) {
		finish();
	}
}
