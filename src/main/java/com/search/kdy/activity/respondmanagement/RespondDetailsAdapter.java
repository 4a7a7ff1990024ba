/*
 * Builds list rows for a response conversation in which each RespondDetails item can hold a reply
 * block (HF fields) and a sent block (FS fields), each with text, date and an image. getView
 * inflates and caches the row's views in a static ViewHolder once, then on every bind shows or
 * hides each block depending on whether its content is empty. It also toggles a send-failure icon
 * from the item's status. Data is supplied at construction or replaced via setData, which
 * refreshes the list.
 */
package com.search.kdy.activity.respondmanagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.bean.RespondDetails;
import com.search.kdy.util.StringUtils;

import java.util.List;

public class RespondDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<RespondDetails> data;

	public RespondDetailsAdapter(Context context, List<RespondDetails> data) {
		super();
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the backing list by reference and triggers a redraw.
	 */
	public void setData(List<RespondDetails> data) {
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
		ViewHolder h;
		View view = convertView;
		if (convertView == null) {
			view = View.inflate(context, R.layout.respond_details_item, null);

			h = new ViewHolder();

			h.i_hfcontent_layout =  view.findViewById(R.id.i_hfcontent_layout);
			h.i_hfcontent = (TextView) view.findViewById(R.id.i_hfcontent);
			h.i_hfdate = (TextView) view.findViewById(R.id.i_hfdate);
			h.i_hfimgurl = (ImageView) view.findViewById(R.id.i_hfimgurl);
			
			h.i_fscontent_layout = view.findViewById(R.id.i_fscontent_layout);
			h.i_fscontent = (TextView) view.findViewById(R.id.i_fscontent);
			// Selectable text is set once at inflation, so recycled rows keep it without repeating
			// the call.
			h.i_fscontent.setTextIsSelectable(true);
			h.i_fsdate = (TextView) view.findViewById(R.id.i_fsdate);
			h.i_fsimgurl = (ImageView) view.findViewById(R.id.i_fsimgurl);

			h.i_sendshibai = (ImageView) view.findViewById(R.id.i_sendshibai);

			view.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}

		RespondDetails bean = data.get(position);
		
		
		
		// Both the VISIBLE and GONE branches are needed: a recycled row may arrive with the block
		// hidden or shown from its previous item.
		if(StringUtils.isEmpty(bean.getHFContent())){
			h.i_hfcontent_layout.setVisibility(View.GONE);
			h.i_hfdate.setVisibility(View.GONE);
		}else{
			h.i_hfcontent_layout.setVisibility(View.VISIBLE);
			h.i_hfdate.setVisibility(View.VISIBLE);
			h.i_hfcontent.setText(bean.getHFContent() + "");
			h.i_hfdate.setText(bean.getHFDATE());
			// Loads the reply image into the row, with the advertosing drawable as the fallback
			// image.
			ImgLoader.bind(h.i_hfimgurl, bean.getHFIMGURL(), R.drawable.advertosing);
		}
		
		if(StringUtils.isEmpty(bean.getFSContent())){
			h.i_fscontent_layout.setVisibility(View.GONE);
			h.i_fsdate.setVisibility(View.GONE);
		}else{
			h.i_fscontent_layout.setVisibility(View.VISIBLE);
			h.i_fsdate.setVisibility(View.VISIBLE);
			h.i_fscontent.setText(bean.getFSContent() + "");
			h.i_fsdate.setText(bean.getFSDATE());
			ImgLoader.bind(h.i_fsimgurl, bean.getFSIMGURL(), R.drawable.advertosing);
		}

		// 状态为 2、4、5 时显示发送失败标识
		if ("2".equals(String.valueOf(bean.getSendshibai())) || "4".equals(String.valueOf(bean.getSendshibai()))
				|| "5".equals(String.valueOf(bean.getSendshibai()))) {
			h.i_sendshibai.setVisibility(View.VISIBLE);
		} else {
			h.i_sendshibai.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Static so it holds no reference to the adapter; it only caches findViewById results per row.
	 */
	static class ViewHolder {
		View i_hfcontent_layout;
		TextView i_hfcontent;
		TextView i_hfdate;
		ImageView i_hfimgurl;

		View i_fscontent_layout;
		TextView i_fscontent;
		TextView i_fsdate;
		ImageView i_fsimgurl;
		ImageView i_sendshibai;
	}

}
