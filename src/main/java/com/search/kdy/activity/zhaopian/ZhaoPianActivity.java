/*
 * Shows a paged list of photo records loaded from the server, filtered through a popup, and lets
 * the user delete a record after confirming. onCreate disables pulling, shares one data list with
 * the adapter, hooks the query popup's confirm callback and loads the first page. Each initData
 * call raises pageIndex, sends the filter texts and appends the returned rows to that shared list.
 * Pull-from-end stays on only while fewer rows than the server total are held. A delete goes from
 * the row's delete icon through myDeleteListener and the confirm dialog to deleteTemp, which
 * removes the row once the server reports success.
 */
package com.search.kdy.activity.zhaopian;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ZhaoPianBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;
import com.zalmevan.T;
import com.view.listview.YListItemLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.zhaopian_record)
public class ZhaoPianActivity extends BaseActivity {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false reports every key, back included, as not consumed by this override.
		if (keyCode == event.KEYCODE_BACK) { finish(); }
		return false;
	}
	@ViewInject(R.id.pull_refresh_list)	private PullToRefreshListView mPullRefreshListView;
	private int pageSize = 10;				// 页面条数
	/**
	 * Starts at 0 and is raised before each request, so the first request sends pageIndex 1.
	 */
	private int pageIndex = 0;				// 页码
	private List<ZhaoPianBean> data;
	private ZhaoPianAdapter adapter;
	private ZhaoPianQuery query;
	/**
	 * Run by the query popup when the user confirms new filters, so the list restarts from page
	 * one.
	 */
	private QueryImp imp = new QueryImp() {
		@Override
		public void cOk() {
			// Reset to 0 so the following initData raises it back to 1.
			pageIndex = 0;
			if (data != null) {
				// Cleared first because initData only appends, and rows from the old filter would
				// otherwise stay above the new ones.
				data.clear();
				adapter.setData(data);
			}
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			initData();
		}
		@Override
		public void cNo() { }
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.query_1, "图片记录");
		// Pulling stays off until the first response shows whether more rows exist than were
		// returned.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setOnRefreshListener(MyOnRefreshListener);
		data = new ArrayList<>();
		// The adapter gets the same list instance, so rows appended to data later show up once
		// setData notifies it.
		adapter = new ZhaoPianAdapter(ZhaoPianActivity.this, data, myDeleteListener);
		mPullRefreshListView.setAdapter(adapter);
		query = new ZhaoPianQuery(_act);
		query.initImp(imp);
		initData();
		// Built here because myDeleteListener shows logindialog, so it must exist before any
		// delete icon is tapped.
		initLoginDialog();
	}
	public void initData() {
		StringBuffer str = new StringBuffer();
		str.append(" 1=1 ");
		str.append(query.getSpinnerStr(R.id.spingarr_terminal_type));
		str.append(query.getSpinnerStr(R.id.spingarr_top_category));
		str.append(query.getSpinnerStr(R.id.spingarr_top_state));
		str.append(query.getSpinnerStr(R.id.spingarr_top_type));
		// Raised before the request; onFailure lowers it again so the next pull asks for the same
		// page.
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("Content", query.getTextViewStr(R.id.q_Content));
		String endtimer_str = query.getTextViewStr(R.id.endtimer);
		String staictimer_str = query.getTextViewStr(R.id.staictimer);
		params.put("StartTime", staictimer_str);
		params.put("EndDate", endtimer_str);
		HttpUs.newInstance(Deploy.GetZhaoPianList02(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				// getDt is parsed as a JSON array of rows, and each row's fields are copied into a
				// new bean by name.
				JSONArray array = JSON.parseArray(info.getDt());
				List<ZhaoPianBean> retList = new ArrayList<>();
				for (int i = 0; i < array.size(); i++) {
					JSONObject json = array.getJSONObject(i);
					ZhaoPianBean bean = new ZhaoPianBean();
					bean.setId(json.getString("id"));
					bean.setRemark(json.getString("Remark"));
					bean.setPhoneNum(json.getString("PhoneNum"));
					bean.setTxtNum(json.getString("TxtNum"));
					bean.setTiaoMa(json.getString("TiaoMa"));
					bean.setNDATE(json.getString("NDATE"));
					bean.setImgUrl(json.getString("ImgUrl"));
					bean.setSmallUrl(json.getString("SmallUrl"));
					bean.setGetNUM(json.getString("getNUM")); // 是否是离线存储
					bean.setCpName(json.getString("CpName"));
					bean.setImgLeiBieStr(json.getString("ImgLeiBieStr"));
					retList.add(bean);
				}
				// An empty page only shows a notice; the code below still runs, so the mode and
				// title get refreshed.
				if (retList.size() <= 0) { Utils.show(_this, "抱歉没有数据！！"); }
				data.addAll(retList);
				adapter.setData(data);
				mPullRefreshListView.onRefreshComplete();
				// With a server count of 25 and 10 rows per page, data holds 20 after page 2 (20 <
				// 25, pull stays on) and 25 after page 3 (pulling turned off).
				if (data.size() >= info.getCount()) {
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				}
				setMyTite(R.drawable.query_1, "图片记录("+ info.getCount()+")");
				Utils.setcount_msg(count_msg, info.getCount(), _this);
			}
			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				pageIndex--;
				mPullRefreshListView.onRefreshComplete();
				setMyTite(R.drawable.query_1, "图片记录");
			}
		}, _this, "加载中.");
	}
	@ViewInject(R.id.count_msg) private TextView count_msg;
	@Event({R.id.btn_setting}) private void title_setting(View btn) { query.queryBtn(btn); }
	private PullToRefreshBase.OnRefreshListener<ListView> MyOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		public void onRefresh(PullToRefreshBase<ListView> refreshView) { initData(); }
	};
// ************ 删除
	private AlertDialog logindialog;
	private ZhaoPianBean deleteBean;
	private void initLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(R.layout.scan_dialog, null);
		builder.setView(layout);
		logindialog = builder.create();
		logindialog.setCanceledOnTouchOutside(true);
		logindialog.setCancelable(true);
		builder.setCancelable(true);
		((TextView) layout.findViewById(R.id.dialog_text)).setText("确定删除图片记录?");
		layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { logindialog.dismiss(); deleteTemp(); }
		});
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { logindialog.dismiss(); }
		});
		logindialog.setView(layout, 0, 0, 0, 0);
	}
	public View.OnClickListener myDeleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// -2 stays in place when the tag is missing or not an Integer, and the range check
			// then ignores the click.
			int pos = -2;
			try { pos = (int) v.getTag(); } catch (Exception e) { e.printStackTrace(); }
			if (pos >= 0 && pos < data.size()) {
				// Kept in a field so that deleteTemp, run later from the dialog's confirm button,
				// knows which row to delete.
				deleteBean = data.get(pos);
				logindialog.show();
			}
		}
	};
	private void deleteTemp() {
		JSONObject parms = new JSONObject();
		// Sends the record's id and depends on deleteBean having been set by myDeleteListener.
		parms.put("ImageID", deleteBean.getId());
		HttpUs.newInstance(Deploy.getZhaoPianDelete(), parms, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				T.show(_act, info.getMessage());
				if (deleteBean != null) {
					try {
						// List.remove(Object) takes out the first element that equals deleteBean,
						// and setData then refreshes the list.
						data.remove(deleteBean);
						adapter.setData(data);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					try {
						YListItemLinearLayout.ItemDeleteReset();
					} catch (Exception e) {
					}
				}
			}
			@Override public void onFailure(ResInfoBean info) { T.show(_act, info.getMessage()); }
		});
	}
}
