/*
 * Shows the server's SMS templates in a paged pull-to-refresh list and opens SMSAddActivity to add
 * or edit one. Every onResume clears the list and reloads from page 1, so changes made in the add
 * screen appear on return. Pulling from the end loads the next page and appends it to the same
 * list. If a request fails, the list falls back to every SMSBean row cached in the local database
 * and paging stops.
 */
package com.search.kdy.activity.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.adapter.SMSTemplateAdapter;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SMSBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.smstemplate)
public class SMSTemplateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.bark)
	private View bark;
	@ViewInject(R.id.pull_refresh_list)
	private PullToRefreshListView mPullRefreshListView;

	@ViewInject(R.id.title)
	private TextView title;

	private SMSTemplateAdapter adapter;
	/**
	 * onResume runs refresData before any request, and that sets this to 10, so 15 is never sent.
	 */
	private int pageSize = 15;
	private int pageIndex = 1;

	private List<SMSBean> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bark.setVisibility(View.VISIBLE);

		title.setText("短信模板");
		// Only a pull from the bottom is offered; it advances pageIndex and appends the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		data = new ArrayList<SMSBean>();

		adapter = new SMSTemplateAdapter(_this, data);
		mPullRefreshListView.setAdapter(adapter);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				initdata();
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresData();

	}

	private void refresData() {
		pageSize = 10;
		pageIndex = 1;

		// The adapter gets the emptied list before the request, so stale rows disappear right
		// away.
		data.clear();
		adapter.setData(data);
		initdata();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row's delete_ic view carries its SMSBean as a tag; a row without one opens nothing.
		View delete_ic = view.findViewById(R.id.delete_ic);
		SMSBean bean = (SMSBean) delete_ic.getTag();
		if (bean != null) {

			Intent intent = new Intent(_this, SMSAddActivity.class);
			intent.putExtra("sms", bean);
			startActivity(intent);
		}
	}

	private void initdata() {

		JSONObject pasmr = new JSONObject();
		// Paging values are sent as strings, along with a fixed condition that matches every row.
		pasmr.put("pageSize", pageSize+ "");
		pasmr.put("pageIndex", pageIndex+ "");
		pasmr.put("strWhere", " 1=1 ");

		HttpUs.newInstance(Deploy.getGetMessageClassList(), pasmr, new HttpUs.MyCallBackImp() {

			@Override
			public void onSuccess(ResInfoBean info) {

				mPullRefreshListView.onRefreshComplete();

				List<SMSBean> d = JSON.parseArray(info.getDt(), SMSBean.class);
				data.addAll(d);

				adapter.setData(data);

				// Fewer rows than full pages means the last page has arrived. With pageSize 10 and
				// pageIndex 2, a total of 17 rows disables further pulls, while 20 rows keeps them
				// enabled.
				if (data.size() < (pageSize * pageIndex)) {
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {

					mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				}

			}

			@Override
			public void onFailure(ResInfoBean info) {
				mPullRefreshListView.onRefreshComplete();
				// Undoes the increment from the failed pull, so the next pull requests the same
				// page again.
				if (pageIndex > 1) {
					pageIndex--;
				}
				try{
					// Replaces the data reference with the cached list, which later refreshes then
					// clear and append to.
					data = BaseApplication.getDb().selector(SMSBean.class).findAll();
					adapter.setData(data);
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
					
					Utils.show(_this, "无网络,使用本地数据."); 
				}catch(Exception e ){
					e.printStackTrace();
					Utils.show(_this, info.getMessage());
				}
				
				
			}
		}, _this);

	}

	@Event(R.id.sms)
	private void sms(View btn) {
		Intent intent = new Intent(_this, SMSAddActivity.class);
		// true opens the fixed-template form; sms_n passes false for the pickup-code form.
		intent.putExtra("data", true);
		startActivity(intent);
	}

	@Event(R.id.smsad)
	private void sms_n(View btn) {
		Intent intent = new Intent(_this, SMSAddActivity.class);
		intent.putExtra("data", false);
		startActivity(intent);
	}

}
