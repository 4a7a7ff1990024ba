/*
 * Binds message log records to list rows and handles taps on each row. getView reuses row views
 * through a ViewHolder stored in the view tag. It tags the status views and the phone view with
 * the row's bean and the i_nPage view with its position, so the shared click handler can find the
 * record. Tapping i_nPage posts the record's ID and TiaoMa to the server and flips its Shoujian
 * flag on success. The two status views open a dialog with a message text, and the phone view
 * opens the dialer.
 */
package com.search.kdy.activity.returnReceiptRecordLogTemp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.DialogUtil;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordLogTempBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnReceiptRecordLogTempAdapter extends BaseAdapter
{

	private List<ReturnReceiptRecordLogTempBean> data;
	private Context context;

	public ReturnReceiptRecordLogTempAdapter(Context context, List<ReturnReceiptRecordLogTempBean> data)
	{
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the list reference and redraws; the activity passes its own list, so the adapter
	 * and the activity share one instance.
	 */
	public void setData(List<ReturnReceiptRecordLogTempBean> data)
	{
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_return_receipt_record_logtemp, null);
			holder = new ViewHolder();
			// xUtils fills the holder's annotated fields from this row view and binds its @Event
			// handler to the row's matching child views.
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		ReturnReceiptRecordLogTempBean bean = data.get(position);
		if (bean != null)
		{
			// Tags are refreshed on every bind so that a reused row view refers to its current
			// record, not the one it showed before.
			holder.i_PhoneNum.setTag(bean);
			convertView.findViewById(R.id.sms_status).setTag(bean);
			convertView.findViewById(R.id.phone_status).setTag(bean);
			// i_nPage carries the position rather than the bean; the click handler reads the
			// record from data at that index.
			convertView.findViewById(R.id.i_nPage).setTag(position);
			holder.i_UserName.setText(StringUtils.ToNull(bean.getUserName()));
			holder.i_PhoneNum.setText(StringUtil.phoneSimplify2(bean.getPhoneNum()));
			holder.i_TXNUM.setText(StringUtils.isNotNull(bean.getTXNUM()) ? bean.getTXNUM() : "");
			holder.i_TiaoMa.setText(StringUtil.TiaoMaSimplify(bean.getTiaoMa()));
			holder.i_cpname.setText(StringUtil.ToNull(bean.getCpName()));
		}
		return convertView;
	}

	class ViewHolder
	{

		@ViewInject(R.id.i_TXNUM)
		TextView i_TXNUM;
		@ViewInject(R.id.i_UserName)
		TextView i_UserName;
		@ViewInject(R.id.i_PhoneNum)
		TextView i_PhoneNum;
		@ViewInject(R.id.i_TiaoMa)
		TextView i_TiaoMa;
		@ViewInject(R.id.i_cpname)
		TextView i_cpname;

		@Event({R.id.sms_status, R.id.phone_status, R.id.i_PhoneNum, R.id.i_nPage })
		private void onClick(View v)
		{
			// Set only for views tagged with a bean; for i_nPage it is replaced by
			// data.get(position).
			ReturnReceiptRecordLogTempBean bean = null;
			if (v.getTag() instanceof ReturnReceiptRecordLogTempBean)
			{
				bean = (ReturnReceiptRecordLogTempBean)v.getTag();
			}

			switch (v.getId())
			{
			case R.id.i_nPage:
				try
				{
					// A tag that is not an Integer, or an index out of range, throws and is caught
					// below, so the tap does nothing.
					final int location = ((Integer)((v.getTag()))).intValue();
					bean = data.get(location);
					if (bean != null && !StringUtils.isEmpty(bean.getID()))
					{
						JSONObject params = new JSONObject();
						params.put("ID", bean.getID());
						params.put("TiaoMa", StringUtil.ToNull(bean.getTiaoMa()));

						// Only records with a non-empty ID are sent; the server's message is shown
						// whether the request succeeds or fails.
						HttpUs.newInstance(Deploy.getUpdateMessageLogShouJian03(), params, new HttpUs.MyCallBackImp(){

							@Override
							public void onSuccess(ResInfoBean info)
							{
								Utils.show(context, info.getMessage());
								// toggle the received flag between "0" and "1"
								String s = StringUtil.equals(data.get(location).getShoujian(), "1") ? "0" : "1";
								// A value of "1" becomes "0"; any other value becomes "1". Only
								// the local copy changes, and notifyDataSetChanged redraws the
								// row.
								data.get(location).setShoujian(s);
								notifyDataSetChanged();
							}

							@Override
							public void onFailure(ResInfoBean info)
							{
								Utils.show(context, info.getMessage());
							}
						}, context, "正在保存");
					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;

			case R.id.sms_status:
				String title2 = null;
				String msg2 = bean.getSContent();
				String left2 = null;
				String right2 = "返回";
				DialogUtil.defaultDialog(context, title2, msg2, left2, right2, null).show();
				break;
			case R.id.phone_status:
				String title3 = null;
				String msg3 = bean.getSContent2();
				String left3 = null;
				String right3 = "返回";
				DialogUtil.defaultDialog(context, title3, msg3, left3, right3, null).show();
				break;

			case R.id.i_PhoneNum:
				try
				{
					if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum()))
					{
						String phone = bean.getPhoneNum();
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call; a record with an empty phone number is ignored.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
						intent.setData(Uri.parse("tel:" + phone));
						context.startActivity(intent);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
		}

	}

}
