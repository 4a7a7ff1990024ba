/*
 * Base activity that runs continuous Baidu speech recognition of phone numbers and passes each
 * accepted number to spechRecognitionResult for subclasses to handle. BaiduUtils reports through
 * _baiduImp: onBeginOfSpeech shows the speech overlay, onVolumeChanged swaps the volume image,
 * onResult goes through printResult, and onEndOfSpeech either starts the next session or hides the
 * overlay. isStart is set by spechRecognition and cleared by an overlay tap, onPause and
 * onDestroy, and clearing it is what ends the restart loop. A second dialog lets the user type or
 * pick a number, which selectPhone2 checks before forwarding. The static addok flag gates both
 * result handling and error toasts.
 */
package com.dorveVel.activity;

import android.app.AlertDialog;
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
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.UtilsVerify;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.xutils.DbManager;

public class ScanSpeechBaseActivity extends BaseActivity {
    private DbManager db;
    /**
     * Static, so it is shared by every instance; the parameter of printResult with the same name
     * shadows it.
     */
    public static String sibiePhone = "";
    /**
     * Static flag shared by every instance: printResult ignores results while it is 0, and onError
     * shows toasts only while it is exactly 1; both exits of the number dialog set it back to 1.
     */
    public static int addok = 1;
    private View speech_layout;
    private ImageView speech_img;
    private View speech_msg_2;
    private TextView speech_msg_1;
    private TextView speech_1;
    private EditText showText1;
    private TextView showText1_new;
    private TextView showText2_new;
    private EditText showText2;
    private AlertDialog dialog2;
    private BaiduUtils baiduUtils;

    // 百度语音识别结果提取
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    public int nPage;
    private long spechRecognitionTime;
    private int spechTime = 1500;
    /**
     * True while recognition should keep restarting; onEndOfSpeech reads it to choose between
     * calling spechRecognition again and hiding the overlay.
     */
    private boolean isStart = false;
    private boolean isStop = false;
    Timer timerRecognition = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // _baiduImp is a field initializer, so it already exists by the time onCreate passes it
        // here.
        baiduUtils = new BaiduUtils(_this, _baiduImp);

        // initDialog looks the overlay up in this activity's own content view and calls
        // setVisibility on it without a null check, so that view must already contain
        // R.id.speech_layout when this runs.
        initDialog();
        db = BaseApplication.getDb();

        /**
         * 选择号码弹窗
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(_this, 3);
        View layout = LayoutInflater.from(_this).inflate(R.layout.appidentify_select_phone2, null);
        builder.setView(layout);
        dialog2 = builder.create();
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.setCancelable(false);
        builder.setCancelable(false);
        showText1 = (EditText) layout.findViewById(R.id.showText1);
        showText2 = (EditText) layout.findViewById(R.id.showText2);
        showText1_new = (TextView) layout.findViewById(R.id.showText1_new);
        showText2_new = (TextView) layout.findViewById(R.id.showText2_new);
        // Closing through this button restarts recognition and re-enables result handling by
        // setting addok to 1.
        layout.findViewById(R.id.driving_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spechRecognition();
                addok = 1;
                dialog2.dismiss();
            }
        });
        // Both buttons of a pair read the same EditText, so either one submits that field's text
        // to selectPhone2.
        layout.findViewById(R.id.showText_but_1_0).setOnClickListener(onClickListenershowText_but_1);
        layout.findViewById(R.id.showText_but_1_1).setOnClickListener(onClickListenershowText_but_1);
        layout.findViewById(R.id.showText_but_2_0).setOnClickListener(onClickListenershowText_but_2);
        layout.findViewById(R.id.showText_but_2_1).setOnClickListener(onClickListenershowText_but_2);
        dialog2.setView(layout, 0, 0, 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isStart before pausing the recognizer keeps onEndOfSpeech from starting a new
        // session once the activity leaves the foreground.
        isStart = false;
        baiduUtils.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStart = false;
        baiduUtils.onDestroy();
    }

    /**
     * 开始语音识别
     */
    public void spechRecognition() {
        // The Thread object serves only as a Runnable: runOnUiThread runs its run() on the main
        // thread and no new thread is started, so callers on any thread can use this method.
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                isStart = true;
                baiduUtils.start();
            }
        });

    }

    /**
     * 语音识别结果
     */
    public void spechRecognitionResult(String text) {
        // The base version only clears mIatResults; an overriding subclass receives each number
        // that passed printResult or selectPhone2.
        mIatResults.clear();
    }

    /**
     * 语音识别会话结束时功能
     */
    public void onEndSpeech() {
    }

    /**
     * 语音识别会话开始时功能
     */
    public void onStantSpeech() {
    }


    /**
     * 初始化对话框
     */
    public void initDialog() {

        speech_layout = findViewById(R.id.speech_layout);
        speech_img = (ImageView) findViewById(R.id.speech_img);
        speech_msg_2 = findViewById(R.id.speech_msg_2);
        speech_msg_1 = (TextView) findViewById(R.id.speech_msg_1);
        speech_1 = (TextView) findViewById(R.id.speech_1);
        // The overlay starts hidden and is shown again only by onBeginOfSpeech.
        speech_layout.setVisibility(View.GONE);
        speech_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消听写
                L.i("取消听写");
                // isStart is cleared before stop() so that, if onEndOfSpeech follows, it hides the
                // overlay instead of starting a new session.
                isStart = false;
                baiduUtils.stop();
                recognizerDialogHide();
            }
        });

    }

    /**
     * 隐藏对话框
     */
    private void recognizerDialogHide() {
        if (speech_layout != null)
            speech_layout.setVisibility(View.GONE);
    }

    /**
     * 显示对话框
     */
    private void recognizerDialogShow() {
        if (speech_layout != null)
            speech_layout.setVisibility(View.VISIBLE);
    }

    int ret = 0;

    /**
     * 显示volume图标
     *
     * @param imgId
     */
    private void setSpeech_img(int imgId) {
        if (speech_img != null) speech_img.setImageResource(imgId);
    }

    /**
     * 语音识别后结果处理
     *
     * @param sibiePhone
     */
    private void printResult(String sibiePhone) {
        // Results are dropped while addok is 0; an empty value from Utils.getNum is also dropped.
        if (addok != 0) {
            String NewPhoneNum = Utils.getNum(sibiePhone);// 语音识别号码
            L.i("语音听写结果：" + NewPhoneNum);
            if (!StringUtils.isNull(NewPhoneNum)) {
                // When the stored setting s_qujian_class is "3", the number goes through
                // verifyYYPhone and is forwarded only if verifyPhone accepts it; otherwise any
                // non-empty value is forwarded unchecked.
                if (SPUtils.getString("s_qujian_class").equals("3")) {
                    // 验证
                    String NewPhoneNum1 = UtilsVerify.verifyYYPhone(Utils.getNum(NewPhoneNum));
                    if (UtilsVerify.verifyPhone(NewPhoneNum1)) {
                        spechRecognitionResult(NewPhoneNum1);
                    }
                } else {
                    spechRecognitionResult(NewPhoneNum);
                }
            }
        }
    }

    /**
     * 手机号码加空格
     */
    public String GetPhoneNum(String PhoneNum) {
        try {
            // Splits 11 characters into 3-4-4 groups, e.g. "12345678901" becomes "123 4567 8901".
            // Anything past the eleventh character is dropped. Shorter input or null makes the
            // call throw, and the exception is swallowed, so the argument comes back unchanged.
            PhoneNum = PhoneNum.substring(0, 3) + " " + PhoneNum.substring(3, 7) + " " + PhoneNum.substring(7, 11);
        } catch (Exception e) {
        }
        return PhoneNum;
    }

    /**
     * 语音识别结果选择phone_text
     *
     * @param phone_text
     */
    public void selectPhone2(String phone_text) {

        String phoe = Utils.getNum(phone_text);

        // Only a number that passes verifyPhone is forwarded and closes the dialog; otherwise the
        // dialog stays open while the error sound and toast ask for another choice.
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

    /**
     * The volume level from onVolumeChanged indexes this array directly, so it must be 0 to 3.
     */
    private int[] imgArr = new int[]{
            R.drawable.img_volume_1,
            R.drawable.img_volume_2,
            R.drawable.img_volume_3,
            R.drawable.img_volume_4
    };

    private BaiduUtils.BaiduImp _baiduImp = new BaiduUtils.BaiduImp() {
        @Override
        public void onVolumeChanged(int i) {
            /**
             * 显示volume图标
             */
            setSpeech_img(imgArr[i]);
        }
        @Override
        public void onResult(String s) {
            /**
             * 语音识别后结果处理
             */
            printResult(s);
        }

        @Override
        public void onError(String errorCode, String s) {
            if (addok==1){
                L.e("onError:" + s);
                Utils.show(_this, "识别错误:" + errorCode + " 信息:" + s);
            }

        }

        @Override
        public void onEndOfSpeech() {
            /**
             * 语音识别会话结束时功能
             */
            if (isStart) {
                // Each session end starts the next one while isStart holds, so recognition runs as
                // a loop until isStart is cleared.
                spechRecognition();
            } else {
                recognizerDialogHide();
            }
        }

        @Override
        public void onBeginOfSpeech() {
            /**
             * 语音识别会话开始时功能
             */
            recognizerDialogShow();
            // Each new session resets the icon to the lowest volume image.
            setSpeech_img(imgArr[0]);
        }
    };


    // 号码选择1
    View.OnClickListener onClickListenershowText_but_2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            L.i("选择text2");
            selectPhone2(showText2.getText().toString());
        }
    };
    // 号码选择0
    View.OnClickListener onClickListenershowText_but_1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            L.i("选择text1");
            selectPhone2(showText1.getText().toString());
        }
    };

}
