/*
 * Binds customer entries to list rows and handles taps on each row's children. getView reuses the
 * views of recycled rows through a ViewHolder that xUtils injects, then tags each clickable child
 * with its current position. The ViewHolder's onClick reads that tag and either opens the dialer,
 * opens an edit form, deletes the entry, or opens the customer remark screen. A delete calls the
 * server first, then removes the matching local database rows and the bean from the list. An edit
 * posts the change and updates the bean in place, with no reload. Before opening the remark
 * screen, the adapter stores the row position in the activity's static location, so the activity
 * can update that row's badge when it resumes.
 */
package com.search.kdy.activity.returnReceiptRecordKu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnCustomerRemark.ReturnCustomerRemarkActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordKuBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

/**
 * 客户号码库列表适配器
 */
public class ReturnReceiptRecordKuAdapter extends BaseAdapter {

    /**
     * The activity hands in its own list; setData replaces this reference and redraws.
     */
    private List<ReturnReceiptRecordKuBean> data;
    private Context context;
    /**
     * Used only to remove local copies after a successful server delete.
     */
    protected DbManager db;


    public ReturnReceiptRecordKuAdapter(Context context, List<ReturnReceiptRecordKuBean> data) {
        this.data = data;
        this.context = context;
        db = BaseApplication.getDb();
    }

    public void setData(List<ReturnReceiptRecordKuBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data must be non-null, because both the count and each row come straight from it.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.item_return_receipt_record_ku, null);
            holder = new ViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ReturnReceiptRecordKuBean bean = data.get(position);
        if (bean != null) {
            // Tags are set again on every bind, so taps on a recycled row use its current position
            // and not the one it was first created for.
            holder.i_PhoneNum.setTag(position);
            // The number is displayed through phoneSimplify2, while dialing and the remark screen
            // use the raw number from the bean.
            holder.i_PhoneNum.setText(StringUtil.phoneSimplify2(bean.getPhoneNum()));
            holder.i_shanchu.setTag(position);
            holder.edit_beizhu.setTag(position);
            holder.edit_beizhu2.setTag(position);
            holder.i_UserName.setText(bean.getUserName());
            holder.i_UserRemark.setText(bean.getUserRemark());


            // equals is called on getHeimingdan(), so it must be non-null; INVISIBLE hides the
            // marker but keeps its space in the row.
            if (bean.getHeimingdan().equals("1")) {
                holder.i_phone_heiMingdan.setVisibility(View.VISIBLE);
            } else {
                holder.i_phone_heiMingdan.setVisibility(View.INVISIBLE);
            }


            // The badge is hidden first so a recycled row does not keep an old count. Example:
            // "150" shows 99, "3" shows 3, while "0", null or non-numeric text leave it hidden,
            // because the parse failure is caught.
            try {
                holder.CustomerRemark_red.setVisibility(View.GONE);
                int coun = Integer.valueOf(bean.getCustomerRemark());
                if (coun > 0) {
                    if (coun > 99) {
                        coun = 99;
                    }
                    holder.CustomerRemark_red.setVisibility(View.VISIBLE);
                    holder.CustomerRemark_red.setText(coun + "");
                }
            } catch (Exception e) {
            }

        }

        return view;
    }

    /**
     * This is an inner class, so every row's handlers reach the adapter's data, context, db and
     * notifyDataSetChanged directly.
     */
    class ViewHolder {

        @ViewInject(R.id.i_UserName)
        TextView i_UserName;

        @ViewInject(R.id.i_PhoneNum)
        TextView i_PhoneNum;
        @ViewInject(R.id.i_phone_heiMingdan)
        TextView i_phone_heiMingdan;

        @ViewInject(R.id.i_UserRemark)
        TextView i_UserRemark;

        @ViewInject(R.id.CustomerRemark_red)
        TextView CustomerRemark_red;

        @ViewInject(R.id.i_shanchu)
        LinearLayout i_shanchu;

        @ViewInject(R.id.edit_beizhu)
        LinearLayout edit_beizhu;

        @ViewInject(R.id.edit_beizhu2)
        LinearLayout edit_beizhu2;

        @ViewInject(R.id.chongfa_red_dot_main)
        TextView chongfa_red_dot_main;

        /**
         * Replaced each time LOGBAIZHU builds a new edit form for this row.
         */
        private AlertDialog main_beizhu_dialog;

        private EditText beizhu, edit_phone,edit_UserName;
        private Button beizhu_save;
        private TextView edit_title;

        /**
         * The clicked view's tag holds the row position set in getView; it is unboxed to int to
         * index data.
         */
        @Event({R.id.i_PhoneNum, R.id.edit_beizhu2, R.id.edit_beizhu, R.id.i_shanchu})
        private void onClick(View v) {

            if(v.getTag() instanceof ReturnReceiptRecordKuBean){
                ReturnReceiptRecordKuBean tag = (ReturnReceiptRecordKuBean) v.getTag();
            }

            switch (v.getId()) {

                case R.id.i_PhoneNum:// 电话打进去
                    try {
                        int location = (int) v.getTag();
                        ReturnReceiptRecordKuBean bean = data.get(location);
                        String PhoneNum = bean.getPhoneNum();
                        if (PhoneNum != null && !StringUtils.isEmpty(PhoneNum)) {
                            String phone = PhoneNum;
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,

                                    Uri.parse("tel:" + phone));

                            intent.setData(Uri.parse("tel:" + phone));

                            context.startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.edit_beizhu:// 编辑备注
                    try {
                        // LOGBAIZHU builds the dialog and the next line shows it; if the position
                        // is out of range, the exception skips the show.
                        int location = (int) v.getTag();
                        ReturnReceiptRecordKuBean bean = data.get(location);
                        LOGBAIZHU(bean.getPhoneNum(), bean.getUserName(), bean.getUserRemark(), bean.getID(),location);
                        main_beizhu_dialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_shanchu:// 删除
                    try {
                        // The delete request is sent only when the entry has a server ID, and bean
                        // is captured as an object so the removal below is not tied to the
                        // position.
                        final int location = (int) v.getTag();
                        final ReturnReceiptRecordKuBean bean = data.get(location);
                        if (bean != null) {
                            if (!StringUtils.isEmpty(bean.getID())) {
                                final String Userid= bean.getUserid();
                                final String PhoneNum= bean.getPhoneNum();

                                JSONObject params = new JSONObject();
                                params.put("ID", bean.getID());
                                HttpUs.newInstance(Deploy.DeleteHaoMaDataKuOne(), params, new HttpUs.MyCallBackImp() {
                                    @Override
                                    public void onSuccess(ResInfoBean info) {
                                        try {
                                            // Local rows matching this entry's user id and phone
                                            // number are removed; a failure here is printed and
                                            // the row still leaves the list.
                                            db.delete(HaoMaDatakuBean.class, WhereBuilder.b("userId", "=", Userid).and("PhoneNum", "=", PhoneNum));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Removes the row that was tapped, wherever it is now.
                                        data.remove(bean);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(ResInfoBean info) {
                                        // On failure the row stays in the list and the server's
                                        // message is shown.
                                        Utils.show(context, info.getMessage());
                                    }
                                }, context, "正在删除");
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.edit_beizhu2:// 客户备注
                    try {
                        int location = (int) v.getTag();
                        // Stores the position in the activity's static location, so its onResume
                        // can update this row's badge on return.
                        ReturnReceiptRecordKuActivity.location = location;
                        ReturnReceiptRecordKuBean bean = data.get(location);
                        Intent intent = new Intent(context, ReturnCustomerRemarkActivity.class);
                        // Only the phone number is passed to the remark screen.
                        intent.putExtra("PhoneNum", bean.getPhoneNum());
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }

        /**
         * 备注内容
         */
        public void LOGBAIZHU(String Phone,String UserName,String Content,String ID,final int vv) {
            // If vv is outside data this throws before any view is built, and the caller's try
            // block catches it.
            final ReturnReceiptRecordKuBean editItem = data.get(vv);
            //编辑备注
            View view = View.inflate(context, R.layout.main_beizhu, null);//备注的弹出框
            // Edit form for an existing customer. Phone is shown read-only, and the server update
            // is keyed by ID. The row at vv when the form opens is updated on success.
            beizhu = (EditText) view.findViewById(R.id.beizhu);
            beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
            beizhu.setText(Content);
            edit_phone = (EditText) view.findViewById(R.id.edit_phone);
            edit_UserName = (EditText) view.findViewById(R.id.edit_UserName);
            edit_title = (TextView) view.findViewById(R.id.edit_title);
            edit_title.setText("更新客户");

            edit_phone.setText(Phone);
            // The phone field's text is never read back on save; only ID, remark and name are
            // sent.
            edit_phone.setEnabled(false);

            edit_UserName.setText(UserName);

            beizhu_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Field values are read at the moment save is tapped.
                    final String tjContent = beizhu.getText().toString();
                    final String eUserName = edit_UserName.getText().toString();

                    JSONObject params = new JSONObject();
                    params.put("ID", ID);
                    params.put("UserRemark", tjContent);
                    params.put("UserName", eUserName);

                    HttpUs.newInstance(Deploy.UpdateHaoMaDataKuUserRemark(), params, new HttpUs.MyCallBackImp() {
                        @Override
                        public void onSuccess(ResInfoBean info) {
                            // On success the bean is changed in place and the list redrawn, with
                            // no server reload.
                            main_beizhu_dialog.dismiss();
                            editItem.setUserName(eUserName);
                            editItem.setUserRemark(tjContent);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(ResInfoBean info) {
                            // On failure the dialog stays open with the server's message.
                            Utils.show(context, info.getMessage());
                        }
                    }, context, "正在保存");
                }
            });

            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
            builder.setView(view);

            // The dialog is created here but shown by the caller.
            main_beizhu_dialog = builder.create();
            main_beizhu_dialog.setCanceledOnTouchOutside(true);
            main_beizhu_dialog.setCancelable(true);
            builder.setCancelable(true);
        }
    }

}
