/*
 * Demo activity that fills a list with sample strings and binds it to a YListview through
 * DomeListViewAdapter. Pull-to-load is enabled and the pull-to-refresh header is disabled. Each
 * load request waits two seconds, appends another batch of ten strings, tells the adapter and then
 * clears the list's loading state. Tapping a row shows its text in a toast.
 */
package com.view.listview;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanvidor.kuaidiyu.R;

import java.util.ArrayList;
import java.util.List;

public class DomeListViewActivity extends FragmentActivity implements
		YListview.ItemClickListener {
	private DomeListViewAdapter adapter;
	private YListview mListView;
	private String[] datas = new String[] { "第一项", "第二项", "第三项", "第四项", "第五项",
			"第六项", "第七项", "第八项", "第九项", "第十项" };
	private List<String> listDatas = new ArrayList<String>();

	private Handler mHandler;
	private Toast mToast;
	int i = 1;
	private static int refreshCnt = 0;
	private int start = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the main content view
		setContentView(R.layout.dome_listview_activity_scroller_delete);

		// Fills listDatas before the adapter is built, so the list opens with ten rows.
		geneItems();

		mListView = (YListview) findViewById(android.R.id.list);
		adapter = new DomeListViewAdapter(this, listDatas);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

		// 上拉加载可见
		mListView.setPullLoadEnable(true);
		
		//禁用头
		mListView.setPullRefreshEnable(false);
		// Both callbacks use mHandler, which is only assigned at the end of onCreate. Refresh
		// invalidates the adapter, while load-more only notifies it of the change, and both finish
		// through onLoad.
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						geneItems();
						adapter.notifyDataSetInvalidated();
						onLoad();
					}
				}, 2000);
			}

			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						geneItems();
						adapter.notifyDataSetChanged();
						onLoad();
					}
				}, 2000);
			}
		});
		mHandler = new Handler();
	}


	// 生成演示数据
	private void geneItems() {
		// Appends one pass over datas with each label suffixed by its index, so the first entry
		// becomes 第一项0. Each call adds the same ten labels again after the existing ones.
		for (int i = 0, len = datas.length; i < len; ++i)
			listDatas.add(datas[i] + i);
	}

	/**
	 * Ends both the refresh and the load-more state, then sets the header's time label.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	/**
	 * Reuses one Toast, so quick repeated calls update the same toast instead of creating a new
	 * one each time.
	 */
	public void showInfo(String s) {
		if (mToast == null) {
			mToast = Toast.makeText(DomeListViewActivity.this, s,
					Toast.LENGTH_SHORT);
		} else {
			mToast.setText(s);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * item is the adapter position. A null item shows no toast.
	 */
	@Override
	public void onItemClick(int item) {
		if (adapter.getItem(item) != null)
			showInfo("onItemClick: " + adapter.getItem(item));
	}
}
