/*
 * Draws each log entry as a row showing the name, a shortened phone number, the pickup code and
 * the barcode, and handles taps on that row's controls. getView reuses row views through a
 * ViewHolder that xUtils injects and wires to onClick. Tags set on each bind tell the handler
 * which entry was tapped, or which position for i_nPage. Tapping the phone opens the dialer, and
 * the two status views show message text in a dialog. Tapping i_nPage sends the entry's ID and
 * TiaoMa to the server and flips its Shoujian flag on success.
 */
package com.search.kdy.activity.returnReceiptRecordBaseLog;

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
import com.search.kdy.bean.ReturnReceiptRecordBaseLogBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnReceiptRecordBaseLogAdapter extends BaseAdapter {
	private List<ReturnReceiptRecordBaseLogBean> data;
	private Context context;

	public ReturnReceiptRecordBaseLogAdapter(Context context,
			List<ReturnReceiptRecordBaseLogBean> data) {
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the list reference and redraws; the activity passes in the same list it already
	 * changed, so this mainly triggers the refresh.
	 */
	public void setData(List<ReturnReceiptRecordBaseLogBean> data) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_return_receipt_record_logtemp, null);
			h = new ViewHolder();
			// Injection also binds the @Event handler to the listed child views, once for each
			// inflated row.
			x.view().inject(h, convertView);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		ReturnReceiptRecordBaseLogBean bean = data.get(position);
		
		if (bean != null) {
			
			// Tags are reset on every bind because recycled rows keep their handlers and would
			// otherwise act on the entry they showed before.
			h.i_PhoneNum.setTag(bean);
			convertView.findViewById(R.id.sms_status).setTag(bean);
			convertView.findViewById(R.id.phone_status).setTag(bean);
			// Carries the position as an Integer instead of the bean, so onClick looks the entry
			// up in data.
			convertView.findViewById(R.id.i_nPage).setTag(position);
			h.i_UserName.setText(StringUtils.ToNull(bean.getUserName()));
			h.i_PhoneNum.setText(StringUtil.phoneSimplify2(bean.getPhoneNum()));
			// An empty pickup code leaves the field blank instead of showing the label alone.
			h.i_TXNUM.setText(StringUtils.isNotNull(bean.getTXNUM()) ? "取件码"+bean.getTXNUM() : "");
			h.i_TiaoMa.setText(StringUtil.TiaoMaSimplify( bean.getTiaoMa()));
		}

		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.i_UserName)
		TextView i_UserName;
		@ViewInject(R.id.i_PhoneNum)
		TextView i_PhoneNum;
		@ViewInject(R.id.i_TXNUM)
		TextView i_TXNUM;
		@ViewInject(R.id.i_TiaoMa)
		TextView i_TiaoMa;

		@Event({ R.id.phone_status, R.id.i_PhoneNum, R.id.sms_status,
				R.id.i_nPage })
		private void onClick(View v) {
			ReturnReceiptRecordBaseLogBean bean = null;
			// Only the tags on i_PhoneNum, sms_status and phone_status are beans, so for i_nPage
			// bean stays null here.
			if (v.getTag() instanceof ReturnReceiptRecordBaseLogBean) {
				bean = (ReturnReceiptRecordBaseLogBean) v.getTag();
			}
 
			switch (v.getId()) {
 
			case R.id.i_PhoneNum: {
				try {
					if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum())) {
						String phone =  bean.getPhoneNum();
						// ACTION_DIAL only puts the number into the dialer, so no call permission
						// is needed.
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + phone));
						intent.setData(Uri.parse("tel:" + phone));
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
				break;
			case R.id.i_nPage:{
				
				try {
					final int  location = (Integer) v.getTag();
					
					   bean = data.get(location);
					if (bean != null && !StringUtils.isEmpty(bean.getID())) {

						JSONObject params = new JSONObject();
						params.put("ID", bean.getID()); 
						params.put("TiaoMa", StringUtil.ToNull( bean.getTiaoMa())); 
						HttpUs.newInstance(Deploy.getUpdateMessageLogShouJian03(),
						params, new HttpUs.MyCallBackImp() {
							@Override
							public void onSuccess(ResInfoBean info) {
								Utils.show(context, info.getMessage()); 
								
						 
							  // Toggles the flag: "1" becomes "0", and any other value becomes
							  // "1".
							  String  s = StringUtil.equals(data.get(location).getShoujian(), "1")?"0":"1";
							  data.get(location).setShoujian(s);
							  notifyDataSetChanged();
								 
								 
							}

							@Override
							public void onFailure(ResInfoBean info) {
								Utils.show(context, info.getMessage());

							}
						}, context, "正在保存");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}  
			
			}break;
			case R.id.sms_status: {
				DialogUtil.defaultDialog(context, null,
						bean.getSContent(), null, "返回", null).show();
			}
				break;
			case R.id.phone_status: {
				DialogUtil.defaultDialog(context, null,
						bean.getSContent2(), null, "返回", null).show();
			}
				break;
			}

		}

	}

}
