/*
 * Groups one activity class with a set of views whose look follows a checked flag. A bean is built
 * with instance and filled by chained addView calls, then setColorView switches every stored view
 * at once. In the pager code, the class from getCla both picks the page and names the activity
 * that page embeds.
 */
package com.dravelix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChangeBean {
	
	/**
	 * Its getName() value is the id under which the pager code starts and later finds the embedded
	 * activity.
	 */
	private Class cla;
	private List<ChangeViewBean> list;
	
	private ChangeBean(Class cla){
		this.cla=cla;
		list=new ArrayList<>();
	}
	
	/**
	 * @param checked_true image resource or text color used when checked
	 * @param checked_false image resource or text color used when not checked
	 */
	public ChangeBean addView(View view,int checked_true,int checked_false){
		// The constructor already creates the list, so this only guards a null field.
		if(list==null)
			list=new ArrayList<>();
		
		ChangeViewBean changeViewBean=new ChangeViewBean(view,checked_true,checked_false);
		list.add(changeViewBean);
		// Returning this lets calls chain, e.g. instance(A.class).addView(icon, r1,
		// r2).addView(label, c1, c2).
		return this;
	}
	
	public static ChangeBean instance(Class cla){
		return new ChangeBean(cla);
	}
	
	
	/**
	 * An ImageView gets the value as an image resource and a TextView (Button included) gets it as
	 * a text color. Null views and other view types are skipped.
	 */
	public void setColorView(boolean isChecked){
		for(ChangeViewBean b:list){
			if(b.view==null)
				continue;
			
			if(b.view instanceof ImageView){
				final ImageView img=((ImageView)b.view);
				if(isChecked){
					img.setImageResource(b.checked_true);
				}else{
					img.setImageResource(b.checked_false);
				}
			}else if(b.view instanceof TextView){
				final TextView text=(TextView)b.view;
				if(isChecked){
					text.setTextColor(b.checked_true);
				}else{
					text.setTextColor(b.checked_false);
				}
			}
		}
		
		
	}
	
	/**
	 * Inner holder for one view and its checked and unchecked values.
	 */
	private class ChangeViewBean{
		public View view;
		public int checked_true;
		public int checked_false;

		private ChangeViewBean(View view,int checked_true,int checked_false){
			this.view=view;
			this.checked_true=checked_true;
			this.checked_false=checked_false;
		}
	}


	public Class getCla() {
		return cla;
	}

}
