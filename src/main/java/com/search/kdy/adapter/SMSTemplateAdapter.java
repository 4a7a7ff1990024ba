/*
 * Shows a list of SMS templates as rows and lets the user delete one from the server. getView
 * builds each row from an SMSBean, and the status line joins a template-type label from getNclass
 * with a review-state label from getStatus. The delete icon's click handler reads the bean stored
 * on the icon's tag and posts its id through HttpUs. On success it removes that bean from the same
 * list the adapter displays and refreshes the view. The adapter keeps a reference to the caller's
 * list rather than a copy, so the caller sees deletions too.
 */
package com.search.kdy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SMSBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.List;

public class SMSTemplateAdapter extends BaseAdapter{
	private List<SMSBean> data;
	private Context context;
	
	/**
	 * The list passed here is the one the delete callback later removes from.
	 */
	public SMSTemplateAdapter(Context context,List<SMSBean> data){
		this.data=data;
		this.context=context;
	}
	/**
	 * 设置数据刷新
	 * @param data
	 */
	public void setData(List<SMSBean> data){
		// Replaces the list reference outright; getCount calls size() on it, so it must not be
		// null.
		this.data=data;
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
		ViewHolder holder;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.smstemplate_item, null);
			holder=new ViewHolder();
			holder.title=(TextView) convertView.findViewById(R.id.title);
			holder.status=(TextView) convertView.findViewById(R.id.status);
			holder.delete_ic=(ImageView) convertView.findViewById(R.id.delete_ic);
			// One listener per inflated row, reused when Android recycles the row; the listener
			// finds its template through the icon's tag.
			holder.delete_ic.setOnClickListener(new MyR());
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		SMSBean bean=data.get(position);
		// The tag is reset on every bind so a recycled row deletes the bean now shown in it, not
		// the one it first displayed.
		holder.delete_ic.setTag(bean);
		holder.title.setText(bean.getTitle());
		// Example: nclass "2" with status "1" gives 取件码模板(可用); unknown or null codes add nothing,
		// so the text can be empty.
		String text="";
		String nClass=bean.getNclass();
		if(nClass!=null){
			if(nClass.equals("1")){
				text+="固定模版";
			}else if(nClass.equals("2")){
				text+="取件码模板";
			}
		}
		String status=bean.getStatus();
		if(status!=null){
			if(status.equals("0")){
				text+="(待审)";
			}else if(status.equals("1")){
				text+="(可用)";
			}else if(status.equals("2")){
				text+="(拒绝)";
			}
		}
		holder.status.setText(text);
		return convertView;
	}
	
	static class ViewHolder{
		private TextView title;
		private TextView status;
		private ImageView delete_ic;
	}
	class MyR implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			try{
				final SMSBean bean=(SMSBean) v.getTag();
				JSONObject pasmr=new JSONObject();
				pasmr.put("ids", bean.getId());
				HttpUs.newInstance(Deploy.getDeleteMessage(), pasmr,new HttpUs.MyCallBackImp(){
					@Override
					public void onSuccess(ResInfoBean info) {
						Utils.show(context, info.getMessage());
						data.remove(bean);
						notifyDataSetChanged();
					}
					
					@Override
					public void onFailure(ResInfoBean info) {
						Utils.show(context, info.getMessage());
					}
				},context,"删除模板.");
			}catch(Exception e){}
		}
		
	} 
}
