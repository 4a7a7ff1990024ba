/*
 * Shows the current user's blacklist page by page and keeps a full local copy in the DbManager
 * table. heimingdaninitData fetches one filtered page and appends it to the static datas list
 * bound to BlacklistManageAdapter; pageIndex is incremented before the request and rolled back on
 * failure. heimingdanloadData fetches up to 100000 entries in one reply and replaces the user's
 * rows in the local table. The static isLoad flag decides what onResume does: when set, it clears
 * the list and reloads from page 1; otherwise it rebinds the existing list. Either way, onResume
 * resyncs the local copy. datas and pageIndex are static, so they outlive a fragment instance.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.view.XRefreshView;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.lanvidor.kuaidiyu.digua.ui.adapter.BlacklistManageAdapter;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import utils.NetUtils;
import utils.PhoneUtil;

@ContentView(R.layout.fragment_blacklist_manage)
public class BlacklistManageFragment extends BaseFragment implements
		View.OnClickListener, XRefreshView.XRefreshViewListener {
	/**
	 * Public and static, so any class can set it to force a full reload on the next onResume.
	 */
	public static boolean isLoad;
	/**
	 * Replaced with a new list in onViewCreated. From then on, the adapter and all static readers
	 * share that instance.
	 */
	public static List<BlacklistBean> datas = new ArrayList<BlacklistBean>();
	public static int pageIndex = 0;
	private int pageSize = 15;
	private int total;
	@ViewInject(R.id.list_layout)
	private XRefreshView listLayout;
	@ViewInject(R.id.list)
	private ListView list;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	private EditText q_phone;
	private Button query;
	protected DbManager db;
	private MyDialog dialog;
	private View dialogLayout;
	/**
	 * Read once, when the fragment instance is constructed.
	 */
	public  String userId = String.valueOf(BaseApplication.getUserId_2());
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		db = BaseApplication.getDb();
		dialogLayout  = View.inflate(context, R.layout.interceptrecord_activity_query2, null);
		q_phone = (EditText) dialogLayout.findViewById(R.id.q_phone);
		query = (Button) dialogLayout.findViewById(R.id.query_online);
		query.setOnClickListener(this);
		listLayout.setPullLoadEnable(true);
		listLayout.setXRefreshViewListener(this);
		// The new list is handed to the adapter, so clearing it below and later addAll calls
		// change what the adapter shows.
		datas = new ArrayList<BlacklistBean>();
		adapter = new BlacklistManageAdapter(context, datas,db,count_msg);
		list.setAdapter(adapter);
		datas.clear();
		// The onResume that follows view creation sees this flag and does the first page load and
		// the local sync.
		isLoad = true;
		pageIndex = 0;
		((View) q_phone.getParent()).setLayoutParams(new LinearLayout.LayoutParams(PhoneUtil.getScreenWidth(context)*4/5, -2));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isLoad) {
			pageIndex = 0;
			datas.clear();
			adapter.setDatas(datas);
			heimingdaninitData();
			// Both requests are sent one after the other, without waiting: the page fills the list
			// and the full fetch refreshes the local table.
			heimingdanloadData();
			isLoad = false;
		}else{
			// Without a reload, the list keeps its rows and pageIndex, but the local table is
			// still resynced on every resume.
			adapter.setDatas(datas);
			heimingdanloadData();
		}
		
	}
	public void query() {
		// Only a call made while the flag is clear reloads; the flag is then set, so the next
		// onResume reloads from page 1 again.
		if (!isLoad) {
			onClick(query);
		}
		isLoad = true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_online:
			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
			pageIndex = 0;
			if (datas != null) {
				datas.clear();
				adapter.setDatas(datas);
			}
			heimingdaninitData();
			break;
		}
	}
	public void search(){
		if(dialog==null){
			dialog = new MyDialog(context, dialogLayout);
		}
		dialog.show();
	}
	
	
	// fetches the whole blacklist and replaces the local copy of this user's entries
	public void heimingdanloadData() {
		// Without a connection nothing is fetched, and the local table keeps its current rows.
		if (NetUtils.isConnected(getActivity())) {
			JSONObject params = new JSONObject();
			params.put("pageIndex", 1);
			// A single page of 100000 asks for the whole list in one reply.
			params.put("pageSize", 100000);
			StringBuffer strWhere = new StringBuffer();
			strWhere.append(" 1=1 ");
			HttpUs.newInstance(Deploy.getHeiMingDanList(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					List<BlacklistBean> retList = JSON.parseArray(info.getDt(),BlacklistBean.class);
					try {
						// The old rows are deleted before saving so the table mirrors the reply.
						// If the save then fails, the user's rows stay empty until the next
						// successful sync.
						db.delete(BlacklistBean.class, WhereBuilder.b("userId", "=",userId));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					try {
						db.save(retList);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A failed sync is silent and leaves the table as it was.
				@Override
				public void onFailure(ResInfoBean info) {}
			});
		}

	}

	public void heimingdaninitData() {
		StringBuffer strWhere = new StringBuffer();
		strWhere.append(" 1=1 ");
		// Incremented first, so the first call after a reset asks for page 1.
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String phone = q_phone.getText().toString();
		// Only the phone filter is sent with this query.
		params.put("PhoneNum", phone);
		HttpUs.newInstance(Deploy.getHeiMingDanList2(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				listLayout.stopLoad();
				// total is the count for this paged query, and onLoadMore compares against it.
				total = info.getCount();
				List<BlacklistBean> ret = JSON.parseArray(info.getDt(),BlacklistBean.class);
				datas.addAll(ret);
				adapter.setDatas(datas);
				Utils.setcount_msg(count_msg, info.getCount(), context);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				listLayout.stopLoad();
				// Rolling back lets a retry ask for the same page again, so a failed page 2 leaves
				// pageIndex at 1.
				pageIndex--;
				Utils.show(context, info.getMessage());
			}
		},context,"正在加载");
	}
	
	@Override
	public void onRelease(float direction) {
	}

	long refreshTime;
	private BlacklistManageAdapter adapter;
	@Override
	public void onRefresh() {
		// A refresh within 5000 ms of the last one is skipped while rows are shown. With an empty
		// list it always reloads.
		if (System.currentTimeMillis() - refreshTime < 5000 && adapter != null&& adapter.getCount() > 0) {
			utils.T.showShort(context, "已经是最新的数据了");
			listLayout.stopLoad();
		} else {
			pageIndex = 0;
			refreshTime = System.currentTimeMillis();
			datas.clear();
			adapter.setDatas(datas);
			heimingdaninitData();
		}
	}

	@Override
	public void onLoadMore() {
		// Paging stops once the rows shown reach the query's total, or when total is negative.
		if (adapter != null && (total < 0 || total <= adapter.getCount())) {
			utils.T.showShort(context, "没有更多的数据了");
			listLayout.stopLoad();
		} else {
			// With pageSize 15, total 20 and 15 rows shown, this requests page 2. Afterwards 20
			// rows meet the total and paging stops.
			heimingdaninitData();
		}
	}
}
