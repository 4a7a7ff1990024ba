/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView by resizing two text bars
 * held in boxes. onTouchEvent tracks the finger's y. Pulling down at the top grows the header by
 * half the finger travel, and pulling up at the last row accumulates pullUp. On release, either
 * value at or past full starts a load and calls the listener. refreshing and loading block repeat
 * triggers until stopRefresh or stopLoadMore. The footer appears only after
 * setPullLoadEnable(true), since loadEnable starts false.
 */
package com.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down header (refresh) and a footer (load more). The header is position 0,
 * so item positions start at 1. Pulling the header past its full height, or pulling up at the end
 * of the list, or tapping the footer fires the listener; stopRefresh/stopLoadMore end the load.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView header;
	TextView footer;
	private boolean refreshEnable = true, loadEnable, refreshing, loading;
	private float lastY = -1, pullUp;
	private String time;
	private int full;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// full is 60dp (180px at density 3). It is the release threshold and the height the header
		// rests at while refreshing.
		full = (int) (60 * getResources().getDisplayMetrics().density);
		header = bar(true);
		footer = bar(false);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/** A ListView gives a row of height 0 its natural height, so the bar sits in a box. */
	private TextView bar(boolean head) {
		LinearLayout box = new LinearLayout(getContext());
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		// Both bars start at height 0 and stay hidden until setHeight gives them a height.
		box.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, 0);
		if (head)
			addHeaderView(box, null, false);
		else
			addFooterView(box, null, false);
		return bar;
	}

	private void setHeight(View v, int height) {
		v.getLayoutParams().height = height;
		v.requestLayout();
	}

	private void setHeader(String hint) {
		header.setText(time == null ? hint : hint + "\n最近更新：" + time);
	}

	private void startLoadMore() {
		if (loadEnable && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y = ev.getRawY();
		// lastY of -1 means no gesture is being tracked, so the first event seen seeds it.
		if (lastY < 0)
			lastY = y;
		int h = header.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dy = y - lastY;
			lastY = y;
			if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (h > 0 || dy > 0)) {
				// The header grows by half the finger travel. With full at 180px, the finger must
				// move 360px from rest before the text turns to 松开刷新数据.
				h = Math.max(0, h + (int) (dy / 2));
				setHeight(header, h);
				setHeader(h >= full ? "松开刷新数据" : "下拉刷新");
				// setSelection(0) keeps the growing header pinned at the top, and returning true
				// stops the list from also scrolling on this move.
				setSelection(0);
				return true;
			}
			if (loadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && (pullUp > 0 || dy < 0)) {
				// dy is negative when moving up, so subtracting half of it grows pullUp.
				pullUp = Math.max(0, pullUp - dy / 2);
				footer.setText(pullUp >= full ? "松开载入更多" : "查看更多");
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		default:
			// Any action other than MOVE or DOWN ends the gesture. A header at or past full is
			// locked at full and a refresh starts; otherwise the header collapses unless a refresh
			// is already running.
			lastY = -1;
			if (!refreshing && h >= full && listener != null) {
				refreshing = true;
				setHeight(header, full);
				setHeader("正在加载...");
				listener.onRefresh();
			} else if (!refreshing) {
				setHeight(header, 0);
			}
			// Load-more fires only if the pull reached full; pullUp resets either way.
			if (pullUp >= full)
				startLoadMore();
			pullUp = 0;
		}
		return super.onTouchEvent(ev);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
		// During a refresh the header stays open until stopRefresh closes it.
		if (!enable && !refreshing)
			setHeight(header, 0);
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		// Changing this setting also clears any load in progress and resets the footer text.
		loading = false;
		footer.setText("查看更多");
		setHeight(footer, enable ? full : 0);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeight(header, 0);
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		this.time = time;
	}
}
