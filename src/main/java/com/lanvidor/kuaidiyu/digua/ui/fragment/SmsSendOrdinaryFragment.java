/*
 * Runs the ordinary bulk-SMS screen: a message box with a live character count, and a list of
 * recipient numbers held in the local database. Numbers and draft text are stored per user and per
 * nPage, as database rows and as SPUtils keys ending in nPage, so they come back when the screen
 * reopens. initUI runs the steps in order: initRecord writes an edited bean into that storage,
 * initPhone and initContent read it back, and the save watchers are attached last. Each typed
 * number is verified, saved, flagged when already stored, and added as a row that can be edited or
 * deleted in place.
 */
package com.lanvidor.kuaidiyu.digua.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragment;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.PhoneBean;
import com.search.kdy.bean.SendSmsBean;
import com.search.kdy.bean.TemplateManagementBean;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;
import com.view.ClearEdit;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 短信群发-普通发送
 */
@ContentView(R.layout.fragment_sms_send_ordinary)
public class SmsSendOrdinaryFragment extends BaseFragment implements OnClickListener {

    /**
     * 当前Activity对象
     */
    private Activity activity;
    /**
     * 短信数据库业务管理对象
     */
    private DbManager db;
    /**
     * 用户ID
     */
    private String userId;

    /**
     * 分页
     */
    private int nPage = 1;

    // ***************************** 添加数据按钮 *****************************//
    /**
     * 短信内容
     */
    @ViewInject(R.id.sendContent)
    private ClearEdit sendContent;
    /**
     * 语音识别——激活按钮
     */
    @ViewInject(R.id.speech_img)
    private ImageView speech_img;
    /**
     * 语音识别——取消按钮
     */
    @ViewInject(R.id.speech_layout)
    private View speech_layout;
    /**
     * 语音识别——识别结果对话框
     */
    @ViewInject(R.id.speech_msg_1)
    private TextView speech_msg_1;
    /**
     * 语音识别——识别结果对话框
     */
    @ViewInject(R.id.speech_msg_2)
    private View speech_msg_2;
    /**
     * 短信信息字数显示
     */
    @ViewInject(R.id.sms_msg)
    private TextView sms_msg;
    /**
     * 激活语言识别对话框
     */
    @ViewInject(R.id.voice_2)
    private ImageView voice_2;

    /**
     * 定时发送
     */
    @ViewInject(R.id.send_time)
    private TextView send_time;
    /**
     * Only read by initContent, which replaces its value in send_time at once with the stored send
     * time.
     */
    private String send_time_str = "";// 定时发送日期
    /**
     * 保存短信
     */
    @ViewInject(R.id.save_sms)
    private TextView save_sms;

    // ***************************** 添加完手机号码数据之后,需要在下方显示手机列表 *****************************//
    /**
     * 共录入 x 个号码——显示
     */
    @ViewInject(R.id.phone_sum_1)
    private TextView phone_sum;
    /**
     * 一键删除按钮
     */
    @ViewInject(R.id.phone_delete_all)
    private Button phone_delete_all;
    /**
     * 添加手机号码
     */
    @ViewInject(R.id.phone_edit)
    private EditText phone_edit;
    /**
     * 手机号码校验结果
     */
    @ViewInject(R.id.phone_format)
    private TextView phone_format;
    /**
     * 保存导入的所有手机号码容器
     */
    @ViewInject(R.id.phone_list)
    private LinearLayout phone_list;
    /**
     * 添加常用号码——临时存储选择被选中的联系人
     */
    @ViewInject(R.id.phone_checkBox)
    private CheckBox phone_checkBox;

    // ***************************** 第一次进入页面时调用 *****************************//
    /**
     * 手机号码数据集合
     */
    private List<PhoneBean> phoneListData = new ArrayList<PhoneBean>();
    /**
     * 手机号码总数
     */
    private int phoneSum;
    /**
     * 短信模板
     */
    private TemplateManagementBean tempBean;

    /**
     * 修改数据时传入的短信数据
     */
    private SendSmsBean sendSmsBean;

    /**
     * 构造器
     */
    public SmsSendOrdinaryFragment(Activity activity, SendSmsBean sendSmsBean) {
        // initRecord treats a non-null bean as an edit of a saved message and a null one as a new
        // draft.
        this.activity = activity;
        this.sendSmsBean = sendSmsBean;
    }

    /**
     * Used by the system when it recreates this fragment; the screen's extra gives the bean.
     */
    public SmsSendOrdinaryFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is null only when the no-argument constructor was used. The bean is then read
        // from the hosting activity's intent, so initRecord still sees the edit data.
        if (activity == null) {
            activity = getActivity();
            sendSmsBean = (SendSmsBean) activity.getIntent().getSerializableExtra("sendSmsBean");
        }
        initUI(view);
    }

    /**
     * 初始化界面
     */
    private void initUI(View view) {
        try {
            // Both must be set before any helper below, since every database query and save
            // filters or stamps rows with userId.
            userId = BaseApplication.getUserId_2();
            db = BaseApplication.getDb();

            phone_edit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Spaces are stripped before measuring, so a number typed with spaces can
                        // still reach 11 characters.
                        String phone = s.toString().trim().replaceAll(" ", "");
                        // Input of 11 characters or more goes to addPhoneBean, which does the real
                        // format check. After a successful add the box is cleared, which re-enters
                        // here with an empty string and hides the mark.
                        if (phone.length() >= 11) {
                            addPhoneBean(phone.toString());
                        } else {// 清除号码格式提示
                            try {
                                phone_format.setText("");
                                phone_format.setBackgroundColor(Color.TRANSPARENT);
                                phone_format.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
            // Order matters: initRecord must write an edited bean into SPUtils and the database
            // before initPhone and initContent read them back. The content watchers are added only
            // after initContent has set the stored text.
            initDialog();
            initSpeechRecognition();// 初始化语音识别控件
            initSmsImg();// 初始化短信的编辑信息
            initRecord();// 接收短信操作回调值
            initPhone();
            // This hint is replaced by the live count once the user edits the message and
            // saveContent runs.
            sms_msg.setText("单条短信70个字符，最多可发送300字符。");

            // 监听用户通过短信模板的形式，自动动载内容
            initContent();
            sendContent.addTextChangedListener(editeText_watcher);
            send_time.addTextChangedListener(editeText_watcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initRecord初始化页面__此方法作用的：修改数据
     */
    public void initRecord() {
        L.e("保存进入到发送时短信信息:" + sendSmsBean);
        // A null bean means a new message, so the button saves a draft. Otherwise the bean's text,
        // send date, template id and numbers replace whatever is stored for this user and page.
        if (sendSmsBean == null) {// 这里隐含的一个意思，就是说默认为空，保存按钮，默认为草稿
            save_sms.setText("暂存草稿");
        } else {
            save_sms.setText("确定修改");
            // 保存短信内容和手机号
            SPUtils.setString("sendContentTxt" + nPage, sendSmsBean.getSendContentTxt());
            SPUtils.setString("send_time" + nPage, sendSmsBean.getSendDate());
            // The template id is stored only when it is positive, so a zero TID leaves any earlier
            // temp_id value in place.
            if (sendSmsBean.getTID() > 0) {
                SPUtils.setInt("temp_id" + nPage, sendSmsBean.getTID());
            }
            L.e("删除所有手机号");
            try {
                // Stored numbers for this user and page are removed first, so the edited message's
                // numbers are not mixed with an older draft.
                db.delete(PhoneBean.class, WhereBuilder.b("nPage", "=", nPage).and("userId", "=", userId));
                L.e("保存手机号码");
                JSONArray arr = JSON.parseArray(sendSmsBean.getPhoneNumJsonStr());
                // The JSON array is walked backwards. For size 3, i = 1, 2, 3 reads indexes 2, 1,
                // 0, so the first entry is saved last. If ids grow with each save, initPhone's
                // descending sort then lists it first.
                for (int i = 1, size = arr.size(); i <= size; i++) {
                    JSONObject json = arr.getJSONObject(size - i);
                    String phone = json.getString("PhoneNum");
                    String txnum = json.getString("TXNUM");

                    PhoneBean phoneBean = new PhoneBean();
                    phoneBean.setPhone(phone);
                    phoneBean.setNPage(nPage);
                    phoneBean.setUserId(userId);
                    phoneBean.setTxnum(txnum);

                    // This is checked before the save, so true means a number already saved
                    // earlier in this loop. The copy saved first stays unflagged and later copies
                    // are marked.
                    boolean phoneCount = phoneCount(phone);
                    phoneBean.setRepeat(phoneCount);

                    db.save(phoneBean);
                }
            } catch (Exception e) {
                // A parse or database error ends the loop, keeping the numbers saved up to that
                // point.
                e.printStackTrace();
            }
        }
    }

    // ***************************** 第二阶段、下方的容器显示,手机号码 *****************************//
    protected void initPhone() {
        try {
            // Rows are sorted newest first by id, matching addPhoneBean, which inserts new rows at
            // index 0.
            phoneListData = db.selector(PhoneBean.class).where("nPage", "=", nPage).and("userId", "=", userId).orderBy("id", true).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result is replaced with an empty list, so setPhoneItem can read its size and show
        // a total of zero.
        if (phoneListData == null) {
            phoneListData = new ArrayList<PhoneBean>();
        }
        setPhoneItem();
    }

    private void initSmsImg() {
        // Restores the saved draft text. initContent sets the same key's value again later, after
        // initRecord may have rewritten it.
        String content = SPUtils.getString("sendContentTxt" + nPage);
        sendContent.setText(content);
    }

    /**
     * 添加一条手机号码到phoneBean
     */
    protected void addPhoneBean(final String phone) {
        try {
            String s = phone.trim().replaceAll(" ", "");
            // An invalid number shows a red X, keeps the text in phone_edit and saves nothing.
            if (!UtilsVerify.verifyPhone(s)) {
                phone_format.setText("X");
                phone_format.setBackgroundResource(R.drawable.red_dot);
                phone_format.setVisibility(View.VISIBLE);
                return;
            }
            phone_format.setText("");
            phone_format.setBackgroundColor(Color.TRANSPARENT);
            phone_format.setVisibility(View.GONE);

            // The TXNUM is always empty for numbers typed here; only initRecord copies one from
            // saved data.
            StringBuffer txnum = new StringBuffer();

            PhoneBean phoneBean = new PhoneBean();
            phoneBean.setPhone(s);
            phoneBean.setNPage(nPage);
            phoneBean.setUserId(userId);
            phoneBean.setTxnum(txnum.toString());

            // This is looked up before the save, so the new row is flagged only if the number was
            // already stored for this user and page.
            boolean phoneCount = phoneCount(s);
            phoneBean.setRepeat(phoneCount);

            db.save(phoneBean);
            // Reads back the row with the highest id, taken as the one just saved, so the bean
            // carries the id that getViewItem turns into view ids.
            PhoneBean bean = db.selector(PhoneBean.class).orderBy("id", true).findFirst();

            // 清空edittext内部数据，供用户下次使用
            phone_edit.setText("");
            // List index 0 and view index 0 stay in step, as setPhoneItemOne adds the row on top.
            phoneListData.add(0, bean);
            MusicUtils.newInstance(activity).start("ok.mp3");
            setPhoneItemOne(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param phone 手机号码
     * @return true 已存在,false 不存在
     * @Title:phoneCount
     * @Description:返回是否存在此号码
     */
    private boolean phoneCount(String phone) {
        try {
            // Counts rows with the same number for the current user and page. Callers query before
            // saving or updating, so the row being added or edited does not match itself.
            long phoneCount = db.selector(PhoneBean.class).where("phone", "=", phone).and("nPage", "=", nPage).and("userId", "=", userId).count();
            if (phoneCount > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any query error is reported as "not repeated".
            e.printStackTrace();
        }
        return false;
    }

    // ***************************** 第3阶段、短信模板监听 *****************************//
    // 监听用户通过短信模板的形式，自动动载内容
    public void initContent() {
        send_time.setText(send_time_str);

        // Stored values take over. saveContent then writes them straight back and refreshes the
        // count label.
        send_time.setText(SPUtils.getString("send_time" + nPage));
        sendContent.setText(SPUtils.getString("sendContentTxt" + nPage));
        saveContent();
    }

    public void saveContent() {
        // Runs on every edit of the message or send time, so the draft is kept without an explicit
        // save.
        SPUtils.setString("send_time" + nPage, send_time.getText().toString());
        L.e("保存短信数据" + nPage + sendContent.getText().toString());
        SPUtils.setString("sendContentTxt" + nPage, sendContent.getText().toString());
        // The template id is stored only when a template bean is present.
        if (tempBean != null) {
            SPUtils.setInt("temp_id" + nPage, tempBean.getId());
        }
        // The count includes the user's signature: 20 typed characters with a 6-character
        // signature show 26. With no signature, the default label is shown but adds nothing.
        int length = sendContent.getText().toString().length();
        int signature = 0;
        String qianming = "【快递鱼】";
        try {
            if (StringUtils.isNotNull(BaseApplication.getUser_2().getQianming())) {
                qianming = BaseApplication.getUser_2().getQianming();
                signature = qianming.length();
                length += signature;
            }
        } catch (Exception e) {
        }
        sms_msg.setText("已输入" + length + "个字符，包含签名" + qianming);
    }

    // ***************************** 选完号码之后更新ui *****************************//

    /**
     * @Title:setPhoneItemOne
     * @Description:设置第一个手机号码
     */
    protected void setPhoneItemOne(PhoneBean bean) {
        // Only the new row is inflated here, to avoid rebuilding the whole list.
        View item = getViewItem(bean);
        phone_list.addView(item, 0);
        // The total comes from the list, which addPhoneBean has already grown, so it includes the
        // new row.
        phoneSum = phoneListData.size();
        phone_list.setVisibility(View.VISIBLE);
        phone_sum.setText("共录入" + phoneSum + "个号码");
    }

    /**
     * @Title:getViewItem
     * @Description:返回一条item
     */
    private View getViewItem(PhoneBean bean) {
        // The row is inflated with no parent; callers add it to phone_list at the position they
        // need.
        View item = View.inflate(activity, R.layout.sms_ordinary_phone_item, null);
        TextView sms_phone_repeat = item.findViewById(R.id.sms_phone_repeat);
        if (bean.isRepeat()) {
            sms_phone_repeat.setText("重复");
        } else {
            sms_phone_repeat.setText("");
        }
        // phoneTextWatcher finds the edited row's field by the bean's id and its label by REPEAT
        // plus that id.
        sms_phone_repeat.setId(REPEAT + bean.getId());
        EditText sms_phone_edit = item.findViewById(R.id.sms_phone_edit);
        // The edit box takes the bean id as its view id, so bean 42 gives id 42 and its label
        // 1000042. The bean is kept as the tag so phoneTextWatcher can check that the two match.
        sms_phone_edit.setId(bean.getId());
        sms_phone_edit.setText(bean.getPhone());
        sms_phone_edit.addTextChangedListener(phoneTextWatcher);
        sms_phone_edit.setTag(bean);
        EditText sms_num_edit = item.findViewById(R.id.sms_num_edit);
        // The per-number count field is hidden on this screen.
        sms_num_edit.setVisibility(View.GONE);
        View sms_phone_delete_one = item.findViewById(R.id.sms_phone_delete_one);
        // The delete button keeps its layout id, which onClick switches on, and carries the bean
        // to delete as its tag.
        sms_phone_delete_one.setTag(bean);
        sms_phone_delete_one.setOnClickListener(this);
        return item;
    }

    /**
     * item的单个删除事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_phone_delete_one:
                try {
                    // The bean is removed from the list and the database, then phone_list is
                    // redrawn from the list, which also updates the total.
                    PhoneBean bean = (PhoneBean) view.getTag();
                    if (bean != null) {
                        phoneListData.remove(bean);
                        db.delete(bean);
                        // Rebuilt in full from the list.
                        setPhoneItem();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    protected void setPhoneItem() {
        // The container is cleared and hidden first. It is shown again only if at least one number
        // remains, and the total label is set even when it is zero.
        phone_list.removeAllViews();
        phone_list.setVisibility(View.GONE);
        phoneSum = phoneListData.size();
        for (int i = 0; i < phoneListData.size(); i++) {
            View item = getViewItem(phoneListData.get(i));
            phone_list.addView(item);
        }
        if (phoneSum > 0) {
            phone_list.setVisibility(View.VISIBLE);
        }
        phone_sum.setText("共录入" + phoneSum + "个号码");
    }

    // ******************************** 语音识别部分 ********************************//

    private void initSpeechRecognition() {
    }

    public void initDialog() {
        // The speech overlay starts hidden; tapping it sets isStop and hides it again.
        speech_layout.setVisibility(View.GONE);
        speech_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isStop = true;
                recognizerDialogHide();
            }
        });
    }

    private boolean isStop = false;

    /**
     * 隐藏对话框
     */
    private void recognizerDialogHide() {
        // Does nothing if the overlay view was not bound.
        if (speech_layout != null) {
            speech_layout.setVisibility(View.GONE);
        }
    }

    //******************************* 内容监听 *********************************//
    /**
     * 内容变化时保存短信数据
     */
    public TextWatcher editeText_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // Every change to the message text or send time re-saves the draft and recounts the
            // characters.
            saveContent();
        }
    };
    /**
     * 手机号码录入
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            String phone = s.toString().trim().replaceAll(" ", "");
            // One watcher is shared by every row, so it acts only when a row's text is exactly 11
            // characters after removing spaces. Shorter or longer edits are ignored.
            if (phone.length() != 11) {
                return;
            }
            try {
                if (!UtilsVerify.verifyPhone(phone)) {
                    Utils.show(activity, "手机号格式不正确");
                    return;
                }
                EditText e = null;
                int id = 0;
                try {
                    // The Editable does not say which row changed, so the focused view is taken as
                    // the edited row. Its id is the bean id set in getViewItem.
                    id = activity.getCurrentFocus().getId();
                    e = (EditText) activity.findViewById(id);
                } catch (Exception e1) {
                }
                if (e == null) {
                    Utils.show(activity, "手机号修改失败");
                    return;
                }
                PhoneBean bean = null;
                try {
                    bean = (PhoneBean) e.getTag();
                } catch (Exception e1) {
                }
                if (bean == null) {
                    Utils.show(activity, "手机号修改失败");
                    return;
                }
                // Stops when the number is unchanged or when the focused view's tag belongs to
                // another id, so resetting a row to its own number never writes to the database.
                if (bean.getPhone().equals(phone) || bean.getId() != id) {
                    return;
                }
                TextView t = null;
                try {
                    // Finds the repeat label for the row, for example id 1000042 for bean 42.
                    t = (TextView) activity.findViewById(REPEAT + id);
                } catch (Exception e1) {
                }
                if (t == null) {
                    Utils.show(activity, "手机号修改失败");
                    return;
                }

                bean.setPhone(phone);
                // The repeat check runs before db.update, while the row still holds its old
                // number, so it finds only other rows that have the new number.
                bean.setRepeat(phoneCount(phone));
                db.update(bean);
                if (bean.isRepeat()) {
                    t.setText("重复");
                } else {
                    t.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including one from the database, shows the same failure message.
                Utils.show(activity, "手机号修改失败");
            }

        }
    };
    /**
     * A row's repeat label id is its bean id plus this offset (see getViewItem).
     */
    private static final int REPEAT = 1000000;
    private static final int SMSNUM = 2000000;


}
