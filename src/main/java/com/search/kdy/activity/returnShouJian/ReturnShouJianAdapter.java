/*
 * Turns the activity's ReturnShouJianBean rows into list items, each showing a date, a product
 * name, the inbound and outbound counts and their difference. Views are recycled through a
 * ViewHolder filled by xUtils injection. setData swaps the backing list and triggers a redraw. The
 * activity hands in the same list it appends to, so each setData call there mainly serves to
 * refresh the view.
 */
package com.search.kdy.activity.returnShouJian;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.ReturnShouJianBean;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 库存报表的数据适配器
 *
 */
public class ReturnShouJianAdapter extends BaseAdapter {
    private List<ReturnShouJianBean> data;
    private Context context;

    public ReturnShouJianAdapter(Context context,
                                 List<ReturnShouJianBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the list reference and notifies the list view so it re-reads getCount and getView.
     */
    public void setData(List<ReturnShouJianBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * A recycled convertView carries its holder in its tag, so inflation and injection happen only
     * once per item view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_return_shoujian, null);
            holder = new ViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnShouJianBean bean = data.get(position);
        // For a null bean nothing is set, so a recycled view keeps the text of its previous row.
        if (bean != null) {
            // The bean is attached to the date view so a click handler can recover the row from
            // the view.
            holder.i_RuKuDate.setTag(bean);
            holder.i_RuKuDate.setText(bean.getNewRuKuDate());
            holder.i_CpName.setText(bean.getCpName());
            holder.i_rukukuCount.setText("入库："+bean.getRukucount());
            holder.i_ChukuCount.setText("出库："+bean.getChukucount());
            // Per-row outstanding count, e.g. 10 in and 7 out shows 3 in the first color. Zero or
            // a negative result uses the second color.
            int weichuku = bean.getRukucount()-bean.getChukucount();
            holder.i_WeiChukuCount.setText("未出库："+weichuku);
            if(weichuku>0) {
                holder.i_WeiChukuCount.setTextColor(Color.parseColor("#D81E06"));
            } else {
                holder.i_WeiChukuCount.setTextColor(Color.parseColor("#32CD32"));
            }
        }
        return convertView;
    }

    class ViewHolder {
        @ViewInject(R.id.i_RuKuDate)
        TextView i_RuKuDate;
        @ViewInject(R.id.i_CpName)
        TextView i_CpName;
        @ViewInject(R.id.i_rukukuCount)
        TextView i_rukukuCount;
        @ViewInject(R.id.i_ChukuCount)
        TextView i_ChukuCount;
        @ViewInject(R.id.i_WeiChukuCount)
        TextView i_WeiChukuCount;

        @Event(value = R.id.item_button)
        private void onClick(View v) {

        }
    }
}
