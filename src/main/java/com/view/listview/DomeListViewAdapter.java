package com.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Demo rows for DomeListViewActivity, built in code: the text, and a "删除" button that a left
 * swipe uncovers and that removes the row.
 */
public class DomeListViewAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<String> datas;

	public DomeListViewAdapter(Context context, List<String> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public String getItem(int position) {
		// YListview positions count the header, so the last row asks one past the end.
		return position < datas.size() ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			YListItemLinearLayout row = new YListItemLinearLayout(context, null);
			TextView text = new TextView(context);
			text.setPadding(30, 30, 30, 30);
			row.addView(text, new LinearLayout.LayoutParams(-1, -2));
			TextView del = new TextView(context);
			del.setText("删除");
			del.setGravity(Gravity.CENTER);
			del.setTextColor(Color.WHITE);
			del.setBackgroundColor(Color.RED);
			del.setOnClickListener(this);
			row.addView(del, new LinearLayout.LayoutParams(200, -1));
			convertView = row;
		}
		ViewGroup row = (ViewGroup) convertView;
		((TextView) row.getChildAt(0)).setText(datas.get(position));
		row.getChildAt(1).setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		datas.remove((int) (Integer) v.getTag());
		YListItemLinearLayout.ItemDeleteReset();
		notifyDataSetChanged();
	}
}
