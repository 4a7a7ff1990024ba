/*
 * Shows a paged, searchable list of message records fetched from a server, with pull-to-refresh
 * and load-more. onCreate wires the list, adapter and search form, then calls loadData. loadData
 * posts the form fields plus pageIndex and pageSize, and on success either replaces or extends the
 * list. Every success moves pageIndex to the next page. The search form's confirm callback, the
 * adapter's change callback, pull-to-refresh and a resume with the static isUpdata flag set each
 * reset pageIndex to 1 before reloading. onLoadMore compares the server's total with the rows
 * already shown before fetching another page.
 */
package com.search.kdy.activity.returnReceiptRecordTemp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.view.XRefreshView;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.ListUtils;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordTempBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.T;

@ContentView(R.layout.return_receipt_record_temp)
public class ReturnReceiptRecordTempActivity extends BaseActivity
        implements XRefreshView.XRefreshViewListener {

    @ViewInject(R.id.count_msg)
    private TextView count_msg;
    private ReturnReceiptRecordTempQuery query;

    /**
     * Page size for each request; refresData lowers it to 10, and later loads keep that value.
     */
    private int pageSize = 20;
    /**
     * One-based page to request next; loadData increments it after each success but not after a
     * failure.
     */
    private int pageIndex = 1;
    /**
     * Runs when the search form is confirmed: it empties the shown list and restarts from page 1,
     * so the new filter's results replace the old rows.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "短信草稿");
        listLayout.setPullLoadEnable(true);
        listLayout.setXRefreshViewListener(this);
        data = new ArrayList<ReturnReceiptRecordTempBean>();
        // The adapter callback restarts from page 1 without clearing first; the page-1 branch of
        // onSuccess then replaces the list.
        adapter = new ReturnReceiptRecordTempAdapter(_this, data, new ReturnReceiptRecordTempAdapter.DataChangeLister() {
            @Override
            public void initData() {
                pageIndex = 1;
                loadData();
            }
        });
        mListView.setAdapter(adapter);
        // search
        query = new ReturnReceiptRecordTempQuery(_act);
        query.initImp(imp);
        // Clears the flag before the first load, so the onResume that follows onCreate does not
        // fetch a second time.
        isUpdata = false;
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        // Returns false even after finishing on back, so the key event is not reported as
        // consumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isUpdata is public and static, so code outside this class can request a reload on the
        // next resume.
        if (isUpdata) {
            isUpdata = false;
            refresData();
        }
    }

    private void refresData() {
        pageSize = 10;
        pageIndex = 1;
        adapter.setData(data);
        loadData();
    }

    private List<ReturnReceiptRecordTempBean> data;
    private ReturnReceiptRecordTempAdapter adapter;

    @ViewInject(R.id.ylistview)
    private ListView mListView;
    @ViewInject(R.id.tv)
    protected TextView tv;
    @ViewInject(R.id.invis)
    protected LinearLayout invis;

    public void loadData() {
        JSONObject params = new JSONObject();
        String q_phone = query.getEditTextStr(R.id.q_phone);
        String q_content = query.getEditTextStr(R.id.q_content);

        // Values come from the search form; dates are read as the text shown in the two timer
        // views.
        params.put("PhoneNum", q_phone.toString());
        params.put("Content", q_content.toString());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("StartDate", query.getTextViewStr(R.id.staictimer));
        params.put("EndDate", query.getTextViewStr(R.id.endtimer));

        HttpUs.newInstance(Deploy.getGetMessageTempList03(), params, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean data) {
                invis.setVisibility(View.GONE);
                listLayout.stopLoad();
                // Total record count reported by the server; onLoadMore compares it with the
                // adapter size to decide whether more pages exist.
                pageCount = data.getCount();
                ret2 = JSON.parseArray(data.getDt(), ReturnReceiptRecordTempBean.class);
                // An empty or unparsable page shows the server message in the empty view and
                // continues with an empty list, so page 1 clears the rows.
                if (ListUtils.isEmpty(ret2)) {
                    invis.setVisibility(View.VISIBLE);
                    tv.setText(data.getMessage());
                    ret2 = new ArrayList<ReturnReceiptRecordTempBean>();
                }
                // Page 1 replaces the list reference; later pages append, so the list grows page
                // by page.
                if (pageIndex == 1) {
                    ReturnReceiptRecordTempActivity.this.data = ret2;
                }
                else {
                    ReturnReceiptRecordTempActivity.this.data.addAll(ret2);
                }
                adapter.setData(ReturnReceiptRecordTempActivity.this.data);
                pageIndex++;
                setMyTite(R.drawable.query_1, "短信草稿(" + pageCount + "组)");
                Utils.setcount_msg(count_msg, pageCount, _this);
            }

            @Override
            public void onFailure(ResInfoBean info) {
                listLayout.stopLoad();
                pageCount = info.getCount();
                invis.setVisibility(View.VISIBLE);
                tv.setText(info.getMessage());
                Utils.show(_this, info.getMessage());
                setMyTite(R.drawable.query_1, "短信草稿(0组)");
                // pageIndex is left unchanged, so the next load retries the same page.
                ret2 = null;
            }
        }, _this, "查询中..");
    }

    @Event(value = { R.id.qbtn })
    private void queryBtn(View btn) {
        query.queryBtn(btn);
    }

    @ViewInject(R.id.list_layout)
    private XRefreshView listLayout;
    long refreshTime;

    @Override
    public void onRefresh() {
        // Ignores a refresh within 5 seconds of the previous one while rows are shown; refreshTime
        // starts at 0, so the first refresh always runs.
        if (System.currentTimeMillis() - refreshTime < 5000 && adapter != null && adapter.getCount() > 0) {
            T.showShort(_this, "已经是最新的数据了");
            listLayout.stopLoad();
            return;
        }
        else {
            pageIndex = 1;
            refreshTime = System.currentTimeMillis();
            loadData();
        }
    }

    @Override
    public void onRelease(float direction) {

    }

    private int pageCount = 0;

    @Override
    public void onLoadMore() {
        // Stops when the total is negative or already reached, e.g. total 45 with 40 rows loads
        // page 6, while 45 rows stops.
        if (adapter != null && (pageCount < 0 || pageCount <= adapter.getCount())) {
            T.showShort(_this, "没有更多的数据了");
            listLayout.stopLoad();
        }
        else {
            loadData();
        }
    }

    /**
     * Holds the most recently parsed page, which onSuccess either uses as the whole list or
     * appends.
     */
    private List<ReturnReceiptRecordTempBean> ret2 = new ArrayList<ReturnReceiptRecordTempBean>();
    public static boolean isUpdata = false;

}
