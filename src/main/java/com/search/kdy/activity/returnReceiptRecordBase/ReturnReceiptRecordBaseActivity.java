/*
 * Shows a paged list of records from the server, filtered by a content text and a delivery date
 * taken from a ReturnReceiptRecordBaseQuery, plus three rows of status totals. loadData posts the
 * filter with pageIndex and pageSize, then replaces or extends the shared data list and hands it
 * to the adapter. Every list response, success or failure, then triggers loadDataTotal, which
 * fills the total labels. Pull-to-refresh, load-more, the query object's cOk callback, the
 * adapter's initData callback and the static isUpdata flag in onResume all feed into loadData,
 * mostly after resetting pageIndex to 1.
 */
package com.search.kdy.activity.returnReceiptRecordBase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.view.XRefreshView;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordBaseBean;
import com.search.kdy.bean.ReturnReceiptRecordBaseTotalBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.T;

@ContentView(R.layout.return_receipt_record_base)
public class ReturnReceiptRecordBaseActivity extends BaseActivity
        implements XRefreshView.XRefreshViewListener {
    /**
     * Static, so it is shared by all instances; onResume reloads from page one when it is true and
     * then clears it. onCreate clears it so a new screen does not reload twice.
     */
    public static boolean isUpdata = false;

    @ViewInject(R.id.ylistview)
    private ListView mListView;
    private ReturnReceiptRecordBaseAdapter adapter;
    /**
     * Rows shown by the adapter; on a page-one response this reference is replaced by the parsed
     * list, and later pages are appended to it.
     */
    private List<ReturnReceiptRecordBaseBean> data;
    @ViewInject(R.id.list_layout)
    private XRefreshView listLayout;
    @ViewInject(R.id.count_msg)
    private TextView count_msg;

    /**
     * Supplies the filter values read in both requests, and holds imp so it can report back
     * through cOk.
     */
    private ReturnReceiptRecordBaseQuery query;
    private int pageSize = 20;
    /**
     * Next page to request; it rises only after a successful list response, so a failed page is
     * asked for again with the same index.
     */
    private int pageIndex = 1;
    /**
     * cOk empties the visible list before reloading from page one so stale rows are not shown
     * meanwhile; cNo does nothing.
     */
    private QueryImp imp = new QueryImp() {
        @Override
        public void cOk() {
            pageIndex = 1;
            if (data != null) {
                data.clear();
                adapter.setData(data);
            }
            loadData();
        }

        @Override
        public void cNo() {

        }
    };

    /**
     * The back key finishes the activity; the method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "通知汇总");
        listLayout.setPullLoadEnable(true);
        listLayout.setXRefreshViewListener(this);
        // Read before any totals response recolours i_fsz2, so it holds the layout's own colour,
        // which every count label goes back to when its value is "0".
        countDefaultColor = i_fsz2.getCurrentTextColor();
        data = new ArrayList<ReturnReceiptRecordBaseBean>();

        // The adapter's initData callback reloads from page one; the old rows stay until the
        // response replaces them.
        adapter = new ReturnReceiptRecordBaseAdapter(_this, data, new ReturnReceiptRecordBaseAdapter.DataChangeLister() {

            @Override
            public void initData() {
                pageIndex = 1;
                loadData();
            }
        });
        mListView.setAdapter(adapter);

        // query gets imp before the first loadData, so a query action can restart the list.
        query = new ReturnReceiptRecordBaseQuery(_act);
        query.initImp(imp);
        isUpdata = false;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUpdata) {
            isUpdata = false;
            refresData();
        }
    }

    /**
     * Keeps the current rows and asks for page one; the page size of 10 set here stays for later
     * requests too.
     */
    private void refresData() {
        pageSize = 10;
        pageIndex = 1;
        adapter.setData(data);
        loadData();
    }

    /**
     * Server count from the last list response; onLoadMore compares it with the adapter's row
     * count.
     */
    private int pageCount = 0;
    private List<ReturnReceiptRecordBaseBean> ret2 = new ArrayList<ReturnReceiptRecordBaseBean>();
    private List<ReturnReceiptRecordBaseTotalBean> ret3 = new ArrayList<ReturnReceiptRecordBaseTotalBean>();

    /**
     * Both callbacks end by calling loadDataTotal, so the totals refresh after each list request
     * whatever its outcome.
     */
    public void loadData() {
        JSONObject params = new JSONObject();
        params.put("Content", query.getEditTextStr(R.id.q_Content).toString());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
        params.put("SelectDate", SelectDate);

        HttpUs.newInstance(Deploy.getGetMessageDXList03(), params, new HttpUs.MyCallBackImp() {
            public void onSuccess(ResInfoBean info) {
                listLayout.stopLoad();
                invis.setVisibility(View.GONE);
                // Taken from the response before parsing, so the title and count message use it
                // even when the page is empty.
                pageCount = info.getCount();

                ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordBaseBean.class);
                // An empty or missing page becomes an empty list and shows the invis panel with
                // the server message instead of the list.
                if (ListUtils.isEmpty(ret2)) {
                    ret2 = new ArrayList<ReturnReceiptRecordBaseBean>();
                    invis.setVisibility(View.VISIBLE);
                    tv.setText(info.getMessage());
                }
                // Example: a first request returns 20 rows and data becomes that list with
                // pageIndex set to 2; a load-more then adds page 2's rows to the same list.
                if (pageIndex == 1) {
                    data = ret2;
                } else {
                    data.addAll(ret2);
                }
                adapter.setData(data);
                pageIndex++;
                loadDataTotal();
                setMyTite(R.drawable.query_1, "通知汇总(" + pageCount + "组)");
                Utils.setcount_msg(count_msg, pageCount, _this);
            }

            // On failure the rows already shown stay, pageIndex is unchanged and the title shows
            // zero groups.
            public void onFailure(ResInfoBean info) {
                listLayout.stopLoad();
                pageCount = info.getCount();
                loadDataTotal();
                invis.setVisibility(View.VISIBLE);
                tv.setText(info.getMessage());
                ret2 = null;
                setMyTite(R.drawable.query_1, "通知汇总(0组)");
            }
        }, _this, "加载中.");
    }

    @ViewInject(R.id.invis)
    protected LinearLayout invis;
    @ViewInject(R.id.tv)
    protected TextView tv;

    @ViewInject(R.id.i_SendToTal)
    protected TextView i_SendToTal;
    @ViewInject(R.id.i_fsz)
    protected TextView i_fsz;
    @ViewInject(R.id.i_tjcg)
    protected TextView i_tjcg;
    @ViewInject(R.id.i_tjsb)
    protected TextView i_tjsb;
    @ViewInject(R.id.i_fscg)
    protected TextView i_fscg;
    @ViewInject(R.id.i_fssb)
    protected TextView i_fssb;
    @ViewInject(R.id.i_fszf)
    protected TextView i_fszf;

    @ViewInject(R.id.i_SendToTal2)
    protected TextView i_SendToTal2;
    @ViewInject(R.id.i_fsz2)
    protected TextView i_fsz2;
    /**
     * Default text colour for the count labels, captured in onCreate.
     */
    private int countDefaultColor;
    @ViewInject(R.id.i_tjcg2)
    protected TextView i_tjcg2;
    @ViewInject(R.id.i_tjsb2)
    protected TextView i_tjsb2;
    @ViewInject(R.id.i_fscg2)
    protected TextView i_fscg2;
    @ViewInject(R.id.i_fssb2)
    protected TextView i_fssb2;
    @ViewInject(R.id.i_fszf2)
    protected TextView i_fszf2;

    @ViewInject(R.id.i_SendToTal3)
    protected TextView i_SendToTal3;
    @ViewInject(R.id.i_fsz3)
    protected TextView i_fsz3;
    @ViewInject(R.id.i_tjcg3)
    protected TextView i_tjcg3;
    @ViewInject(R.id.i_tjsb3)
    protected TextView i_tjsb3;
    @ViewInject(R.id.i_fszf3)
    protected TextView i_fszf3;

    /**
     * Sends the same Content and SelectDate as loadData but no paging, so the totals cover the
     * whole filter. Each result row carries an nclass of "1", "2" or "3", which picks which set of
     * labels it fills.
     */
    public void loadDataTotal() {
        JSONObject params = new JSONObject();
        params.put("Content", query.getEditTextStr(R.id.q_Content).toString());
        String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
        params.put("SelectDate", SelectDate);
        HttpUs.newInstance(Deploy.getGetMessageTotal(), params, new HttpUs.MyCallBackImp() {
            public void onSuccess(ResInfoBean info) {
                try {
                    // The typed parse fills ret3, and the untyped array is read key by key for the
                    // labels. If a row lacks nclass or a count, the equals call throws and the
                    // catch prints the trace, keeping the labels set by earlier rows.
                    ret3 = JSON.parseArray(info.getDt(), ReturnReceiptRecordBaseTotalBean.class);
                    JSONArray arr = JSON.parseArray(info.getDt());

                    for (int i = 0; i < arr.size(); i++) {
                        JSONObject json = arr.getJSONObject(i);
                        String nclass = json.getString("nclass");
                        String Tatol = json.getString("Tatol");
                        String sTatol = json.getString("sTatol");
                        String cTatol = json.getString("cTatol");
                        String hTatol = json.getString("hTatol");
                        String zTatol = json.getString("zTatol");
                        String bTatol = json.getString("bTatol");
                        String eTatol = json.getString("eTatol");
                        // Class "2" uses the second label row with call wording, and i_fscg2 has
                        // no colour rule, so it keeps whatever colour it already had.
                        if (nclass.equals("2")) {
                            i_SendToTal2.setText("合 计:" + Tatol);
                            //发送中
                            i_fsz2.setText("呼叫中:" + eTatol);
                            // A count gets its colour only when it is not "0"; "0" takes the default back.
                            if(!eTatol.equals("0"))i_fsz2.setTextColor(Color.parseColor("#1AFA29"));
                            else i_fsz2.setTextColor(countDefaultColor);
                            //提交成功
                            i_tjcg2.setText("提交成功:" + hTatol);
                            if(!hTatol.equals("0"))i_tjcg2.setTextColor(Color.parseColor("#ffc000"));
                            else i_tjcg2.setTextColor(countDefaultColor);

                            //提交失败
                            i_tjsb2.setText("提交失败:" + bTatol);
                            if(!bTatol.equals("0"))i_tjsb2.setTextColor(Color.parseColor("#D81E06"));
                            else i_tjsb2.setTextColor(countDefaultColor);

                            //发送成功
                            i_fscg2.setText("通话成功:" + cTatol);

                            //发送失败
                            i_fssb2.setText("通话失败:" + sTatol);
                            if(!sTatol.equals("0"))i_fssb2.setTextColor(Color.parseColor("#D81E06"));
                            else i_fssb2.setTextColor(countDefaultColor);
                            //作废
                            i_fszf2.setText("作废:" + zTatol);
                            if(!zTatol.equals("0"))i_fszf2.setTextColor(Color.parseColor("#BFBFBF"));
                            else i_fszf2.setTextColor(countDefaultColor);
                        }
                        // Class "3" has no success or failure call labels, so cTatol and sTatol
                        // are read but not shown for it.
                        if (nclass.equals("3")) {
                            i_SendToTal3.setText("合 计:" + Tatol);
                            //发送中
                            i_fsz3.setText("推送中:" + eTatol);
                            if(!eTatol.equals("0"))i_fsz3.setTextColor(Color.parseColor("#1AFA29"));
                            else i_fsz3.setTextColor(countDefaultColor);
                            //提交成功
                            i_tjcg3.setText("成功:" + hTatol);
                            if(!hTatol.equals("0"))i_tjcg3.setTextColor(Color.parseColor("#ffc000"));
                            else i_tjcg3.setTextColor(countDefaultColor);

                            //提交失败
                            i_tjsb3.setText("失败:" + bTatol);
                            if(!bTatol.equals("0"))i_tjsb3.setTextColor(Color.parseColor("#D81E06"));
                            else i_tjsb3.setTextColor(countDefaultColor);

                            //作废
                            i_fszf3.setText("作废:" + zTatol);
                            if(!zTatol.equals("0"))i_fszf3.setTextColor(Color.parseColor("#BFBFBF"));
                            else i_fszf3.setTextColor(countDefaultColor);
                        }
                        // Class "1" fills the first row; i_fscg, like i_fscg2, gets text but no
                        // colour change.
                        if (nclass.equals("1")) {
                            i_SendToTal.setText("合 计:" + Tatol);
                            //发送中
                            i_fsz.setText("发送中:" + eTatol);
                            if(!eTatol.equals("0"))i_fsz.setTextColor(Color.parseColor("#1AFA29"));
                            else i_fsz.setTextColor(countDefaultColor);
                            //提交成功
                            i_tjcg.setText("提交成功:" + hTatol);
                            if(!hTatol.equals("0"))i_tjcg.setTextColor(Color.parseColor("#ffc000"));
                            else i_tjcg.setTextColor(countDefaultColor);

                            //提交失败
                            i_tjsb.setText("提交失败:" + bTatol);
                            if(!bTatol.equals("0"))i_tjsb.setTextColor(Color.parseColor("#D81E06"));
                            else i_tjsb.setTextColor(countDefaultColor);

                            //发送成功
                            i_fscg.setText("发送成功:" + cTatol);
                            //发送失败
                            i_fssb.setText("发送失败:" + sTatol);
                            if(!sTatol.equals("0"))i_fssb.setTextColor(Color.parseColor("#D81E06"));
                            else i_fssb.setTextColor(countDefaultColor);
                            //作废
                            i_fszf.setText("作废:" + zTatol);
                            if(!zTatol.equals("0"))i_fszf.setTextColor(Color.parseColor("#BFBFBF"));
                            else i_fszf.setTextColor(countDefaultColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // A failed totals request leaves the previous totals on screen.
            public void onFailure(ResInfoBean info) {

            }
        }, null, null);
    }

    @Event(R.id.query_btn)
    private void queryBtn(View btn) {
        // Delegates to the query object; a result reported through imp.cOk restarts the list from
        // page one.
        query.queryBtn(btn);
    }

    @Override
    public void onRefresh() {
        // Example: a second pull 3000 ms after the last one, with rows shown, only shows a toast
        // and stops the animation. An empty list or a gap of 5000 ms or more reloads page one.
        if (System.currentTimeMillis() - refreshTime < 5000 && adapter != null && adapter.getCount() > 0) {
            T.showShort(_this, "已经是最新的数据了");
            listLayout.stopLoad();
        } else {
            pageIndex = 1;
            // The time is recorded only when a refresh really starts, so throttled pulls do not
            // extend the 5-second window.
            refreshTime = System.currentTimeMillis();
            loadData();
        }
    }

    /**
     * Starts at 0, so the first pull always passes the 5-second check.
     */
    long refreshTime;

    @Override
    public void onLoadMore() {
        // Example: pageCount 45 with 40 rows in the adapter requests the next page, while 45 or
        // more rows, or a negative pageCount, stops with a toast. The page index already points
        // past the last loaded page.
        if (adapter != null && (pageCount < 0 || pageCount <= adapter.getCount())) {
            T.showShort(_this, "没有更多的数据了");
            listLayout.stopLoad();
        } else {
            loadData();
        }
    }

    /**
     * Nothing is done when the pull is released; loading is driven by onRefresh and onLoadMore.
     */
    @Override
    public void onRelease(float direction) {

    }
}
