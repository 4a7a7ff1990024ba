/*
 * Binds a list of ReturnReceiptRecordShiBaiBean rows into list items and handles taps on those
 * items. getView fills a recycled ViewHolder: phone number, pickup code, dates, and per-channel
 * status blocks whose visibility depends on the row's WenZi/YuYin/WeiXin flags and on the letters
 * A, B and C in the "SelectWYD" preference. Taps reach the ViewHolder's onClick, which can open
 * the dialer, show message text, edit a remark, request a resend, or toggle ShiBaiChuLi on the
 * server. A resend goes through a chain: editSend fills the shared sendBean and shows the
 * seanDialog confirmation, and its confirm button calls sendSms, which opens SmsSendActivity.
 * Remark editing requires LOGBAIZHU to rebuild main_beizhu_dialog before it is shown.
 */
package com.search.kdy.activity.returnReceiptRecordShiBai;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.DateUtil;
import com.lanvidor.kuaidiyu.digua.utils.DialogUtil;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordShiBaiBean;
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

public class ReturnReceiptRecordShiBaiAdapter extends BaseAdapter {

    /**
     * Read directly by getCount, getItem, getView and every click path, so it must not be null;
     * setData swaps the reference.
     */
    private List<ReturnReceiptRecordShiBaiBean> data;
    private Context context;
    /**
     * Filled by editSend and read by sendSms once the user confirms; it stays null until the first
     * editSend, and sendSms does nothing in that case.
     */
    private SendSmsBean sendBean;
    /**
     * Created once by initsendDialog in the constructor and reused for every resend confirmation;
     * editSend rewrites dialog_text before each show.
     */
    private TextView dialog_text;
    private AlertDialog seanDialog;
    protected DbManager db;
    /**
     * These four fields are overwritten by every LOGBAIZHU call, so they always refer to the most
     * recently built remark dialog.
     */
    private EditText beizhu;
    private TextView edit_title;
    private Button beizhu_save;
    private AlertDialog main_beizhu_dialog;

    /**
     * initsendDialog inflates its layout through context, so context must be assigned before that
     * call.
     */
    public ReturnReceiptRecordShiBaiAdapter(Context context, List<ReturnReceiptRecordShiBaiBean> data) {
        super();
        this.data = data;
        this.context = context;
        initsendDialog();
        db = BaseApplication.getDb();
    }

    public void setData(List<ReturnReceiptRecordShiBaiBean> data) {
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
        // The id is just the position, so ids are not stable across setData or list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        // Standard holder reuse: x.view().inject binds the @ViewInject fields and registers the
        // @Event onClick on the holder, once per inflated view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_return_receipt_record_shibai, null);
            h = new ViewHolder();
            x.view().inject(h, convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // If the row is null, nothing below runs and a recycled view keeps whatever the previous
        // row left in it.
        ReturnReceiptRecordShiBaiBean bean = data.get(position);
        if (bean != null) {
            // Views tagged with the bean let onClick read the row directly; i_shibaichuli,
            // edit_beizhu and chongfa are tagged with the position instead and are resolved
            // through data.get.
            h.i_PhoneNum.setTag(bean);
            h.sms_status.setTag(bean);
            h.phone_status.setTag(bean);
            h.i_PhoneNum.setText(StringUtil.phoneSimplify2(bean.getPhoneNum()));

            // The pickup-code prefix and value appear only when TXNUM passes
            // StringUtils.isNotNull; otherwise the text is cleared, so recycled rows do not keep
            // an old code.
            h.i_TXNUM.setText(StringUtils.isNotNull(bean.getTXNUM()) ? "取件码"+bean.getTXNUM():"");
            h.i_sms_status.setText(bean.getFszt());
            h.i_phone_status.setText(bean.getFszt2());
            // Dashes become slashes, so a value shaped yyyy-MM-dd is shown as yyyy/MM/dd; NDATE
            // must be non-null because replace is called on it.
            h.i_NDATE.setText("通知: " + bean.getNDATE().replace("-", "/"));

            // equals is called on Shoujian itself, so it must be non-null; only "1" shows the
            // outbound date.
            if (bean.getShoujian().equals("1")) {
                h.i_shoujian_date.setText("出库: " + bean.getShoujianDate());
                h.i_shoujian_date.setVisibility(View.VISIBLE);
            } else {
                h.i_shoujian_date.setVisibility(View.GONE);
            }

            // Selected state reflects ShiBaiChuLi "1"; the position tag lets onClick find the row
            // to update after the server replies.
            h.i_shibaichuli.setSelected(StringUtil.equals(bean.getShiBaiChuLi(),"1"));
            h.i_shibaichuli.setTag(position);

            h.i_phone_sContent.setText(bean.getSContent());
            h.i_phone_sContent2.setText(bean.getSContent2());
            h.i_phone_sContent.setTag(bean);
            h.i_phone_sContent2.setTag(bean);
            h.i_update.setTag(bean);


            // Remark2 is wrapped in parentheses when present; otherwise it is cleared and hidden
            // so a recycled row does not show stale text.
            if (bean.getRemark2() != null && !"".equals(bean.getRemark2())) {
                h.i_phone_Remark2.setText("(" + bean.getRemark2() + ")");
                h.i_phone_Remark2.setVisibility(View.VISIBLE);
            } else {
                h.i_phone_Remark2.setText("");
                h.i_phone_Remark2.setVisibility(View.GONE);
            }

            h.i_sms_tiaoma.setText(StringUtil.TiaoMaSimplify(bean.getTiaoMa()));
            h.i_cpname.setText(bean.getCpName());
            // The barcode line is hidden only when both TiaoMa and CpName are empty after ToNull;
            // either one alone keeps it visible.
            if (StringUtil.ToNull(bean.getTiaoMa()).equals("") && StringUtil.ToNull(bean.getCpName()).equals("")) {
                h.i_sms_tiaoma_lin.setVisibility(View.GONE);
            } else {
                h.i_sms_tiaoma_lin.setVisibility(View.VISIBLE);
            }

            // Sendhuizhi is shown only when it is non-empty and Status is anything but "3". When
            // it is present and Status is "3", the view is hidden without clearing its text.
            if (bean.getSendhuizhi() != null && !"".equals(bean.getSendhuizhi())) {
                if (!bean.getStatus().equals("3")) {
                    h.i_phone_sendhuizhi.setText("(" + bean.getSendhuizhi() + ")");
                    h.i_phone_sendhuizhi.setVisibility(View.VISIBLE);
                } else {
                    h.i_phone_sendhuizhi.setVisibility(View.GONE);
                }
            } else {
                h.i_phone_sendhuizhi.setText("");
                h.i_phone_sendhuizhi.setVisibility(View.GONE);
            }

            // The voice content block needs both YuYin "1" and a "B" somewhere in the SelectWYD
            // preference string.
            h.phone_sContent2.setVisibility(StringUtil.equalsIgnoreCase(bean.getYuYin(), "1") && SPUtils.getString("SelectWYD").indexOf("B") != -1 ? View.VISIBLE : View.GONE);
            h.i_phone_heiMingdan2.setVisibility(StringUtil.equalsIgnoreCase(bean.getHeimingdan(), "1") ? View.VISIBLE : View.GONE);
            // Colours the voice status text, icon and Remark2 from Status2; this runs after
            // Remark2's visibility is set and changes only colours.
            setStatusPhone(bean.getStatus2(), h.i_phone_status, h.i_phone_status_img, h.i_phone_Remark2);
            h.i_UserRemark.setText(bean.getUserRemark());
            // The remark and its underline view are shown or hidden together.
            if (bean.getUserRemark() != null && !"".equals(bean.getUserRemark())) {
                h.i_UserRemark.setVisibility(View.VISIBLE);
                h.i_UserRemark_v.setVisibility(View.VISIBLE);
            } else {
                h.i_UserRemark.setVisibility(View.GONE);
                h.i_UserRemark_v.setVisibility(View.GONE);
            }
            h.edit_beizhu.setTag(position);

            h.chongfa.setTag(position);

            // The dot is looked up again by id even though the holder injected it, then hidden by
            // default so recycled rows start clean.
            h.chongfa_red_dot_main = (TextView) convertView.findViewById(R.id.chongfa_red_dot_main);
            h.chongfa_red_dot_main.setVisibility(View.GONE);
            // Chongfa "1" switches the button to the record label with no icon and no count.
            // Otherwise Chongfacishu drives a badge capped at 99: "150" shows 99, "0" keeps it
            // hidden, and a null or non-numeric value throws inside the try, so the badge also
            // stays hidden.
            if (StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                h.chongfa_text.setText("重发记录");
                h.chongfa_img.setVisibility(View.GONE);
            } else {
                h.chongfa_text.setText("重发");
                h.chongfa_img.setVisibility(View.VISIBLE);
                try {
                    int coun = Integer.valueOf(bean.getChongfacishu());
                    if (coun > 0) {
                        coun = coun > 99 ? 99 : coun;
                        h.chongfa_red_dot_main.setVisibility(View.VISIBLE);
                        h.chongfa_red_dot_main.setText("" + coun);
                    }
                } catch (Exception e) {
                }
            }
            try {
                // Same cap-at-99 badge for CustomerRemark; it is hidden before parsing so a failed
                // parse leaves it hidden.
                h.CustomerRemark_red.setVisibility(View.GONE);
                int coun = Integer.valueOf(bean.getCustomerRemark());
                if (coun > 0) {
                    coun = coun > 99 ? 99 : coun;
                    h.CustomerRemark_red.setVisibility(View.VISIBLE);
                    h.CustomerRemark_red.setText("" + coun);
                }
            } catch (Exception e) {
            }

            // Read once here and reused below: "A" gates WenZi, "B" gates YuYin and "C" gates
            // WeiXin.
            String SelectWYD = SPUtils.getString("SelectWYD");
            // The text-message container is shown if either WenZi qualifies with "A" or WeiXin
            // qualifies with "C", so a WeiXin-only row still shows the container.
            if ((StringUtil.equalsIgnoreCase(bean.getWenZi(), "1") && SelectWYD.indexOf("A") != -1) || (StringUtil.equalsIgnoreCase(bean.getWeiXin(), "1") && SelectWYD.indexOf("C") != -1)) {
                h.phone_sContent.setVisibility(View.VISIBLE);
                h.i_phone_heiMingdan.setVisibility(StringUtil.equalsIgnoreCase(bean.getHeimingdan(), "1") ? View.VISIBLE : View.GONE);
                h.sms_status.setVisibility(View.VISIBLE);
            } else {
                h.phone_sContent.setVisibility(View.GONE);
                h.i_phone_heiMingdan.setVisibility(View.GONE);
                h.sms_status.setVisibility(View.GONE);
            }
            setStatusSms(bean.getStatus(), h.i_sms_status, h.i_sms_status_img, h.i_phone_sendhuizhi);

            // Inside that container, the SMS status line is shown only for WenZi "1" with "A". A
            // WeiXin-only row therefore shows the container without this line.
            if (StringUtil.ToNull(bean.getWenZi()).equals("1")) {
                if (SelectWYD.indexOf("A") != -1) {
                    h.i_sms_status.setVisibility(View.VISIBLE);
                } else {
                    h.i_sms_status.setVisibility(View.GONE);
                }
            } else {
                h.i_sms_status.setVisibility(View.GONE);
            }

            setStatusWeiXin(bean.getStatus3(), h.i_weixin_status);

            // The WeiXin status line needs WeiXin "1" and a "C" in SelectWYD; setStatusWeiXin
            // above has already set its text and colour.
            if (StringUtils.ToNull(bean.getWeiXin()).equals("1")) {
                if (SelectWYD.indexOf("C") != -1) {
                    h.i_weixin_status.setVisibility(View.VISIBLE);
                } else {
                    h.i_weixin_status.setVisibility(View.GONE);
                }
            } else {
                h.i_weixin_status.setVisibility(View.GONE);
            }

            // The voice status container follows the same YuYin/"B" rule as phone_sContent2 above.
            if (StringUtil.equalsIgnoreCase(bean.getYuYin(), "1")) {
                if (SelectWYD.indexOf("B") != -1) {
                    h.phone_status.setVisibility(View.VISIBLE);
                } else {
                    h.phone_status.setVisibility(View.GONE);
                }
            } else {
                h.phone_status.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Builds, but does not show, a remark dialog prefilled with Content; the caller must call
     * main_beizhu_dialog.show() afterwards. Save posts ID and the current text to
     * UpdateMsglogBeiZhu. On success it closes the dialog and writes the text into the row
     * captured at index vv, so the list refreshes without a reload. On failure the message is
     * shown and the dialog stays open.
     */
    public void LOGBAIZHU(String Content, final String ID, final int vv) {
        final ReturnReceiptRecordShiBaiBean editItem = data.get(vv);
        View view = View.inflate(context, R.layout.kucun_beizhu, null);
        beizhu = (EditText) view.findViewById(R.id.beizhu);
        edit_title = (TextView) view.findViewById(R.id.edit_title);
        beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
        beizhu.setText(Content);
        edit_title.setText("更新备注");
        beizhu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when Save is tapped, not when the dialog is built, so edits made in the
                // dialog are what get sent.
                final String tjContent = beizhu.getText().toString();
                JSONObject params = new JSONObject();
                params.put("ID", ID);
                params.put("Content", tjContent);
                HttpUs.newInstance(Deploy.UpdateMsglogBeiZhu(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {
                        main_beizhu_dialog.dismiss();
                        editItem.setUserRemark(tjContent);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        Utils.show(context, info.getMessage());
                    }
                }, context, "正在保存");
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setView(view);
        main_beizhu_dialog = builder.create();
        main_beizhu_dialog.setCanceledOnTouchOutside(true);
        main_beizhu_dialog.setCancelable(true);
        builder.setCancelable(true);
    }

    /**
     * Turns one failed row into a resend request. It builds a SendSmsBean holding a single
     * PhoneBean, blocks the request if the local draft table for the same page already holds more
     * than one number, and otherwise asks for confirmation through seanDialog. A null bean only
     * shows a prompt to refresh.
     */
    private void editSend(ReturnReceiptRecordShiBaiBean bean) {
        if (bean == null) {
            Utils.show(context, "请刷新列表重试");
        } else {
            sendBean = new SendSmsBean();
            // sendBean takes the user id from SPUtils "USERID", while the PhoneBean and the draft
            // query below use BaseApplication.getUserId_2.
            sendBean.setUserId(SPUtils.getString("USERID"));

            String userId = BaseApplication.getUserId_2();

            List<PhoneBean> pbs = new ArrayList<PhoneBean>();
            sendBean.setTID(0);
            final PhoneBean pb = new PhoneBean();
            String id = Utils.generateNumber();
            // The generated number is parsed as an int. It must be an integer string within int
            // range, or the NumberFormatException leaves editSend, because the update click path
            // has no try.
            pb.setId(Integer.parseInt(id));
            pb.setAppId(Utils.getMyUUID());
            pb.setUserId(userId);
            pb.setPhone(bean.getPhoneNum());
            pb.setTxnum(bean.getTXNUM());
            pb.setCpcode(bean.getCpCode());
            pb.setCpname(bean.getCpName());
            pb.setTiaoMa(bean.getTiaoMa());
            // CaiNiaoYS 0 maps to YingSi 1 and 1 maps to 2; any other value leaves YingSi at the
            // PhoneBean's default.
            if (bean.getCaiNiaoYS() == 0) {
                pb.setYingSi(1);
            }
            if (bean.getCaiNiaoYS() == 1) {
                pb.setYingSi(2);
            }
            // NClass must be numeric. It picks the target page (1, 2, or anything else), which
            // sets the label, the draft-table filter and the intent extras.
            int p = Integer.parseInt(bean.getNClass());
            pb.setNPage(p);

            // The request carries exactly one number, so its sequence number is always 1.
            pb.setXuHao(1);/**保存序号**/

            pbs.add(pb);
            sendBean.setnPage(p);
            // The list is serialised with fastjson, so the receiving page gets the single
            // PhoneBean as a JSON array string.
            sendBean.setPhoneNumJsonStr(JSON.toJSONString(pbs));
            // Day and month are extracted from NDATE with the "dd" and "MM" output patterns, after
            // the same dash-to-slash replacement used for display.
            String day = DateUtil.formatDate(bean.getNDATE().replace("-", "/"), DateUtil.FORMAT1, "dd");/**获取短信编辑日期**/
            String month = DateUtil.formatDate(bean.getNDATE().replace("-", "/"), DateUtil.FORMAT1, "MM");
            sendBean.setnDay(day);
            sendBean.setnMonth(month);
            // The signature is removed as literal text; a missing signature removes nothing.
            sendBean.setSendContentTxt(bean.getContent().replace(StringUtil.ToNull(bean.getQianming()), ""));
            String text = "";
            if (p == 1) {
                text = "自定义短信";
            } else if (p == 2) {
                text = "模版短信";
            } else {
                text = "取件码短信";
            }
            try {
                // Counts saved PhoneBean rows for this page and user. Zero or one lets the resend
                // continue; two or more show a message asking the user to save a draft first. A
                // query exception prints its trace and returns without showing the dialog.
                List<PhoneBean> newbean = db.selector(PhoneBean.class).where("nPage", "=", p).and("userId", "=", userId).orderBy("id", true).findAll();
                if (newbean != null) {
                    int phoneSum = newbean.size();
                    if (phoneSum > 1) {
                        Utils.show(context, "【" + text + "】页面还有" + phoneSum + "条个号码，请先【保存草稿】后再进行失败重发！");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // seanDialog is only ever shown here, so its initial text from initsendDialog is
            // always replaced first.
            dialog_text.setText("确定进入【" + text + "】页面中重发短信");
            seanDialog.show();
        }
    }


    /**
     * Status must parse as an int. Codes 0 to 5 each set the text colour, the icon and the Remark
     * colour named by the inline colour comments; 2 and 4 are identical. A null, non-numeric or
     * other value throws or matches no case, so the views keep their previous colours.
     */
    private void setStatusSms(String status, TextView txt, ImageView img, TextView Remark) {
        try {
            int s = Integer.valueOf(status);
            switch (s) {
                case 0:
                    txt.setTextColor(Color.parseColor("#1AFA29"));/*绿*/
                    img.setImageResource(R.drawable.icon_sms_send);
                    Remark.setTextColor(Color.parseColor("#1AFA29"));/*绿*/
                    break;
                case 1:
                    txt.setTextColor(Color.parseColor("#ffc000"));/*黄*/
                    img.setImageResource(R.drawable.w_tjcg);
                    Remark.setTextColor(Color.parseColor("#ffc000"));/*黄*/
                    break;
                case 2:
                    txt.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    Remark.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    break;
                // For code 3 the status text and the Remark get different colours, blue and green
                // per the inline comments.
                case 3:/*短信*/
                    txt.setTextColor(Color.parseColor("#1E90FF"));/*蓝*/
                    img.setImageResource(R.drawable.w_fscg);    /*蓝*/
                    Remark.setTextColor(Color.parseColor("#32CD32"));/*绿*/
                    break;
                case 4:
                    txt.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    Remark.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    break;
                case 5:
                    txt.setTextColor(Color.parseColor("#BFBFBF"));/*灰*/
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    Remark.setTextColor(Color.parseColor("#BFBFBF"));/*灰*/
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors setStatusSms for Status2, but uses the voice icons for codes 0, 1 and 3 and colours
     * Remark2.
     */
    private void setStatusPhone(String status, TextView txt, ImageView img, TextView Remark2) {
        try {
            int s = Integer.valueOf(status);
            switch (s) {
                case 0:
                    txt.setTextColor(Color.parseColor("#1AFA29"));/*绿*/
                    Remark2.setTextColor(Color.parseColor("#1AFA29"));/*绿*/
                    img.setImageResource(R.drawable.icon_phone_send);
                    break;
                case 1:
                    txt.setTextColor(Color.parseColor("#ffc000"));/*黄*/
                    Remark2.setTextColor(Color.parseColor("#ffc000"));/*黄*/
                    img.setImageResource(R.drawable.y_tjcg);
                    break;
                case 2:
                    txt.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    Remark2.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 3:/*语音*/
                    txt.setTextColor(Color.parseColor("#1E90FF"));/*蓝*/
                    Remark2.setTextColor(Color.parseColor("#32CD32"));/*绿*/
                    img.setImageResource(R.drawable.y_fscg);
                    break;
                case 4:
                    txt.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    Remark2.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 5:
                    txt.setTextColor(Color.parseColor("#BFBFBF"));/*灰*/
                    Remark2.setTextColor(Color.parseColor("#BFBFBF"));/*灰*/
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the single resend confirmation dialog. The start button dismisses it and calls
     * sendSms with whatever sendBean editSend last stored; the end button only dismisses it.
     */
    private void initsendDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.scan_dialog, null);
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
                L.e("sendBean:" + sendBean);
                sendSms();
            }
        });
        layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seanDialog.dismiss();
            }
        });

        // Sets the same layout again with zero spacing around it, so the custom view fills the
        // dialog without the default padding.
        seanDialog.setView(layout, 0, 0, 0, 0);
    }

    /**
     * Uses the same page-to-label mapping as editSend and passes the prepared request to
     * SmsSendActivity. sendBean is sent as an extra, so SendSmsBean must be a type putExtra
     * accepts.
     */
    private void sendSms() {
        if (sendBean != null) {
            int nPage = sendBean.getnPage();
            String s = "";
            if (nPage == 1) {
                s = "自定义短信";
            } else if (nPage == 2) {
                s = "模版短信";
            } else {
                s = "取件码短信";
            }
            Intent intent = new Intent(context, SmsSendActivity.class);
            intent.putExtra("titleName", s);
            intent.putExtra("nPage", nPage);
            intent.putExtra("leibie", "1");// 1：重发短信
            intent.putExtra("sendSmsBean", sendBean);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike the other status helpers, this one sets the text as well as the colour. Codes 1 and 3
     * share the text but differ in colour, and 2 and 4 are identical; an unparsable or unmatched
     * status leaves the view as it was.
     */
    private void setStatusWeiXin(String status, TextView txt) {
        try {
            int s = Integer.valueOf(status);
            switch (s) {
                case 0:
                    txt.setText("微信推送中");
                    txt.setTextColor(Color.parseColor("#1AFA29"));/*绿*/
                    break;
                case 1:
                    txt.setText("微信成功");
                    txt.setTextColor(Color.parseColor("#ffc000"));/*黄*/
                    break;
                case 2:
                    txt.setText("微信失败");
                    txt.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    break;
                case 3:/*微信*/
                    txt.setText("微信成功");
                    txt.setTextColor(Color.parseColor("#1E90FF"));/*蓝*/
                    break;
                case 4:
                    txt.setText("微信失败");
                    txt.setTextColor(Color.parseColor("#D81E06"));/*红*/
                    break;
                case 5:
                    txt.setText("推送作废");
                    txt.setTextColor(Color.parseColor("#BFBFBF"));/*灰*/
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * An inner, non-static class, so the injected onClick can reach the adapter's data, context,
     * dialogs and helper methods.
     */
    class ViewHolder {
        @ViewInject(R.id.i_PhoneNum)
        TextView i_PhoneNum;/*短信发送号码*/
        @ViewInject(R.id.i_TXNUM)
        TextView i_TXNUM;/*取件码*/
        @ViewInject(R.id.i_NDATE)
        TextView i_NDATE;/*通知时间*/
        @ViewInject(R.id.i_shoujian_date)
        TextView i_shoujian_date;/*出库时间*/

        @ViewInject(R.id.i_shibaichuli)
        TextView i_shibaichuli;/*失败处理*/

        @ViewInject(R.id.i_sms_tiaoma)
        TextView i_sms_tiaoma;/*条码*/
        @ViewInject(R.id.i_sms_tiaoma_lin)
        LinearLayout i_sms_tiaoma_lin;/*条码linl*/
        @ViewInject(R.id.i_cpname)
        TextView i_cpname;/*快递*/

        @ViewInject(R.id.phone_sContent)/**短信**/
        LinearLayout phone_sContent;
        @ViewInject(R.id.i_phone_sContent)
        TextView i_phone_sContent;/*短信消息*/
        @ViewInject(R.id.i_phone_status)
        TextView i_phone_status;/*语音状态*/

        @ViewInject(R.id.i_phone_Remark2)
        TextView i_phone_Remark2;/**语音回执**/
        @ViewInject(R.id.i_phone_heiMingdan)
        TextView i_phone_heiMingdan;/**黑名单**/
        @ViewInject(R.id.i_phone_status_img)
        ImageView i_phone_status_img;/**语音标记**/
        @ViewInject(R.id.sms_status)
        LinearLayout sms_status;

        @ViewInject(R.id.chongfa_red_dot_main)
        TextView chongfa_red_dot_main;/**重发红点**/
        @ViewInject(R.id.CustomerRemark_red)
        TextView CustomerRemark_red;/**回复红点**/

        @ViewInject(R.id.phone_sContent2)/**语音**/
        LinearLayout phone_sContent2;
        @ViewInject(R.id.i_phone_sContent2)
        TextView i_phone_sContent2;/**语音消息**/
        @ViewInject(R.id.i_phone_heiMingdan2)
        TextView i_phone_heiMingdan2;/**黑名单**/
        @ViewInject(R.id.i_phone_sendhuizhi)
        TextView i_phone_sendhuizhi;/**短信回执**/
        @ViewInject(R.id.phone_status)
        LinearLayout phone_status;

        @ViewInject(R.id.i_sms_status)/**短信**/
        TextView i_sms_status;
        @ViewInject(R.id.i_sms_status_img)
        ImageView i_sms_status_img;

        @ViewInject(R.id.i_weixin_status)/**微信**/
        TextView i_weixin_status;

        @ViewInject(R.id.i_UserRemark)
        TextView i_UserRemark;/*备注*/
        @ViewInject(R.id.i_UserRemark_v)
        View i_UserRemark_v;/*下滑线*/
        @ViewInject(R.id.edit_beizhu)
        LinearLayout edit_beizhu;/*编辑备注*/

        @ViewInject(R.id.update)/**重发*/
                LinearLayout i_update;

        @ViewInject(R.id.chongfa)/**重发记录*/
                LinearLayout chongfa;
        @ViewInject(R.id.chongfa_text)
        TextView chongfa_text;
        @ViewInject(R.id.chongfa_img)
        ImageView chongfa_img;


        @Event(value = {R.id.i_PhoneNum, R.id.update, R.id.edit_beizhu, R.id.sms_status, R.id.i_phone_sContent, R.id.phone_status, R.id.i_phone_sContent2, R.id.chongfa, R.id.i_shibaichuli})
        private void onClick(View v) {
            ReturnReceiptRecordShiBaiBean bean = null;
            if (v.getTag() instanceof ReturnReceiptRecordShiBaiBean) {
                bean = (ReturnReceiptRecordShiBaiBean) v.getTag();
            }
            switch (v.getId()) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; empty numbers are ignored.
                case R.id.i_PhoneNum:
                    try {
                        if (bean != null) {
                            if (!StringUtils.isEmpty(bean.getPhoneNum())) {
                                String phone = bean.getPhoneNum();
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                                intent.setData(Uri.parse("tel:" + phone));
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.update:
                    // bean may be null here, and editSend handles that with a refresh prompt.
                    editSend(bean);
                    break;
                case R.id.edit_beizhu:
                    try {
                        // The tag is the position set in getView; LOGBAIZHU must run before show
                        // because it is what creates main_beizhu_dialog.
                        int location = (int) v.getTag();
                        bean = data.get(location);
                        LOGBAIZHU(bean.getUserRemark(), bean.getID(), location);
                        main_beizhu_dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.sms_status:
                    // These four cases show the SMS text (SContent) or the voice text (SContent2)
                    // in a plain dialog with a single back button.
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent:
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.phone_status:
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent2:
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.chongfa:
                    // Only rows whose Chongfa is not "1" ask for confirmation. On OK the row's Id
                    // is posted to SendMessageLogDTCF02 under the key "Id", unlike the "ID" key
                    // used elsewhere. On success Chongfacishu goes up by one, with null counted as
                    // "0": "3" becomes "4", which then shows in the badge.
                    try {
                        final int location = (int) v.getTag();
                        bean = data.get(location);
                        if (!StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                            final String ID = bean.getID();
                            DialogOkNoUtils.createDialog(context).showDialog("重发发送?", new DialogOkNoImp() {
                                @Override
                                public void cOk(String BeiZhu) {
                                    DialogOkNoUtils.dialogutil.dismiss();
                                    JSONObject params = new JSONObject();
                                    params.put("Id", ID);
                                    HttpUs.newInstance(Deploy.SendMessageLogDTCF02(), params, new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {
                                            int newCfa = Integer.parseInt(StringUtil.equals(data.get(location).getChongfacishu(), null) ? "0" : data.get(location).getChongfacishu()) + 1;
                                            data.get(location).setChongfacishu(String.valueOf(newCfa));
                                            notifyDataSetChanged();
                                            Utils.show(context, info.getMessage());
                                        }

                                        @Override
                                        public void onFailure(ResInfoBean info) {
                                            Utils.show(context, info.getMessage());
                                        }
                                    }, context, "正在重发");
                                }

                                @Override
                                public void cNo() {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_shibaichuli:
                    // Posts the row ID to the ShiBaiChuLi update. The server's count becomes the
                    // new ShiBaiChuLi value, so a count of 1 marks the item selected on the next
                    // bind and 0 clears it.
                    try {
                        final int location = (int) v.getTag();
                        bean = data.get(location);
                        if (bean != null) {
                            if (!StringUtils.isEmpty(bean.getID())) {
                                JSONObject params = new JSONObject();
                                params.put("ID", bean.getID());
                                HttpUs.newInstance(Deploy.getUpdateShiBaiChuLi(), params, new HttpUs.MyCallBackImp() {
                                    @Override
                                    public void onSuccess(ResInfoBean info) {
                                        int ShiBaiChuLi = info.getCount();
                                        data.get(location).setShiBaiChuLi(String.valueOf(ShiBaiChuLi));
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(ResInfoBean info) {
                                        Utils.show(context, info.getMessage());
                                    }
                                }, context, "正在保存..");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
