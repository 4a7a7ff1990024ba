/*
 * Shows a paged list of notices from the server, filtered by the category held in XWLB, which the
 * user picks with three tabs. onCreate wires up the list and a tap handler that opens a notice's
 * page in a web view, then calls init. init restyles the tabs, empties the shared data list,
 * resets pageIndex and calls initdata. initdata requests the next page and appends the results in
 * its callback. Load-more calls initdata again, so pageIndex and data carry over between calls
 * until a tab switch resets them through init.
 */
package com.search.kdy.activity.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.activity.scan.utils.ImageUtils;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.UrgentNoticeBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListItemLinearLayout;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.urgent_notice)
public class UrgentNoticeActivity extends BaseActivity {
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	@ViewInject(R.id.sms_a)
	private TextView sms_a;
	@ViewInject(R.id.sms_u)
	private TextView sms_u;
	@ViewInject(R.id.sms_x)
	private TextView sms_x;
	@ViewInject(R.id.ylistview)
	private YListview mListView;

	private UrgentNoticeAdapter adapter;
	private List<UrgentNoticeBean> data;

	/**
	 * Category code sent to the server; 1, 2 and 3 match the sms_a, sms_u and sms_x tabs in
	 * initXWLB and the click handlers.
	 */
	private int XWLB = 1;
	private int pageSize = 10;
	/**
	 * initdata increments this before each request, so after init sets it to 0 the first request
	 * asks for page 1.
	 */
	private int pageIndex = 0;

	private int color1 = Color.parseColor("#717171");

	private int color2 = Color.parseColor("#FFFFFF");

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite("公告中心");
		try {

			ImageUtils.newInstance(_this);
			XWLB = 1;

			// Load-more stays off until a response shows the server holds more items than are
			// loaded.
			mListView.setPullLoadEnable(false);
			mListView.setPullRefreshEnable(false);
			mListView.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
				}

				@Override
				public void onLoadMore() {
					initdata();
				}
			});
			data = new ArrayList<UrgentNoticeBean>();

			adapter = new UrgentNoticeAdapter(_this, data);
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(new YListview.ItemClickListener() {

				@Override
				public void onItemClick(int position) {
					// Positions here are offset by one: position 1 maps to data.get(0), and
					// anything outside 1..data.size() is ignored.
					if (position >= 1 && position <= data.size()) {
						try {
							UrgentNoticeBean spinnerBean = data.get(position - 1);
							if (spinnerBean != null) {
								String url = spinnerBean.getHtmlUrl();
								// A notice without a URL does nothing when tapped.
								if (!Utils.isEmpty(url)) {
									Intent intent = new Intent(_this, WebViewActivity.class);
									intent.putExtra("titleName", "内容详细");
									intent.putExtra("url", url);
									_this.startActivity(intent);
								}
							}
						} catch (Exception e) {
						}
					}
				}
			});
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		try {
			initXWLB();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The previous category's rows disappear before the new request goes out, and the page
			// counter restarts.
			data.clear();
			adapter.setData(data);
			pageIndex = 0;
			initdata();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initdata() {
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("XWLB", XWLB);

		HttpUs.newInstance(Deploy.getGetMyNewsList(), params, new HttpUs.MyCallBackImp() {

			@Override
			public void onSuccess(ResInfoBean info) {

				List<UrgentNoticeBean> ret = new ArrayList<UrgentNoticeBean>();
				// Each element of the dt array becomes one bean; a key missing from an element
				// leaves that field null.
				JSONArray arr = JSON.parseArray(info.getDt());

				for (int i = 0; i < arr.size(); i++) {
					JSONObject json = arr.getJSONObject(i);
					UrgentNoticeBean Mybean = new UrgentNoticeBean();
					Mybean.setXWLB(json.getString("XWLB"));
					Mybean.setXWBT(json.getString("XWBT"));
					Mybean.setNDATE(json.getString("NDATE"));
					Mybean.setImgUrl(json.getString("ImgUrl"));
					Mybean.setHtmlUrl(json.getString("htmlUrl"));
					ret.add(Mybean);
				}
				// An empty page only shows a message; rows already loaded stay.
				if (ret.size() <= 0) {
					Utils.show(_this, "抱歉没有数据！！");
				}
				data.addAll(ret);
				adapter.setData(data);
				mListView.onLoad();
				// With a total count of 25 and 20 rows loaded, load-more stays on; once all 25 are
				// held it turns off.
				mListView.setPullLoadEnable(data.size() < info.getCount());
				Utils.setcount_msg(count_msg, info.getCount(), _this);
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				// After a failure no further pages are requested until the category changes or the
				// screen is reopened.
				mListView.setPullLoadEnable(false);
			}

		}, _this, "加载中.");

	}

	@Event(value = { R.id.sms_a })
	private void this_sms_a(View v) {
		// Tapping the tab already selected does nothing; any other tab switches category and
		// reloads from page 1.
		if (XWLB != 1) {
			XWLB = 1;
			init();
		}
	}

	@Event(value = { R.id.sms_u })
	private void this_sms_u(View v) {
		if (XWLB != 2) {
			XWLB = 2;
			init();
		}
	}

	@Event(value = { R.id.sms_x })
	private void this_sms_x(View v) {
		if (XWLB != 3) {
			XWLB = 3;
			init();
		}
	}

	/**
	 * First clears all three tabs to a transparent background and color1 text, then gives only the
	 * tab matching XWLB color2 text and the image_activity_on background; any other value leaves
	 * every tab plain.
	 */
	public void initXWLB() {
		try {
			YListItemLinearLayout.ItemDeleteReset();
		} catch (Exception e) {
		}
		sms_a.setBackgroundColor(Color.TRANSPARENT);
		sms_u.setBackgroundColor(Color.TRANSPARENT);
		sms_x.setBackgroundColor(Color.TRANSPARENT);
		sms_a.setTextColor(color1);
		sms_u.setTextColor(color1);
		sms_x.setTextColor(color1);

		switch (XWLB) {
		case 1:
			sms_a.setTextColor(color2);
			sms_a.setBackgroundResource(R.drawable.image_activity_on);
			break;
		case 2:
			sms_u.setTextColor(color2);
			sms_u.setBackgroundResource(R.drawable.image_activity_on);
			break;
		case 3:
			sms_x.setTextColor(color2);
			sms_x.setBackgroundResource(R.drawable.image_activity_on);
			break;
		default:
			break;
		}

	}

}
