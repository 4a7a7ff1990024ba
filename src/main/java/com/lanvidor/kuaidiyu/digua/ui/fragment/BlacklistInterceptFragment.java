/*
 * Shows a paged list of blacklist intercept records with a query dialog. onViewCreated inflates
 * the dialog layout by hand, wires its date fields and query button to this fragment's onClick,
 * and binds an empty list to BlacklistInterceptAdapter. Each query, refresh or load-more goes
 * through initData, which increments pageIndex before the request and appends the returned page to
 * data. A failed request decrements pageIndex again. The total from the last reply decides in
 * onLoadMore whether another page exists.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.view.XRefreshView;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.lanvidor.kuaidiyu.digua.entity.InterceptRecordBean;
import com.lanvidor.kuaidiyu.digua.ui.adapter.BlacklistInterceptAdapter;
import com.lanvidor.kuaidiyu.digua.utils.MyDialog;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import utils.PhoneUtil;

@ContentView(R.layout.fragment_blacklists)
public class BlacklistInterceptFragment extends BaseFragment implements
		View.OnClickListener, XRefreshView.XRefreshViewListener {
	/**
	 * Rows requested per page.
	 */
	private int pageSize = 15;
	/**
	 * Last page number requested. It is 0 after a reset, so the next initData asks for page 1.
	 */
	private int pageIndex = 0;
	/**
	 * Row count reported by the last successful reply. It is 0 before any reply.
	 */
	private int total;
	@ViewInject(R.id.list_layout)
	private XRefreshView listLayout;
	@ViewInject(R.id.list)
	private ListView list;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	private EditText q_phone;
	private TextView staictimer;
	private TextView endtimer;
	private Button query;
	private String timerStr;
	private String timerStr7;
	private Spinner spingarr_delivery_date;
	private View dialogLayout;
	private MyDialog dialog;
	/**
	 * Set by the first query() call, so later calls do not reload.
	 */
	private boolean isLoad;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		dialogLayout  = View.inflate(context, R.layout.interceptrecord_activity_query, null);
		q_phone = (EditText) dialogLayout.findViewById(R.id.q_phone);
		staictimer = (TextView) dialogLayout.findViewById(R.id.staictimer);
		endtimer = (TextView) dialogLayout.findViewById(R.id.endtimer);
		query = (Button) dialogLayout.findViewById(R.id.query_online);
		staictimer.setOnClickListener(this);
		endtimer.setOnClickListener(this);
		query.setOnClickListener(this);
		timerStr = Utils.getTime();
		// The start field shows getTime(-7) and the end field getTime(). The same strings serve as
		// the defaults for the date pickers in onClick.
		timerStr7 = Utils.getTime(-7);
		staictimer.setText(timerStr7);
		endtimer.setText(timerStr);
		
		spingarr_delivery_date = (Spinner)	dialogLayout.findViewById(R.id.spingarr_delivery_date);
		initSpinner4();
		listLayout.setPullLoadEnable(true);
		listLayout.setXRefreshViewListener(this);
		// data is created here and shared by the adapter and initData. setDatas is called with
		// this same list after each change.
		data = new ArrayList<InterceptRecordBean>();
		adapter = new BlacklistInterceptAdapter(context, data);
		list.setAdapter(adapter);
		((View) q_phone.getParent()).setLayoutParams(new LinearLayout.LayoutParams(PhoneUtil.getScreenWidth(context)*4/5, -2));
	}
	
	private void initSpinner4() {
		SpinnerUtils.setSpingarr_delivery_date2(context, spingarr_delivery_date);
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	public void query(){
		// Only the first call loads data; the flag is set even then, so later calls are ignored.
		if(!isLoad){
			onClick(query);
		}
		isLoad = true;
	}
	public void search(){
		// The dialog wraps dialogLayout and is built once, so the query fields keep their values
		// between openings.
		if(dialog==null){
			dialog = new MyDialog(context, dialogLayout);
		}
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.staictimer:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(getActivity());
			}
			dialogDataUtils.showDateTime(2, staictimer, timerStr7);
			break;
		case R.id.endtimer:
			if (dialogDataUtils == null) {
				dialogDataUtils = new DialogDataUtils(getActivity());
			}
			dialogDataUtils.showDateTime(2, endtimer, timerStr);
			break;
		case R.id.query_online:
			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
			// Resetting pageIndex and clearing the list makes a new filter start from page 1
			// instead of appending to the old results.
			pageIndex = 0;
			if (data != null) {
				data.clear();
				adapter.setDatas(data);
			}
			initData();
			break;
		}
	}
	public void initData() {
		
		StringBuffer strWhere = new StringBuffer();
		strWhere.append(" 1=1 ");
		String phone = q_phone.getText().toString();
		if (StringUtils.isNotNull(phone)) {
			strWhere.append(" and PhoneNum like '%" + phone + "%' ");
		}
		endtimer.getText().toString();
		staictimer.getText().toString();
		// Incremented before the request, so the first call after a reset asks for page 1 and each
		// load-more asks for the next page.
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("PhoneNum", phone);
		// The selected SpinnerBean's id is sent as SelectDate; the text of the date fields is not
		// sent.
		params.put("SelectDate", ((SpinnerBean)	spingarr_delivery_date.getSelectedItem()).getId());
		
		HttpUs.newInstance(Deploy.getHeiMingDanLogList02(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				listLayout.stopLoad();
				// Overwritten by each reply and compared in onLoadMore with the adapter's row
				// count.
				total = info.getCount();
				List<InterceptRecordBean> ret = JSON.parseArray(info.getDt(),InterceptRecordBean.class);
				data.addAll(ret);
				adapter.setDatas(data);
				Utils.setcount_msg(count_msg, info.getCount(), context);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				listLayout.stopLoad();
				// Undoing the increment makes the next attempt ask for the same page, so a failed
				// page 3 leaves pageIndex at 2.
				pageIndex--;
				Utils.show(context, info.getMessage());
			}
		},context,"正在加载");
		
		
	}
	
	@Override
	public void onRelease(float direction) {
		
	}

	long refreshTime;
	private BlacklistInterceptAdapter adapter;
	private List<InterceptRecordBean> data;

	public DialogDataUtils dialogDataUtils;

	@Override
	public void onRefresh() {
		// A refresh within 5000 ms of the last one is skipped while rows are shown. With an empty
		// list it always reloads.
		if (System.currentTimeMillis() - refreshTime < 5000
				&& adapter != null && adapter.getCount() > 0) {
			utils.T.showShort(context, "已经是最新的数据了");
			listLayout.stopLoad();
		} else {
			pageIndex = 0;
			refreshTime = System.currentTimeMillis();
			data.clear();
			adapter.setDatas(data);
			initData();
		}
	}

	@Override
	public void onLoadMore() {
		// With pageSize 15, total 32 and 30 rows shown, this requests page 3. Once 32 rows are
		// shown, no request is made. A negative total also ends paging.
		if (adapter != null && (total < 0 || total <= adapter.getCount())) {
			utils.T.showShort(context, "没有更多的数据了");
			listLayout.stopLoad();
		} else {
			initData();
		}
	}
}
