/*
 * Binds a list of ReturnKuaidiKuCunBean records to list rows, inflating a row only when no
 * recycled view is offered and keeping its child views in a ViewHolder stored as the row's tag.
 * Each bind formats the phone number, fills the text fields, counts the record's photo entries in
 * the DbManager for the photo button's label, and sets the outbound date and button selection from
 * the record's state. The delete and photo listeners are shared by every row, so the row position
 * is written into the buttons' tags on each bind for a listener to tell which record was clicked.
 */
package com.dorveVel.activity;

import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.ReturnKuaidiKuCunBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;

import java.util.List;

import org.xutils.DbManager;

public class ScanAdapter extends BaseAdapter {

	private List<ReturnKuaidiKuCunBean> data;
	private Context context;
	private View.OnClickListener myDeleteListener;
	private View.OnClickListener myPZClickListener;
	private DbManager db;

	public ScanAdapter(Context context, List<ReturnKuaidiKuCunBean> data,
			View.OnClickListener myDeleteListener, View.OnClickListener myPZClickListener,
					   DbManager db) {
		this.data = data;
		this.context = context;
		this.myDeleteListener = myDeleteListener;
		this.myPZClickListener=myPZClickListener;
		this.db = db;
	}

	/**
	 * The list is kept by reference, not copied, so later edits to it appear only after another
	 * notifyDataSetChanged.
	 */
	public void setData(List<ReturnKuaidiKuCunBean> data) {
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
		ViewHolder holder = null;
		// Only a freshly inflated row is looked up and wired; a recycled row already carries its
		// holder and listeners from its first pass.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_scan_item2,
					null);
			holder = new ViewHolder();

			holder.editPhoneNumber = (EditText) convertView
					.findViewById(R.id.editPhoneNumber);
			holder.editPhoneNumber = (EditText) convertView
					.findViewById(R.id.editPhoneNumber);
			holder.i_tiaoma_num = (EditText) convertView
					.findViewById(R.id.i_tiaoma_num);
			holder.i_gongsi_edit = (EditText) convertView
					.findViewById(R.id.i_gongsi_edit);
			holder.sms_num_edit = (EditText) convertView
					.findViewById(R.id.sms_num_edit);
			// Every row shares the single key listener held in sms_num_edit_type.
			holder.sms_num_edit.setKeyListener(this.sms_num_edit_type);
			holder.sms_phone_xuhao = (TextView) convertView
					.findViewById(R.id.sms_phone_xuhao);

			holder.i_shoujian_date = (TextView) convertView
					.findViewById(R.id.i_shoujian_date);
			holder.i_NDATE = (TextView) convertView.findViewById(R.id.i_NDATE);

			holder.i_KehuName = (TextView) convertView
					.findViewById(R.id.i_KehuName);
			holder.i_shoujian = (Button) convertView
					.findViewById(R.id.i_shoujian);
			holder.i_shoujian.setOnClickListener(myDeleteListener);

			holder.paizhao= (Button) convertView
					.findViewById(R.id.paizhao);
			holder.paizhao.setOnClickListener(myPZClickListener);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ReturnKuaidiKuCunBean bean = data.get(position);

		String phonenum = bean.getPhoneNum();
		// Splits the number into 3-4-4 groups, e.g. 13812345678 becomes "138 1234 5678";
		// characters after the eleventh are dropped, and a shorter or null value makes substring
		// throw, so the raw value is shown instead.
		try {
			holder.editPhoneNumber.setText(phonenum.substring(0, 3) + " "
					+ phonenum.substring(3, 7) + " "
					+ phonenum.substring(7, 11));

		} catch (Exception e) {
			holder.editPhoneNumber.setText(phonenum);

		}

		holder.i_tiaoma_num.setText(bean.getTiaoMa());
		holder.i_gongsi_edit.setText(bean.getCpName());

		// Tags are rewritten on every bind because a recycled row otherwise keeps the previous
		// record's position.
		holder.editPhoneNumber.setTag(position);

		holder.editPhoneNumber.setId(Integer.valueOf(bean.getId()));
		holder.paizhao.setTag(position);
		//拍照
		try {
			//统计图片数量
			long caiCount=db.selector(YsbBean.class).where("ImgLeiBie", "=", 2).and("LogId","=",bean.getId()).count();
			// caiCount is the number of YsbBean rows with ImgLeiBie 2 whose LogId equals this
			// record's id, queried again on each bind.
			holder.paizhao.setText("拍照("+caiCount+")");
		} catch (Exception e){
			// A failed query shows zero rather than leaving a count from the row's previous
			// record.
			holder.paizhao.setText("拍照(0)");
		}


		holder.i_KehuName.setText(bean.getShouJianName());
		holder.i_shoujian_date.setText(StringUtils.ToNull(bean.getNewRuKudate()));
		// The else branch must clear the date, since a recycled row may still show another
		// record's outbound date.
		if (bean.getZhuangtai() == 1) {

			holder.i_NDATE.setText(StringUtils.ToNull(bean.getNewChuKuDate()));
		} else {
			holder.i_NDATE.setText("");
		}

		// With an empty name the field is hidden with GONE, so it takes no space in the row.
		if (!bean.getShouJianName().equals("")) {
			holder.sms_num_edit.setText(bean.getShouJianName());
			holder.sms_num_edit.setVisibility(View.VISIBLE);
		} else {
			holder.sms_num_edit.setText("");
			holder.sms_num_edit.setVisibility(View.GONE);
		}

		holder.sms_phone_xuhao.setText(String.valueOf(bean.getXuHao()));

		if (bean.getZhuangtai() == 1) {
			holder.i_shoujian.setSelected(true);
		} else {
			holder.i_shoujian.setSelected(false);
		}
		holder.i_shoujian.setTag(position);
		return convertView;
	}

	static class ViewHolder {

		EditText editPhoneNumber;
		EditText i_tiaoma_num;
		EditText i_gongsi_edit;
		EditText sms_num_edit;// 名字
		TextView sms_phone_xuhao;// 序号
		TextView i_shoujian_date;// 收件时间
		TextView i_NDATE; //发件时间
		TextView i_KehuName;// 客户姓名
		Button paizhao;
		Button i_shoujian;// 删除按钮
	}

	/**
	 * Limits typing to the characters of SpinnerUtils.KeyListenerText while reporting plain text
	 * input; as a field initializer it exists before any getView call.
	 */
	private NumberKeyListener sms_num_edit_type = new NumberKeyListener() {
		public int getInputType() {
			return android.text.InputType.TYPE_CLASS_TEXT;
		}

		@Override
		protected char[] getAcceptedChars() {
			char[] numberChars = SpinnerUtils.KeyListenerText.toCharArray();
			return numberChars;
		}

	};
}
