/*
 * Activity that loads pages of ReturnKuCunBaseBean rows from Deploy.KuCunHuiZong() and shows them
 * in a pull-to-refresh list through ReturnKuCunBaseAdapter. Each request sends the query panel's
 * content text and start/end times. The fields pageIndex and data are shared by every path.
 * loadData sends the current pageIndex, and its success callback either replaces or extends data
 * and then advances pageIndex. Pull-to-refresh, the query panel's confirm callback and a resume
 * with isUpdata set all reset pageIndex to 1 before loading, while load-more requests the next
 * page as it stands.
 */
package com.search.kdy.activity.returnKuCunBase;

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
import com.search.kdy.bean.ReturnKuCunBaseBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.T;

@ContentView(R.layout.return_kucun_base)
public class ReturnKuCunBaseActivity extends BaseActivity implements XRefreshView.XRefreshViewListener {

    @ViewInject(value = R.id.ylistview)
    private ListView mListView;
    @ViewInject(value = R.id.list_layout)
    private XRefreshView listLayout;

    @ViewInject(value = R.id.count_msg)
    private TextView count_msg;

    private ReturnKuCunBaseAdapter adapter;

    private ReturnKuCunBaseQuery query;

    @ViewInject(value = R.id.tv)
    protected TextView tv;
    @ViewInject(value = R.id.invis)
    protected LinearLayout invis;

    /**
     * Static flag read on resume to force one reload; it is cleared in onCreate and before the
     * refresh, so each set triggers at most one reload.
     */
    public static boolean isUpdata = false;

    private List<ReturnKuCunBaseBean> data;
    /**
     * Starts at 20, but refresData sets it to 10 and nothing restores it, so later requests use 10
     * rows.
     */
    private int pageSize = 20;
    /**
     * One-based number of the next page to request; a successful response increments it, so it
     * holds 2 after page 1 arrives.
     */
    private int pageIndex = 1;

    private QueryImp imp = new QueryImp() {

        @Override
        public void cOk() {
            // Resetting to page 1 makes the response replace data instead of appending, and the
            // clear empties the list while the request runs.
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
     * Total row count reported by the server, compared with the adapter's count in onLoadMore.
     */
    private int pageCount = 0;
    private List<ReturnKuCunBaseBean> ret2 = new ArrayList<>();

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "入库汇总");
        // 设置是否可以上拉加载更多
        listLayout.setPullLoadEnable(true);
        // 设置监听器
        listLayout.setXRefreshViewListener(this);

        data = new ArrayList<ReturnKuCunBaseBean>();
        adapter = new ReturnKuCunBaseAdapter(_this, data);
        mListView.setAdapter(adapter);

        query = new ReturnKuCunBaseQuery(_act);
        // The query panel calls imp.cOk on confirm, which restarts loading from page 1.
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
     * Shows the current rows while the request runs; page 1 makes the response replace them.
     */
    private void refresData() {
        pageSize = 10;
        pageIndex = 1;
        adapter.setData(data);
        loadData();
    }

    public void loadData() {
        JSONObject params = new JSONObject();

        params.put("Content", query.getEditTextStr(R.id.q_Content).toString());

        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        String staictimer = query.getTextViewStr(R.id.staictimer);
        String endtimer = query.getTextViewStr(R.id.endtimer);
        params.put("StartTime", staictimer);
        params.put("EndDate", endtimer);

        HttpUs.newInstance(Deploy.KuCunHuiZong(), params,
                new HttpUs.MyCallBackImp() {

                    @Override
                    public void onSuccess(ResInfoBean info) {
                        listLayout.stopLoad();
                        invis.setVisibility(View.GONE);

                        pageCount = info.getCount();

                        ret2 = JSON.parseArray(info.getDt(), ReturnKuCunBaseBean.class);
                        // A null or empty result becomes an empty list and shows the server
                        // message; on page 1 this empties the list.
                        if (ListUtils.isEmpty(ret2)) {
                            ret2 = new ArrayList<ReturnKuCunBaseBean>();
                            invis.setVisibility(View.VISIBLE);
                            tv.setText(info.getMessage());
                        }

                        // Page 1 replaces the list, later pages append; e.g. 20 rows then 20 more
                        // leaves 40 in data.
                        if (pageIndex == 1) {
                            data = ret2;
                        } else {
                            data.addAll(ret2);
                        }
                        adapter.setData(data);
                        // Advances after every successful response, including an empty one.
                        pageIndex++;
                        setMyTite(R.drawable.query_1, "入库汇总(" + pageCount + "组)");
                        Utils.setcount_msg(count_msg, pageCount, _this);
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        // Failure leaves data and pageIndex unchanged, so the old rows stay and
                        // the next load asks for the same page.
                        listLayout.stopLoad();

                        pageCount = info.getCount();
                        invis.setVisibility(View.VISIBLE);
                        tv.setText(info.getMessage());
                        ret2 = null;
                        setMyTite(R.drawable.query_1, "入库汇总(0组)");
                    }
                }, _this, "加载中.");
    }

    @Event(value = R.id.q_Query)
    private void queryBtn(View btn) {
        query.queryBtn(btn);
    }

    @Override
    public void onRefresh() {
        // 如果5秒钟之内已经刷新了，那就不处理
        if ((System.currentTimeMillis() - refreshTime < 5 * 1000)
                && (adapter != null && adapter.getCount() > 0)) {
            T.showShort(_this, "已经是最新的数据了");
            listLayout.stopLoad();
            return;
        }
        pageIndex = 1;
        refreshTime = System.currentTimeMillis();
        loadData();
    }

    /**
     * Starts at 0, so the first pull always loads.
     */
    long refreshTime;

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onLoadMore() {
        // Stops when pageCount is negative or the adapter's count has reached it; e.g. pageCount
        // 45 with 40 shown loads more, with 45 shown it stops.
        if (adapter != null && (pageCount < 0 || pageCount <= adapter.getCount())) {
            T.showShort(_this, "没有更多的数据了");
            listLayout.stopLoad();
            return;
        }
        loadData();
    }

}
