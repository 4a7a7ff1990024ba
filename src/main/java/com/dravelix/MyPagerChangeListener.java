/*
 * Keeps the checked views and the embedded activities in step with the pager. On a page change,
 * onPageSelected marks the chosen bean checked and all others unchecked. It then resumes the host
 * activity and the embedded one, found by class name in the manager the adapter used. The host
 * calls onResume and onMyActivityResult to pass those events to the activity at a given index.
 * Each method catches exceptions, so a bad index or a null list only logs.
 */
package com.dravelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.search.kdy.BaseActivity;
import com.zalmevan.L;

import java.util.ArrayList;

public class MyPagerChangeListener implements ViewPager.OnPageChangeListener{

	private BaseActivity _act;
	private ArrayList<ChangeBean> list;
	private LocalActivityManager manager;
	
	
	@SuppressLint("UseSparseArrays")
	public MyPagerChangeListener(BaseActivity _act,ArrayList<ChangeBean> list,LocalActivityManager manager){
		this._act=_act;
		this.list=list;
		this.manager=manager;
	}
	
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int index) {
		try {
			if(list!=null){
				// Resetting every bean before setting the chosen one leaves one checked bean. With
				// three beans and index 1, beans 0 and 2 get false and bean 1 gets true.
				for(ChangeBean bean:list){
					bean.setColorView(false);
				}
				
				final ChangeBean bean=list.get(index);
				bean.setColorView(true);
				onMyResume(bean);
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
	}
	
	public void onResume(int index){
		try {
			if(_act!=null){
				final Class cla=list.get(index).getCla();
				// getActivity returns null until the adapter has started that class, and then
				// nothing is forwarded.
				Activity activity=manager.getActivity(cla.getName());
				if(activity!=null&&activity instanceof BaseActivity){
					((BaseActivity)activity).onMyResume();
				}
			}
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		
	}
	
	public void onMyActivityResult(int index, int requestCode, int resultCode, Intent data){
		try {
			if(_act!=null){
				final Class cla=list.get(index).getCla();
				Activity activity=manager.getActivity(cla.getName());
				if(activity!=null&&activity instanceof BaseActivity){
					((BaseActivity)activity).onMyActivityResult(requestCode, resultCode, data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The host's onMyResume runs only when the embedded activity exists and is a BaseActivity. The
	 * host runs first, then the page's activity.
	 */
	private void onMyResume(ChangeBean bean){
		try {
			
			if(_act!=null){
				final Class cla=bean.getCla();
				Activity activity=manager.getActivity(cla.getName());
				if(activity!=null&&activity instanceof BaseActivity){
					_act.onMyResume();
					((BaseActivity)activity).onMyResume();
				}
			}
			
		} catch (Exception e) {
			L.e(e.getMessage());
		}
		
	}

}
