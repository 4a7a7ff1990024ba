/*
 * Stand-in for handmark Android-PullToRefresh's PullToRefreshBase (no registry serves it): holds
 * the refreshable view and a loading bar under it. In mode PULL_FROM_END, pulling up at the end
 * of the view past the bar's height calls the OnRefreshListener; onRefreshComplete hides the bar.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

	/**
	 * Only two modes exist here; the library also has PULL_FROM_START, BOTH and
	 * MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_END
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private T view;
	private TextView bar;
	/**
	 * Defaults to PULL_FROM_END here, unlike the library, whose default mode is PULL_FROM_START.
	 */
	private Mode mode = Mode.PULL_FROM_END;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private float downY, pull;
	private int full;
	private CharSequence pullLabel = "上拉加载更多", releaseLabel = "松开加载", refreshingLabel = "正在加载...",
			updatedLabel = "";

	protected PullToRefreshBase(Context context, AttributeSet attrs, T view) {
		super(context, attrs);
		setOrientation(VERTICAL);
		full = (int) (60 * getResources().getDisplayMetrics().density);
		this.view = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public T getRefreshableView() {
		return view;
	}

	/**
	 * Returns this view itself, so label setters change this bar directly, rather than a proxy
	 * over the library's loading layouts.
	 */
	public ILoadingLayout getLoadingLayoutProxy() {
		return this;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		showBar(0, "");
	}

	private void showBar(int height, CharSequence label) {
		bar.getLayoutParams().height = height;
		bar.setText(updatedLabel.length() > 0 ? label + "\n" + updatedLabel : label);
		bar.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downY = ev.getRawY();
		return ev.getAction() == MotionEvent.ACTION_MOVE && mode == Mode.PULL_FROM_END && !refreshing
				&& downY - ev.getRawY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& !view.canScrollVertically(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mode != Mode.PULL_FROM_END || refreshing)
			return false;
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			pull = Math.max(0, (downY - ev.getRawY()) / 2);
			showBar((int) pull, pull >= full ? releaseLabel : pullLabel);
		} else if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			if (pull >= full && listener != null) {
				refreshing = true;
				showBar(full, refreshingLabel);
				listener.onRefresh(this);
			} else {
				showBar(0, "");
			}
			pull = 0;
		}
		return true;
	}

	@Override
	public void setPullLabel(CharSequence label) {
		pullLabel = label;
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		updatedLabel = label;
	}
}
