/*
 * Adapts a list of stock-in batches (ReturnKuCunBaseBean) into list rows showing in, out and
 * pending counts, and handles each row's actions. Row clicks reach ViewHolder.onClick through
 * xUtils injection, which reads the row's bean from a view tag. It then opens the batch detail,
 * edits the title through a server call, deletes the batch after confirmation, or rebuilds a
 * resend. A resend runs through editSend, which fetches the batch's numbers into the shared
 * sendBean and checks the local database for leftover draft numbers. It then shows the
 * confirmation dialog built in the constructor; confirming clears the server temp messages and
 * opens SmsSendActivity with sendBean.
 */
package com.search.kdy.activity.returnKuCunBase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.EditSend;
import com.lanvidor.kuaidiyu.digua.utils.DialogUtil;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnKuaidiKuCun.ReturnKuaidiKuCunActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnKuCunBaseBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnKuCunBaseAdapter extends BaseAdapter {
    /**
     * Backing list shown by the adapter; setData replaces it, a successful delete removes from it,
     * and a title update edits its items in place.
     */
    private List<ReturnKuCunBaseBean> data;
    private Context context;
    /**
     * Local xUtils database, queried for draft numbers on the resend page and for numbers already
     * present in HaoMaDatakuBean.
     */
    private DbManager db;
    private DataChangeLister listener;

    /**
     * The resend confirmation dialog is built here so that seanDialog and dialog_text exist before
     * any editSend callback sets the text and shows them.
     */
    public ReturnKuCunBaseAdapter(Context context, List<ReturnKuCunBaseBean> data) {
        this.data = data;
        this.context = context;

        db = BaseApplication.getDb();

        initsendDialog();
    }

    /**
     * Swaps in a new list and redraws; getCount reads data directly, so data must not be null.
     */
    public void setData(List<ReturnKuCunBaseBean> data) {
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means a fresh row, so the layout is inflated and a holder attached; recycled
        // rows reuse the holder stored in the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_return_kucun_base, null);

            holder = new ViewHolder();
            // Injection fills the @ViewInject fields and binds the holder's @Event onClick once
            // per inflated row, not once per bind.
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ReturnKuCunBaseBean bean = data.get(position);
        holder.i_NDATE.setText(bean.getRuKuDate());
        holder.i_groupid.setText(bean.getKuCunGroupId());
        holder.i_Content.setText(bean.getKuCunTitle());
        holder.i_RuKuToTal.setText("入库合计：" + bean.getRukucount() + "");
        holder.i_ChuKuToTal.setText("已出库：" + bean.getChukucount());

        // Pending count is stock-in minus stock-out, e.g. 10 in and 7 out gives 3; it is not
        // clamped, so more out than in shows a negative number.
        int daichuku = bean.getRukucount() - bean.getChukucount();
        holder.i_DaiChukuToTal.setText("待出库：" + daichuku);

        holder.i_duanxin.setText("通知信息提交："+bean.getTZCount());
        // Only a positive pending count is highlighted blue; zero or negative uses grey, e.g. 10
        // in and 10 out shows 0 in grey.
        if(daichuku > 0){
            holder.i_DaiChukuToTal.setTextColor(Color.parseColor("#1E90FF"));
        }else {
            holder.i_DaiChukuToTal.setTextColor(Color.parseColor("#666666"));
        }

        // Tags are reset on every bind because holders are recycled; onClick reads the current
        // row's bean from i_groupid and the position from update_title, so clicks hit the row now
        // displayed.
        holder.i_groupid.setTag(bean);
        holder.update_title.setTag(position);

        // onClick takes the bean from i_groupid's tag, not from these two tags.
        holder.send_update.setTag(bean);
        holder.del.setTag(bean);

        return view;
    }

    /**
     * Views of the title-edit dialog; LOGBAIZHU replaces all four on each call.
     */
    private AlertDialog main_beizhu_dialog;
    private EditText beizhu;
    private Button beizhu_save;
    private TextView edit_title;

    /**
     * Builds a new title-edit dialog prefilled with the current title but does not show it; the
     * caller must call main_beizhu_dialog.show() afterwards. The position is used later to patch
     * the local item, so the list must not change order in between.
     */
    public void LOGBAIZHU(String Content, final String KuCunGroupId, final int position) {
        View view = View.inflate(context, R.layout.kucun_beizhu, null);
        beizhu = (EditText) view.findViewById(R.id.beizhu);
        edit_title = (TextView) view.findViewById(R.id.edit_title);
        beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
        beizhu.setText(Content);
        edit_title.setText("更新库存标题");
        beizhu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when Save is tapped, not when the dialog is built, so the
                // user's edit is what is sent.
                final String tjContent = beizhu.getText().toString();
                JSONObject params = new JSONObject();
                params.put("KuCunGroupId", KuCunGroupId);
                params.put("Content", tjContent);

                HttpUs.newInstance(Deploy.UpdateKuCunBaseTitle(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {
                        // On success the local bean is updated in place instead of reloading, so
                        // the row shows the new title at once.
                        main_beizhu_dialog.dismiss();
                        ReturnKuCunBaseBean base = data.get(position);
                        base.setKuCunTitle(tjContent);
                        ReturnKuCunBaseAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        // On failure the dialog stays open, so the user can retry without typing
                        // the title again.
                        Utils.show(context, info.getMessage());
                    }
                }, context, "正在保存");

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        builder.setView(view);
        main_beizhu_dialog = builder.create();

        main_beizhu_dialog.setCanceledOnTouchOutside(true);
        main_beizhu_dialog.setCancelable(true);
        builder.setCancelable(true);
    }


    /**
     * Resend payload: written by editSend, read by the confirmation button and sendSms. Only the
     * latest editSend result is kept.
     */
    private SendSmsBean sendBean;

    /**
     * Fetches the batch's numbers by GroupId, turns each into a PhoneBean, packs them into
     * sendBean and shows the confirmation dialog. It stops early on an empty reply, an empty
     * parsed list, or any existing draft numbers.
     */
    private void editSend(final ReturnKuCunBaseBean bean) {
        if (bean == null) {
            Utils.show(context, "请刷新列表重试");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("GroupId", bean.getKuCunGroupId());

        HttpUs.newInstance(Deploy.KuCunEditSend(), params, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                if (info == null || !StringUtils.isNotNull(info.getDt())) {
                    Utils.show(context, info.getMessage());
                    return;
                }
                // The typed parse only checks that at least one entry exists; the fields are read
                // from the raw array below.
                List<EditSend> ess = JSONArray.parseArray(info.getDt(), EditSend.class);
                if (ListUtils.isEmpty(ess)) {
                    Utils.show(context, "编辑重发失败，请稍后再试");
                    return;
                }

                JSONArray arr = JSON.parseArray(info.getDt());

                sendBean = new SendSmsBean();
                sendBean.setnPage(3);
                sendBean.setUserId(SPUtils.getString("USERID"));
                String userId = BaseApplication.getUserId_2();
                List<PhoneBean> pbs = new ArrayList<>();

                // Sequence numbers start at 1 and go up by one per entry, so three returned
                // numbers get XuHao 1, 2 and 3.
                int maxnum = 1;
                for (int inf = 0; inf < arr.size(); inf++) {
                    JSONObject json = arr.getJSONObject(inf);
                    PhoneBean pb = new PhoneBean();
                    sendBean.setTID(0);
                    //生成一个新的编号
                    String id = Utils.generateNumber();
                    pb.setId(Integer.parseInt(id));
                    pb.setAppId(Utils.getMyUUID());
                    pb.setUserId(userId);
                    pb.setPhone(json.getString("PhoneNum"));
                    pb.setTxnum(json.getString("QuJianMa"));
                    pb.setCpcode(json.getString("CpCode"));
                    pb.setCpname(json.getString("CpName"));

                    // YingSi 0 from the server is stored as 1 and 1 as 2; any other value leaves
                    // the PhoneBean's default.
                    if (Integer.parseInt(json.getString("YingSi")) == 0) {
                        pb.setYingSi(1);

                    }
                    if (Integer.parseInt(json.getString("YingSi")) == 1) {
                        pb.setYingSi(2);
                    }
                    pb.setNPage(3);
                    pb.setTiaoMa(StringUtil.ToNull(json.getString("TiaoMa")));
                    pb.setXuHao(maxnum);
                    // Flags whether the number already exists in the local HaoMaDatakuBean table.
                    pb.setNewlist(phoneNew(json.getString("PhoneNum")));
                    pbs.add(pb);
                    maxnum++;
                }
                // The whole list is carried as one JSON string inside sendBean, so the send screen
                // receives it in a single extra.
                sendBean.setPhoneNumJsonStr(JSON.toJSONString(pbs));
                sendBean.setnDay("");
                sendBean.setnMonth("");

                // pageType is fixed at 3, so the label is always the pickup-code SMS text and the
                // draft check targets page 3.
                int pageType = 3;

                String text;
                if (pageType == 1) {
                    text = "自定义短信";
                } else if (pageType == 2) {
                    text = "模版短信";
                } else {
                    text = "取件码短信";
                }
                try {
                    // Any saved numbers for this user on page 3 would be cleared by the resend, so
                    // the user is told the count and asked to save a draft first. For example, 4
                    // rows gives a message with 4 and no dialog.
                    List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", pageType).and("userId", "=", userId).orderBy("id", true).findAll();
                    if (newbean != null) {
                        int phoneSum = newbean.size();
                        if (phoneSum > 0) {
                            Utils.show(context, "【" + text + "】页面还有" + phoneSum + "条个号码，请先【保存草稿】后再进行重发！");
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // This replaces the default text set in initsendDialog, so later shows keep this
                // wording.
                dialog_text.setText("确定进入【" + text + "】中重发短信！");

                if (sendBean.getAID() > 0) {
                } else if (sendBean.getTID() > 0) {
                }
                seanDialog.show();
            }


            @Override
            public void onFailure(ResInfoBean info) {
                Utils.show(context, info.getMessage());
            }
        });

    }

    /**
     * Returns true when the number has at least one row in HaoMaDatakuBean; a query exception is
     * swallowed and counts as false.
     */
    private boolean phoneNew(String phone) {
        boolean exists = false;
        try {
            if (db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", phone).count() > 0) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    private TextView dialog_text;
    private AlertDialog seanDialog;

    /**
     * Builds the reusable resend confirmation dialog once: OK clears the server temp messages for
     * sendBean's page, then opens the send screen; Cancel only dismisses.
     */
    private void initsendDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,3);
        View layout = LayoutInflater.from(context).inflate(R.layout.scan_dialog, null);
        builder.setView(layout);
        seanDialog = builder.create();
        seanDialog.setCanceledOnTouchOutside(true);
        seanDialog.setCancelable(true);
        builder.setCancelable(true);
        dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
        dialog_text.setText("请注意，发送会清空原本内容?");
        layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seanDialog.dismiss();
                L.e("sendBean:"+sendBean);
                // sendBean must already be set by editSend; the delete request is fired without
                // waiting for its reply before sendSms starts the activity.
                DeleteMessageBaseTemp(sendBean.getnPage());

                sendSms();
            }
        });
        layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seanDialog.dismiss();
            }
        });
        seanDialog.setView(layout, 0, 0, 0, 0);
    }


    /**
     * Asks the server to clear all temp messages for the given page; the reply is not used, and a
     * failure is ignored.
     */
    protected void DeleteMessageBaseTemp(int nPage) {
        JSONObject s = new JSONObject();
        s.put("nPage", nPage);
        HttpUs.newInstance(Deploy.DeleteAllMessageTemp(), s, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                info.getResultNum();
            }

            @Override
            public void onFailure(ResInfoBean info) {

            }
        });

    }

    /**
     * Opens SmsSendActivity with sendBean as an extra; nothing happens if no resend has been
     * prepared. nPage is fixed at 3, so the title is always the pickup-code SMS label.
     */
    private void sendSms() {
        if (sendBean == null)
            return;
        int nPage = 3;
        String title;
        if (nPage == 1) {
            title = "自定义短信";
        } else if (nPage == 2) {
            title = "模版短信";
        } else {
            title = "取件码短信";
        }
        Intent intent = new Intent(context, SmsSendActivity.class);
        intent.putExtra("titleName", title);
        intent.putExtra("nPage", nPage);
        intent.putExtra("leibie", "1");
        intent.putExtra("sendSmsBean", sendBean);
        context.startActivity(intent);
    }

    public interface DataChangeLister {
        void initData();
    }


    /**
     * Per-row view cache filled by xUtils; its click handler serves the detail, title, resend and
     * delete controls of its row.
     */
    class ViewHolder {
        @ViewInject(R.id.i_ChuKuToTal)
        TextView i_ChuKuToTal;
        @ViewInject(R.id.i_Content)
        TextView i_Content;
        @ViewInject(R.id.i_DaiChukuToTal)
        TextView i_DaiChukuToTal;
        @ViewInject(R.id.i_NDATE)
        TextView i_NDATE;
        @ViewInject(R.id.i_groupid)
        TextView i_groupid;
        @ViewInject(R.id.i_RuKuToTal)
        TextView i_RuKuToTal;
        @ViewInject(R.id.i_duanxin)
        TextView i_duanxin;

        @ViewInject(R.id.update_title)
        LinearLayout update_title;
        @ViewInject(R.id.send_update)
        LinearLayout send_update;
        @ViewInject(R.id.del)
        LinearLayout del;

        @Event(value = {R.id.i_phone_sContent,
                R.id.i_groupid_layout,
                R.id.send_update,
                R.id.update_title,
                R.id.del})
        private void onClick(View v) {
            // The bean bound in getView for the row this holder currently shows; every case uses
            // it except the title edit, which looks the item up by position.
            final ReturnKuCunBaseBean bean = (ReturnKuCunBaseBean) i_groupid.getTag();
            switch (v.getId()) {
                case R.id.i_phone_sContent:
                    DialogUtil.defaultDialog(context, null, bean.getKuCunTitle(), null, "返回", null).show();
                    break;
                case R.id.i_groupid_layout:
                    Intent intent = new Intent(context,ReturnKuaidiKuCunActivity.class);
                    intent.putExtra("GroupId",bean.getKuCunGroupId());
                    context.startActivity(intent);

                    break;
                case R.id.send_update:

                    editSend(bean);
                    break;
                case R.id.update_title:
                    try {
                        // The position comes from update_title's tag; a bad cast or out-of-range
                        // index is caught and logged, and no dialog opens.
                        int location = (int) v.getTag();
                        ReturnKuCunBaseBean mode = data.get(location);
                        LOGBAIZHU(mode.getKuCunTitle(), mode.getKuCunGroupId(), location);
                        main_beizhu_dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.del:
                    // Deletion only runs after the user confirms; cancelling does nothing.
                    DialogOkNoUtils.createDialog(context).showDialog("删除后无法找回，确认删除吗?",
                            new DialogOkNoImp() {

                                @Override
                                public void cOk(String BeiZhu) {
                                    try {
                                        DialogOkNoUtils.dialogutil.dismiss();
                                        // The server call is skipped when the bean or its group id
                                        // is missing.
                                        if (bean != null && !StringUtils.isEmpty(bean.getKuCunGroupId())) {
                                            JSONObject params = new JSONObject();
                                            params.put("KuCunGroupId", bean.getKuCunGroupId());


                                            HttpUs.newInstance(Deploy.DeleteKuCunGroup(), params, new HttpUs.MyCallBackImp() {
                                                @Override
                                                public void onSuccess(ResInfoBean info) {
                                                    // On success the item is removed by object match
                                                    // from the local list, so the row vanishes without a
                                                    // reload.
                                                    data.remove(bean);
                                                    ReturnKuCunBaseAdapter.this.notifyDataSetChanged();
                                                    Utils.show(context, info.getMessage());
                                                }

                                                @Override
                                                public void onFailure(ResInfoBean info) {
                                                    Utils.show(context, info.getMessage());
                                                }
                                            }, context, "作废中..");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void cNo() {
                                    //取消
                                }
                            });
                    break;
                default:
                    break;
            }
        }

    }


}
