/*
 * Lists the user's message templates from the server one page at a time, with search,
 * pull-to-refresh, load-more, edit and delete with a confirmation step; when started with a
 * positive selectTclass it also acts as a picker that returns an approved template to the caller.
 * The data list is shared with TemplateManagementAdapter, which tags each row's buttons with its
 * position so the listeners here can find the bean. pageIndex is incremented inside initData
 * before each request, so every reset sets it to 0 to fetch page 1 next. onCreate sets isUpdata so
 * the following onResume does the first load.
 */
package com.search.kdy.activity.templateManagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListItemLinearLayout;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.template_management)
public class TemplateManagementActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	@ViewInject(R.id.q_seach)
	private EditText q_seach;
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	/**
	 * The same list instance is handed to the adapter in init, and row positions stored as view
	 * tags index into it.
	 */
	private List<TemplateManagementBean> data;
	private int selectTclass;// 2为语音模板，其他为短信模板
	private int selectNclass;
	// 3为变量型短信模板，其他为普通型短信模板
	private int pageSize = 20;
	/**
	 * Number of the last page requested; initData increments it before sending, so 0 means the
	 * next request asks for page 1.
	 */
	private int pageIndex = 0;

	private String userId = "";
	private TemplateManagementAdapter adapter;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.tv)
	protected TextView tv;
	/**
	 * Static, so it outlives this instance; onResume reloads from page 1 only while it is true and
	 * clears it.
	 */
	public static boolean isUpdata = false;
	public boolean eventConsumed = false;

	/**
	 * Opens the add/edit screen for the tapped row, passing the bean with its nclass and tclass so
	 * that screen starts on the matching tab. The -2 default keeps the range check false if the
	 * tag is not an Integer.
	 */
	public View.OnClickListener myUpdataListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = -2;
			try {
				position = (Integer) v.getTag();
				if (position >= 0 && position < data.size()) {
					Intent intent = new Intent(_this, TemplateManagementAddActivity.class);
					intent.putExtra("data", data.get(position));
					intent.putExtra("selectNclass", data.get(position).getNclass());
					intent.putExtra("selectYuYinOrMSM", data.get(position).getTclass());
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Total template count reported by the server; load-more stays enabled while the loaded list
	 * is shorter than this.
	 */
	private int pageCount = 0;
	private List<TemplateManagementBean> ret2 = new ArrayList<TemplateManagementBean>();

	public DbManager db;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false; // 继续向下响应事件
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(true, "添加模板", "模板管理");
		db = BaseApplication.getDb();
		userId = String.valueOf(BaseApplication.getUserId_2());
		// An empty user id sends the user to login and skips init, so no list or listeners are set
		// up.
		if (userId.equals("")) {
			toActivity(LoginActivity.class);
		} else {
			isUpdata = true;
			init();
		}
	}

	private void init() {
		// -1 means no type filter and turns off picker mode in onItemClick; 0 means no nclass
		// filter.
		selectTclass = getIntent().getIntExtra("selectTclass", -1);
		selectNclass = getIntent().getIntExtra("selectNclass", 0);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Resetting to 0 and emptying the list makes the following initData fetch page 1
				// afresh.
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
		data = new ArrayList<>();
		adapter = new TemplateManagementAdapter(_this, data, myDeleteListener, myUpdataListener);
		mListView.setAdapter(adapter);
		this.mListView.setOnItemClickListener(this);

		// The delete confirmation dialog is built once here and reused by every delete tap.
		initLoginDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isUpdata) {
			isUpdata = false;
			pageIndex = 0;
			initData();
		}
	}

	@Event(value = R.id.add)
	private void templateManagementAdd(View btn) {
		Intent intent = new Intent(_this, TemplateManagementAddActivity.class);
		intent.putExtra("selectYuYinOrMSM", selectTclass);
		intent.putExtra("selectNclass", selectNclass);
		startActivity(intent);
	}

	@Event(value = R.id.seach)
	private void Seach(View btn) {
		data.clear();
		adapter.setData(data);
		pageIndex = 0;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only in picker mode: the bean comes from the i_title tag set by the adapter. Status 1 is
		// returned through the launching intent with RESULT_OK; status 2 and any other status only
		// show a message.
		if (selectTclass > 0 && this.data != null) {// 判断是否为选择模板而进入
			TemplateManagementBean data = (TemplateManagementBean) view.findViewById(R.id.i_title).getTag();
			switch (data.getStatus()) {
			case 1:
				Intent intent = getIntent();
				intent.putExtra("data", data);
				this.setResult(RESULT_OK, intent);
				this.finish();
				break;
			case 2:
				Utils.show(_this, "对不起，不能选择【未通过】的模板");
				break;
			default:
				Utils.show(_this, "对不起，不能选择【待审】的模板");
				break;
			}
		}
	}

	/**
	 * Filters above zero are sent as strings, otherwise as empty strings; for example selectTclass
	 * 2 and selectNclass 0 send tClass "2" and nClass "". The search text is sent as Content.
	 */
	public void initData() {
		pageIndex++;
		String methodName = Deploy.MessageTemplateList5();
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		if (selectTclass > 0)
			params.put("tClass", selectTclass + "");
		else
			params.put("tClass", "");
		if (selectNclass > 0)
			params.put("nClass", selectNclass + "");
		else
			params.put("nClass", "");
		params.put("Content", q_seach.getText().toString());
		HttpUs.newInstance(methodName, params, new HttpUs.MyCallBackImp() {

			@Override
			public void onSuccess(ResInfoBean info) {
				invis.setVisibility(View.GONE);
				pageCount = info.getCount();
				ret2 = JSON.parseArray(info.getDt(), TemplateManagementBean.class);

				// On page 1 the list is cleared again, so a response never adds to rows left from
				// an earlier query.
				if (pageIndex == 1)
					data.clear();
				data.addAll(ret2);
				adapter.setData(data);
				mListView.onLoad();
				// Example: pageCount 45 with pages of 20; after page 3 the list holds 45 rows, so
				// load-more turns off.
				mListView.setPullLoadEnable(data.size() < pageCount);
				setMyTite(true, "添加模板", "模板管理(" + pageCount + "个)");
				// Copies the total into a static field of ReturnReceiptRecordActivity.
				ReturnReceiptRecordActivity.beizhuNum = pageCount;
			}

			@Override
			public void onFailure(ResInfoBean info) {
				setMyTite(true, "添加模板", "模板管理");
				pageCount = info.getCount();
				setMyTite(R.drawable.title_s_add, "模板管理(" + pageCount + "个)");
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
				mListView.setPullLoadEnable(false);
				mListView.stopRefresh();
				ret2 = null;
			}
		}, _this, "搜索中..");

	}

	private AlertDialog logindialog;

	private void initLoginDialog() {
		// driving_start dismisses the dialog and runs deleteTemp; driving_end only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(R.layout.scan_dialog, null);
		builder.setView(layout);
		logindialog = builder.create();
		logindialog.setCanceledOnTouchOutside(true);
		logindialog.setCancelable(true);
		builder.setCancelable(true);
		TextView dialog_text = ((TextView) layout.findViewById(R.id.dialog_text));

		dialog_text.setText("确定删除模板?");
		layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logindialog.dismiss();
				deleteTemp();
			}
		});
		layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logindialog.dismiss();

			}
		});
		logindialog.setView(layout, 0, 0, 0, 0);
	}

	// 删除模板
	public View.OnClickListener myDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = -2;
			try {
				position = (Integer) v.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (position >= 0 && position < data.size()) {
				deleteBean = data.get(position);
				logindialog.show();
			}

		}
	};
	/**
	 * Written by myDeleteListener before the dialog shows, and read by deleteTemp and its
	 * callback.
	 */
	private TemplateManagementBean deleteBean;

	/**
	 * Sends the bean's id as "ids". On success the bean is removed from the list by equality and
	 * from the local database, and the title count drops by one. If any of these throws, the
	 * method returns before ItemDeleteReset.
	 */
	private void deleteTemp() {
		JSONObject params = new JSONObject();
		params.put("ids", deleteBean.getId());
		HttpUs.newInstance(Deploy.getDeleteMessage(), params, new HttpUs.MyCallBackImp() {

			@Override
			public void onSuccess(ResInfoBean info) {

				if (deleteBean != null) {
					try {
						data.remove(deleteBean);
						db.delete(deleteBean);
						adapter.setData(data);
						pageCount--;
						setMyTite(R.drawable.title_s_add, "模板管理(" + pageCount + "个)");
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					try {
						// Failures of this reset are ignored so they cannot undo the completed
						// delete.
						YListItemLinearLayout.ItemDeleteReset();
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(ResInfoBean info) {
				Utils.show(_this, info.getMessage());
			}
		}, _this, "正在删除");

	}
}
