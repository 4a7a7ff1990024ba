/*
 * Renders each recognition history record as a list row and handles the row's image and refund
 * taps. getView inflates a row only when no recycled view is given, caches its subviews in
 * ViewHolder, then binds the phone, date, pickup code, id, image and labels, turning numeric code
 * strings into text through the four set methods. Tapping the image opens the bean's fileurl with
 * ACTION_VIEW. Tapping the refund button stores that row's bean in the field bean and calls
 * GetShiBieTF, which posts the id and on success marks the row as applied.
 */
package com.search.kdy.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.Deploy;
import com.search.kdy.bean.IdentifySendRecordBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;
import com.view.listview.YListItemLinearLayout;

import java.util.List;

public class IdentifySendRecordAdapter extends BaseAdapter {
	private List<IdentifySendRecordBean>		data;
	private Context				context;

	public IdentifySendRecordAdapter(Context context, List<IdentifySendRecordBean> data) {
		this.data = data;
		this.context = context;
	}

	
	/**
	 * Swaps in the list reference and redraws; the activity passes the same list it has just
	 * changed.
	 */
	public void setData(List<IdentifySendRecordBean> data) {
		this.data = data;
		this.notifyDataSetChanged();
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
		// The position doubles as the id, so ids shift whenever rows are added or cleared.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.identifysendrecord_item, null);
			h = new ViewHolder();

			h.i_PhoneNum = (TextView) convertView.findViewById(R.id.i_PhoneNum);
			h.i_NDATE = (TextView) convertView.findViewById(R.id.i_NDATE);
			h.i_TXNUM = (TextView) convertView.findViewById(R.id.i_TXNUM);
			h.i_ID = (TextView) convertView.findViewById(R.id.i_ID);
			h.i_fileurl = (ImageView) convertView.findViewById(R.id.i_fileurl);
			h.i_SQTF = convertView.findViewById(R.id.i_SQTF);
			h.i_text_SQTF = (TextView) convertView.findViewById(R.id.i_text_SQTF);
			h.i_ZT = (TextView) convertView.findViewById(R.id.i_ZT);
			h.i_KFZT = (TextView) convertView.findViewById(R.id.i_KFZT);//快照是否收费
			h.i_sContent = (TextView) convertView.findViewById(R.id.i_sContent);
			h.i_status = (TextView) convertView.findViewById(R.id.i_status);
			
			// Listeners are attached once per inflated row; they read the bean from the view's
			// tag, which getView resets on every bind, so a recycled row acts on its current
			// record.
			h.i_fileurl.setOnClickListener(new MyImg());//点击打开原图
			h.i_SQTF.setOnClickListener(new MyR());//申请退费
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		IdentifySendRecordBean bean = data.get(position);
		if(Utils.isEmpty(bean.getPhoneNum())){
			// An empty phone shows the placeholder "待识别" in place of a number.
			h.i_PhoneNum.setText("待识别");
		}else{
			h.i_PhoneNum.setText(bean.getPhoneNum());
		}
		// Every "-" in the date string is shown as "/".
		h.i_NDATE.setText(bean.getNDATE().replace("-", "/"));
		if(Utils.isEmpty(bean.getTXNUM())){
			h.i_TXNUM.setVisibility(View.GONE);
		}else{
			h.i_TXNUM.setVisibility(View.VISIBLE);
			h.i_TXNUM.setText("["+"取件码"+bean.getTXNUM()+ "]");
		}
		h.i_ID.setText(bean.getID());
		h.i_fileurl.setTag(bean);
		ImgLoader.bind(h.i_fileurl, bean.getFileurl(), R.drawable.transparent);
		
		// SQTF "0" shows the refund button and hides the text label; any other value hides the
		// button and leaves the label to setSQTF.
		if ("0".equals(bean.getSQTF())) {//可以退费按钮
			h.i_SQTF.setTag(bean);
			h.i_SQTF.setVisibility(View.VISIBLE);
			h.i_text_SQTF.setVisibility(View.GONE);
		} else {
			h.i_SQTF.setVisibility(View.GONE);
			h.i_text_SQTF.setVisibility(View.VISIBLE);
		}
		
		// Each set method clears its view first, so a recycled row never keeps the previous
		// record's label.
		setZTStr(bean.getZT(), h.i_ZT);
		setKFZT(bean.getKFZT(), h.i_KFZT);
		setSQTF(bean.getSQTF(), h.i_text_SQTF);
		setStatusStr(bean.getStatus(),h.i_status);
		h.i_sContent.setText(bean.getsContent());
		return convertView;
	}

	static class ViewHolder {
		TextView	i_ID;
		TextView	i_PhoneNum;
		TextView	i_NDATE;				// 操作时间
		
		ImageView 	i_fileurl;				// 原图
		View		i_SQTF;					// 申请退费btn
		TextView	i_text_SQTF; 			// 申请退费text
		
		TextView	i_KFZT;					//快照是否收费
		
		TextView	i_sContent;
		
		TextView	i_ZT;					//状态
		TextView	i_TXNUM;				//取件码
		TextView	i_status;				//发送
	}

	/** 点击申请退费接口 **/
	IdentifySendRecordBean bean;
	/**
	 * Works on the bean last stored by MyR; capturing it in item lets the success callback update
	 * the tapped row even if bean is replaced before the response.
	 */
	public void GetShiBieTF() {
		final IdentifySendRecordBean item = bean;
		if(bean != null){
		// The "0" check is repeated here, so only a row not yet applied for is posted.
		if ("0".equals(bean.getSQTF())) {
			JSONObject params = new JSONObject();
			params.put("id", bean.getID());
			HttpUs.newInstance(Deploy.getGetShiBieTF(), params, new HttpUs.MyCallBackImp() {
				@Override
				public void onSuccess(ResInfoBean info) {//申请成功，更新当前list状态
					Utils.show(context, info.getMessage());
					// Setting "1" locally makes the next bind hide the button and show the "申请中"
					// label without reloading; ItemDeleteReset runs before the redraw.
					item.setSQTF("1");
					YListItemLinearLayout.ItemDeleteReset();
					notifyDataSetChanged();
				}
				
				@Override
				public void onFailure(ResInfoBean info) {
					Utils.show(context, info.getMessage());
				}
			}, context, "正在申请中");
		}
		}
	}
	 
	/** 点击事件 **/
	class MyImg implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag is the bean set for this row in getView.
			IdentifySendRecordBean bean = (IdentifySendRecordBean) v.getTag();
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getFileurl()));
			context.startActivity(it);
		}
	}
	
	class MyR implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				// Stores the tapped row's bean in the adapter field that GetShiBieTF reads; any
				// exception is only printed.
				bean = (IdentifySendRecordBean) v.getTag();
				L.e("调用退费接口，退费");
				GetShiBieTF();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * "1" shows 已扣费 and "2" shows 已退费; any other number, or text that fails to parse, leaves the
	 * view empty.
	 */
	public void setKFZT(String status,TextView view) {//快照是否收费
		view.setText("");
		try {
			int s = Integer.valueOf(status);
			switch (s) {
			case 1:
				view.setText("已扣费");
				break;
			case 2:
				view.setText("已退费");
				break;
			default:
				view.setText("");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Numbers 1 to 3 set a label with its own colour and other numbers hide the view; text that
	 * fails to parse skips the switch, so the view stays visible and empty.
	 */
	public void setSQTF(String status,TextView view) {
		view.setVisibility(View.VISIBLE);
		view.setText("");
		try {
			int s = Integer.valueOf(status);
			switch (s) {
			case 1:
				view.setText("申请中");//灰色
				view.setTextColor(Color.parseColor("#ADADAD"));
				break;
			case 2:
				view.setText("退费成功");//深灰色
				view.setTextColor(Color.parseColor("#4F4F4F"));
				break;
			case 3:
				view.setText("退费失败");//红色
				view.setTextColor(Color.RED);
				break;
			default:
				view.setText("");
				view.setVisibility(View.GONE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Codes 0 to 4 map to five recognition labels; other numbers or text that fails to parse leave
	 * the view empty.
	 */
	public void setZTStr(String status,TextView view) {//识别状态
		view.setText("");
		try {
			int s = Integer.valueOf(status);
			switch (s) {
			case 0:
				view.setText("等待识别");
				break;
			case 1:
				view.setText("完成识别");
				break;
			case 2:
				view.setText("放弃识别");
				break;
			case 3:
				view.setText("识别错误");
				break;
			case 4:
				view.setText("识别作废");
				break;
			default:
				view.setText("");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Codes 0 to 4 map to send labels and any other number shows "发送作废"; text that fails to parse
	 * leaves the view empty and is not logged.
	 */
	public void setStatusStr(String status,TextView view) {
		view.setText("");
		try {
			int s = Integer.valueOf(status);
			switch (s) {
			case 0:
				view.setText("发送中");
				break;
			case 1:
				view.setText("提交成功");
				break;
			case 2:
				view.setText("提交失败");
				break;
			case 3:
				view.setText("发送成功");
				break;
			case 4:
				view.setText("发送失败");
				break;
			default:
				view.setText("发送作废");
				break;
			}
		} catch (Exception e) {
		}
	}
}
