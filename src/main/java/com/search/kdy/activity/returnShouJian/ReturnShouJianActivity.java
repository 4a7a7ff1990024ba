/*
 * Shows a paged stock report list with inbound, outbound and outstanding totals. onCreate sets up
 * a pull-to-refresh list backed by ReturnShouJianAdapter, builds a ReturnShouJianQuery that holds
 * the start and end time filter, and loads the first page. initData increments pageIndex and posts
 * pageIndex, pageSize and the two time strings read from the query's views. On success it appends
 * the rows to data, keeps load-more enabled only while fewer rows than the server's count are
 * loaded, and recomputes the totals. Pull-to-refresh and the query's confirm callback both reset
 * pageIndex to 0 and clear data before reloading, while load-more just asks for the next page.
 */
package com.search.kdy.activity.returnShouJian;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.search.kdy.bean.ReturnShouJianBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.return_shoujian)
public class ReturnShouJianActivity extends BaseActivity {

    /**
     * The query must exist before initData runs, because initData reads the time fields through
     * it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "库存报表");// 设置标题名称
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            public void onRefresh() {//刷新
                // Reset to 0 because initData increments first, so the next request asks for page
                // 1.
                pageIndex = 0;
                if (data != null) {
                    data.clear();
                    adapter.setData(data);
                }
                initData();
            }

            public void onLoadMore() {
                initData();
            }
        });
        data = new ArrayList<ReturnShouJianBean>();
        adapter = new ReturnShouJianAdapter(_this, data);
        mListView.setAdapter(adapter);

        // getStringExtra returns null when the launching intent did not set this extra.
        String groupId = getIntent().getStringExtra("GroupId");
        query = new ReturnShouJianQuery(_act,groupId);
        query.initImp(imp);
        isUpdata = false;
        initData();
        act = _act;
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Back finishes the activity. Returning false for every key, back included, leaves the event
     * unconsumed.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (i) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
        }
        return false;
    }

    private ReturnShouJianQuery query;
    public static boolean isUpdata = false;//是否更新数据
    public static boolean isbeizhu = false;//是否操作备注
    public static int location = 0;
    /**
     * Total row count from the last server response, compared with data.size() to decide whether
     * more pages exist.
     */
    public static int pageCount = 0;
    public static android.app.Activity act;
    public static long beizhuNum = 0;

    private ReturnShouJianAdapter adapter;
    private List<ReturnShouJianBean> data;
    /**
     * Rows requested per page.
     */
    private int pageSize = 15;
    /**
     * Last page requested. 0 means none yet, so the first initData call sends 1.
     */
    private int pageIndex = 0;
    @ViewInject(R.id.count_msg)
    private TextView count_msg;

    @ViewInject(R.id.ylistview)
    private YListview mListView;


    /**
     * Runs when the user confirms the filter dialog. It does the same reset as pull-to-refresh, so
     * results restart at page 1 with the new time range.
     */
    private QueryImp imp = new QueryImp() {
        @Override
        public void cOk() {
            pageIndex = 0;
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

    public void initData() {//初始化基本数据
        // pageIndex advances before the request is sent, whatever its outcome.
        pageIndex++;
        JSONObject obj = new JSONObject();
        obj.put("pageIndex", pageIndex);
        obj.put("pageSize", pageSize);
        // The times are the raw text of the query's fields, as written there by the date picker or
        // by the defaults.
        String endtimer_str = query.getTextViewStr(R.id.endtimer);//得到组件中的文本内容<->结束时间
        String staictimer_str = query.getTextViewStr(R.id.staictimer);//得到组件中的文本内容<->开始时间
        obj.put("StartTime", staictimer_str);//开始时间
        obj.put("EndDate", endtimer_str); //结束时间

        HttpUs.newInstance(Deploy.KuCunBaoBiao(), obj, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                // The empty-state view is hidden first and shown again, with the server's message,
                // only when this page returned no rows.
                invis.setVisibility(View.GONE);
                pageCount = info.getCount();
                ret2 = JSON.parseArray(info.getDt(), ReturnShouJianBean.class);
                if (ret2.size() <= 0) {
                    invis.setVisibility(View.VISIBLE);
                    tv.setText(info.getMessage());
                }
                data.addAll(ret2);
                adapter.setData(data);
                mListView.onLoad();
                // Example: with pageCount 40, data holds 30 rows after two pages and 30 < 40 keeps
                // load-more on. After the third page data holds 40 rows and 40 < 40 turns it off.
                mListView.setPullLoadEnable(data.size() < pageCount);

                Utils.setcount_msg(count_msg, pageCount, _this);

                // These sums cover every row accumulated in data, across all loaded pages.
                int zRuku = 0;
                int zChuKu = 0;
                int wChuku = 0;
                for (int i = 0; i < data.size(); i++) {
                    ReturnShouJianBean bean = data.get(i);
                    zRuku += bean.getRukucount();
                    zChuKu += bean.getChukucount();
                }
                // Outstanding stock is total in minus total out, e.g. 120 in and 95 out shows 25.
                wChuku = zRuku - zChuKu;
                i_ruku_heji.setText("总入库：" + zRuku);//入库
                i_weichuku_heji.setText("总未出库：" + wChuku);//未出
                i_chuku_heji.setText("总出库：" + zChuKu);//出库
            }

            @Override
            public void onFailure(ResInfoBean info) {
                // Rows already in data stay listed, but paging is disabled and all three totals
                // are shown as 0.
                pageCount = info.getCount();
                Utils.setcount_msg(count_msg, pageCount, _this);

                invis.setVisibility(View.VISIBLE);
                tv.setText(info.getMessage());
                mListView.setPullLoadEnable(false);
                mListView.stopRefresh();
                ret2 = null;
                i_ruku_heji.setText("总入库：" + 0);//入库
                i_weichuku_heji.setText("总未出库：" + 0);//未出
                i_chuku_heji.setText("总出库：" + 0);//出库
            }
        }, _this, "加载中..");
    }

    /**
     * Holds only the most recently parsed page, not the accumulated rows.
     */
    private List<ReturnShouJianBean> ret2 = new ArrayList<>();

    @ViewInject(R.id.invis)
    protected LinearLayout invis;
    @ViewInject(R.id.tv)
    protected TextView tv;
    @ViewInject(R.id.i_ruku_heji)
    protected TextView i_ruku_heji;


    @ViewInject(R.id.i_weichuku_heji)
    protected TextView i_weichuku_heji;

    @ViewInject(R.id.i_chuku_heji)
    protected TextView i_chuku_heji;


    /**
     * Bound by xUtils to the query button; opens the filter dialog.
     */
    @Event(R.id.query_btn)
    private void queryBtn(View btn) {
        query.queryBtn(btn);
    }

    public TextWatcher SeachWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
}
