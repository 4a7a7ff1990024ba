/*
 * Keeps the host activity in context, then lets xUtils inflate the layout, bind annotated views
 * and wire events, returning the root view as this fragment's view.
 */
package com.lanvidor.kuaidiyu.digua.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Fragment whose layout, views and events come from its xUtils annotations.
 */
public class BaseFragment extends Fragment {
	protected Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		return x.view().inject(this, inflater, container);
	}
}
