/*
 * Lists the ScanBean records kept in the local database, newest createTime first. onCreate sets
 * the title and shows the back view, then init builds the list. initdata runs the query on a
 * background task. doInBackground replaces the data field, and onPostExecute hands that list to
 * the adapter. Pull gestures are off, and tapping an item only shows a toast.
 */
package com.search.kdy.activity.pag;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.scan.ImageRecordAdapter;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.imagerecord)
public class ImageRecordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.title)
	public TextView title;

	@ViewInject(R.id.bark)
	public View bark;

	@ViewInject(R.id.pull_refresh_list)
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * 数据
	 */
	private List<ScanBean> data;
	/**
	 * 适配器
	 */
	private ImageRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		title.setText("图像记录");
		bark.setVisibility(View.VISIBLE);
		init();
	}

	private void init() {
		// With pull gestures disabled, the records load once, when the screen is created.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		data = new ArrayList<ScanBean>();
		adapter = new ImageRecordAdapter(_this, data, null);
		mPullRefreshListView.setAdapter(adapter);
		mPullRefreshListView.setOnItemClickListener(this);
		initdata();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Utils.show(_this, "点击条目");
	}

	public void initdata() {
		MyAsyncTaskData asyn = new MyAsyncTaskData();
		asyn.execute();
	}

	class MyAsyncTaskData extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The query runs off the UI thread and replaces the data field itself. If it
				// throws, the earlier list stays in place.
				data = BaseApplication.getDb().selector(ScanBean.class)
						.orderBy("createTime", true).findAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null result leaves the adapter as it was.
			if (data != null) {
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				mPullRefreshListView.onRefreshComplete();
			}
		}

	}
}
