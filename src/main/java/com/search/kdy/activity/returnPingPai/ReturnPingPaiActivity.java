/*
 * Shows a paged list of express brands the user can tick, loaded from the server and drawn by
 * ReturnPingPaiAdapter, with totals of ticked and unticked rows. initData fetches one page and
 * appends it to the data list, which the adapter shares. Pull-to-refresh and the query dialog's
 * confirm path (the QueryImp handed to ReturnPingPaiQuery) both reset pageIndex and clear the list
 * before calling initData. Load-more just calls initData again. The static act field exposes the
 * live instance while it exists.
 */
package com.search.kdy.activity.returnPingPai;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnPingPaiBean;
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

@ContentView(R.layout.return_pingpai)
public class ReturnPingPaiActivity extends BaseActivity {
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	private ReturnPingPaiAdapter adapter;
	private int pageSize = 15;// 每页显示的条数
	private int pageIndex = 0;// 当前页
	private List<ReturnPingPaiBean> data;
	private ReturnPingPaiQuery query;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	// 刷新数据后总共的条数
	public static int pageCount = 0;
	/**
	 * Holds the current instance; onDestroy clears it only if it still points to this one, so a
	 * newer instance is not wiped.
	 */
	public static Activity act;
	public static int location = 0;
	public static boolean isUpdata = false;
	public static boolean isbeizhu = false;
	public static long beizhuNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("设置快递品牌");
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh must zero pageIndex and empty the list first, because initData
				// increments the index and appends results; without this the new rows would follow
				// the old ones.
				pageIndex = 0;
				if (data != null) {
					data.clear();
					adapter.setData(data);
				}
				initData();
			}

			@Override
			public void onLoadMore() {
				initData();
			}
		});
		// The same list instance goes to the adapter, so appending here and calling setData keeps
		// both in step.
		data = new ArrayList<ReturnPingPaiBean>();
		// The count TextViews are passed in so that row clicks in the adapter can update the
		// ticked and unticked totals themselves.
		adapter = new ReturnPingPaiAdapter(_this, data,i_gouxuan,i_weigouxuan);
		mListView.setAdapter(adapter);
		String GroupId = getIntent().getStringExtra("GroupId");
		query = new ReturnPingPaiQuery(_act, GroupId);
		// Wires the confirm callback before the first load; the query dialog calls cOk to trigger
		// a fresh reload.
		query.initImp(imp);
		isUpdata = false;
		initData();
		act = _act;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		// Returning false reports the key as not handled; for the back key the activity is already
		// finishing.
		return false;
	}

	QueryImp imp = new QueryImp() {
		@Override
		public void cOk() {
			// Same reset as pull-to-refresh: the page goes back to zero and the list is cleared,
			// since initData appends.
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

	public void initData() {
		// Advances the page counter before each request, so the first call after a reset works
		// with page 1; the request body itself is an empty JSON object.
		pageIndex++;
		JSONObject params = new JSONObject();
		HttpUs.newInstance(Deploy.UserCpCode(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				// The server's total count decides whether more pages can be loaded and what the
				// count message shows.
				pageCount = info.getCount();
				ret2 = JSON.parseArray(info.getDt(), ReturnPingPaiBean.class);
				// An empty page shows the placeholder with the server message instead of leaving
				// it hidden.
				if (ret2.size() <= 0) {
					invis.setVisibility(View.VISIBLE);
					tv.setText(info.getMessage());
				}
				data.addAll(ret2);
				adapter.setData(data);
				mListView.onLoad();
				// Load-more stays on only while fewer rows are held than the total, e.g. 15 held
				// of 40 keeps it on, 40 of 40 turns it off.
				mListView.setPullLoadEnable(data.size() < pageCount ? true : false);
				Utils.setcount_msg(count_msg, pageCount, _this);
				gouxuanCount();
			}

			@Override
			public void onFailure(ResInfoBean info) {
				pageCount = info.getCount();
				Utils.setcount_msg(count_msg, pageCount, _this);
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				// On failure, loading more is disabled and the refresh indicator stopped, while
				// rows already in the list are kept.
				mListView.setPullLoadEnable(false);
				mListView.stopRefresh();
				ret2 = null;
			}
		}, _this, "加载中..");
	}

	/**
	 * Holds the most recently parsed page; it is set to null on failure.
	 */
	private List<ReturnPingPaiBean> ret2 = new ArrayList<ReturnPingPaiBean>();

	public TextWatcher SeachWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	// 点击查询
	@Event(value = { R.id.query_test })
	private void queryBtn(View btn) {
		query.queryBtn(btn);
	}
	@ViewInject(R.id.i_gouxuan)
	protected TextView i_gouxuan;
	@ViewInject(R.id.i_weigouxuan)
	protected TextView i_weigouxuan;
	/**
	 * Counts rows whose GouXuan is non-zero as ticked and the rest as unticked; with 15 rows and 4
	 * non-zero values it shows 4 and 11.
	 */
	public void gouxuanCount() {
		int count = data.size();
		int gouxuan1 = 0;
		for (int i = 0; i < data.size(); i++) {
			ReturnPingPaiBean bean = data.get(i);
			int GouXuan = bean.getGouXuan();
			if (GouXuan == 0) {
			} else {
				gouxuan1++;
			}
		}
		i_gouxuan.setText("勾选： " + gouxuan1);
		i_weigouxuan.setText("未勾选： " + (count - gouxuan1));
	}
	@ViewInject(R.id.tv)
	protected TextView tv;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (act == this) act = null;
	}
}
