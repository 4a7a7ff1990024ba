/*
 * Shows phone-number suggestions as plain TextViews built in code. The search term is marked in
 * red through Html.fromHtml, and each row's tag holds its PhoneNum so a click handler can read the
 * chosen entry.
 */
package com.lanvidor.kuaidiyu.digua.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.MyBaseAdater;
import com.lanvidor.kuaidiyu.digua.entity.PhoneNum;

import java.util.List;

import utils.StringUtil;

public class PopupPhoneAdapter extends MyBaseAdater {
	private String serch;
	public PopupPhoneAdapter(Context context, List datas,String serch) {
		super(context, datas);
		this.serch = serch;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View v, ViewGroup parent) {
		// Recycled TextViews already carry the color, size and padding, so only new ones are
		// styled.
		if (v == null) {
			v = new TextView(context);
			((TextView) v).setTextColor(context.getResources().getColor(R.color.black));
			((TextView) v).setTextSize(18);
			v.setPadding(20, 25, 20, 25);
		}
		PhoneNum pb = (PhoneNum)datas.get(position);
		String txt = pb.getPhonenum();
		// highlight the searched part of the number
		if(!StringUtil.isNullOrEmpty(txt)&&!StringUtil.isNullOrEmpty(serch)){
			// replace marks every match, so the number 13812138 searched with 138 gets two red
			// runs.
			txt = txt.replace(serch, "<font color='red'>"+serch+"</font>");
		}
		((TextView) v).setText(Html.fromHtml(txt));
		v.setTag(pb);
		return v;
	}
}
