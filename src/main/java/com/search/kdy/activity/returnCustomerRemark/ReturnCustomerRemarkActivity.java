/*
 * Shows a paged list of customer remarks loaded from the server, and lets the user add a remark
 * through a dialog. It runs in one of two modes. When no PhoneNum extra is passed, it lists all
 * remarks and sends the search text as both Remark and PhoneNum with nclass 1. When a PhoneNum is
 * passed, the list is scoped to that number with nclass 2. Each initData call increments pageIndex
 * before it requests a page, so every reload path first resets pageIndex to 0 and clears the list.
 * The adapter shares the same list, and the static fields are read or changed by the adapter and
 * by other screens.
 */
package com.search.kdy.activity.returnCustomerRemark;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.MainActivity3;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.activity.returnReceiptRecordKu.ReturnReceiptRecordKuActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnCustomerRemarkBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.return_customerremark)
public class ReturnCustomerRemarkActivity extends BaseActivity {
	/**
	 * When another screen sets this true, onResume sets NoSeeTotal to "0" on the row at location
	 * and clears the flag.
	 */
	public static boolean isUpdata;// 是否更新已读
	/**
	 * Set once, when the class is first loaded, so it keeps the user id from that moment.
	 */
	public static String userId = BaseApplication.getUserId_2() + "";
	public static int location = 0;
	/**
	 * Null means general mode; the adapter reads it to decide whether to show the phone column.
	 * Each onCreate assigns it again.
	 */
	public static String PhoneNum = "";
	@ViewInject(R.id.q_seach)
	protected EditText q_seach;
	@ViewInject(R.id.ylistview)
	private YListview mListView;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;
	@ViewInject(R.id.tv)
	protected TextView tv;

	@ViewInject(R.id.count_msg)
	protected TextView count_msg;
	private List<ReturnCustomerRemarkBean> data;
	private ReturnCustomerRemarkAdapter adapter;
	protected DbManager db;

	private ReturnCustomerRemarkQuery query;
	private int pageSize = 15;
	/**
	 * Holds the last page requested; it is 0 only between a reset and the next initData.
	 */
	private int pageIndex = 0;
	/**
	 * The total count reported by the server. It is static so the adapter can decrement it after a
	 * delete.
	 */
	public static int pageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when the extra is absent, which selects general mode.
		PhoneNum = getIntent().getStringExtra("PhoneNum");
		if (PhoneNum == null) {
			this.setMyTite(R.drawable.title_s_add, "配送备注");
		} else {
			JSONObject params = new JSONObject();
			params.put("PhoneNum", PhoneNum);
			// The title is set asynchronously from the lookup result; on failure the title shows
			// just the number.
			HttpUs.newInstance(Deploy.GetHaoMaKuUserMsg(), params, new HttpUs.MyCallBackImp() {
				
				@Override
				public void onSuccess(ResInfoBean info) {
					ReturnCustomerRemarkActivity.this.setMyTite(R.drawable.title_s_add, info.getJsonStr() + PhoneNum);
				}
				
				@Override
				public void onFailure(ResInfoBean info) {
					ReturnCustomerRemarkActivity.this.setMyTite(R.drawable.title_s_add, "" + PhoneNum);

				}
			});

		}
		db = BaseApplication.getDb();
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		// Refresh starts again from page 1 with an empty list; load-more just calls initData,
		// which moves on to the next page.
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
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
		data = new ArrayList<ReturnCustomerRemarkBean>();
		// The adapter gets this same list instance and the count label, so it can remove rows and
		// update the count itself.
		adapter = new ReturnCustomerRemarkAdapter(_this, data, count_msg);
		mListView.setAdapter(adapter);
		// Search results come back through imp.cOk, which reloads from page 1.
		query = new ReturnCustomerRemarkQuery(_act, "");
		query.initImp(imp);
		isUpdata = false;
		// Uses a numeric keyboard, since in general mode the search text is also sent as the phone
		// number.
		q_seach.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		initData();
		ReturnReceiptRecordActivity.isbeizhu = true;
		ReturnReceiptRecordKuActivity.isbeizhu = true;
	}

	/**
	 * cOk resets paging and clears the list before loading, because initData only appends.
	 */
	private QueryImp imp = new QueryImp() {
		@Override
		public void cOk() {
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

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The try catches an invalid location, for example after a refresh has emptied the
			// list; the exception is printed and the rows are left unchanged.
			if (isUpdata) {
				isUpdata = false;
				data.get(location).setNoSeeTotal("0");
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	private List<ReturnCustomerRemarkBean> parsedRemarks = new ArrayList<ReturnCustomerRemarkBean>();

	public TextWatcher SeachWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Example: after a reset, the first call sends pageIndex 1 with pageSize 15 and the next call
	 * sends pageIndex 2, which asks for items 16 to 30.
	 */
	public void initData() {
		pageIndex++;
		JSONObject params = new JSONObject();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String Remark = q_seach.getText().toString();
		params.put("Remark", Remark);
		// In general mode the search text doubles as the phone filter; in scoped mode the fixed
		// number is sent.
		if (PhoneNum == null) {
			params.put("PhoneNum", Remark);
			params.put("nclass", 1);
		} else {
			params.put("PhoneNum", PhoneNum);
			params.put("nclass", 2);
		}
		HttpUs.newInstance(Deploy.GetCustomerRemarkList(),
				params , new HttpUs.MyCallBackImp() {

					@Override
					public void onSuccess(ResInfoBean info) {
						invis.setVisibility(View.GONE);
						pageCount = info.getCount();
						// The rows in Dt are parsed into beans and appended, so earlier pages stay
						// in the list.
						parsedRemarks = JSON.parseArray(info.getDt(), ReturnCustomerRemarkBean.class);
						parsedRemarks.size();
						data.addAll(parsedRemarks);
						adapter.setData(data);
						mListView.onLoad();
						// Example: with pageCount 32, pull-to-load stays on at 15 and 30 loaded
						// rows, and turns off at 32.
						mListView.setPullLoadEnable(data.size() < pageCount);
						// The count goes to the receipt-record screens only for an unfiltered
						// load, so they get the full total rather than a search count.
						if (q_seach.getText().toString().equals("")) {
							ReturnReceiptRecordActivity.beizhuNum = pageCount;
							ReturnReceiptRecordKuActivity.beizhuNum = pageCount;
						}
						Utils.setcount_msg(count_msg, pageCount, _this);

					}

					@Override
					public void onFailure(ResInfoBean info) {
						// A failed load still shows the server's count and message, and turns off
						// load-more.
						pageCount = info.getCount();
						Utils.setcount_msg(count_msg, pageCount, _this);
						invis.setVisibility(View.VISIBLE);
						tv.setText(info.getMessage());
						mListView.setPullLoadEnable(false);
						mListView.stopRefresh();
						parsedRemarks = null;
						if (q_seach.getText().toString().equals("")) {
							ReturnReceiptRecordActivity.beizhuNum = pageCount;
							ReturnReceiptRecordKuActivity.beizhuNum = pageCount;
						}
					}
				}, _this, "搜索中..");
	}

	/**
	 * Shows one less than pageCount without changing pageCount itself.
	 */
	public void getcount() {
		Utils.setcount_msg(count_msg, (pageCount - 1), _this);
	}

	private EditText edit_phone, beizhu, edit_UserName;
	private AlertDialog main_beizhu_dialog;
	private Button beizhu_save;
	private TextView edit_title;

	/**
	 * A new dialog is built on every tap, then shown.
	 */
	@Event(value = { R.id.tv_add })
	private void queryBtn(View view) {
		AddPhoneNum();
		main_beizhu_dialog.show();
	}

	/**
	 * In scoped mode the phone field is prefilled and locked. The name field is hidden, but its
	 * text is still sent.
	 */
	public void AddPhoneNum() {
		View view = View.inflate(_this, R.layout.main_beizhu, null);
		edit_phone = (EditText) view.findViewById(R.id.edit_phone);
		beizhu = (EditText) view.findViewById(R.id.beizhu);
		beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
		edit_UserName = (EditText) view.findViewById(R.id.edit_UserName);
		edit_UserName.setVisibility(View.GONE);
		if (PhoneNum != null) {
			edit_phone.setEnabled(false);
		}
		edit_title = (TextView) view.findViewById(R.id.edit_title);
		edit_title.setText("添加新备注");
		edit_phone.setText(PhoneNum);
		beizhu_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tjContent = beizhu.getText().toString();
				String UserName = edit_UserName.getText().toString();
				JSONObject params = new JSONObject();
				params.put("PhoneNum", edit_phone.getText().toString());
				params.put("UserRemark", tjContent);
				params.put("UserName", UserName);
				HttpUs.newInstance(Deploy.AddCustomerRemark(),
						params , new HttpUs.MyCallBackImp() {

							@Override
							public void onSuccess(ResInfoBean info) {
								// On success the dialog closes and the list reloads from page 1;
								// any exception from the GetHaoMaKu call is swallowed.
								main_beizhu_dialog.dismiss();
								try {
									imp.cOk();
									MainActivity3.class.newInstance().GetHaoMaKu();
								} catch (Exception e) {
								}

							}

							@Override
							public void onFailure(ResInfoBean info) {
								Utils.show(_this, info.getMessage());

							}
						}, _this, "正在保存");

			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		builder.setView(view);
		main_beizhu_dialog = builder.create();
		main_beizhu_dialog.setCanceledOnTouchOutside(true);
		main_beizhu_dialog.setCancelable(true);
		builder.setCancelable(true);
	}

	/**
	 * The refresh button reloads from page 1 through the same path as a search.
	 */
	@Event(value = { R.id.query_online })
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.query_online:
				try {
					imp.cOk();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}

	}
}
