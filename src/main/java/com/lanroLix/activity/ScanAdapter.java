/*
 * List adapter that shows one row per PhoneBean: the phone number in 3-4-4 groups, customer name,
 * send date, serial number, an optional count field, and a pickup state. When the bean's pickup
 * value is "1", the row shows its date and icon and marks the row button selected. Rows are
 * recycled through a ViewHolder kept in the view tag, so getView resets every field on every bind.
 * The click listener passed to the constructor is set on every row's button, and the row position
 * is stored in that button's tag.
 */
package com.lanroLix.activity;

import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.util.SpinnerUtils;

import java.util.List;

import utils.StringUtil;

public class ScanAdapter extends BaseAdapter {
    private List<PhoneBean> data;
    private Context context;

    public ScanAdapter(Context context, List<PhoneBean> data, View.OnClickListener myDeleteListener) {
        this.data = data;
        this.context = context;
        this.myDeleteListener = myDeleteListener;
    }

    /*
     * 重新更新
     */
    public void setData(List<PhoneBean> data) {
        // Keeps the caller's list reference rather than a copy, then tells attached views to
        // rebind.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();

    }
    /**
     * One listener instance serves every row's count field: only characters from
     * SpinnerUtils.KeyListenerText are accepted, and input is reported as plain text.
     */
    private NumberKeyListener sms_num_edit_type = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = SpinnerUtils.KeyListenerText.toCharArray();
            return numberChars;
        }

        @Override
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_TEXT;
        }

    };

    @Override
    public Object getItem(int position) {
        return data.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list changes.
        return position;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.activity_scan_item2, null);
            holder = new ViewHolder();
            holder.editPhoneNumber = (EditText) view.findViewById(R.id.editPhoneNumber);
            holder.sms_num_edit = (EditText) view.findViewById(R.id.sms_num_edit);
            // The key filter and click listener are attached only when a row is inflated; recycled
            // rows keep them.
            holder.sms_num_edit.setKeyListener(sms_num_edit_type);
            holder.sms_phone_xuhao = (TextView) view.findViewById(R.id.sms_phone_xuhao);
            holder.i_shoujian_date = (TextView) view.findViewById(R.id.i_shoujian_date);
            holder.i_shoujian_img = (ImageView) view.findViewById(R.id.i_shoujian_img);
            holder.i_NDATE = (TextView) view.findViewById(R.id.i_NDATE);
            holder.i_KehuName = (TextView) view.findViewById(R.id.i_KehuName);
            holder.i_shoujian= (Button) view.findViewById(R.id.i_shoujian);
            holder.i_shoujian.setOnClickListener(myDeleteListener);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PhoneBean bean = data.get(position);
        String phonenum = bean.getPhone();
        try {
            // An 11-digit number such as "12345678901" shows as "123 4567 8901"; a shorter one
            // makes substring throw, and it is shown as stored.
            holder.editPhoneNumber.setText(phonenum.substring(0, 3) + " " + phonenum.substring(3, 7) + " " + phonenum.substring(7, 11));
        } catch (Exception e) {
            holder.editPhoneNumber.setText(phonenum);
        }
        holder.editPhoneNumber.setTag(position);//将position保存在EditView的Tag中
        // The view id is replaced by the bean's id on every bind; the holder keeps a direct
        // reference, so recycled rows never look this view up by id again.
        holder.editPhoneNumber.setId(bean.getId());
        holder.i_KehuName.setText(bean.getKehuName());
        // Both branches set visibility because a recycled row may still show the previous bean's
        // state; getShoujian and getTxnum must not return null, since equals is called on them.
        if (bean.getShoujian().equals("1")) {
            holder.i_shoujian_date.setText(bean.getShoujianDate());
            holder.i_shoujian_date.setVisibility(View.VISIBLE);
            holder.i_shoujian_img.setVisibility(View.VISIBLE);
        } else {
            holder.i_shoujian_date.setVisibility(View.GONE);
            holder.i_shoujian_img.setVisibility(View.GONE);
        }
        if (!bean.getTxnum().equals("")) {
            holder.sms_num_edit.setText(bean.getTxnum());
            holder.sms_num_edit.setVisibility(View.VISIBLE);
        } else {
            holder.sms_num_edit.setText("");
            holder.sms_num_edit.setVisibility(View.GONE);
        }
        holder.i_NDATE.setText(bean.getSendDate());
        holder.sms_phone_xuhao.setText(String.valueOf(bean.getXuHao()));
        holder.i_shoujian.setSelected(StringUtil.equals(bean.getShoujian(), "1"));
        // Stored so the shared listener can map the clicked button back to its row.
        holder.i_shoujian.setTag(position);
        return view;
    }

    static class ViewHolder {
        Button i_shoujian;
        TextView i_KehuName;
        TextView i_NDATE;
        TextView i_shoujian_date;
        ImageView i_shoujian_img;
        EditText sms_num_edit;
        TextView sms_phone_xuhao;
        EditText editPhoneNumber;

    }

    private View.OnClickListener myDeleteListener;

}
