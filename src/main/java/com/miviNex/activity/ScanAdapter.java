/*
 * Builds one list row per PhoneBean for the scan screen and fills each row from the bean and from
 * two database lookups through the DbManager. getView inflates the row layout only when no
 * recycled view is given, caches its child views in a ViewHolder and attaches the listeners handed
 * to the constructor. On every call it tags the clickable views with the row position, so those
 * shared listeners can tell which entry was touched, and then resets each field from the bean. The
 * context must be a ScanActivity, because the constructor reads that activity's phoneTextWatcher.
 */
package com.miviNex.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.SpinnerUtils;
import com.zalmevan.BUtils;

import java.util.List;

import org.xutils.DbManager;

import utils.StringUtil;

public class ScanAdapter extends BaseAdapter {
	private List<PhoneBean> data;
	private Context context;
	private OnClickListener myDeleteListener;
	private OnFocusChangeListener phoneTextOnFocusChangeListener;
	private OnFocusChangeListener numOnFocusChangeListener;
	private TextWatcher phoneTextWatcher;
	private OnClickListener tiaomaListener;
	private OnClickListener myPZClickListener;
	private OnFocusChangeListener tiaomaOnFocusChangeListener;
	private OnClickListener myXuHaoListener;
	private DbManager db;
	private OnClickListener gongsiOnListener;
	private OnClickListener myCFClickListener;

	/**
	 * Stores the given list reference itself and asks the list view to redraw every row from it.
	 */
	public void setData(List<PhoneBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public ScanAdapter(Context mContext, List<PhoneBean> data,
			OnClickListener mDeleteListener, OnClickListener mCFClickListener,
			OnClickListener mXuHaoListener,
			OnFocusChangeListener mphoneTextOnFocusChangeListener,
			OnFocusChangeListener mnumOnFocusChangeListener,
			OnClickListener tiaomaListener,
			OnClickListener mPZClickListener,
			OnFocusChangeListener mtiaomaOnFocusChangeListener,
			OnClickListener mygongsiOnListener, DbManager db){
		this.data = data;
		this.db = db;
		this.context = mContext;
		this.myDeleteListener = mDeleteListener;
		this.myXuHaoListener = mXuHaoListener;
		this.myCFClickListener = mCFClickListener;
		this.phoneTextOnFocusChangeListener = mphoneTextOnFocusChangeListener;
		this.numOnFocusChangeListener = mnumOnFocusChangeListener;
		this.tiaomaListener = tiaomaListener;
		this.myPZClickListener = mPZClickListener;
		this.tiaomaOnFocusChangeListener = mtiaomaOnFocusChangeListener;
		this.gongsiOnListener = mygongsiOnListener;
		// The cast throws ClassCastException unless mContext is a ScanActivity; this one watcher
		// is then attached to the phone field of every inflated row.
		this.phoneTextWatcher = ((ScanActivity) mContext).phoneTextWatcher;
	}

	@Override
	public int getCount() {
		// data must not be null, or the list view's first call fails here.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when entries are inserted or removed.
		return position;
	}

	/**
	 * Caches the row's child views and is kept as the row view's tag, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		EditText editPhoneNumber;
		View editPhoneNumber_delete_1;
		TextView sms_phone_new, sms_phone_repeat;
		TextView sms_phone_xuhao;
		EditText i_tiaoma_num;
		EditText i_gongsi_edit;
		ImageView i_tupian;
		TextView i_tiaoma_shibie;
		EditText sms_num_edit;
		Button paizhao;
		LinearLayout i_tiaoma_row;
	}

	/**
	 * One instance is shared by all rows: keys are limited to the characters of
	 * SpinnerUtils.KeyListenerText while the reported input type stays plain text.
	 */
	private NumberKeyListener sms_num_edit_type = new NumberKeyListener() {
		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_TEXT;
		}

		@Override
		protected char[] getAcceptedChars() {
			char[] numberChars = SpinnerUtils.KeyListenerText.toCharArray();
			return numberChars;
		}
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any exception while binding is swallowed and the view is returned in whatever state it
		// reached.
		try {
			ViewHolder viewHolder = null;
			// Listeners are attached only on inflation; doing it again on reuse would add
			// phoneTextWatcher a second time to the same field, since text watchers accumulate.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.activity_scan_item, null);
				viewHolder = new ViewHolder();
				viewHolder.editPhoneNumber = (EditText) convertView
						.findViewById(R.id.editPhoneNumber);
				viewHolder.sms_num_edit = (EditText) convertView.findViewById(R.id.sms_num_edit);//文本框后面跟的序号
				viewHolder.editPhoneNumber_delete_1 = convertView
						.findViewById(R.id.editPhoneNumber_delete_1);
				viewHolder.sms_phone_repeat = (TextView) convertView
						.findViewById(R.id.sms_phone_repeat);

				viewHolder.i_tiaoma_num = (EditText) convertView
						.findViewById(R.id.i_tiaoma_num);
				viewHolder.i_gongsi_edit = (EditText) convertView
						.findViewById(R.id.i_gongsi_edit);
				viewHolder.i_tiaoma_shibie = (TextView) convertView
						.findViewById(R.id.i_tiaoma_shibie);
				viewHolder.i_tiaoma_row = (LinearLayout) convertView.findViewById(R.id.i_tiaoma_row);
				
				viewHolder.i_tiaoma_shibie.setOnClickListener(tiaomaListener);
				viewHolder.i_tiaoma_num.setOnFocusChangeListener(tiaomaOnFocusChangeListener);
				viewHolder.i_gongsi_edit.setOnClickListener(gongsiOnListener); // 厂商点击
				
				viewHolder.sms_phone_new = (TextView) convertView
						.findViewById(R.id.sms_phone_new);
				viewHolder.paizhao = (Button) convertView.findViewById(R.id.paizhao);
				viewHolder.paizhao.setOnClickListener(myPZClickListener);
				viewHolder.editPhoneNumber_delete_1
						.setOnClickListener(myDeleteListener);
				viewHolder.sms_phone_repeat
						.setOnClickListener(myCFClickListener);
				viewHolder.sms_num_edit.setKeyListener(sms_num_edit_type);
				viewHolder.sms_num_edit.setOnFocusChangeListener(numOnFocusChangeListener);
				
				viewHolder.editPhoneNumber
						.setOnFocusChangeListener(phoneTextOnFocusChangeListener);
				viewHolder.editPhoneNumber.addTextChangedListener(phoneTextWatcher);
				
				viewHolder.sms_phone_xuhao = (TextView) convertView
						.findViewById(R.id.sms_phone_xuhao);
				viewHolder.sms_phone_xuhao.setOnClickListener(myXuHaoListener);
				viewHolder.i_tupian = (ImageView) convertView
						.findViewById(R.id.i_tupian);
				viewHolder.i_tupian.setOnClickListener(myXuHaoListener);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) convertView.getTag();

			// Tags are rewritten on every call because a recycled view may still carry the
			// position of the row it showed before.
			viewHolder.editPhoneNumber_delete_1.setTag(position);
			viewHolder.sms_phone_repeat.setTag(position);
			viewHolder.sms_phone_xuhao.setTag(position);
			viewHolder.i_tupian.setTag(position);
			viewHolder.i_tiaoma_num.setTag(position);
			viewHolder.i_gongsi_edit.setTag(position);
			viewHolder.i_tiaoma_shibie.setTag(position);


			PhoneBean phoneBean = data.get(position); // 当前实体类

			 String phonenum=phoneBean.getPhone();
			 try {
				 // An 11-character number is split 3-4-4, so 13812345678 shows as "138 1234 5678";
				 // a shorter one throws and is shown unchanged, while a longer one loses
				 // everything after the 11th character. Either way, setText also fires
				 // phoneTextWatcher.
				 viewHolder.editPhoneNumber.setText(phonenum.substring(0, 3) + " " +
					 phonenum.substring(3, 7) + " " + phonenum.substring(7, 11));
			 } catch (Exception e) {
			 viewHolder.editPhoneNumber.setText(phonenum);
			 }
			viewHolder.editPhoneNumber.setTag(position);
			// Each row's views get ids made of the bean id plus a fixed offset, so bean id 5 gives
			// this field 5 and the repeat label 200005. Offsets stay apart only while bean
			// ids stay below the gap between them (200000 here), and the cast to int drops higher
			// bits.
			viewHolder.editPhoneNumber.setId(phoneBean.getId());
			viewHolder.i_tiaoma_num.setId(phoneBean.getId() + ScanActivity.SMStiaoma);
			viewHolder.i_gongsi_edit.setId(phoneBean.getId() + ScanActivity.SMSgongsi);
			// Hidden first because a recycled row may have shown it; only NPage 3 shows it again,
			// with its own id and tag.
			viewHolder.sms_num_edit.setVisibility(View.GONE);
			if (phoneBean.getNPage()==3) {
				viewHolder.sms_num_edit.setText(phoneBean.getTxnum());
				viewHolder.sms_num_edit.setVisibility(View.VISIBLE);
				viewHolder.sms_num_edit.setId(phoneBean.getId()+ScanActivity.SMSNUM);
				viewHolder.sms_num_edit.setTag(position);
			}
			viewHolder.sms_phone_repeat.setId(phoneBean.getId() + 200000);
			// 新旧客户
			if (phoneBean.isNewlist()) {
				viewHolder.sms_phone_new.setText("老");
				try {
					HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class)
							.where("PhoneNum", "=", phoneBean.getPhone())
							.orderBy("id", true).findFirst();// id降序排列
					if (kehu != null) {
						String userName = StringUtil.ToNull(kehu.getUserName());
						if (!userName.equals("")) {
							viewHolder.sms_phone_new.setText(userName);
						}
					}
				} catch (Exception e) {
				}
				viewHolder.sms_phone_new.setTextColor(Color.GREEN);
			} else {
				viewHolder.sms_phone_new.setText("新");
				viewHolder.sms_phone_new.setTextColor(Color.parseColor("red"));
			}
			//拍照
			viewHolder.paizhao.setTag(position);
			try {
				// Counts YsbBean rows with ImgLeiBie 1 whose LogId equals the bean's app id, so
				// three matches show "拍照(3)". This query runs on every bind, and any failure
				// leaves the plain label.
				long paizNum = db.selector(YsbBean.class).where("ImgLeiBie","=", 1)
						.and("LogId","=", phoneBean.getAppId()).count();
				viewHolder.paizhao.setText("拍照"+"("+paizNum+")");
			} catch (Exception e) {
				viewHolder.paizhao.setText("拍照");
			}
			
			// The thumbnail shows only when the path is non-empty after StringUtil.ToNull, and is
			// hidden otherwise so recycled rows drop an old image.
			if(!StringUtil.ToNull(phoneBean.getPath()).equals("")){
				viewHolder.i_tupian.setVisibility(View.VISIBLE);
				BUtils.display(viewHolder.i_tupian, phoneBean.getPath());
			}else{
				viewHolder.i_tupian.setVisibility(View.GONE);
			}

			// Blacklisted takes precedence over repeated, and the empty text clears a mark left by
			// a recycled row.
			if (phoneBean.isBlacklist()) {
				viewHolder.sms_phone_repeat.setText("黑");
			} else if (phoneBean.isRepeat()) {
				viewHolder.sms_phone_repeat.setText("重");
			} else {
				viewHolder.sms_phone_repeat.setText("");
			}

			viewHolder.sms_phone_xuhao
					.setText(String.valueOf(phoneBean.getXuHao()));

			String tm = StringUtil.ToNull(phoneBean.getTiaoMa());
			try {
				viewHolder.i_tiaoma_num.setText(tm);
			} catch (Exception e) {
				viewHolder.i_tiaoma_num.setText(""
						+ StringUtil.ToNull(phoneBean.getTiaoMa()));
			}
			viewHolder.i_gongsi_edit.setText(""
					+ StringUtil.ToNull(phoneBean.getCpname()));
			// The company field is never focusable, so a tap goes straight to gongsiOnListener
			// instead of raising the keyboard.
			viewHolder.i_gongsi_edit.setFocusable(false);
			viewHolder.i_gongsi_edit.setFocusableInTouchMode(false);
			// YingSi 2 locks the phone and barcode fields; every other value re-enables them,
			// because a recycled row may have been locked.
			if(phoneBean.getYingSi()==2){
				viewHolder.editPhoneNumber.setEnabled(false);
				viewHolder.i_tiaoma_num.setEnabled(false);
			}else{
				viewHolder.editPhoneNumber.setEnabled(true);
				viewHolder.i_tiaoma_num.setEnabled(true);
			}
		} catch (Exception e) {
		}
		return convertView;
	}

}
