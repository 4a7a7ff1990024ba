/*
 * Shows a paged list of exception-reminder records fetched from the server and lets the user
 * filter them. Filters come from two places: toggle buttons whose state is kept in SPUtils, and
 * fields in the query popup owned by ReturnReceiptRecordShiBaiQuery. The toggles persist send
 * channels (text, voice, WeChat), handled/unhandled and picked-up/not-picked-up. Every filter
 * change, and the popup's confirm button, goes through imp.cOk, which clears the list and restarts
 * at page 1. Load-more calls initData for the next page, and initData turns all filters into one
 * JSON request whose results are appended to data.
 */
package com.search.kdy.activity.returnReceiptRecordShiBai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordShiBaiBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.StringUtil;

@ContentView(R.layout.return_receipt_record_shibai)
public class ReturnReceiptRecordShiBaiActivity extends BaseActivity {

    @ViewInject(R.id.ylistview)
    private YListview mListView;
    @ViewInject(R.id.count_msg)
    private TextView count_msg;
    @ViewInject(R.id.tv)
    protected TextView tv;// 空数据显示的内容
    @ViewInject(R.id.invis)
    protected LinearLayout invis;

    @ViewInject(R.id.i_weixin)
    protected TextView i_weixin;
    @ViewInject(R.id.i_duanxin)
    protected TextView i_duanxin;
    @ViewInject(R.id.i_yuyin)
    protected TextView i_yuyin;
    @ViewInject(R.id.i_ShiBaiWeiChuLi)
    protected TextView i_ShiBaiWeiChuLi;
    @ViewInject(R.id.i_ShiBaiChuLi)
    protected TextView i_ShiBaiChuLi;
    @ViewInject(R.id.i_yiqujian)
    protected TextView i_yiqujian;
    @ViewInject(R.id.i_weiqujian)
    protected TextView i_weiqujian;


    private ReturnReceiptRecordShiBaiQuery query;
    private ReturnReceiptRecordShiBaiAdapter adapter;
    private List<ReturnReceiptRecordShiBaiBean> data;
    /**
     * Sent as pageSize on every request; load-more appends pages of this size.
     */
    private int pageSize = 15;
    /**
     * Incremented at the start of initData, so 0 means nothing is loaded yet and the first request
     * asks for page 1.
     */
    private int pageIndex = 0;

    /**
     * Shared reset-and-reload callback, used by the toggle handler here and handed to the query
     * helper through initImp for its confirm button; cNo does nothing.
     */
    private QueryImp imp = new QueryImp() {

        @Override
        public void cOk() {
            // Reset to 0 so the increment in initData requests page 1 again.
            pageIndex = 0;
            // data is only null before onCreate assigns it.
            if (data != null) {
                data.clear();
                adapter.setData(data);
            }
            initData();
        }

        @Override
        public void cNo() {
        }

    };
    /**
     * Total record count reported by the server; load-more stays enabled while fewer rows than
     * this are loaded.
     */
    private int pageCount = 0;
    /**
     * Holds the page parsed by the last request; set to null on failure.
     */
    private List<ReturnReceiptRecordShiBaiBean> ret2 = new ArrayList<>();

    /**
     * Back finishes the activity; false is returned for every key, including Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "异常提醒");
        // When neither the handled nor the unhandled flag is "1", both are switched on so this
        // filter pair starts by including everything.
        if (!SPUtils.getString("ShiBaiChuLi").equals("1")// 是否已处理
                && !SPUtils.getString("ShiBaiWeiChuLi").equals("1")) {// 未处理
            SPUtils.setString("ShiBaiChuLi", "1");
            SPUtils.setString("ShiBaiWeiChuLi", "1");
        }
        // Same rule for the picked-up / not-picked-up pair.
        if (!SPUtils.getString("yiqujian").equals("1")// 已取件
                && !SPUtils.getString("weiqujian").equals("1")) {// 未取件
            SPUtils.setString("yiqujian", "1");
            SPUtils.setString("weiqujian", "1");
        }
        // Mirrors the stored "1"/other flags into each toggle's selected state.
        this.i_ShiBaiChuLi.setSelected(StringUtil.equals(
                SPUtils.getString("ShiBaiChuLi"), "1"));
        this.i_ShiBaiWeiChuLi.setSelected(StringUtil.equals(
                SPUtils.getString("ShiBaiWeiChuLi"), "1"));
        this.i_weiqujian.setSelected(StringUtil.equals(
                SPUtils.getString("weiqujian"), "1"));
        this.i_yiqujian.setSelected(StringUtil.equals(
                SPUtils.getString("yiqujian"), "1"));
        // SelectWYD holds channel letters: A for text message, B for voice, C for WeChat, read
        // with indexOf here and in initData; an empty value falls back to "AB".
        if (SPUtils.getString("SelectWYD").equals("")) {// 未选择时默认短信和语音
            SPUtils.setString("SelectWYD", "AB");
        }
        String SelectWYD = SPUtils.getString("SelectWYD");
        this.i_duanxin.setSelected(SelectWYD.indexOf("A") != -1);
        this.i_yuyin.setSelected(SelectWYD.indexOf("B") != -1);
        this.i_weixin.setSelected(SelectWYD.indexOf("C") != -1);


        // Pull-to-refresh stays off; load-more starts off and is switched on in onSuccess only
        // when more records remain.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the next page and appends it to the current list.
                initData();
            }
        });
        data = new ArrayList<ReturnReceiptRecordShiBaiBean>();
        adapter = new ReturnReceiptRecordShiBaiAdapter(_this, data);
        mListView.setAdapter(adapter);

        // 初始化查询
        String GroupId = getIntent().getStringExtra("GroupId");
        // The helper prefills its GroupId field from the intent extra; initImp must run before the
        // popup's confirm button is used, because that button calls cOk.
        query = new ReturnReceiptRecordShiBaiQuery(_act, GroupId);
        query.initImp(imp);
        initData();
    }

    // 筛选条件切换
    @Event({R.id.i_yuyin, R.id.i_weixin, R.id.i_duanxin, R.id.i_ShiBaiWeiChuLi,
            R.id.i_ShiBaiChuLi, R.id.i_yiqujian, R.id.i_weiqujian})
    private void onClick(View v) {
        // All flags are read once before the switch, so each case compares against the values from
        // before this tap.
        String ShiBaiWeiChuLi = SPUtils.getString("ShiBaiWeiChuLi");
        String ShiBaiChuLi = SPUtils.getString("ShiBaiChuLi");
        String SelectWYD = SPUtils.getString("SelectWYD");
        String yiqujian = SPUtils.getString("yiqujian");
        String weiqujian = SPUtils.getString("weiqujian");

        switch (v.getId()) {
            case R.id.i_duanxin:// 短信
                try {
                    // Channel toggles have no guard, so all three can be cleared, leaving
                    // SelectWYD empty; initData then sends 0 for every channel, and the next
                    // onCreate restores "AB".
                    if (SelectWYD.indexOf("A") != -1) {
                        // Removing uses replace and adding appends, so the order can become "BA"
                        // or "CAB"; only whether a letter is present matters.
                        SPUtils.setString("SelectWYD", SelectWYD.replace("A", ""));
                    } else {
                        SPUtils.setString("SelectWYD", SelectWYD + "A");
                    }
                    this.i_duanxin.setSelected(SPUtils.getString("SelectWYD").indexOf("A") != -1);
                    // Any filter change clears the list and reloads from page 1.
                    imp.cOk();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case R.id.i_ShiBaiWeiChuLi:// 异常未处理
                try {
                    // A pair flag flips only while its partner is "1", so one of each pair always
                    // stays on. Example: both "1", tapping unhandled sets it to "0"; tapping
                    // handled then does nothing, because unhandled is now "0".
                    if (ShiBaiChuLi.equals("1")) {
                        if (ShiBaiWeiChuLi.equals("1")) {
                            SPUtils.setString("ShiBaiWeiChuLi", "0");
                        } else {
                            SPUtils.setString("ShiBaiWeiChuLi", "1");
                        }
                        this.i_ShiBaiWeiChuLi.setSelected(StringUtil.equals(
                                SPUtils.getString("ShiBaiWeiChuLi"), "1"));
                        imp.cOk();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case R.id.i_ShiBaiChuLi:// 异常已处理
                try {
                    if (ShiBaiWeiChuLi.equals("1")) {
                        if (ShiBaiChuLi.equals("1")) {
                            SPUtils.setString("ShiBaiChuLi", "0");
                        } else {
                            SPUtils.setString("ShiBaiChuLi", "1");
                        }
                        this.i_ShiBaiChuLi.setSelected(StringUtil.equals(
                                SPUtils.getString("ShiBaiChuLi"), "1"));
                        imp.cOk();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case R.id.i_weiqujian:// 未取件
                try {
                    if (yiqujian.equals("1")) {
                        if (weiqujian.equals("1")) {
                            SPUtils.setString("weiqujian", "0");
                        } else {
                            SPUtils.setString("weiqujian", "1");
                        }
                        this.i_weiqujian.setSelected(StringUtil.equals(
                                SPUtils.getString("weiqujian"), "1"));
                        imp.cOk();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case R.id.i_yiqujian:// 已取件
                try {
                    if (weiqujian.equals("1")) {
                        if (yiqujian.equals("1")) {
                            SPUtils.setString("yiqujian", "0");
                        } else {
                            SPUtils.setString("yiqujian", "1");
                        }
                        this.i_yiqujian.setSelected(StringUtil.equals(
                                SPUtils.getString("yiqujian"), "1"));
                        imp.cOk();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case R.id.i_yuyin:// 语音
                try {
                    if (SelectWYD.indexOf("B") != -1) {
                        SPUtils.setString("SelectWYD", SelectWYD.replace("B", ""));
                    } else {
                        SPUtils.setString("SelectWYD", SelectWYD + "B");
                    }
                    this.i_yuyin.setSelected(SPUtils.getString("SelectWYD").indexOf("B") != -1);
                    imp.cOk();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case R.id.i_weixin:// 微信
                try {
                    if (SelectWYD.indexOf("C") != -1) {
                        SPUtils.setString("SelectWYD", SelectWYD.replace("C", ""));
                    } else {
                        SPUtils.setString("SelectWYD", SelectWYD + "C");
                    }
                    this.i_weixin.setSelected(SPUtils.getString("SelectWYD").indexOf("C") != -1);
                    imp.cOk();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
        }
    }

    /**
     * Opens the query popup; its confirm button triggers the reload through imp.
     */
    @Event(R.id.q_view_all)
    private void queryBtn(View btn) {
        query.queryBtn(btn);
    }

    public void initData() {
        // Bumped before building params, so the request asks for page pageIndex.
        pageIndex += 1;
        JSONObject params = new JSONObject();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("PhoneNum", query.getEditTextStr(R.id.q_phone).toString());
        params.put("TXNUM", query.getEditTextStr(R.id.q_num).toString());
        params.put("GroupId", query.getEditTextStr(R.id.q_log_GroupId).toString());
        String SelectWYD = SPUtils.getString("SelectWYD");
        // Each channel letter becomes a 0/1 flag. Example: "AC" gives WenZi=1, YuYin=0, WeiXin=1.
        int WenZi = 0;
        if (SelectWYD.indexOf("A") != -1) {
            WenZi = 1;
        }
        int YuYin = 0;
        if (SelectWYD.indexOf("B") != -1) {
            YuYin = 1;
        }
        int WeiXin = 0;
        if (SelectWYD.indexOf("C") != -1) {
            WeiXin = 1;
        }
        params.put("WenZi", WenZi);
        params.put("WeiXin", WeiXin);
        params.put("YuYin", YuYin);
        // Spinner values are the selected items' ids, not their display text.
        String status = query.getSpinnerStr(R.id.spingarr_delivery_status);
        String status2 = query.getSpinnerStr(R.id.spingarr_delivery_status2);

        params.put("status", status);
        params.put("status2", status2);
        String ShiBaiChuLi = SPUtils.getString("ShiBaiChuLi");
        String ShiBaiWeiChuLi = SPUtils.getString("ShiBaiWeiChuLi");
        // Both flags on sends "" (no filter), only handled sends "1", only unhandled sends "0";
        // with both off the key is omitted, though the toggles never leave both off.
        if (ShiBaiChuLi.equals("1") && ShiBaiWeiChuLi.equals("1")) {
            params.put("ShiBaiChuli", "");
        } else if (ShiBaiChuLi.equals("1") && !ShiBaiWeiChuLi.equals("1")) {
            params.put("ShiBaiChuli", "1");
        } else if (!ShiBaiChuLi.equals("1") && ShiBaiWeiChuLi.equals("1")) {
            params.put("ShiBaiChuli", "0");
        }
        String yiqujian = SPUtils.getString("yiqujian");
        String weiqujian = SPUtils.getString("weiqujian");
        // Same encoding for shoujian: both "" , only picked up "1", only not picked up "0".
        if(yiqujian.equals("1") && weiqujian.equals("1")){
            params.put("shoujian", "");
        }else if(yiqujian.equals("1") && !weiqujian.equals("1")){
            params.put("shoujian", "1");
        }else if(!yiqujian.equals("1") && weiqujian.equals("1")){
            params.put("shoujian", "0");
        }
        String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
        params.put("SelectDate", SelectDate);
        HttpUs.newInstance(Deploy.GetShiBaiList05(), params, new HttpUs.MyCallBackImp() {

            @Override
            public void onSuccess(ResInfoBean info) {
                // The empty-view panel is hidden first and shown again only if this page is empty.
                invis.setVisibility(View.GONE);
                pageCount = info.getCount();
                ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordShiBaiBean.class);
                // An empty page shows the server's message in the empty view while leaving earlier
                // rows in place.
                if(ret2.size() <= 0){
                    invis.setVisibility(View.VISIBLE);
                    tv.setText(info.getMessage());
                }
                data.addAll(ret2);
                adapter.setData(data);
                mListView.onLoad();
                // Example: with pageCount 40, pages of 15, 15 and 10 bring data to 40, and
                // load-more turns off.
                mListView.setPullLoadEnable(data.size() < pageCount);

                Utils.setcount_msg(count_msg, pageCount, _this);
                // The title carries the total count, not the number of loaded rows.
                setMyTite(R.drawable.query_1, "异常提醒(" + pageCount + "条)");
            }

            @Override
            public void onFailure(ResInfoBean info) {
                // On failure the rows already loaded stay in data, but the count, title and empty
                // view report the failure.
                pageCount = info.getCount();
                Utils.setcount_msg(count_msg, pageCount, _this);

                invis.setVisibility(View.VISIBLE);
                tv.setText(info.getMessage());

                mListView.setPullLoadEnable(false);
                ret2 = null;

                setMyTite(R.drawable.query_1, "异常提醒(0条)");
            }
        }, _this, "查询中..");
    }
}
