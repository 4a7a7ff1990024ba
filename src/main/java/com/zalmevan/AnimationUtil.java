/*
 * Builds 500 ms slide animations that move a view by its own height: one slides it from its place
 * down by that height, the other slides it back up from there.
 */
package com.zalmevan;

import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	/**
	 * 从控件所在位置移动到控件的底部
	 * @return
	 */
	public static TranslateAnimation moveToViewBottom() {   
		// All four values are fractions of the view's own size, so a Y end of 1.0 moves the view
		// down by exactly its height.
		TranslateAnimation mHiddenAction = new TranslateAnimation(  
		       TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
		       TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
		       TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
		       TranslateAnimation.RELATIVE_TO_SELF, 1.0f);  
		       mHiddenAction.setDuration(500);  
		 return mHiddenAction;  
	 }  

	/** 
	 * 从控件的底部移动到控件所在位置 
	 * @return 
	 */ 
	public static TranslateAnimation moveToViewLocation() {   
		// Reverse of the hide animation: Y starts one height below and ends at 0.
		TranslateAnimation mHiddenAction = new TranslateAnimation(  
		      TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
		      TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
		      TranslateAnimation.RELATIVE_TO_SELF, 1.0f,  
		      TranslateAnimation.RELATIVE_TO_SELF, 0.0f);  
		      mHiddenAction.setDuration(500);  
		 return mHiddenAction;  
	 }
}
