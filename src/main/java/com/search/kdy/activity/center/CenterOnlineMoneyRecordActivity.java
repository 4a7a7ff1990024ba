/*
 * Shows a paged list of online payment records. onCreate wires a pull-to-refresh list to a
 * CenterOnlineMoneyRecordAdapter that shares the data list, builds a CenterOnlineMoneyQuery form
 * and loads the first page. initData reads the form values, advances pageIndex and posts them
 * through HttpUs; a successful response is parsed into beans, appended to data and pushed to the
 * adapter. Confirming the form through the QueryImp callback clears the list and restarts from
 * page one, and each pull from the list end fetches the next page until the loaded rows reach the
 * server's total.
 */
package com.search.kdy.activity.center;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.CenterOnlineMoneyRecordBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.center_online_money_record)
public class CenterOnlineMoneyRecordActivity extends BaseActivity {
	@ViewInject(R.id.pull_refresh_list)
	private PullToRefreshListView mPullRefreshListView;// 公共的 listview
	@ViewInject(R.id.count_msg)
	private TextView count_msg;

	private List<CenterOnlineMoneyRecordBean> data;
	private CenterOnlineMoneyRecordAdapter adapter;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	private CenterOnlineMoneyQuery query;

	private int pageSize = 10;
	/**
	 * Number of the last page requested; initData increments it before each request, so the first
	 * request after a reset asks for page 1.
	 */
	private int pageIndex = 0;

	private QueryImp imp = new QueryImp() {

		@Override
		public void cOk() {
			// Paging restarts and the shared list is emptied before reloading, so the adapter
			// shows no rows until the new first page arrives.
			pageIndex = 0;
			if (data != null) {
				data.clear();
				adapter.setData(data);
			}
			// Pulling from the list end is enabled here; the initial load in onCreate leaves
			// pulling disabled, so loading further pages by pull starts only after a query is
			// confirmed.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			initData();
		}

		@Override
		public void cNo() {
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> MyOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			initData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyTite(R.drawable.query_1, "账单明细");

		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setOnRefreshListener(MyOnRefreshListener);

		// The same list object is given to the adapter, so whatever is appended here is what the
		// adapter renders.
		data = new ArrayList<>();

		adapter = new CenterOnlineMoneyRecordAdapter(CenterOnlineMoneyRecordActivity.this, data);
		mPullRefreshListView.setAdapter(adapter);

		query = new CenterOnlineMoneyQuery(_act);
		query.initImp(imp);

		initData();

	}

	public void initData() {
		StringBuffer condition = new StringBuffer();
		condition.append(" 1=1 ");
		condition.append(query.getSpinnerStr(R.id.spingarr_terminal_type));
		condition.append(query.getSpinnerStr(R.id.spingarr_top_category));
		condition.append(query.getSpinnerStr(R.id.spingarr_top_state));
		condition.append(query.getSpinnerStr(R.id.spingarr_top_type));

		// Example: with pageSize 10, the third call since a reset sends pageIndex 3.
		pageIndex = pageIndex + 1;

		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);

		params.put("Content", query.getTextViewStr(R.id.q_Content));

		String nClass=query.getSpinnerStr(R.id.spingarr_top_category);

		params.put("nClass", nClass);

		String SelectDate=query.getSpinnerStr(R.id.spingarr_delivery_date);

		params.put("SelectDate", SelectDate);

		HttpUs.newInstance(Deploy.getGetUserPayLogList03(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				// info.getDt() carries the page as a JSON array string; each element becomes one
				// bean.
				JSONArray parseArray = JSON.parseArray(info.getDt());
				List<CenterOnlineMoneyRecordBean> retList = new ArrayList<CenterOnlineMoneyRecordBean>();
				JSONObject json;
				for (int i = 0; i < parseArray.size(); i++) {
					json = parseArray.getJSONObject(i);
					CenterOnlineMoneyRecordBean bean = new CenterOnlineMoneyRecordBean();

					bean.setAdUserID(json.getString("AdUserID"));
					bean.setAmount(json.getDouble("Amount"));
					bean.setContent(json.getString("Content"));
					bean.setCreateDate(json.getString("CreateDate"));
					bean.setFromCm(json.getInteger("FromCm"));
					bean.setNDATE(json.getString("NDATE"));
					bean.setPayName(json.getString("PayName"));
					bean.setPayNum(json.getString("PayNum"));
					bean.setSID(json.getString("SID"));
					bean.setTotalNum(json.getString("TotalNum"));
					bean.setUserID(json.getString("UserID"));
					// getIntValue yields 0 when id is missing, while the fields read with
					// getInteger stay null.
					bean.setId(json.getIntValue("id"));
					bean.setnClass(json.getInteger("nClass"));
					bean.setRnum(json.getString("rnum"));
					bean.setsClass(json.getInteger("sClass"));
					bean.setStatus(json.getInteger("status"));
					bean.setUsername(json.getString("username"));

					retList.add(bean);
				}
				// An empty page still completes the refresh and updates the count text.
				if (retList.size() <= 0) {
					Utils.show(_this, "抱歉没有数据！！");
				}
				data.addAll(retList);
				adapter.setData(data);
				mPullRefreshListView.onRefreshComplete();
				// Pulling stops once the loaded rows reach the server's total: with a total of 23,
				// pages of 10, 10 and 3 bring data to 23 and disable the list.
				if (data.size() >= info.getCount()) {
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				Utils.setcount_msg(count_msg, info.getCount(), _this);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				// The failed page is requested again on the next pull.
				pageIndex = pageIndex - 1;
				mPullRefreshListView.onRefreshComplete();
			}
		}, _this, "加载中.");
	}

	@Event(R.id.query_layout)
	private void title_setting(View btn) {
		query.queryBtn(btn);
	}

}
