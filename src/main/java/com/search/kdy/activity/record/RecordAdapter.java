/*
 * Adapts a list of sent-SMS records into list rows, one per SendSmsBean, showing a message-type
 * label, how many phone numbers were sent to, the message text and the send date. Rows are
 * recycled through a ViewHolder whose fields xUtils injects from the row layout. Click handling is
 * not done here: the two listeners passed to the constructor are attached to every row's edit and
 * delete areas, and each area carries its row position as a tag so one shared listener can tell
 * which record was clicked.
 */
package com.search.kdy.activity.record;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.SendSmsBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecordAdapter extends BaseAdapter {
	private Context context;
	private List<SendSmsBean> data;
	private OnClickListener mySeanListener;
	private OnClickListener myDeleteListener;

	public RecordAdapter(Context context, List<SendSmsBean> data,
			OnClickListener mySeanListener, OnClickListener myDeleteListener) {
		super();
		// The list is held by reference, not copied; getCount and getView assume it is non-null.
		this.data = data;
		this.context = context;
		this.mySeanListener = mySeanListener;
		this.myDeleteListener = myDeleteListener;
		
	}

	/**
	 * Swaps in a new list and asks the list view to redraw, so callers replace data through here
	 * rather than mutating silently.
	 */
	public void setData(List<SendSmsBean> data) {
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
	class ViewHolder {
		@ViewInject(R.id.content)
	    private TextView content;
		@ViewInject(R.id.name)
	    private TextView name;
		@ViewInject(R.id.time)
	    private TextView time;
		@ViewInject(R.id.update)
	    private LinearLayout   update;
		@ViewInject(R.id.del)
	    private LinearLayout   del;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		View view = convertView;
		if (convertView == null) {
			// Only a newly inflated row is injected and tagged; recycled rows reuse the holder
			// stored in their tag.
			vh = new ViewHolder();
			view = View.inflate(context, R.layout.item_record, null);
			x.view().inject(vh, view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		
		SendSmsBean bean=data.get(position);
		L.e("========>>> bean = "+bean.toString());
		int nPage=bean.getnPage();
		// nPage 1 gives the custom-SMS label, 2 the template-SMS label, and any other value falls
		// back to the pickup-code label.
		String typeStr="[取件码短信]";
		if (nPage==1) {
			typeStr="[自定义短信]";
		}else if(nPage==2){
			typeStr="[模版短信]";
		}
		
		// The phone numbers come as a JSON array string; if parsing yields null the count shown
		// stays 0.
		JSONArray jarr=JSON.parseArray(bean.getPhoneNumJsonStr());
		int jarrSize=0;
		if (jarr!=null) {
			jarrSize=jarr.size();
		}
		
		vh.name.setText(typeStr+"共"+jarrSize+"个号码");
		vh.content.setText(bean.getSendContentTxt());
		vh.time.setText(bean.getSendDate());
		
		// Position tags are rewritten on every bind because recycled views would otherwise report
		// a stale row.
		vh.update.setTag(position);
		vh.del.setTag(position);
		
		// The bean itself is stashed on the name view so other code can fetch the whole record
		// from the row.
		vh.name.setTag(bean);
		vh.update.setOnClickListener(mySeanListener);
		vh.del.setOnClickListener(myDeleteListener);
		
		
		
		
		return view;
	}

}
