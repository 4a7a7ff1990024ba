/*
 * Shows a paged list of message log records fetched from the server, filtered by the phone number
 * and group id held in the query dialog's fields. onCreate ties the adapter to the shared data
 * list, builds the query object with the GroupId intent extra, and loads page 1. Each load-more
 * pull calls initData for the next page and appends the results. Confirming the query dialog calls
 * back into the QueryImp, which resets paging and clears the list before loading again from page
 * 1.
 */
package com.search.kdy.activity.returnReceiptRecordLogTemp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordLogTempBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 內容明细
 */
@ContentView(R.layout.return_receipt_record_logtemp)
public class ReturnReceiptRecordLogTempActivity extends BaseActivity
{

	@ViewInject(R.id.ylistview)
	private YListview mListView;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	private ReturnReceiptRecordLogTempAdapter adapter;
	private List<ReturnReceiptRecordLogTempBean> data;
	private ReturnReceiptRecordLogTempQuery query;
	private int pageSize = 15;
	/**
	 * Number of the last page requested; 0 means none yet, because initData increments it before
	 * building the request.
	 */
	private int pageIndex = 0;
	/**
	 * Callback run by the query object when its dialog is confirmed; cNo does nothing.
	 */
	private QueryImp imp = new QueryImp(){

		@Override
		public void cOk()
		{
			// Resetting to 0 and clearing the shared list makes the following initData request
			// page 1 into an empty list, so results from the old filter are not kept.
			pageIndex = 0;
			if (data != null)
			{
				data.clear();
				adapter.setData(data);
			}
			initData();
		}

		@Override
		public void cNo()
		{

		}
	};

	private int pageCount = 0;
	/**
	 * Holds the last page parsed from the server; set to null after a failed request.
	 */
	private List<ReturnReceiptRecordLogTempBean> ret2 = new ArrayList<ReturnReceiptRecordLogTempBean>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		// The Back key closes the screen directly; every key, Back included, returns false.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.query_1, "内容明细");
		// Load-more stays off until a successful response shows that more rows exist;
		// pull-to-refresh is never enabled, and its listener does nothing.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(new XListView.IXListViewListener(){

			@Override
			public void onRefresh()
			{
			}

			@Override
			public void onLoadMore()
			{
				initData();
			}
		});
		// The adapter gets this same list instance, so appending to data and calling setData
		// refreshes the rows shown.
		data = new ArrayList<ReturnReceiptRecordLogTempBean>();
		adapter = new ReturnReceiptRecordLogTempAdapter(_this, data);
		mListView.setAdapter(adapter);

		String GroupId = getIntent().getStringExtra("GroupId");

		query = new ReturnReceiptRecordLogTempQuery(_act, GroupId);
		query.initImp(imp);
		initData();
	}

	public String getWhereStr()
	{
		L.e("第一次调用回执");
		StringBuffer strWhere = new StringBuffer();
		strWhere.append(" 1=1 ");

		return strWhere.toString();
	}

	public void initData()
	{
		// Incremented before the request, so the first call asks for page 1.
		pageIndex += 1;
		String WhereStr = getWhereStr();
		L.e("WhereStr:" + WhereStr);
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("PhoneNum", query.getEditTextStr(R.id.q_phone).toString());
		params.put("GroupId", query.getEditTextStr(R.id.q_log_GroupId).toString());

		HttpUs.newInstance(Deploy.getGetMessageLogTempList(), params, new HttpUs.MyCallBackImp(){

			@Override
			public void onSuccess(ResInfoBean info)
			{
				// Total row count reported by the server, used both for the count label and for
				// the load-more check below.
				pageCount = info.getCount();
				ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordLogTempBean.class);
				if (ret2.size() <= 0)
				{
					Utils.show(_this, "抱歉没有数据！！");
				}
				data.addAll(ret2);
				adapter.setData(data);
				mListView.onLoad();
				// Example: with pageCount 40 and pageSize 15, pages 1 and 2 give 30 rows and leave
				// load-more on; page 3 brings the list to 40 and turns it off.
				mListView.setPullLoadEnable(data.size() < pageCount);

				Utils.setcount_msg(count_msg, pageCount, _this);
			}

			@Override
			public void onFailure(ResInfoBean info)
			{
				pageCount = info.getCount();
				Utils.setcount_msg(count_msg, pageCount, _this);
				Utils.show(_this, info.getMessage());
				// After a failure load-more is turned off, so paging only resumes after a new
				// query.
				mListView.setPullLoadEnable(false);
				ret2 = null;
			}
		}, _this, "查询中..");
	}

	@Event(R.id.queryBtn)
	private void queryBtn(View btn)
	{
		query.queryBtn(btn);
	}

}
