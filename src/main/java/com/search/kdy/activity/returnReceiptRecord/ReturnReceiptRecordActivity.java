/*
 * Shows a paged list of notification records fetched from the server, filtered by several query
 * fields and dropdowns held in a ReturnReceiptRecordQuery. A single search box, voice input or a
 * settings dialog decides which query field receives the typed or spoken text, based on the
 * "log_search_class" preference. initData sends the filters with the current page number and
 * appends each returned page to the shared data list behind the adapter. Refreshing, searching and
 * voice results reset the page counter before loading. Public static flags and a row index are
 * read and cleared in onResume to patch a single row without reloading.
 */
package com.search.kdy.activity.returnReceiptRecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.SpeechRecognitionUtils2;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.ReturnReceiptRecordBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.QueryImp;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.Utils;
import com.zalmevan.MusicUtils2;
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
 * 通知记录
 */
@ContentView(R.layout.return_receipt_record)
public class ReturnReceiptRecordActivity extends BaseActivity {
    /**
     * Rows requested per page. With pageCount 40, pull-to-load stays enabled after 15 and 30 rows
     * and turns off at 40.
     */
    private int pageSize = 15;
    /**
     * Last page requested; initData increments it before each request, so resetting it to 0 makes
     * the next load fetch page 1.
     */
    private int pageIndex = 0;
    /**
     * Total record count reported by the server, compared against data.size() to decide whether
     * more pages can be pulled.
     */
    public static int pageCount = 0;

    private List<ReturnReceiptRecordBean> data;
    private ReturnReceiptRecordAdapter adapter;
    @ViewInject(R.id.ylistview)
    private YListview mListView;
    @ViewInject(R.id.count_msg)
    private TextView count_msg;
    public ReturnReceiptRecordQuery query;

    @ViewInject(R.id.q_seach)
    protected TextView q_seach;
    @ViewInject(R.id.tv)
    protected TextView tv;
    @ViewInject(R.id.i_shibaichuli)
    protected TextView i_shibaichuli;
    @ViewInject(R.id.invis)
    protected LinearLayout invis;
    @ViewInject(R.id.phone_format)
    protected TextView phone_format;

    @ViewInject(R.id.becausefloat)
    private DragFrameLayout frameLayout;
    @ViewInject(R.id.dragImg)
    public ImageView dragImg;

    private SpeechRecognitionUtils2 speechRecognitionUtils;
    private int status;
    /**
     * Static flags plus location let onResume patch the row at that index; this class only reads
     * and clears them, and onCreate also resets isUpdata.
     */
    public static boolean isPaiZhao = false;
    public static boolean isUpdata = false;
    public static int location = 0;

    public static boolean isUpdataChuku = false;
    public static String isUpdataChukuStatus = "0";
    public static boolean isbeizhu = false;
    public static long beizhuNum = 0;
    private AlertDialog seanDialog;
    private TextView dialog_text;
    /**
     * Points at the live instance so initsendDialog can build its dialog from it; onDestroy clears
     * it only if it still refers to this instance.
     */
    public static Activity act;
    private SendSmsBean sendBean;
    public TextView i_housiwei;
    public static int shibie_class = 1;
    /**
     * Drives the clear button next to the search box and passes each newly typed character to
     * MusicUtils2.
     */
    public TextWatcher SeachWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // count == 1 means exactly one character was inserted; pastes and deletions skip
                // the sound step.
                if (count == 1) {
                    // Takes the last character of the whole text, which equals the typed one only
                    // when typing at the end.
                    String EndStr = s.toString().substring(s.toString().length() - 1);
                    // Runs only when the logged-in user's LuRuSheng setting is "1"; any exception,
                    // such as a missing user, is caught and printed.
                    if (BaseApplication.getUser_2().getLuRuSheng().equals("1")) {
                        if (EndStr != "")
                            MusicUtils2.newInstance(_act).startNum(EndStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int length = s.toString().length();
                // A non-empty box shows a red "X" clear button; an empty box hides it and removes
                // its background.
                if (length > 0) {
                    phone_format.setText("X");
                    phone_format.setBackgroundResource(R.drawable.red_dot);
                    phone_format.setVisibility(View.VISIBLE);
                } else {
                    phone_format.setText("");
                    phone_format.setBackgroundResource(R.drawable.transparent);
                    phone_format.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives recognised speech, routes it into the query field chosen by the search-class
     * preference, and restarts the search from page 1.
     */
    private SpeechRecognitionUtils2.CallBackSpeechImp myCallBackSpeechImp = new SpeechRecognitionUtils2.CallBackSpeechImp() {
        @Override
        public void onSuccess(String text) {
            setlogSearchText(text);
            speechRecognitionUtils.q_danhao.setText(text);
            imp.cOk();
        }

        @Override
        public void onStantSpeech() {

        }

        @Override
        public void onEndSpeech() {

        }
    };

    /**
     * Restarts the query: resets paging, empties the shared list so the adapter shows nothing,
     * then loads page 1 because initData increments pageIndex from 0 to 1.
     */
    private QueryImp imp = new QueryImp() {
        @Override
        public void cOk() {
            pageIndex = 0;
            if (data != null) {
                data.clear();
                adapter.setData(data);
            }
            initData("加载中.");
        }

        @Override
        public void cNo() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyTite(R.drawable.query_1, "通知记录");
           dragImgmove();
        // Load-more starts enabled; every successful load recalculates it from the row count and
        // pageCount.
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onLoadMore() {
                initData("加载中.");
            }

            // Repeats the same reset as imp.cOk so a pull-down always reloads from page 1 rather
            // than appending.
            @Override
            public void onRefresh() {
                pageIndex = 0;
                if (data != null) {
                    data.clear();
                    adapter.setData(data);
                }
                initData("加载中.");
            }
        });
        String GroupId = getIntent().getStringExtra("GroupId");
        // The query object reads its GroupId from the launching intent and calls back into imp
        // when its own search button fires.
        query = new ReturnReceiptRecordQuery(_act, GroupId);
        query.initImp(imp);
        data = new ArrayList<ReturnReceiptRecordBean>();
        // The adapter shares the same list instance that initData appends to, so later additions
        // only need setData or a notify.
        adapter = new ReturnReceiptRecordAdapter(_this, data, query);
        mListView.setAdapter(adapter);
        isUpdata = false;
        q_seach.addTextChangedListener(SeachWatcher);
        // 2 is InputType.TYPE_CLASS_NUMBER, so the search box brings up a numeric keyboard.
        q_seach.setRawInputType(2);
        initData("加载中.");
        // act must be assigned before initsendDialog, which inflates the dialog with it;
        // seachclass and neirongclass then need the radio buttons that dialog creates.
        act = _act;
        initsendDialog();
        seachclass();
        neirongclass();

        // Tapping the draggable floating image starts voice input.
        frameLayout.setDragImageListener(new DragFrameLayout.DragImageClickListener() {
            private boolean isDaix;
            @Override
            public void onClick() {
                showYuyin();
            }
        });



    }
    /**
     * Restores the floating image's saved margins from four preference keys; any failure, such as
     * non-FrameLayout params, is swallowed and the layout margins stay as they were.
     */
    public void dragImgmove(){
        try {
            int left=    SPUtils.getInt("log_search_img_left");
            int top=    SPUtils.getInt("log_search_img_top");
            int right=    SPUtils. getInt("log_search_img_right");
            int bottom=    SPUtils. getInt("log_search_img_bottom");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragImg.getLayoutParams();//获取参数
            params.setMargins(left,top,right,bottom);
            dragImg.setLayoutParams(params);
        }catch (Exception e){

        }
    }

    @Event(value = {R.id.phone_format})
    private void phone_format(View btn) {
        // Clearing the text also runs afterTextChanged, which hides the button again.
        q_seach.setText("");
        phone_format.setVisibility(View.GONE);
    }

    public void showYuyin() {
        try {
            // The speech helper is created lazily on first use and reused afterwards, so onPause
            // and onDestroy only forward to it when it exists.
            if (speechRecognitionUtils == null) {
                speechRecognitionUtils = new SpeechRecognitionUtils2(_act, myCallBackSpeechImp, 1 ,1);
            }
            speechRecognitionUtils.setStatus(status);
            speechRecognitionUtils.startSpeech();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Copies the text into exactly one of the four query fields and blanks the other three, based
     * on "log_search_class": 1 barcode, 2 phone, 3 number, anything else the fuzzy field. An
     * unknown or missing value is saved as "4" so the preference and radio buttons agree. For
     * example, with class "2" and text "1381234", only q_phone gets the text.
     */
    public void setlogSearchText(String text) {
        try {
            String log_search_class = SPUtils.getString("log_search_class");
            if (log_search_class.equals("1")) {
                query.q_tiaoma.setText(text);
                query.q_phone.setText("");
                query.q_num.setText("");
                query.q_mohu.setText("");
            } else if (log_search_class.equals("2")) {
                query.q_tiaoma.setText("");
                query.q_phone.setText(text);
                query.q_num.setText("");
                query.q_mohu.setText("");
            } else if (log_search_class.equals("3")) {
                query.q_tiaoma.setText("");
                query.q_num.setText(text);
                query.q_phone.setText("");
                query.q_mohu.setText("");
            } else {
                SPUtils.setString("log_search_class", "4");
                query.q_tiaoma.setText("");
                query.q_num.setText("");
                query.q_phone.setText("");
                query.q_mohu.setText(text);
            }
            // Mirrors the routed text into the visible search box, which also triggers
            // SeachWatcher.
            q_seach.setText(text);
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Each flag is cleared before use so a change is applied once; if location is outside
            // the current list, the exception is caught and later flags in this call are skipped.
            if (isUpdata) {
                isUpdata = false;
                // Marks the row as having nothing unseen without refetching the page.
                data.get(location).setNoSeeTotal("0");
                adapter.notifyDataSetChanged();
            }

            if (isUpdataChuku) {
                isUpdataChuku = false;
                data.get(location).setShoujian(isUpdataChukuStatus);
                adapter.notifyDataSetChanged();
            }
            if (isbeizhu) {
                isbeizhu = false;
                data.get(location).setCustomerRemark("" + beizhuNum);
                adapter.notifyDataSetChanged();
            }
            if (isPaiZhao) {
                isPaiZhao = false;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    public void initData(String Msg) {
        // Incremented before the request, so the first call after a reset asks for page 1 and each
        // load-more asks for the next page.
        pageIndex++;
        JSONObject params = new JSONObject();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("PhoneNum", query.getEditTextStr(R.id.q_phone).toString());
        params.put("TiaoMa", query.getEditTextStr(R.id.q_tiaoma).toString());
        params.put("TXNUM", query.getEditTextStr(R.id.q_num).toString());
        params.put("GroupId", query.getEditTextStr(R.id.q_log_GroupId).toString());
        params.put("MoHu", query.getEditTextStr(R.id.q_mohu).toString());
        // Dropdown selections are sent as strings from the query object's spinners along with the
        // text fields.
        String status = query.getSpinnerStr(R.id.spingarr_delivery_status);
        String status2 = query.getSpinnerStr(R.id.spingarr_delivery_status2);
        String status3 = query.getSpinnerStr(R.id.spingarr_delivery_status3);
        String shoujian = query.getSpinnerStr(R.id.spingarr_delivery_shoujian);
        params.put("shoujian", shoujian);
        params.put("status", status);
        params.put("status2", status2);
        params.put("status3", status3);
        params.put("shoujian", shoujian);
        // The preference under key "1", toggled by the i_housiwei button in the settings dialog,
        // is sent as PhoneLast4; changing it applies only to the next request.
        String PhoneLast4 = SPUtils.getString("1");
        params.put("PhoneLast4",PhoneLast4);

        //时间下拉框
        String SelectDate = query.getSpinnerStr(R.id.spingarr_delivery_date);
        params.put("SelectDate", SelectDate);
        // Passes the activity as the fourth argument only when Msg is non-null; every call in this
        // class passes a message.
        HttpUs.newInstance(Deploy.getGetMessageHZList09(), params, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {

                invis.setVisibility(View.GONE);
                // pageCount is refreshed from each response, so the load-more check uses the
                // latest total.
                pageCount = info.getCount();
                ret2 = JSON.parseArray(info.getDt(), ReturnReceiptRecordBean.class);
                // An empty page shows the placeholder with the server's message, but its rows, if
                // any, are still appended below.
                if (ret2.size() <= 0) {
                    invis.setVisibility(View.VISIBLE);
                    tv.setText(info.getMessage());
                }
                data.addAll(ret2);
                adapter.setData(data);
                mListView.onLoad();
                // Load-more turns off once the appended rows reach the server total. For example,
                // 15 < 40 keeps it on, while 40 < 40 turns it off.
                mListView.setPullLoadEnable(data.size() < pageCount);

                Utils.setcount_msg(count_msg, pageCount, _this);
                setMyTite(R.drawable.query_1, "通知记录(" + pageCount + "条)");
            }

            @Override
            public void onFailure(ResInfoBean info) {
                // A failed request empties the list even during load-more, so earlier pages
                // disappear and the title shows 0.
                if (data != null) {
                    data.clear();
                    adapter.setData(data);
                }
                setMyTite(R.drawable.query_1, "通知记录(0条)");
                pageCount = info.getCount();
                Utils.setcount_msg(count_msg, pageCount, _this);
                invis.setVisibility(View.VISIBLE);
                tv.setText(info.getMessage());
                // Stops further paging and ends the pull-down indicator so the list doesn't stay
                // stuck refreshing.
                mListView.setPullLoadEnable(false);
                mListView.stopRefresh();
                ret2 = null;
            }

        }, null == Msg ? null : _this, null);
    }

    @Event(value = {R.id.queryBtn})
    private void queryBtn(View btn) {
        // Forwards to the query object, which calls imp when it decides to search.
        query.queryBtn(btn);
    }

    @Event(value = {R.id.query_online, R.id.speech_btn_2, R.id.log_search_sz})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_online:
                try {
                    // The online search button sends the box text through the same routing as
                    // voice input, then reloads from page 1.
                    String text = q_seach.getText().toString();
                    setlogSearchText(text);
                    imp.cOk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.speech_btn_2:
                try {
                    showYuyin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.log_search_sz:
                try {
                    // Re-syncs the radio buttons and hint from the preference before showing the
                    // dialog.
                    seachclass();
                    seanDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private RadioButton radioButton_bianhao, radioButton_danhao, radioButton_haoma, radioButton_quanbu;
    private RadioButton radioButton_xianshi, radioButton_buxianshi;

    private void initsendDialog() {
        // Builds the search-settings dialog once; its views populate the radio-button fields that
        // seachclass and neirongclass update.
        AlertDialog.Builder builder = new AlertDialog.Builder(act, 3);
        View layout = LayoutInflater.from(act).inflate(R.layout.log_sz_dialog, null);
        builder.setView(layout);
        seanDialog = builder.create();
        seanDialog.setCanceledOnTouchOutside(true);
        seanDialog.setCancelable(true);        //设置点击返回键，隐藏Dialog
        builder.setCancelable(true);
        dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
        i_housiwei = (TextView) layout.findViewById(R.id.i_housiwei);
        // Selected state mirrors whether preference "1" equals "1".
        i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"),"1"));

        radioButton_danhao = (RadioButton) layout.findViewById(R.id.radioButton_danhao);
        radioButton_haoma = (RadioButton) layout.findViewById(R.id.radioButton_haoma);
        radioButton_bianhao = (RadioButton) layout.findViewById(R.id.radioButton_bianhao);
        radioButton_quanbu = (RadioButton) layout.findViewById(R.id.radioButton_quanbu);
        // 找到分组
        radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup_xuanzhe_id);
        // 设置事件监听
        radioGroup.setOnCheckedChangeListener(listen);

        radioButton_xianshi = (RadioButton) layout.findViewById(R.id.radioButton_xianshi);
        radioButton_buxianshi = (RadioButton) layout.findViewById(R.id.radioButton_buxianshi);
        // 找到分组
        radioGroupneirong = (RadioGroup) layout.findViewById(R.id.radioGroup_neirong_id);
        // 设置事件监听
        radioGroupneirong.setOnCheckedChangeListener(listenneirong);


        layout.findViewById(R.id.driving_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seanDialog.dismiss();
                L.e("sendBean:" + String.valueOf(sendBean));
            }
        });
        layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seanDialog.dismiss();
            }
        });
        // Sets the layout again with zero spacing around it.
        seanDialog.setView(layout, 0, 0, 0, 0);

        layout.findViewById(R.id.i_housiwei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any value other than "1" becomes "1", so a missing or odd value toggles on
                    // first.
                    String isYSB = SPUtils.getString("1");
                    if(isYSB.equals("1")){
                        SPUtils.setString("1","0");
                    } else {
                        SPUtils.setString("1","1");
                    }
                    i_housiwei.setSelected(StringUtil.equals(SPUtils.getString("1"),"1"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private RadioGroup radioGroup = null;
    private RadioGroup radioGroupneirong = null;

    /**
     * Applies the stored search class to the radio buttons and the search hint; any value other
     * than 1-3 selects "all" and is saved as "4".
     */
    public void seachclass() {
        try {
            String log_search_class = SPUtils.getString("log_search_class");
            if (log_search_class.equals("1")) {
                q_seach.setHint("只查询单号");
                //单号查询
                radioButton_danhao.setChecked(true);
                radioButton_haoma.setChecked(false);
                radioButton_bianhao.setChecked(false);
                radioButton_quanbu.setChecked(false);
            } else if (log_search_class.equals("2")) {
                //号码查询
                q_seach.setHint("只查询手机号码");
                radioButton_danhao.setChecked(false);
                radioButton_haoma.setChecked(true);
                radioButton_bianhao.setChecked(false);
                radioButton_quanbu.setChecked(false);
            } else if (log_search_class.equals("3")) {
                //取件码查询
                radioButton_danhao.setChecked(false);
                radioButton_haoma.setChecked(false);
                radioButton_bianhao.setChecked(true);
                radioButton_quanbu.setChecked(false);
                q_seach.setHint("只查询取件码");
            } else {
                //全部查询
                SPUtils.setString("log_search_class", "4");
                radioButton_danhao.setChecked(false);
                radioButton_haoma.setChecked(false);
                radioButton_bianhao.setChecked(false);
                radioButton_quanbu.setChecked(true);
                q_seach.setHint("模糊匹配查询");
            }
        }catch (Exception e ){

        }
    }

    /**
     * Saves the chosen search class as "1" to "4", then re-applies it so the hint matches; an
     * unmatched id leaves the preference as it was.
     */
    private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            group.getCheckedRadioButtonId();
            switch (group.getCheckedRadioButtonId()) {
                case R.id.radioButton_haoma:
                    SPUtils.setString("log_search_class", "2");
                    break;
                case R.id.radioButton_danhao:
                    SPUtils.setString("log_search_class", "1");
                    break;
                case R.id.radioButton_quanbu:
                    SPUtils.setString("log_search_class", "4");
                    break;
                case R.id.radioButton_bianhao:
                    SPUtils.setString("log_search_class", "3");
                    break;
            }
            seachclass();
        }

    };

    /**
     * Applies the stored content-display choice: "1" checks the hide option, and any other value
     * is saved as "0" and checks show. The list is then redrawn.
     */
    public void neirongclass() {
        try {
            if (SPUtils.getString("log_neirong_class").equals("1")) {
                //不显示
                radioButton_buxianshi.setChecked(true);
                radioButton_xianshi.setChecked(false);
            } else {
                //显示
                SPUtils.setString("log_neirong_class", "0");
                radioButton_buxianshi.setChecked(false);
                radioButton_xianshi.setChecked(true);
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Saves "0" for show or "1" for hide, then calls neirongclass to update the buttons and redraw
     * the list.
     */
    private RadioGroup.OnCheckedChangeListener listenneirong = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            group.getCheckedRadioButtonId();
            switch (group.getCheckedRadioButtonId()) {
                case R.id.radioButton_xianshi:
                    SPUtils.setString("log_neirong_class", "0");
                    break;
                case R.id.radioButton_buxianshi:
                    SPUtils.setString("log_neirong_class", "1");
                    break;
            }
            neirongclass();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The speech helper is only paused or destroyed if showYuyin has created it.
        if (speechRecognitionUtils != null) {
            speechRecognitionUtils.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speechRecognitionUtils != null) {
            speechRecognitionUtils.onDestroy();
        }
        // Compares with this instance so a newer instance that already replaced act keeps its
        // reference.
        if (act == _act) {
            act = null;
        }
    }

    /**
     * Holds the most recently parsed page; it's replaced on each success and set to null on
     * failure.
     */
    private List<ReturnReceiptRecordBean> ret2 = new ArrayList<ReturnReceiptRecordBean>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("回来了  requestCode:" + requestCode + "  resultCode:" + resultCode);
        // When the screen started with BusinessActivity.YsbScan_CODE returns OK, this activity
        // reports OK to its own caller and closes.
        if (resultCode == RESULT_OK && requestCode == BusinessActivity.YsbScan_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
