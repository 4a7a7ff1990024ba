/*
 * Binds photo-record beans to list rows, caching each row's child views in a ViewHolder kept in
 * the row's tag. Listeners are attached once when a row is inflated. Each bind sets the per-row
 * data as view tags, so recycled rows always report their current item. Tapping a thumbnail
 * downloads the full image and opens a viewer. The delete icon forwards to the listener that the
 * activity supplies.
 */
package com.search.kdy.activity.zhaopian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoViewActivity;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.bean.ZhaoPianBean;
import com.search.kdy.util.StringUtils;
import com.veldator.HttpDownloadFile;
import com.veldator.HttpFileUs;
import com.veldator.ResInfoMyBean;
import com.zalmevan.T;

import java.util.List;

import utils.StringUtil;

public class ZhaoPianAdapter extends BaseAdapter {
	private List<ZhaoPianBean> data;
	private Activity context;
	private View.OnClickListener myDeleteListener;
	public ZhaoPianAdapter(Activity context, List<ZhaoPianBean> data, View.OnClickListener myDeleteListener) {
		this.data = data;
		this.context = context;
		this.myDeleteListener = myDeleteListener;
	}
	/**
	 * The activity passes back its own list, so this mostly just triggers notifyDataSetChanged.
	 */
	public void setData(List<ZhaoPianBean> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() { return data.size(); }
	@Override
	public Object getItem(int position) { return data.get(position); }
	/**
	 * The position doubles as the id, so ids shift when an earlier row is removed.
	 */
	@Override
	public long getItemId(int position) { return position; }
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder saved in
		// its tag is reused.
		if (view == null) {
			view = View.inflate(context, R.layout.item_zhaopian_record_item, null);
			holder = new ViewHolder();
			holder.o_remark = (TextView) view.findViewById(R.id.o_remark);
			holder.i_imgurl = (ImageView) view.findViewById(R.id.i_imgurl);
			holder.i_imgurl.setOnClickListener(myImg);
			holder.del = (ImageView) view.findViewById(R.id.del);
			holder.del.setOnClickListener(myDeleteListener);
			holder.o_PhoneNum = (TextView) view.findViewById(R.id.o_PhoneNum);
			holder.o_TiaoMa = (TextView) view.findViewById(R.id.o_TiaoMa);
			holder.o_TiaoMa_lin = (LinearLayout) view.findViewById(R.id.o_TiaoMa_lin);
			holder.o_txtnum = (TextView) view.findViewById(R.id.o_txtnum);
			holder.o_NDATE = (TextView) view.findViewById(R.id.o_NDATE);
			holder.o_lixian = (TextView) view.findViewById(R.id.o_lixian);
			holder.o_ImgLeiBie = (TextView) view.findViewById(R.id.o_ImgLeiBie);
			holder.o_CpName = (TextView) view.findViewById(R.id.o_CpName);
			view.setTag(holder);
		} else { holder = (ViewHolder) view.getTag(); }
		ZhaoPianBean bean = data.get(position);
		holder.o_remark.setText(bean.getRemark());
		holder.o_PhoneNum.setText(StringUtil.phoneSimplify2(bean.getPhoneNum()));
		holder.o_NDATE.setText("拍照时间: " + bean.getNDATE().replace("-","/"));
		// Empty values clear the text explicitly because a recycled row still holds its previous
		// item's text.
		if (!StringUtils.isNull(bean.getTxtNum())) { holder.o_txtnum.setText("取件码："+bean.getTxtNum()); } else { holder.o_txtnum.setText(""); }
		if (!StringUtils.isNull(bean.getTiaoMa())) { holder.o_TiaoMa.setText(StringUtil.TiaoMaSimplify(bean.getTiaoMa())); } else { holder.o_TiaoMa.setText(""); }
		holder.o_ImgLeiBie.setText(StringUtils.ToNull(bean.getImgLeiBieStr()));
		holder.o_CpName.setText(bean.getCpName());
		// Only "1" clears the label; any other value shows the red not-saved-offline warning.
		if (StringUtils.ToNull(bean.getGetNUM()).equals("1")) { holder.o_lixian.setText("");
		} else { holder.o_lixian.setText("未离线保存"); holder.o_lixian.setTextColor(Color.RED); }
		holder.i_imgurl.setTag(bean);
		holder.del.setTag(bean);
		// This overwrites the bean tag set just above, so the delete listener reads the row
		// position as an Integer.
		holder.del.setTag(position);
		// The list uses the small image URL with a placeholder drawable; the full URL is only
		// fetched on tap.
		ImgLoader.bind(holder.i_imgurl, bean.getSmallUrl(), ImageView.ScaleType.FIT_CENTER, R.drawable.xinwenimg2);
		return view;
	}
	public View.OnClickListener myImg = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final ZhaoPianBean bean = (ZhaoPianBean) view.getTag();
			HttpDownloadFile.newInstance(context, bean.getImgUrl(), "jpg",
					new HttpFileUs.CallBackFileImp() {
				@Override
				public void onSuccess(ResInfoMyBean info) {
					Intent intent = new Intent(context, PhotoViewActivity.class);
					intent.putExtra("imgPath", bean.getImgUrl());
					context.startActivity(intent);
				}
				@Override
				public void onFailure(ResInfoMyBean info) {
					T.show(context, "下载图片失败");
				}
			});
		}
	};
	static class ViewHolder {
		private TextView o_remark; private TextView o_PhoneNum;
		private ImageView i_imgurl;private ImageView del; private TextView o_txtnum;
		private TextView o_TiaoMa;private LinearLayout o_TiaoMa_lin;
		private TextView o_NDATE;private TextView o_ImgLeiBie;private TextView o_CpName;
		private TextView o_lixian;
	}
}
