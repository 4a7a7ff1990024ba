/*
 * Backs the signature list with one row per SignBean, showing a ZiMu header wherever the value
 * differs from the row above. As a SectionIndexer it offers fixed labels (历史, 热门, "#" and A to Z)
 * for the fast-scroll index. It maps a chosen label to the first row that matches it. setData
 * swaps in a new list and redraws.
 */
package com.search.kdy.activity.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.SignBean;
import com.zalmevan.TVUtils;
import com.view.index.StringMatcher;

import java.util.List;

public class SignAdapter extends BaseAdapter implements SectionIndexer {

	private List<SignBean> data;
	private Context _this;

	public SignAdapter(Context _this, List<SignBean> _data) {
		this._this = _this;
		data = _data;
	}

	public void setData(List<SignBean> _data) {
		data = _data;
		notifyDataSetChanged();
	}

	@Override
	public int getPositionForSection(int section) {

		// Searches from the chosen section backwards. A label with no matching rows jumps to the
		// first row of the nearest earlier label that has one, and if nothing matches the result
		// is row 0.
		String[] sectionsArr2 = getsectionsArr();
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {

				if (i == 0) {
					SignBean item = getItem(j);
					if (StringMatcher.match(item.getZiMu(), String.valueOf(sectionsArr2[i]))) {
						return j;
					}
				}
				else if (i == 1) {
					SignBean item = getItem(j);
					if (StringMatcher.match(item.getZiMu(), String.valueOf(sectionsArr2[i]))) {
						return j;
					}
				} else if (i == 2) {
					// "#" section matches any entry starting with a digit
					for (int k = 0; k <= 9; k++) {
						SignBean item = getItem(j);
						if (StringMatcher.match(item.getZiMu(), String.valueOf(k))) {
							return j;
						}
					}

				} else {
					SignBean item = getItem(j);
					if (StringMatcher.match(item.getZiMu(), String.valueOf(sectionsArr2[i]))){
						return j;
					}
				}
			}
		}
		return 0;

	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return getsectionsArr();

	}

	public String[] sectionsArr;

	public String[] getsectionsArr() {
		if (sectionsArr == null) {

			// Builds 29 one-character labels, then replaces the first two with the words 历史 and
			// 热门. Index 2 is "#" and indexes 3 to 28 are A to Z. The array is built once and
			// cached.
			String strFull = "历热" + "#" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			sectionsArr = new String[strFull.length()];

			for (int i = 0; i < sectionsArr.length; i++) {
				sectionsArr[i] = String.valueOf(strFull.charAt(i));
			}

			sectionsArr[0] = "历史";
			sectionsArr[1] = "热门";
			return sectionsArr;

		} else {
			return sectionsArr;

		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SignBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(_this, R.layout.sign_activity_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String zimu = "";
		try {
			// At position 0 the lookup throws and zimu stays empty, so the first row shows its
			// header unless its own ZiMu is empty.
			zimu = data.get(position - 1).getZiMu();
		} catch (Exception e) {
		}
		holder.update(data.get(position), zimu, _this);
		return convertView;
	}

	static class ViewHolder {
		TextView i_ZiMu;
		TextView i_QianMing;
		View i_ZiMu_view;

		public ViewHolder(View v) {
			i_ZiMu_view = v.findViewById(R.id.i_ZiMu_view);
			i_QianMing = (TextView) v.findViewById(R.id.i_QianMing);
			i_ZiMu = (TextView) v.findViewById(R.id.i_ZiMu);

		}

		public void update(SignBean data, String zimu, Context _this) {

			TVUtils.setT(i_QianMing, data.getQianMing());
			// Hidden first because a recycled row may still show a header from an earlier item.
			i_ZiMu_view.setVisibility(View.GONE);

			if (!data.getZiMu().equals(zimu)) {
				i_ZiMu_view.setVisibility(View.VISIBLE);
				TVUtils.setT(i_ZiMu, data.getZiMu());

			}
		}
	}

}
