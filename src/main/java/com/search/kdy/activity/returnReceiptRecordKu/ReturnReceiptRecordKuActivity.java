/*
 * Shows a paged, server-backed list of customer phone entries, filtered by the number typed in
 * q_seach. initData advances pageIndex, requests that page and appends the result to data, which
 * is the same list object the adapter draws from. Pull-to-refresh, the search button and imp.cOk
 * all clear data and reset pageIndex to 0 so the next request is page 1. The static location,
 * isbeizhu and beizhuNum fields let other screens hand back a remark count: the adapter stores a
 * row index in location, and onResume writes beizhuNum into that row when isbeizhu is set. The add
 * dialog built by AddPhoneNum posts a new entry, stores a local copy through db and then reloads.
 */
package com.search.kdy.activity.returnReceiptRecordKu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.returnReceiptRecord.ReturnReceiptRecordActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordKuBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.Utils;
import com.view.listview.XListView;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 客户号码库列表
 */
@ContentView(R.layout.return_receipt_record_ku)
public class ReturnReceiptRecordKuActivity extends BaseActivity {

    /**
     * Remark count that onResume writes into the CustomerRemark of the row at location, but only
     * while isbeizhu is true; it is static so another screen can set it.
     */
    public static long beizhuNum = 0;
    /**
     * Read and cleared in onResume, so each setting applies the value at most once.
     */
    public static boolean isbeizhu = false;// 备注修改后进入resume
    /**
     * Row index that the adapter stores before it opens the customer remark screen; onResume uses
     * it to pick the row to update.
     */
    public static int location = 0;
    /**
     * Cleared in onCreate before the first load.
     */
    public static boolean isUpdata = false;// 是否更新数据
    /**
     * Tagged onto each entry that the add dialog saves locally.
     */
    public static String userId = String.valueOf(BaseApplication.getUserId_2());

    @ViewInject(R.id.ylistview)
    private YListview mListView;
    private ReturnReceiptRecordKuAdapter adapter;
    /**
     * The adapter receives this same list object, so clearing or appending here changes what the
     * adapter draws.
     */
    private List<ReturnReceiptRecordKuBean> data;
    protected DbManager db;


    private AlertDialog main_beizhu_dialog;

    /**
     * Rebound to fresh views each time AddPhoneNum inflates a new form.
     */
    private EditText beizhu, edit_phone,edit_UserName;
    private Button beizhu_save;
    private TextView edit_title;
    @ViewInject(R.id.q_seach)
    protected EditText q_seach;
    @ViewInject(R.id.count_msg)
    private TextView count_msg;
    /**
     * Each request asks for 15 rows.
     */
    private int pageSize = 15;
    /**
     * Last page requested, where 0 means none; initData increments it before sending, so the first
     * request after a reset asks for page 1.
     */
    private int pageIndex = 0;


    private ReturnReceiptRecordKuQuery query;

    /**
     * With pageIndex at 0 and data emptied, the initData call in cOk fetches page 1 into an empty
     * list; cNo does nothing.
     */
    private QueryImp imp = new QueryImp() {
        @Override
        public void cOk() {
            pageIndex = 0;
            // data is assigned in onCreate, after this field is initialized, so the null check
            // covers a call that arrives earlier.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.title_s_add, "客户号码");
        db = BaseApplication.getDb();

        // 上拉加载功能
        mListView.setPullLoadEnable(true);
        // 下拉刷新功能
        mListView.setPullRefreshEnable(true);
        // onLoadMore relies on pageIndex still holding the last loaded page, so initData asks for
        // the next one.
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                if (data != null) {
                    data.clear();
                    adapter.setData(data);
                }
                initData();

            }

            @Override
            public void onLoadMore() {
                initData();
            }
        });
        // The list and adapter exist before the first initData, because onSuccess appends to data.
        data = new ArrayList<ReturnReceiptRecordKuBean>();
        adapter = new ReturnReceiptRecordKuAdapter(_this, data);
        mListView.setAdapter(adapter);

        // GroupId is passed only to the query helper.
        String GroupId = getIntent().getStringExtra("GroupId");

        query = new ReturnReceiptRecordKuQuery(_act, GroupId);
        query.initImp(imp);



        isUpdata = false;
        // Numeric keyboard, because the search text is sent as PhoneNum.
        q_seach.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The try block catches IndexOutOfBoundsException when location no longer fits the list,
        // for example after a refresh returned fewer rows.
        try {
            if (isbeizhu) {
                isbeizhu = false;
                data.get(location).setCustomerRemark(beizhuNum + "");
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @ViewInject(R.id.invis)
    protected LinearLayout invis;
    @ViewInject(R.id.tv)
    protected TextView tv;
    /**
     * Total row count reported by the server; compared with data.size() to decide whether
     * pull-to-load stays enabled.
     */
    private int pageCount = 0;
    private List<ReturnReceiptRecordKuBean> ret2 = new ArrayList<ReturnReceiptRecordKuBean>();

    public void initData() {
        pageIndex++;
        JSONObject params = new JSONObject();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The current search text goes with every page request, so later pages use the same filter
        // as the first.
        params.put("PhoneNum", q_seach.getText().toString().toString());

        HttpUs.newInstance(Deploy.GetHaoMaDataKuList(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {
                        invis.setVisibility(View.GONE);
                        // Example: a total of 40 with 15 rows per page gives data sizes 15 and 30
                        // after pages 1 and 2, so load-more stays on; page 3 brings the size to 40
                        // and turns it off.
                        pageCount = info.getCount();
                        ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordKuBean.class);
                        // An empty page shows the server's message in the invis panel, which was
                        // hidden at the start of this callback.
                        if (ret2.size() <= 0) {
                            invis.setVisibility(View.VISIBLE);
                            tv.setText(info.getMessage());
                        }
                        data.addAll(ret2);
                        adapter.setData(data);
                        // Ends the list's refresh or load-more indicator.
                        mListView.onLoad();
                        mListView.setPullLoadEnable(data.size() < pageCount ? true : false);
                        //修改标题
                        setMyTite(R.drawable.title_s_add, "客户号码" + "(" + pageCount + "条)");

                        // The same total is also written into ReturnReceiptRecordActivity's static
                        // beizhuNum.
                        ReturnReceiptRecordActivity.beizhuNum = pageCount;

                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        setMyTite(R.drawable.title_s_add, "客户号码");
                        // On failure the title still shows the server's count, the message is
                        // displayed and load-more is turned off.
                        pageCount = info.getCount();
                        //修改标题
                        setMyTite(R.drawable.title_s_add, "客户号码" + "(" + pageCount + "条)");
                        invis.setVisibility(View.VISIBLE);
                        tv.setText(info.getMessage());
                        mListView.setPullLoadEnable(false);
                        mListView.stopRefresh();
                        ret2 = null;

                    }
                }, _this, "搜索中..");
    }

    @Event(R.id.title_edit2)
    private void queryBtn(View btn) {
        // A new form and dialog are built on every tap, so no earlier input carries over.
        AddPhoneNum();
        main_beizhu_dialog.show();

    }


    /**
     * Builds the add-customer form and wires its save button, but does not show the dialog; the
     * caller must call show on main_beizhu_dialog. Each call replaces the previous dialog.
     */
    public void AddPhoneNum(){
        View view = View.inflate(_this, R.layout.main_beizhu, null);//备注的弹出框
        edit_phone = (EditText) view.findViewById(R.id.edit_phone);
        beizhu = (EditText) view.findViewById(R.id.beizhu);
        beizhu_save = (Button) view.findViewById(R.id.beizhu_save);
        edit_UserName = (EditText) view.findViewById(R.id.edit_UserName);
        edit_title = (TextView) view.findViewById(R.id.edit_title);
        edit_title.setText("添加客户");

        beizhu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field values are read when save is tapped and kept final so the network callback
                // can use them.
                final String tjContent = beizhu.getText().toString();
                final String e_phone = edit_phone.getText().toString();
                final String UserName = edit_UserName.getText().toString();

                JSONObject params = new JSONObject();
                params.put("PhoneNum", e_phone);
                params.put("UserRemark", tjContent);
                params.put("UserName", UserName);

                HttpUs.newInstance(Deploy.AddHaoMaDataKuPhone(), params, new HttpUs.MyCallBackImp() {
                    @Override
                    public void onSuccess(ResInfoBean info) {
                        // Saves a local copy under the user id captured at class load, then
                        // reloads from page 1.
                        main_beizhu_dialog.dismiss();
                        // Any failure of the local save is discarded, so the reload below still
                        // runs.
                        try {
                            ReturnReceiptRecordKuBean Bean = new ReturnReceiptRecordKuBean();
                            Bean.setPhoneNum(e_phone);
                            Bean.setUserName(UserName);
                            Bean.setUserRemark(tjContent);
                            Bean.setUserid(userId);

                            db.save(Bean);
                        } catch (Exception e) {

                        }
                        imp.cOk();
                    }

                    @Override
                    public void onFailure(ResInfoBean info) {
                        // On failure the dialog stays open with the server's message, so the input
                        // can be corrected and saved again.
                        Utils.show(_this, info.getMessage());
                    }
                }, _this, "正在保存");


            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
        builder.setView(view);
        main_beizhu_dialog = builder.create();
        // The dialog can be closed with back or a tap outside it.
        main_beizhu_dialog.setCanceledOnTouchOutside(true);
        main_beizhu_dialog.setCancelable(true);
        builder.setCancelable(true);

    }

    @Event(R.id.query_online)
    private void onClick(View v) {
        // The search button reloads from page 1 with the current search text; exceptions are only
        // printed.
        switch (v.getId()) {
            case R.id.query_online:
                try {
                    imp.cOk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 关键字
     */

    public TextWatcher SeachWatcher = new TextWatcher() {
        // 监听改变方法直接操作相应的集合
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // 文本改变之前执行
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // 文本改变之后执行
        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
