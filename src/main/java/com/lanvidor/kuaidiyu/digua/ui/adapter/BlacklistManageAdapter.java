/*
 * Lists blacklist entries with an edit action and a delete action on each row. getView stores the
 * row position as the tag of both action views, and the xUtils @Event handler in ViewHolder reads
 * it back. Edit opens BlacklistManageAddActivity with the position and the bean. Delete asks for
 * confirmation in a dialog. A confirmed delete posts the entry's id to the server; on success it
 * removes the number's row from the local DbManager table and the bean from datas, then refreshes
 * the list. deleteBean is an adapter-wide field, so each delete click on any row replaces it.
 */
package com.lanvidor.kuaidiyu.digua.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.MyBaseAdater;
import com.lanvidor.kuaidiyu.digua.entity.BlacklistBean;
import com.lanvidor.kuaidiyu.digua.ui.activity.BlacklistManageAddActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class BlacklistManageAdapter extends MyBaseAdater{
	/**
	 * Static and evaluated once, when the class is first loaded, so it keeps the user id of that
	 * moment.
	 */
	public static String userId = String.valueOf(BaseApplication.getUserId_2());
	private int pageSize = 10; 
	private int pageIndex = 0;
	private BlacklistBean deleteBean;
	protected DbManager db;
	private TextView count_msg;
	/**
	 * The db handle is used here only to mirror confirmed deletions into the local blacklist
	 * table.
	 */
	public BlacklistManageAdapter(Context context, List datas,DbManager db, TextView count_msg) {
		super(context, datas);
		this.db =db;
		this.count_msg = count_msg;
	}


	class ViewHolder {
		@ViewInject(R.id.phone)
		private TextView phone;
		@ViewInject(R.id.phoneName)
		private TextView phoneName;
		@ViewInject(R.id.content)
		private TextView content;
		@ViewInject(R.id.time)
		private TextView time;
		@ViewInject(R.id.del)
		private LinearLayout del;
		@ViewInject(R.id.update)
		private LinearLayout update;
		
		private AlertDialog logindialog;
		/**
		 * Position of the last delete click on this holder. The confirm button reads this field
		 * instead of the position captured when the dialog was built.
		 */
		private int delPosition;
		@Event(value = {R.id.update,R.id.del})
		private void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.update:
				// The tag is the Integer set in the latest getView call, so it follows recycling.
				// For example, if this row view is rebound to position 7, the tag becomes 7 and a
				// click edits item 7.
				int po = (int) v.getTag();
				BlacklistBean bean = (BlacklistBean) datas.get(po);
				Intent intent = new Intent(context,BlacklistManageAddActivity.class);
				// The position is sent as a String, so the receiving screen has to parse it back
				// to a number.
				intent.putExtra("p",String.valueOf(po));
				intent.putExtra("data", bean);
				context.startActivity(intent);
				break;

			case R.id.del:
				int p = (int) v.getTag();
				deleteBean = (BlacklistBean) datas.get(p);
				delPosition = p;
				// The dialog is built once per ViewHolder. Later clicks on the same holder reuse
				// it with the position of the latest click.
				if (logindialog == null) {
					initLoginDialog(p);
				}
				logindialog.show();
				
				break;
			}

		}
		
		@SuppressLint("NewApi")
		private void initLoginDialog(final int position) {
			// The Builder constructor that takes a theme needs a newer API level, which is why
			// NewApi is suppressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
			final View layout = LayoutInflater.from(context).inflate(
					R.layout.scan_dialog, null);
			builder.setView(layout);
			logindialog = builder.create();
			logindialog.setCanceledOnTouchOutside(true);
			logindialog.setCancelable(true);
			builder.setCancelable(true);
			
			TextView title = (TextView) layout.findViewById(R.id.dialog_text);
			title.setText("确定删除黑名单?");
			layout.findViewById(R.id.driving_start).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Checks the position against the current list size, because the list
							// can shrink after the click. If it is out of range, nothing is
							// deleted and the dialog stays open.
							if (delPosition >= 0 && delPosition < datas.size()) {
								deleteTemp(delPosition);
								logindialog.dismiss();
							}
						}
					});
			layout.findViewById(R.id.driving_end).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							logindialog.dismiss();
						}
					});
			// Setting the view again with zero spacing lets the custom layout fill the dialog
			// without padding.
			logindialog.setView(layout, 0, 0, 0, 0);
		}
		
		/**
		 * The id is read from deleteBean when the request is sent. The success callback reads the
		 * field again when the reply arrives.
		 */
		private void deleteTemp(final int position) {
			JSONObject params = new JSONObject();
			params.put("ids", deleteBean.getId()+"");
			HttpUs.newInstance(Deploy.getDeleteHeiMingDan(),params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {
					if(deleteBean!=null){
						try {
							// the local copy's rows have ids of their own, so the number's row is found by number
							db.delete(BlacklistBean.class, WhereBuilder.b("userId", "=", BaseApplication.getUserId_2()).and("phoneNum", "=", deleteBean.getPhoneNum()));
							// the list may change while the request runs, so remove the bean itself
							datas.remove(deleteBean);
							notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(ResInfoBean info) {
					// When the request fails, neither the local table nor the list is changed;
					// only the server's message is shown.
					Utils.show(context, info.getMessage());
				}
			},context,"正在删除");
		}
	}

	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh;
		if (v == null) {
			vh = new ViewHolder();
			v = View.inflate(context, R.layout.item_blacklist_manage, null);
			x.view().inject(vh, v);
			v.setTag(vh);
		} else {
			vh = (ViewHolder) v.getTag();
		}
		BlacklistBean data = (BlacklistBean) datas.get(position);
		L.e("====>>>" +position);
		if (data != null) {
			vh.phone.setText(StringUtil.phoneSimplify2(data.getPhoneNum()));
			vh.phoneName.setText(data.getPhoneName());
			vh.content.setText(data.getContent());
			vh.time.setText(data.getNDATE().replace("-", "/"));
			// Both action views carry the bound position so the holder's handler can look up the
			// bean. These tags are set only when the item is non-null.
			vh.update.setTag(position);
			vh.del.setTag(position);
		}

		return v;
	}

	



}
