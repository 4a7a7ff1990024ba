/*
 * Shows a paged list of inventory records fetched from a server and lets the user narrow it with a
 * filter popup. onCreate wires a pull-to-refresh list, builds the query helper with the GroupId
 * from the intent and makes the first request through initData. initData increments pageIndex,
 * reads every filter value from the query helper, posts them and appends the returned page to the
 * data list that the adapter also holds. Refresh, the query confirm callback and the online button
 * all reset pageIndex to 0 and clear the list first, so the next request asks for page 1. Static
 * flags are checked in onResume to redraw rows or update one row's status.
 */
package com.search.kdy.activity.returnKuaidiKuCun;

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
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnKuaidiKuCunBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.zalmevan.MusicUtils2;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.StringUtil;

@ContentView(R.layout.return_kuaidikucun)
public class ReturnKuaidiKuCunActivity extends BaseActivity {
	
	@ViewInject(R.id.ylistview)
	private  YListview mListView;
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	/**
	 * Rows requested per page; onSuccess compares the running row count with pageCount to decide
	 * whether more pages remain.
	 */
	private int pageSize = 15;
	/**
	 * Last page requested; initData increments it before sending, so 0 means the next request
	 * fetches page 1.
	 */
	private int pageIndex = 0;
	/**
	 * Rows from every page loaded so far; the adapter is given this same list instance.
	 */
	private List<ReturnKuaidiKuCunBean> data;
	private ReturnKuaidiKuCunQuery query;
	private ReturnKuaidiKuCunAdapter adapter;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.tv)
	protected TextView tv;
	@ViewInject(R.id.q_seach)
	protected TextView q_seach;
	@ViewInject(R.id.i_shibaichuli)
	protected TextView i_shibaichuli;
	
	//条件查询
   private QueryImp imp = new QueryImp() {
		
		// Called when the user confirms the filter popup; restarts paging so the new filters apply
		// from page 1 instead of being appended to old results.
		@Override
		public void cOk() {
			ReturnKuaidiKuCunActivity.this.pageIndex = 0;
			// data is null only before onCreate assigns it, so this guard skips the clear in that
			// case.
			if(ReturnKuaidiKuCunActivity.this.data != null){
				ReturnKuaidiKuCunActivity.this.data.clear();
				ReturnKuaidiKuCunActivity.this.adapter.setData(data);
			}
			initData();
		}

		@Override
		public void cNo() {
			
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setMyTite(R.drawable.query_1,"库存明细");
		// Marks the toggle selected when the stored flag under key "1" reads "1"; initData sends
		// the same stored value as PhoneLast4.
		this.i_shibaichuli.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
		
		
		// Load-more starts enabled; onSuccess turns it off once every row the server counted has
		// been loaded.
		this.mListView.setPullLoadEnable(true);
		this.mListView.setPullRefreshEnable(true);
		this.mListView.setXListViewListener( new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				ReturnKuaidiKuCunActivity.this.pageIndex = 0;
				if(ReturnKuaidiKuCunActivity.this.data != null){
					ReturnKuaidiKuCunActivity.this.data.clear();
					ReturnKuaidiKuCunActivity.this.adapter.setData(data);
				}
				initData();
			}
			@Override
			public void onLoadMore() {
				initData();
			}
		});
		
		String GroupId = StringUtil.ToNull(this.getIntent().getStringExtra("GroupId"));
		// Must be built before initData runs, because initData reads every filter value from it;
		// initImp links its confirm button back to imp.
		this.query = new ReturnKuaidiKuCunQuery(this._act , GroupId);
		this.query.initImp(imp);
		this.data = new ArrayList<>();
		// The adapter shares the data list, so clearing or appending to data and then calling
		// setData updates the list view.
		this.adapter = new ReturnKuaidiKuCunAdapter(this._this, data , query);
		this.mListView.setAdapter(adapter);
		isUpdata = false;
		// The watcher is attached before the setText below, so a prefilled GroupId is also copied
		// into the query's q_num field.
		q_seach.addTextChangedListener(SeachWatcher);
		// Input type 2 is InputType.TYPE_CLASS_NUMBER, giving a numeric keyboard.
		q_seach.setRawInputType(2);
		if(!(GroupId.equals("")))
			q_seach.setText(GroupId);
		initData();
		// onDestroy clears act only while it still points to this activity, so a newer instance's
		// reference is not wiped.
		act = _act;
	}
	
	@Override
	protected void onDestroy() {
		if (act == this) {
			act = null;
		}
		super.onDestroy();
	}
	
	
	//监听EditText
	public  TextWatcher SeachWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Acts only when exactly one character was inserted, passing that last character to
			// MusicUtils2 when the user's LuRuSheng setting is "1"; errors are printed and
			// ignored.
			if(count == 1){
				try{
					String EndStr = s.toString().substring(s.toString().length() - 1);
					if(BaseApplication.getUser_2().getLuRuSheng().equals("1") && EndStr != ""){
						MusicUtils2.newInstance(_act).startNum(EndStr);
					}
				}catch(Exception e){e.printStackTrace();}
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {
			if (s != null) {
				// All spaces are removed, e.g. " 12 34 " becomes "1234", before the text is copied
				// into the query's q_num, which initData sends as TXNUM.
				String Seach = s.toString().trim().replaceAll(" ", "");
				ReturnKuaidiKuCunQuery.q_num.setText(Seach);
			}
		}
	};
	
	public static Activity act;
	public static boolean isUpdata;
	public static boolean isUpdataChuku;
	public static boolean isbeizhu;
	public static boolean isPaiZhao;
	/**
	 * Index into data of the row that onResume updates with isUpdataChukuStatus.
	 */
	public static int location =0 ; 
	/**
	 * Total row count reported by the last response.
	 */
	public static int pageCount = 0 ;
	public static int isUpdataChukuStatus =0 ; 
	public static long beizhuNum =0 ;
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Each flag is cleared before redrawing so its change is applied on one resume only.
			if (isUpdata) {
				isUpdata = false;
				this.adapter.notifyDataSetChanged();
			}
			if (isbeizhu) {
				isbeizhu = false;
				 this.adapter.notifyDataSetChanged();
			}
			if (isUpdataChuku) {
				isUpdataChuku = false;
				// Needs location to be a valid index into data; an exception here is caught and
				// printed below.
				this.data.get(location).setZhuangtai(isUpdataChukuStatus);
				this.adapter.notifyDataSetChanged();
			}
			if (isPaiZhao) {
				isPaiZhao = false;
				 this.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// The back key ends the screen through finish; every key returns false.
		return false;
	}
	
	
	/**
	 * 初始化数据源
	 */
	private List<ReturnKuaidiKuCunBean>  ret2 = new ArrayList<ReturnKuaidiKuCunBean>();
	/**
	 * Requests the next page with all current filter values and appends the result; callers that
	 * want a fresh list reset pageIndex and clear data first.
	 */
	public void initData(){	
		// Incremented before the params are built, so after a reset to 0 the request carries
		// pageIndex 1.
		this.pageIndex ++;
		JSONObject params =new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("PhoneNum", query.getEditTextStr(R.id.q_phone).toString());
	    params.put("TXNUM", query.getEditTextStr(R.id.q_num).toString());
	    String shoujian = query.getSpinnerStr(R.id.spingarr_delivery_shoujian);
	    params.put("shoujian", shoujian);
	    // Sends the same stored flag that the i_shibaichuli toggle flips.
	    String PhoneLast4 = SPUtils.getString("1");
		params.put("PhoneLast4", PhoneLast4);
		String endtimer_str = query.getTextViewStr(R.id.endtimer);
		String staictimer_str = query.getTextViewStr(R.id.staictimer);
		String endtimer_ruku = query.getTextViewStr(R.id.endtimer_ruku);
		String staictimer_ruku = query.getTextViewStr(R.id.staictimer_ruku);
		 
		params.put("StartTime", staictimer_str);
		params.put("EndDate", endtimer_str);
		params.put("StartTime_ruku", staictimer_ruku);
		params.put("EndDate_ruku", endtimer_ruku);
		
		HttpUs.newInstance(Deploy.getGetKuaidiKuCunlog(),params,new HttpUs.MyCallBackImp() {
			
			@Override
			public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				 pageCount = info.getCount();
				ret2 = JSON.parseArray(info.getDt(),ReturnKuaidiKuCunBean.class);
				// An empty page shows the placeholder with the server's message; the empty list is
				// still appended and the counters updated.
				if(ret2.size() <=0){
					invis.setVisibility(View.VISIBLE);
					tv.setText(info.getMessage());
				}
				data.addAll(ret2);
				adapter.setData(data);
				mListView.onLoad();
				// Example: pageCount 40 with 15 per page gives 15 and 30 rows after two pages (30
				// < 40, still enabled) and 40 after the third (40 < 40 is false, disabled).
				mListView.setPullLoadEnable(data.size() < pageCount ? true : false);
				Utils.setcount_msg(count_msg, pageCount,_this);
	  			 setMyTite(R.drawable.query_1,"库存记录("+pageCount+"条)");
			}
			
			@Override
			public void onFailure(ResInfoBean info) {
				// Failure disables load-more, stops the refresh spinner and titles the screen with
				// 0 records, while rows already in data stay in the list.
				pageCount = info.getCount();
				Utils.setcount_msg(count_msg, pageCount,_this);
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				mListView.setPullLoadEnable(false);
				mListView.stopRefresh();
				ret2 = null ;
				setMyTite(R.drawable.query_1,"库存记录(0条)");
			}
		}, _this, "搜索中..");
	}
	
	@Event(value={R.id.tv_myqueryBtn})
	private void queryBtn(View btn){
		this.query.queryBtn(btn);
		// Syncs the popup's toggle with the stored flag, which the on-screen i_shibaichuli toggle
		// may have changed.
		ReturnKuaidiKuCunQuery.i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
	}


	@Event(value = { R.id.query_online, R.id.i_shibaichuli
	})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_online:
			try {
				// Runs the same reset-and-reload path as confirming the filter popup.
				imp.cOk();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.i_shibaichuli:
			try {
				// Flips the stored flag between "0" and "1"; any value other than "1" becomes "1".
				if(SPUtils.getString("1").equals("1")){
					SPUtils.setString("1", "0");
				}else{
					SPUtils.setString("1", "1");
				}
				this.i_shibaichuli.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break; 
		default:
			break;
		}
	}

}
