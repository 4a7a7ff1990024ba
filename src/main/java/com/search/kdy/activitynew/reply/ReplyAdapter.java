package com.search.kdy.activitynew.reply;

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
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.RespondManagementBean;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.DbManager;

import utils.StringUtil;

public class ReplyAdapter extends BaseAdapter {
	private Context context;
	private List<RespondManagementBean> data;
	/**
	 * Static, and reassigned by every adapter constructed.
	 */
	public static DbManager db;

	public ReplyAdapter(Context context, List<RespondManagementBean> data) {
		this.data = data;
		this.context = context;
		db = BaseApplication.getDb();
	}

	public void setData(List<RespondManagementBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView i_PhoneNum;
		TextView i_PhoneName;
		ImageView i_fileurl;

		TextView i_HFDATE;
		TextView i_HFContent;
		ImageView img_phoneicon;
		TextView urgent_notice_red_dot_main;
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
		// 复用视图
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.respond_management_item, null);
			holder = new ViewHolder();
			holder.i_PhoneNum = (TextView) convertView.findViewById(R.id.i_PhoneNum);
			holder.i_PhoneName = (TextView) convertView.findViewById(R.id.i_PhoneName);
			holder.i_HFDATE = (TextView) convertView.findViewById(R.id.i_HFDATE);
			holder.i_HFContent = (TextView) convertView.findViewById(R.id.i_HFContent);
			holder.i_fileurl = (ImageView) convertView.findViewById(R.id.i_fileurl);
			holder.img_phoneicon = (ImageView) convertView.findViewById(R.id.img_phoneicon);
			holder.urgent_notice_red_dot_main= (TextView) convertView.findViewById(R.id.urgent_notice_red_dot_main);
			// The listener is attached once per inflated row. The row's bean is re-set as the icon
			// tag on every bind, so a recycled row dials its current number.
			holder.img_phoneicon.setOnClickListener(myOnClickListenerPhoneicon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 使用数据绑定viewHolder
		RespondManagementBean bean = data.get(position);
		holder.img_phoneicon.setTag(bean);
		holder.i_PhoneNum.setText(bean.getPhoneNum());
		// Shows the reply and its date when a reply exists, otherwise the sent message and its
		// date.
		if(!Utils.isEmpty(bean.getHFContent())){
			holder.i_HFDATE.setText(bean.getHFDATE());
			holder.i_HFContent.setText(bean.getHFContent());
		}else{
			holder.i_HFDATE.setText(bean.getFSDATE());
			holder.i_HFContent.setText(bean.getFSContent());
		}
		
		holder.i_PhoneName.setText("");
		try {
			// Takes the newest local contact record for this number (highest id). The name is
			// hidden when that record's user name is blank.
			HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", bean.getPhoneNum()).orderBy("id", true).findFirst();
			if(kehu!=null){
				String UserName=StringUtil.ToNull(kehu.getUserName());
				holder.i_PhoneName.setText(UserName);
				if(!UserName.equals("")){
					holder.i_PhoneName.setVisibility(View.VISIBLE);
				}else{
					holder.i_PhoneName.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {}
		//显示未读数
		holder.urgent_notice_red_dot_main.setVisibility(View.GONE);
		try {
			// A null or non-numeric NoSeeTotal throws here and is swallowed, leaving the badge
			// hidden and the text colour as it was. Counts above 99 show as 99, e.g. 150 → "99".
			int coun=Integer.valueOf(bean.getNoSeeTotal());
			if(coun>0){
				if (coun >99)
					coun=99;
				holder.urgent_notice_red_dot_main.setVisibility(View.VISIBLE);
				holder.urgent_notice_red_dot_main.setText(coun + "");
				holder.i_HFContent.setTextColor(Color.parseColor("#FFA500"));
			}else{
				holder.i_HFContent.setTextColor(Color.parseColor("#363636"));
			}
		} catch (Exception e) {}
		
		ImgLoader.bind(holder.i_fileurl, bean.getIMGURL(), R.drawable.advertosing);
		return convertView;
	}

	private View.OnClickListener myOnClickListenerPhoneicon = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				RespondManagementBean bean = (RespondManagementBean) v.getTag();
				if(bean!=null){
					// No number, no action.
					if(StringUtils.isEmpty(bean.getPhoneNum())){
						return;
					}else{
						String phone=bean.getPhoneNum();
						// ACTION_DIAL only opens the dialer with the number filled in; nothing is
						// called until the user confirms.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
						intent.setData(Uri.parse("tel:" + phone));
						context.startActivity(intent);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
