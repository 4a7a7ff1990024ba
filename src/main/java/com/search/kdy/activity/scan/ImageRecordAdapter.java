/*
 * Binds a list of ScanBean records to rows that show the image, text, a type badge and the
 * creation time. Rows are recycled through a ViewHolder, and the click listeners read their bean
 * from the clicked view's tag. Tapping the image opens it in an external viewer. The delete button
 * removes the file, the database record and the list entry, then posts EventDeleteImg. The edit
 * button is handed to the caller's listener.
 */
package com.search.kdy.activity.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.event.EventDeleteImg;
import com.search.kdy.util.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class ImageRecordAdapter extends BaseAdapter {
	private Context context;
	private List<ScanBean> data;

	public ImageRecordAdapter(Context context, List<ScanBean> data,
			OnClickListener myUpdateListener) {
		this.context = context;
		// The list is held by reference, so deletions in MyR also change the caller's list.
		this.data = data;
		this.myUpdateListener = myUpdateListener;
	}

	public void setData(List<ScanBean> data) {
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

	private OnClickListener myUpdateListener;

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.imagerecord_listview_item, null);

			holder = new ViewHolder();
			holder.scan_img = (ImageView) convertView
					.findViewById(R.id.scan_img);
			holder.scan_r = (Button) convertView.findViewById(R.id.scan_r);
			holder.i_update = (Button) convertView.findViewById(R.id.i_update);
			holder.number_text = (TextView) convertView
					.findViewById(R.id.number_text);
			holder.nPage = (TextView) convertView.findViewById(R.id.i_nclass);
			holder.i_createdate = (TextView) convertView.findViewById(R.id.i_createdate);

			// Listeners are attached only when a view is first created; they still work after
			// recycling because they read from tags that are reset on every bind.
			holder.scan_img.setOnClickListener(new MyImg());
			holder.scan_r.setOnClickListener(new MyR());
			holder.i_update.setOnClickListener(myUpdateListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ScanBean bean = data.get(position);
		// 图片
		holder.i_update.setTag(bean);
		ImgLoader.bind(holder.scan_img, bean.getPath(), R.drawable.transparent);
		holder.scan_img.setTag(bean);
		holder.scan_r.setTag(bean);

		String text = "" + bean.getText();
		// Hidden on every bind because a recycled row may still show it from an earlier bean; only
		// the else branch below makes it visible.
		holder.i_update.setVisibility(View.GONE);// 先隐藏，然后再按需显示

		holder.number_text.setText(text);

		String typeCode = bean.getTypeCode();

		String nPage;
		// Type codes "0" and "1" get their own badge text and background; any other code,
		// including null, gets the third badge and the edit button.
		if ("0".equals(typeCode)) {
			nPage = "普";
		} else if ("1".equals((typeCode))) {
			nPage = "模";
		} else {
			nPage = "编";
		}
		if ("0".equals(typeCode)) {
			holder.nPage.setBackgroundResource(R.drawable.fixed_sms_3);
		} else if ("1".equals((typeCode))) {
			holder.nPage.setBackgroundResource(R.drawable.fixed_sms_2);
		} else {
			holder.nPage.setBackgroundResource(R.drawable.fixed_sms);
			holder.i_update.setVisibility(View.VISIBLE);
		}
		holder.nPage.setText(nPage);

		// This replaces the bean tag set earlier, so myUpdateListener receives the row position as
		// an Integer.
		holder.i_update.setTag(position);

		// 时间
		holder.i_createdate.setText(Utils.getTimeData(bean.getCreateTime()));

		return convertView;
	}
	class MyImg implements OnClickListener {

		@Override
		public void onClick(View v) {
			ScanBean bean = (ScanBean) v.getTag();
			File file = new File(bean.getPath());

			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri mUri = Uri.parse("file://" + file.getPath());
			intent.setDataAndType(mUri, "image/*");
			context.startActivity(intent);
		}
	}

	class MyR implements OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				ScanBean bean = (ScanBean) v.getTag();
				File file = new File(bean.getPath());
				// The file is deleted only when it exists as a regular file; the database record
				// and list entry are removed either way, and any exception silently stops the
				// remaining steps.
				if (file.isFile()) {
					file.delete();
				}
				BaseApplication.getDb().delete(bean);
				data.remove(bean);// 更新数据
				ImageRecordAdapter.this.notifyDataSetChanged();// 刷新数据
				// Posts EventDeleteImg on the default bus for any subscribers.
				EventBus.getDefault().post(new EventDeleteImg());
			} catch (Exception e) {
			}
		}
	}

	static class ViewHolder {
		ImageView scan_img;
		Button scan_r;
		Button i_update;
		TextView number_text;
		TextView nPage;
		TextView i_createdate;
	}
}
