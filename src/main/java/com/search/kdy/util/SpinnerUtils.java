/*
 * Binds Android Spinner widgets to fixed or database-built lists of SpinnerBean value/label pairs.
 * Each public setter builds its list and passes it to an ArrayAdapter helper, which attaches an
 * adapter using a drop-down item layout and R.id.text_view. Many fixed lists put an "all" entry
 * first, so a freshly bound spinner, which selects position 0, starts unfiltered. Values follow
 * two conventions: bare status codes such as "0" to "5", or SQL condition text starting with
 * "and", where the "all" entry holds a single space. Callers must read the value in the form their
 * list uses.
 */
package com.search.kdy.util;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.ShuJuZiDianBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.bean.TemplateManagementBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

public class SpinnerUtils {
    //字母图
    private static String alphabet_chart="";
    //识别码图
    private static String shibienum_chart="45678";
    // 数字字母和特殊符号
    public  static String KeyListenerText="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-+/=_月格区组至从0123456789";
/**
     *
     *  绑定快递公司下拉列表
     *  数据来源于字典表  GourpNum:20
     *  @param nclass    用于改变布局的样式   为1时使用 drop_down_item，否则使用 drop_down_item_ffffff
     */
    public static void setSpingarr_delivery_kuaidigongsi(Context _this,Spinner spinner,int nclass){

        // Any exception from the database query or the loop below is printed by the catch, and the
        // spinner is then left without a new adapter.
        try {

        List<SpinnerBean> data=new ArrayList<>();

        DbManager db= BaseApplication.getDb();

        // Dictionary rows whose GourpNum is 20 supply the companies, and each row becomes a pair
        // of its class value and class name in the order findAll returns them.
        List<ShuJuZiDianBean> listData=db.selector(ShuJuZiDianBean.class).where("GourpNum","=", 20).findAll();

        //第一个默认选中 是快递公司全部
        data.add(new SpinnerBean("0","全部公司"));

        for (ShuJuZiDianBean shuJuZiDianBean : listData) {
            data.add(new SpinnerBean(shuJuZiDianBean.getClassValue(),shuJuZiDianBean.getClassName()));
        }

        // Passing nclass through lets initArrayAdapter2 choose the layout: for example, nclass 1
        // gives drop_down_item, and 0 or 2 give drop_down_item_ffffff.
        initArrayAdapter2(_this, data, spinner, nclass);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置来源下拉框
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_fromCM(Context _this,Spinner spinner){
        // Values are SQL condition fragments on fromCM, and the all entry is a single space, so
        // appending it adds no condition.
        SpinnerBean[] bean = {
                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and fromCM = 1 ", "电脑WEB"),
                new SpinnerBean(" and fromCM = 2 ", "手机WEB"),
                new SpinnerBean(" and fromCM = 3 ", "安卓"),
        };
        initArrayAdapter(_this, bean, spinner);
    }

    /**
     * Android backs an array-built ArrayAdapter with a fixed-size list, so calling add or remove
     * on the returned adapter throws UnsupportedOperationException.
     */
    public static ArrayAdapter<SpinnerBean> initArrayAdapter(Context _this,SpinnerBean[] bean,Spinner spinner){
        ArrayAdapter<SpinnerBean> adapter = new ArrayAdapter<SpinnerBean>(_this, R.layout.drop_down_item, R.id.text_view, bean);
        spinner.setAdapter(adapter);
        return adapter;
    }
    /**
     * Backed by the caller's list, so later changes to that list appear after
     * notifyDataSetChanged; nclass 1 selects drop_down_item and any other value selects
     * drop_down_item_ffffff.
     */
    public static ArrayAdapter<SpinnerBean> initArrayAdapter2(Context _this,List<SpinnerBean> bean,Spinner spinner,int nclass){
      ArrayAdapter<SpinnerBean> adapter;
        if(nclass==1){
         adapter= new ArrayAdapter<SpinnerBean>(_this, R.layout.drop_down_item, R.id.text_view, bean);
            spinner.setAdapter(adapter);

        }else{
         adapter= new ArrayAdapter<SpinnerBean>(_this, R.layout.drop_down_item_ffffff, R.id.text_view, bean);
            spinner.setAdapter(adapter);
        }
        return adapter;
    }

    /**
     * 设置发送状态下拉框
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_statuse(Context _this,Spinner spinner){



        // Bare status codes 0 to 5 follow a space for all, so each position is one more than its
        // code; for example, position 3 carries value "2".
        SpinnerBean[] bean = {
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("0", "发送中"),
                new SpinnerBean("1", "提交成功"),
                new SpinnerBean("2", "提交失败"),
                new SpinnerBean("3", "发送成功"),
                new SpinnerBean("4", "发送失败"),
                new SpinnerBean("5", "短信作废")
        };
        initArrayAdapter(_this, bean, spinner);
    }

    /**
     * 设置拨号状态下拉框
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_statuse2(Context _this,Spinner spinner){
        // Same codes as the send-status list, with call-oriented labels.
        SpinnerBean[] bean = {
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("0", "呼叫中"),
                new SpinnerBean("1", "提交成功"),
                new SpinnerBean("2", "提交失败"),
                new SpinnerBean("3", "通话成功"),
                new SpinnerBean("4", "通话失败"),
                new SpinnerBean("5", "呼叫作废")
        };
        initArrayAdapter(_this, bean, spinner);
    }

    /**
     * 设置推送状态下拉框
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_statuse3(Context _this,Spinner spinner){
        // Codes 3 and 4 are absent, so position 4 holds value "5"; read the value, not the index.
        SpinnerBean[] bean = {
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("0", "推送中"),
                new SpinnerBean("1", "推送成功"),
                new SpinnerBean("2", "推送失败"),
                new SpinnerBean("5", "作废")
        };
        initArrayAdapter(_this, bean, spinner);
    }


    /**
     * 领件状态下拉框
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_shoujian(Context _this,Spinner spinner){
        // Bare codes 0 and 1 for not picked up and picked up.
        SpinnerBean[] bean = {
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("0", "未取件"),
                new SpinnerBean("1", "已取件")
        };
        initArrayAdapter(_this, bean, spinner);
    }

    /**
     * 出库状态下拉框
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_chuku(Context _this,Spinner spinner){
        SpinnerBean[] bean = {
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("0", "未出库"),
                new SpinnerBean("1", "已出库")
        };
        initArrayAdapter(_this, bean, spinner);
    }


    public static void setSpingarr_delivery_date(Context _this,Spinner spinner){
        // Values are day counts as strings, for example 93 for three months and 186 for half a
        // year; with no all entry, the spinner starts at 31.
        SpinnerBean[] bean = {
                new SpinnerBean("31", "一个月内"),
                new SpinnerBean("93", "三个月内"),
                new SpinnerBean("186", "半年内"),
                new SpinnerBean("365", "一年内")
        };
        initArrayAdapter(_this, bean, spinner);
    }


    public static void setSpingarr_delivery_date2(Context _this,Spinner spinner){
        // Adds 0 for today, plus 7 and 15 days, in front of the same month-scale counts.
        SpinnerBean[] bean = {
                new SpinnerBean("0", "今天"),
                new SpinnerBean("7", "7天内"),
                new SpinnerBean("15", "15天内"),
                new SpinnerBean("31", "一个月内"),
                new SpinnerBean("93", "三个月内"),
                new SpinnerBean("186", "半年内"),
                new SpinnerBean("365", "一年内")
        };
        initArrayAdapter(_this, bean, spinner);
    }
    //时间范围 今天至30天内
    public static void setSpingarr_delivery_date5(Context _this,Spinner spinner){
        // Short ranges only, ending at 30 rather than the 31 used by the month entries above.
        SpinnerBean[] bean = {
                new SpinnerBean("0", "今天"),
                new SpinnerBean("3", "3天内"),
                new SpinnerBean("5", "5天内"),
                new SpinnerBean("7", "7天内"),
                new SpinnerBean("15", "15天内"),
                new SpinnerBean("30", "30天内")
        };
        initArrayAdapter(_this, bean, spinner);
    }




//时间范围 3种类型

    public static void setSpingarr_delivery_date6(Context _this,Spinner spinner){
        // Three counts with no all entry, so the default is 60 days; 182 here differs from the 186
        // used for half a year in the other date lists.
        SpinnerBean[] bean = {
                new SpinnerBean("60", "60天内"),
                new SpinnerBean("182", "182天内"),
                new SpinnerBean("365", "1年内")
        };
        initArrayAdapter(_this, bean, spinner);
    }

    /**
     *  查看状态下拉框
     * @param _this
     * @param spinner
     */
    public static void hf_IsSee(Context _this,Spinner spinner){
        // Value 1 precedes 0, so position 1 means value "1" and position 2 means value "0".
        SpinnerBean [] bean={
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("1", "已经查看"),
                new SpinnerBean("0", "还没查看")

        };
        initArrayAdapter(_this, bean, spinner);
    }


    public static void shibaichuli(Context _this,Spinner spinner){
        SpinnerBean [] bean={
                new SpinnerBean(" ", "全部"),
                new SpinnerBean("0", "未处理"),
                new SpinnerBean("1", "已处理")

        };
        initArrayAdapter(_this, bean, spinner);
    }








    /**
     *
     * 【全部  待取件  已取件】
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_delivery_shoujiane(Context _this,Spinner spinner) {

        // These fragments filter on t.shoujian, while setSpingarr_delivery_shoujian gives bare
        // codes 0 and 1 for the same two states.
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and t.shoujian = 0 ", "待取件"),
                new SpinnerBean(" and t.shoujian = 1 ", "已取件"),
        };
        initArrayAdapter(_this, bean, spinner);

    }


    /**
     *  退费状态  【全部、 申请中 、 退费成功、 退费失败】
     * @param _this
     * @param spinner
     */
    public static void spingarr_sqtf_status(Context _this,Spinner spinner) {
        // Codes start at 1, so no fragment selects SQTF 0; only the all entry leaves SQTF
        // unfiltered.
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and t.SQTF = 1 ", "申请中"),
                new SpinnerBean(" and t.SQTF = 2 ", "退费成功"),
                new SpinnerBean(" and t.SQTF = 3 ", "退费失败"),
        };
        initArrayAdapter(_this,bean,spinner);



    }

    /**
     *  扣费状态  【全部  已扣费  已退费 】
     * @param _this
     * @param spinner
     */
    public static void spingarr_kfzt_status(Context _this,Spinner spinner) {
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and t.KFZT = 1 ", "已扣费"),
                new SpinnerBean(" and t.KFZT = 2 ", "已退费"),
        };
        initArrayAdapter(_this,bean,spinner);



    }



    /**
     *  状态下拉框  【全部  等待  完成 放弃 错误 作废 重复】
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_zt_status(Context _this,Spinner spinner) {
        // Seven entries: the all space, then fragments for ZT 0 through 5 in order.
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and t.ZT = 0 ", "等待"),
                new SpinnerBean(" and t.ZT = 1 ", "完成"),
                new SpinnerBean(" and t.ZT = 2 ", "放弃"),
                new SpinnerBean(" and t.ZT = 3 ", "错误"),
                new SpinnerBean(" and t.ZT = 4 ", "作废"),
                new SpinnerBean(" and t.ZT = 5 ", "重复"),
        };

        initArrayAdapter(_this,bean,spinner);



    }




    /**
     * 终端类 下拉选择列表
     */
    public static void setSpingarr_terminal_type(Context _this,Spinner spinner) {



        // Filters the column t.FromCm, spelled and prefixed differently from fromCM in
        // setSpingarr_delivery_fromCM.
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and t.FromCm = 1 ", "电脑"),
                new SpinnerBean(" and t.FromCm = 2 ", "手机"),
        };

        initArrayAdapter(_this,bean,spinner);
    }

    /**
     * 积分类  顶部下拉列表  操作类型
     */
    public static void setSpingarr_top_category(Context _this,Spinner spinner) {


        // Bare codes 1 to 5 here, while the sibling state and type lists use t.-prefixed
        // fragments.
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean("1", "充值"),
                new SpinnerBean("2", "试用"),
                new SpinnerBean("3", "返还"),
                new SpinnerBean("4", "赠送"),
                new SpinnerBean("5", "收回"),


        };

        initArrayAdapter(_this,bean,spinner);




    }


    /**
     * 积分类  顶部下拉列表   积分状态
     */
    public static void setSpingarr_top_state(Context _this,Spinner spinner) {

        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean(" and t.status = 0 ", "待支付"),
                new SpinnerBean(" and t.status = 1 ", "充值成功"),
                new SpinnerBean(" and t.status = 2 ", "充值失败")
        };


        initArrayAdapter(_this,bean,spinner);




    }


    /**
     * 积分类  顶部下拉列表   积分类型
     */
    public static void setSpingarr_top_type(Context _this,Spinner spinner) {


        // These fragments begin with two spaces, and code 1 (automatic) comes before 0 (manual).
        SpinnerBean[] bean = {

                new SpinnerBean(" ", "全部"),
                new SpinnerBean("  and t.sClass = 1 ", "自动"),
                new SpinnerBean("  and t.sClass = 0 ", "人工")
        };
        initArrayAdapter(_this,bean,spinner);

    }



    // 模板下拉框
    public static ArrayAdapter<TemplateManagementBean> setSpingarr_tem(Context _this, List<TemplateManagementBean> retList,Spinner spinner) {
        // The adapter is backed by retList itself, and each template is shown through its toString
        // in R.id.text_view.
        ArrayAdapter<TemplateManagementBean> adapter = new ArrayAdapter<TemplateManagementBean>(_this, R.layout.drop_down_item, R.id.text_view, retList);
        spinner.setAdapter(adapter);
        return  adapter;
    }

    public static void setSpingarr_month_spinner(Context _this,Spinner spinner){
        List<SpinnerBean> data=new ArrayList<>();
        // Values and labels are both the numbers 1 to 12 as strings.
        for(int i=1;i<=12;i++){
            String v=String.valueOf(i);
            data.add(new SpinnerBean(v,v));
        }

        ArrayAdapter<SpinnerBean> adapter=new ArrayAdapter<SpinnerBean>(_this,R.layout.drop_down_item,R.id.text_view,data);

        spinner.setAdapter(adapter);
    }

    public static void setSpingarr_day_spinner(Context _this,Spinner spinner){
        List<SpinnerBean> data=new ArrayList<>();

        // Always 31 days, independent of any month choice.
        for(int i=1;i<=31;i++){
            String v=String.valueOf(i);
            data.add(new SpinnerBean(v,v));
        }

        ArrayAdapter<SpinnerBean> adapter=new ArrayAdapter<SpinnerBean>(_this,R.layout.drop_down_item,R.id.text_view,data);

        spinner.setAdapter(adapter);
    }

    /**
     * 字母下拉框，首项为符号
     * @param _this
     * @param spinner
     */
    public static void setSpingarr_alphabet_spinner(Context _this,Spinner spinner){
        // Delegates with drop_down_item as the default layout.
        setSpingarr_alphabet_spinner(_this,spinner,R.layout.drop_down_item);
    }


    public static void setSpingarr_alphabet_spinner(Context _this,Spinner spinner,int layout){
        List<SpinnerBean> data=getAlphabet_spinnerData();
        ArrayAdapter<SpinnerBean> adapter=new ArrayAdapter<SpinnerBean>(_this,layout,R.id.text_view,data);
        spinner.setAdapter(adapter);
    }


    /**
     * Builds a fresh list on each call, so callers may modify the result without affecting later
     * calls.
     */
    public static  List<SpinnerBean> getAlphabet_spinnerData(){

        List<SpinnerBean> data=new ArrayList<>();
        // An empty value marks the symbol choice at position 0.
        data.add(new SpinnerBean("","符号"));


        char[] charArray = alphabet_chart.toCharArray();
        for(int i=0;i<charArray.length;i++){
            String string = String.valueOf(charArray[i]);
            data.add(new SpinnerBean(string,string));
        }

        return data;
    }



    public static void setSpingarr_shibienum_spinner(Context _this,Spinner spinner){
        setSpingarr_shibienum_spinner(_this,spinner,R.layout.drop_down_item);
    }

    public static void setSpingarr_shibienum_spinner(Context _this,Spinner spinner,int layout){
        List<SpinnerBean> data=getShibienum_spinnerData();
        ArrayAdapter<SpinnerBean> adapter=new ArrayAdapter<SpinnerBean>(_this,layout,R.id.text_view,data);
        spinner.setAdapter(adapter);
    }
    public static  List<SpinnerBean> getShibienum_spinnerData(){

        List<SpinnerBean> data=new ArrayList<>();
        // The leading entry has an empty value but shows "0", so with "45678" the list has six
        // entries: ("", "0"), then "4" through "8".
        data.add(new SpinnerBean("","0"));

        char[] charArray = shibienum_chart.toCharArray();
        for(int i=0;i<charArray.length;i++){
            String string = String.valueOf(charArray[i]);
            data.add(new SpinnerBean(string,string));
        }
        return data;
    }


    public static void setSpingarr_sort_spinner(Context _this,Spinner spinner){
        setSpingarr_sort_spinner(_this,spinner,R.layout.drop_down_item);

    }


    /**
     * Same data as the sort list, shown with the drop_down_item_2 layout.
     */
    public static void setSpingarr_sort_spinner_2(Context _this,Spinner spinner){
        List<SpinnerBean> data=getSort_spinnerData();
        ArrayAdapter<SpinnerBean> adapter=new ArrayAdapter<SpinnerBean>(_this,R.layout.drop_down_item_2,R.id.text_view,data);
        spinner.setAdapter(adapter);

    }

    public static void setSpingarr_sort_spinner(Context _this,Spinner spinner,int layout){
        List<SpinnerBean> data=getSort_spinnerData();
        ArrayAdapter<SpinnerBean> adapter=new ArrayAdapter<SpinnerBean>(_this,layout,R.id.text_view,data);
        spinner.setAdapter(adapter);

    }


    // 排序【升序、降序、固定、尾号】
    public static  List<SpinnerBean> getSort_spinnerData(){

        // Codes 1 to 4 for ascending, descending, fixed and tail number; each label ends in a
        // down-triangle character.
        List<SpinnerBean> data=new ArrayList<>();
        data.add(new SpinnerBean("1","升序 ▼"));
        data.add(new SpinnerBean("2","降序 ▼"));
        data.add(new SpinnerBean("3","固定 ▼"));
        data.add(new SpinnerBean("4","尾号 ▼"));
        return data;
    }





}
