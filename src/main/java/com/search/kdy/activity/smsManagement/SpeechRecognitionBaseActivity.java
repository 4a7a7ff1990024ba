/*
 * Drives Baidu speech recognition to capture a phone or tracking number. It shows a listening
 * overlay with a volume image and passes the accepted value to spechRecognitionResult, which is
 * empty here. goyuyin builds a BaiduUtils wired to _baiduImp, checks the microphone permission and
 * calls spechRecognition, which sets the prompt text and starts listening. Each recognized string
 * goes from onResult to printResult. printResult cleans the digits and may look up suffix matches
 * in the local database, then either opens dialog2 with two candidates or verifies the number and
 * passes it on. The shared flags addok and isStart control whether results are accepted and
 * whether listening restarts, and initDialog must run before spechRecognition because the prompt
 * views are used without null checks.
 */
package com.search.kdy.activity.smsManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import org.xutils.DbManager;

import utils.StringUtil;

public class SpeechRecognitionBaseActivity extends BaseActivity {

    private ImageView speech_img;

    /**
     * Indexed directly by the volume reported in onVolumeChanged, so that volume must be 0 to 3.
     */
    private int imgArr[] = new int[]{R.drawable.img_volume_1, R.drawable.img_volume_2, R.drawable.img_volume_3, R.drawable.img_volume_4};

    /**
     * Replaced on every goyuyin call and stays null until the first one.
     */
    public BaiduUtils baiduUtils;


    private View speech_layout;
    /**
     * Static, so it is read once when the class loads and is not refreshed for a later user.
     */
    public static String userId = String.valueOf(BaseApplication.getUserId_2());


    private TextView speech_msg_1;
    private View speech_msg_2;
    private TextView speech_1;

    /**
     * Holds the HaoMaDatakuBean rows that printResult searches by number suffix.
     */
    private DbManager db;


    /**
     * addok is static and may still be 0 from an earlier screen that closed with the candidate
     * dialog open, so it is reset to 1 here so that results are accepted again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = BaseApplication.getDb();
        initDialog2();
        addok = 1;
    }

    /**
     * Clearing isStart first makes any later onEndOfSpeech hide the overlay instead of restarting
     * the recognizer.
     */
    public void n_onPause() {
        isStart = false;
        if (baiduUtils != null) {
            baiduUtils.onPause();
        }
    }

    public void n_onDestroy() {
        isStart = false;
        if (baiduUtils != null) {
            baiduUtils.onDestroy();
        }
    }


    /**
     * Builds the two-candidate chooser once per activity; it cannot be dismissed with the back key
     * but closes on an outside touch.
     */
    private void initDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);

        View layout = LayoutInflater.from(_this).inflate(
                R.layout.appidentify_select_phone, null);
        builder.setView(layout);

        dialog2 = builder.create();
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.setCancelable(false);
        builder.setCancelable(false);

        scan_img2 = layout.findViewById(R.id.scan_img);
        scan_img2.setVisibility(View.GONE);

        showText1 = layout.findViewById(R.id.showText1);
        showText2 = layout.findViewById(R.id.showText2);
        showText1_new = layout.findViewById(R.id.showText1_new);
        showText2_new = layout.findViewById(R.id.showText2_new);
        // This button discards both candidates, starts listening again and lets results through
        // again.
        layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        spechRecognition();
                        addok = 1;
                        dialog2.dismiss();
                    }
                }
        );

        // Both buttons in a row select the same candidate, so either one passes that row's text to
        // selectPhone.
        layout.findViewById(R.id.showText_but_1_0).setOnClickListener(onClickListenershowText_but_1);
        layout.findViewById(R.id.showText_but_1_1).setOnClickListener(onClickListenershowText_but_1);
        layout.findViewById(R.id.showText_but_2_0).setOnClickListener(onClickListenershowText_but_2);
        layout.findViewById(R.id.showText_but_2_1).setOnClickListener(onClickListenershowText_but_2);
        dialog2.setView(layout, 0, 0, 0, 0);
    }

    View.OnClickListener onClickListenershowText_but_2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            L.i("选择text2");
            selectPhone(showText2.getText().toString());
        }
    };

    View.OnClickListener onClickListenershowText_but_1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            L.i("选择text1");
            selectPhone(showText1.getText().toString());
        }
    };

    /**
     * Strips the text down to digits, so "138 1234 5678" becomes 13812345678. When the number
     * passes verification it is delivered, addok returns to 1 and the dialog closes; otherwise an
     * error sound plays and the dialog stays open.
     */
    public void selectPhone(String phone_text) {
        String phoe = Utils.getNum(phone_text);
        if (UtilsVerify.verifyPhone(phoe)) {
            RecogResult result = new RecogResult();
            result.m_nResultCount = 1;
            result.m_szNumber = phoe.toCharArray();
            spechRecognitionResult(phoe);

            addok = 1;
            dialog2.dismiss();
        } else {
            MusicUtils.newInstance(_act).start("cuowu.mp3");
            Utils.show(_this, "请选择正确手机号");
        }
    }



    int ret = 0;

    /**
     * The Thread is only used as a Runnable on the UI thread, so no new thread starts. The prompt
     * depends on the mode: tracking-number mode when setting "1" is "2" or the user's TiaoMa is
     * "2", the cloud-correction prompt for four or more trailing digits when yuyin_lu is "1", and
     * otherwise a full 11-digit prompt.
     */
    public void spechRecognition() {

        /**
         * 在此处选择识别
         */
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                if (SPUtils.getString("1").equals("2")) {
                    speech_1.setText("请说快递单号");
                    speech_msg_1.setText("注意说话语速和普通话标准！");
                } else {
                    String YuYin_Lu = SPUtils.getString("yuyin_lu");
                    if (BaseApplication.getUser_2().getTiaoMa().equals("2")) {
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


                isStart = true;
                baiduUtils.start();
            }
        });

    }


    /**
     * While true, every end of speech starts a new listening round; the overlay click, n_onPause
     * and n_onDestroy clear it to stop the loop.
     */
    private boolean isStart = false;


    /**
     * 初次启动语音案例
     */
    public void goyuyin() {

        // Destroys the previous recognizer first, so only one instance keeps delivering callbacks
        // to _baiduImp.
        if (baiduUtils != null) {
            baiduUtils.onDestroy();
        }
        baiduUtils = new BaiduUtils(_this, _baiduImp);
        boolean ShowSet = Utils.isHasPermission(_this);
        if (!ShowSet) {
            /**
             * 没有开启麦克风权限
             */
            AlertDialog.Builder builder1 = new AlertDialog.Builder(_this, 3);
            builder1.setMessage("没有开启【语音】权限，是否先进行授权？");
            builder1.setCancelable(true);
            builder1.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.simpleSetting(_this);
                        }
                    });
            builder1.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the permission prompt still starts recognition.
                            spechRecognition();
                            dialog.dismiss();
                        }
                    });
            builder1.show();
        } else {
            spechRecognition();
        }
    }




    /**
     * Connects recognizer events to the overlay and to result handling.
     */
    private BaiduUtils.BaiduImp _baiduImp = new BaiduUtils.BaiduImp() {
        @Override
        public void onVolumeChanged(int volume) {
            setSpeech_img(imgArr[volume]);
        }

        @Override
        public void onResult(String data) {
            printResult(data);

        }

        @Override
        public void onError(String code,String msg) {
            // Errors are shown only while addok is 1, which keeps them quiet while the candidate
            // dialog is open.
            if (addok == 1) {
                L.e("onError:" + msg);
                Utils.show(_this, "识别错误:" + code + " 信息:" + msg);
            }
        }

        @Override
        public void onEndOfSpeech() {
            // This callback drives continuous dictation: it restarts while isStart holds and hides
            // the overlay once isStart is cleared.
            if (isStart) {
                spechRecognition();
            } else {
                recognizerDialogHide();
            }

        }

        @Override
        public void onBeginOfSpeech() {
            recognizerDialogShow();
            setSpeech_img(imgArr[0]);
        }
    };


    /**
     * Must run after the layout containing these ids is set. The overlay starts hidden, and
     * tapping it stops listening and clears isStart.
     */
    public void initDialog() {
        speech_layout = findViewById(R.id.speech_layout);
        speech_img = findViewById(R.id.speech_img);
        speech_msg_2 = findViewById(R.id.speech_msg_2);
        speech_msg_1 = findViewById(R.id.speech_msg_1);
        speech_1 = findViewById(R.id.speech_1);
        speech_layout.setVisibility(View.GONE);
        speech_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("取消听写");
                isStart = false;
                baiduUtils.stop();
                recognizerDialogHide();
            }
        });
        L.e("设置为混合识别");
        speech_msg_2.setVisibility(View.VISIBLE);
    }

    private void recognizerDialogHide() {
        if (speech_layout != null) {
            speech_layout.setVisibility(View.GONE);
        }
    }

    private void recognizerDialogShow() {
        if (speech_layout != null) {
            speech_layout.setVisibility(View.VISIBLE);
        }
    }

    private void setSpeech_img(int imgId) {
        if (speech_img != null) {
            speech_img.setImageResource(imgId);
        }
    }

    private void printResult(String sibiePhone) {
        // addok is 0 while the candidate dialog is showing, so speech heard meanwhile is ignored.
        if (addok == 0) {
            return;
        }
        sibiePhone = Utils.getNum(sibiePhone);
        L.i("语音听写结果：" + sibiePhone);
        String shibie_leixing = SPUtils.getString("1");
        // In tracking-number mode the digits are delivered unverified, even when they are empty.
        if (shibie_leixing.equals("2")) {
            spechRecognitionResult(sibiePhone);
            return;
        }
        if (BaseApplication.getUser_2().getTiaoMa().equals("2")) {
            spechRecognitionResult(sibiePhone);
            return;
        }
        // For phone mode an empty digit string is dropped silently.
        if (StringUtils.isNull(sibiePhone)) {
            return;
        }
        String YuYin_Lu = SPUtils.getString("yuyin_lu");
        if (YuYin_Lu.equals("1")) {
            try {
                // Finds up to five stored numbers ending with the spoken digits, taking the
                // highest id first.
                List<HaoMaDatakuBean> bean2 = db.selector(HaoMaDatakuBean.class)
                        .where("PhoneNum", "like ", "%" + sibiePhone)
                        .limit(5)
                        .orderBy("id", true)
                        .findAll();
                String LikePhone1 = "";
                String LikePhone2 = "";
                // LikePhone1 takes the first row and LikePhone2 the first later row with a
                // different number. For example, rows 13800001234, 13800001234 and 13900001234
                // give 13800001234 and 13900001234.
                for (HaoMaDatakuBean bean : bean2) {
                    if (LikePhone1.equals(""))
                        LikePhone1 = bean.getPhoneNum();
                    if (!LikePhone1.equals("") && LikePhone2.equals(""))
                        if (!LikePhone1.equals(bean.getPhoneNum()))
                            LikePhone2 = bean.getPhoneNum();
                }
                // Two distinct matches open the chooser. A single match replaces the spoken
                // digits, and no match keeps them.
                if (!LikePhone1.equals("") && !LikePhone2.equals("")) {
                    try {
                        if (db.selector(HaoMaDatakuBean.class)
                                .where("PhoneNum", "=", LikePhone1).count() > 0) {
                            // A stored number is labelled as old in green, or shown with the
                            // customer's stored name when there is one; a number not in the table
                            // is labelled as new in red.
                            showText1_new.setText("老");
                            try {
                                HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class)
                                        .where("PhoneNum", "=", LikePhone1)
                                        .orderBy("id", true)
                                        .findFirst();
                                if (kehu != null) {
                                    String UserName = StringUtil.ToNull(kehu.getUserName());
                                    if (!UserName.equals("")) showText1_new.setText(UserName);
                                }
                            } catch (Exception ee) {
                            }
                            showText1_new.setTextColor(Color.GREEN);
                        } else {
                            showText1_new.setText("新");
                            showText1_new.setTextColor(Color.RED);
                        }
                        ;
                        showText1.setText(GetPhoneNum(LikePhone1));
                        // Moves the cursor to the end so that edits append to the number.
                        showText1.setSelection(showText1.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (db.selector(HaoMaDatakuBean.class)
                                .where("PhoneNum", "=", LikePhone2).count() > 0) {
                            showText2_new.setText("老");
                            try {
                                HaoMaDatakuBean kehu = db.selector(HaoMaDatakuBean.class)
                                        .where("PhoneNum", "=", LikePhone2)
                                        .orderBy("id", true)
                                        .findFirst();
                                if (kehu != null) {
                                    String UserName = StringUtil.ToNull(kehu.getUserName());
                                    if (!UserName.equals("")) showText2_new.setText(UserName);
                                }
                            } catch (Exception ee) {
                            }
                            showText2_new.setTextColor(Color.GREEN);
                        } else {
                            showText2_new.setText("新");
                            showText2_new.setTextColor(Color.RED);
                        }
                        ;
                        showText2.setText(GetPhoneNum(LikePhone2));
                        showText2.setSelection(showText2.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Blocks further results until a candidate is chosen or the dialog's restart
                    // button is pressed.
                    addok = 0;
                    dialog2.show();
                    return;
                } else {
                    if (!LikePhone1.equals("")) sibiePhone = LikePhone1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The spoken digits are normalized by verifyYYPhone and must then pass verifyPhone before
        // they are delivered; a failure shows the raw digits with an error sound.
        String NewPhoneNum = UtilsVerify.verifyYYPhone(sibiePhone);
        if (!UtilsVerify.verifyPhone(NewPhoneNum)) {
            Utils.show(_this, "不正确[" + sibiePhone + "]");
            MusicUtils.newInstance(_act).start("cuowu.mp3");
        } else {
            spechRecognitionResult(NewPhoneNum);
        }

    }

    private AlertDialog dialog2;
    private ImageView scan_img2;
    private EditText showText1;
    private EditText showText2;
    private TextView showText1_new;
    private TextView showText2_new;

    /**
     * Formats an 11-digit number into groups of 3, 4 and 4: 13812345678 becomes "138 1234 5678". A
     * shorter input makes substring throw, which is caught, so the input is returned unchanged.
     */
    public String GetPhoneNum(String PhoneNum) {
        try {
            PhoneNum = PhoneNum.substring(0, 3) + " " + PhoneNum.substring(3, 7) + " " + PhoneNum.substring(7, 11);
        } catch (Exception e) {
        }
        return PhoneNum;
    }

    /**
     * A value of 1 means recognition results are accepted and 0 means the candidate dialog is
     * waiting for a choice. It is static, so every instance shares it.
     */
    public static int addok = 1;
    public static String sibiePhone = "";

    /**
     * Receives every accepted number or tracking value; it does nothing here, so a subclass has to
     * override it to use the result.
     */
    public void spechRecognitionResult(String sibiePhone) {
    }

}
