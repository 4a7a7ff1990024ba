/*
 * Lets a user create or edit a short-message template built on a variable template picked on
 * another screen, then saves it to the server. The template comes either from the constructor or,
 * after system recreation, from the host activity's extras in onViewCreated. A non-null updataBean
 * means edit mode and fills every field; null means a blank form. Clicks open the template picker
 * and signature screens for results, insert a placeholder into the content, or check and post the
 * form, and onActivityResult copies picked data back into the fields. Each change to the content
 * text reruns setTemMsg through the text watcher.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.search.kdy.Deploy;
import com.search.kdy.activity.sms.SignActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementAddActivity;
import com.search.kdy.activity.templateManagementBL.TemplateManagementBLActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SignBean;
import com.search.kdy.bean.TemplateManagementBLBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and each ViewInject field is bound to
 * the view with the given id. The code reads these fields only from onViewCreated onward.
 */
@ContentView(R.layout.fragment_template_txtbl)
public class TemplateTxtBLFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @ViewInject(R.id.tem_nclass1)
    private CheckBox tem_nclass1;
    @ViewInject(R.id.tem_nclass2)
    private CheckBox tem_nclass2;
    @ViewInject(R.id.tem_title)
    private EditText tem_title;
    @ViewInject(R.id.tem_qianming)
    private EditText tem_qianming;
    @ViewInject(R.id.tem_msg)
    private TextView tem_msg;
    @ViewInject(R.id.tem_ckDate)
    private CheckBox tem_ckDate;
    @ViewInject(R.id.tem_content)
    private EditText tem_content;
    /**
     * The five numbered rows share one pattern: A0n shows a variable name from the template,
     * A0n_TXT holds the value typed for it, and A0n_lin is the row that the fill code hides when
     * the name is empty or one of the placeholders it filters out.
     */
    @ViewInject(R.id.A01)
    private TextView A01;
    @ViewInject(R.id.A01_TXT)
    private EditText A01_TXT;
    @ViewInject(R.id.A02)
    private TextView A02;
    @ViewInject(R.id.A02_TXT)
    private EditText A02_TXT;
    @ViewInject(R.id.A03)
    private TextView A03;
    @ViewInject(R.id.A03_TXT)
    private EditText A03_TXT;
    @ViewInject(R.id.A04)
    private TextView A04;
    @ViewInject(R.id.A04_TXT)
    private EditText A04_TXT;
    @ViewInject(R.id.A05)
    private TextView A05;
    @ViewInject(R.id.A05_TXT)
    private EditText A05_TXT;

    @ViewInject(R.id.A01_lin)
    private LinearLayout A01_lin;
    @ViewInject(R.id.A02_lin)
    private LinearLayout A02_lin;
    @ViewInject(R.id.A03_lin)
    private LinearLayout A03_lin;
    @ViewInject(R.id.A04_lin)
    private LinearLayout A04_lin;
    @ViewInject(R.id.A05_lin)
    private LinearLayout A05_lin;

    public TemplateManagementBLBean BLBea;
    public int selectNclass = 1;
    public SignBean signBean;


    /**
     * Non-null means edit mode: it decides which endpoint the save posts to, and it supplies the
     * id sent with an edit.
     */
    private TemplateManagementBean updataBean;
    /**
     * Host screen, used as the Intent context for the sign and picker screens and finished after a
     * successful save.
     */
    private TemplateManagementAddActivity activity;

    @ViewInject(R.id.add_SMS_Code)
    private TextView add_SMS_Code;
    /**
     * Holds the chosen variable template's id as text; the save sends it as SMS_ID, so on a blank
     * form it stays empty until a template is picked.
     */
    @ViewInject(R.id.add_SMS_id)
    private TextView add_SMS_id;
    /**
     * Request code for the template picker; it must differ from SCAN_REQUEST_SIGN (3) because
     * onActivityResult tells the two results apart by this value alone.
     */
    private final static int MUBAN_ADD = 2;
    /**
     * A null updataBean is simply not assigned, so the field keeps its null default and the
     * fragment opens in add mode.
     */
    public TemplateTxtBLFragment(TemplateManagementBean updataBean, int selectNclass,TemplateManagementAddActivity activity) {
        if (updataBean != null)
            this.updataBean = updataBean;
        this.selectNclass = selectNclass;
        this.activity = activity;
    }

    /**
     * Every field keeps its default here, so selectNclass is 1 and updataBean is null until
     * onViewCreated reads the extras.
     */
    public TemplateTxtBLFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instanceof test also guards the cast; a host of another type leaves the values from
        // the constructor as they are.
        if (activity == null && getActivity() instanceof TemplateManagementAddActivity) {
            // recreated by the system through the no-argument constructor: the screen's extras
            // give what the other constructor was handed
            activity = (TemplateManagementAddActivity) getActivity();
            TemplateManagementBean bean = (TemplateManagementBean) activity.getIntent().getSerializableExtra("data");
            if (bean != null)
                updataBean = bean;
            // Falls back to 1 when the extra is missing, matching the field's default.
            selectNclass = activity.getIntent().getIntExtra("selectNclass", 1);
        }
        view.findViewById(R.id.tem_seav).setOnClickListener(this);
        view.findViewById(R.id.sign_btn).setOnClickListener(this);
        view.findViewById(R.id.add_danhao_btn).setOnClickListener(this);
        view.findViewById(R.id.add_qujianma_btn).setOnClickListener(this);
        // The watcher is registered before the content is filled below, so the setText calls that
        // follow already run setTemMsg.
        tem_content.addTextChangedListener(watcher);

        // The sample signature "【示例店】" has five characters, so qLength starts at 5 rather than its
        // declared 6; setTemMsg recomputes it from the signature field anyway.
        qLength=QianMingStr.length();
        // Blank form: every row is cleared and hidden, and content, code and id start empty so
        // that nothing from a previous layout state leaks into the save.
        if(updataBean==null){
            A01_TXT.setText("");
            A01_lin.setVisibility(View.GONE);
            A02_TXT.setText("");
            A02_lin.setVisibility(View.GONE);
            A03_TXT.setText("");
            A03_lin.setVisibility(View.GONE);
            A04_TXT.setText("");
            A04_lin.setVisibility(View.GONE);
            A05_TXT.setText("");
            A05_lin.setVisibility(View.GONE);
            tem_content.setText("");
            add_SMS_Code.setText("");
            add_SMS_id.setText("");
        }else {
            tem_content.setText(updataBean.getSMS_Content());
            add_SMS_Code.setText(updataBean.getSMS_Code());
            // Concatenating "" turns the id into text whatever its type.
            add_SMS_id.setText(updataBean.getSMS_Template_ID()+"");
            tem_qianming.setText(updataBean.getQianming());
            tem_title.setText(updataBean.getTitle());
            // Row rule: if the name after StringUtils.ToNull equals "", the row is cleared and
            // hidden. Otherwise the stored value is shown, but a name of ${qujianma} or ${danhao}
            // clears and hides it again. For example, A1 = "${danhao}" leaves A01_TXT as "", so
            // the save sends "" for A01_TXT. Rows 2 to 5 repeat this with their own getters.
            A01.setText(updataBean.getA1());
            if (StringUtils.ToNull(updataBean.getA1()).equals("")) {
                A01_TXT.setText("");
                A01_lin.setVisibility(View.GONE);
            } else {
                A01_TXT.setText(updataBean.getA1_TXT());
                A01_lin.setVisibility(View.VISIBLE);
                // Unlike the picker result path, ${riqi} is not in this list, so a saved ${riqi}
                // row stays visible with its stored value when editing.
                if(StringUtils.ToNull(updataBean.getA1()).equals("${qujianma}")||StringUtils.ToNull(updataBean.getA1()).equals("${danhao}")){
                    A01_TXT.setText("");
                    A01_lin.setVisibility(View.GONE);
                }else{
                    A01_lin.setVisibility(View.VISIBLE);
                }
            }
            A02.setText(updataBean.getA2());
            if (StringUtils.ToNull(updataBean.getA2()).equals("")) {
                A02_TXT.setText("");
                A02_lin.setVisibility(View.GONE);
            } else {
                A02_TXT.setText(updataBean.getA2_TXT());
                A02_lin.setVisibility(View.VISIBLE);
                if(StringUtils.ToNull(updataBean.getA2()).equals("${qujianma}")||StringUtils.ToNull(updataBean.getA2()).equals("${danhao}")){
                    A02_TXT.setText("");
                    A02_lin.setVisibility(View.GONE);
                }else{
                    A02_lin.setVisibility(View.VISIBLE);
                }
            }
            A03.setText(updataBean.getA3());
            if (StringUtils.ToNull(updataBean.getA3()).equals("")) {
                A03_TXT.setText("");
                A03_lin.setVisibility(View.GONE);
            } else {
                A03_TXT.setText(updataBean.getA3_TXT());
                A03_lin.setVisibility(View.VISIBLE);
                if(StringUtils.ToNull(updataBean.getA3()).equals("${qujianma}")||StringUtils.ToNull(updataBean.getA3()).equals("${danhao}")){
                    A03_TXT.setText("");
                    A03_lin.setVisibility(View.GONE);
                }else{
                    A03_lin.setVisibility(View.VISIBLE);
                }
            }
            A04.setText(updataBean.getA4());
            if (StringUtils.ToNull(updataBean.getA4()).equals("")) {
                A04_TXT.setText("");
                A04_lin.setVisibility(View.GONE);
            } else {
                A04_TXT.setText(updataBean.getA4_TXT());
                A04_lin.setVisibility(View.VISIBLE);
                if(StringUtils.ToNull(updataBean.getA4()).equals("${qujianma}")||StringUtils.ToNull(updataBean.getA4()).equals("${danhao}")){
                    A04_TXT.setText("");
                    A04_lin.setVisibility(View.GONE);
                }else{
                    A04_lin.setVisibility(View.VISIBLE);
                }
            }
            A05.setText(updataBean.getA5());
            if (StringUtils.ToNull(updataBean.getA5()).equals("")) {
                A05_TXT.setText("");
                A05_lin.setVisibility(View.GONE);
            } else {
                A05_TXT.setText(updataBean.getA5_TXT());
                A05_lin.setVisibility(View.VISIBLE);
                if(StringUtils.ToNull(updataBean.getA5()).equals("${qujianma}")||StringUtils.ToNull(updataBean.getA5()).equals("${danhao}")){
                    A05_TXT.setText("");
                    A05_lin.setVisibility(View.GONE);
                }else{
                    A05_lin.setVisibility(View.VISIBLE);
                }
            }
        }

        // Final refresh after all fields are set.
        setTemMsg();
    }

    @Override
    public void onClick(View v) {
        try {
            // The whole switch runs inside one try block, so any exception is printed and the
            // click has no further effect.
            switch (v.getId()) {
                case R.id.tem_seav:
                    String title = tem_title.getText().toString();
                    String content = tem_content.getText().toString();
                    String qianming = tem_qianming.getText().toString();
                    // Checks run in order (title, then content, then sensitive words), and the
                    // first failure shows its message and stops before any request is built.
                    if (StringUtils.isEmpty(title)) {
                        Utils.show(context, "请输入标题");
                        return;
                    }
                    if (StringUtils.isEmpty(content)) {
                        Utils.show(context, "请选择变量模板内容");
                        return;
                    }
                    // verifyText returns the offending word, or null when the content passes.
                    String str = UtilsVerify.verifyText(content);
                    if (str != null) {
                        Utils.show(context, "含敏感文字[" + str + "]");
                        return;
                    }

                    JSONObject params = new JSONObject();
                    params.put("title", title);
                    params.put("content", content);
                    params.put("qianming", qianming);

                    // Hidden rows send "" here because the fill code cleared their text when
                    // hiding them.
                    params.put("A01_TXT", A01_TXT.getText().toString());
                    params.put("A02_TXT", A02_TXT.getText().toString());
                    params.put("A03_TXT", A03_TXT.getText().toString());
                    params.put("A04_TXT", A04_TXT.getText().toString());
                    params.put("A05_TXT", A05_TXT.getText().toString());
                    params.put("SMS_ID", add_SMS_id.getText().toString());

                    // Add mode posts to the add endpoint without an id. Edit mode adds the
                    // template's id and posts to the edit endpoint.
                    if(updataBean==null) {
                        HttpUs.newInstance(Deploy.AddMessageTemplateBL(), params, new HttpUs.MyCallBackImp() {
                            @Override
                            public void onSuccess(ResInfoBean info) {
                                // Both paths end the same way on success: the static isUpdata flag
                                // on TemplateManagementActivity is raised and the host screen
                                // closes, taking this fragment with it. On failure the server's
                                // message is shown and the form stays for another try.
                                TemplateManagementActivity.isUpdata=true;
                                activity.finish();
                            }

                            @Override
                            public void onFailure(ResInfoBean info) {
                                Utils.show(context, info.getMessage());
                            }
                        }, context, "添加模板中");
                    }else{
                        params.put("id", updataBean.getId());
                        HttpUs.newInstance(Deploy.EditMessageTemplateBL(), params, new HttpUs.MyCallBackImp() {
                            @Override
                            public void onSuccess(ResInfoBean info) {
                                TemplateManagementActivity.isUpdata=true;
                                activity.finish();
                            }

                            @Override
                            public void onFailure(ResInfoBean info) {
                                Utils.show(context, info.getMessage());
                            }
                        }, context, "更新模板中");
                    }

                    break;
                case R.id.sign_btn:
                    // Opens the signature list with nPage 4 and YingSi 1. The result arrives under
                    // SCAN_REQUEST_SIGN.
                    Intent intent = new Intent(activity, SignActivity.class);
                    intent.putExtra("nPage", 4);
                    intent.putExtra("YingSi", 1);
                    startActivityForResult(intent, SCAN_REQUEST_SIGN);
                    break;
                case R.id.add_danhao_btn:
                    // With focus there is a cursor, so the placeholder goes at the cursor. Without
                    // focus it is appended: setText replaces the whole text, and the watcher then
                    // reruns setTemMsg.
                    if (tem_content.hasFocus()) {
                        insertText(tem_content, "@单号@");
                    }else {
                        tem_content.setText(tem_content.getText()+"@单号@");
                    }
                    break;
                case R.id.add_qujianma_btn:
                    // Opens the variable-template list with nPage 1. The chosen template comes
                    // back under MUBAN_ADD.
                    Intent intent2 = new Intent(activity, TemplateManagementBLActivity.class);
                    intent2.putExtra("nPage", 1);
                    startActivityForResult(intent2, MUBAN_ADD);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取EditText光标所在位置
     */
    private int getEditTextCursorIndex(EditText mEditText) {
        // getSelectionStart returns -1 when the field has no selection, which is why the only
        // caller checks focus first.
        return mEditText.getSelectionStart();
    }

    /**
     * 在光标所在位置插入文字
     */
    private void insertText(EditText mEditText, String mText) {
        // Inserting into the Editable in place keeps the rest of the text and triggers the content
        // watcher.
        mEditText.getText().insert(getEditTextCursorIndex(mEditText), mText);
    }

    /**
     * Request code for the signature screen, distinct from MUBAN_ADD (2).
     */
    private static final int SCAN_REQUEST_SIGN = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case MUBAN_ADD:
                // A cancelled pick or missing data leaves every field as it was.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    try {
                        TemplateManagementBLBean bean = (TemplateManagementBLBean) data.getSerializableExtra("data");
                        if (bean != null) {
                            // Content, code and id are replaced by the picked template's values.
                            // Title and signature are left as they are.
                            tem_content.setText(bean.getSMS_Content());
                            add_SMS_Code.setText(bean.getSMS_Code());
                            add_SMS_id.setText(bean.getID());

                            // Same row rule as in onViewCreated, but ${riqi} is also hidden here.
                            // A row that stays visible keeps whatever A0n_TXT already holds,
                            // because this path never sets the value. Text typed for an earlier
                            // pick therefore remains if the same row shows again.
                            A01.setText(bean.getA1());
                            if (StringUtils.ToNull(bean.getA1()).equals("")) {
                                A01_TXT.setText("");
                                A01_lin.setVisibility(View.GONE);
                            } else {
                                A01_lin.setVisibility(View.VISIBLE);
                                if(StringUtils.ToNull(bean.getA1()).equals("${qujianma}")
                                        ||StringUtils.ToNull(bean.getA1()).equals("${danhao}")
                                        ||StringUtils.ToNull(bean.getA1()).equals("${riqi}")){
                                    A01_TXT.setText("");
                                    A01_lin.setVisibility(View.GONE);
                                }else{
                                    A01_lin.setVisibility(View.VISIBLE);
                                }
                            }
                            A02.setText(bean.getA2());
                            if (StringUtils.ToNull(bean.getA2()).equals("")) {
                                A02_TXT.setText("");
                                A02_lin.setVisibility(View.GONE);
                            } else {
                                A02_lin.setVisibility(View.VISIBLE);
                                if(StringUtils.ToNull(bean.getA2()).equals("${qujianma}")
                                        ||StringUtils.ToNull(bean.getA2()).equals("${danhao}")
                                        ||StringUtils.ToNull(bean.getA2()).equals("${riqi}")){
                                    A02_TXT.setText("");
                                    A02_lin.setVisibility(View.GONE);
                                }else{
                                    A02_lin.setVisibility(View.VISIBLE);
                                }

                            }
                            A03.setText(bean.getA3());
                            if (StringUtils.ToNull(bean.getA3()).equals("")) {
                                A03_TXT.setText("");
                                A03_lin.setVisibility(View.GONE);
                            } else {
                                A03_lin.setVisibility(View.VISIBLE);
                                if(StringUtils.ToNull(bean.getA3()).equals("${qujianma}")
                                        ||StringUtils.ToNull(bean.getA3()).equals("${danhao}")
                                        ||StringUtils.ToNull(bean.getA3()).equals("${riqi}")){
                                    A03_TXT.setText("");
                                    A03_lin.setVisibility(View.GONE);
                                }else{
                                    A03_lin.setVisibility(View.VISIBLE);
                                }
                            }
                            A04.setText(bean.getA4());
                            if (StringUtils.ToNull(bean.getA4()).equals("")) {
                                A04_TXT.setText("");
                                A04_lin.setVisibility(View.GONE);
                            } else {
                                A04_lin.setVisibility(View.VISIBLE);
                                if(StringUtils.ToNull(bean.getA4()).equals("${qujianma}")
                                        ||StringUtils.ToNull(bean.getA4()).equals("${danhao}")
                                        ||StringUtils.ToNull(bean.getA4()).equals("${riqi}")){
                                    A04_TXT.setText("");
                                    A04_lin.setVisibility(View.GONE);
                                }else{
                                    A04_lin.setVisibility(View.VISIBLE);
                                }
                            }
                            A05.setText(bean.getA5());
                            if (StringUtils.ToNull(bean.getA5()).equals("")) {
                                A05_TXT.setText("");
                                A05_lin.setVisibility(View.GONE);
                            } else {
                                A05_lin.setVisibility(View.VISIBLE);
                                if(StringUtils.ToNull(bean.getA5()).equals("${qujianma}")
                                        ||StringUtils.ToNull(bean.getA5()).equals("${danhao}")
                                        ||StringUtils.ToNull(bean.getA5()).equals("${riqi}")){
                                    A05_TXT.setText("");
                                    A05_lin.setVisibility(View.GONE);
                                }else{
                                    A05_lin.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as the extra not being a TemplateManagementBLBean,
                        // clears only content, code and id; the rows keep their last state.
                        tem_content.setText("");
                        add_SMS_Code.setText("");
                        add_SMS_id.setText("");
                        e.printStackTrace();
                    }
                }
                break;
            // Runs without checking resultCode or data, so even a cancelled sign screen reloads
            // the stored selectQianMing value into the signature field.
            case SCAN_REQUEST_SIGN:
                try {
                    String qianMingString = SPUtils.getString("selectQianMing");
                    tem_qianming.setText(qianMingString);
                } catch (Exception e) {
                    // If reading the stored value throws, the sample signature is used instead.
                    tem_qianming.setText("【示例店】");
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Sets the other box to the opposite of this one, so checking one unchecks the other and
        // unchecking one checks the other. The count is refreshed either way.
        switch (v.getId()) {
            case R.id.tem_nclass1:
                tem_nclass2.setChecked(!v.isChecked());
                break;
            case R.id.tem_nclass2:
                tem_nclass1.setChecked(!v.isChecked());
                break;
            default:
                break;
        }
        setTemMsg();
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of the content, including programmatic setText calls, so the
            // count always follows the current text.
            if (s != null)
                setTemMsg();
        }
    };
    /**
     * Working values of setTemMsg: length is the content size, canLength the characters left out
     * of 70, and tLength the 6 reserved for the date when tem_ckDate is checked.
     */
    int length = 0;int canLength = 0; int tLength = 0;
    int mLength = 65;
    int gLength = 55;
    /**
     * Signature length used in the count. It is overwritten on every setTemMsg call from the
     * signature field, or from QianMingStr when that field is empty.
     */
    int qLength = 6;
    /**
     * Extra characters subtracted in the tem_nclass2 branch of setTemMsg.
     */
    int bLength = 11;

    String QianMingStr="【示例店】";
    /**
     * Recomputes the remaining character count from content, signature and date, and always shows
     * the same fixed hint text. canLength itself is not written to any view.
     */
    private void setTemMsg() {
        try {
            length = tem_content.getText().toString().length();
            int qianminglength=tem_qianming.getText().toString().length();
            // An empty signature field counts as the sample signature, so the budget never assumes
            // a zero-length signature.
            if(qianminglength>0){
                qLength=qianminglength;
            }else{
                qLength=QianMingStr.toString().length();
            }
            if (tem_ckDate.isChecked()) {
                tLength = 6;
            } else {
                tLength = 0;
            }

            // Example: with a 40-character content, the 5-character sample signature and the date
            // checked, this branch gives 70 - 5 - 11 - 6 - 40 = 8 and the other gives 70 - 5 - 6 -
            // 40 = 19.
            if (tem_nclass2.isChecked()) {
                canLength = 70 - qLength - bLength - tLength - length;
            } else {
                canLength = 70 - qLength - tLength - length;
            }
            // Whichever branch ran, this line sets the final value without bLength, so in the
            // example above canLength ends as 19.
            canLength = 70 - qLength - tLength - length;
            tem_msg.setText("单条短信70个字符，模板尽量精简！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while a message may be shown. UtilsShow lowers it and its timer raises it again.
     */
    boolean isShow = true;
    /**
     * Throttles messages: a call within 2000 ms of a shown message is dropped, not queued. For
     * example, calls at 0, 1500 and 2100 ms show the first, drop the second, and show the third
     * once the timer has reset the flag.
     */
    public void UtilsShow(String message) {
        if (isShow) {
            isShow = false;
            Utils.show(context, message);
            // Each shown message starts a new Timer, whose thread raises the flag again after 2000
            // ms and then ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isShow = true;
                    timer.cancel();
                }
            }, 2000);
        }
    }
}
