/*
 * Binds each brand row (logo, name, code, yingsi marker, tick box) for the list in
 * ReturnPingPaiActivity and sends tick-box clicks to the server. Each row's CheckBox carries its
 * position as a tag. The ViewHolder's click handler uses that position to find the bean and posts
 * its ID. It then stores the flag the server returns, redraws, and refreshes the ticked and
 * unticked totals in TextViews supplied by the activity. The adapter reads the same list the
 * activity appends to.
 */
package com.search.kdy.activity.returnPingPai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnPingPaiBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnPingPaiAdapter extends BaseAdapter {

	private List<ReturnPingPaiBean> data;
	private Context context;
	protected TextView i_weigouxuan;
	protected TextView i_gouxuan;

	public ReturnPingPaiAdapter(Context context, List<ReturnPingPaiBean> data, TextView i_gouxuan,
			TextView i_weigouxuan) {
		this.data = data;
		this.context = context;
		this.i_weigouxuan = i_weigouxuan;
		this.i_gouxuan = i_gouxuan;
	}

	/**
	 * Replacing the reference and notifying is how the activity pushes appended or cleared rows
	 * into the view.
	 */
	public void setData(List<ReturnPingPaiBean> data) {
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder h = null;
		// Rows are recycled: a view is inflated and its ViewHolder injected only once, and later
		// reuse reads the holder back from the tag.
		if (view == null) {
			view = View.inflate(context, R.layout.item_return_pingpai, null);
			h = new ViewHolder();
			x.view().inject(h, view);
			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}
		ReturnPingPaiBean bean = data.get(position);
		if (bean != null) {
			h.i_imgurl.setTag(bean);
			// The click handler uses this position tag to locate the row's bean; it is set on
			// every bind, so a recycled view points at its current row.
			h.gouxuan_pp.setTag(position);
			ImgLoader.bind(h.i_imgurl, bean.getImgurl(), ImageView.ScaleType.FIT_CENTER, R.drawable.xinwenimg2);
			h.cpname.setText(bean.getCpName());
			h.cpcode.setText(bean.getCpCode());

			h.gouxuan_pp.setTag(position);
			int GouXuan = bean.getGouXuan();
			// Any non-zero GouXuan shows as ticked, matching the counting logic.
			if (GouXuan == 0) {
				h.gouxuan_pp.setChecked(false);
			} else {
				h.gouxuan_pp.setChecked(true);
			}
			String result = StringUtil.ToNull(bean.getYingSi());
			// The yingsi marker is hidden when the value is "1" and shown for any other value.
			if (result.equals("1")) {
				h.yingsi.setVisibility(View.GONE);
			} else {
				h.yingsi.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	class ViewHolder {
		@ViewInject(R.id.i_imgurl)
		ImageView i_imgurl;
		@ViewInject(R.id.cpcode)
		TextView cpcode;
		@ViewInject(R.id.cpname)
		TextView cpname;
		@ViewInject(R.id.yingsi)
		TextView yingsi;
		@ViewInject(R.id.gouxuan_pp)
		CheckBox gouxuan_pp;

		@Event(value = { R.id.gouxuan_pp })
		private void onClick(View v) {
			switch (v.getId()) {
			case R.id.gouxuan_pp:
				try {
					int location = (Integer) v.getTag();// 第几条数据
					ReturnPingPaiBean bean = data.get(location);
					if (bean != null) {
						JSONObject params = new JSONObject();
						// Only the brand ID is sent; the new tick state comes back in the
						// response's count field.
						params.put("ID", bean.getId());
						HttpUs.newInstance(Deploy.UpdateUserPingPai(), params, new HttpUs.MyCallBackImp() {
							@Override
							public void onSuccess(ResInfoBean info) {
								int GouXuan = info.getCount();
								data.get(location).setGouXuan(GouXuan);
								// Redrawing from data replaces the CheckBox's own toggled state
								// with the value the server returned.
								notifyDataSetChanged();
								gouxuanCount();
							}

							@Override
							public void onFailure(ResInfoBean info) {
								// bean is the same object as data.get(location), so this writes
								// back its unchanged flag; the redraw then undoes the CheckBox's
								// local toggle before the server message is shown.
								int GouXuan = bean.getGouXuan();
								// 保存失败后
								data.get(location).setGouXuan(GouXuan);
								notifyDataSetChanged();
								Utils.show(context, info.getMessage());
								gouxuanCount();
							}
						}, context, "正在保存..");
					}
				} catch (Exception e) {
					// A missing or non-Integer tag, or a position outside the list, lands here and
					// is only logged.
					e.printStackTrace();
				}

				break;
			}
		}

		/**
		 * Same counting as the activity's gouxuanCount, written into the TextViews passed to the
		 * adapter.
		 */
		public void gouxuanCount() {
			int count = data.size();
			int gouxuan1 = 0;
			for (int i = 0; i < data.size(); i++) {
				ReturnPingPaiBean bean = data.get(i);
				int GouXuan = bean.getGouXuan();
				if (GouXuan == 0) {
				} else {
					gouxuan1++;
				}
			}
			i_gouxuan.setText("勾选： " + gouxuan1);
			i_weigouxuan.setText("未勾选： " + (count - gouxuan1));
		}

	}
}
