/*
 * A base activity that takes voice input through the Baidu recognizer and hands a final string to
 * subclasses through spechRecognitionResult. spechRecognition sets the prompt and creates a new
 * BaiduUtils bound to _baiduImp. Its callbacks show and hide the recording overlay and swap the
 * volume icon. While isStart is true, each end of speech starts recognition again. printResult
 * filters each result by the stored settings and can look up saved phone numbers that end in the
 * spoken digits. If two different matches turn up, it shows a choice dialog and sets the static
 * addok to 0, which blocks further results and error toasts until a dialog button sets it back to
 * 1.
 */
package com.miviNex.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.BaiduUtils;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.vellaVo.RecogResult;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.HaoMaDatakuBean;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.List;
import java.util.Timer;

import org.xutils.DbManager;

import utils.StringUtil;

public class ScanSpeechBaseActivity extends BaseActivity {

    int ret = 0;
    /**
     * Static, so every instance of a subclass shares it. It is 0 while the two-number choice
     * dialog is open, and printResult and onError ignore recognizer output in that state.
     */
    public static int addok = 1;

    private DbManager db;

    /**
     * Views of the recording overlay, looked up in the activity's own layout by initDialog.
     */
    private ImageView speech_img;
    private View speech_layout, speech_msg_2;
    private TextView speech_msg_1, speech_1;

    public static String sibiePhone = "";

    /**
     * Choice dialog that shows the two candidate numbers found by printResult.
     */
    private AlertDialog dialog2;
    /**
     * 音量大小图标
     **/
    private int[] imgArr = {R.drawable.img_volume_1, R.drawable.img_volume_2, R.drawable.img_volume_3,
            R.drawable.img_volume_4};

    /**
     * 百度 语音识别回调
     **/
    private BaiduUtils.BaiduImp _baiduImp = new BaiduUtils.BaiduImp() {
        @Override
        public void onVolumeChanged(int index) {
            // The index is used directly on the four-icon array, so the recognizer must report
            // values from 0 to 3.
            setSpeech_img(imgArr[index]);
        }

        @Override
        public void onResult(String result) {
            printResult(result);
        }

        @Override
        public void onError(String err, String err_id) {
            // Errors are shown only when no choice dialog is pending.
            if (addok == 1) {
                L.e("onError:" + err_id);
                // An error equal to "7,7001" gets no toast, but its id is still passed to L.e.
                if (!err.equals("7,7001")) {
                    Utils.show(_this, "识别错误:" + err + " 信息:" + err_id);
                }

            }


        }

        @Override
        public void onEndOfSpeech() {
            //结束说话
            if (isStart) {
                // Restarting here keeps listening continuous until a tap on the overlay, n_onPause
                // or n_onDestroy clears isStart.
                spechRecognition();
            } else {
                recognizerDialogHide();
            }
        }

        @Override
        public void onBeginOfSpeech() {
            //开始说话
            recognizerDialogShow();
            setSpeech_img(imgArr[0]);
        }
    };
    private BaiduUtils baiduUtils;

    private EditText showText1, showText2;
    private TextView showText1_new, showText2_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the static flag may still be 0 if another instance closed while its
        // dialog was open.
        addok = 1;
        try {
            // initDialog looks up views in the current content view, so the overlay is found only
            // if that layout is already set. If it is not, the exception ends initDialog and the
            // overlay fields stay null, which the null checks in the show, hide and icon helpers
            // allow for.
            initDialog();

            db = BaseApplication.getDb();
            AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
            View table = LayoutInflater.from(_this).inflate(R.layout.appidentify_select_phone2, null);
            builder.setView(table);
            dialog2 = builder.create();
            // 表示可以被取消
            dialog2.setCanceledOnTouchOutside(true);
            // 用来设置能否点击back键和cancel
            dialog2.setCancelable(false);
            // Because the dialog's cancelable flag is false, Back and outside taps do not close
            // dialog2. It closes only through its buttons, and each of them returns addok to 1.
            builder.setCancelable(false);
            showText1 = (EditText) table.findViewById(R.id.showText1);
            showText2 = (EditText) table.findViewById(R.id.showText2);
            showText1_new = table.findViewById(R.id.showText1_new);
            showText2_new = table.findViewById(R.id.showText2_new);
            //重新开始识别并关闭对话框
            table.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recognition restarts without taking a number, and addok goes back to 1 so
                    // the next results are processed again.
                    spechRecognition();
                    addok = 1;
                    dialog2.dismiss();
                }
            });
            // Both buttons of a row share one listener, which reads that row's text field.
            table.findViewById(R.id.showText_but_1_0).setOnClickListener(onClickListenershowText_but_1);
            table.findViewById(R.id.showText_but_1_1).setOnClickListener(onClickListenershowText_but_1);
            table.findViewById(R.id.showText_but_2_0).setOnClickListener(onClickListenershowText_but_2);
            table.findViewById(R.id.showText_but_2_1).setOnClickListener(onClickListenershowText_but_2);
            dialog2.setView(table, 0, 0, 0, 0);

        } catch (Exception e) {

        }
    }

    public int nPage = 0;

    /**
     * 开始百度语音识别
     **/
    public void spechRecognition() {

        // The Thread object serves only as a Runnable, so run executes on the UI thread and the
        // view updates below are allowed.
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The prompt follows the same branches as printResult. Mode "2", or mode "1"
                    // when the user's TiaoMa is "2", asks for a tracking number. Otherwise a phone
                    // number is asked for, and the wording depends on whether yuyin_lu is "1".
                    String shibie_leixing = SPUtils.getString("1");
                    if (shibie_leixing.equals("2")) {
                        speech_1.setText("请说快递单号");
                        speech_msg_1.setText("注意说话语速和普通话标准！");
                    } else {
                        String YuYin_Lu = SPUtils.getString("yuyin_lu");
                        if (shibie_leixing.equals("1") && BaseApplication.getUser_2().getTiaoMa().equals("2")) {
                            speech_1.setText("请说快递单号");
                            speech_msg_1.setText("注意说话语速和普通话标准！");
                        } else if (YuYin_Lu.equals("1")) {
                            speech_1.setText("请说号码后4位以上");
                            speech_msg_1.setText("已启用【百度云纠正录入】,在线识别");
                        } else {
                            speech_1.setText("请说11位号码");
                            speech_msg_1.setText("试试【百度云纠正录入】吗？\n说号码后4位以上自动录入");
                        }
                    }


                    // The old recognizer is destroyed before the new one is made, so only one
                    // instance delivers callbacks. isStart is set before start so that
                    // onEndOfSpeech restarts it.
                    if (baiduUtils != null) {
                        baiduUtils.onDestroy();
                    }
                    baiduUtils = new BaiduUtils(_this, _baiduImp);
                    isStart = true;
                    baiduUtils.start();
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Hook that runs after the user cancels by tapping the overlay.
     */
    public void onEndSpeech() {

    }

    public void onStantSpeech() {
    }

    boolean isStart = false;

    /**
     * isStart is cleared before pausing, so an end-of-speech callback caused by the pause does not
     * start recognition again.
     */
    public void n_onPause() {
        this.isStart = false;
        if (baiduUtils != null) {
            baiduUtils.onPause();
        }

    }


    public void n_onDestroy() {
        if (baiduUtils != null) {
            baiduUtils.onDestroy();
        }
        this.isStart = false;
    }

    Timer timerRecognition = null;

    public void initDialog() {
        try {

            {
                speech_layout = findViewById(R.id.speech_layout);
                speech_img = (ImageView) findViewById(R.id.speech_img);
                speech_msg_2 = findViewById(R.id.speech_msg_2);

                speech_msg_1 = (TextView) findViewById(R.id.speech_msg_1);
                speech_1 = (TextView) findViewById(R.id.speech_1);

                // The overlay stays hidden until onBeginOfSpeech shows it.
                speech_layout.setVisibility(View.GONE);
                speech_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 取消听写
                        L.i("取消听写");
                        isStart = false;
                        // The overlay becomes visible only from onBeginOfSpeech, which needs a
                        // running baiduUtils, so it is set when this tap can occur. isStart is
                        // cleared first so that stopping does not restart listening.
                        baiduUtils.stop();
                        recognizerDialogHide();
                        onEndSpeech();
                    }
                });

                // 设置为混合识别
                {
                    L.i("设置为混合识别");
                    speech_msg_2.setVisibility(View.VISIBLE);

                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Override point for subclasses. It receives raw text in tracking-number mode, and otherwise a
     * number that passed UtilsVerify.verifyPhone.
     */
    public void spechRecognitionResult(String result) {

    }

    /**
     * 隐藏录音界面
     **/
    private void recognizerDialogHide() {
        if (speech_layout != null) {
            speech_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示录音界面
     **/
    private void recognizerDialogShow() {
        if (speech_layout != null) {
            speech_layout.setVisibility(View.VISIBLE);
        }
    }

    private void setSpeech_img(int id) {
        if (speech_img != null) {
            speech_img.setImageResource(id);
        }
    }

    /**
     * 得到语音识别提取得号码
     **/
    private void printResult(String sibiePhone) {
        // While the choice dialog is open, results are dropped.
        if (addok != 0) {
            try {
                L.i("语音听写结果：" + sibiePhone);
                String shibie_leixing = SPUtils.getString("1");
                // In the tracking-number modes the text goes to the subclass without any phone
                // checks.
                if (shibie_leixing.equals("2")) {
                    spechRecognitionResult(sibiePhone);
                } else if (shibie_leixing.equals("1") && BaseApplication.getUser_2().getTiaoMa().equals("2")) {
                    spechRecognitionResult(sibiePhone);
                } else {
                    String num = Utils.getNum(sibiePhone);
                    // If Utils.getNum gives a value that StringUtils.isNull accepts, the result is
                    // dropped silently.
                    if (!StringUtils.isNull(num)) {

                        if (SPUtils.getString("yuyin_lu").equals("1")) {
                            try {
                                // Takes up to five saved rows whose PhoneNum ends with the spoken
                                // digits, highest id first. For example, "5678" can match both
                                // 13800005678 and 13900005678.
                                List<HaoMaDatakuBean> bean2 = db.selector(HaoMaDatakuBean.class)
                                        .where("PhoneNum", "like ", "%" + num)
                                        .limit(5).orderBy("id", true).findAll();

                                String LikePhone1 = "";
                                String LikePhone2 = "";

                                // LikePhone1 takes the first number and LikePhone2 the first one
                                // that differs from it. Rows A, A, B give A and B.
                                for (HaoMaDatakuBean bean : bean2) {
                                    if (LikePhone1.equals("")) {
                                        LikePhone1 = bean.getPhoneNum();
                                    }
                                    if (!LikePhone1.equals("") && LikePhone2.equals("") && !LikePhone1.equals(bean.getPhoneNum())) {
                                        LikePhone2 = bean.getPhoneNum();
                                    }
                                }

                                // Two different matches open the dialog. One match replaces num
                                // with the full saved number. No match sends the spoken digits on
                                // to verification.
                                if (!LikePhone1.equals("") && !LikePhone2.equals("")) {

                                    try {
                                        if (db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", LikePhone1).count() > 0) {
                                            // A number found in the table is shown in green with
                                            // its saved UserName if one exists, or "老" if not.
                                            // Otherwise it is shown as "新" in red.
                                            showText1_new.setText("老");
                                            try
                                            {
                                                HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class)
                                                        .where("PhoneNum", "=", LikePhone1)
                                                        .orderBy("id", true)
                                                        .findFirst();
                                                if (kehu != null)
                                                {
                                                    String UserName = StringUtil.ToNull(kehu.getUserName());
                                                    if (!UserName.equals(""))
                                                    {
                                                        showText1_new.setText(UserName);
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                            }
                                            showText1_new.setTextColor(Color.GREEN);
                                        } else {
                                            showText1_new.setText("新");
                                            showText1_new.setTextColor(Color.RED);
                                        }
                                        // Shown in 3-4-4 form, and the cursor is moved to the end
                                        // for editing.
                                        showText1.setText(GetPhoneNum(LikePhone1));
                                        showText1.setSelection(showText1.getText().length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (db.selector(HaoMaDatakuBean.class).where("PhoneNum", "=", LikePhone2).count() > 0) {
                                            showText2_new.setText("老");
                                            try
                                            {
                                                HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class)
                                                        .where("PhoneNum", "=", LikePhone2)
                                                        .orderBy("id", true)
                                                        .findFirst();
                                                if (kehu != null)
                                                {
                                                    String UserName = StringUtil.ToNull(kehu.getUserName());
                                                    if (!UserName.equals(""))
                                                    {
                                                        showText2_new.setText(UserName);
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                            }
                                            showText2_new.setTextColor(Color.GREEN);
                                        } else {
                                            showText2_new.setText("新");
                                            showText2_new.setTextColor(Color.RED);
                                        }
                                        showText2.setText(GetPhoneNum(LikePhone2));
                                        showText2.setSelection(showText2.getText().length());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returning here sends nothing to the subclass until the user
                                    // picks a number in the dialog.
                                    addok = 0;
                                    dialog2.show();
                                    return;
                                } else {
                                    if (!LikePhone1.equals("")) {
                                        num = LikePhone1;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // verifyYYPhone turns the spoken digits into a candidate number. If that
                        // fails verifyPhone, the user sees the original digits and the error sound
                        // plays.
                        String NewPhoneNum = UtilsVerify.verifyYYPhone(num);
                        if (!UtilsVerify.verifyPhone(NewPhoneNum)) {
                            Utils.show(_this, "不正确[" + num + "]");
                            MusicUtils.newInstance(_act).start("cuowu.mp3");
                        } else {
                            spechRecognitionResult(NewPhoneNum);
                        }

                    }
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * 13812345678 becomes "138 1234 5678". Input shorter than 11 characters makes substring throw,
     * and it is returned unchanged. Characters after the eleventh are dropped.
     */
    public String GetPhoneNum(String PhoneNum) {
        // 按 3-4-4 位用空格分隔
        try {
            PhoneNum = PhoneNum.substring(0, 3) + " " +
                    PhoneNum.substring(3, 7) + " " +
                    PhoneNum.substring(7, 11);
        } catch (Exception e) {


        }
        return PhoneNum;
    }

    /**
     * 语音对话框，选择第2个号码的按钮
     **/
    View.OnClickListener onClickListenershowText_but_2 = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            L.i("选择text2");
            selectPhone2(showText2.getText().toString());
        }
    };
    /**
     * 语音对话框，选择第1个号码的按钮
     **/
    View.OnClickListener onClickListenershowText_but_1 = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            L.i("选择text1");
            selectPhone2(showText1.getText().toString());

        }
    };

    /**
     * 语音对话框，手动选中手机号，进行操作
     *
     * @param phone_text 选中的号码文本
     */
    public void selectPhone2(String phone_text) {
        try {
            // The edited text may contain the spaces from GetPhoneNum, so it goes through
            // Utils.getNum before verification.
            String phoe = Utils.getNum(phone_text);
            if (UtilsVerify.verifyPhone(phoe)) {
                RecogResult result = new RecogResult();
                result.m_nResultCount = 1;
                result.m_szNumber = phoe.toCharArray();
                // On a valid choice the subclass gets the number and the dialog closes. Unlike
                // driving_end, this path does not restart recognition.
                spechRecognitionResult(phoe);
                addok = 1;
                dialog2.dismiss();
            } else {
                // On an invalid number the dialog stays open and addok stays 0.
                MusicUtils.newInstance(_act).start("cuowu.mp3");
                Utils.show(_this, "请选择正确手机号");
            }
        } catch (Exception e) {
        }
    }


}
