/*
 * Binds a list of send-record groups to list rows and handles actions on each row. getView fills a
 * row with three blocks of counts (text messages, voice calls, push) and shows each block only
 * when the group's WenZi, YuYin or WeiXin flag is 1. The ViewHolder's injected click handler reads
 * the row's bean from a view tag and can void the group on the server, show its content, open its
 * log, or start a resend through editSend. editSend fetches the group's recipients, stores a new
 * SendSmsBean in the shared sendBean field and shows the dialog built once in the constructor.
 * That dialog's confirm button clears the server's temporary messages for the page and opens
 * SmsSendActivity with sendBean.
 */
package com.search.kdy.activity.returnReceiptRecordBase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.entity.EditSend;
import com.lanvidor.kuaidiyu.digua.utils.DateUtil;
import com.lanvidor.kuaidiyu.digua.utils.DialogUtil;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnReceiptRecordBaseLog.ReturnReceiptRecordBaseLogActivity;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordBaseBean;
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

public class ReturnReceiptRecordBaseAdapter extends BaseAdapter {


    /**
     * Held by reference, not copied; it must be non-null before the list asks for getCount or
     * getView.
     */
    private List<ReturnReceiptRecordBaseBean> data;
    private Context context;
    /**
     * Called after a successful void so the owner can reload the list; may be null, which skips
     * the reload.
     */
    private DataChangeLister listener;
    private DbManager db;
    /**
     * Built once by initsendDialog in the constructor and reused for every resend; dialog_text is
     * its message view, which editSend rewrites before each show.
     */
    private AlertDialog seanDialog;
    private TextView dialog_text;
    /**
     * Written by editSend's success callback and read by the dialog's confirm handler, so confirm
     * works only after an editSend has filled it.
     */
    private SendSmsBean sendBean;


    public ReturnReceiptRecordBaseAdapter(Context context, List<ReturnReceiptRecordBaseBean> data,DataChangeLister listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
        // The local database is needed by editSend's draft check and by phoneNew; the dialog must
        // exist before any row can trigger a resend.
        db = BaseApplication.getDb();
        initsendDialog();

    }

    /**
     * Replaces the list reference and redraws every visible row.
     */
    public void setData(List<ReturnReceiptRecordBaseBean> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        // Rows are recycled: a new row is inflated and xUtils injects the @ViewInject fields and
        // registers the @Event handler on it once, then the holder rides on the row's tag for
        // reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_return_receipt_record_base, null);
            holder = new ViewHolder();
            x.view().inject(holder,convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        final ReturnReceiptRecordBaseBean bean = data.get(position);
        holder.i_groupid.setText(bean.getGroupid());
        // Assumes NDATE is non-null and shows it with dashes turned into slashes.
        holder.i_NDATE.setText("通知: "+bean.getNDATE().replace("-", "/"));
        holder.i_SendToTal.setText("合  计:" + bean.getSendToTal());
        holder.i_fsz.setText("发送中:" + bean.getFsz());
        holder.i_tjcg.setText("提交成功:" + bean.getTjcg());
        holder.i_tjsb.setText("提交失败:" + bean.getTjsb());
        holder.i_fscg.setText("发送成功:" + bean.getFscg());
        holder.i_fssb.setText("发送失败:" + bean.getFssb());
        holder.i_fszf.setText("作   废:" + bean.getFszf());

        holder.i_SendToTal2.setText("合  计:" + bean.getSendToTal2());
        holder.i_fsz2.setText("呼叫中:" + bean.getFsz2());
        holder.i_tjcg2.setText("提交成功:" + bean.getTjcg2());
        holder.i_tjsb2.setText("提交失败:" + bean.getTjsb2());
        holder.i_fscg2.setText("通话成功:" + bean.getFscg2());
        holder.i_fssb2.setText("通话失败:" + bean.getFssb2());
        holder.i_fszf2.setText("作   废:" + bean.getFszf2());

        holder.i_SendToTal3.setText("合  计:"+bean.getSendToTal3());
        holder.i_fsz3.setText("推送中:"+bean.getFsz3());
        holder.i_tjcg3.setText("成功:"+bean.getTjcg3());
        holder.i_tjsb3.setText("失败:"+bean.getTjsb3());
        holder.i_fszf3.setText("作废:"+bean.getFszf3());
        // Each bind overwrites this tag, so a recycled row's click handler always gets the bean
        // currently shown, not the one it was first built for.
        holder.i_groupid.setTag(bean);
        // The three totals are always neutral; every other count below switches to a highlight
        // colour only when it is above zero, so a zero always falls back to text_color_6.
        holder.i_SendToTal.setTextColor(context.getResources().getColor(R.color.text_color_6));
        holder.i_SendToTal2.setTextColor(context.getResources().getColor(R.color.text_color_6));
        holder.i_SendToTal3.setTextColor(context.getResources().getColor(R.color.text_color_6));

        // Failure counts use the same highlight as the void and send-failure counts, so any
        // non-zero problem count stands out.
        holder.i_tjsb.setTextColor(bean.getTjsb() > 0 ? 0xffff0000 : context.getResources().getColor(R.color.text_color_6));
        holder.i_tjsb2.setTextColor(bean.getTjsb2() > 0 ? 0xffff0000 : context.getResources().getColor(R.color.text_color_6));

        holder.i_fscg.setTextColor(bean.getFscg() > 0 ? Color.parseColor("#1E90FF") : context.getResources().getColor(R.color.text_color_6));
        holder.i_fscg2.setTextColor(bean.getFscg2() > 0 ? Color.parseColor("#1E90FF") : context.getResources().getColor(R.color.text_color_6));
        holder.i_fsz.setTextColor(bean.getFsz() > 0 ? Color.parseColor("#1E90FF") : context.getResources().getColor(R.color.text_color_6));

        holder.i_tjcg.setTextColor(bean.getTjcg() > 0 ? Color.parseColor("#ffc000") : context.getResources().getColor(R.color.text_color_6));

        holder.i_fszf.setTextColor(bean.getFszf() > 0 ? 0xffff0000 : context.getResources().getColor(R.color.text_color_6));
        holder.i_fssb.setTextColor(bean.getFssb() > 0 ? 0xffff0000 : context.getResources().getColor(R.color.text_color_6));

        holder.i_fsz2.setTextColor(bean.getFsz2() > 0 ? Color.parseColor("#1E90FF") : context.getResources().getColor(R.color.text_color_6));
        holder.i_tjcg2.setTextColor(bean.getTjcg2() > 0 ? Color.parseColor("#ffc000") : context.getResources().getColor(R.color.text_color_6));
        holder.i_fszf2.setTextColor(bean.getFszf2() > 0 ? 0xffff0000 : context.getResources().getColor(R.color.text_color_6));
        holder.i_fssb2.setTextColor(bean.getFssb2() > 0 ? 0xffff0000 : context.getResources().getColor(R.color.text_color_6));

        // A flag of exactly 1 shows a block; any other value, including 0, hides it.
        holder.wenziLayout.setVisibility(bean.getWenZi() == 1 ? View.VISIBLE : View.GONE);
        holder.yuyinLayout.setVisibility(bean.getYuYin() == 1 ? View.VISIBLE : View.GONE);
        holder.weixinLayout.setVisibility(bean.getWeiXin() == 1 ? View.VISIBLE : View.GONE);

        holder.i_fsz3.setTextColor(bean.getFsz3() > 0 ? Color.parseColor("#1E90FF") : context.getResources().getColor(R.color.text_color_6));
        holder.i_tjcg3.setTextColor(bean.getTjcg3() > 0 ? Color.parseColor("#ffc000") : context.getResources().getColor(R.color.text_color_6));
        holder.i_tjsb3.setTextColor(bean.getTjsb3()>0?0xffff0000:context.getResources().getColor(R.color.text_color_6));
        holder.i_fszf3.setTextColor(bean.getFszf3()>0?0xffff0000:context.getResources().getColor(R.color.text_color_6));


        // The divider after the text block appears only when that block shows and at least one
        // other block does. Example: WenZi=1, YuYin=0, WeiXin=1 gives a visible divider; WenZi=1
        // alone hides it.
        if (bean.getWenZi() != 0 && bean.getYuYin() + bean.getWeiXin() != 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // The second divider needs the voice block plus something else, and is hidden when WenZi
        // and YuYin are both 1. Example: YuYin=1, WenZi=0, WeiXin=1 makes both sums 1, so it
        // shows; YuYin=1, WenZi=1 makes the second sum 2, so it hides.
        if (bean.getYuYin() != 0) {
            if (bean.getWenZi() + bean.getWeiXin() == 0 || bean.getWenZi() + bean.getYuYin() == 1+1) {
                holder.weixin_line.setVisibility(View.GONE);
            } else {
                holder.weixin_line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.weixin_line.setVisibility(View.GONE);
        }
        holder.i_phone_sContent.setText(bean.getSContent());
        holder.i_phone_sContent2.setText(bean.getSContent2());
        holder.i_weixin_sContent.setText(bean.getSContent());

        // The push block repeats SContent only when the text block is off, because
        // i_phone_sContent already carries the same SContent.
        holder.i_weixin_sContent.setVisibility(bean.getWenZi() == 0 ? View.VISIBLE : View.GONE);

        // These tags are not read by the click handler, which always takes the bean from
        // i_groupid's tag.
        holder.i_phone_sContent.setTag(bean);
        holder.i_phone_sContent2.setTag(bean);

        return convertView;
    }

    class ViewHolder{
        @ViewInject(R.id.i_NDATE)
        TextView i_NDATE;
        @ViewInject(R.id.wenziLayout)
        LinearLayout wenziLayout;
        @ViewInject(R.id.i_SendToTal)
        TextView i_SendToTal;
        @ViewInject(R.id.i_fsz)
        TextView i_fsz;
        @ViewInject(R.id.i_tjcg)
        TextView i_tjcg;
        @ViewInject(R.id.i_tjsb)
        TextView i_tjsb;
        @ViewInject(R.id.i_fscg)
        TextView i_fscg;
        @ViewInject(R.id.i_fssb)
        TextView i_fssb;
        @ViewInject(R.id.i_fszf)
        TextView i_fszf;
        @ViewInject(R.id.i_SendToTal2)
        TextView i_SendToTal2;
        @ViewInject(R.id.i_fsz2)
        TextView i_fsz2;
        @ViewInject(R.id.i_tjcg2)
        TextView i_tjcg2;
        @ViewInject(R.id.i_tjsb2)
        TextView i_tjsb2;
        @ViewInject(R.id.i_fscg2)
        TextView i_fscg2;
        @ViewInject(R.id.i_fssb2)
        TextView i_fssb2;
        @ViewInject(R.id.i_fszf2)
        TextView i_fszf2;
        @ViewInject(R.id.i_phone_sContent)
        TextView i_phone_sContent;
        @ViewInject(R.id.yuyinLayout)
        LinearLayout yuyinLayout;
        @ViewInject(R.id.i_phone_sContent2)
        TextView i_phone_sContent2;
        @ViewInject(R.id.line)
        View line;
        @ViewInject(R.id.weixinLayout)
        LinearLayout weixinLayout;
        @ViewInject(R.id.i_weixin_sContent)
        TextView i_weixin_sContent;
        @ViewInject(R.id.weixin_line)
        View weixin_line;
        @ViewInject(R.id.i_groupid)
        TextView i_groupid;
        @ViewInject(R.id.i_SendToTal3)
        TextView i_SendToTal3;
        @ViewInject(R.id.i_fsz3)
        TextView i_fsz3;
        @ViewInject(R.id.i_tjcg3)
        TextView i_tjcg3;
        @ViewInject(R.id.i_tjsb3)
        TextView i_tjsb3;
        @ViewInject(R.id.i_fszf3)
        TextView i_fszf3;

        /**
         * xUtils routes clicks on these five ids inside the row here; update, del and
         * i_groupid_layout have no fields and are matched only by id.
         */
        @Event({R.id.update,R.id.del,R.id.i_phone_sContent,R.id.i_phone_sContent2,R.id.i_groupid_layout})
        private void onClick(View v){
            // Can be null if the row was never bound, which editSend reports to the user; the
            // other branches call the bean directly.
            final ReturnReceiptRecordBaseBean bean =  (ReturnReceiptRecordBaseBean)i_groupid.getTag();
            switch (v.getId()) {
                case R.id.update://重发
                    editSend(bean);
                    break;
                case R.id.del:
                    DialogOkNoUtils.createDialog(context).showDialog("作废该组短信?", new DialogOkNoImp() {
                        @Override
                        public void cNo() {
                        }
                        @Override
                        public void cOk(String BeiZhu) {
                            try {

                                // Closes the shared confirmation dialog before the request starts,
                                // since the dialog callback does not close it itself.
                                DialogOkNoUtils.dialogutil.dismiss();
                                // A missing bean or empty group id skips the request silently,
                                // with nothing shown to the user.
                                if (bean != null && !StringUtils.isEmpty(bean.getGroupid())) {
                                    JSONObject js = new JSONObject();
                                    js.put("GroupId", bean.getGroupid());
                                    HttpUs.newInstance(Deploy.getSendMessageQXFS(), js, new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {

                                            if (listener != null) {
                                                // The list is refreshed only on success; a failure
                                                // just shows the server message.
                                                listener.initData();
                                            }
                                        }

                                        @Override
                                        public void onFailure(ResInfoBean info) {
                                            Utils.show(context,info.getMessage());
                                        }
                                    }, context, "作废中..");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case R.id.i_phone_sContent:
                    // Shows the full content in a dialog with only a back button, because the
                    // row's text view may not fit all of it.
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent2:
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.i_groupid_layout:
                    Intent intent = new Intent(context, ReturnReceiptRecordBaseLogActivity.class);
                    // The log screen receives the group id under the same "GroupId" key used in
                    // the server requests.
                    intent.putExtra("GroupId", bean.getGroupid());
                    context.startActivity(intent);
                    break;
            }

        }
    }



    //编辑重发
    private void editSend(final ReturnReceiptRecordBaseBean d) {

        // The bean comes from the row tag and is null only if the row was never bound.
        if (d == null) {
            Utils.show(context, "请刷新列表重试");
        } else {
            JSONObject param = new JSONObject();
            param.put("GroupId", d.getGroupid());
            HttpUs.newInstance(Deploy.getEditSend(), param, new HttpUs.MyCallBackImp() {
                        @Override
                        public void onSuccess(ResInfoBean info) {
                            // Goes ahead only when the response carries a non-empty Dt payload,
                            // parsed as a list of EditSend rows.
                            if (info != null && StringUtils.isNotNull(info.getDt())) {
                                List<EditSend> ess =JSONArray.parseArray(info.getDt(), EditSend.class);
                                    if (!ListUtils.isEmpty(ess)) {
                                        sendBean = new SendSmsBean();
                                        // The page type comes from the first row; the loop then
                                        // sets TID on every pass, so the last row's TID is what
                                        // stays.
                                        sendBean.setnPage(ess.get(0).getNClass());
                                        sendBean.setUserId(SPUtils.getString("USERID"));
                                        String UserId_2 = BaseApplication.getUserId_2();
                                        List<PhoneBean> pbs = new ArrayList<PhoneBean>();
                                        // XuHao is a 1-based position in the rebuilt list: three
                                        // rows get 1, 2 and 3.
                                        int maxnum = 1;
                                        for (EditSend es : ess) {
                                            sendBean.setTID(es.getTID());
                                            PhoneBean pb = new PhoneBean();
                                            // Each recipient gets a new numeric id and app id, so
                                            // the rebuilt entries are separate from the original
                                            // send's records.
                                            String id = Utils.generateNumber();
                                            pb.setId(Integer.parseInt(id));
                                            pb.setAppId(Utils.getMyUUID());
                                            pb.setUserId(UserId_2);
                                            pb.setPhone(es.getPhonenum());
                                            pb.setTxnum(es.getTXNUM());
                                            pb.setNPage(es.getNClass());
                                            pb.setTiaoMa(StringUtil.ToNull(es.getTiaoMa()));
                                            pb.setXuHao(maxnum);
                                            pb.setCpcode(es.getCpCode());
                                            pb.setCpname(es.getCpName());
                                            // CaiNiaoYS 0 maps to YingSi 1 and 1 maps to 2; any
                                            // other value leaves YingSi at the PhoneBean default.
                                            if (es.getCaiNiaoYS() == 0) {
                                                pb.setYingSi(1);
                                            }
                                            if (es.getCaiNiaoYS() == 1) {
                                                pb.setYingSi(2);
                                            }
                                            pb.setNewlist(phoneNew(es.getPhonenum()));
                                            pbs.add(pb);
                                            maxnum++;
                                        }

                                        // The recipients travel to the send screen as one JSON
                                        // string inside sendBean.
                                        sendBean.setPhoneNumJsonStr(JSON.toJSONString(pbs));
                                        // NDATE gets dashes turned into slashes to match FORMAT1,
                                        // then only the two-digit day ("dd") and month ("MM") are
                                        // kept.
                                        String day = DateUtil.formatDate(d.getNDATE().replace("-", "/"), DateUtil.FORMAT1, "dd");
                                        String month = DateUtil.formatDate(d.getNDATE().replace("-", "/"), DateUtil.FORMAT1, "MM");
                                        sendBean.setnDay(day);
                                        sendBean.setnMonth(month);
                                        int p = sendBean.getnPage();
                                        String text;
                                        // Page 1 is custom, 2 is template, and any other value
                                        // falls to pickup-code; sendSms uses the same mapping for
                                        // the screen title.
                                        if(p==1){
                                            text ="自定义短信";
                                        }else if(p==2){
                                            text = "模版短信";
                                        }else{
                                            text = "取件码短信";
                                        }
                                        try {
                                            // Counts the numbers already stored locally for the
                                            // same page and user, meaning work still open on that
                                            // send screen.
                                            List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", p).and("userId", "=", UserId_2).orderBy("id", true).findAll();
                                            if(newbean!=null){
                                                int phoneSum = newbean.size();
                                                // Only more than one stored number blocks the
                                                // resend: 2 blocks, while 0 or 1 goes on to the
                                                // dialog.
                                                if(phoneSum>1){
                                                    Utils.show(context, "【"+text+"】页面还有" + phoneSum + "条个号码，请先【保存草稿】后再进行重发！");
                                                    return;
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            return;
                                        }

                                        dialog_text.setText("确定进入【" +text+ "】中重发短信！");
                                        if(sendBean.getAID()<=0){
                                            sendBean.getTID();
                                        }
                                        // Nothing is sent here; the actual send is left to the
                                        // dialog's confirm button.
                                        seanDialog.show();

                                }else{
                                        Utils.show(context, "编辑重发失败，请稍后再试");
                                    }
                            }else{
                                Utils.show(context,info.getMessage());
                        }

                        }

                        @Override
                        public void onFailure(ResInfoBean info) {
                            // Network or server failures only show the message; sendBean keeps
                            // whatever an earlier resend left there.
                            Utils.show(context,info.getMessage());
                        }
                    });
            }
    }

    //判斷号码是不是新号码
    private boolean phoneNew(String phone) {
        // Returns true when the number already exists in the HaoMaDatakuBean table, and false when
        // it is absent or the query throws.
        boolean b = false;
        try {
            long count = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", phone).count();
            if (count > 0) {
                b = true;
            }
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * Put into effect by the list's owner to reload its data after a group is voided.
     */
    public interface DataChangeLister {
        void initData();
    }

    /**
     * Builds the resend confirmation once; both buttons close it, and only the confirm button acts
     * on sendBean.
     */
    private void initsendDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View layou = LayoutInflater.from(context).inflate(R.layout.scan_dialog, null);
        builder.setView(layou);
        seanDialog = builder.create();
        seanDialog.setCanceledOnTouchOutside(true);
        seanDialog.setCancelable(true);
        builder.setCancelable(true);
        dialog_text = (TextView) layou.findViewById(R.id.dialog_text);
        // The placeholder message is always replaced by editSend before the dialog is shown.
        dialog_text.setText("请注意，发送会清空原本内容?");
        layou.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seanDialog.dismiss();
                L.e("sendBean:" + String.valueOf(sendBean));
                // The clear request is asynchronous and its result is not awaited, so the send
                // screen opens right after the request is issued.
                DeleteMessageBaseTemp(sendBean.getnPage());
                sendSms();

            }
        });
        layou.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seanDialog.dismiss();

            }
        });

        seanDialog.setView(layou, 0, 0, 0, 0);
    }

    //进入短信页面
    private void sendSms() {
        // A null sendBean opens nothing.
        if (sendBean != null) {
            int nPage = sendBean.getnPage();
            String title;
            if (nPage == 1) {
                title = "自定义短信";
            } else if (nPage == 2) {
                title = "模版短信";
            } else {
                title = "取件码短信";
            }
            Intent it = new Intent(context, SmsSendActivity.class);
            it.putExtra("titleName", title);
            it.putExtra("nPage", nPage);
            it.putExtra("leibie", "1");
            // The whole prepared bean is passed as an extra, so SendSmsBean must be serializable
            // or parcelable for the Intent to accept it.
            it.putExtra("sendSmsBean", sendBean);
            context.startActivity(it);

        }
    }



    /**
     * Asks the server to delete all temporary messages for the given page; no progress text is
     * passed, and both outcomes are ignored by callers.
     */
    protected void DeleteMessageBaseTemp(int nPage) {
        JSONObject param = new JSONObject();
        param.put("nPage", nPage);
        HttpUs.newInstance(Deploy.DeleteAllMessageTemp(), param, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                info.getResultNum();
            }

            @Override
            public void onFailure(ResInfoBean info) {
            }
        });
    }




}
