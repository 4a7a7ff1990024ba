/*
 * Renders each payment record as a list row showing payer name, status, amount, pay number, total
 * and date. The adapter keeps a reference to the caller's list; setData swaps that reference and
 * asks the list view to redraw, and row views are reused through a ViewHolder stored in each
 * view's tag.
 */
package com.search.kdy.activity.center;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.CenterOnlineMoneyRecordBean;

import java.util.List;

public class CenterOnlineMoneyRecordAdapter extends BaseAdapter {

	private List<CenterOnlineMoneyRecordBean> data;
	private Activity context;

	public CenterOnlineMoneyRecordAdapter(Activity context, List<CenterOnlineMoneyRecordBean> data) {
		super();
		this.data = data;
		this.context = context;
	}

	public void setData(List<CenterOnlineMoneyRecordBean> data) {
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
		// Row ids are positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder h;
		// A row is inflated and its text views looked up only when there is no view to recycle.
		if (view == null) {
			view = View.inflate(context, R.layout.item_center_online_money_record_item, null);
			h = new ViewHolder();

			h.o_PayName = (TextView) view.findViewById(R.id.o_PayName);
			h.o_status = (TextView) view.findViewById(R.id.o_status);
			h.o_Amount = (TextView) view.findViewById(R.id.o_Amount);
			h.o_PayNum = (TextView) view.findViewById(R.id.o_PayNum);
			h.o_TotalNum = (TextView) view.findViewById(R.id.o_TotalNum);
			h.o_NDATE = (TextView) view.findViewById(R.id.o_NDATE);

			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}

		CenterOnlineMoneyRecordBean bean = data.get(position);

		h.o_PayName.setText(bean.getPayName());
		setStatusStr(bean.getStatus(), h.o_status);

		// The amount is printed as its double value followed by the yuan sign.
		h.o_Amount.setText(bean.getAmount() + "元");
		h.o_PayNum.setText("" + bean.getPayNum());
		h.o_TotalNum.setText(bean.getTotalNum());

		// NDATE must be non-null; every hyphen becomes a slash, so a-b-c shows as a/b/c.
		h.o_NDATE.setText(bean.getNDATE().replace("-", "/"));

		return view;
	}

	/**
	 * Statuses 0, 1 and 2 each get a label and a colour; any other value leaves the colour
	 * unchanged.
	 */
	public void setStatusStr(Integer status, TextView statusTV) {
		// A null or unlisted status shows no text, so a recycled row does not keep its old status.
		statusTV.setText("");
		if (status != null) {
			switch (status) {
			case 0:
				statusTV.setText("待支付");
				statusTV.setTextColor(Color.BLACK);
				break;
			case 1:
				statusTV.setText("充值成功");
				statusTV.setTextColor(Color.parseColor("#808A87"));
				break;
			case 2:
				statusTV.setText("充值失败");
				statusTV.setTextColor(Color.RED);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Holds the six text views of one row so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView o_PayName, o_status, o_Amount, o_PayNum, o_TotalNum, o_NDATE;
	}

}
