/*
 * Shows a paged list of log entries for one group. Rows come from the server 15 at a time and are
 * drawn by ReturnReceiptRecordBaseLogAdapter over a list that the activity and the adapter share.
 * onCreate builds the filter form with the GroupId from the launching intent and then loads the
 * first page. Each pull-up load appends the next page. Confirming the filter form through the
 * QueryImp clears the list and starts again from page one. initData reads the phone number and
 * group id from the form on every request.
 */
package com.search.kdy.activity.returnReceiptRecordBaseLog;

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
import com.search.kdy.bean.ReturnReceiptRecordBaseLogBean;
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

@ContentView(R.layout.return_receipt_record_logtemp)
public class ReturnReceiptRecordBaseLogActivity extends BaseActivity {
	
	private int pageSize = 15;
	private int pageIndex=0;
	private ReturnReceiptRecordBaseLogQuery query;
	private ReturnReceiptRecordBaseLogAdapter adapter;
	private List<ReturnReceiptRecordBaseLogBean> data;

	
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity; false is returned for every key, so the event is reported as
		// not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setMyTite(R.drawable.query_1,"内容明细");
		    
		// Pull-to-load stays off until a successful response shows that more rows remain.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				 
			}

			@Override
			public void onLoadMore() {
			
				initData();

			}
		});
		
		data = new ArrayList<ReturnReceiptRecordBaseLogBean>();
		 

		adapter = new ReturnReceiptRecordBaseLogAdapter(_this, data);
		mListView.setAdapter(adapter);
		
		String GroupId = this.getIntent().getStringExtra("GroupId");
		
		// Must be created before the initData call below, which reads the form fields through
		// query.
		query = new ReturnReceiptRecordBaseLogQuery(_act,GroupId);
		query.initImp(imp);
		
		initData();
	};
	private QueryImp imp = new QueryImp() {

		@Override
		public void cOk() {
			// Set to 0 because initData increments it before sending, so the reload asks for page
			// 1.
			pageIndex = 0;
			if (data != null) {
				data.clear();
				adapter.setData(data);
			}
			initData();
		}

		@Override
		public void cNo() {

		}
	};
	@Event(R.id.queryonline)
	private void queryBtn(View btn) {
		query.queryBtn(btn);
	};
	/**
	 * Total row count from the last response; it is compared with data.size() to decide whether
	 * more pages exist.
	 */
	private int  pageCount = 0; 
	private List<ReturnReceiptRecordBaseLogBean> ret2 = new ArrayList<ReturnReceiptRecordBaseLogBean>();
	
	/** 
	* 获取查询条件
	*/
	public String getWhereStr() {
		L.e("第一次调用回执");
		StringBuffer strWhere = new StringBuffer();
		strWhere.append(" 1=1 ");
		return strWhere.toString();
	}
	
	/** 
	* 初始化数据
	*/
	public void initData(){
		// Incremented before the request is sent, even when that request later fails.
		pageIndex++;
		String WhereStr = getWhereStr();
		L.e("WhereStr:" +WhereStr);
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("PhoneNum", query.getEditTextStr(R.id.q_phone).toString());
		params.put("GroupId", query.getEditTextStr(R.id.q_log_GroupId).toString());
		HttpUs.newInstance(Deploy.getGetMessageBaseLogList(), params,
				new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					pageCount = info.getCount();
					ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordBaseLogBean.class);
					if (ret2.size() <= 0) {
						Utils.show(_this, "抱歉没有数据！！");
					}
					data.addAll(ret2);
					adapter.setData(data);
					mListView.onLoad();
					// With a total of 40, page 1 leaves 15 rows, and 15 < 40 keeps loading on;
					// after page 3 there are 40 rows, so loading turns off.
					mListView.setPullLoadEnable(data.size() < pageCount);
					Utils.setcount_msg(count_msg, pageCount, _this);
				}
				@Override public void onFailure(ResInfoBean info) {
					pageCount = info.getCount();
					Utils.setcount_msg(count_msg, pageCount, _this);//统计数量
					Utils.show(_this, info.getMessage());
					mListView.setPullLoadEnable(false);
					ret2 = null;
				}
			},_this, "查询中..");
	}
	
	

}
