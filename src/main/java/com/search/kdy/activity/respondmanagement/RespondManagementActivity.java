/*
 * Shows a paged list of reply records fetched from the server, filtered by the values in a
 * RespondManagementQuery form. Both onResume and the form's confirm button run imp.cOk, which
 * resets the page counter, empties the list and loads the first page. Scrolling to the bottom
 * calls initData again for the next page. Each successful response appends its rows to the shared
 * data list and keeps load-more on only while fewer rows are held than the server's total count.
 * Tapping a row stores it in the static _bean and opens RespondDetailsActivity with its phone
 * number.
 */
package com.search.kdy.activity.respondmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.RespondManagementBean;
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
 * 回复管理
 * 
 */
@ContentView(R.layout.respond_management)
public class RespondManagementActivity extends BaseActivity implements YListview.ItemClickListener{
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	private RespondManagementAdapter adapter;
	private List<RespondManagementBean> data;
	private Context context;

	private int pageSize = 20;
	private int pageIndex = 0;

	private RespondManagementQuery query;
	private QueryImp imp = new QueryImp() {

		@Override
		public void cOk() {
			// Reset to 0 because initData increments before sending, so the reload asks for page
			// 1.
			pageIndex = 0;
			// Clearing before the request keeps the new results from being appended after rows
			// from the earlier filter.
			if (data != null) {
				data.clear();
				adapter.setData(data);
			}
			initData(true);
		}

		@Override
		public void cNo() {
			
		}

	};

	private PullToRefreshBase.OnRefreshListener<ListView> MyOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			initData(false);
		}
	};
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@ViewInject(R.id.tv)
	protected TextView tv;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.query_1, "回复记录");
		invis.setVisibility(View.GONE);
		// Load-more starts off and is switched on only by a response showing that more rows
		// remain.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
		
			}
			@Override
			public void onLoadMore() {
				// Asks for the next page; the counter is advanced inside initData.
				initData(false);
			}
		});
	

		data = new ArrayList<RespondManagementBean>();
		adapter = new RespondManagementAdapter(_this, data);
		context = _this;
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

		query = new RespondManagementQuery(_act);

		query.initImp(imp);
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		// Reloads from page 1 every time the activity comes to the front, which includes the first
		// showing after onCreate.
		imp.cOk();
	}

	@Event(R.id.queryBtn)
	private void queryBtn(View btn) {
		query.queryBtn(btn);
	}
	
	private boolean isBottom = false;
	@Override
	public void onItemClick(int postion) {
		try {
			// The list reports positions one higher than the data index, so position 1 maps to
			// data[0]. Position 0 and positions past the end are ignored.
			postion = postion - 1;
			if (postion >= 0 && postion < data.size()) {
				RespondManagementBean bean = data.get(postion);
				if (bean == null) {
					return;
				}
				// The tapped row is kept in the static field so it outlives this call.
				_bean = bean;
				Intent intent = new Intent(context, RespondDetailsActivity.class);
				intent.putExtra("PhoneNum", bean.getPhoneNum());
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void initData(boolean _isBottom) {
		System.out.print("第一次调用回复");
		isBottom = _isBottom;
		// Incremented before the request: after cOk sets 0 the first call sends pageIndex 1, the
		// next load-more sends 2, and so on.
		pageIndex = pageIndex + 1;
		/**
		 * 现根据选择条件查询
		 */
		JSONObject params = new JSONObject();
		//电话
		String phone = query.getEditTextStr(R.id.q_phone);
		params.put("PhoneNum", phone);
		//回复内容
		String content= query.getEditTextStr(R.id.q_content);
		params.put("HuiFu", content);
		//回复状态
		params.put("isSee", query.getSpinnerStr(R.id.hf_IsSee));
		//投递日期
		String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
		params.put("SelectDate", SelectDate);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUs.newInstance(Deploy.getGetMessageHFList04(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				List<RespondManagementBean> ret = new ArrayList<RespondManagementBean>();
				// getDt() holds a JSON array of rows, and each row's fields are copied into a bean
				// by key.
				JSONArray arr = JSON.parseArray(info.getDt());
				for (int i = 0; i < arr.size(); i++) {
				    JSONObject json = arr.getJSONObject(i);
					RespondManagementBean bean = new RespondManagementBean();
					bean.setIMGURL(json.getString("IMGURL"));
					bean.setPhoneNum(json.getString("PhoneNum"));
					bean.setHFContent(json.getString("HFContent"));
					bean.setHFDATE(json.getString("HFDATE"));
					bean.setFSContent(json.getString("FSContent"));
					bean.setFSDATE(json.getString("FSDATE"));
					bean.setNoSeeTotal(json.getString("NoSeeTotal"));
					ret.add(bean);
				}
				// An empty page shows the server's message in the invis panel, and nothing is
				// added to the list.
				if (ret.size() <= 0) {
					invis.setVisibility(View.VISIBLE);
					tv.setText(info.getMessage());
				}
				data.addAll(ret);
				adapter.setData(data);
				mListView.onLoad();
				// For example, with count 45, after two pages data holds 40 < 45 and load-more
				// stays on; after page 3 it holds 45 and load-more is switched off.
				mListView.setPullLoadEnable(data.size() < info.getCount() ? true:false);

				Utils.setcount_msg(count_msg,info.getCount(),_this);
			}
			@Override
			public void onFailure(ResInfoBean info) {
				// On failure the message is shown and load-more is disabled until the next reload.
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				mListView.onLoad();
				mListView.setPullLoadEnable(false);
			}
		}, _this, "加载中.");
	}
	public static RespondManagementBean _bean;


}
