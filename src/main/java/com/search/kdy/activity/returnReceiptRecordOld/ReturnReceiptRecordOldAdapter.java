/*
 * Backs a list of old notification records, one row per ReturnReceiptRecordOldBean. getView fills
 * the phone number, pickup code, barcode, send-status colors and icons, remarks and capped red-dot
 * counters. The search term from the ReturnReceiptRecordOldQuery's q_num field is wrapped in red
 * font tags and rendered through Html.fromHtml. Rows are recycled through a ViewHolder that xUtils
 * fills and wires to its onClick. Each clickable view carries either its bean or its list position
 * as a tag, and onClick depends on that pairing. Click handlers post to the server through HttpUs
 * and, on success, change the shared data list and call notifyDataSetChanged so getView redraws.
 */
package com.search.kdy.activity.returnReceiptRecordOld;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.DateUtil;
import com.lanvidor.kuaidiyu.digua.utils.DialogUtil;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordOldBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

/**
 * 回执记录列表
 */
public class ReturnReceiptRecordOldAdapter extends BaseAdapter {

    /**
     * Assigned only inside the mark-received success callback, from BaseApplication.getDb(). It is
     * then used to write the changed bean to the local database.
     */
    protected DbManager db;
    private Context context;
    /**
     * The list is shared with the click callbacks, which index into it by position when the
     * response arrives. They therefore change whatever item sits at that position in the list
     * current at that time.
     */
    private List<ReturnReceiptRecordOldBean> data;
    /**
     * Read on every getView for the search term, so it must be non-null. getEditTextStr must
     * return non-null for q_num, because the result is compared with equals.
     */
    private ReturnReceiptRecordOldQuery query;

    public ReturnReceiptRecordOldAdapter(Context context, List<ReturnReceiptRecordOldBean> data, ReturnReceiptRecordOldQuery query) {
        super();
        this.data = data;
        this.context = context;
        this.query = query;
    }

    /**
     * Stores the caller's list reference without copying it and redraws. Later changes the caller
     * makes to that list show on the next redraw.
     */
    public void setData(List<ReturnReceiptRecordOldBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws if data is null, since the constructor and setData store whatever they are given.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        // Rows are inflated and injected only when new. Recycled rows reuse the holder kept in the
        // tag, so every visibility and text below is set on both sides of its condition. Otherwise
        // a reused row would keep the previous item's state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_return_receipt_record_old, null);
            h = new ViewHolder();
            // xUtils fills the @ViewInject fields and binds the @Event onClick of the holder to
            // the matching views inside convertView.
            x.view().inject(h, convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        ReturnReceiptRecordOldBean bean = data.get(position);
        // A null bean returns the row untouched, so a recycled view would still show its earlier
        // content.
        if (bean != null) {

            query.getEditTextStr(R.id.q_tiaoma);
            // Only the q_num value is kept. It drives the red highlighting in the phone number,
            // pickup code and barcode below.
            String mohu = query.getEditTextStr(R.id.q_num);
            query.getEditTextStr(R.id.q_phone);

            //接收人手机号码
            h.i_PhoneNum.setTag(bean);

            // These bean tags let onClick take the record straight from the view for its content
            // dialogs. Actions that rewrite the list use position tags instead.
            h.sms_status.setTag(bean);
            h.phone_status.setTag(bean);

            String PhoneNum = "";
            // String.replace wraps every occurrence of the term. For example, term "1234" in
            // "13812345678" gives "138<font color='#FF0000'>1234</font>5678". With no term, the
            // number goes through StringUtil.phoneSimplify2 instead.
            if (!mohu.equals("")) {
                PhoneNum = bean.getPhoneNum().replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
            } else {
                PhoneNum = StringUtil.phoneSimplify2(bean.getPhoneNum());
            }
            h.i_PhoneNum.setText(Html.fromHtml(PhoneNum));


            String TXNUM = "";
            // TXNUM stays empty when the bean has no code; Html.fromHtml of an empty string shows
            // nothing.
            if (StringUtils.isNotNull(bean.getTXNUM())) {
                TXNUM = "\u53d6\u4ef6\u7801:" + bean.getTXNUM();
            }

            if (!mohu.equals("")) {
                TXNUM = TXNUM.replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
            } else {
                TXNUM = TXNUM.replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
            }
            h.i_TXNUM.setText(Html.fromHtml(TXNUM));

            h.i_sms_status.setText(bean.getFszt());
            h.i_cpname.setText(bean.getCpName());
            h.i_phone_status.setText(bean.getFszt2());
            // getNDATE must be non-null. Every dash becomes a slash, so "a-b-c" shows as "a/b/c"
            // after the escaped label.
            h.i_NDATE.setText("\u901a\u77e5: " + bean.getNDATE().replace("-", "/"));
            //设置标记的时间，有的要点标记才有
            if (bean.getShoujian().equals("1")) {
                h.i_shoujian_date.setText("\u6807\u8bb0: " + bean.getShoujianDate());
                h.i_shoujian_date.setVisibility(View.VISIBLE);
            } else {
                h.i_shoujian_date.setVisibility(View.GONE);
            }
            //标记收件按钮
            h.i_nPage.setSelected(StringUtil.equals(bean.getShoujian(), "1"));
            // The position tag lets onClick find the item in data for the mark-received request
            // and flip its flag on success.
            h.i_nPage.setTag(position);

            //如果为失败的允许操作
            if (StringUtil.equals(bean.getStatus(), "1") || StringUtil.equals(bean.getStatus(), "4") || StringUtil.equals(bean.getStatus(), "2") ||
                    StringUtil.equals(bean.getStatus2(), "1") || StringUtil.equals(bean.getStatus2(), "4") || StringUtil.equals(bean.getStatus2(), "2")) {
                // The failure-handling toggle shows when either the SMS status or the voice status
                // is 1, 2 or 4. Status 0, 3, 5, null or anything else in both hides it.
                h.i_shibaichuli_img.setVisibility(View.VISIBLE);
            } else {
                h.i_shibaichuli_img.setVisibility(View.GONE);
            }

            // The selected state mirrors ShiBaiChuLi "1". The count returned after a click
            // rewrites that field, so the toggle updates on redraw.
            h.i_shibaichuli_img.setSelected(StringUtil.equals(bean.getShiBaiChuLi(), "1"));
            h.i_shibaichuli_img.setTag(position);

            //显示短息内容的
            if (StringUtil.equalsIgnoreCase(bean.getWenZi(), "1") || StringUtil.equalsIgnoreCase(bean.getWeiXin(), "1")) {
                // The SMS block appears when the text flag or the WeChat flag is "1", compared
                // ignoring case.
                h.sms_status.setVisibility(View.VISIBLE);
            } else {
                h.sms_status.setVisibility(View.GONE);
            }

            // The voice block follows only the YuYin flag.
            h.phone_status.setVisibility(StringUtil.equalsIgnoreCase(bean.getYuYin(), "1") ? View.VISIBLE : View.GONE);
            //设置短信，语音内容
            h.i_phone_sContent.setText(bean.getSContent());
            //语音
            h.i_phone_sContent2.setText(bean.getSContent2());

            h.i_phone_sContent.setTag(bean);
            h.i_phone_sContent2.setTag(bean);

            // The edit_huifu position tag is read by onClick to open replies for the record's
            // phone number.
            h.edit_huifu.setTag(position);
            h.edit_beizhu.setTag(position);

            // The resend view carries a position so the success callback can bump that item's
            // ChongFa count.
            h.chongfa.setTag(position);
            //备注
            h.i_UserRemark.setText(bean.getUserRemark());

            //条码
            String BeansTiaoMa = StringUtil.ToNull(bean.getTiaoMa());

            // ToNull normalizes the raw barcode first. The emptiness check below relies on its
            // result being non-null.
            String mytiaoma = "";
            if (!mohu.equals("")) {
                // With a search term, matches are wrapped in red. Otherwise
                // StringUtil.TiaoMaSimplify formats the barcode for display.
                mytiaoma = BeansTiaoMa.replace(mohu, "<font color='#FF0000'>" + mohu + "</font>");
            } else {
                mytiaoma = StringUtil.TiaoMaSimplify(BeansTiaoMa);
            }

            // The whole barcode row is hidden when the normalized barcode is empty, rather than
            // showing an empty line.
            if (BeansTiaoMa.equals("")) {
                h.i_sms_tiaoma_lin.setVisibility(View.GONE);
            } else {
                h.i_sms_tiaoma_lin.setVisibility(View.VISIBLE);
            }
            h.i_sms_tiaoma.setText(Html.fromHtml(mytiaoma));

            //发送回执时间
            if (bean.getSendhuizhi() != null && !"".equals(bean.getSendhuizhi())) {
                // The receipt time appears in parentheses unless the SMS status is "3". getStatus
                // must be non-null at this point.
                if (!bean.getStatus().equals("3")) {
                    h.i_phone_sendhuizhi.setText("(" + bean.getSendhuizhi() + ")");
                    h.i_phone_sendhuizhi.setVisibility(View.VISIBLE);
                } else {
                    h.i_phone_sendhuizhi.setVisibility(View.GONE);
                }
            } else {
                // The text is cleared as well as hidden, so a recycled row cannot show an older
                // time.
                h.i_phone_sendhuizhi.setText("");
                h.i_phone_sendhuizhi.setVisibility(View.GONE);
            }

            //客户备注
            if (bean.getUserRemark() != null && !"".equals(bean.getUserRemark())) {
                // The remark and its companion view i_UserRemark_v are always shown or hidden
                // together.
                h.i_UserRemark.setVisibility(View.VISIBLE);
                h.i_UserRemark_v.setVisibility(View.VISIBLE);
            } else {
                h.i_UserRemark.setVisibility(View.GONE);
                h.i_UserRemark_v.setVisibility(View.GONE);
            }
            try {
                // The badge is hidden first, so a null or non-numeric count keeps it hidden. In
                // that case Integer.valueOf throws and the exception is ignored. Counts above 99
                // show as 99; for example, 150 shows "99". Zero or negative counts stay hidden.
                h.CustomerRemark_red.setVisibility(View.GONE);
                int coun = Integer.valueOf(bean.getCustomerRemark());
                if (coun > 0) {
                    if (coun > 99) {
                        coun = 99;
                    }
                    h.CustomerRemark_red.setVisibility(View.VISIBLE);
                    h.CustomerRemark_red.setText("" + coun);
                }
            } catch (Exception e) {

            }
            //发送成功或者推送提醒
            if (bean.getRemark2() != null && !"".equals(bean.getRemark2())) {
                // Remark2 is shown in parentheses. setStatusPhone below colors it to match the
                // voice status.
                h.i_phone_Remark2.setText("(" + bean.getRemark2() + ")");
                h.i_phone_Remark2.setVisibility(View.VISIBLE);
            } else {
                h.i_phone_Remark2.setText("");
                h.i_phone_Remark2.setVisibility(View.GONE);
            }
            //短提醒
            h.phone_sContent.setVisibility(StringUtil.equalsIgnoreCase(bean.getWenZi(), "0")
                    && StringUtil.equalsIgnoreCase(bean.getWeiXin(), "0") ? View.GONE : View.VISIBLE);
            //电话提醒
            h.phone_sContent2.setVisibility(StringUtil.equalsIgnoreCase(
                    bean.getYuYin(), "1") ? View.VISIBLE : View.GONE);
            //黑名单
            h.phone_heiMingdan.setVisibility(StringUtil.equalsIgnoreCase(
                    bean.getHeimingdan(), "1") ? View.VISIBLE : View.GONE);
            //黑名单
            h.phone_heiMingdan2.setVisibility(StringUtil.equalsIgnoreCase(
                    bean.getHeimingdan(), "1") ? View.VISIBLE : View.GONE);

            //处理短信与电话显示的状态与颜色
            setStatusSms(bean.getStatus(), h.i_sms_status, h.i_sms_status_img, h.i_phone_sendhuizhi);
            // An unparseable status, or one outside 0 to 5, changes nothing here. The views then
            // keep whatever color and icon they last had.
            setStatusPhone(bean.getStatus2(), h.i_phone_status, h.i_phone_status_img, h.i_phone_Remark2);

            // The WeChat label appears only when WeiXin equals "1", so getWeiXin must be non-null
            // here.
            if (bean.getWeiXin().equals("1")) {
                h.i_weixin_status.setVisibility(View.VISIBLE);
                setStatusWeiXin(bean.getStatus3(), h.i_weixin_status);
            } else {
                h.i_weixin_status.setVisibility(View.GONE);
            }

            //未查看处理是否要显示
            h.urgent_notice_red_dot_main = (TextView) convertView.findViewById(R.id.urgent_notice_red_dot_main);
            // The field is looked up again from convertView on each bind. It is hidden by default
            // so that a failed parse leaves it hidden.
            h.urgent_notice_red_dot_main.setVisibility(View.GONE);

            try {
                // The unseen count is capped the same way: 0 or less hides the dot, and 120 shows
                // "99".
                int coun = Integer.valueOf(bean.getNoSeeTotal());
                if (coun > 0) {
                    if (coun > 99) {
                        coun = 99;
                    }
                    h.urgent_notice_red_dot_main.setVisibility(View.VISIBLE);
                    h.urgent_notice_red_dot_main.setText("" + coun);
                }
            } catch (Exception e) {

            }
            //重发次数处理是否要显示
            h.chongfa_red_dot_main = (TextView) convertView.findViewById(R.id.chongfa_red_dot_main);
            // The resend badge grows after a successful resend, because that callback increments
            // ChongFa and triggers this redraw.
            h.chongfa_red_dot_main.setVisibility(View.GONE);

            try {
                // The ChongFa parse is guarded like the others: null or non-numeric keeps the
                // badge hidden, and values above 99 show "99".
                int coun = Integer.valueOf(bean.getChongFa());
                if (coun > 0) {
                    if (coun > 99) {
                        coun = 99;
                    }
                    h.chongfa_red_dot_main.setVisibility(View.VISIBLE);
                    h.chongfa_red_dot_main.setText("" + coun);
                }
            } catch (Exception e) {

            }

        }
        return convertView;
    }

    /**
     * As an inner class, the holder's onClick can reach the adapter's data, context and
     * notifyDataSetChanged. Its fields are filled by injection in getView.
     */
    class ViewHolder {

        //黑名单
        @ViewInject(R.id.phone_heiMingdan)
        LinearLayout phone_heiMingdan;
        //黑名单
        @ViewInject(R.id.phone_heiMingdan2)
        LinearLayout phone_heiMingdan2;

        //通知是否收件标记按钮
        @ViewInject(R.id.i_nPage)
        TextView i_nPage;

        //接收手机
        @ViewInject(R.id.i_PhoneNum)
        TextView i_PhoneNum;
        //取件号
        @ViewInject(R.id.i_TXNUM)
        TextView i_TXNUM;

        //短信
        @ViewInject(R.id.sms_status)
        LinearLayout sms_status;
        //条码
        @ViewInject(R.id.i_sms_tiaoma)
        TextView i_sms_tiaoma;
        //条码所在行
        @ViewInject(R.id.i_sms_tiaoma_lin)
        LinearLayout i_sms_tiaoma_lin;
        //短信发送状态说明
        @ViewInject(R.id.i_sms_status)
        TextView i_sms_status;
        //短信发送状态图标
        @ViewInject(R.id.i_sms_status_img)
        ImageView i_sms_status_img;

        //电话
        @ViewInject(R.id.phone_status)
        LinearLayout phone_status;
        //电话发送状态说明
        @ViewInject(R.id.i_phone_status)
        TextView i_phone_status;
        //电话发送状态图标
        @ViewInject(R.id.i_phone_status_img)
        ImageView i_phone_status_img;
        //电话状态备注
        @ViewInject(R.id.i_phone_Remark2)
        TextView i_phone_Remark2;

        //重发
        @ViewInject(R.id.chongfa)
        LinearLayout chongfa;
        //重发小红点
        @ViewInject(R.id.chongfa_red_dot_main)
        TextView chongfa_red_dot_main;


        //通知时间
        @ViewInject(R.id.i_NDATE)
        TextView i_NDATE;
        //收件标记时间
        @ViewInject(R.id.i_shoujian_date)
        TextView i_shoujian_date;

        //回执成功或者推送成功的提示
        @ViewInject(R.id.i_phone_sendhuizhi)
        TextView i_phone_sendhuizhi;

        //发送成功的短信与语音内容
        @ViewInject(R.id.phone_sContent)
        LinearLayout phone_sContent;
        //语音
        @ViewInject(R.id.phone_sContent2)
        LinearLayout phone_sContent2;
        //短信
        @ViewInject(R.id.i_phone_sContent)
        TextView i_phone_sContent;
        //语音
        @ViewInject(R.id.i_phone_sContent2)
        TextView i_phone_sContent2;

        //备注
        @ViewInject(R.id.i_UserRemark)
        TextView i_UserRemark;
        /**
         * Shown and hidden together with i_UserRemark.
         */
        @ViewInject(R.id.i_UserRemark_v)
        View i_UserRemark_v;

        //寄件公司
        @ViewInject(R.id.i_cpname)
        TextView i_cpname;

        /**
         * 客户备注回复
         */
        @ViewInject(R.id.edit_huifu)
        LinearLayout edit_huifu;
        /**
         * 备注
         */
        @ViewInject(R.id.edit_beizhu)
        LinearLayout edit_beizhu;
        /**
         * 客户备注小红点
         */
        @ViewInject(R.id.CustomerRemark_red)
        TextView CustomerRemark_red;
        /**
         * 客服未看小红点提示
         */
        @ViewInject(R.id.urgent_notice_red_dot_main)
        TextView urgent_notice_red_dot_main;

        //微信提示处理
        @ViewInject(R.id.i_weixin_status)
        TextView i_weixin_status;

        //处理失败
        @ViewInject(R.id.i_shibaichuli)
        TextView i_shibaichuli;
        //处理失败
        @ViewInject(R.id.i_shibaichuli_img)
        TextView i_shibaichuli_img;
        //处理失败
        @ViewInject(R.id.i_shibaichuli_text)
        TextView i_shibaichuli_text;

        //列表项内的点击事件
        @Event({R.id.i_PhoneNum, R.id.i_shibaichuli_img, R.id.i_nPage, R.id.sms_status, R.id.i_phone_sContent,
                R.id.i_phone_sContent2, R.id.phone_status, R.id.edit_huifu, R.id.chongfa, R.id.i_shibaichuli
        })
        private void onClick(View v) {

            // bean is set only when the clicked view's tag is a bean. Position-tagged views
            // re-read their record from data.
            ReturnReceiptRecordOldBean bean = null;
            if (v.getTag() instanceof ReturnReceiptRecordOldBean) {
                bean = (ReturnReceiptRecordOldBean) v.getTag();
            }

            switch (v.getId()) {
                case R.id.i_PhoneNum:
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call. Failures such as a missing dialer app are printed, not shown.
                        if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum())) {
                            String phone = bean.getPhoneNum();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setData(Uri.parse("tel:" + phone));
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_shibaichuli_img:
                    try {
                        // The unboxing cast needs an Integer tag. If it fails, the exception is
                        // caught below and nothing is sent.
                        final int location = (Integer) v.getTag();
                        bean = data.get(location);
                        if (bean != null) {
                            JSONObject params = new JSONObject();
                            params.put("ID", bean.getNID());
                            // The request body is {"ID": NID}. The last argument is the progress
                            // text HttpUs shows while saving.
                            HttpUs.newInstance(Deploy.getUpdateShiBaiChuLi(), params,
                                    new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {
                                            // The server's count becomes the new ShiBaiChuLi. For
                                            // example, count 1 gives "1" and the toggle shows
                                            // selected; count 0 deselects it.
                                            int ShiBaiChuLi = info.getCount();
                                            data.get(location).setShiBaiChuLi(String.valueOf(ShiBaiChuLi));
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFailure(ResInfoBean info) {
                                            // The server's message is shown through Utils.show,
                                            // and the row stays as it was.
                                            Utils.show(context, info.getMessage());
                                        }
                                    }, context, "\u6b63\u5728\u4fdd\u5b58..");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_nPage:
                    try {
                        // Marking as received sends only the record id. The new state is decided
                        // locally once the call succeeds.
                        final int location = (Integer) v.getTag();
                        final ReturnReceiptRecordOldBean bean2 = data.get(location);
                        int Id = bean2.getNID();
                        JSONObject param = new JSONObject();
                        param.put("ID", Id);
                        HttpUs.newInstance(Deploy.getUpdateMessageLogOldShouJian(), param,
                                new HttpUs.MyCallBackImp() {
                                    @Override
                                    public void onSuccess(ResInfoBean info) {
                                        // The flip uses the current list item, not the server
                                        // reply: "1" becomes "0", and anything else, including
                                        // null, becomes "1".
                                        String shoujian = "1";
                                        if (StringUtil.equals(data.get(location).getShoujian(), "1")) {
                                            shoujian = "0";
                                        }
                                        data.get(location).setShoujian(shoujian);
                                        notifyDataSetChanged();

                                        try {
                                            // The change is then stored in the local xUtils
                                            // database with the current time as the mark date. A
                                            // database failure is printed and does not undo the
                                            // on-screen change.
                                            db = BaseApplication.getDb();
                                            bean2.setShoujian(shoujian);
                                            bean2.setShoujianDate(DateUtil.getCurrentTime());
                                            db.update(bean2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String.valueOf(info.getCount()).equals("1");
                                    }

                                    @Override
                                    public void onFailure(ResInfoBean info) {
                                        Utils.show(context, info.getMessage());
                                    }
                                }, context, "\u6b63\u5728\u4fdd\u5b58");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.sms_status:
                    // These dialogs rely on the bean tag set in getView. Both the SMS status block
                    // and the SMS content show getSContent with a single escaped button label.
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "\u8fd4\u56de", null)
                            .show();
                    break;
                case R.id.i_phone_sContent:
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "\u8fd4\u56de", null)
                            .show();
                    break;
                case R.id.phone_status:
                    // The voice status block and the voice content both show getSContent2.
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "\u8fd4\u56de", null)
                            .show();
                    break;
                case R.id.i_phone_sContent2:
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "\u8fd4\u56de", null)
                            .show();
                    break;
                //客户备注回复
                case R.id.edit_huifu:
                    try {
                        int location = (Integer) v.getTag();
                        bean = data.get(location);
                        if (bean != null) {
                            // Before starting RespondDetailsActivity with the phone number, static
                            // fields on ReturnReceiptRecordOldActivity record that an update is
                            // pending and for which position.
                            ReturnReceiptRecordOldActivity.isUpdata = true;
                            ReturnReceiptRecordOldActivity.location = location;

                            Intent intent = new Intent(context, RespondDetailsActivity.class);
                            intent.putExtra("PhoneNum", bean.getPhoneNum());
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.chongfa: {
                    try {
                        int location = (Integer) v.getTag();
                        final int location2 = location;
                        bean = data.get(location);
                        final int ID = bean.getNID();
                        // Nothing is sent until the user confirms in the dialog. The dialog is
                        // closed through the static DialogOkNoUtils.dialogutil before the request
                        // starts.
                        DialogOkNoUtils.createDialog(context).showDialog("\u91cd\u65b0\u53d1\u9001?", new DialogOkNoImp() {
                            @Override
                            public void cOk(String BeiZhu) {
                                DialogOkNoUtils.dialogutil.dismiss();
                                JSONObject params = new JSONObject();
                                // The key here is spelled "Id", unlike the "ID" used by the other
                                // two requests.
                                params.put("Id", ID);
                                HttpUs.newInstance(Deploy.SendMessageLogDTCF02(), params, new HttpUs.MyCallBackImp() {
                                    @Override
                                    public void onSuccess(ResInfoBean info) {
                                        // A null ChongFa counts as "0" and is then incremented.
                                        // For example, "2" becomes "3" and null becomes "1". The
                                        // server message is shown after the redraw.
                                        String cfa = StringUtil.equals(data.get(location2).getChongFa(), null) ? "0" : data.get(location2).getChongFa();
                                        int newCfa = Integer.parseInt(cfa);
                                        newCfa = newCfa + 1;
                                        data.get(location2).setChongFa(String.valueOf(newCfa));
                                        notifyDataSetChanged();
                                        Utils.show(context, info.getMessage());
                                    }

                                    @Override
                                    public void onFailure(ResInfoBean info) {
                                        Utils.show(context, info.getMessage());
                                    }
                                }, context, "\u6b63\u5728\u91cd\u53d1");

                            }

                            @Override
                            public void cNo() {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case R.id.i_shibaichuli:
                    try {
                        // Toggles the shared-preference value under key "1" between "1" and "0".
                        // It does not redraw the list, and errors are only printed.
                        if (SPUtils.getString("1").equals("1")) {
                            SPUtils.setString("1", "0");
                        } else {
                            SPUtils.setString("1", "1");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    }

    /**
     * 微信信息状态设置
     *
     * @param status
     * @param txt
     */
    private void setStatusWeiXin(String status, TextView txt) {

        // A null or non-numeric status throws, and the exception is ignored. Values outside 0 to 5
        // match no case, so in both situations the label keeps its previous text and color. Codes
        // 1 and 3 share label text but differ in color; codes 2 and 4 are identical.
        try {

            switch (Integer.valueOf(status)) {
                case 0:
                    txt.setText("(\u5fae\u4fe1\u63a8\u9001\u4e2d)");
                    txt.setTextColor(Color.parseColor("#1AFA29")); // 微信推送状态
                    break;
                case 1:
                    txt.setText("(\u5fae\u4fe1\u6210\u529f)");
                    txt.setTextColor(Color.parseColor("#ffc000")); // 微信推送状态
                    break;
                case 2:
                    txt.setText("(\u5fae\u4fe1\u5931\u8d25)");
                    txt.setTextColor(Color.parseColor("#D81E06")); // 微信推送状态
                    break;
                case 3:
                    txt.setText("(\u5fae\u4fe1\u6210\u529f)");
                    txt.setTextColor(Color.parseColor("#1E90FF")); // 微信推送状态

                    break;
                case 4:
                    txt.setText("(\u5fae\u4fe1\u5931\u8d25)");
                    txt.setTextColor(Color.parseColor("#D81E06")); // 微信推送状态
                    break;
                case 5:
                    txt.setText("(\u63a8\u9001\u4f5c\u5e9f)");
                    txt.setTextColor(Color.parseColor("#BFBFBF")); // 微信推送状态
                    break;
            }

        } catch (Exception e) {

        }

    }

    /**
     * 根据状态设置回执状态颜色
     *
     * @param status
     * @param txt
     * @param img
     * @param Remark
     */
    private void setStatusSms(String status, TextView txt, ImageView img, TextView Remark) {

        try {

            // Each case sets the status color, the icon and the remark color together. Only code 3
            // gives the remark a different color from the status; codes 2 and 4 are identical. Any
            // other value changes nothing.
            switch (Integer.valueOf(status)) {
                case 0:
                    txt.setTextColor(Color.parseColor("#1AFA29")); // 短信状态
                    img.setImageResource(R.drawable.icon_sms_send);
                    Remark.setTextColor(Color.parseColor("#1AFA29"));
                    break;
                case 1:
                    txt.setTextColor(Color.parseColor("#ffc000")); // 短信状态
                    img.setImageResource(R.drawable.w_tjcg);
                    Remark.setTextColor(Color.parseColor("#ffc000"));
                    break;
                case 2:
                    txt.setTextColor(Color.parseColor("#D81E06")); // 短信状态
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    Remark.setTextColor(Color.parseColor("#D81E06"));
                    break;
                case 3:
                    txt.setTextColor(Color.parseColor("#1E90FF")); // 短信状态
                    img.setImageResource(R.drawable.w_fscg);
                    Remark.setTextColor(Color.parseColor("#32CD32"));

                    break;
                case 4:
                    txt.setTextColor(Color.parseColor("#D81E06")); // 短信状态
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    Remark.setTextColor(Color.parseColor("#D81E06"));
                    break;
                case 5:
                    txt.setTextColor(Color.parseColor("#BFBFBF")); // 短信状态
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    Remark.setTextColor(Color.parseColor("#BFBFBF"));
                    break;
            }

        } catch (Exception e) {

        }

    }

    /**
     * 根据状态设置电话状态颜色
     *
     * @param status
     * @param textView
     */
    private void setStatusPhone(String status, TextView textView, ImageView img, TextView Remark2) {

        try {

            // Follows the same scheme as setStatusSms but with the voice icons for 0, 1 and 3. It
            // shares the failure and void icons, and the code-3 remark color, with the SMS case.
            switch (Integer.valueOf(status)) {
                case 0:
                    textView.setTextColor(Color.parseColor("#1AFA29"));
                    Remark2.setTextColor(Color.parseColor("#1AFA29"));
                    img.setImageResource(R.drawable.icon_phone_send);
                    break;
                case 1:
                    textView.setTextColor(Color.parseColor("#ffc000"));
                    Remark2.setTextColor(Color.parseColor("#ffc000"));
                    img.setImageResource(R.drawable.y_tjcg);
                    break;
                case 2:
                    textView.setTextColor(Color.parseColor("#D81E06"));
                    Remark2.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 3:
                    textView.setTextColor(Color.parseColor("#1E90FF"));
                    Remark2.setTextColor(Color.parseColor("#32CD32"));
                    img.setImageResource(R.drawable.y_fscg);

                    break;
                case 4:
                    textView.setTextColor(Color.parseColor("#D81E06"));
                    Remark2.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 5:
                    textView.setTextColor(Color.parseColor("#BFBFBF"));
                    Remark2.setTextColor(Color.parseColor("#BFBFBF"));
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    break;
            }

        } catch (Exception e) {

        }

    }

}
