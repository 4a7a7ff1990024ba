/*
 * Backs a ViewPager whose pages are the decor views of activities started through a
 * LocalActivityManager, one page per ChangeBean. instantiateItem and destroyItem map the position
 * to the bean's class name. They start that activity on first use and cache its root view in map,
 * then add the view to or remove it from the pager. Since getActivityView is only called when the
 * name is not yet cached, this adapter starts each class at most once. saveState returns null and
 * restoreState does nothing, so no pager state is saved.
 */
package com.dravelix;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter{

	/**
	 * Keyed by class name, the same id passed to the manager, which lets the listener find the
	 * activity later.
	 */
	private HashMap<String, View> map;
	private List<ChangeBean> claList;
	private LocalActivityManager manager;
	private Activity _act;
	
	public MyPagerAdapter(List<ChangeBean> claList,LocalActivityManager manager,Activity _act){
		map=new HashMap<String,View>();
		this.claList=claList;
		this.manager=manager;
		this._act=_act;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Class cla=claList.get(position).getCla();
		String name=cla.getName();
		if (!map.containsKey(name)) {
			map.put(name, getActivityView(name, cla));
		}
		
		View view=map.get(name);
		if(container instanceof ViewPager){
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.removeView(view);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the page view itself as the key object.
		return view == object;
	}

	@Override
	public int getCount() {
		return claList.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		Class cla=claList.get(position).getCla();
		String name=cla.getName();
		if (!map.containsKey(name)) {
			map.put(name, getActivityView(name, cla));
		}
		
		View view=map.get(name);
		if(container instanceof ViewPager){
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.addView(view);
		}
		return view;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}
	
	
	
	private View getActivityView(String id,Class cls){
		Intent home = new Intent(_act, cls);
		// The class name doubles as the manager id. startActivity yields the activity's Window,
		// whose decor view becomes the page.
		return manager.startActivity(id, home).getDecorView();
	}

}
