/*
 * Shows the current user's SMS drafts saved in the local database, reloaded by Myquery on every
 * onResume. Each row's send and delete buttons carry the row position as their view tag. The
 * listeners store the chosen bean in sendBean or deleteBean and show a confirm dialog built once
 * in onCreate. Confirming a send opens SmsSendActivity with the bean; confirming a delete removes
 * the bean from the database and then from data. Tapping a row shows the draft's phone numbers in
 * a dialog.
 */
package com.search.kdy.activity.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogUtil;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.record)
public class RecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * 本地记录
	 */
	@ViewInject(R.id.count_msg)
	private TextView count_msg;
	@ViewInject(R.id.list)
	private ListView list;
	/**
	 * 适配
	 */
	private RecordAdapter adapter;

	/**
	 * Shared list: both button listeners index into it, and Myquery refills it in place, so the
	 * adapter's reference stays valid.
	 */
	private ArrayList<SendSmsBean> data;// 数据

	public String userId;
	protected DbManager db;
	private AlertDialog deleteDialog;
	private AlertDialog seanDialog;
	private TextView dialog_text;
	private SendSmsBean deleteBean;
	private SendSmsBean sendBean;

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
		setMyTite("本地草稿");

		// With no user, or a userId of "0", LoginActivity is started, and the setup below still
		// runs.
		if (BaseApplication.getUser_2() == null
				|| "0".equals(BaseApplication.getUserId_2())) {
			toActivity(LoginActivity.class);
		}
		userId = BaseApplication.getUserId_2();
		db = BaseApplication.getDb();
		data = new ArrayList<SendSmsBean>();
		adapter = new RecordAdapter(_this, data, mySeanListener,
				myDeleteListener);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		initdeleteDialog();
		initsendDialog();
	}

	/**
	 * 发送
	 */
	public View.OnClickListener mySeanListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The value -2 means a missing or non-Integer tag fails the range check below, and
			// nothing happens.
			int postion = -2;
			try {
				postion = (Integer) v.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (postion >= 0 && postion < data.size()) {
				sendBean = data.get(postion);
				int nPage = sendBean.getnPage();
				String titleName = "";
				// nPage 1 and 2 pick the first two titles, and any other value picks the third;
				// sendSms repeats the same mapping.
				if (nPage == 1) {
					titleName = "自定义短信";
				} else if (nPage == 2) {
					titleName = "模版短信";
				} else {
					titleName = "取件码短信";
				}

				dialog_text.setText("确定进入【" + titleName + "】中发送短信，*注意会清空【"
						+ titleName + "】中录入号码！！！");
				seanDialog.show();
			}
		}
	};

	/*
	 * 删除
	 */
	public View.OnClickListener myDeleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int postion = -2;
			try {
				postion = (Integer) v.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (postion >= 0 && postion < data.size()) {
				deleteDialog.show();
				// The confirm handler deletes whichever bean was stored here most recently.
				deleteBean = data.get(postion);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes the list reflect changes made while the screen was in
		// the background.
		new Myquery().execute();
	}

	private void initsendDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(
				R.layout.scan_dialog, null);
		builder.setView(layout);
		// 创建AlertDialog对象
		seanDialog = builder.create();
		seanDialog.setCanceledOnTouchOutside(true);
		seanDialog.setCancelable(true);
		builder.setCancelable(true);
		// Kept in a field so mySeanListener can rewrite the message for each draft; the delete
		// dialog's text never changes.
		dialog_text = ((TextView) layout.findViewById(R.id.dialog_text));
		dialog_text.setText("请注意，发送会清空原本内容?");
		layout.findViewById(R.id.driving_start).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						seanDialog.dismiss();
						L.e("sendBean:" + sendBean);
						sendSms();
					}
				});
		layout.findViewById(R.id.driving_end).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						seanDialog.dismiss();
					}
				});
		seanDialog.setView(layout, 0, 0, 0, 0);
	}

	public void sendSms() {
		SendSmsBean sendBean2 = sendBean;
		
		// sendBean stays null until a send button with a valid position has been pressed.
		if (sendBean2 != null) {
			int nPage = sendBean.getnPage();
			String titleName = "";
			if (nPage == 1) {
				titleName = "自定义短信";
			} else if (nPage == 2) {
				titleName = "模版短信";
			} else {
				titleName = "取件码短信";
			}
			Intent intent = new Intent(_this, SmsSendActivity.class);
			intent.putExtra("titleName", titleName);
			intent.putExtra("nPage", nPage);
			// Passing the bean as an extra requires SendSmsBean to be Serializable or Parcelable.
			intent.putExtra("sendSmsBean", sendBean);
			_this.startActivity(intent);
		}
	}

	private void initdeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
		View layout = LayoutInflater.from(_this).inflate(
				R.layout.scan_dialog, null);
		builder.setView(layout);
		// 创建AlertDialog对象
		deleteDialog = builder.create();
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setCancelable(true);
		builder.setCancelable(true);
		((TextView) layout.findViewById(R.id.dialog_text)).setText("确定删除待发记录?");
		layout.findViewById(R.id.driving_start).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						deleteDialog.dismiss();
						L.e("deleteBean:" + deleteBean);
						try {
							// The database row is removed first. If that throws, data is left
							// untouched and the failure toast is shown.
							db.delete(deleteBean);
							data.remove(deleteBean);
							adapter.notifyDataSetChanged();
							Utils.show(_this, "删除成功");
						} catch (Exception e) {
							Utils.show(_this, "删除失败");
						}
					}
				});
		layout.findViewById(R.id.driving_end).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
		deleteDialog.setView(layout, 0, 0, 0, 0);
	}

	/**
	 * Turns a JSON array of PhoneBean into lines of phone and txnum joined by two spaces; a bean
	 * with phone 123 and txnum 4 gives "123  4". A null parse gives an empty list.
	 */
	public List<String> getPhoneNumJsonStr(String JsonStr) {
		List<PhoneBean> arr = JSON.parseArray(JsonStr, PhoneBean.class);
		List<String> ret = new ArrayList<String>();
		if (arr == null) {
			return ret;
		}
		for (PhoneBean bean : arr) {
			ret.add(bean.getPhone() + "  " + bean.getTxnum());
		}
		return ret;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Relies on the row's name view carrying that row's SendSmsBean as its tag.
		SendSmsBean sendSmsBean = (SendSmsBean) view
				.findViewById(R.id.name).getTag();

		AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);

		List<String> phonestr = getPhoneNumJsonStr(sendSmsBean
				.getPhoneNumJsonStr());

		ListAdapter catalogsAdapter = new ArrayAdapter<String>(_this,
				R.layout.drop_down_item_3, R.id.text_view, phonestr);

		// Tapping an entry does nothing; the dialog only displays the numbers.
		builder.setAdapter(catalogsAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		builder.show();

	}

	class Myquery extends AsyncTask<Void, Void, Void> {
		private DialogUtil dialog;
		private List<SendSmsBean> retList;

		/**
		 * The progress dialog appears when the task is created on the UI thread and is closed in
		 * onPostExecute.
		 */
		public Myquery() {
			dialog = DialogUtil.createDialog(_act);
			dialog.setText("加载中..");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(500);
				// Only the current userId's drafts are fetched, ordered by id descending.
				retList = db.selector(SendSmsBean.class)
						.where("userId", "=", userId).orderBy("id", true)
						.findAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();

			// An empty or failed query clears the list, so count_msg then shows 0.
			if (retList != null && retList.size() > 0) {
				data.clear();
				data.addAll(retList);
				adapter.setData(data);
			} else {
				data.clear();
				adapter.setData(new ArrayList<SendSmsBean>());
			}
			Utils.setcount_msg(count_msg, data.size(), _this);
		}
	};

}
