package com.zalmevan;

import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

public class TVUtils {
	
	/**
	 * 给Text设置内容 内容为null 的时候显示的是 “”
	 * @param tv
	 * @param text
	 */
	public static void setT(TextView tv,String text){
		
		try {
			if(tv!=null){
				if(StringUtils.isEmpty(text))
					text = "";
				// Every "null" substring is removed, e.g. "Addr: null" shows "Addr: ".
				if(text.indexOf("null")>=0)
					text = text.replace("null", "");
				tv.setText(text);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 给Text设置内容 内容为null 的时候显示的是 “”
	 * @param tv
	 * @param text
	 */
	public static void setT(TextView tv,Spanned text){
		try
		{
			
			// A null Spanned leaves the current text unchanged, unlike the String overloads, which
			// clear it.
			if(tv!=null&&text!=null)
				tv.setText(text);
			
		} catch (Exception e) {

		}
	}
	/**
	 * 给edit设置内容 内容为null 的时候显示的是 “”
	 * @param tv
	 * @param text
	 */
	public static void setT(EditText tv,String text){
		
		try
		{
			if(tv!=null){
			if(StringUtils.isEmpty(text))
				text = "";
			if(text.indexOf("null")>=0)
				text = text.replace("null", "");
			
			tv.setText(text);
			}
		} catch (Exception e) {

		}
	}
	
}
