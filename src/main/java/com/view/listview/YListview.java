package com.view.listview;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * XListView whose row taps go to an ItemClickListener with the list position; the header is
 * position 0, so the first row is 1.
 */
public class YListview extends XListView {

	public interface ItemClickListener {
		public void onItemClick(int pos);
	}

	public YListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final ItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(position);
			}
		});
	}

	/** 结束刷新和加载，记下更新时间 */
	public void onLoad() {
		stopRefresh();
		stopLoadMore();
		setRefreshTime(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
	}

	/** 隐藏底部视图 */
	public void xlistview_footer_d_vHide() {
		removeFooterView((View) footer.getParent());
	}
}
