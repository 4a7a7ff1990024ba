package com.dravelix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * When scrolling is turned off, both touch handlers return false, so swipes do not move between
 * pages.
 */
public class CustomViewPager2 extends NoCacheViewPager {

	/**
	 * Scrolling is on until setScanScroll(false) is called.
	 */
	private boolean isCanScroll =true;
	
	public CustomViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewPager2(Context context) {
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
		if (!isCanScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting leaves the gesture to the child views.
		if (!isCanScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	
}
