/*
 * Binds blacklist intercept records to list rows. getView inflates the row layout only when no
 * recycled view is passed in, injects its four TextViews into a ViewHolder through xUtils and
 * keeps the holder in the view's tag. It then fills the phone, group id, content and date from the
 * InterceptRecordBean at that position.
 */
package com.lanvidor.kuaidiyu.digua.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.MyBaseAdater;
import com.lanvidor.kuaidiyu.digua.entity.InterceptRecordBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BlacklistInterceptAdapter extends MyBaseAdater{
	

	public BlacklistInterceptAdapter(Context context, List datas) {
		super(context, datas);
	}

	class ViewHolder {
		@ViewInject(R.id.phone)
		private TextView phone;
		@ViewInject(R.id.title)
		private TextView title;
		@ViewInject(R.id.content)
		private TextView content;
		@ViewInject(R.id.time)
		private TextView time;

	}

	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh;
		// A null v means there is no recycled row to reuse, so inflating and injecting happen once
		// per row view. Recycled rows reuse the holder stored in their tag.
		if (v == null) {
			vh = new ViewHolder();
			v = View.inflate(context, R.layout.item_blacklist_intercept, null);
			x.view().inject(vh, v);
			v.setTag(vh);
		} else {
			vh = (ViewHolder) v.getTag();
		}
		InterceptRecordBean data = (InterceptRecordBean) datas.get(position);
		if (data != null) {
			vh.phone.setText(data.getPhonenum());
			vh.title.setText(data.getGroupid());
			vh.content.setText(data.getHContent());
			// Dashes are swapped for slashes, so a yyyy-MM-dd value is shown as yyyy/MM/dd.
			vh.time.setText(data.getNDATE().replace("-", "/"));
		}

		return v;
	}


}
