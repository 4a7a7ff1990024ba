/*
 * Shows a paged list of old notification records kept in a local xUtils database, filtered by the
 * query inputs, and pulls new records from a server in batches on background threads. onCreate
 * starts a sync and loads the first page. Each ThreadGetHaoMaOldKu run asks for records above the
 * largest stored nID, saves them and starts another run on success; the failure callback ends the
 * chain, resets paging and reloads. initData turns the query inputs into a where clause and
 * appends one page to data. The isTongbu flag is shared between sync threads and the dialog's
 * start button, and the static act, isUpdata and location are visible to other classes.
 */
package com.search.kdy.activity.returnReceiptRecordOld;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordOldBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.zalmevan.DateUtils;
import com.view.DragFrameLayout;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.StringUtil;

/**
 * The screen layout comes from this xUtils annotation, and the fields marked ViewInject are bound
 * to views in it.
 */
@ContentView(R.layout.return_receipt_record_old)
public class ReturnReceiptRecordOldActivity extends BaseActivity {
    @ViewInject(R.id.ylistview)
    private YListview mListView;
    @ViewInject(R.id.count_msg)
    private TextView count_msg;
    /**
     * Holds the filter inputs that initData reads; built in onCreate from the GroupId intent
     * extra, before the first initData call.
     */
    private ReturnReceiptRecordOldQuery query;
    /**
     * Rows from every page loaded so far; the adapter is handed this same list, so pages are
     * appended rather than replaced.
     */
    private List<ReturnReceiptRecordOldBean> data;
    /**
     * Static handle on the running instance; initsendDialog uses it as the dialog context, so it
     * is assigned before initsendDialog runs.
     */
    public static Activity act;
    private ReturnReceiptRecordOldAdapter adapter;
    /**
     * 每页显示的条目数量
     */
    private int pageSize = 15;
    /**
     * 当前数据的页码
     */
    private int pageIndex = -1;
    /**
     * Callback given to query; cOk sets pageIndex back to -1 and empties the list, so initData's
     * increment loads page 0 from scratch.
     */
    private QueryImp imp = new QueryImp() {
        @Override
        public void cOk() {
            pageIndex = -1;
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
    @ViewInject(R.id.tv)
    protected TextView tv;
    @ViewInject(R.id.invis)
    protected LinearLayout invis;
    @ViewInject(R.id.q_seach)
    protected TextView q_seach;
    @ViewInject(R.id.i_shibaichuli)
    protected TextView i_shibaichuli;
    /**
     * Despite the name, this holds the total number of matching rows, not a page count; it decides
     * whether pull-to-load stays enabled.
     */
    private int pageCount = 0;
    private List<ReturnReceiptRecordOldBean> ret2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "历史通知");
        invis.setVisibility(View.VISIBLE);
        tv.setText("开始同步数据中，请完成后使用！");
        // Marking a sync as running here makes the dialog's start button ignore clicks until this
        // first sync ends.
        isTongbu = true;
        new Thread(new ThreadGetHaoMaOldKu()).start();
        // The button's selected state mirrors whether the preference under key "1" equals "1";
        // onClick toggles that preference.
        i_shibaichuli.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Going back to -1 makes initData's pre-increment fetch page 0, and clearing the
                // list stops old rows from staying above the fresh ones.
                pageIndex = -1;
                if (data != null) {
                    data.clear();
                    adapter.setData(data);
                }
                initData();
            }

            @Override
            public void onLoadMore() {
                // Only advances to the next page; the rows that come back are appended to data.
                initData();
            }

        });
        String GroupId = this.getIntent().getStringExtra("GroupId");
        query = new ReturnReceiptRecordOldQuery(_act, GroupId);
        act = _act;
        data = new ArrayList<>();
        adapter = new ReturnReceiptRecordOldAdapter(_this, data, query);
        mListView.setAdapter(adapter);

        query.initImp(imp);
        // isUpdata is static, so it is cleared here so that onResume does not act on a flag left
        // by an earlier instance.
        isUpdata = false;
        // Text typed here is copied into query's q_num field by SeachWatcher, so it becomes the
        // sContent filter in initData.
        q_seach.addTextChangedListener(SeachWatcher);
        q_seach.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        initData();
        initsendDialog();

        // Tapping the draggable image zeroes the batch counter shown in the progress text, then
        // opens the sync dialog.
        frameLayout.setDragImageListener(new DragFrameLayout.DragImageClickListener() {
            private boolean isDaix;

            @Override
            public void onClick() {
                tongbushuliang = 0;
                seanDialog.show();
            }
        });
        // Daily reset of the manual-sync counter: when the stored date differs from today's
        // string, today's date is stored and the count goes back to 0. Any failure is ignored.
        try {
            String strDateDT = DateUtils.getStaictimerStr(0);
            String ccdate = SPUtils.getString("logoldDate");
            if (!strDateDT.equals(ccdate)) {
                SPUtils.setString("logoldDate", strDateDT);
                SPUtils.setInt("LogOldNum", 0);
            }
        } catch (Exception e) {
        }
    }

    private TextView dialog_text;
    private AlertDialog seanDialog;

    private void initsendDialog() {
        // act must already be set, because it is the dialog context; onCreate assigns it before
        // calling this method.
        AlertDialog.Builder builder = new AlertDialog.Builder(act, AlertDialog.THEME_HOLO_LIGHT);
        View layout = LayoutInflater.from(act).inflate(R.layout.logold_sz_dialog, null);
        builder.setView(layout);
        seanDialog = builder.create();
        seanDialog.setCanceledOnTouchOutside(true);
        seanDialog.setCancelable(true);
        builder.setCancelable(true);
        dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
        layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while a sync is running, which stops a second chain of sync
                // threads from starting.
                if (isTongbu) return;
                dialog_text.setText("同步准备开始,请勿关闭");
                String strDateNow = DateUtils.getStaictimerStr(0);
                String ccdate = SPUtils.getString("logoldDate");
                int ccnum = SPUtils.getInt("LogOldNum");
                // A manual sync is refused only when today's stored count is already 3 or more.
                // Otherwise the count is increased and a sync starts.
                if (strDateNow.equals(ccdate) && ccnum >= 3) {
                    dialog_text.setText("由于数据量较大，一天内只允许手动同步3次,数据将会自动同步！");
                } else {
                    // Example: with a stored count of 2 today, the click is allowed and the count
                    // becomes 3; the next click today sees 3 and is refused.
                    ccnum = ccnum + 1;
                    SPUtils.setInt("LogOldNum", ccnum);
                    isTongbu = true;
                    new Thread(new ThreadGetHaoMaOldKu()).start();
                }
            }
        });
        layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String strDateNow = DateUtils.getStaictimerStr(0);
                    String ccdate = SPUtils.getString("logoldDate");
                    int ccnum = SPUtils.getInt("LogOldNum");
                    // Uses the same limit as the start button; when that allows it, every stored
                    // record of this type is deleted, not only this user's. The list is then
                    // reloaded from page 0.
                    if (!strDateNow.equals(ccdate) || ccnum < 3) {
                        db.delete(ReturnReceiptRecordOldBean.class);
                    }
                    seanDialog.dismiss();
                    pageIndex = -1;
                    if (data != null) {
                        data.clear();
                        adapter.setData(data);
                    }
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        // Gives the dialog the same layout again, but with zero padding around it.
        seanDialog.setView(layout, 0, 0, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // isUpdata and location are static. When the flag is set, the row at location has its
            // NoSeeTotal set to "0"; an index outside the list throws and is caught.
            if (isUpdata) {
                isUpdata = false;
                data.get(location).setNoSeeTotal("0");
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (act == this) act = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key, so the event is never reported as handled; the back key
        // also finishes the screen.
        return false;
    }

    public void initData() {
        // The page number is incremented before use, so callers set it to -1 to get page 0. The
        // offset is pageSize * pageIndex; for example pageIndex 2 skips 30 rows and reads rows
        // 31–45.
        pageIndex++;
        long total = 0;
        String userId = String.valueOf(BaseApplication.getUserId_2());
        JSONObject params = new JSONObject();
        String endtimer_str = query.getTextViewStr(R.id.endtimer);
        String staictimer_str = query.getTextViewStr(R.id.staictimer);
        params.put("StartDate", staictimer_str);
        params.put("EndDate", endtimer_str);
        String PhoneNum3 = query.getEditTextStr(R.id.q_phone);
        // An empty phone field becomes the pair column "1", "=", value "1", so the same and()
        // chain is used whether or not a field is filled. A filled field such as "138" becomes
        // PhoneNum like %138%. The content and barcode filters below follow the same pattern.
        String PhoneNum2 = "=";
        String PhoneNum1 = "1";
        if (StringUtils.isEmpty(PhoneNum3)) {
            PhoneNum3 = "1";
        } else {
            PhoneNum2 = "like";
            PhoneNum1 = "PhoneNum";
            PhoneNum3 = "%" + PhoneNum3 + "%";
        }
        String sContent3 = query.getEditTextStr(R.id.q_num);
        String sContent2 = "=";
        String sContent1 = "1";
        if (StringUtils.isEmpty(sContent3)) {
            sContent3 = "1";
        } else {
            sContent2 = "like";
            sContent1 = "sContent";
            sContent3 = "%" + sContent3 + "%";
        }
        String TiaoMa3 = query.getEditTextStr(R.id.q_tiaoma);
        String TiaoMa2 = "=";
        String TiaoMa1 = "1";
        if (StringUtils.isEmpty(TiaoMa3)) {
            TiaoMa3 = "1";
        } else {
            TiaoMa2 = "like";
            TiaoMa1 = "TiaoMa";
            TiaoMa3 = "%" + TiaoMa3 + "%";
        }
        String status = query.getSpinnerStr(R.id.spingarr_delivery_status);
        String status2 = query.getSpinnerStr(R.id.spingarr_delivery_status2);
        String shoujian = query.getSpinnerStr(R.id.spingarr_delivery_shoujian);
        params.put("shoujian", shoujian);
        params.put("status", status);
        params.put("status2", status2);
        params.put("shoujian", shoujian);
        String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
        params.put("SelectDate", SelectDate);
        String PhoneLast4 = SPUtils.getString("1");
        params.put("PhoneLast4", PhoneLast4);
        try {
            // Two queries with identical filters: the first counts every match regardless of
            // paging, and the second reads one page, newest createdate first (the true argument
            // makes the order descending).
            total = db.selector(ReturnReceiptRecordOldBean.class).where("userId", "=", userId).and("SendDate", ">=", staictimer_str).and("SendDate", "<=", endtimer_str)
                    .and(PhoneNum1, PhoneNum2, PhoneNum3).and(sContent1, sContent2, sContent3)
                    .and(TiaoMa1, TiaoMa2, TiaoMa3)
                    .count();
            ret2 = db.selector(ReturnReceiptRecordOldBean.class).where("userId", "=", userId).and("SendDate", ">=", staictimer_str).and("SendDate", "<=", endtimer_str)
                    .and(PhoneNum1, PhoneNum2, PhoneNum3).and(sContent1, sContent2, sContent3)
                    .and(TiaoMa1, TiaoMa2, TiaoMa3)
                    .orderBy("createdate", true).limit(pageSize).offset(pageSize * pageIndex)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pageCount = (int) total;
            // After a non-empty page, pull-to-load stays on only while the loaded rows are fewer
            // than the total. With 40 matches, pages 0–2 load 15+15+10 rows, 40 < 40 is false, and
            // loading stops.
            if (ret2.size() > 0) {
                invis.setVisibility(View.GONE);
                data.addAll(ret2);
                adapter.setData(data);
                mListView.onLoad();
                mListView.setPullLoadEnable(data.size() < pageCount);
                Utils.setcount_msg(count_msg, pageCount, _this);
                setMyTite(R.drawable.query_1, "历史通知(" + pageCount + "条)");
            } else {
                setMyTite(R.drawable.query_1, "历史通知(0条)");
                Utils.setcount_msg(count_msg, pageCount, _this);
                invis.setVisibility(View.VISIBLE);
                // On an empty result, page 0 means nothing matched the filters, while a later page
                // means every match has already been shown.
                if (pageIndex == 0) {
                    tv.setText("无符合查询条件的数据，请重新查询！");
                } else if (pageIndex > 0) {
                    tv.setText("无更多数据！");
                }
                mListView.setPullLoadEnable(false);
                mListView.stopRefresh();
                ret2 = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Event(R.id.query)
    private void queryBtn(View btn) {
        query.queryBtn(btn);
        // After the query button, i_housiwei in the query class gets the same selected state as
        // the preference under key "1".
        ReturnReceiptRecordOldQuery.i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
    }

    @Event({R.id.query_online, R.id.i_shibaichuli})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_online:
                try {
                    // Reuses the query callback to reload from page 0 with the current filters.
                    imp.cOk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i_shibaichuli:
                try {
                    // Flips the preference under key "1" between "1" and "0", then refreshes the
                    // button's selected state to match.
                    if (SPUtils.getString("1").equals("1"))
                        SPUtils.setString("1", "0");
                    else
                        SPUtils.setString("1", "1");
                    i_shibaichuli.setSelected(StringUtil.equals(SPUtils.getString("1"), "1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @ViewInject(R.id.dragImg)
    public ImageView dragImg;

    /**
     * Static, so its value carries across instances; onResume reads it together with location.
     */
    public static boolean isUpdata = false;
    /**
     * 点击item的位置
     */
    public static int location = 0;
    @ViewInject(R.id.becausefloat)
    private DragFrameLayout frameLayout;

    /**
     * Running total of the records saved during the current sync, shown in both progress messages.
     */
    public int tongbushuliang = 0;
    /**
     * volatile because sync threads and callbacks write it, while the dialog's click handler on
     * the UI thread reads it.
     */
    private volatile boolean isTongbu = false;


    /**
     * 获取历史数据
     */
    class ThreadGetHaoMaOldKu implements Runnable {

        @Override
        public void run() {
            try {
                // Each batch waits half a second before querying and calling the server.
                Thread.sleep(500);
                final String userId = String.valueOf(BaseApplication.getUserId_2());
                // Finds this user's highest stored nID (descending order, first row) and sends it
                // as maxid, so the server returns only newer records. With an empty table maxid
                // stays 0.
                ReturnReceiptRecordOldBean ku = db.selector(ReturnReceiptRecordOldBean.class).where("nID", ">",
                        0).and("Userid", "=", userId).orderBy("nID", true).findFirst();
                int maxid = 0;
                if (ku != null)
                    maxid = ku.getNID();
                JSONObject params = new JSONObject();
                params.put("maxid", maxid);
                HttpUs.newInstance(
                        Deploy.getMessagelogOldCaceList02(),
                        params, new HttpUs.MyCallBackImp() {
                            @Override
                            public void onSuccess(ResInfoBean info) {
                                try {
                                    List<ReturnReceiptRecordOldBean> retList = JSON.parseArray(info.getDt(),
                                            ReturnReceiptRecordOldBean.class);
                                    // Each successful batch is saved, the counter advances, and a
                                    // new thread fetches the next batch. The chain keeps going
                                    // until a failure callback or an exception ends it.
                                    db.save(retList);
                                    tongbushuliang = tongbushuliang + retList.size();
                                    db.selector(ReturnReceiptRecordOldBean.class).where("userId", "=", userId).count();
                                    invis.setVisibility(View.VISIBLE);
                                    tv.setText("正在同步数据中(" + tongbushuliang + "/" + info.getCount() + ")条，请完成后使用！");
                                    dialog_text.setText("正在同步数据中(" + tongbushuliang + ")条，请同步完成后使用！");
                                    dialog_text.setTextColor(Color.parseColor("#ffc000"));
                                    new Thread(new ThreadGetHaoMaOldKu()).start();
                                } catch (Exception e) {
                                    isTongbu = false;
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(ResInfoBean info) {
                                // A failure response is what ends the sync: the flag is cleared,
                                // the stored total is shown, the dialog is dismissed and the list
                                // reloads from page 0. Errors in this block are swallowed.
                                isTongbu = false;
                                try {
                                    long total = db.selector(ReturnReceiptRecordOldBean.class).where("userId", "=", userId).count();
                                    invis.setVisibility(View.GONE);
                                    tv.setText("同步完成，历史数据合计(" + total + ")条");
                                    dialog_text.setText("同步完成，历史数据合计(" + total + ")条");
                                    dialog_text.setTextColor(Color.parseColor("#D81E06"));
                                    seanDialog.dismiss();
                                    pageIndex = -1;
                                    if (data != null) {
                                        data.clear();
                                        adapter.setData(data);
                                    }
                                    initData();
                                } catch (Exception e1) {
                                }
                            }
                        });

            } catch (Exception e) {
                // Clearing the flag on any error lets the dialog's start button begin a new sync.
                isTongbu = false;
                e.printStackTrace();
            }
        }
    }

    public TextWatcher SeachWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Removes surrounding whitespace and inner spaces, then writes the result into
                // query's static q_num field, which initData reads as the content filter.
                String Seach = s.toString().trim().replaceAll(" ", "");
                ReturnReceiptRecordOldQuery.q_num.setText(Seach);
            }
        }
    };
}
