/*
 * Shows the customer-service message thread and keeps an unread badge current. initData fetches
 * one page at a time and inserts it at the top of the list, so pull-to-refresh brings further
 * pages in above the rows already shown. Sending a message, or tapping the badge, empties the list
 * and reloads from page one scrolled to the bottom. A CountDownTimer polls the server every 5
 * seconds for a count, using filters read from preferences, and updates the badge; onDestroy
 * cancels it. The title text button opens WebViewActivity on a URL returned by the server.
 */
package com.search.kdy.activity.center;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.bean.CenterComplaintsBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.HttpUs.MyCallBackImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.center_complaints)
public class CenterComplaintsActivity extends BaseActivity {
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	private CenterComplaintsAdapter adapter;
	private List<CenterComplaintsBean> data;
	@ViewInject(R.id.sendContent)
	private EditText sendContent;
	@ViewInject(R.id.messagehfshownoseetotallist_num)
	private TextView messagehfshownoseetotallist_num;
	
	/**
	 * pageIndex counts pages already requested; initData increments it before sending, so 0 means
	 * the next request asks for page 1.
	 */
	private int pageSize = 10;
	private int pageIndex = 0;
	/**
	 * Read by the initData callback when the response arrives, not when the request is sent, to
	 * decide whether to jump to the last row.
	 */
	private boolean isBottom = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(false,true,R.drawable.title_s_add,"联系我们","在线客服");
		data = new ArrayList<>();
		adapter = new CenterComplaintsAdapter(_this,data);
		mListView.setAdapter(adapter);
		initData(true);
		// Only pull-to-refresh is used for paging; it starts off and is switched on by the first
		// response when more rows exist.
		mListView.setPullLoadEnable(false); // 设置底部视图不可见
		mListView.setPullRefreshEnable(false); // 设置刷新
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// false keeps the scroll position instead of jumping to the last row after a page
				// is prepended.
				initData(false);
			}

			@Override
			public void onLoadMore() {
			}
		});
		
		// 隐藏底部视图
		mListView.xlistview_footer_d_vHide();
		
		
		initTimer();
		messagehfshownoseetotallist_num.setVisibility(View.GONE);
		messagehfshownoseetotallist_num.setText("0");
	}
	
	@Event(value=R.id.title_setting)
	private void title_setting(View btn) {
		toActivity(CenterComplaintsSuggestionsActivity.class);
	}
	
	@Event(value=R.id.sendSMS)
	private void seanSMS(View btn) {
		final String Content = sendContent.getText().toString();
		final String UserName = "测试内容";
		
		final String Phone = "13000000000";
		if(StringUtils.isEmpty(Content)) {
			Utils.show(_this, "请输入详细内容");
		} 
		else {
			JSONObject dataAdd = new JSONObject();
			dataAdd.put("UserName",UserName);
			dataAdd.put("Phone",Phone);
			dataAdd.put("Content",Content);
			HttpUs.newInstance(Deploy.getAddComplaint(), dataAdd, new MyCallBackImp() {
				
				@Override
				public void onSuccess(ResInfoBean info) {
					sendContent.setText("");
					data.clear();
					adapter.setData(data);
					// Resetting pageIndex to 0 before initData makes the reload start again at
					// page 1.
					pageIndex = 0;
					initData(true);
				}
				
				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(_this, info.getMessage());
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Event(value=R.id.title_textBtn)
    private void onClick(View v) {
	    switch (v.getId()) {
	      case R.id.title_textBtn:
	        HttpUs.newInstance(Deploy.getGetLXWM(), null, new MyCallBackImp() {
	          @Override
	          public void onSuccess(ResInfoBean info) {
	            HashMap<String, String> hashMap = new HashMap<String, String>();
	            hashMap.put("titleName", "联系我们");
	            // The response's message field carries the URL to open.
	            hashMap.put("url", info.getMessage());
	            toActivity(WebViewActivity.class, hashMap);
	          }
	          @Override
	          public void onFailure(ResInfoBean info) {
	            Utils.show(_this, info.getMessage());
	          }
	        },_this);
	        break;
	      default:
	        break;
	    }
	  }

	public void initData(boolean _isBottom) {
		isBottom = _isBottom;
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUs.newInstance(Deploy.getGetTiWenShowList(), params, new MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				JSONArray arr = JSON.parseArray(info.getDt());
				List<CenterComplaintsBean> dataRet = new ArrayList<CenterComplaintsBean>();
				for (int i = 0; i < arr.size(); i++) {
					JSONObject json = arr.getJSONObject(i);
					CenterComplaintsBean bean = new CenterComplaintsBean();
					bean.setFSContent(json.getString("FSContent"));
					bean.setHFContent(json.getString("HFContent"));
					bean.setHFDate(json.getString("HFDate"));
					bean.setFSDate(json.getString("FSDate"));
					bean.setIsSee(json.getString("IsSee"));
					bean.setFSIMGURL(json.getString("FSIMGURL"));
					bean.setHFIMGURL(json.getString("HFIMGURL"));
					dataRet.add(bean);
				}
				if(dataRet.size() <= 0) {
					Utils.show(_this, "抱歉没有数据！！");
				}
				// Each new page goes in front of the rows already shown.
				data.addAll(0,dataRet);
				adapter.setData(data);
				// Ends the loading state; refresh then stays enabled while fewer rows are loaded
				// than the server total: with count 25 and pageSize 10, pages 1 and 2 leave 10 and
				// 20 so it stays on, page 3 reaches 25 and turns it off.
				mListView.onLoad();
				//是否能开启刷新
				mListView.setPullRefreshEnable(data.size() < info.getCount());
				if(isBottom) {
					// adapter.getCount() as the selection lands on the last row.
					mListView.setSelection(adapter.getCount());
				}
			}
			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				mListView.onLoad();
				mListView.setPullLoadEnable(false);
			}
		});
	}

	@Event(value=R.id.messagehfshownoseetotallist_num)
	private void messagehfshownoseetotallist_num(View btn) {
		messagehfshownoseetotallist_num.setVisibility(View.GONE);
		messagehfshownoseetotallist_num.setText("0");
		// Same reset as after sending: hide the badge, restart at page 1 and scroll to the bottom.
		pageIndex = 0;
		data.clear();
		adapter.setData(data);
		initData(true);
	}
	

	//获取服务器消息数量
	// 5秒获取一次
	private CountDownTimer countDownTimer; 
	private void initTimer() {
		// Cancelling first keeps a second call from leaving two timers polling.
		countDownTimerCancel();
		countDownTimer = new CountDownTimer(Integer.MAX_VALUE,5000L){
		    public void onTick(long millisUntilFinished) {
		    	// Any exception while building the request is swallowed, so the next tick still
		    	// runs.
		    	try {
			    	// A或B或C
			    	String SelectWYD = SPUtils.getString("SelectWYD");
			    	// Each letter present in the saved SelectWYD string turns on one flag; e.g.
			    	// "AC" sends WenZi 1, WeiXin 0, YuYin 1.
			    	int WenZi = SelectWYD.indexOf("A") != -1 ? 1 : 0;
			    	int WeiXin = SelectWYD.indexOf("B") != -1 ? 1 : 0;
			    	int YuYin = SelectWYD.indexOf("C") != -1 ? 1 : 0;
			    	JSONObject params = new JSONObject();
			    	params.put("WenZi", WenZi);
			    	params.put("WeiXin", WeiXin);
			    	params.put("YuYin", YuYin);
			    	// 状态 null或1 和null或1
			    	String ShiBaiChuLi = SPUtils.getString("ShiBaiChuLi");
			    	String ShiBaiWeiChuLi = SPUtils.getString("ShiBaiWeiChuLi");
			    	// Two preference flags map to one parameter: both "1" sends an empty string,
			    	// only ShiBaiChuLi sends "1", only ShiBaiWeiChuLi sends "0", and neither
			    	// leaves ShiBaiChuli out; shoujian below follows the same rule with yiqujian
			    	// and weiqujian.
			    	if(ShiBaiChuLi.equals("1") && ShiBaiWeiChuLi.equals("1") ) {
				    	params.put("ShiBaiChuli", "");
			    	} else if(ShiBaiChuLi.equals("1") && !ShiBaiWeiChuLi.equals("1") ) {
				    	params.put("ShiBaiChuli", "1");
			    	} else if(!ShiBaiChuLi.equals("1") && ShiBaiWeiChuLi.equals("1") ) {
				    	params.put("ShiBaiChuli", "0");
			    	}
			    	// 是否领取 null或1 和null或1
			    	String yiqujian = SPUtils.getString("yiqujian");
			    	String weiqujian = SPUtils.getString("weiqujian");
			    	if(yiqujian.equals("1") && weiqujian.equals("1") ) {
				    	params.put("shoujian", "");
			    	} else if(yiqujian.equals("1") && !weiqujian.equals("1") ) {
				    	params.put("shoujian", "1");
			    	} else if(!yiqujian.equals("1") && weiqujian.equals("1") ) {
				    	params.put("shoujian", "0");
			    	}
					HttpUs.newInstance(Deploy.geGetNoSee04(), params, new MyCallBackImp() {
						@Override
						public void onSuccess(ResInfoBean info) {
							try {
								// A body that is not an integer throws and is swallowed below,
								// leaving the badge unchanged.
								Integer count = Integer.valueOf(info.getJsonStr());
								if(count > 0) {
									// 当前显示的数量须为数字
									Integer.valueOf(messagehfshownoseetotallist_num.getText().toString());
									// Reached only when the badge text parsed as a number on the
									// line above.
									messagehfshownoseetotallist_num.setVisibility(View.VISIBLE);
									messagehfshownoseetotallist_num.setText(count + "");
								} else {
									// A zero count resets the text but leaves visibility
									// unchanged, so a visible badge stays shown with 0.
									messagehfshownoseetotallist_num.setText("0");
								}
							} catch(Exception e) {}
						}
						@Override
						public void onFailure(ResInfoBean info) {
						}
					});
		    	} catch(Exception e) {
		    	}
		    }
		    public void onFinish() {
		    }
		};
		countDownTimer.start();
	}
	
	public void countDownTimerCancel() {
		if(countDownTimer != null) {
			try {
				// onFinish is empty here, so only cancel has an effect.
				countDownTimer.onFinish();
				countDownTimer.cancel();
			} catch(Exception e) {}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops polling once the activity is gone; otherwise the timer would keep ticking for
		// about 24.8 days.
		countDownTimerCancel();
	}
	
}
