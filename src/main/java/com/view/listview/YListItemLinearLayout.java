package com.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Swipe-to-delete row (horizontal). The first child fills the row; the children after it (fixed
 * widths) lie beyond the right edge and a left swipe uncovers them. One row is open at a time. A
 * tap that is no swipe closes the open row or, on a closed row, clicks the list item.
 */
public class YListItemLinearLayout extends LinearLayout {

	private static YListItemLinearLayout open;
	private float downX, downY;
	private int startX;
	private boolean dragging;

	public YListItemLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 关闭所有已滑开的行 */
	public static void ItemDeleteReset() {
		if (open != null) {
			open.scrollTo(0, 0);
			open = null;
		}
	}

	private int maxScroll() {
		int w = 0;
		for (int i = 1; i < getChildCount(); i++)
			w += getChildAt(i).getWidth();
		return w;
	}

	private boolean track(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (open != this)
				ItemDeleteReset();
			downX = ev.getX();
			downY = ev.getY();
			startX = getScrollX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging)
				scrollTo(Math.max(0, Math.min(maxScroll(), startX - (int) dx)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				boolean show = getScrollX() > maxScroll() / 2;
				scrollTo(show ? maxScroll() : 0, 0);
				open = show ? this : null;
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!track(ev) && ev.getAction() == MotionEvent.ACTION_UP) {
			if (getScrollX() > 0) {
				ItemDeleteReset();
			} else if (getParent() instanceof ListView) {
				ListView list = (ListView) getParent();
				int pos = list.getPositionForView(this);
				list.performItemClick(this, pos, list.getItemIdAtPosition(pos));
			}
		}
		return true;
	}
}
