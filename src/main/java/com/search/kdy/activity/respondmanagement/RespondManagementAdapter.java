package com.search.kdy.activity.respondmanagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.bean.RespondManagementBean;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

public class RespondManagementAdapter extends BaseAdapter {
	private List<RespondManagementBean> data;
	private Context context;

	public RespondManagementAdapter(Context context, List<RespondManagementBean> data) {
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the list reference; the activity passes the same list it clears and appends to.
	 */
	public void setData(List<RespondManagementBean> data) {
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
			convertView = View.inflate(context, R.layout.respond_management_item, null);
			holder = new ViewHolder();
			holder.i_PhoneNum = (TextView) convertView.findViewById(R.id.i_PhoneNum);
			holder.i_HFDATE = (TextView) convertView.findViewById(R.id.i_HFDATE);//回复日期
			holder.i_HFContent = (TextView) convertView.findViewById(R.id.i_HFContent);//回复内容
			holder.i_fileurl = (ImageView) convertView.findViewById(R.id.i_fileurl);
			holder.img_phoneicon = (ImageView)convertView.findViewById(R.id.img_phoneicon);//设置拨打电话
			holder.urgent_notice_red_dot_main = (TextView) convertView.findViewById(R.id.urgent_notice_red_dot_main);
			// One listener serves all rows; the row is found through the view tag.
			holder.img_phoneicon.setOnClickListener(myOnClickListenerPhoneicon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		RespondManagementBean bean = data.get(position);
		// Set on every bind because holders are reused across rows.
		holder.img_phoneicon.setTag(bean);
		holder.i_PhoneNum.setText(bean.getPhoneNum());
		// With no reply content, the row shows the sent message and its date.
		if(!Utils.isEmpty(bean.getHFContent())){
			holder.i_HFDATE.setText(bean.getHFDATE());
			holder.i_HFContent.setText(bean.getHFContent());
		}else{
			holder.i_HFDATE.setText(bean.getFSDATE());
			holder.i_HFContent.setText(bean.getFSContent());
		}
		// Hidden first because a reused view may still show the previous row's badge.
		holder.urgent_notice_red_dot_main.setVisibility(View.GONE);	
		try {
			// A null or non-numeric count throws here and leaves the badge hidden.
			int coun = Integer.valueOf(bean.getNoSeeTotal());
			if(coun > 0){
				// Capped for display, e.g. 150 unseen shows 99.
				if(coun > 99){
					coun = 99;
				}
				holder.urgent_notice_red_dot_main.setVisibility(View.VISIBLE);	
				holder.urgent_notice_red_dot_main.setText(coun+"");
				holder.i_HFContent.setTextColor(Color.parseColor("#FFA500"));
			}
			else{
				holder.i_HFContent.setTextColor(Color.parseColor("#363636"));
			}
			
		} catch (Exception e) {
		}
		ImgLoader.bind(holder.i_fileurl, bean.getIMGURL(), R.drawable.advertosing);
		return convertView;
		

	}

	static class ViewHolder {
		TextView i_PhoneNum;// 电话
		TextView i_HFContent;//回复内容
		TextView i_HFDATE;//回复日期
		ImageView i_fileurl;// 头像
		ImageView img_phoneicon;
		TextView urgent_notice_red_dot_main;
	}
	
	private View.OnClickListener myOnClickListenerPhoneicon = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			try {
				RespondManagementBean bean = (RespondManagementBean) view
						.getTag();
				if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum())) {
					String phone = bean.getPhoneNum();
					// ACTION_DIAL opens the dialer with the number filled in and places no call.
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + phone));
					intent.setData(Uri.parse("tel:" + phone));
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
