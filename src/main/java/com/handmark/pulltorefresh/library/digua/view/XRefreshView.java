/*
 * Wraps the inflated content in two bars that start at zero height: a header at child 0 and a
 * footer after the content. onInterceptTouchEvent takes a vertical drag away from the content only
 * when the content cannot scroll further that way. onTouchEvent then sizes the bars to the drag
 * and, on release, either starts a refresh or load more or collapses both bars. While loading is
 * true, onTouchEvent consumes every touch without acting, until stopLoad clears it.
 */
package com.handmark.pulltorefresh.library.digua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one content view (a list). Pulling down at the top refreshes,
 * pulling up at the bottom loads more, once pulled past the full height; stopLoad ends either.
 */
public class XRefreshView extends LinearLayout {

	public interface XRefreshViewListener {
		public void onRefresh();

		public void onLoadMore();

		public void onRelease(float direction);
	}

	private XRefreshViewListener listener;
	private TextView header, footer;
	private boolean loadEnable, loading;
	private float downY, pull;
	private int full;

	public XRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Threshold in pixels is 60 dp, for example 120 px at density 2. A pull must reach it to
		// start loading, and a loading bar is held at this height.
		full = (int) (60 * getResources().getDisplayMetrics().density);
		// This is added in the constructor, before inflation appends the XML children, so the
		// header is child 0 and the content becomes child 1.
		header = bar(0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Index -1 appends the footer after the inflated content, so it is the last child.
		footer = bar(-1);
	}

	private TextView bar(int index) {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		addView(bar, index, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return bar;
	}

	private void show(TextView bar, int height, String text) {
		bar.getLayoutParams().height = height;
		bar.setText(text);
		bar.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down position is recorded here as well, because once a drag is intercepted
		// onTouchEvent may never see the ACTION_DOWN.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downY = ev.getRawY();
		if (loading || ev.getAction() != MotionEvent.ACTION_MOVE)
			return false;
		float dy = ev.getRawY() - downY;
		View content = getChildAt(1);
		// The drag must pass the touch slop. A downward drag needs content that is already at its
		// top. An upward drag also needs setPullLoadEnable(true) and content that is already at
		// its bottom.
		return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& (dy > 0 ? !content.canScrollVertically(-1) : loadEnable && !content.canScrollVertically(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (loading)
			return true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The bars move half as far as the finger, so a 300 px drag gives pull 150. A negative
			// pull is an upward drag.
			pull = (ev.getRawY() - downY) / 2;
			// Without load more, an upward drag is clamped to 0, so the footer never opens.
			if (pull < 0 && !loadEnable)
				pull = 0;
			show(header, (int) Math.max(pull, 0), pull >= full ? "松开刷新数据" : "下拉刷新");
			show(footer, (int) Math.max(-pull, 0), -pull >= full ? "松开载入更多" : "上拉加载更多");
			break;
		default:
			if (listener != null)
				listener.onRelease(pull);
			// With full = 120 px, a release at pull 150 calls onRefresh, a release at -130 calls
			// onLoadMore, and a release at 80 collapses both bars. The listener check also
			// prevents a stuck loading state when no one would call stopLoad.
			if (listener != null && Math.abs(pull) >= full) {
				loading = true;
				show(pull > 0 ? header : footer, full, "正在加载...");
				if (pull > 0)
					listener.onRefresh();
				else
					listener.onLoadMore();
			} else {
				stopLoad();
			}
			// The reset keeps a later release with no move in between from reusing this pull.
			pull = 0;
		}
		return true;
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
	}

	public void setXRefreshViewListener(XRefreshViewListener listener) {
		this.listener = listener;
	}

	public void stopLoad() {
		loading = false;
		show(header, 0, "");
		show(footer, 0, "");
	}
}
