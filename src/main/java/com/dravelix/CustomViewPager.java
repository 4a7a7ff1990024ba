/*
 * A ViewPager whose swiping can be turned off with setScanScroll. While it is off, both touch
 * hooks return false, so the pager neither takes nor handles gestures and they stay with the
 * page's child views.
 */
package com.dravelix;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	private boolean isCanScroll =true;
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewPager(Context context) {
		super(context);
	}
	@Override
	public void setOffscreenPageLimit(int limit) {
		super.setOffscreenPageLimit(limit);
	}
	
	public void setScanScroll(boolean isCanScroll){
		this.isCanScroll=isCanScroll;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false here means the pager does not consume the touch, so dragging cannot
		// change the page.
		if (!isCanScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isCanScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	
}
