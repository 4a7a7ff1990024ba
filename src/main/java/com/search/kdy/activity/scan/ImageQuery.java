/*
 * Manages a drop-down popup for choosing among three SMS modes, numbered 0, 1 and 2 and backed by
 * the aSms, uSms and xSms templates. The constructor builds the popup and sends every click to the
 * ImageQueryImp given through initImp. getTemData restores each mode's cached values from SPUtils,
 * and queryOnActivityResult replaces one mode's values and writes them back. querySmsBa shows the
 * chosen mode's label and highlights its button, and isTemp checks the same fields before a
 * submit.
 */
package com.search.kdy.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;

public class ImageQuery implements OnClickListener {
	/**
	 * Receiver of the click callbacks; it stays null until initImp is called, and every branch of
	 * onClick checks it, so clicks before that do nothing.
	 */
	private ImageQueryImp _imp;
	private Activity _act;

	private PopupWindow popWin;
	private View layout;
	private TextView sms_name;
	public TextView sms_a, sms_u, sms_x;
	private int color1 = Color.parseColor("#717171");
	private int color2 = Color.parseColor("#FFFFFF");

	public void initImp(ImageQueryImp _imp) {
		this._imp = _imp;
	}

	public ImageQuery(Activity act) {
		_act = act;
		layout = View.inflate(act, R.layout.image_activity_query, null);
		popWin = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so the popup can be dismissed by touching outside it.
		popWin.setBackgroundDrawable(new BitmapDrawable());
		sms_name = (TextView) layout.findViewById(R.id.sms_name);
		//各个Button
		sms_a = (TextView) layout.findViewById(R.id.sms_a);
		sms_u = (TextView) layout.findViewById(R.id.sms_u);
		sms_x = (TextView) layout.findViewById(R.id.sms_x);
		//添加监听
		sms_name.setOnClickListener(this);
		sms_a.setOnClickListener(this);
		sms_u.setOnClickListener(this);
		sms_x.setOnClickListener(this);
		layout.findViewById(R.id.image_s).setOnClickListener(this);
		layout.findViewById(R.id.image_r).setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// Each id maps to one callback; the label sms_name calls sms_g, and ids not listed reach
		// default and are ignored.
		switch (v.getId()) {
		case R.id.sms_a:
			if (_imp != null) {
				_imp.sms_a();
			}
			break;
		case R.id.sms_u:
			if (_imp != null) {
				_imp.sms_u();
			}
			break;
		case R.id.sms_x:
			if (_imp != null) {
				_imp.sms_x();
			}
			break;
		case R.id.sms_name:
			if (_imp != null) {
				_imp.sms_g();
			}
			break;
		case R.id.image_s:
			if (_imp != null) {
				_imp.image_s();
			}
			break;
		case R.id.image_r:
			if (_imp != null) {
				_imp.image_r();
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * 查询模板是否存在
	 * */
	public boolean isTemp(int sign) {
		// Returns true only when the chosen mode has what a submit needs: mode 0 needs aSms with
		// non-empty content, modes 1 and 2 need a selected template, and any other sign passes. On
		// false a prompt is shown through Utils.show; for example, sign 1 with uSms null shows the
		// prompt and returns false.
		boolean bsms = false;
		if (sign == 1 && uSms == null) {
			Utils.show(_act, "请选择模板再提交");
		} else if (sign == 2 && xSms == null) {
			Utils.show(_act, "请选择模板再提交");
		} else {
			switch (sign) {
			case 0:
				if (aSms == null || Utils.isEmpty(aSms.getContent())) {
					Utils.show(_act, "请输入短信内容");
					break;
				}
				bsms = true;
				break;
			case 1:
				if (uSms == null) {
					Utils.show(_act, "请选择模板再提交");
					break;
				}

				bsms = true;
				break;
			case 2:
				if (xSms == null) {
					Utils.show(_act, "请选择模板再提交");
					break;
				}

				bsms = true;
				break;
			default:
				bsms = true;
				break;
			}
		}
		return bsms;
	}

	/**
	 * 切换短信方式
	 * */
	public void querySmsBa(int sign) {
		// 短信内容如果长度太长,只显示一部分...
		switch (sign) {
		// Mode 0 shows the typed content cut to its first eight characters plus an ellipsis: a
		// 10-character text shows 8 characters and "...", while an 8-character one shows in full.
		case 0:
			if (aSms == null || Utils.isEmpty(aSms.getContent())) {
				sms_name.setText("请输入短信内容");
				break;
			}
			if (aSms.getContent().length() > 8) {
				sms_name.setText(aSms.getContent().substring(0, 8) + "...");
			} else {
				sms_name.setText(aSms.getContent());
			}

			break;
		// Modes 1 and 2 show the template title; any other sign leaves the label as it was but
		// still reaches smsBa.
		case 1:
			if (uSms == null) {
				sms_name.setText("请选择短信模板");
				break;
			}
			sms_name.setText(uSms.getTitle());
			break;
		case 2:
			if (xSms == null) {
				sms_name.setText("请选择短信模板");
				break;
			}
			sms_name.setText(xSms.getTitle());
			break;
		}
		try {
			smsBa(sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//短信方式的切换

	private void smsBa(int sign) {
		// Every button is first reset to no background and grey text, so only the one picked below
		// stays highlighted; a sign outside 0 to 2 leaves none highlighted.
		sms_a.setBackgroundColor(0);
		sms_u.setBackgroundColor(0);
		sms_x.setBackgroundColor(0);

		sms_a.setTextColor(color1);
		sms_u.setTextColor(color1);
		sms_x.setTextColor(color1);

		switch (sign) {
		case 0:
			sms_a.setTextColor(color2);
			sms_a.setBackgroundResource(R.drawable.image_activity_on);
			break;
		case 1:
			sms_u.setTextColor(color2);
			sms_u.setBackgroundResource(R.drawable.image_activity_on);
			break;
		case 2:
			sms_x.setTextColor(color2);
			sms_x.setBackgroundResource(R.drawable.image_activity_on);
			break;
		}
	}

	/**
	 * 弹出短信方式
	 * */
	public void queryBtn(View view) {
		if (popWin != null) {
			popWin.showAsDropDown(view);
		}
	}

	/**
	 * 关闭弹出窗口
	 * */
	public void queryDismiss() {
		if (popWin != null) {
			popWin.dismiss();
		}
	}

	/**
	 * Current template for each mode (0 a, 1 u, 2 x); null means none has been chosen, which
	 * isTemp and querySmsBa check.
	 */
	public TemplateManagementBean aSms, uSms, xSms;
	/**
	 * Cached picker values for each mode, filled by getTemData and queryOnActivityResult; mode a
	 * keeps only date and isgl.
	 */
	public String a_date, u_month, a_isgl, u_day, u_date, u_isgl, x_month,
			x_day, x_date, x_isgl;// 各个模版缓存

	public void getTemData() {// 获取缓存数据
		// Each mode is loaded in its own try block, so a failure reading one mode's cache is only
		// logged and leaves the other modes loaded; keys must match those written in
		// queryOnActivityResult.
		try {
			aSms = SPUtils.getObject("temp_idimag_asms",TemplateManagementBean.class);// 短信内容模板
			a_date = SPUtils.getString("month_spinnerimag_a_date");
			a_isgl = SPUtils.getString("day_spinnerimag_a_isgl");
			// date and isgl survive only while the stored time stamp equals Utils.getTime();
			// otherwise they are blanked, while the template itself is kept.
			if (!Utils.getTime().equals(SPUtils.getString("image_timeimag_a"))) {
				a_date = "";
				a_isgl = "";
			}
		} catch (Exception e) {
			L.e("普通缓存错误");
		}

		try {
			uSms = SPUtils.getObject("temp_idimag_usms",TemplateManagementBean.class);// 短信内容模板
			u_month = SPUtils.getString("month_spinnerimag_u_month");
			u_day = SPUtils.getString("day_spinnerimag_u_day");
			u_date = SPUtils.getString("month_spinnerimag_u_date");
			u_isgl = SPUtils.getString("day_spinnerimag_u_isgl");
			if (!Utils.getTime().equals(SPUtils.getString("image_timeimag_u"))) {
				u_date = "";
				u_isgl = "";
			}
		} catch (Exception e) {
			L.e("固定短信错误");
		}

		try {
			xSms = SPUtils.getObject("temp_idimag_xsms",TemplateManagementBean.class);// 短信内容模板
			x_month = SPUtils.getString("month_spinnerimag_x_month");
			x_day = SPUtils.getString("day_spinnerimag_x_day");
			x_date = SPUtils.getString("month_spinnerimag_x_date");
			x_isgl = SPUtils.getString("day_spinnerimag_x_isgl");
			if (!Utils.getTime().equals(SPUtils.getString("image_timeimag_x"))) {
				x_date = "";
				x_isgl = "";
			}
		} catch (Exception e) {
			L.e("取件码出错");
		}

	}
	
	/**
	 * 回调
	 * */
	public void queryOnActivityResult(Intent data, int sign) {
		L.e("成功返回");
		// data must be non-null, since it is read before any check.
		String month_spinner = data.getStringExtra("month_spinner");
		String day_spinner = data.getStringExtra("day_spinner");
		String date = data.getStringExtra("date");
		String isgl = data.getStringExtra("isgl");

		L.e("month_spinner:" + month_spinner);
		L.e("day_spinner:" + day_spinner);
		TemplateManagementBean tempBean = (TemplateManagementBean) data
				.getSerializableExtra("tempBean");
		// Only the given mode is updated and persisted; a sign outside 0 to 2 reads the extras but
		// changes nothing.
		switch (sign) {
		case 0:
			aSms = tempBean;
			a_date = date;
			a_isgl = isgl;
			// Storing the current Utils.getTime() under the mode's time key is what lets
			// getTemData keep date and isgl on the next load.
			SPUtils.setObject("temp_idimag_asms", aSms);// 短信内容模板
			SPUtils.setString("month_spinnerimag_a_date", a_date);
			SPUtils.setString("day_spinnerimag_a_isgl", a_isgl);
			SPUtils.setString("image_timeimag_a", Utils.getTime());
			break;
		case 1:
			uSms = tempBean;
			u_month = month_spinner;
			u_day = day_spinner;
			u_date = date;
			u_isgl = isgl;
			SPUtils.setObject("temp_idimag_usms", uSms);// 短信内容模板
			SPUtils.setString("month_spinnerimag_u_month", u_month);
			SPUtils.setString("day_spinnerimag_u_day", u_day);
			SPUtils.setString("month_spinnerimag_u_date", u_date);
			SPUtils.setString("day_spinnerimag_u_isgl", u_isgl);
			SPUtils.setString("image_timeimag_u", Utils.getTime());
			break;
		case 2:
			xSms = tempBean;
			x_month = month_spinner;
			x_day = day_spinner;
			x_date = date;
			x_isgl = isgl;
			SPUtils.setObject("temp_idimag_xsms", xSms);// 短信内容模板
			SPUtils.setString("month_spinnerimag_x_month", x_month);
			SPUtils.setString("day_spinnerimag_x_day", x_day);
			SPUtils.setString("month_spinnerimag_x_date", x_date);
			SPUtils.setString("day_spinnerimag_x_isgl", x_isgl);
			SPUtils.setString("image_timeimag_x", Utils.getTime());
			break;
		}

	}
}
