/*
 * Draws each customer-remark row and handles editing and deleting a row. It keeps a reference to
 * the list that the activity hands it, and setData swaps that reference. Each row's ViewHolder
 * receives its clicks through xUtils injection. Edit opens a dialog that sends
 * UpdateCustomerRemark and patches the row in place. Delete sends DeleteCustomerRemarkOne, removes
 * the bean and lowers the activity's static pageCount, then pushes the new count to the label and
 * to the receipt-record screens.
 */
package com.search.kdy.activity.returnCustomerRemark;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.activity.returnReceiptRecordKu.ReturnReceiptRecordKuActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnCustomerRemarkBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnCustomerRemarkAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is the activity's own list instance, so removing or changing items here changes the
	 * activity's data too.
	 */
	private List<ReturnCustomerRemarkBean> data;
	private View layout;
	protected DbManager db;
	/**
	 * The activity's count label, updated directly after a delete.
	 */
	private TextView count_msg2;

	public ReturnCustomerRemarkAdapter(Context context, List<ReturnCustomerRemarkBean> data, TextView count_msg) {
		this.data = data;
		this.context = context;
		this.db = BaseApplication.getDb();
		this.count_msg2 = count_msg;
	}

	/**
	 * Replaces the reference and redraws; it does not copy the list.
	 */
	public void setData(List<ReturnCustomerRemarkBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_customerremark, null);
			// 如果没有的子view就新建一个tag
			holder = new ViewHolder();
			// Fills the holder's @ViewInject fields from this row view and binds its @Event
			// handler, so each row view has its own holder.
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else {// 让他有效率
			// 如果有就取出
			holder = (ViewHolder) convertView.getTag();
		}
		ReturnCustomerRemarkBean o = data.get(position);
		if (o != null) {
			// Tags are set again on every bind because row views are recycled. The delete and edit
			// views carry the current position, and the phone view carries the bean.
			holder.i_PhoneNum.setTag(o);
			holder.i_PhoneNum.setText(StringUtil.phoneSimplify2(o.getPhoneNum()));
			holder.i_shanchu.setTag(position);
			holder.edit_beizhu.setTag(position);
			holder.i_UserName.setText(o.getUserName());
			holder.i_UserRemark.setText(o.getUserRemark());
			// Each '-' in the date becomes '/'.
			holder.i_NDATE.setText("创建: " + o.getNDATE().replace("-", "/"));
			// In scoped mode every row has the same number, so the phone column is hidden.
			if (ReturnCustomerRemarkActivity.PhoneNum == null) {
				holder.i_PhoneNum_div.setVisibility(View.VISIBLE);
			} else {
				holder.i_PhoneNum_div.setVisibility(View.GONE);
			}
			// Any value other than "1" hides the marker with INVISIBLE, which keeps its space in
			// the layout.
			if (o.getHeimingdan().equals("1")) {
				holder.i_phone_heiMingdan.setVisibility(View.VISIBLE);
			} else {
				holder.i_phone_heiMingdan.setVisibility(View.INVISIBLE);
			}

		}
		return convertView;
	}

	class ViewHolder {

		@ViewInject(R.id.i_PhoneNum)
		TextView i_PhoneNum;
		@ViewInject(R.id.i_shanchu)
		LinearLayout i_shanchu;
		@ViewInject(R.id.edit_beizhu)
		LinearLayout edit_beizhu;
		@ViewInject(R.id.i_UserName)
		TextView i_UserName;
		@ViewInject(R.id.i_UserRemark)
		TextView i_UserRemark;
		@ViewInject(R.id.i_NDATE)
		TextView i_NDATE;
		@ViewInject(R.id.i_phone_heiMingdan)
		TextView i_phone_heiMingdan;
		@ViewInject(R.id.i_PhoneNum_div)
		LinearLayout i_PhoneNum_div;

		/**
		 * Each holder keeps its own edit-dialog widgets, because the click handlers are instance
		 * methods of the holder.
		 */
		private EditText edit_phone, edit_UserName;
		private EditText beizhu;
		private Button beizhu_save;
		private TextView edit_title;
		private AlertDialog main_beizhu_dialog;

		@Event(value = { R.id.i_shanchu, R.id.edit_beizhu, R.id.edit_beizhu_x })
		private void onClick(View v) {
			ReturnCustomerRemarkBean o1 = null;
			if (v.getTag() instanceof ReturnCustomerRemarkBean) {
				o1 = (ReturnCustomerRemarkBean) v.getTag();
			}
			ReturnCustomerRemarkBean o;
			switch (v.getId()) {
			case R.id.edit_beizhu:
				try {
					// Reads the position tag from the last bind; a bad cast or an out-of-range
					// index is caught and printed.
					int location = (Integer) v.getTag();
					o = data.get(location);
					LOGBAIZHU(o.getPhoneNum(), o.getUserName(), o.getUserRemark(), o.getID(), location);
					main_beizhu_dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.i_shanchu:
				try {
					int location = (Integer) v.getTag();
					o = data.get(location);
					// Only beans with a non-empty ID are deleted, and only the ID is sent.
					if (o != null && !StringUtils.isEmpty(o.getID())) {
						final ReturnCustomerRemarkBean delBean = o;
						o.getUserid();
						o.getPhoneNum();
						JSONObject params = new JSONObject();
						params.put("ID", o.getID());
						HttpUs.newInstance(Deploy.DeleteCustomerRemarkOne(),
								params , new HttpUs.MyCallBackImp() {

									@Override
									public void onSuccess(ResInfoBean info) {
										// Example: if pageCount is 16, it becomes 15, the label
										// shows "共15条记录" and both receipt screens get 15.
										ReturnCustomerRemarkActivity.pageCount--;
										count_msg2.setText("共" + ReturnCustomerRemarkActivity.pageCount + "条记录");
										ReturnReceiptRecordActivity.beizhuNum = ReturnCustomerRemarkActivity.pageCount;
										ReturnReceiptRecordKuActivity.beizhuNum = ReturnCustomerRemarkActivity.pageCount;
										// Removes the row that was tapped, wherever it is now.
										data.remove(delBean);
										notifyDataSetChanged();

									}

									@Override
									public void onFailure(ResInfoBean info) {
										Utils.show(context, info.getMessage());
									}
								}, context, "正在删除");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Builds a fresh dialog prefilled with the row's values. The phone is locked and the name
		 * is hidden. Save sends only ID and UserRemark.
		 */
		public void LOGBAIZHU(String Phone, String UserName, String Content, String ID, final int position) {
			View view = View.inflate(context, R.layout.main_beizhu, null);
			beizhu = (EditText) view.findViewById(R.id.beizhu);
			beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
			beizhu.setText(Content);
			edit_phone = (EditText) view.findViewById(R.id.edit_phone);
			edit_UserName = (EditText) view.findViewById(R.id.edit_UserName);
			edit_title = (TextView) view.findViewById(R.id.edit_title);
			edit_title.setText("更新备注");
			edit_phone.setText(Phone);
			edit_phone.setEnabled(false);
			edit_UserName.setText(UserName);
			edit_UserName.setVisibility(View.GONE);

			beizhu_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tjContent = beizhu.getText().toString();
					final String eUserName = edit_UserName.getText().toString();
					JSONObject obj = new JSONObject();
					obj.put("ID", ID);
					obj.put("UserRemark", tjContent);
					HttpUs.newInstance(Deploy.UpdateCustomerRemark(), obj , new HttpUs.MyCallBackImp() {
								@Override
								public void onSuccess(ResInfoBean info) {
									main_beizhu_dialog.dismiss();
									// Patches the row at the index captured when the dialog
									// opened, without reloading from the server.
									data.get(position).setUserName(eUserName);
									data.get(position).setUserRemark(tjContent);
									notifyDataSetChanged();

								}

								@Override
								public void onFailure(ResInfoBean info) {
									Utils.show(context, info.getMessage());

								}
							}, context, "正在保存");

				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
			builder.setView(view);
			main_beizhu_dialog = builder.create();
			main_beizhu_dialog.setCanceledOnTouchOutside(true);
			main_beizhu_dialog.setCancelable(true);
			builder.setCancelable(true);
		}
	}
}
