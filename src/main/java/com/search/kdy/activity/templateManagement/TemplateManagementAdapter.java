/*
 * Binds TemplateManagementBean rows to the template list view. Template type picks the icon,
 * content text and edit-label colour, and status picks the review icon and remark. Each row tags
 * its title view with the bean and its delete and update buttons with the position; the activity's
 * listeners read those tags to act on the right item.
 */
package com.search.kdy.activity.templateManagement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class TemplateManagementAdapter extends BaseAdapter {
	private List<TemplateManagementBean> data;
	private Context context;
	private View.OnClickListener myDeleteListener;
	private View.OnClickListener myUpdataListener;

	public TemplateManagementAdapter(Context context, List<TemplateManagementBean> data,
			View.OnClickListener myDeleteListener, View.OnClickListener myUpdataListener) {
		super();
		this.data = data;
		this.context = context;
		this.myDeleteListener = myDeleteListener;
		this.myUpdataListener = myUpdataListener;
	}

	/**
	 * Replaces the list reference and redraws; the activity usually passes back the same list it
	 * already shares.
	 */
	public void setData(List<TemplateManagementBean> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Listeners are attached only when a row is inflated, since one listener instance serves
		// every row; the position tags are refreshed on every bind, so recycled rows still point
		// at the right item.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_template_management, null);
			holder = new ViewHolder();
			x.view().inject(holder, convertView);
			holder.del.setOnClickListener(myDeleteListener);
			holder.update.setOnClickListener(myUpdataListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TemplateManagementBean bean = data.get(position);
		if (bean != null) {
			holder.i_title.setTag(bean);
			holder.del.setTag(position);
			holder.update.setTag(position);
			// tclass 2 shows a voice icon and the bare content. Other types show the content after
			// the bean's signature, and nclass 3 gets an orange variable-template label.
			if (bean.getTclass() == 2) {
				holder.i_nclass.setText("");
				holder.i_nclass.setBackgroundResource(R.drawable.icon_voice);
				holder.i_content.setText(bean.getContent());
				holder.edit_moban.setText("修改电话模板");
				holder.edit_moban.setTextColor(Color.parseColor("#9D9D9D"));
			} else {
				if (bean.getNclass() == 3) {
					holder.i_nclass.setText("");
					holder.edit_moban.setText("修改短信变量模板");
					holder.edit_moban.setTextColor(Color.parseColor("#e69138"));
				} else {
					holder.i_nclass.setText("");
					holder.edit_moban.setText("修改短信普通模板");
					holder.edit_moban.setTextColor(Color.parseColor("#9D9D9D"));
				}
				// Clears any voice icon left on a recycled row; each branch sets every field it
				// touches for the same reason.
				holder.i_nclass.setBackgroundColor(Color.TRANSPARENT);
				holder.i_content.setText(new StringBuilder(String.valueOf(bean.getQianming())).append(bean.getContent()).toString());
			}
			holder.i_title.setText("" + bean.getTitle());
			holder.i_createdate.setText(Utils.getDate(bean.getCreatedate()));
			// Hidden by default and shown only for status 2, so a recycled row never keeps an old
			// remark.
			holder.i_spcontent.setVisibility(View.GONE);
			// Status 1 hides the review icon. Status 2 shows the rejection remark, falling back to
			// fixed text when the remark is null or empty. Any other status shows the pending
			// icon.
			switch (bean.getStatus()) {
			case 1:
				holder.i_status.setImageResource(R.drawable.icon_check_pass);
				holder.i_status.setVisibility(View.GONE);
				break;
			case 2:
				holder.i_spcontent.setVisibility(View.VISIBLE);
				String txt = bean.getSPContent();
				if (StringUtil.isNullOrEmpty(txt)) {
					txt = "审核未通过";
				}
				holder.i_spcontent.setText("审核备注：" + txt);
				holder.i_status.setImageResource(R.drawable.icon_check_no_pass);
				holder.i_status.setVisibility(View.VISIBLE);
				break;
			default:
				holder.i_status.setImageResource(R.drawable.icon_check_stay);
				holder.i_status.setVisibility(View.VISIBLE);
				break;
			}
		}

		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.i_title)
		TextView i_title;
		@ViewInject(R.id.i_nclass)
		TextView i_nclass;
		@ViewInject(R.id.i_content)
		TextView i_content;
		@ViewInject(R.id.i_createdate)
		TextView i_createdate;
		@ViewInject(R.id.i_status)
		ImageView i_status;
		@ViewInject(R.id.i_spcontent)
		TextView i_spcontent;

		@ViewInject(R.id.del)
		LinearLayout del;
		@ViewInject(R.id.update)
		LinearLayout update;
		@ViewInject(R.id.edit_moban)
		TextView edit_moban;
	}
}
