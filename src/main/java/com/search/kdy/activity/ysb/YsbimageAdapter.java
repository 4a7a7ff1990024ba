/*
 * Binds a list of YsbBean records to rows that show an image, a name looked up in the local
 * dictionary, the creation time, editable content and a save status. getView recycles rows through
 * ViewHolder, which attaches the caller's listeners once for each inflated row. update then tags
 * each clickable view with the current bean, so the shared listeners, myImg included, read the
 * row's record from v.getTag(). The lookup uses an xUtils database held in a static field, which
 * each new adapter resets from BaseApplication.
 */
package com.search.kdy.activity.ysb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.YsbBean;
import com.veldator.HttpDownloadFile;
import com.veldator.HttpFileUs;
import com.veldator.ResInfoMyBean;
import com.zalmevan.BUtils;
import com.zalmevan.T;
import com.zalmevan.TVUtils;

import java.util.List;

import org.xutils.DbManager;

public class YsbimageAdapter extends BaseAdapter {
	private static DbManager db;
	private Context _this;
	private List<YsbBean> data;

	private OnClickListener myRBean;
	private OnClickListener myBeiZhu;
	private TextWatcher SeachWatcher;
	public YsbimageAdapter(Context _this, List<YsbBean> data,OnClickListener myRBean,OnClickListener myBeiZhu,TextWatcher SeachWatcher) {
		db = BaseApplication.getDb();
		this._this = _this;
		this.data = data;
		this.myRBean=myRBean;
		this.myBeiZhu=myBeiZhu;
		this.SeachWatcher=SeachWatcher;
	}

	/**
	 * Keeps the passed list itself rather than a copy, then redraws; getCount reads its size, so
	 * the list must not be null.
	 */
	public void setData(List<YsbBean> beans) {
		this.data = beans;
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
		// Positions double as ids, so an id changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder h = null;
		// A row is inflated and wired only when no recycled view is passed in; a recycled row
		// reuses the holder stored in its tag, so its listeners and text watcher are never added
		// twice.
		if (convertView == null) {
			convertView = View.inflate(_this, R.layout.ysbimage_activity_item,
					null);
			// myImg is set by a field initializer, so it is already non-null by the time getView
			// runs.
			h = new ViewHolder(convertView,myImg,myRBean,myBeiZhu,SeachWatcher);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		h.update(data.get(postion), _this);
		return convertView;
	}
	// Downloads the tapped image and opens it in an external viewer
	public OnClickListener myImg = new OnClickListener() {
		public void onClick(View v) {
			final YsbBean bean =(YsbBean )v.getTag();
			HttpDownloadFile.newInstance(_this,bean.getPath(), "jpg", new HttpFileUs.CallBackFileImp(){
				@Override
				public void onSuccess(ResInfoMyBean info) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri mUri = Uri.parse("file://" + info.getJsonStr());
					it.setDataAndType(mUri, "image/*");
					_this.startActivity(it);
				}
				@Override
				public void onFailure(ResInfoMyBean info) {
					T.show(_this, "下载图片失败");
				}
			});

		}
	};


	/**
	 * Holds one row's views; the click listeners and text watcher it receives are the adapter's,
	 * shared by every row.
	 */
	static class ViewHolder {
		ImageView scan_img;
		ImageView scan_r;
		TextView number_text;
		TextView date_text;
		TextView scan_updata;
		EditText img_content;
		ImageView yuyinluru;

		public ViewHolder(View v, OnClickListener myImg,OnClickListener myRBean,OnClickListener myBeiZhu,TextWatcher SeachWatcher) {
			scan_img = (ImageView) v.findViewById(R.id.scan_img);
			scan_r= (ImageView) v.findViewById(R.id.scan_r);
			number_text = (TextView) v.findViewById(R.id.number_text);
			date_text = (TextView) v.findViewById(R.id.date_text);
			scan_updata = (TextView) v.findViewById(R.id.scan_updata);
			img_content= (EditText) v.findViewById(R.id.img_content);
			yuyinluru= (ImageView) v.findViewById(R.id.yuyinluru);
			scan_img.setOnClickListener(myImg);
			yuyinluru.setOnClickListener(myBeiZhu);
			img_content.addTextChangedListener(SeachWatcher);
scan_r.setOnClickListener(myRBean);

		}

		public void update(YsbBean bean, Context _this) {
			BUtils.display(scan_img, bean.getPath());
			// Tags are refreshed on every bind because views are recycled; without this, a tap
			// would act on the bean the row showed before.
			scan_img.setTag(bean);
			scan_r.setTag(bean);
			yuyinluru.setTag(bean);
			img_content.setTag(bean);
			// The view ids are set to the bean id as well, giving the listeners a second way to
			// tell rows apart.
			img_content.setId(bean.getId());
			yuyinluru.setId(bean.getId());
			String s = "" + bean.getText();
			// Cleared first so that a recycled row does not keep the previous record's name when
			// the lookup below fails.
			TVUtils.setT(number_text, "");
					try {
						// Look up the display name in the local dictionary (group 20)
						ShuJuZiDianBean listData=null;		
						// Any failure, including no matching row, is only logged and leaves
						// number_text empty.
						listData = db
								.selector(ShuJuZiDianBean.class).where("GourpNum", "=", 20)
								.and("ClassValue", "=", bean.getmID())
								.findFirst();	
					TVUtils.setT(number_text, listData.getClassName());						
				} catch (Exception e) {
					e.printStackTrace();
				}

			// Joining with an empty string turns a null value into the text "null" instead of
			// throwing.
			String date = "" + bean.getCreateTime();
			TVUtils.setT(date_text, date);
			TVUtils.setT(img_content,""+bean.getContent());
			String updateStr = "";
			// Status 1 shows the first label in opaque green, 2 shows the second in opaque red,
			// and any other value, such as 0, shows the third in opaque black; each ARGB constant
			// has alpha 0xff.
			if (bean.getIsUpdata() == 1) {
				updateStr = "未保存";
				scan_updata.setTextColor(0xff00ff00);
			} else if (bean.getIsUpdata() == 2) {
				updateStr = "已保存";
				scan_updata.setTextColor(0xffff0000);
			} else {
				updateStr = "未上传";
				scan_updata.setTextColor(0xff000000);
			}
			TVUtils.setT(scan_updata, updateStr);

		}
	}
}
