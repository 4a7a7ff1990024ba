/*
 * Lets the user drag one child, dragImg, inside this FrameLayout while other touches pass through.
 * On ACTION_DOWN, onInterceptTouchEvent claims the gesture if the touch hit the visible button.
 * onTouchEvent then moves the button once the finger passes the touch slop, or treats a release
 * without movement as a click. On drop, the position becomes the button's margins and is saved
 * through SPUtils.
 */
package com.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.util.SPUtils;

/**
 * FrameLayout whose child dragImg (the floating button) can be dragged. A tap on it calls the
 * DragImageClickListener; a drag leaves it where it is dropped and saves its margins in SP
 * log_search_img_left/top/right/bottom, which the screens' dragImgmove() restores.
 */
public class DragFrameLayout extends FrameLayout {

	public interface DragImageClickListener {
		void onClick();
	}

	private DragImageClickListener listener;
	private View drag;
	private float downX, downY, lastX, lastY;
	private boolean moved;

	public DragFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragImageListener(DragImageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			drag = findViewById(R.id.dragImg);
			Rect rect = new Rect();
			drag.getHitRect(rect);
			// Only a touch inside the visible button's hit rect is captured; any other touch
			// clears drag so the children receive the events.
			if (drag.getVisibility() != VISIBLE || !rect.contains((int) ev.getX(), (int) ev.getY()))
				drag = null;
			downX = lastX = ev.getRawX();
			downY = lastY = ev.getRawY();
			moved = false;
		}
		// Returning true takes the gesture from the children, so later events arrive at
		// onTouchEvent.
		return drag != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (drag == null)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop)
				moved = true;
			if (moved) {
				// Each step moves by the finger delta, clamped so the button stays inside the
				// layout. For example, a button with left 10 pulled 30px left moves only 10.
				int dx = (int) Math.max(-drag.getLeft(), Math.min(getWidth() - drag.getRight(), ev.getRawX() - lastX));
				int dy = (int) Math.max(-drag.getTop(), Math.min(getHeight() - drag.getBottom(), ev.getRawY() - lastY));
				drag.offsetLeftAndRight(dx);
				drag.offsetTopAndBottom(dy);
				// lastX advances by the applied delta, not by the raw position. After the button
				// hits an edge, the finger must come back past that point before the button
				// follows again.
				lastX += dx;
				lastY += dy;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				if (listener != null)
					listener.onClick();
				break;
			}
			int left = drag.getLeft(), top = drag.getTop();
			int right = getWidth() - drag.getRight(), bottom = getHeight() - drag.getBottom();
			LayoutParams params = (LayoutParams) drag.getLayoutParams();
			// Margins are set from the drop position so the next layout pass keeps the button
			// there. The right and bottom margins are the distances to the layout's edges.
			params.setMargins(left, top, right, bottom);
			drag.setLayoutParams(params);
			SPUtils.setInt("log_search_img_left", left);
			SPUtils.setInt("log_search_img_top", top);
			SPUtils.setInt("log_search_img_right", right);
			SPUtils.setInt("log_search_img_bottom", bottom);
			break;
		}
		return true;
	}
}
