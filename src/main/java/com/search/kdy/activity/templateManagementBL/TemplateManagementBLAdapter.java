/*
 * Binds template beans to list rows for TemplateManagementBLActivity. setData swaps in a list and
 * triggers a redraw. getView inflates a row and injects its ViewHolder only when no recycled view
 * is given, attaching the shared delete and update listeners at that point. Each bind then tags
 * the del and update buttons with the row position, so that one shared listener can find the row.
 * It also tags i_title with the bean, which the activity's item click reads back.
 */
package com.search.kdy.activity.templateManagementBL;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.TemplateManagementBLBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TemplateManagementBLAdapter extends BaseAdapter {


    private List<TemplateManagementBLBean> data;
    private Context context;
    private View.OnClickListener myDeleteListener;
    private View.OnClickListener myUpdataListener;

    public TemplateManagementBLAdapter(Context context, List<TemplateManagementBLBean> data, View.OnClickListener myDeleteListener,View.OnClickListener myUpdataListener) {
        this.data = data;
        this.context = context;
        this.myDeleteListener = myDeleteListener;
        this.myUpdataListener = myUpdataListener;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes by the caller show up at
     * the next redraw.
     */
    public void setData(List<TemplateManagementBLBean> data2) {
        this.data = data2;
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_template_management_bl, null);
            h = new ViewHolder();
            x.view().inject(h, convertView);

            // Set once per inflated view, because every row shares the same two listeners; the
            // per-row position travels in the tags set below.
            h.del.setOnClickListener(myDeleteListener);
            h.update.setOnClickListener(myUpdataListener);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        TemplateManagementBLBean bean = data.get(position);
        // A null entry leaves a recycled row showing the previous bean's text and tags.
        if (bean != null) {
            h.i_title.setTag(bean);
            h.del.setTag(position);
            h.update.setTag(position);

            h.i_content.setText(bean.getSMS_Content());
            // String concatenation shows a null title or code as the text "null" instead of
            // failing.
            h.i_title.setText(   "" + bean.getSMS_Title());
            h.i_SMS_Code.setText("" + bean.getSMS_Code());
        }

        return convertView;
    }


    class ViewHolder {
        @ViewInject(R.id.i_createdate)
        TextView i_createdate;  //创建时间
        @ViewInject(R.id.i_nclass)
        TextView i_nclass;

        @ViewInject(R.id.i_status)  //状态
        ImageView i_status;
        @ViewInject(R.id.i_SMS_Code)
        TextView i_SMS_Code;
        @ViewInject(R.id.i_title)
        TextView i_title;
        @ViewInject(R.id.i_content)
        TextView i_content;

        @ViewInject(R.id.i_spcontent)
        TextView i_spcontent;           //审批信息
        @ViewInject(R.id.del)
        LinearLayout del;
        @ViewInject(R.id.update)
        LinearLayout update;
    }
}
