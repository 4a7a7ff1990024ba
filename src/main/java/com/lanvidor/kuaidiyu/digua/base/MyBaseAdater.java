/*
 * Serves rows by position from the datas list, with the position also used as the item id. datas
 * must be non-null, because getCount and getItem call it directly.
 */
package com.lanvidor.kuaidiyu.digua.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list; subclasses give the rows.
 */
public abstract class MyBaseAdater extends BaseAdapter {
	protected Context context;
	protected List datas;

	public MyBaseAdater(Context context, List datas) {
		this.context = context;
		this.datas = datas;
	}

	public void setDatas(List datas) {
		this.datas = datas;
		// The list reference is replaced rather than copied, and the attached view is then told to
		// redraw.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
