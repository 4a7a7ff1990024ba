/*
 * Binds each message bean to a row with two halves, the reply (HF fields) and the sent message (FS
 * fields), each hidden when its content is empty. Rows are recycled through a ViewHolder stored as
 * the view's tag. Each content EditText carries its row position as a tag, and two shared
 * long-click listeners use that position to copy the matching text to the clipboard. setData swaps
 * the list reference and redraws; the activity passes the same list it mutates.
 */
package com.search.kdy.activity.center;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.bean.CenterComplaintsBean;
import com.search.kdy.util.Utils;
import com.search.kdy.util.StringUtils;
import com.view.CircleImageView;

import java.util.List;

public class CenterComplaintsAdapter extends BaseAdapter {

	private List<CenterComplaintsBean> data;
	private Context context;
	/**
	 * Copies the sent text of the row whose position getView stored in the view's tag. Returning
	 * false leaves the long click unconsumed, so the selectable EditText can still handle it.
	 */
	View.OnLongClickListener myFSListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			int position = -2;
		    try {
		    	position = (Integer)v.getTag();
		    } catch(Exception e) {e.printStackTrace();}
			CenterComplaintsBean sf = data.get(position);
			cmb.setText(sf.getFSContent());
			Utils.show(context, "已复制");
			return false;
		}
	};
	/**
	 * Same as the listener above, but copies the reply text.
	 */
	View.OnLongClickListener myhfListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			int position = -2;
		    try {
		    	position = (Integer)v.getTag();
		    } catch(Exception e) {e.printStackTrace();}
			CenterComplaintsBean sf = data.get(position);
			cmb.setText(sf.getHFContent());
			Utils.show(context, "已复制");
			return false;
		}
	};
	
	//这里的data是你要显示的数据集合，也可以说是JavaBean的集合，context对于Activity对象。
	public CenterComplaintsAdapter(Context context, List<CenterComplaintsBean> data) {
		this.data = data;
		this.context = context;
	} 
	
	/**
	 * Changing the list without calling this leaves the ListView showing stale rows, since
	 * getCount reads the list directly.
	 */
	public void setData(List<CenterComplaintsBean> data) {
		this.data = data;
		this.notifyDataSetChanged() ;
	}

	@Override
	public int getCount() {
		return  data.size();
	}
	
	boolean b = true;
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated only when nothing can be recycled; the holder keeps the looked-up
		// children so later binds skip findViewById.
		if(view == null) { 
			view = View.inflate(context, R.layout.center_complaints_item, null);
			holder = new ViewHolder();
			holder.i_hfcontent_layout = view.findViewById(R.id.i_hfcontent_layout);
			holder.i_hfcontent = (EditText) view.findViewById(R.id.i_hfcontent_1);
			holder.i_hfdate = (TextView) view.findViewById(R.id.i_hfdate);
			holder.i_hfimgurl = (CircleImageView) view.findViewById(R.id.i_hfimgurl);
			
			holder.i_fscontent_layout = view.findViewById(R.id.i_fscontent_layout);
			holder.i_fscontent = (EditText) view.findViewById(R.id.i_fscontent);
			holder.i_fsdate = (TextView) view.findViewById(R.id.i_fsdate);
			holder.i_fsdate = (TextView) view.findViewById(R.id.i_fsdate);
			holder.i_fsimgurl = (CircleImageView) view.findViewById(R.id.i_fsimgurl);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		CenterComplaintsBean bean = data.get(position);
		// Both branches set visibility explicitly because a recycled row may still carry the state
		// of another bean.
		if(StringUtils.isEmpty(bean.getHFContent())) {
			holder.i_hfcontent_layout.setVisibility(View.GONE);
			holder.i_hfdate.setVisibility(View.GONE);
		} else {
			holder.i_hfcontent_layout.setVisibility(View.VISIBLE);
			holder.i_hfdate.setVisibility(View.VISIBLE);
			holder.i_hfcontent.setText(bean.getHFContent() + "");
			holder.i_hfdate.setText(Utils.getDate(bean.getHFDate()));
			String url = bean.getHFIMGURL();
			ImgLoader.bind(holder.i_hfimgurl, url,R.drawable.advertosing);
		}
		
		if(StringUtils.isEmpty(bean.getFSContent())) {
			holder.i_fscontent_layout.setVisibility(View.GONE);
			holder.i_fsdate.setVisibility(View.GONE);
		} else {
			holder.i_fscontent_layout.setVisibility(View.VISIBLE);
			holder.i_fsdate.setVisibility(View.VISIBLE);
			holder.i_fscontent.setText(bean.getFSContent() + "");
			holder.i_fsdate.setText(Utils.getDate(bean.getFSDate()));
			String url = bean.getFSIMGURL();
			ImgLoader.bind(holder.i_fsimgurl, url,R.drawable.advertosing);
		}
		
		holder.i_fscontent.setTextIsSelectable(true);
		// Tags are reset on each bind so a recycled row's listener copies from its current
		// position, not the one it was first built for.
		holder.i_fscontent.setTag(position);
		holder.i_fscontent.setOnLongClickListener(myFSListener);
		
		holder.i_hfcontent.setTextIsSelectable(true);
		holder.i_hfcontent.setTag(position);
		holder.i_hfcontent.setOnLongClickListener(myhfListener);
		
		return view;
	}

	static class ViewHolder {
		View i_fscontent_layout;
		EditText i_fscontent;
		TextView i_fsdate;
		CircleImageView i_fsimgurl;
		
		View i_hfcontent_layout;
		EditText i_hfcontent;
		TextView i_hfdate;
		CircleImageView i_hfimgurl;
	}

}
