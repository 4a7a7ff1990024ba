/*
 * Shows a paged list of recognition history records loaded from the server and filtered by the
 * criteria in an IdentifySendRecordQuery popup. onCreate wires the list, adapter and query, then
 * loads the first page. initData builds a where clause from the query's current fields, bumps
 * pageIndex and posts the request; the success callback parses the rows and appends them to the
 * data list the adapter renders. When the popup confirms, the imp callback resets pageIndex and
 * clears data before reloading, so each new search starts again from page 1.
 */
package com.search.kdy.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.IdentifySendRecordBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 识别历史界面
 * 
 */
@ContentView(R.layout.identifysendrecord)
public class IdentifySendRecordActivity extends BaseActivity implements YListview.ItemClickListener {
	@ViewInject(R.id.count_msg)
	private TextView			count_msg;
	@ViewInject(R.id.ylistview)
	private YListview			mListView;
	private List<IdentifySendRecordBean>		data;
	private IdentifySendRecordAdapter			adapter;
	
	private IdentifySendRecordQuery					query;

	/**
	 * pageSize is the number of rows per request; pageIndex holds the last page asked for, 0
	 * meaning none yet, because initData increments it before sending, so the first request sends
	 * 1.
	 */
	private int						pageSize		= 15;
	private int						pageIndex		= 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.query_1, "识别历史");

		// Load-more starts disabled; the success callback turns it on only while rows remain on
		// the server.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);// 不支持刷新，只支持加载
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Each pull-up asks for the next page, whose rows are appended to those already
				// shown.
				initData();
			}
		});
		
		// This one list instance is shared with the adapter: results are appended to it and it is
		// cleared on a new search.
		data = new ArrayList<IdentifySendRecordBean>();
		adapter = new IdentifySendRecordAdapter(_this, data);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

		// The query must exist and hold imp before initData runs, because initData reads every
		// filter value from it.
		query = new IdentifySendRecordQuery(_act);
		query.initImp(imp);
		initData();
	}

	private QueryImp	imp	= new QueryImp() {//条件查询接口
					@Override
					public void cOk() {
						// Reset to 0 so the following initData increment asks for page 1 again;
						// clearing data keeps rows from the old filter from mixing with the new
						// results.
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
		StringBuffer strWhere = new StringBuffer();
		// The constant " 1=1 " lets every later condition begin with "and" whichever filters are
		// present, and its trailing space separates it from the phone clause.
		strWhere.append(" 1=1 ");
		String phone = query.getEditTextStr(R.id.q_phone);
		if(StringUtils.isNotNull(phone)){
			// Single quotes are doubled before the text goes inside the quoted LIKE pattern, e.g.
			// input a'b becomes '%a''b%'.
			strWhere.append("and t.PhoneNum like '%"+phone.replace("'", "''")+"%'");
		}
		String num = query.getEditTextStr(R.id.q_num);
		if(StringUtils.isNotNull(num)){
			strWhere.append(" and t.TXNUM like '%"+num.replace("'", "''")+"%'");
		}
		String id = query.getEditTextStr(R.id.q_id);
		if(StringUtils.isNotNull(id)){
			strWhere.append(" and t.ID like '%"+id.replace("'", "''")+"%'");
		}
		// Each spinner's selected id is appended as it stands, with no separator or "and" added
		// here.
		strWhere.append(query.getSpinnerStr(R.id.spingarr_delivery_status));
		strWhere.append(query.getSpinnerStr(R.id.spingarr_kfzt_status));
		strWhere.append(query.getSpinnerStr(R.id.spingarr_sqtf_status));
		strWhere.append(query.getSpinnerStr(R.id.spingarr_zt_status));
		String endtimer_str = query.getTextViewStr(R.id.endtimer);
		String staictimer_str = query.getTextViewStr(R.id.staictimer);
		// The date range applies only when both labels hold text; it compares the date part of
		// createdate, formatted by CONVERT style 23, against the two label strings.
		if(StringUtils.isNotNull(staictimer_str) && StringUtils.isNotNull(endtimer_str)){
			strWhere.append(" and  CONVERT(varchar(100),t.createdate,23) between  '"+staictimer_str + "' and '" + endtimer_str+ "'");
		}
		// The page number advances before the request is sent, whether or not it later succeeds.
		pageIndex++;

		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("strWhere", strWhere.toString());
		HttpUs.newInstance(Deploy.getGetShiBieHZList(), params, new HttpUs.MyCallBackImp() {
			@Override
			public void onSuccess(ResInfoBean info) {
				List<IdentifySendRecordBean>	ret = new ArrayList<IdentifySendRecordBean>();
				// getDt carries the rows as a JSON array string; each field is read by name, and a
				// key missing from the row gives null.
				JSONArray arr = JSON.parseArray(info.getDt());
				for (int i = 0; i < arr.size(); i++) {
					JSONObject json = arr.getJSONObject(i);
					
					String n_ID= json.getString("ID");
					String nCaseNum= json.getString("CaseNum");
					String nTypeCode= json.getString("TypeCode");
					String nTX01= json.getString("TX01");
					String nTX02= json.getString("TX02");
					String nTX03= json.getString("TX03");
					String nTXNUM= json.getString("TXNUM");
					String nContent= json.getString("Content");
					String nsContent= json.getString("sContent");
					String nUserid= json.getString("Userid");
					String nCreatedate= json.getString("Createdate");
					String nGroupId= json.getString("GroupId");
					String nfromCM= json.getString("fromCM");
					String nstatus= json.getString("status");
					String nPhoneNum= json.getString("PhoneNum");
					String nSendDate= json.getString("SendDate");
					String nnClass= json.getString("nClass");
					String nnMonth= json.getString("nMonth");
					String nnDay= json.getString("nDay");
					String nWZID= json.getString("WZID");
					String nFXstatus= json.getString("FXstatus");
					String nFXDate= json.getString("FXDate");
					String nFXUserID= json.getString("FXUserID");
					String nSID= json.getString("SID");
					String nsendTotal= json.getString("sendTotal");
					String nHCode= json.getString("HCode");
					String nFstatus= json.getString("Fstatus");
					String nTempUserID= json.getString("TempUserID");
					String nTiming = json.getString("Timing");
					String nYGGH= json.getString("YGGH");
					String nZT= json.getString("ZT");
					String nJJ= json.getString("JJ");
					String nSBYGID= json.getString("SBYGID");
					String nSBSJ= json.getString("SBSJ");
					String ncaseid= json.getString("caseid");
					String nKFZT= json.getString("KFZT");
					String nSQTF= json.getString("SQTF");
					String nnContent= json.getString("nContent");
					String nrnum= json.getString("rnum");
					String nNDATE= json.getString("NDATE");
					String nfileurl= json.getString("fileurl");
					
					// The arguments are positional, so their order must match the bean
					// constructor's parameter order.
					IdentifySendRecordBean	bean = new IdentifySendRecordBean(n_ID, nCaseNum, nTypeCode, nTX01, nTX02, nTX03, nTXNUM, nContent, nsContent, nUserid, nCreatedate, nGroupId, nfromCM, nstatus, nPhoneNum, nSendDate, nnClass, nnMonth, nnDay, nWZID, nFXstatus, nFXDate, nFXUserID, nSID, nsendTotal, nHCode, nFstatus, nTempUserID, nTiming, nYGGH, nZT, nJJ, nSBYGID, nSBSJ, ncaseid, nKFZT, nSQTF, nnContent, nrnum, nNDATE, nfileurl);
					ret.add(bean);
				}
				// An empty page only shows a toast and still runs the code below, so onLoad resets
				// the list footer.
				if(ret.size() <= 0 ){
					Utils.show(_this,"抱歉没有数据！！");
				}
				data.addAll(ret);
				adapter.setData(data);
				mListView.onLoad();
				// E.g. a count of 40: after pages 1 and 2 data holds 30, which is below 40, so
				// load-more stays on; after page 3 it holds 40 and load-more turns off.
				mListView.setPullLoadEnable(data.size() < info.getCount()); // 还有未加载的数据时才允许上滑加载更多
				Utils.setcount_msg(count_msg, info.getCount(),_this);
			}
			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
				// After a failure no further pages can be pulled until a new search succeeds.
				mListView.setPullLoadEnable(false);
			}
		}, _this, "加载中.");
	}


	@Override
	public void onItemClick(int position) {
	}
	
	/**
	 * The title query button opens the filter popup anchored below that button.
	 */
	@Event({R.id.title_app_query })
	private void queryBtn(View btn) {
		query.queryBtn(btn);
	}
	

}
