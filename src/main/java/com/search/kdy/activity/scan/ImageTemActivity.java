/*
 * Runs a screen where the user either picks a stored SMS template (typeCode 1 or 2) or types free
 * text (typeCode 0). It also sets an optional send time, month/day spinners and a checkbox, and
 * returns them to the caller through setResult. init wires the views, loads templates and restores
 * earlier choices from the launching Intent. After that, edits to the text, the send time, the
 * spinners or the checkbox call saveContent, which writes a draft to SPUtils under keys chosen by
 * typeCode. tempBean is shared: the template spinner, saveContent and save_sms all replace or read
 * it.
 */
package com.search.kdy.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.DialogDataUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.scan_tem)
public class ImageTemActivity extends BaseActivity {
    protected DialogDataUtils dialogDataUtils;
    /**
     * Parsed from the "typeCode" string extra; 0 selects free-text mode, and 1 or 2 select which
     * template class (nclass) is loaded and which draft keys are written.
     */
    private int typeCode;//来自哪里
    protected List<TemplateManagementBean> tempList;
    protected EditText sendContent;
    protected DbManager db;
    protected Spinner day_spinner, month_spinner, temp_spinner;
    protected ArrayAdapter<TemplateManagementBean> temAdapter;
    protected LinearLayout timer_layout;
    protected RelativeLayout temp_layout;
    @ViewInject(R.id.send_time)
    protected TextView send_time;
    @ViewInject(R.id.sms_msg_l)
    protected TextView sms_msg_l;
    @ViewInject(R.id.sms_msg)
    protected TextView sms_msg;
    @ViewInject(R.id.phone_checkBox)
    protected CheckBox phone_checkBox;
    /**
     * Static, so the value is shared by every instance of this screen and survives it being
     * finished.
     */
    public static String send_time_str = "";
    protected TemplateManagementBean tempBean;
    public String userId = String.valueOf(BaseApplication.getUserId_2());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyTite(true, "模板选择");
        init();
    }

    private void init() {
        try {
            db = BaseApplication.getDb();
            // A missing or non-numeric extra makes Integer.valueOf throw. The catch below then
            // skips every later init step, leaving the views unset up.
            typeCode = Integer.valueOf(getIntent().getStringExtra("typeCode"));
            this.tempBean = (TemplateManagementBean) getIntent().getSerializableExtra("tempBean");
            // The order matters: the view fields must be found before the other steps use them,
            // and initTem must fill tempList before initContent searches it.
            initFinById();
            initType();
            initTem();
            initsendContent();
            initContent();
            setOnListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测保存的记录
     */
    public void initContent() {
        Intent intent = getIntent();
        // 初始化模板
        try {
            // Looks for the incoming template in tempList by id and selects its row. That
            // selection reaches the template listener, which replaces tempBean with the list's own
            // instance.
            TemplateManagementBean tem = (TemplateManagementBean) intent.getSerializableExtra("tempBean");
            if (tempList != null && tempList.size() >= 0 && tem != null) {
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).getId() == tem.getId()) {
                        temp_spinner.setSelection(i, true);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        // 初始化日
        try {
            String day_spinnerStr = intent.getStringExtra("day_spinner");
            if (StringUtils.isNotNull(day_spinnerStr)) {
                // The stored value is treated as a 1-based position; for example "15" selects
                // index 14. A non-numeric string throws, which is only printed.
                int dayInt = Integer.valueOf(day_spinnerStr);
                int index = dayInt - 1;
                day_spinner.setSelection(index, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化月
        try {
            String month_spinnerStr = intent.getStringExtra("month_spinner");
            if (StringUtils.isNotNull(month_spinnerStr)) {
                // Same 1-based mapping as the day spinner: "3" selects index 2.
                int monthInt = Integer.valueOf(month_spinnerStr);
                int index = monthInt - 1;
                month_spinner.setSelection(index, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置时间
     *
     * @param v
     */
    @Event(R.id.send_time)
    private void send_time(View v) {
        // Created on first tap and reused for later taps.
        if (dialogDataUtils == null) {
            dialogDataUtils = new DialogDataUtils(this);
        }
        dialogDataUtils.showDateTime(1, send_time, send_time_str);
    }

    /**
     * 保存数据
     *
     * @param v
     */
    @Event(R.id.save_sms)
    private void save_sms(View v) {
        String date = send_time.getText().toString();
        String isgl = "0";
        if (phone_checkBox.isChecked()) {
            isgl = "1";
        }

        // In template mode the result carries the selected template. Month and day are sent only
        // when the template's ckDate is "1", and are empty strings otherwise.
        if (typeCode != 0) {
            Intent intent = new Intent();
            intent.putExtra("tempBean", tempBean);
            String day_spinnerStr = "";
            String month_spinnerStr = "";
            String ckDate = tempBean.getCkDate();
            if ("1".equals(ckDate)) {
                day_spinnerStr = day_spinner.getSelectedItem().toString();
                month_spinnerStr = month_spinner.getSelectedItem().toString();
            }
            intent.putExtra("month_spinner", month_spinnerStr);
            intent.putExtra("day_spinner", day_spinnerStr);
            intent.putExtra("date", date);
            intent.putExtra("isgl", isgl);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            String content = sendContent.getText().toString();
            if (StringUtils.isEmpty(content)) {
                Utils.show(_this, "请输入短信内容");
                return;
            }
            // Four characters are added to the typed length before the 300 limit is checked. So
            // 296 typed characters (total 300) pass, and 297 (total 301) are rejected.
            int length = content.length();
            int zies = length + 4;
            if (zies > 300) {
                Utils.show(_this, "短信内容超出字符");
                return;
            }
            // 检测
            String verifyText = UtilsVerify.verifyText(content);
            if (verifyText != null) {
                Utils.show(_this, "含敏感文字[" + verifyText + "]");
                return;
            }
            // Free text produces a fresh bean holding only the content. Month and day are returned
            // empty because free mode has no date spinners.
            tempBean = new TemplateManagementBean();
            tempBean.setContent(content);
            Intent intent = new Intent();
            intent.putExtra("tempBean", tempBean);
            String day_spinnerStr = "";
            String month_spinnerStr = "";
            intent.putExtra("month_spinner", month_spinnerStr);
            intent.putExtra("day_spinner", day_spinnerStr);
            intent.putExtra("date", date);
            intent.putExtra("isgl", isgl);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 模板监听事件
     */
    AdapterView.OnItemSelectedListener temp_OnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // Any listed entry, including position 0, becomes tempBean. The upper bound keeps
            // the index inside tempList.
            if (position >= 0 && position < tempList.size()) {
                tempBean = tempList.get(position);
                L.e("变动为：" + tempBean);
                // Copying the content into the (disabled) edit box fires editeText_watcher, so a
                // template change also runs saveContent.
                sendContent.setText(tempBean.getContent());
                String ckDate = tempBean.getCkDate();
                if ("1".equals(ckDate)) {
                    L.e("启用时间");
                    // The month/day row is shown only for templates whose ckDate is "1".
                    timer_layout.setVisibility(View.VISIBLE);
                } else {
                    L.e("不启用时间");
                    timer_layout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * 短信监听事件
     */
    private TextWatcher editeText_watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                saveContent();
            }
        }
    };

    /**
     * 初始化模板
     */
    private void initTem() {
        try {
            if (typeCode != 0) {
                // Only the current user's templates with status "1" and the matching nclass are
                // loaded, sorted descending on createdate.
                this.tempList = db.selector(TemplateManagementBean.class)
                        .where("userId", "=", userId)
                        .and("status", "=", "1")
                        .and("nclass", "=", typeCode)
                        .orderBy("createdate", true).findAll();
                // The listener is attached before the adapter and the first selection, so the
                // initial pick already sets tempBean and the content.
                temp_spinner.setOnItemSelectedListener(temp_OnItemSelectedListener);
                // 初始化模板列表
                this.temAdapter = SpinnerUtils.setSpingarr_tem(
                        _this, tempList, temp_spinner);
                // Selecting entry 0 makes the first template the current tempBean.
                temp_spinner.setSelection(0, true);

                SpinnerUtils.setSpingarr_day_spinner(_this,
                        day_spinner);
                SpinnerUtils.setSpingarr_month_spinner(_this,
                        month_spinner);
            }

            // Date and checkbox state from the Intent are restored in both modes; an empty or
            // missing value leaves the view unchanged.
            String date = getIntent().getStringExtra("date");
            if (!Utils.isEmpty(date)) {
                send_time.setText(date);
            }

            String isgl = getIntent().getStringExtra("isgl");
            if (!Utils.isEmpty(isgl)) {
                phone_checkBox.setChecked(isgl.equals("1"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化发送内容
     */
    public void initsendContent() {
        // The timer row starts hidden; in template mode the template listener decides whether to
        // show it.
        timer_layout.setVisibility(View.GONE);
        temp_layout.setVisibility(View.VISIBLE);
        if (typeCode != 0) {
            // In template mode the text comes only from the selected template, so the user cannot
            // edit it.
            sendContent.setEnabled(false);
        } else {
            temp_layout.setVisibility(View.GONE);
            sendContent.setEnabled(true);
            // In free mode a passed-in bean with content pre-fills the box.
            if (null != this.tempBean && !Utils.isEmpty(this.tempBean.getContent())) {
                sendContent.setText(tempBean.getContent());
            }

        }

    }

    protected void initFinById() {
        // These views are looked up by hand; the fields marked @ViewInject are bound by xUtils.
        this.sendContent = (EditText) findViewById(R.id.sendContent);
        this.temp_layout = (RelativeLayout) findViewById(R.id.temp_layout);
        this.timer_layout = (LinearLayout) findViewById(R.id.timer_layout);
        this.temp_spinner = (Spinner) findViewById(R.id.temp_spinner);

        this.month_spinner = (Spinner) findViewById(R.id.month_spinner);
        this.day_spinner = (Spinner) findViewById(R.id.day_spinner);
    }

    /**
     * 保存短信数据到sp
     */
    public void saveContent() {
        String content = sendContent.getText().toString();
        int length = content.length();
        // The same plus-four count as save_sms. For example, 66 typed characters give 70.
        int zies = length + 4;

        if (typeCode == 0) {
            // The warnings fire only at exactly 70 or 300. While typing one character at a time,
            // each appears once as the count crosses that value.
            if (zies == 70) {
                Utils.show(_this, "内容超过70个字符，将按\"多条\"计费，自定义短信按67字符核算一条计费，请仔细核对!");
            } else if (zies == 300) {
                Utils.show(_this, "对不起！你的短信字数超出限制，请修改!");
            }
        }
        sms_msg.setText("您已输入：" + zies + "个字符短信签名：【快递鱼】");
        try {
            String date = send_time.getText().toString();
            String isgl = "0";

            if (phone_checkBox.isChecked()) {
                isgl = "1";
            }

            if (typeCode == 0) {
                // In free mode a draft is stored only when it would also pass the save_sms checks
                // (non-empty, total up to 300, no sensitive text).
                if (StringUtils.isEmpty(content) || zies > 300) {
                    return;
                }
                // 检测
                String verifyText = UtilsVerify.verifyText(content);
                if (verifyText != null) {
                    return;
                }
                tempBean = new TemplateManagementBean();
                tempBean.setContent(content);
                SPUtils.setObject("temp_idimag_asms", tempBean);
                SPUtils.setString("month_spinnerimag_a_date", date);
                SPUtils.setString("day_spinnerimag_a_isgl", isgl);
                SPUtils.setString("image_timeimag_a", Utils.getTime());
            } else {
                Intent intent = new Intent();
                intent.putExtra("tempBean", tempBean);
                String day_spinnerStr = "";
                String month_spinnerStr = "";
                // If no template is selected, tempBean is null here; the exception is caught below
                // and nothing is stored.
                String ckDate = tempBean.getCkDate();
                if ("1".equals(ckDate)) {
                    day_spinnerStr = day_spinner.getSelectedItem().toString();
                    month_spinnerStr = month_spinner.getSelectedItem().toString();
                }
                intent.putExtra("month_spinner", month_spinnerStr);
                intent.putExtra("day_spinner", day_spinnerStr);
                intent.putExtra("date", date);
                intent.putExtra("isgl", isgl);

                // Types 1 and 2 write separate key sets, so each template class keeps its own
                // draft and time stamp. Any other non-zero type writes nothing.
                switch (typeCode) {
                    case 1:
                        SPUtils.setObject("temp_idimag_usms", tempBean);
                        SPUtils.setString("month_spinnerimag_u_month", month_spinnerStr);
                        SPUtils.setString("day_spinnerimag_u_day", day_spinnerStr);
                        SPUtils.setString("month_spinnerimag_u_date", date);
                        SPUtils.setString("day_spinnerimag_u_isgl", isgl);
                        SPUtils.setString("image_timeimag_u", Utils.getTime());
                        break;
                    case 2:
                        SPUtils.setObject("temp_idimag_xsms", tempBean);
                        SPUtils.setString("month_spinnerimag_x_month", month_spinnerStr);
                        SPUtils.setString("day_spinnerimag_x_day", day_spinnerStr);
                        SPUtils.setString("month_spinnerimag_x_date", date);
                        SPUtils.setString("day_spinnerimag_x_isgl", isgl);
                        SPUtils.setString("image_timeimag_x", Utils.getTime());
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure while saving is only printed; the text and counter on screen stay as
            // they are.
            e.printStackTrace();
        }

    }


    public void initType() {
        // Sets the length hint for the mode. Only types 1 and 2 make sure the template picker is
        // visible; other non-zero values leave it as initsendContent set it.
        if (typeCode == 0) {
            sms_msg_l.setText("单条短信70个字符。自定义短信可发300个字符，按67个字符截取。");
        } else if (typeCode == 1) {
            sms_msg_l.setText("单条短信70个字符。");
            temp_layout.setVisibility(View.VISIBLE);
        } else if (typeCode == 2) {
            sms_msg_l.setText("单条短信70个字符。");
            temp_layout.setVisibility(View.VISIBLE);
        }
        // Added before initTem selects the first template, so that first setText already runs
        // saveContent.
        sendContent.addTextChangedListener(editeText_watcher);
    }

    public void setOnListener() {
        // One listener serves both date spinners; any new pick persists the draft.
        AdapterView.OnItemSelectedListener spinner_selected_Listener = new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                saveContent();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        day_spinner.setOnItemSelectedListener(spinner_selected_Listener);
        month_spinner.setOnItemSelectedListener(spinner_selected_Listener);
        // A change in the displayed send time, such as one made by the date dialog, also saves the
        // draft.
        send_time.addTextChangedListener(editeText_watcher);
        phone_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveContent();
            }
        });
    }
}
