/*
 * Binds a list of ReturnSendDayBean to recycled row views and handles three per-row actions. A row
 * can be deleted on the server and then locally, its name and remark can be edited in a dialog, or
 * the customer remark screen can be opened for it. getView stores either the bean or the row
 * position as a view tag. The ViewHolder's click handler reads that tag back to find the item in
 * the shared data list. Successful server replies change the beans or the list in place and call
 * notifyDataSetChanged so the visible rows are rebuilt.
 */
package com.search.kdy.activity.returnSendDay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnCustomerRemark.ReturnCustomerRemarkActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnSendDayBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Adapter plus row holder; the holder also owns the edit dialog and the click handling for its
 * row.
 */
public class ReturnSendDayAdapter extends BaseAdapter {
    private List<ReturnSendDayBean> data;
    private Context context;
    protected DbManager db;

    /**
     * Keeps the caller's list reference, so removals made here are visible to whoever passed it
     * in.
     */
    public ReturnSendDayAdapter(Context context, List<ReturnSendDayBean> data) {

        this.data = data;
        this.context = context;
        db = BaseApplication.getDb();

    }


    /**
     * Swaps in a new list and redraws; later deletes act on this new list.
     */
    public void setData(List<ReturnSendDayBean> data) {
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
        return position;
    }

    /**
     * Inflates a row only when no recycled view is offered; otherwise it reuses the holder stored
     * in the view tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_return_sendday, null);
            holder = new ViewHolder();
            // xUtils injection fills the @ViewInject fields and wires the holder's @Event onClick
            // to this row's views.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

   // Tags are refreshed on every bind, so a recycled row always points at its current position;
   // onClick casts these Integer tags back to int.
   ReturnSendDayBean bean = data.get(position);
       if (bean != null) {
           holder.i_PhoneNum.setTag(bean);
           holder.i_PhoneNum.setText(bean.getPhoneNum());
           holder.i_shanchu.setTag(position);
           holder.edit_beizhu.setTag(position);
           holder.edit_beizhu2.setTag(position);
           holder.i_UserName.setText(bean.getUserName());
           holder.i_UserRemark.setText(bean.getUserRemark());

           // A value of "1" shows the marker. INVISIBLE keeps its space, so row layout does not
           // shift between flagged and unflagged rows.
           if (bean.getHeimingdan().equals("1"))
           {
               holder.i_phone_heiMingdan_img.setVisibility(View.VISIBLE);
               holder.i_phone_heiMingdan.setVisibility(View.VISIBLE);
           }else
           {
               holder.i_phone_heiMingdan_img.setVisibility(View.INVISIBLE);
               holder.i_phone_heiMingdan.setVisibility(View.INVISIBLE);
           }

           try {
               // Hidden first so a recycled row never keeps an earlier badge. If the count does
               // not parse as an int, the exception is swallowed and the badge stays hidden.
               holder.CustomerRemark_red.setVisibility(View.GONE);
                   int coun = Integer.valueOf(bean.getCustomerRemark());

                   // Badge is capped for display: "150" shows 99, "7" shows 7, and "0" or a
                   // negative value stays hidden.
                   if (coun > 0) {
                       if (coun > 99) {
                           coun = 99;
                       }
                       holder.CustomerRemark_red.setVisibility(View.VISIBLE);
                       holder.CustomerRemark_red.setText("" + coun);
                   }
           }catch (Exception  ee)
           {

           }

       }
        return convertView;
    }

    /**
     * One instance per row view; its dialog fields are replaced each time that row's edit action
     * runs.
     */
    class ViewHolder {


        @ViewInject(R.id.i_PhoneNum)
        TextView i_PhoneNum;
        @ViewInject(R.id.i_shanchu)
        LinearLayout i_shanchu;
        @ViewInject(R.id.edit_beizhu)
        LinearLayout edit_beizhu;
        @ViewInject(R.id.edit_beizhu2)
        LinearLayout edit_beizhu2;



        @ViewInject(R.id.i_UserName)
        TextView i_UserName;
        @ViewInject(R.id.i_UserRemark)
        TextView i_UserRemark;

        @ViewInject(R.id.i_phone_heiMingdan_img)
        ImageView i_phone_heiMingdan_img;
        @ViewInject(R.id.i_phone_heiMingdan)
        TextView i_phone_heiMingdan;//黑名单

        @ViewInject(R.id.CustomerRemark_red)
        TextView CustomerRemark_red;

        @ViewInject(R.id.chongfa_red_dot_main)
        TextView chongfa_red_dot_main;


        /**
         * Dialog widgets, set by LOGBAIZHU and read when Save is pressed.
         */
        private EditText beizhu;
        private EditText edit_UserName;
        private EditText edit_phone;
        private TextView edit_title;

        private AlertDialog main_beizhu_dialog;
        private Button beizhu_save;




        /**
         * Resolves the item from the position tag for each action. Exceptions from a bad tag or
         * index are printed rather than propagated.
         */
        @Event(value = {R.id.i_shanchu, R.id.edit_beizhu, R.id.edit_beizhu2, R.id.i_PhoneNum})
        private void onClick(View view) {
            if (view.getTag() instanceof ReturnSendDayBean) {
                ReturnSendDayBean k = (ReturnSendDayBean) view.getTag();
            }
            ReturnSendDayBean  items=null;
            switch (view.getId()) {

                // LOGBAIZHU must run before show because it is what creates main_beizhu_dialog.
                case R.id.edit_beizhu:
                    try {
                        int vv=(int)view.getTag();
                        items=data.get(vv);
                        LOGBAIZHU(items.getPhoneNum(),items.getUserName(),items.getUserRemark(),items.getID(),vv);
                        main_beizhu_dialog.show();
                    }catch (Exception ee)
                    {
                        ee.printStackTrace();

                    }
                break;

                // Deletes on the server first; the local database and the list are changed only
                // after success.
                case R.id.i_shanchu:
                    try {
                        final int vv=(int)view.getTag();
                        items=data.get(vv);
                        if (items != null) {
                            // An empty ID sends no request and leaves the row in place.
                            if (StringUtils.isEmpty(items.getID())) {
                                // 空参无网络
                            } else {
                                final String Userid = items.getUserid();
                                final String PhoneNum = items.getPhoneNum();
                                // Captured as an object so that data.remove later removes this
                                // bean, even if positions have shifted while the request was
                                // pending.
                                final ReturnSendDayBean delItem = items;
                                JSONObject params = new JSONObject();
                                params.put("ID", items.getID());
                                HttpUs.newInstance(Deploy.DeleteHaoMaDataKuOne(), params, new HttpUs.MyCallBackImp() {
                                    @Override
                                    public void onSuccess(ResInfoBean info) {
                                        try {
                                            // Removes local HaoMaDatakuBean rows matching both
                                            // userId and PhoneNum. A database error is printed and
                                            // does not stop the list removal below.
                                            db.delete(HaoMaDatakuBean.class, WhereBuilder.b("userId", "=", Userid).and("PhoneNum", "=", PhoneNum));
                                        } catch (Exception ee) {
                                            ee.printStackTrace();
                                        }
                                        // 将该项删除掉
                                        data.remove(delItem);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(ResInfoBean info) {
                                        // On failure the server message is shown and the list is
                                        // left unchanged.
                                        Utils.show(context, info.getMessage());
                                    }
                                }, context, "正在删除");
                            }
                        }
                    }catch (Exception ee)
                    {
                        ee.printStackTrace();

                    }
                break;
                // Records the position in ReturnSendDayActivity.location before opening the remark
                // screen with the phone number as the only extra.
                case R.id.edit_beizhu2:
                    try {
                        final int vv=(int)view.getTag();
                        ReturnSendDayActivity.location=vv;
                        items=data.get(vv);

                        Intent t=new Intent(context, ReturnCustomerRemarkActivity.class);
                        t.putExtra("PhoneNum",items.getPhoneNum());
                        context.startActivity(t);



                    }catch (Exception ee)
                    {
                        ee.printStackTrace();

                    }

                    break;
                default:
                    break;
            }
        }



        /**
         * Builds a fresh edit dialog, prefilled with phone, name and remark, for the item at
         * position vv; the caller shows it.
         */
        public void LOGBAIZHU(String Phone,String UserName,String Content,final String ID,final int vv) {
            View view = View
                    .inflate(context, R.layout.main_beizhu, null);
            beizhu = (EditText) view.findViewById(R.id.beizhu);
            beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
            beizhu.setText(Content);
            edit_phone = (EditText) view.findViewById(R.id.edit_phone);
            edit_UserName = (EditText) view.findViewById(R.id.edit_UserName);
            edit_title = (TextView) view.findViewById(R.id.edit_title);
            edit_title.setText("更新客户");
            // The bean is captured now, so a successful save updates this object even if the list
            // is reordered before Save is pressed.
            final ReturnSendDayBean editItem = data.get(vv);
            edit_phone.setText(Phone);
            // The phone field is shown but locked, and it is not part of the save request.
            edit_phone.setEnabled(false);
            edit_UserName.setText(UserName);



            beizhu_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String tjContent = beizhu.getText().toString();
                    final String eUserName = edit_UserName.getText().toString();
                    JSONObject params = new JSONObject();
                    params.put("ID", ID);
                    params.put("UserRemark", tjContent);
                    params.put("UserName", eUserName);

                    // Sends ID, UserRemark and UserName; the local bean is changed only after the
                    // server accepts it.
                    HttpUs.newInstance(Deploy.UpdateHaoMaDataKuUserRemark(), params, new HttpUs.MyCallBackImp() {

                        @Override
                        public void onSuccess(ResInfoBean info) {
                            // Closes the dialog, then copies the saved values into the bean and
                            // redraws so the row shows them.
                            main_beizhu_dialog.dismiss();
                            editItem.setUserName(eUserName);
                            editItem.setUserRemark(tjContent);
                            notifyDataSetChanged();
                        }
                        @Override
                        public void onFailure(ResInfoBean info) {
                            // On failure the dialog stays open with the typed text, so the user
                            // can retry.
                            Utils.show(context, info.getMessage());
                        }
                    }, context, "正在保存");


                }

            });

            // Dialog is created but not shown; cancel by back or by an outside touch is allowed.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context,3);
            builder.setView(view);
            main_beizhu_dialog = builder.create();
            main_beizhu_dialog.setCanceledOnTouchOutside(true);
            main_beizhu_dialog.setCancelable(true);
            builder.setCancelable(true);
        }




    }





}
