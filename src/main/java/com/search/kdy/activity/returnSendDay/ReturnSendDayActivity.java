/*
 * Shows a date-range report as two tables of daily figures, each filled from its own server
 * request, with a summed total under each table. onCreate builds the ReturnSendDayQuery date
 * dialog first, because both loaders read their start and end dates from it. It then fires
 * initData and initData02, and each success callback appends one TableRow per JSON element and
 * writes its total. When the user confirms new dates in the dialog, the query calls back into
 * imp.cOk. That callback strips the old rows from both tables and repeats both requests.
 */
package com.search.kdy.activity.returnSendDay;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnSendDayBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.view.listview.YListview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.return_receipt_sendday)
public class ReturnSendDayActivity extends BaseActivity {
    /**
     * Written by ReturnSendDayAdapter with the tapped row position just before it opens
     * ReturnCustomerRemarkActivity.
     */
    public static int location = 0;

    public static boolean isUpdata;
    public static boolean isbeizhu=false;//备注
    /**
     * Static initializer, so BaseApplication.getUserId_2() is read once, when the class is first
     * loaded, and is not re-read for later activity instances.
     */
    public static String userId=String.valueOf(BaseApplication.getUserId_2());
    public static  long beizhuNum=0;

    @ViewInject(R.id.ylistview)
    private YListview mListView;

    @ViewInject(R.id.count_msg)
    private TextView count_msg;

    private List<ReturnSendDayBean> data;

    protected DbManager db;


    private ReturnSendDayQuery query;
    @ViewInject(R.id.i_SendToTal)
    protected  TextView i_SendToTal;
    @ViewInject(R.id.i_SendToTal2)
    protected   TextView i_SendToTal2;

    @ViewInject(R.id.invis)
    protected LinearLayout  invis  ;

    @ViewInject(R.id.tv)
    protected TextView tv       ;
    /**
     * Assigned only inside initData's success callback, so it stays null until the first response
     * arrives; cOk depends on that assignment.
     */
    private   TableLayout  tableLayout ;

    private TableLayout      tableLayout02;

    /**
     * Used as TableLayout.LayoutParams for each data row: full width, height wrapped to the cell
     * text.
     */
    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final int FP = ViewGroup.LayoutParams.FILL_PARENT;

    private int  pageSize=15;
    private int  pageIndex=0;

    /**
     * Receives the confirm event from ReturnSendDayQuery.onClick after the date dialog is
     * dismissed.
     */
    private QueryImp imp = new QueryImp() {

        @Override
        public void cOk() {
            // Resets paging, drops cached beans, then clears and reloads each table in turn.
            pageIndex=0;

            if (data != null) {
                // 清除数据
                data.clear();
            }
            // Besides row removal, this catch also absorbs the exception raised when tableLayout
            // is still null because no response has arrived yet.
            try {
                int len=tableLayout.getChildCount();
                    if(len > 1)
                    {
                        // Counts down and stops before 0, so the first child stays. E.g. len=4
                        // gives i=5,4,3,2,1. Indexes past the end return null from getChildAt,
                        // then children 3, 2 and 1 are removed without shifting the ones still to
                        // be visited.
                        for(int i=len+1;i>0;i--)
                        {
                            tableLayout.removeView(tableLayout.getChildAt(i));
                        }
                
                    }
                


            }catch  (Exception ee)
            {
                
            }
            // Requests rows for the dates now in the dialog; the new rows are appended after the
            // kept first child.
            initData();




            // Same clearing as above, for the second table.
            try {
                int len=tableLayout02.getChildCount();
                    if(len > 1)
                    {
                        for(int i=len+1;i>0;i--)
                        {
                            tableLayout02.removeView(tableLayout02.getChildAt(i));
                        }
                
                    }
                


            }catch  (Exception ee)
            {
                
            }
            initData02();

        }

        @Override
        public void cNo() {
        }
    };
    private int pageCount = 0;
    private List<ReturnSendDayBean> ret2 = new ArrayList<ReturnSendDayBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(R.drawable.query_1, "发送报表");

        db = BaseApplication.getDb();
        // Must exist before initData runs, since both loaders call query.getTextViewStr for their
        // dates.
        query = new ReturnSendDayQuery(_act);
        query.initImp(imp);
        // The two requests run independently and each writes only its own table and label, so
        // neither depends on which response arrives first.
        initData();

        initData02();

    }

    /**
     * Posts StartDate and EndDate to Deploy.GetSendDay() and renders the response into
     * TableLayout01 plus the i_SendToTal total.
     */
    private void initData() {
        JSONObject params = new JSONObject();
        String endtimer_str = query.getTextViewStr(R.id.endtimer);
        String staictimer_str = query.getTextViewStr(R.id.staictimer);
        params.put("StartDate", staictimer_str);
        params.put("EndDate", endtimer_str);


        HttpUs.newInstance(Deploy.GetSendDay(), params, new HttpUs.MyCallBackImp() {


            @Override
            public void onSuccess(ResInfoBean info) {
                // The dt payload is a JSON array text in which each element becomes one table row.
                JSONArray arr = JSON.parseArray(info.getDt());


                // Looked up here rather than in onCreate and kept in the field so cOk can later
                // strip rows from the same table.
                tableLayout = (TableLayout) findViewById(R.id.TableLayout01);
                int Tatol=0;
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject json = arr.getJSONObject(i);
                    tableLayout.setStretchAllColumns(true);
                    TableRow tableRow = new TableRow(_this);
                    // Fixed six-column order: ndate, A3, A4, A1, A2, A5. Columns 1 and 3 use green
                    // text, 2 and 4 use orange-red, and the first and last use black.
                    for (int col = 0; col < 6; col++) {
                        TextView tv = new TextView(_this);
                        if (col == 0) {
                            tv.setText(json.getString("ndate"));
                            tv.setTextColor(Color.parseColor("#000000"));

                        }
                        if (col == 1) {
                            tv.setText(json.getString("A3"));
                            tv.setTextColor(Color.parseColor("#228B22"));
                        }
                        if (col == 2) {
                            tv.setText(json.getString("A4"));
                            tv.setTextColor(Color.parseColor("#FF4500"));
                        }
                        if (col == 3) {
                            tv.setText(json.getString("A1"));
                            tv.setTextColor(Color.parseColor("#228B22"));
                        }
                        if (col == 4) {
                            tv.setText(json.getString("A2"));
                            tv.setTextColor(Color.parseColor("#FF4500"));
                        }
                        if (col == 5) {
                            tv.setText(json.getString("A5"));
                            tv.setTextColor(Color.parseColor("#000000"));
                        }

                        // Striping by row index: i=0 gets #F5F5F5, i=1 gets white, i=2 gets
                        // #F5F5F5 again.
                        if (i % 2 == 0) {
                            tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        } else {
                            tv.setBackgroundColor(Color.parseColor("#ffffff"));
                        }


                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv.setGravity(Gravity.CENTER_HORIZONTAL);
                        // TextView.setHeight takes pixels, so row height does not scale with
                        // screen density, unlike the sp text size above.
                        tv.setHeight(70);
                        tableRow.addView(tv);
                    }
                    // Sums each element's Tatol field: "3" and "5" give 8. A missing or
                    // non-numeric value makes parseInt throw, which ends the callback with later
                    // rows unadded and the label unchanged.
                    Tatol=Tatol+(Integer.parseInt(json.getString("Tatol")));
                    tableLayout.addView(tableRow, new TableLayout.LayoutParams(FP, WC));
                }
                // Written once after the loop; an empty array gives a total of 0.
                i_SendToTal.setText("短信合计："+Tatol);
            }

            // On failure the table and label keep whatever they showed before.
            @Override
            public void onFailure(ResInfoBean info) {

            }
        }, _this, "搜索中..");
    }

    /**
     * Mirrors initData but calls Deploy.GetSendDayYY(), fills TableLayout02 and writes the
     * i_SendToTal2 label.
     */
    private void initData02() {
        JSONObject params = new JSONObject();
        String endtimer_str = query.getTextViewStr(R.id.endtimer);
        String staictimer_str = query.getTextViewStr(R.id.staictimer);
        params.put("StartDate", staictimer_str);
        params.put("EndDate", endtimer_str);


        HttpUs.newInstance(Deploy.GetSendDayYY(), params, new HttpUs.MyCallBackImp() {


            @Override
            public void onSuccess(ResInfoBean info) {
                JSONArray arr = JSON.parseArray(info.getDt());


                // Stored for cOk in the same way as tableLayout.
                tableLayout02 = (TableLayout) findViewById(R.id.TableLayout02);
                int Tatol=0;
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject json = arr.getJSONObject(i);
                    tableLayout02.setStretchAllColumns(true);
                    TableRow tableRow = new TableRow(_this);
                    for (int col = 0; col < 6; col++) {
                        TextView tv = new TextView(_this);
                        if (col == 0) {
                            tv.setText(json.getString("ndate"));
                            tv.setTextColor(Color.parseColor("#000000"));

                        }
                        if (col == 1) {
                            tv.setText(json.getString("A3"));
                            tv.setTextColor(Color.parseColor("#228B22"));
                        }
                        if (col == 2) {
                            tv.setText(json.getString("A4"));
                            tv.setTextColor(Color.parseColor("#FF4500"));
                        }
                        if (col == 3) {
                            tv.setText(json.getString("A1"));
                            tv.setTextColor(Color.parseColor("#228B22"));
                        }
                        if (col == 4) {
                            tv.setText(json.getString("A2"));
                            tv.setTextColor(Color.parseColor("#FF4500"));
                        }
                        if (col == 5) {
                            tv.setText(json.getString("A5"));
                            tv.setTextColor(Color.parseColor("#000000"));
                        }

                        if (i % 2 == 0) {
                            tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        } else {
                            tv.setBackgroundColor(Color.parseColor("#ffffff"));
                        }


                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv.setGravity(Gravity.CENTER_HORIZONTAL);
                        tv.setHeight(70);
                        tableRow.addView(tv);
                    }
                    // Same Tatol summing and parse behavior as the first table.
                    Tatol=Tatol+(Integer.parseInt(json.getString("Tatol")));
                    tableLayout02.addView(tableRow, new TableLayout.LayoutParams(FP, WC));
                }
                i_SendToTal2.setText("通话合计："+Tatol);

            }

            @Override
            public void onFailure(ResInfoBean info) {

            }
        }, _this, "搜索中..");
    }

    @Override
    protected void onResume() {
        super.onResume();
            }

    /**
     * Back closes the screen; every key returns false, so the event is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Opens the date dialog; confirming it there leads back to imp.cOk.
     */
    @Event(value = {R.id.query_btn})
    private void queryBtn(View v) {
        query.queryBtn(v);
    }


}
