/*
 * Binds notice beans to rows of urgent_notice_item, showing an image, a title and a date. Row
 * views are reused through a ViewHolder stored as the view's tag.
 */
package com.search.kdy.activity.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.bean.UrgentNoticeBean;

import java.util.List;

public class UrgentNoticeAdapter extends BaseAdapter {

	private Context context;

	/**
	 * 数据
	 */
	private List<UrgentNoticeBean> data;

	/**
	 * Keeps the caller's list itself, so items the caller adds appear after the next
	 * notifyDataSetChanged.
	 */
	public UrgentNoticeAdapter(Context context, List<UrgentNoticeBean> data) {
		this.context = context;
		this.data = data;
	}

	public void setData(List<UrgentNoticeBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A row is inflated only when no recycled view is given; otherwise its holder comes back
		// from the tag.
		if (convertView == null) {

			convertView = View.inflate(context, R.layout.urgent_notice_item, null);
			holder = new ViewHolder();

			holder.i_imgurl = (ImageView) convertView.findViewById(R.id.i_imgurl);
			holder.i_xwbt = (TextView) convertView.findViewById(R.id.i_xwbt);
			holder.i_ndate = (TextView) convertView.findViewById(R.id.i_ndate);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UrgentNoticeBean bean = data.get(position);
		ImgLoader.bind(holder.i_imgurl, bean.getImgUrl(), ImageView.ScaleType.FIT_CENTER, R.drawable.xinwenimg2);// 绑定图片
		// Appending an empty string makes a null title show as the text null.
		holder.i_xwbt.setText(bean.getXWBT() + "");// 标题
		// Every dash becomes a slash, so a-b-c is shown as a/b/c.
		holder.i_ndate.setText(bean.getNDATE().replace("-", "/") + "");// 日期

		return convertView;
	}

	static class ViewHolder {

		ImageView i_imgurl;
		TextView i_xwbt;// 标题
		TextView i_ndate;// 日期
	}

}
