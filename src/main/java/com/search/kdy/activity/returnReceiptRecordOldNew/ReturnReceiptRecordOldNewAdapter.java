/*
 * Binds a list of notice-log records to rows of a list view and handles taps on each row. getView
 * fills a recycled row from one ReturnReceiptRecordOldNewBean, reading the filter text from
 * ReturnReceiptRecordOldNewQuery on every call to highlight matches, and queries the local xUtils
 * database for a customer name and for stored YsbBean rows. The ViewHolder's injected onClick
 * reads the row from a view tag, which is either the bean or its Integer position, and then dials,
 * opens dialogs or starts other activities. Server updates go through HttpUs, and their success
 * callbacks patch the in-memory bean and call notifyDataSetChanged instead of reloading. Before
 * launching activities, the handlers write static fields on ReturnReceiptRecordOldNewActivity.
 */
package com.search.kdy.activity.returnReceiptRecordOldNew;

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
import com.search.kdy.bean.ReturnReceiptRecordOldNewBean;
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

/**
 * Rows are driven entirely by the list held in data, and each row view is reused through the
 * ViewHolder stored as its tag.
 */
public class ReturnReceiptRecordOldNewAdapter extends BaseAdapter {
    /**
     * Most clickable views carry an index into this list as their tag. After the list is replaced,
     * that index resolves to whatever bean now sits at the same position.
     */
    private List<ReturnReceiptRecordOldNewBean> data;
    private Activity context;
    /**
     * main_beizhu_dialog and the three fields below it are replaced each time LOGBAIZHU runs, so
     * they always refer to the most recently built remark dialog.
     */
    private AlertDialog main_beizhu_dialog;
    private EditText beizhu;
    private TextView edit_title;
    private Button beizhu_save;
    /**
     * Static, so every instance shares one handle. The constructor assigns it from
     * BaseApplication.getDb(), which means the most recently constructed adapter sets it for all
     * of them.
     */
    public static DbManager db;
    /**
     * Supplies the current filter inputs (q_mohu, q_num and others), which are read again each
     * time a row is bound.
     */
    private ReturnReceiptRecordOldNewQuery query;

    /**
     * Keeps references to the caller's list and query without copying them, so later changes to
     * that list show up on the next redraw.
     */
    public ReturnReceiptRecordOldNewAdapter(Activity context, List<ReturnReceiptRecordOldNewBean> data, ReturnReceiptRecordOldNewQuery query) {
        this.data = data;
        this.context = context;
        this.db = BaseApplication.getDb();
        this.query = query;

    }

    /**
     * Swaps in a new backing list and redraws at once. The list must not be null, because getCount
     * calls size() on it.
     */
    public void setData(List<ReturnReceiptRecordOldNewBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Count comes straight from the backing list, so it requires data to be non-null.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list is reordered or
     * replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row. Visibility, text and colour are set explicitly in both branches nearly
     * everywhere, because the view may be a recycled row still showing another record's state.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row view inflates the layout and creates its holder. Later uses reuse the
        // holder found in the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_return_receipt_record_old_new, null);
            holder = new ViewHolder();
            // xUtils fills every @ViewInject field in the holder and wires the holder's @Event
            // onClick to the listed view ids. Click handling therefore exists only for views that
            // pass through this call.
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry skips all binding, and the view is returned as it is.
        ReturnReceiptRecordOldNewBean bean = data.get(position);
        if (bean != null) {
            // The filter strings are compared with equals("") below, so getEditTextStr must return
            // a non-null value.
            String o_PhoneNum = query.getEditTextStr(R.id.q_phone);
            String o_cpCode = query.getEditTextStr(R.id.q_tiaoma);
            String q_num = query.getEditTextStr(R.id.q_num);
            String q_mohu =  query.getEditTextStr(R.id.q_mohu);
            /***************手机号***************/
            holder.i_PhoneNum.setText(bean.getPhoneNum());

            String PhoneNum="";//手机号

            // With a fuzzy term, every occurrence in the phone number is wrapped in a red font
            // tag. For example, q_mohu "123" turns "13812345678" into "138<font
            // color='#FF0000'>123</font>45678". Without one, the number is passed through
            // StringUtil.phoneSimplify2 instead.
            if(!q_mohu.equals("")){
                PhoneNum=  bean.getPhoneNum().replace(q_mohu,"<font color='#FF0000'>"+q_mohu+"</font>");
            }else{
                PhoneNum= StringUtil.phoneSimplify2(bean.getPhoneNum());
            }
            // Html.fromHtml turns the font tag into coloured text. A plain setText would show the
            // tag literally.
            holder.i_PhoneNum.setText(Html.fromHtml(PhoneNum));
            /*****************************************/
            holder.i_PhoneNum.setTag(bean);
            // These three views carry the bean itself rather than a position, and onClick relies
            // on that instanceof check to read phone and content.
            holder.sms_status.setTag(bean);
            holder.phone_status.setTag(bean);
            /**********************************/
            String TXNUM = "";
            // TXNUM stays "" unless StringUtils.isNotNull accepts the bean's value, so the replace
            // calls below never see null.
            if (StringUtils.isNotNull(bean.getTXNUM())) {
                TXNUM = bean.getTXNUM();
            }

            // Hides the TXNUM label when there is no value, while i_TXNUM itself still gets
            // (empty) text.
            if(TXNUM.equals("")){
                holder.i_TXNUM_txt.setVisibility(View.GONE);
            }else{
                holder.i_TXNUM_txt.setVisibility(View.VISIBLE);
            }
            String mynum="";
            // The fuzzy term takes priority over q_num. When q_num is "", String.replace("", tag)
            // inserts an empty red font tag between every character. Fromhtml renders those tags
            // as nothing, so the number appears unchanged.
            if(!q_mohu.equals("")){
                mynum =TXNUM.replace(q_mohu, "<font color='#FF0000'>" + q_mohu + "</font>");
            }else{
                mynum= TXNUM.replace(q_num, "<font color='#FF0000'>" + q_num + "</font>");
            }
            holder.i_TXNUM.setText(Html.fromHtml(mynum));
            /***********************************/
            holder.i_sms_status.setText(bean.getFszt());
            holder.i_phone_status.setText(bean.getFszt2());
            // Every '-' in NDATE becomes '/'. getNDATE must be non-null here.
            holder.i_NDATE.setText("通知时间:" + bean.getNDATE().replace("-", "/"));

            /*****************条码**********************/
            String mytiaoma="";
            // The barcode uses the same highlighting as the phone number. Without a fuzzy term it
            // is passed through StringUtil.TiaoMaSimplify.
            if(!q_mohu.equals("")){
                mytiaoma =bean.getTiaoMa().replace(q_mohu, "<font color='#FF0000'>" + q_mohu + "</font>");
            }else{
                mytiaoma =  StringUtil.TiaoMaSimplify(bean.getTiaoMa());
            }

            // The whole barcode line is hidden when TiaoMa is empty. This equals call assumes
            // getTiaoMa is non-null.
            if(bean.getTiaoMa().equals("")){
                holder.i_sms_tiaoma_lin.setVisibility(View.GONE);
            }else{
                holder.i_sms_tiaoma_lin.setVisibility(View.VISIBLE);
            }
            holder.i_sms_tiaoma.setText(Html.fromHtml(mytiaoma));
            /*****************条码**********************/
            holder.i_cpname.setText(bean.getCpName());

            // Any database error is swallowed here, which leaves the name blank.
            try {
                /******************姓名************************/
                // Cleared before the lookup so a recycled row never keeps the previous record's
                // name.
                holder.i_Name.setText("");
                // xUtils orderBy with true sorts descending, so findFirst returns the matching
                // local record with the highest id. When nothing matches, the name stays cleared
                // and its visibility is left unchanged.
                HaoMaDatakuBean kehu = db
                        .selector(HaoMaDatakuBean.class)
                        .where("PhoneNum", "=", bean.getPhoneNum()).orderBy("id", true)
                        .findFirst();
                if (kehu != null) {
                    // StringUtil.ToNull is applied before the equals check below, so the name is
                    // hidden when it is blank.
                    String UserName = StringUtil.ToNull(kehu.getUserName());
                    holder.i_Name.setText(UserName);
                    if (!UserName.equals("")) {
                        holder.i_Name.setVisibility(View.VISIBLE);
                    } else {
                        holder.i_Name.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){

            }
            /***********是否手签**************/
            if(StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                // Records whose Chongfa is "1" never show the mark time. Others show it with
                // ShoujianDate only when Shoujian is "1".
                holder.i_shoujian_date.setVisibility(View.GONE);
            }else{
                if(bean.getShoujian().equals("1")){
                    holder.i_shoujian_date.setText("标记时间:"+bean.getShoujianDate());
                    holder.i_shoujian_date.setVisibility(View.VISIBLE);
                }else{
                    holder.i_shoujian_date.setVisibility(View.GONE);
                }
            }

            /***************查询是否手签************/
            if(StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                // getShoujian is compared with a plain equals, so it must be non-null for records
                // where Chongfa is not "1".
                holder.i_shoujian_date.setVisibility(View.GONE);
            }else{
                if(bean.getShoujian().equals("1")){
                    holder.i_shoujian_date.setText("标记时间:"+bean.getShoujianDate());
                    holder.i_shoujian_date.setVisibility(View.VISIBLE);
                }else{
                    holder.i_shoujian_date.setVisibility(View.GONE);
                }
            }
            /****************************************/
            holder.i_nPage.setSelected(StringUtil.equals(bean.getShoujian(),"1"));
            // The position tag lets onClick find the bean to toggle. The selected state set just
            // above mirrors Shoujian being "1".
            holder.i_nPage.setTag(position);
            /*******************是否失败处理****************/
            if(StringUtil.equals(bean.getStatus(),"1") ||StringUtil.equals(bean.getStatus(),"4") ||StringUtil.equals(bean.getStatus(),"2") || StringUtil.equals(bean.getStatus2(),"1") ||StringUtil.equals(bean.getStatus2(),"4")||StringUtil.equals(bean.getStatus2(),"2")){
                holder.i_shibaichuli_img.setVisibility(View.VISIBLE);
            }else{
                holder.i_shibaichuli_img.setVisibility(View.GONE);
            }

            // Selected means ShiBaiChuLi is "1". The tap handler overwrites that field with the
            // count the server returns.
            holder.i_shibaichuli_img.setSelected(StringUtil.equals(bean.getShiBaiChuLi(),"1"));
            holder.i_shibaichuli_img.setTag(position);
            /***************短信显示************/
            if(StringUtil.equalsIgnoreCase(bean.getWenZi(), "1")|| StringUtil.equalsIgnoreCase(bean.getWeiXin(), "1")){
                // The SMS status block shows when either WenZi or WeiXin is "1", compared without
                // regard to case.
                holder.sms_status.setVisibility(View.VISIBLE);
            }else{
                holder.sms_status.setVisibility(View.GONE);
            }
            /**************电话显示*************/
            holder.phone_status.setVisibility(StringUtil.equalsIgnoreCase(bean.getYuYin(), "1")?View.VISIBLE:View.GONE);
            // A stored log_neirong_class of "1" hides both content lines. Any other value,
            // including an unset one, shows them.
            String log_neirong_class =SPUtils.getString("log_neirong_class");
            if (log_neirong_class.equals("1")){
                holder.i_phone_sContent.setVisibility(View.GONE);
                holder.i_phone_sContent2.setVisibility(View.GONE);
            }else{
                holder.i_phone_sContent.setVisibility(View.VISIBLE);
                holder.i_phone_sContent2.setVisibility(View.VISIBLE);
            }
            holder.i_phone_sContent.setText(bean.getSContent());
            holder.i_phone_sContent2.setText(bean.getSContent2());
            holder.i_phone_sContent.setTag(bean);
            holder.i_phone_sContent2.setTag(bean);
            /*********************************/
            if(bean.getCaiNiaoYS().equals("1")){
                // INVISIBLE rather than GONE keeps the reply button's space in the layout when
                // CaiNiaoYS is "1".
                holder.edit_huifu.setVisibility(View.INVISIBLE);
            }else{
                holder.edit_huifu.setVisibility(View.VISIBLE);
            }

            // Integer position tags. onClick unboxes them with (int) v.getTag() and indexes data
            // with them.
            holder.edit_huifu.setTag(position);
            holder.edit_beizhu.setTag(position);
            holder.i_paizhao.setTag(position);
            // Icon order matters. Camera 7 or 5 is picked by whether any local YsbBean row has
            // this LogId, then camera 6 overrides both when the server's ImgCount is above 0. A
            // non-numeric ImgCount throws, is caught and leaves the first choice in place.
            try{
                if (db.selector(YsbBean.class).where("LogId", "=", bean.getID()).count() > 0) {
                    holder.i_paizhao.setImageResource(R.drawable.img_camera_7);
                }else{
                    holder.i_paizhao.setImageResource(R.drawable.img_camera_5);
                }
                int ImgCount =  Integer.valueOf(bean.getImgCount());
                if(ImgCount>0){
                    holder.i_paizhao.setImageResource(R.drawable.img_camera_6);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            /*********************************************/
            holder.chongfa.setTag(position);//重发
            // The text is set unconditionally. Whether the remark and its divider are visible is
            // decided a few steps further on.
            holder.i_UserRemark.setText(bean.getUserRemark());//用户备注
            /****************发送汇执***********************/
            if(bean.getSendhuizhi()!=null && !"".equals(bean.getSendhuizhi())){
                // A non-empty Sendhuizhi is shown in parentheses unless Status is "3". This branch
                // needs getStatus to be non-null.
                if(!bean.getStatus().equals("3")){
                    holder.i_phone_sendhuizhi.setText("(" + bean.getSendhuizhi() + ")");
                    holder.i_phone_sendhuizhi.setVisibility(View.VISIBLE);
                }else{
                    holder.i_phone_sendhuizhi.setVisibility(View.GONE);
                }
            }else{
                holder.i_phone_sendhuizhi.setText("");
                holder.i_phone_sendhuizhi.setVisibility(View.GONE);
            }
            /*******************备注*********************/
            if(bean.getUserRemark()!=null && !"".equals(bean.getUserRemark())){
                // The remark and its divider view are shown or hidden together, depending on
                // whether UserRemark is empty.
                holder.i_UserRemark.setVisibility(View.VISIBLE);
                holder.i_UserRemark_v.setVisibility(View.VISIBLE);
            }else{
                holder.i_UserRemark.setVisibility(View.GONE);
                holder.i_UserRemark_v.setVisibility(View.GONE);
            }
            try{
                // The badge is hidden before parsing, so "0", negative, null or non-numeric counts
                // leave it hidden. Larger counts are capped, so "150" shows "99".
                holder.CustomerRemark_red.setVisibility(View.GONE);
                int coun=Integer.valueOf(bean.getCustomerRemark());
                if(coun>0){
                    if(coun>99){
                        coun=99;
                    }
                    holder.CustomerRemark_red.setVisibility(View.VISIBLE);
                    holder.CustomerRemark_red.setText(coun+"");
                }
            }catch(Exception e){
            }
            /***************汇执**************************/
            if(bean.getRemark2()!=null && !"".equals(bean.getRemark2())){
                // Remark2 is shown in parentheses when present and cleared when absent, so a
                // recycled row cannot keep old text.
                holder.i_phone_Remark2.setText("(" + bean.getRemark2() + ")");
                holder.i_phone_Remark2.setVisibility(View.VISIBLE);
            }else{
                holder.i_phone_Remark2.setText("");
                holder.i_phone_Remark2.setVisibility(View.GONE);
            }
            /*****************黑名单************/
            holder.phone_heiMingdan.setVisibility( StringUtil.equalsIgnoreCase(bean.getHeimingdan(),"1")?View.VISIBLE:View.GONE);
            // Both blacklist markers follow the same Heimingdan flag.
            holder.phone_heiMingdan2.setVisibility( StringUtil.equalsIgnoreCase(bean.getHeimingdan(),"1")?View.VISIBLE:View.GONE);

            /****************处理状态显示********************/
            setStatusSms(bean.getStatus(), holder.i_sms_status, holder.i_sms_status_img,holder.i_phone_sendhuizhi);
            // Each status helper colours its own remark line as well: SMS colours Sendhuizhi and
            // phone colours Remark2, to match the status colour.
            setStatusPhone(bean.getStatus2(), holder.i_phone_status, holder.i_phone_status_img,holder.i_phone_Remark2);
            /*******************微信处理状态***************/
            if ("1".equals(StringUtils.ToNull(bean.getWeiXin()))) {
                // The WeChat status is shown only when WeiXin is "1". Its text and colour come
                // from Status3.
                holder.i_weixin_status.setVisibility(View.VISIBLE);
                setStatusWeiXin(bean.getStatus3(), holder.i_weixin_status);
            } else {
                holder.i_weixin_status.setVisibility(View.GONE);
            }
            /*******************未查看数量显示*****************/
            holder.urgent_notice_red_dot_main = (TextView) view.findViewById(R.id.urgent_notice_red_dot_main);
            // Uses the same hide, parse and cap-at-99 badge rule as the customer remark count,
            // here for NoSeeTotal.
            holder.urgent_notice_red_dot_main.setVisibility(View.GONE);
            try{
                int coun=Integer.valueOf(bean.getNoSeeTotal());
                if(coun>0){
                    if(coun>99){
                        coun=99;
                    }
                    holder.urgent_notice_red_dot_main.setVisibility(View.VISIBLE);
                    holder.urgent_notice_red_dot_main.setText(coun+"");
                }
            }catch(Exception e){

            }
            /*******************重发*****************/
            holder.chongfa_red_dot_main = (TextView) view.findViewById(R.id.chongfa_red_dot_main);
            // The count badge is hidden up front. It appears again only for records whose Chongfa
            // is not "1" and that have a positive resend count.
            holder.chongfa_red_dot_main.setVisibility(View.GONE);

            // Records whose Chongfa is "1" switch the label and hide both the resend icon and the
            // i_nPage toggle. The chongfa tap handler ignores them as well.
            if (StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                holder.chongfa_text.setText("重发记录");
                holder.chongfa_img.setVisibility(View.GONE);
                holder.i_nPage.setVisibility(View.GONE);
            }else{
                holder.chongfa_text.setText("重发");
                holder.chongfa_img.setVisibility(View.VISIBLE);
                holder.i_nPage.setVisibility(View.VISIBLE);
                try{
                    // The resend count updated by the chongfa success callback ends up here. For
                    // example, after "2" becomes "3" the badge reads 3, and counts above 99 read
                    // 99.
                    int coun=Integer.valueOf(bean.getChongfacishu());
                    if(coun>0){
                        if(coun>99){
                            coun=99;
                        }
                        holder.chongfa_red_dot_main.setVisibility(View.VISIBLE);
                        holder.chongfa_red_dot_main.setText(coun+"");
                    }
                }catch(Exception e){
                }
            }

            /*********************************************************/
            if(StringUtil.equalsIgnoreCase(bean.getWenZi(), "1")|| StringUtil.equalsIgnoreCase(bean.getWeiXin(), "1")){
                // Content line visibility follows the same channel flags as the status blocks:
                // WenZi or WeiXin for the first line, YuYin for the second.
                holder.phone_sContent.setVisibility(View.VISIBLE);
            }else{
                holder.phone_sContent.setVisibility(View.GONE);
            }
            holder.phone_sContent2.setVisibility(StringUtil.equalsIgnoreCase(bean.getYuYin(), "1")?View.VISIBLE:View.GONE);

        }
        return view;
    }

    /**
     * Builds, but does not show, a remark editor pre-filled with Content. The caller must call
     * main_beizhu_dialog.show() afterwards. Saving posts ID and the edited text. On success only
     * the bean at position gets the new UserRemark.
     */
    public void LOGBAIZHU(String Content, final String ID, final int  position) {
        // A fresh layout is inflated on every call, so each dialog has its own EditText, and the
        // fields always refer to the latest one.
        View view = View.inflate(context, R.layout.kucun_beizhu, null);
        beizhu = (EditText) view.findViewById(R.id.beizhu);
        edit_title = (TextView) view.findViewById(R.id.edit_title);
        beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
        beizhu.setText(Content);
        edit_title.setText("更新备注");

        beizhu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is read when Save is tapped, not when the dialog opens, so whatever the
                // user typed is sent.
                final String tjContent = beizhu.getText().toString();
                JSONObject params = new JSONObject();
                params.put("ID", ID);
                params.put("Content", tjContent);
                HttpUs.newInstance(Deploy.UpdateMsglogBeiZhu(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {

                        // On success the dialog is dismissed and only the local bean is updated. The
                        // list is not reloaded from the server.
                        main_beizhu_dialog.dismiss();
                        data.get(position).setUserRemark(tjContent);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        // On failure the dialog stays open with the typed text, and only the
                        // server message is shown.
                        Utils.show(context, info.getMessage());
                    }
                }, context, "正在保存");
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        builder.setView(view);
        // Stored in a field so that both the edit_beizhu handler (show) and the success callback
        // (dismiss) can reach it.
        main_beizhu_dialog = builder.create();
        main_beizhu_dialog.setCanceledOnTouchOutside(true);
        main_beizhu_dialog.setCancelable(true);
        builder.setCancelable(true);

    }
    class ViewHolder {

        @ViewInject(R.id.i_PhoneNum)
        TextView i_PhoneNum;
        @ViewInject(R.id.i_TXNUM)
        TextView i_TXNUM;
        @ViewInject(R.id.i_TXNUM_txt)
        TextView i_TXNUM_txt;
        @ViewInject(R.id.i_phone_sContent)
        TextView i_phone_sContent;
        @ViewInject(R.id.i_phone_sContent2)
        TextView i_phone_sContent2;
        @ViewInject(R.id.i_NDATE)
        TextView i_NDATE;
        @ViewInject(R.id.i_sms_tiaoma)
        TextView i_sms_tiaoma;
        @ViewInject(R.id.i_sms_tiaoma_lin)
        LinearLayout i_sms_tiaoma_lin;
        @ViewInject(R.id.i_cpname)
        TextView i_cpname;
        @ViewInject(R.id.i_sms_status)
        TextView i_sms_status;
        @ViewInject(R.id.i_sms_status_img)
        ImageView i_sms_status_img;
        @ViewInject(R.id.i_phone_status)
        TextView i_phone_status;
        @ViewInject(R.id.i_phone_status_img)
        ImageView i_phone_status_img;
        @ViewInject(R.id.i_Name)
        TextView i_Name;
        @ViewInject(R.id.i_paizhao)
        ImageView i_paizhao;
        @ViewInject(R.id.i_shibaichuli)
        TextView i_shibaichuli;
        @ViewInject(R.id.i_shibaichuli_img)
        TextView i_shibaichuli_img;
        @ViewInject(R.id.i_phone_sendhuizhi)
        TextView i_phone_sendhuizhi;
        @ViewInject(R.id.edit_huifu)
        LinearLayout edit_huifu;
        @ViewInject(R.id.phone_status)
        LinearLayout phone_status;
        @ViewInject(R.id.phone_sContent)
        LinearLayout phone_sContent;
        @ViewInject(R.id.sms_status)
        LinearLayout sms_status;
        @ViewInject(R.id.phone_sContent2)
        LinearLayout phone_sContent2;
        @ViewInject(R.id.i_shoujian_date)
        TextView i_shoujian_date;
        @ViewInject(R.id.i_nPage)
        TextView i_nPage;
        @ViewInject(R.id.i_shoujian_img)
        ImageView i_shoujian_img;
        @ViewInject(R.id.i_UserRemark)
        TextView i_UserRemark;
        @ViewInject(R.id.i_UserRemark_v)
        View i_UserRemark_v;
        @ViewInject(R.id.i_phone_Remark2)
        TextView i_phone_Remark2;
        @ViewInject(R.id.chongfa)
        LinearLayout chongfa;
        @ViewInject(R.id.urgent_notice_red_dot_main)
        TextView urgent_notice_red_dot_main;
        @ViewInject(R.id.edit_beizhu)
        LinearLayout edit_beizhu;
        @ViewInject(R.id.chongfa_img)
        ImageView chongfa_img;
        @ViewInject(R.id.chongfa_red_dot_main)
        TextView chongfa_red_dot_main;
        @ViewInject(R.id.chongfa_text)
        TextView chongfa_text;
        @ViewInject(R.id.CustomerRemark_red)
        TextView CustomerRemark_red;
        @ViewInject(R.id.phone_heiMingdan)
        LinearLayout phone_heiMingdan;
        @ViewInject(R.id.phone_heiMingdan2)
        LinearLayout phone_heiMingdan2;
        @ViewInject(R.id.i_weixin_status)
        TextView i_weixin_status;
        /**
         * Written by the camera tap with the row's position. The same value is copied into
         * ReturnReceiptRecordOldNewActivity.location.
         */
        public  int   PaiZhaoLocation=0;

        /**
         * Views tagged with the bean yield it here. Views tagged with a position leave bean null
         * until their case reads data at that index. i_shibaichuli gets no tag in getView and does
         * not use bean.
         */
        @Event({R.id.i_PhoneNum,R.id.edit_beizhu,R.id.i_paizhao,R.id.i_shibaichuli_img,R.id.i_nPage,R.id.sms_status,R.id.phone_status,R.id.i_phone_sContent,R.id.i_phone_sContent2,R.id.edit_huifu, R.id.chongfa,R.id.i_shibaichuli})
        private void onClick(View v) {
            ReturnReceiptRecordOldNewBean bean=null;

            if (v.getTag() instanceof ReturnReceiptRecordOldNewBean) {
                bean = (ReturnReceiptRecordOldNewBean) v.getTag();
            }
            switch (v.getId()) {
                case R.id.i_PhoneNum:
                    try {
                        if (bean != null && !StringUtils.isEmpty(bean.getPhoneNum())) {
                            String phone = bean.getPhoneNum();
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call is placed without the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setData(Uri.parse("tel:" + phone));
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.edit_beizhu:
                    try {
                        // LOGBAIZHU has to run first, because it creates the main_beizhu_dialog
                        // that the next line shows.
                        int location =  (int) v.getTag();
                         bean = data.get(location);
                        LOGBAIZHU(bean.getUserRemark(), bean.getID(),  location);
                        main_beizhu_dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_paizhao:
                    try {
                        // The static fields on the activity are set before launching, so its
                        // result handling can tell which row the scan belongs to. They must be
                        // written before startActivityForResult.
                        PaiZhaoLocation=  (int) v.getTag();
                        ReturnReceiptRecordOldNewActivity.location=PaiZhaoLocation;
                        ReturnReceiptRecordOldNewActivity.isPaiZhao=true;
                        ReturnReceiptRecordOldNewActivity.isUpdataChuku=true;
                        bean = data.get(PaiZhaoLocation);
                        Intent intent = new Intent(context,ScanActivity.class);
                        intent.putExtra("PhoneNum", bean.getPhoneNum());
                        intent.putExtra("TiaoMa", StringUtil.ToNull(bean.getTiaoMa()));
                        intent.putExtra("Logid", bean.getID());//id
                        intent.putExtra("TXNUM",bean.getTXNUM());
                        intent.putExtra("shoujian",bean.getShoujian());//是否手签
                        intent.putExtra("CpCode",bean.getCpCode());//快递公司码
                        intent.putExtra("CpName",bean.getCpName());//快递公司名称

                        // Fixed extras passed to ScanActivity, alongside the record's own fields.
                        intent.putExtra("ImgLeiBie",1);
                        intent.putExtra("posttype","0");
                        // The request code is BusinessActivity.YsbScan_CODE, so the result arrives
                        // in the hosting activity's onActivityResult with that code.
                        context.startActivityForResult(intent, BusinessActivity.YsbScan_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_shibaichuli_img:
                    try {
                        final int location =  (int) v.getTag();
                       bean = data.get(location);
                        // Posts only the record ID. The new ShiBaiChuLi value comes from the
                        // response count, so the server decides the state rather than a local
                        // toggle.
                        if (bean != null && !StringUtils.isEmpty(bean.getID())) {
                            JSONObject params = new JSONObject();
                            params.put("ID", bean.getID());
                            HttpUs.newInstance(Deploy.getUpdateShiBaiChuLi(), params, new HttpUs.MyCallBackImp() {
                                @Override
                                public void onSuccess(ResInfoBean info) {
                                    int  ShiBaiChuLi=info.getCount();
                                    data.get(location).setShiBaiChuLi(String.valueOf(ShiBaiChuLi));
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(ResInfoBean info) {
                                    Utils.show(context, info.getMessage());
                                }
                            }, context, "保存中..");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.i_nPage:
                    try {
                        // location is final so the callback can write back to the same list slot
                        // after the request returns.
                        final int location =  (int) v.getTag();
                        bean = data.get(location);
                        final String Id=  bean.getID();
                        if (bean != null && !StringUtils.isEmpty(Id)) {
                            JSONObject params = new JSONObject();
                            params.put("ID", Id);
                            params.put("TiaoMa", StringUtil.ToNull(bean.getTiaoMa()));
                            HttpUs.newInstance(Deploy.getUpdateMessageLogOldShouJian(), params, new HttpUs.MyCallBackImp() {
                                @Override
                                public void onSuccess(ResInfoBean info) {
                                    // On success Shoujian flips locally: "1" becomes "0", and
                                    // anything else becomes "1". ShoujianDate is stamped with the
                                    // current time in both directions.
                                    String s = StringUtil.equals(data.get(location).getShoujian(),"1")?"0":"1";
                                    data.get(location).setShoujian(s);
                                    data.get(location).setShoujianDate(Utils.getNowDate2());
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(ResInfoBean info) {
                                    Utils.show(context, info.getMessage());
                                }
                            }, context, "正在保存");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.sms_status://短信返回
                    // The SMS status block and the first content line both open a dialog showing
                    // SContent. The phone ones show SContent2. These rely on the bean tag set in
                    // getView.
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent:
                    DialogUtil.defaultDialog(context, null, bean.getSContent(), null, "返回", null).show();
                    break;
                case R.id.phone_status://电话返回
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.i_phone_sContent2:
                    DialogUtil.defaultDialog(context, null, bean.getSContent2(), null, "返回", null).show();
                    break;
                case R.id.edit_huifu:
                    try {
                        int location =  (int) v.getTag();
                       bean = data.get(location);
                        if (bean != null) {
                            // Flags the activity for an update and records the position before
                            // opening the reply details screen. That screen is started without a
                            // request code.
                            ReturnReceiptRecordOldNewActivity.isUpdata = true;
                            ReturnReceiptRecordOldNewActivity.location=location;
                            Intent intent = new Intent(context, RespondDetailsActivity.class);
                            intent.putExtra("PhoneNum", bean.getPhoneNum());
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.chongfa:
                    try {
                        int location =  (int) v.getTag();
                        bean = data.get(location);
                        // Only records whose Chongfa is not "1" can be resent, and a confirmation
                        // comes first. Confirming dismisses the shared DialogOkNoUtils.dialogutil,
                        // then posts the record's ID under the key "Id".
                        if (!StringUtil.ToNull(bean.getChongfa()).equals("1")) {
                            final String ID = bean.getID();
                            DialogOkNoUtils.createDialog(context).showDialog("重新发送?", new DialogOkNoImp() {
                                @Override
                                public void cOk(String BeiZhu) {
                                    DialogOkNoUtils.dialogutil.dismiss();
                                    JSONObject params = new JSONObject();
                                    params.put("Id", ID);
                                    HttpUs.newInstance(Deploy.SendMessageLogDTCF02(), params, new HttpUs.MyCallBackImp() {
                                        @Override
                                        public void onSuccess(ResInfoBean info) {
                                            // A null Chongfacishu counts as 0, and each successful
                                            // resend adds one, so "2" becomes "3".
                                            int newCfa=  Integer.parseInt(StringUtil.equals(data.get(location).getChongfacishu(),null)?"0":data.get(location).getChongfacishu())+1;
                                            data.get(location).setChongfacishu(String.valueOf(newCfa));
                                            notifyDataSetChanged();
                                            // The server message is shown even on success, after
                                            // the badge count has been bumped.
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
                //失败处理方式
                case R.id.i_shibaichuli:
                    try {
                        // Toggles the preference stored under key "1": "1" becomes "0", and any
                        // other value, including unset, becomes "1". No row is redrawn.
                        if(SPUtils.getString("1").equals("1")){
                            SPUtils.setString("1","0");
                        }else{
                            SPUtils.setString("1","1");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /********************短信发送状态处理*****************/

    private void setStatusSms(String status, TextView txt, ImageView img,  TextView Remark) {
        // Status codes 0 to 5 each set the text colour, the icon and the remark colour. Codes 2
        // and 4 look the same, and 3 gives the remark a different colour from the text. Other
        // numbers leave the views as they were. Null or non-numeric values throw and are silently
        // ignored.
        try {
            int s = Integer.valueOf(status);
            switch (s) {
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
        } catch (Exception e) {
        }
    }
    /**
     * Unlike the SMS and phone helpers, this one also sets the label text. Codes 1 and 3 share a
     * label but differ in colour, and 2 and 4 are identical. Unparsable input leaves the view
     * unchanged.
     */
    private void setStatusWeiXin(String status, TextView txt) {
        try {
            int s = Integer.valueOf(status);
            switch (s) {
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
        } catch (Exception e) {
        }
    }
    /**************电话状态处理**************/
    private void setStatusPhone(String status, TextView txt, ImageView img,TextView Remark2) {
        // Mirrors setStatusSms code for code, with phone icons for codes 0, 1 and 3, and Remark2
        // in place of the SMS remark.
        try {
            int s = Integer.valueOf(status);
            switch (s) {
                case 0:
                    txt.setTextColor(Color.parseColor("#1AFA29"));
                    Remark2.setTextColor(Color.parseColor("#1AFA29"));
                    img.setImageResource(R.drawable.icon_phone_send);
                    break;
                case 1:
                    txt.setTextColor(Color.parseColor("#ffc000"));
                    Remark2.setTextColor(Color.parseColor("#ffc000"));
                    img.setImageResource(R.drawable.y_tjcg);
                    break;
                case 2:
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    Remark2.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 3:
                    txt.setTextColor(Color.parseColor("#1E90FF"));
                    Remark2.setTextColor(Color.parseColor("#32CD32"));
                    img.setImageResource(R.drawable.y_fscg);
                    break;
                case 4:
                    txt.setTextColor(Color.parseColor("#D81E06"));
                    Remark2.setTextColor(Color.parseColor("#D81E06"));
                    img.setImageResource(R.drawable.icon_sms_phone_fail);
                    break;
                case 5:
                    txt.setTextColor(Color.parseColor("#BFBFBF"));
                    Remark2.setTextColor(Color.parseColor("#BFBFBF"));
                    img.setImageResource(R.drawable.icon_sms_phone_waste);
                    break;
            }
        } catch (Exception e) {
        }
    }
}
