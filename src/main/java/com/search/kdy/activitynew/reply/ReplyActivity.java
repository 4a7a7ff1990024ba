/*
 * Shows a paged list of reply records fetched from the server with filters read from a ReplyQuery
 * form. Every reload goes through the QueryImp callback, which resets paging, empties the list and
 * requests page one; the list's load-more then appends further pages. Each response is mapped to
 * RespondManagementBean rows, added to the shared data list and pushed to the adapter. Load-more
 * is enabled only while fewer rows than the server's total are loaded.
 */
package com.search.kdy.activitynew.reply;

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
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.activitynew.MainActivity;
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

@ContentView(R.layout.reply_activity)
public class ReplyActivity extends BaseActivity implements YListview.ItemClickListener {
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	// 控制数据数量
	private int pageSize = 20;// 每页加载20条数据
	/**
	 * initData increments this before sending, so after a reset to 0 the first request asks for
	 * page 1.
	 */
	private int pageIndex = 0;// 第一页数据

	// 要显示的数据
	private List<RespondManagementBean> data;
	private ReplyAdapter adapter;
	private Context context;
	private ReplyQuery query;
	
	/**
	 * Clearing data before initData keeps the results of a new filter from being appended to the
	 * previous list; this runs on resume and when the query dialog is confirmed.
	 */
	private QueryImp imp=new QueryImp(){
		@Override
		public void cOk(){
			pageIndex = 0;
			if (data != null) {
				data.clear();
				adapter.setData(data);
			}
			initData(true);
		}
		@Override
		public void cNo(){
			
		}
	};
	private PullToRefreshBase.OnRefreshListener<ListView> MyOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			initData(false);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The adapter, the query form and the details Intent all use MainActivity's static
		// instance as their context, not this activity.
		_this = MainActivity._mainActivity;
		_act = MainActivity._mainActivity;
		
		setMyTite(false,false,R.drawable.query_1,null,"回复记录");
		data = new ArrayList<RespondManagementBean>();
		adapter = new ReplyAdapter(_this, data);
		context = _this;
		// 设置适配器
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				
			}

			@Override
			public void onLoadMore() {
				initData(false);
			}
		});
		query=new ReplyQuery(_act);
		query.initImp(imp);
		
		// Performs the first load, so query must be created and given imp before this call,
		// because initData reads the form.
		onMyResume();
	}
	
	@Override
	public void onMyResume(){
		super.onMyResume();
		imp.cOk();
	}
	@Override
	public void onItemClick(int position) {
		// The list position is one more than the data index, so position 1 maps to data[0]; any
		// other out-of-range position is ignored.
		if(position-1<0||position-1>=data.size()){
			return;
		}
		try {
			RespondManagementBean bean=data.get(position-1);
			if(bean!=null){
				_bean=bean;
				// 跳转
				Intent intent = new Intent(context,RespondDetailsActivity.class);
				intent.putExtra("PhoneNum", bean.getPhoneNum());
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 消息实体Bean
	public static RespondManagementBean _bean;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.tv)
	protected TextView tv;
	private boolean isBottom=false;
	
	// 初始化数据
	public void initData(boolean _isBottom) {
		System.out.print("第一次调用回复");
		isBottom=_isBottom;
		pageIndex++;
		JSONObject params = new JSONObject();
		
		String phone=query.getEditTextStr(R.id.q_phone);
		params.put("PhoneNum", phone);
		String content=query.getEditTextStr(R.id.q_content);
		params.put("HuiFu", content);
		
		params.put("isSee", query.getSpinnerStr(R.id.hf_IsSee));
		String SelectDate=query.getSpinnerStr(R.id.spingarr_delivery_date);
		params.put("SelectDate", SelectDate);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUs.newInstance(Deploy.getGetMessageHFList04(),params,new HttpUs.MyCallBackImp(){
			@Override
			public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				List<RespondManagementBean> ret=new ArrayList<RespondManagementBean>();
				// info.getDt() must hold a JSON array string; each element becomes one bean with
				// seven fields copied by key.
				com.alibaba.fastjson.JSONArray arr=JSON.parseArray(info.getDt());
				for(int i=0;i<arr.size();i++){
					com.alibaba.fastjson.JSONObject json = arr.getJSONObject(i);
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
				// An empty page shows the server's message in the invis panel instead of the list.
				if(ret.size()<=0){
					invis.setVisibility(View.VISIBLE);
					tv.setText(info.getMessage());
				}
				data.addAll(ret);
				adapter.setData(data);
				// 加载完毕

				mListView.onLoad();
				// 判断如果从服务器获取的数据大于等于总记录数，就设上拉加载不可用
				mListView.setPullLoadEnable(data.size() < info.getCount()?true:false);
				Utils.setcount_msg(count_msg, info.getCount(), _this);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				// A failed request shows the server message and stops further paging until the
				// next query.
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				mListView.onLoad();
				mListView.setPullLoadEnable(false);
			}
		});
	}
	@Event(R.id.query_btn)
	private void queryBtn(View btn){
		query.queryBtn(btn);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		switch (keyCode) {
			// Key code 4 is the back key; it exits the app through finishApp and consumes the
			// event.
			case 4:
				finishApp();//返回键退出
				result=true;
				break;
			default:
				result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
