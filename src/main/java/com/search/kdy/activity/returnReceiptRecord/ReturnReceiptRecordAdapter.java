/*
 * Binds a list of notification records to rows of a ListView and handles the actions a user can
 * start from each row. getView fills a recycled row from one ReturnReceiptRecordBean, reading the
 * search terms from the ReturnReceiptRecordQuery to highlight matches and looking up the customer
 * name and photo count in the shared local database. Clicks reach ViewHolder.onClick, which finds
 * the record by the position or bean stored in the clicked view's tag. It then dials, opens
 * another screen, or posts to the server through HttpUs; on success it edits the bean in place and
 * calls notifyDataSetChanged so getView redraws it. The remark dialog is built by LOGBAIZHU, and
 * the setStatus helpers map numeric status strings to colours, icons and labels.
 */
package com.search.kdy.activity.returnReceiptRecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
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
import com.lanvidor.kuaidiyu.digua.utils.DialogUtil;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.respondmanagement.RespondDetailsActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordBean;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.lanroLix.activity.ScanActivity;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import utils.StringUtil;

public class ReturnReceiptRecordAdapter extends BaseAdapter {


    /**
     * Backing list for the rows; getCount, getItem and every click handler index into it by
     * position, so it must not be null.
     */
    private List<ReturnReceiptRecordBean> data;
    private Activity context;
    /**
     * Static, so every adapter instance shares it; each constructor call overwrites it with the
     * application's database.
     */
    public static DbManager db = null;

    /**
     * Source of the current search box contents, read on every getView call to decide what to
     * highlight.
     */
    private ReturnReceiptRecordQuery query;

    public ReturnReceiptRecordAdapter(Activity context, List<ReturnReceiptRecordBean> data, ReturnReceiptRecordQuery query) {
        this.data = data;
        this.context = context;
        // 拿到数据库
        db = BaseApplication.getDb();
        this.query=query;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the ListView to redraw every
     * visible row.
     */
    public void setData(List<ReturnReceiptRecordBean> data) {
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder h;
        // A null view means the ListView has no row to recycle, so a new one is inflated; xUtils
        // binds the @ViewInject fields and registers the @Event click handler on the holder, and
        // the holder is kept in the row's tag for reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.item_return_receipt_record, null);
            h = new ViewHolder();
            x.view().inject(h, view);
            view.setTag(h);
        } else {
            h = (ViewHolder) view.getTag();
        }

        // Because rows are recycled, each branch below sets visibility both ways; a view left
        // untouched would keep the state from the record it last showed.
        final ReturnReceiptRecordBean bean = data.get(position);

        if (bean != null) {
            query.getEditTextStr(R.id.q_phone);
            query.getEditTextStr(R.id.q_tiaoma);
            // Only the results of the number and fuzzy fields are used below; the fuzzy term takes
            // precedence over the number term for highlighting.
            final String mfContent=query.getEditTextStr(R.id.q_num);
            final String mohu=query.getEditTextStr(R.id.q_mohu);

            h.i_PhoneNum.setText(bean.getPhoneNum());
            //模糊查询时高亮匹配部分
            String PhoneNum;
            // With a fuzzy term, every occurrence in the phone number is wrapped in a font tag and
            // rendered by Html.fromHtml; for example "12345678" with term "456" becomes "123", a
            // red "456", then "78". Without one, the number goes through StringUtil.phoneSimplify2
            // instead.
            if(!mohu.equals("")){
                PhoneNum = bean.getPhoneNum().replace(mohu, "<font color='#FF0000'>" +mohu+ "</font>");
            }else{
                PhoneNum = StringUtil.phoneSimplify2(bean.getPhoneNum());
            }
            h.i_PhoneNum.setText(Html.fromHtml(PhoneNum));

            // Tagging these views with the bean lets onClick read the record directly, while other
            // views below are tagged with the position.
            h.i_PhoneNum.setTag(bean);
            h.sms_status.setTag(bean);
            h.phone_status.setTag(bean);

            String TXNUM="";
            // A null TXNUM is treated as empty, which also hides its label.
            if(StringUtils.isNotNull(bean.getTXNUM())){
                TXNUM=bean.getTXNUM();
            }
            if(TXNUM.equals("")){
                h.i_TXNUM_txt.setVisibility(View.GONE);
            }else{
                h.i_TXNUM_txt.setVisibility(View.VISIBLE);
            }
            // The same red-tag wrapping is applied to TXNUM, using the fuzzy term when present and
            // otherwise the number search term.
            if(!mohu.equals("")){
                TXNUM = TXNUM.replace(mohu, "<font color='#FF0000'>" +mohu+ "</font>");
            }else{
                TXNUM = TXNUM.replace(mfContent, "<font color='#FF0000'>" +mfContent+ "</font>");
            }
            h.i_TXNUM.setText(Html.fromHtml(TXNUM));

            //状态
            h.i_sms_status.setText(bean.getFszt());
            h.i_phone_status.setText(bean.getFszt2());
            //时间
            String ReceiveDate = bean.getNDATE().replace("-", "/");
            h.i_NDATE.setText("通知时间:" + ReceiveDate);

            String mytiaoma;
            // The barcode is highlighted with the fuzzy term, or otherwise shortened by
            // StringUtil.TiaoMaSimplify, and its whole line is hidden when the barcode is empty.
            if(!mohu.equals("")){
                mytiaoma = bean.getTiaoMa().replace(mohu, "<font color='#FF0000'>" +mohu+ "</font>");
            }else{
                mytiaoma = StringUtil.TiaoMaSimplify(bean.getTiaoMa());
            }
            if(bean.getTiaoMa().equals("")){
                h.i_sms_tiaoma_lin.setVisibility(View.GONE);
            }else{
                h.i_sms_tiaoma_lin.setVisibility(View.VISIBLE);
            }
            h.i_sms_tiaoma.setText(Html.fromHtml(mytiaoma));

            h.i_cpname.setText(bean.getCpName());
            //根据电话 去数据库查询
            try {
                // Cleared first so a recycled row never shows the previous record's name when no
                // match is found or the query throws.
                h.i_Name.setText("");
                // xUtils orderBy with true sorts descending, so findFirst returns the matching
                // contact row with the highest id.
                HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", bean.getPhoneNum()).orderBy("id", true).findFirst();
                if (kehu != null) {
                    String UserName = StringUtil.ToNull(kehu.getUserName());
                    h.i_Name.setText(UserName);
                    if (!UserName.equals("")) {
                        h.i_Name.setVisibility(View.VISIBLE);
                    } else {
                        h.i_Name.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {

            }

            //顾客确认时间
            if (StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                h.i_shoujian_date.setVisibility(View.GONE);
            } else {
                if (bean.getShoujian().equals("1")) {
                    h.i_shoujian_date.setText("标记时间:" + bean.getShoujianDate());
                    h.i_shoujian_date.setVisibility(View.VISIBLE);
                } else {
                    h.i_shoujian_date.setVisibility(View.GONE);
                }
            }

            //标记已经通知
            if (StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                h.i_shoujian_date.setVisibility(View.GONE);
            } else {
                if (bean.getShoujian().equals("1")) {
                    h.i_shoujian_date.setText("标记时间:" + bean.getShoujianDate());
                    h.i_shoujian_date.setVisibility(View.VISIBLE);
                } else {
                    h.i_shoujian_date.setVisibility(View.GONE);
                }
            }

            // Selected state reflects whether Shoujian is "1"; the position tag is what the
            // i_nPage click handler uses to find the record.
            h.i_nPage.setSelected(StringUtil.equals(bean.getShoujian(), "1"));
            h.i_nPage.setTag(position);

            // The failure-handling icon is shown when either the text status or the voice status
            // is 1, 2 or 4; its selected state then tracks ShiBaiChuLi being "1".
            if( StringUtil.equals(bean.getStatus(), "1")||StringUtil.equals(bean.getStatus(), "4")||StringUtil.equals(bean.getStatus(), "2")||
                    StringUtil.equals(bean.getStatus2(), "1")||StringUtil.equals(bean.getStatus2(), "4")||StringUtil.equals(bean.getStatus2(), "2")
                    ){
                h.i_shibaichuli_img.setVisibility(View.VISIBLE);
            }else{
                h.i_shibaichuli_img.setVisibility(View.GONE);
            }

            h.i_shibaichuli_img.setSelected(StringUtil.equals(bean.getShiBaiChuLi(), "1"));
            h.i_shibaichuli_img.setTag(position);

            // The text-content entry is shown when the record used either the WenZi or the WeiXin
            // channel, and the voice entry only when YuYin is "1".
            if(StringUtil.equalsIgnoreCase(bean.getWenZi(),"1")|| StringUtil.equalsIgnoreCase(bean.getWeiXin(),"1")){
                h.sms_status.setVisibility(View.VISIBLE);
            }else{
                h.sms_status.setVisibility(View.GONE);
            }

            if(StringUtil.equalsIgnoreCase(bean.getYuYin(),"1")){
                h.phone_status.setVisibility(View.VISIBLE);
            }else{
                h.phone_status.setVisibility(View.GONE);
            }

            // A stored preference value of "1" hides both message content lines for every row; any
            // other value, including none, shows them.
            String log_neirong_class= SPUtils.getString("log_neirong_class");
            if(log_neirong_class.equals("1")){
                h.i_phone_sContent.setVisibility(View.GONE);
                h.i_phone_sContent2.setVisibility(View.GONE);
            }else{
                h.i_phone_sContent.setVisibility(View.VISIBLE);
                h.i_phone_sContent2.setVisibility(View.VISIBLE);
            }

            h.i_phone_sContent.setText(bean.getSContent());
            h.i_phone_sContent2.setText(bean.getSContent2());

            h.i_phone_sContent.setTag(bean);
            h.i_phone_sContent2.setTag(bean);

            // INVISIBLE rather than GONE keeps the reply button's space in the layout, so the row
            // does not shift when it is hidden.
            if(bean.getCaiNiaoYS().equals("1")){
                h.edit_huifu.setVisibility(View.INVISIBLE);
            }else{
                h.edit_huifu.setVisibility(View.VISIBLE);
            }
            h.edit_huifu.setTag(position);
            h.edit_beizhu.setTag(position);

            h.i_paizhao.setTag(position);


            try {
                // Counts photo rows stored locally for this record. If any exist the camera icon
                // becomes img_camera_7, otherwise img_camera_5; a server ImgCount above zero then
                // overrides both with img_camera_6.
                long count = db.selector(YsbBean.class).where("LogId", "=", bean.getID()).count();
                if (count > 0) {
                    h.i_paizhao.setImageResource(R.drawable.img_camera_7);
                } else {
                    h.i_paizhao.setImageResource(R.drawable.img_camera_5);
                }
                // A null or non-numeric ImgCount throws here, after the local-count icon is set,
                // and the exception is only logged.
                int ImgCount= Integer.valueOf(bean.getImgCount());
                if (ImgCount>0) {
                    h.i_paizhao.setImageResource(R.drawable.img_camera_6);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }



            h.chongfa.setTag(position);


            //自定义显示备注
            h.i_UserRemark.setText(bean.getUserRemark());

            //发送回执
            if(!( bean.getSendhuizhi()==null||"".equals(bean.getSendhuizhi())))
            {
                if(!bean.getStatus().equals("3")){
                    h.i_phone_sendhuizhi.setText("(" + bean.getSendhuizhi() + ")");
                    h.i_phone_sendhuizhi.setVisibility(View.VISIBLE);
                }else{
                    h.i_phone_sendhuizhi.setVisibility(View.GONE);
                }
            }else{
                h.i_phone_sendhuizhi.setText("");
                h.i_phone_sendhuizhi.setVisibility(View.GONE);
            }
            //备注1
            if(!( bean.getUserRemark()==null||"".equals(bean.getUserRemark())))
            {
                h.i_UserRemark.setVisibility(View.VISIBLE);
                h.i_UserRemark_v.setVisibility(View.VISIBLE);
            }else{
                h.i_UserRemark.setVisibility(View.GONE);
                h.i_UserRemark_v.setVisibility(View.GONE);
            }
            //顾客需求备注
            try {
                // Hidden before parsing, so a null or non-numeric count leaves the badge hidden. A
                // count of 150 is shown as 99, and zero or less stays hidden.
                h.CustomerRemark_red.setVisibility(View.GONE);
                int coun= Integer.valueOf(bean.getCustomerRemark());
                if(coun>0){
                    if(coun>99){
                        coun=99;
                    }
                    h.CustomerRemark_red.setVisibility(View.VISIBLE);
                    h.CustomerRemark_red.setText(coun+"");
                }
            }catch (Exception e){

            }
            //备注2
            if(!( bean.getRemark2()==null||"".equals(bean.getRemark2())))
            {
                h.i_phone_Remark2.setText("(" + bean.getRemark2() + ")");
                h.i_phone_Remark2.setVisibility(View.VISIBLE);
            }else{
                h.i_phone_Remark2.setText("");
                h.i_phone_Remark2.setVisibility(View.GONE);
            }

            h.phone_heiMingdan.setVisibility(StringUtil.equalsIgnoreCase(bean.getHeimingdan(),"1")?View.VISIBLE:View.GONE);
            h.phone_heiMingdan2.setVisibility(StringUtil.equalsIgnoreCase(bean.getHeimingdan(),"1")?View.VISIBLE:View.GONE);

            // Colours the text and voice status lines and their notes from the numeric status
            // codes; see setStatusSms and setStatusPhone.
            setStatusSms(bean.getStatus(),h.i_sms_status,h.i_sms_status_img,h.i_phone_sendhuizhi);
            setStatusPhone(bean.getStatus2(),h.i_phone_status,h.i_phone_status_img,h.i_phone_Remark2);

            // The extra status label appears only when WeiXin is "1", and its text and colour come
            // from Status3.
            if("1".equals(StringUtils.ToNull(bean.getWeiXin()))){
                h.i_weixin_status.setVisibility(View.VISIBLE);
                setStatusWeiXin(bean.getStatus3(),h.i_weixin_status);
            }else{
                h.i_weixin_status.setVisibility(View.GONE);
            }
            h.urgent_notice_red_dot_main=(TextView) view.findViewById(R.id.urgent_notice_red_dot_main);
            // Same capping rule as the customer-remark badge: hidden first, hidden again for zero
            // or an unparsable value, and at most 99.
            h.urgent_notice_red_dot_main.setVisibility(View.GONE);
            try {
                int coun= Integer.valueOf(bean.getNoSeeTotal());
                if(coun>0){
                    if(coun>99){
                        coun=99;
                    }
                    h.urgent_notice_red_dot_main.setVisibility(View.VISIBLE);
                    h.urgent_notice_red_dot_main.setText(coun+"");
                }
            }catch (Exception e){

            }

            //重发
            h.chongfa_red_dot_main=(TextView) view.findViewById(R.id.chongfa_red_dot_main);
            h.chongfa_red_dot_main.setVisibility(View.GONE);
            // For a resend record the button reads as a link to the resend history, and both the
            // resend icon and the mark button are hidden. Otherwise the resend count is shown as a
            // badge, capped at 99 like the others.
            if(StringUtil.ToNull(bean.getChongfa()).equals("1")){
                h.chongfa_text.setText("重发记录");
                h.chongfa_img.setVisibility(View.GONE);
                h.i_nPage.setVisibility(View.GONE);
            }else{
                h.chongfa_text.setText("重发");
                h.chongfa_img.setVisibility(View.VISIBLE);
                h.i_nPage.setVisibility(View.VISIBLE);
                try {
                    int coun= Integer.valueOf(bean.getChongfacishu());
                    if(coun>0){
                        if(coun>99){
                            coun=99;
                        }
                        h.chongfa_red_dot_main.setVisibility(View.VISIBLE);
                        h.chongfa_red_dot_main.setText(coun+"");
                    }
                }catch (Exception e){

                }
            }

            if(StringUtil.equalsIgnoreCase(bean.getWenZi(),"1")|| StringUtil.equalsIgnoreCase(bean.getWeiXin(),"1")){
                h.phone_sContent.setVisibility(View.VISIBLE);
            }else{
                h.phone_sContent.setVisibility(View.GONE);
            }

            h.phone_sContent2.setVisibility(StringUtil.equalsIgnoreCase(bean.getYuYin(),"1")?View.VISIBLE:View.GONE);



        }
        return view;
    }

    class ViewHolder {
        @ViewInject(R.id.i_PhoneNum)
        TextView i_PhoneNum;
        @ViewInject(R.id.i_TXNUM)
        TextView i_TXNUM;
        @ViewInject(R.id.i_TXNUM_txt)
        TextView i_TXNUM_txt;
        @ViewInject(R.id.i_UserRemark)
        TextView i_UserRemark;
        @ViewInject(R.id.i_UserRemark_v)
        View  i_UserRemark_v;
        @ViewInject(R.id.i_Name)
        TextView i_Name;
        @ViewInject(R.id.i_sms_status)
        TextView i_sms_status;
        @ViewInject(R.id.i_sms_status_img)
        ImageView i_sms_status_img;
        @ViewInject(R.id.phone_status)
        LinearLayout phone_status;
        @ViewInject(R.id.i_phone_status)
        TextView i_phone_status;
        @ViewInject(R.id.i_phone_status_img)
        ImageView i_phone_status_img;
        @ViewInject(R.id.i_NDATE)
        TextView i_NDATE;
        @ViewInject(R.id.i_cpname)
        TextView i_cpname;
        @ViewInject(R.id.i_shoujian_date)
        TextView i_shoujian_date;
        @ViewInject(R.id.i_shoujian_img)
        ImageView i_shoujian_img;
        @ViewInject(R.id.i_nPage)
        TextView i_nPage;
        @ViewInject(R.id.i_shibaichuli)
        TextView i_shibaichuli;
        @ViewInject(R.id.i_shibaichuli_img)
        TextView i_shibaichuli_img;
        @ViewInject(R.id.i_phone_sendhuizhi)
        TextView i_phone_sendhuizhi;
        @ViewInject(R.id.i_phone_Remark2)
        TextView i_phone_Remark2;

        @ViewInject(R.id.sms_status)
        LinearLayout sms_status;
        @ViewInject(R.id.i_phone_sContent)
        TextView i_phone_sContent;
        @ViewInject(R.id.i_phone_sContent2)
        TextView i_phone_sContent2;
        @ViewInject(R.id.edit_huifu)
        LinearLayout edit_huifu;
        @ViewInject(R.id.edit_beizhu)
        LinearLayout edit_beizhu;
        @ViewInject(R.id.i_paizhao)
        ImageView i_paizhao;
        @ViewInject(R.id.chongfa)
        LinearLayout chongfa;
        @ViewInject(R.id.chongfa_img)
        ImageView chongfa_img;
        @ViewInject(R.id.chongfa_text)
        TextView chongfa_text;
        @ViewInject(R.id.CustomerRemark_red)
        TextView CustomerRemark_red;
        @ViewInject(R.id.urgent_notice_red_dot_main)
        TextView urgent_notice_red_dot_main;
        @ViewInject(R.id.chongfa_red_dot_main)
        TextView chongfa_red_dot_main;
        @ViewInject(R.id.i_sms_tiaoma)
        TextView i_sms_tiaoma;
        @ViewInject(R.id.i_sms_tiaoma_lin)
        LinearLayout i_sms_tiaoma_lin;

        @ViewInject(R.id.i_weixin_status)
        TextView i_weixin_status;

        @ViewInject(R.id.phone_heiMingdan)
        LinearLayout  phone_heiMingdan;
        @ViewInject(R.id.phone_heiMingdan2)
        LinearLayout   phone_heiMingdan2;

        @ViewInject(R.id.phone_sContent)
        LinearLayout phone_sContent;

        @ViewInject(R.id.phone_sContent2)
        LinearLayout phone_sContent2;

        /**
         * Row index of the last photo click; it is copied into
         * ReturnReceiptRecordActivity.location before the scanner starts.
         */
        public int PaiZhaoLocation=0;

        @Event(value = {R.id.i_PhoneNum, R.id.edit_beizhu, R.id.i_paizhao,R.id.chongfa,R.id.i_shibaichuli_img,R.id.i_nPage,
                R.id.sms_status ,R.id.edit_huifu,R.id.i_shibaichuli,R.id.i_phone_sContent,R.id.phone_status,R.id.i_phone_sContent2})
        private void onClick(View v) {
            ReturnReceiptRecordBean bean;
            // Only views tagged with a bean in getView yield one here; views tagged with a
            // position leave it null and their cases read the record from data instead.
            if (v.getTag() instanceof ReturnReceiptRecordBean) {
                bean = (ReturnReceiptRecordBean) v.getTag();
            } else {
                bean = null;
            }

            switch (v.getId()) {
                case R.id.i_PhoneNum:
                    try {
                        if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum())) {
                            String phone = bean.getPhoneNum();

                            // ACTION_DIAL opens the dialer with the number filled in, without
                            // placing the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setData(Uri.parse("tel:" + phone));
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.edit_beizhu:// 备注

                    try {
                        // The tag is the row position set in getView. LOGBAIZHU must build the
                        // dialog before show is called, since it creates a new main_beizhu_dialog
                        // each time.
                        final int location = (int) v.getTag();
                        bean = data.get(location);
                        // 填写备注
                        LOGBAIZHU(bean.getUserRemark(), bean.getID(), location);
                        //显示对话框
                        main_beizhu_dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.i_paizhao:// 拍照
                    try {
                        // The row index and two flags are stored in static fields of
                        // ReturnReceiptRecordActivity before launching the scanner, because the
                        // result comes back to the hosting Activity rather than to this adapter.
                        PaiZhaoLocation = (int) v.getTag();
                        ReturnReceiptRecordActivity.location = PaiZhaoLocation;

                        ReturnReceiptRecordActivity.isPaiZhao = true;
                        ReturnReceiptRecordActivity.isUpdataChuku = true;

                        bean = data.get(PaiZhaoLocation);

                        Intent intent = new Intent(context, ScanActivity.class);
                        intent.putExtra("PhoneNum", bean.getPhoneNum());
                        intent.putExtra("TiaoMa", StringUtil.ToNull(bean.getTiaoMa()));
                        intent.putExtra("Logid", bean.getID());
                        intent.putExtra("TXNUM", bean.getTXNUM());
                        intent.putExtra("shoujian", bean.getShoujian());
                        intent.putExtra("CpCode", bean.getCpCode());
                        intent.putExtra("CpName", bean.getCpName());
                        // ImgLeiBie and posttype are passed as fixed values for this photo flow,
                        // along with the record's identifiers.
                        intent.putExtra("ImgLeiBie", 1);
                        intent.putExtra("posttype", "0");
                        // Started for a result on the adapter's Activity, so the reply arrives in
                        // that Activity's onActivityResult with request code YsbScan_CODE.
                        context.startActivityForResult(intent, BusinessActivity.YsbScan_CODE);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.i_shibaichuli_img:// 失败处理
                    try {
                        final int location = (int) v.getTag();
                       final  ReturnReceiptRecordBean rbean = data.get(location);

                        // Requests are sent only for records with an ID. The server's reply count
                        // becomes the new ShiBaiChuLi value, for example 1 selects the icon on the
                        // next redraw.
                        if (rbean != null&&!StringUtils.isEmpty(rbean.getID())) {
                            JSONObject params = new JSONObject();
                            params.put("ID", rbean.getID());//通知记录ID
                            HttpUs.newInstance(Deploy.getUpdateShiBaiChuLi(),
                                    params, new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {
                                            int ShiBaiChuLi=info.getCount();
                                            // The callback reads data.get(location) again, so it
                                            // updates whatever record sits at that index when the
                                            // response arrives.
                                            data.get(location).setShiBaiChuLi(String.valueOf(ShiBaiChuLi));
                                            notifyDataSetChanged();
                                        }
                                        @Override
                                        public void onFailure(ResInfoBean info) {
                                            Utils.show(context, info.getMessage());
                                        }
                                    }, context,"保存中..");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.i_nPage:// 标记收件
                    try {
                        final int location = (int) v.getTag();
                        final ReturnReceiptRecordBean pbean = data.get(location);
                        final String Id=pbean.getID();
                        if (pbean != null&&!StringUtils.isEmpty(Id)) {
                            JSONObject params = new JSONObject();
                            params.put("ID", Id);//通知记录ID
                            params.put("TiaoMa",StringUtil.ToNull(pbean.getTiaoMa()));
                            // The barcode is sent as an empty string when null, alongside the
                            // record ID.
                            HttpUs.newInstance(Deploy.getUpdateMessageLogShouJian03(),
                                    params, new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {

                                            // Toggles the mark locally between "1" and "0" on
                                            // success and stamps the current date in both
                                            // directions, so getView shows the new state and date.
                                            String s= StringUtil.equals(data.get(location).getShoujian(),"1") ? "0" : "1";
                                            data.get(location).setShoujian(s);
                                            data.get(location).setShoujianDate(Utils.getNowDate2());
                                            notifyDataSetChanged();
                                        }
                                        @Override
                                        public void onFailure(ResInfoBean info) {
                                            Utils.show(context, info.getMessage());
                                        }
                                    }, context,"正在保存");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.sms_status://文字通知内容
                    // These four cases read the bean from the tag; the text-content views open
                    // SContent and the voice-content views open SContent2 in a dialog with only a
                    // back button.
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent://文字通知内容
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.phone_status://语音通知内容
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent2://语音通知内容
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.edit_huifu://回复

                    try {
                        final int location = (int) v.getTag();
                        bean = data.get(location);
                        if (bean != null) {
                            // The flag and index are left in ReturnReceiptRecordActivity's static
                            // fields before opening the reply screen for this phone number.
                            ReturnReceiptRecordActivity.isUpdata = true;
                            ReturnReceiptRecordActivity.location = location;
                            Intent intent = new Intent(context, RespondDetailsActivity.class);
                            intent.putExtra("PhoneNum", bean.getPhoneNum());
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.chongfa://重发
                    try {
                        final int location = (int) v.getTag();
                         bean = data.get(location);
                        // Resend records cannot be resent; for other records a confirmation dialog
                        // is shown, and only its OK callback sends the request.
                        if(!StringUtil.ToNull(bean.getChongfa()).equals("1")){

                            final String ID=bean.getID();
                            DialogOkNoUtils.createDialog(context).showDialog("重新发送?", new DialogOkNoImp() {
                                public void cOk(String BeiZhu) {
                                    // The confirmation dialog is dismissed through the static
                                    // DialogOkNoUtils.dialogutil before the request starts.
                                    DialogOkNoUtils.dialogutil.dismiss();
                                    JSONObject params = new JSONObject();
                                    // This request sends the key as "Id", while the other requests
                                    // in this adapter use "ID".
                                    params.put("Id", ID);
                                    HttpUs.newInstance(Deploy.SendMessageLogDTCF02(), params, new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {
                                            // A null resend count is treated as "0", so the first
                                            // success stores "1" and a count of "3" becomes "4";
                                            // the badge then redraws with the new value.
                                            String cfastr=StringUtil.equals(data.get(location).getChongfacishu(),null)?"0": data.get(location).getChongfacishu();
                                            int newCfa=Integer.parseInt(cfastr)+1;
                                            data.get(location).setChongfacishu(newCfa+"");
                                            notifyDataSetChanged();
                                            Utils.show(context, info.getMessage());
                                        }
                                        @Override
                                        public void onFailure(ResInfoBean info) {
                                            Utils.show(context, info.getMessage());
                                        }
                                    }, context, "正在重发");
                                }
                                public void cNo(){
                                }
                            });
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.i_shibaichuli:
                    try {


                        // Flips the stored preference under key "1" between "1" and "0"; any value
                        // other than "1", including none, becomes "1".
                        if(SPUtils.getString("1").equals("1")){
                            SPUtils.setString("1","0");

                        }else{
                            SPUtils.setString("1","1");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }


    }


    //备注弹窗
    private AlertDialog main_beizhu_dialog;
    //备注
    private EditText beizhu;
    /**
     * Like the two fields above, these are reassigned every time LOGBAIZHU inflates a dialog, so
     * they always refer to the most recently built one.
     */
    private TextView edit_title;
    private Button beizhu_save;


    /**
     * Builds, but does not show, a remark dialog prefilled with Content. The bean is captured by
     * index when the dialog is built, so a later setData does not change which object the save
     * updates. ID is the record ID sent to the server.
     */
    public void LOGBAIZHU(String Content, final String ID, final int vv) {
        final ReturnReceiptRecordBean editItem = data.get(vv);
        View view = View.inflate(context, R.layout.kucun_beizhu, null);
        beizhu = (EditText) view.findViewById(R.id.beizhu);
        edit_title = (TextView) view.findViewById(R.id.edit_title);
        beizhu_save = (Button) view.findViewById(R.id.beizhu_save);

        beizhu.setText(Content);
        edit_title.setText("更新备注");
        beizhu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when Save is pressed, not when the dialog is built, so it
                // includes the user's edits.
                String tjContent = beizhu.getText().toString();
                JSONObject params = new JSONObject();
                params.put("ID", ID);
                params.put("Content", tjContent);
                // The dialog is dismissed and the local remark updated only on success. On failure
                // the dialog stays open with the typed text, so the user can retry.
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
        // The dialog may be closed by back or by touching outside, which discards the typed text
        // without a request.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        builder.setView(view);
        main_beizhu_dialog = builder.create();
        main_beizhu_dialog.setCanceledOnTouchOutside(true);
        main_beizhu_dialog.setCancelable(true);
        builder.setCancelable(true);
    }


    /**
     * Maps a text status code from 0 to 5 to a colour for the status text and the note and to an
     * icon. Code 3 gives the note a different colour from the text; codes 2 and 4 look the same. A
     * null, non-numeric or out-of-range code leaves all three views as they were.
     */
    private void setStatusSms(String status,TextView txt,ImageView img,TextView Remark){
        try {
            int s=Integer.valueOf(status);
            switch (s){
                case 0:
                    txt.setTextColor(Color.parseColor("#1AFA29"));
                    img.setImageResource(R.drawable.icon_sms_send);
                    Remark.setTextColor(Color.parseColor("#1AFA29"));
                    break;
                case 1:
                    txt.setTextColor(Color.parseColor("#ffc000"));
                    img.setImageResource(R.drawable.w_tjcg);
                    Remark.setTextColor(Color.parseColor("#ffc000"));
                    break;
                case 2:
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    Remark.setTextColor(Color.parseColor("#D81E06"));
                    break;
                case 3:
                    txt.setTextColor(Color.parseColor("#1E90FF"));
                    img.setImageResource(R.drawable.w_fscg);
                    Remark.setTextColor(Color.parseColor("#32CD32"));
                    break;
                case 4:
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    Remark.setTextColor(Color.parseColor("#D81E06"));
                    break;
                case 5:
                    txt.setTextColor(Color.parseColor("#BFBFBF"));
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    Remark.setTextColor(Color.parseColor("#BFBFBF"));
                    break;
            }
        }catch (Exception e){

        }
    }
    /**
     * Sets both the label and the colour; codes 1 and 3 share one label and codes 2 and 4 another,
     * differing only in colour where they differ. Unparsable or unknown codes leave the view
     * unchanged.
     */
    private void setStatusWeiXin(String status,TextView txt){
        try {
            int s=Integer.valueOf(status);
            switch (s){
                case 0:
                    txt.setText("(微信推送中)");
                    txt.setTextColor(Color.parseColor("#1AFA29"));
                    break;
                case 1:
                    txt.setText("(微信成功)");
                    txt.setTextColor(Color.parseColor("#ffc000"));

                    break;
                case 2:
                    txt.setText("(微信失败)");
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    break;
                case 3:
                    txt.setText("(微信成功)");
                    txt.setTextColor(Color.parseColor("#1E90FF"));
                    break;
                case 4:
                    txt.setText("(微信失败)");
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    break;
                case 5:
                    txt.setText("(推送作废)");
                    txt.setTextColor(Color.parseColor("#BFBFBF"));
                    break;
            }
        }catch (Exception e){

        }
    }
    /**
     * Same colour scheme as setStatusSms but with the voice icons for codes 0, 1 and 3; the
     * failure and discarded icons are shared with the text status.
     */
    private void setStatusPhone(String status,TextView txt,ImageView img,TextView Remark){
        try {
            int s=Integer.valueOf(status);
            switch (s){
                case 0:
                    txt.setTextColor(Color.parseColor("#1AFA29"));
                    Remark.setTextColor(Color.parseColor("#1AFA29"));
                    img.setImageResource(R.drawable.icon_phone_send);
                    break;
                case 1:
                    txt.setTextColor(Color.parseColor("#ffc000"));
                    Remark.setTextColor(Color.parseColor("#ffc000"));
                    img.setImageResource(R.drawable.y_tjcg);
                    break;
                case 2:
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    Remark.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 3:
                    txt.setTextColor(Color.parseColor("#1E90FF"));
                    Remark.setTextColor(Color.parseColor("#32CD32"));
                    img.setImageResource(R.drawable.y_fscg);
                    break;
                case 4:
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    Remark.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 5:
                    txt.setTextColor(Color.parseColor("#BFBFBF"));
                    Remark.setTextColor(Color.parseColor("#BFBFBF"));
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    break;
            }
        }catch (Exception e){

        }
    }

}
