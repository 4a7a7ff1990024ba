/*
 * Lists variable templates fetched from the server and returns the one the user picks to the
 * calling screen. onCreate sends the user to login when the id is empty; otherwise it runs init to
 * wire up the list, adapter and delete dialog, and sets isUpdata so that onResume loads the first
 * page. initData bumps pageIndex and posts the search text. On success it replaces the rows for
 * page 1 or appends them for later pages, and keeps load-more enabled while fewer rows than the
 * server count are held. Tapping a row with status 1 returns its bean as the "data" result.
 */
package com.search.kdy.activity.templateManagementBL;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.TemplateManagementBLBean;
import com.search.kdy.util.HttpUs;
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
 * 
 * @描述: 模板管理
 */
@ContentView(R.layout.template_management_bl)
public class TemplateManagementBLActivity extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  @ViewInject(R.id.ylistview)
  private YListview mListView;

  /**
   * pageIndex counts requests since the last reset: it is set to 0 before a fresh load and raised
   * to 1 by initData, which then clears the old rows.
   */
  private int pageSize = 20, pageIndex = 0;// 配置列表页数
  /**
   * Static so that other screens can request a reload; onResume consumes it once.
   */
  public static boolean isUpdata = false;
  private String userId = "";
  public DbManager db;

  @ViewInject(R.id.count_msg)
  private TextView count_msg;

  @ViewInject(R.id.q_seach)
  private EditText q_seach;

  @ViewInject(R.id.invis)
  protected LinearLayout invis;

  @ViewInject(R.id.tv)
  protected TextView tv;

  private TemplateManagementBLAdapter adapter;
  /**
   * Single list shared by reference with the adapter, so clearing it here also empties the
   * adapter's view of it.
   */
  private List<TemplateManagementBLBean> data;
  public boolean eventConsumed = false;

  public android.view.View.OnClickListener myUpdataListener = new android.view.View.OnClickListener()
  {

    @Override
    public void onClick(View v)
    {
    }
  };


  private AlertDialog logindialog;

  private TemplateManagementBLBean deleteBean;


  private int pageCount = 0;
  /**
   * Rows parsed from the latest response; set to null after a failed request.
   */
  private List<TemplateManagementBLBean> ret2 = new ArrayList();

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back closes the screen directly. False is returned for every key, back included.
    switch (keyCode)
    {
      case KeyEvent.KEYCODE_BACK:
        finish();
        break;
    }
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setMyTite(true, "", "选择变量模板");
    db = BaseApplication.getDb();
    userId = String.valueOf(BaseApplication.getUserId_2());
    if(userId.equals("")){
      toActivity(LoginActivity.class);
    }else
      {
      // onResume runs after onCreate, so setting the flag here makes the first page load there.
      isUpdata = true;
      init();
    }
  }

  public android.view.View.OnClickListener myDeleteListener = new android.view.View.OnClickListener()
  {

    @Override
    public void onClick(View v)
    {

      // A -2 default lets a missing or non-Integer tag fall through to the range check and be
      // ignored.
      int postion = -2;
      try { postion = ((Integer)v.getTag()).intValue(); }
      catch (Exception e) { e.printStackTrace();
      }
      // Guards against stale positions from recycled rows after the list has shrunk.
      if ((postion < 0) || (postion >= TemplateManagementBLActivity.this.data.size())) {
        return;
      }

      // The chosen row is held until the dialog's confirm button runs deleteTemp.
      deleteBean = data.get(postion);
      logindialog.show();
    }
  };

  private int selectTclass;
  private int selectNclass;

  private void init() {
    selectTclass = getIntent().getIntExtra("selectTclass", -1);
    selectNclass = getIntent().getIntExtra("selectNclass", -1);

    mListView.setPullLoadEnable(true);
    mListView.setPullRefreshEnable(true);
    mListView.setXListViewListener(new XListView.IXListViewListener()
    {

      @Override
      public void onRefresh()
      {
        // Pull-to-refresh resets to 0 so that initData's increment makes this page 1.
        TemplateManagementBLActivity.this.pageIndex = 0;
        if (TemplateManagementBLActivity.this.data != null)
        {
          TemplateManagementBLActivity.this.data.clear();
          TemplateManagementBLActivity.this.adapter.setData(TemplateManagementBLActivity.this.data);
        }
        initData();
      }

      @Override
      public void onLoadMore()
      {
        // Load-more just advances pageIndex, and the success path appends.
        initData();
      }
    });
    // Created before the adapter, which receives this same list instance.
    this.data = new ArrayList();

    this.adapter = new TemplateManagementBLAdapter(this._this, this.data, this.myDeleteListener, this.myUpdataListener);// 删除事件,更新事件
    this.mListView.setAdapter(this.adapter);

    this.mListView.setOnItemClickListener(this);
    initLoginDialog();
  }


  protected void onResume()
  {
    super.onResume();
    // Flag is cleared first, so each request for a reload loads only once.
    if (isUpdata) {
      isUpdata = false;
      this.pageIndex = 0;
      initData();
    }
  }

  @Event({R.id.templateManagementAdd})
  private void templateManagementAdd(android.view.View btn) {
  }


  @Event({R.id.seach})
  private void Seach(View btn){
    // A new search empties the list right away and starts again from page 1 with the current
    // q_seach text.
    this.data.clear();
    this.adapter.setData(this.data);
    this.pageIndex = 0;
    this.initData();
  }
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {

    // The bean comes from the tag the adapter sets on i_title for each row.
    TemplateManagementBLBean data= (TemplateManagementBLBean) view.findViewById(R.id.i_title).getTag();
    switch (data.getStatus()){
      // Only status 1 templates can be picked; the caller's own intent is reused as the result
      // carrier.
      case 1:
        Intent intent = getIntent();
        intent.putExtra("data",  data);
        setResult(RESULT_OK, intent);
        finish();
        break;
      default:
        Utils.show(_this,"对不起，不能选择该模板");
    }
  }

  public void initData()
  {
    // Incremented before the request, so callbacks see the page number that this request
    // represents.
    this.pageIndex += 1;
    String methodName = Deploy.MessageTemplateBLList();
    final JSONObject params = new JSONObject();
    params.put("Content", q_seach.getText().toString());
    HttpUs.newInstance(methodName, params, new HttpUs.MyCallBackImp()
    {
      @Override
      public void onSuccess(ResInfoBean info) {
        TemplateManagementBLActivity.this.invis.setVisibility(View.GONE);

        TemplateManagementBLActivity.this.pageCount = info.getCount();
        TemplateManagementBLActivity.this.ret2 = JSON.parseArray(info.getDt(), TemplateManagementBLBean.class);
        // The first page replaces the rows; later pages append to them.
        if (TemplateManagementBLActivity.this.pageIndex == 1) {
          TemplateManagementBLActivity.this.data.clear();
        }
        TemplateManagementBLActivity.this.data.addAll(TemplateManagementBLActivity.this.ret2);

        TemplateManagementBLActivity.this.adapter.setData(TemplateManagementBLActivity.this.data);
        TemplateManagementBLActivity.this.mListView.onLoad();
        // Example: a count of 45 with 20 rows held keeps load-more on, and once 45 rows are held
        // it turns off.
        TemplateManagementBLActivity.this.mListView.setPullLoadEnable(new Boolean(TemplateManagementBLActivity.this.data.size() < TemplateManagementBLActivity.this.pageCount).booleanValue());
        TemplateManagementBLActivity.this.setMyTite(true, "添加模板", "变量模板(" + TemplateManagementBLActivity.this.pageCount + "个)");
      }

      @Override
      public void onFailure(ResInfoBean info)
      {
        // On failure the server message is shown in the invis panel, load-more is disabled and the
        // refresh spinner is stopped.
        TemplateManagementBLActivity.this.setMyTite(true, "添加模板", "变量模板");
        TemplateManagementBLActivity.this.pageCount = info.getCount();
        TemplateManagementBLActivity.this.setMyTite(R.drawable.title_s_add, "变量模板(" + TemplateManagementBLActivity.this.pageCount + "个)");
        TemplateManagementBLActivity.this.invis.setVisibility(View.VISIBLE);
        TemplateManagementBLActivity.this.tv.setText(info.getMessage());
        TemplateManagementBLActivity.this.mListView.setPullLoadEnable(false);
        TemplateManagementBLActivity.this.mListView.stopRefresh();
        TemplateManagementBLActivity.this.ret2 = null;
      }
    }
    , this._this, "搜索中..");
  }

  private void initLoginDialog()
  {
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this._this, 3);

    View layout = LayoutInflater.from(this._this).inflate(
      R.layout.scan_dialog, null);
    builder.setView(layout);
    // The dialog is built once and reused for every delete request.
    this.logindialog = builder.create();
    this.logindialog.setCanceledOnTouchOutside(true);

    this.logindialog.setCancelable(true);
    builder.setCancelable(true);

    ((TextView)layout.findViewById(R.id.dialog_text)).setText("确定删除模板?");
    layout.findViewById(R.id.driving_start).setOnClickListener(new android.view.View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        // Dismissed before deleteTemp runs, so the dialog is gone whatever that call does.
        TemplateManagementBLActivity.this.logindialog.dismiss();
        TemplateManagementBLActivity.this.deleteTemp();
      }
    });
    layout.findViewById(R.id.driving_end).setOnClickListener(new android.view.View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        TemplateManagementBLActivity.this.logindialog.dismiss();
      }
    });
    // Sets the view again, this time with zero padding around the layout.
    this.logindialog.setView(layout, 0, 0, 0, 0);
  }



  private void deleteTemp() {

  }

}
