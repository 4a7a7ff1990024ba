/*
 * A camera scanning screen that saves one cropped camera frame at a time as a JPEG and records it
 * as a ScanBean row in the database. onResume registers the surface callback, surfaceCreated opens
 * the camera and starts the preview, and onPause releases the camera again. In manual mode a tap
 * on the pictures button requests a single preview frame. In automatic mode the finder view's
 * identify callback triggers autofocus, and the focus callback then requests the frame. Each frame
 * is cropped on its own thread, then saved, and the unsent-count badge is refreshed. The static
 * bmp, isOCRResult and isPreview are shared between these paths and gate repeat captures; for type
 * 2 a running number is also appended to each record.
 */
package com.search.kdy.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.digua.utils.L;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.smsManagement.SmsSendActivity;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.bean.SpinnerBean;
import com.search.kdy.util.FlashlightUtils;
import com.search.kdy.util.ImgUtils;
import com.search.kdy.util.MusicUtils;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.SpinnerUtils;
import com.search.kdy.util.StringUtils;
import com.search.kdy.util.Utils;

import java.io.File;
import java.sql.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.scan2)
public class ScanActivity2 extends BaseActivity implements Camera.PreviewCallback {

    @ViewInject(R.id.mySurfaceView)
    private SurfaceView mySurfaceView;
    @ViewInject(R.id.ocrFinderView)
    private OcrFinderView myOcrFinderView;
    private Camera myCamera;
    private SurfaceHolder mySurfaceHolder;
    // 是否进行预览
    private boolean isPreview = false;
    // 判断是否已有结果，true有
    public static Bitmap bmp;
    /**
     * When true, identify starts no new autofocus. setmodelState and identify set it; toTwo,
     * imageBtn and onDestroy clear it.
     */
    public boolean isOCRResult = false;

    @ViewInject(R.id.layout_num)
    private View layout_num;// 扫描输入框

    @ViewInject(R.id.btn_scanType)
    private Button btn_scanType;
    @ViewInject(R.id.takePictures)
    private Button takePictures;// 拍照
    @ViewInject(R.id.record_red_dot)
    private TextView record_red_dot;
    @ViewInject(R.id.pictures_text)
    private TextView pictures_text;
    @ViewInject(R.id.flashlight)
    private ImageView flashlight;
    @ViewInject(R.id.flashlight_t)
    private TextView flashlight_t;

    /**
     * Suffix for this screen's SharedPreferences keys, so the first number is stored under
     * "numOne5", for example.
     */
    private String nPage = "5";

    /**
     * Passed to FlashlightUtils as-is and then flipped. onCreate sets it false before calling
     * flashlight(null), so the next tap passes true.
     */
    private boolean isFlashlight = true;
    /**
     * 0 custom, 1 template, 2 pickup-code SMS. It is persisted as "typeCode" and selects which
     * records the badge counts.
     */
    private int typeCode = 1;
    private long count = 0;
    private int modelState = 0;// 0手动，1自动

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mySurfaceHolder = mySurfaceView.getHolder();

        bmp = null;
        initNumber();
        isFlashlight = false;
        isOCRResult = false;
        // The camera is not open yet at this point, because it is only opened in surfaceCreated,
        // so FlashlightUtils receives a null camera here.
        this.flashlight(null);

        typeCode = SPUtils.getInt("typeCode", 1);// 1模板短信，0自定义短信
        modelState = SPUtils.getInt("modelState");
        // setmodelState leaves isOCRResult true, so automatic capture stays blocked after startup
        // until toTwo runs.
        setmodelState();
        myOcrFinderView.getBtnFraming();
    }

    /**
     * 手动/自动拍照
     */
    public void setmodelState() {
        if (modelState == 0) {
            takePictures.setText("手动拍照");
        } else {
            takePictures.setText("自动拍照");
        }
        // Setting the flag blocks identify after a mode switch; in automatic mode the pictures
        // button (via toTwo) re-arms it.
        isOCRResult = true;
        myOcrFinderView.viewStar(ocrFinderViewImp);
    }

    /**
     * 点击屏幕 手动聚焦
     *
     * @param btn
     */
    @Event(value = R.id.ocrFinderView)
    private void ocrFinderView(View btn) {
        // 手动拍照对焦
        if (modelState == 0 && myCamera != null && isPreview) {
            // In manual mode this only focuses; the focus callback just logs, and the frame is
            // taken when the pictures button is pressed.
            myCamera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * 手动/自动拍照切换
     *
     * @param btn
     */
    @Event(value = R.id.takePictures)
    private void takePictures(View btn) {
        // Toggles between 0 and 1 and persists the choice, so it survives the next onCreate.
        modelState = modelState == 0 ? 1 : 0;
        SPUtils.setInt("modelState", modelState);
        setmodelState();
    }

    /**
     * 去到编辑界面
     *
     * @param btn
     */
    @Event(value = R.id.btn_diy)
    private void btn_diy(View btn) {
        // The screen finishes first but still starts SmsSendActivity below; the intent is built
        // from this activity's context.
        finish();
        new HashMap<String, String>();
        Intent intent = new Intent(this, SmsSendActivity.class);
        // An int extra one above the type, so template type 1 opens page 2.
        intent.putExtra("nPage", typeCode + 1);
        switch (typeCode) {
            case 0:
                intent.putExtra("titleName", "自定义短信");
                break;
            case 1:
                intent.putExtra("titleName", "模板短信");
                break;
            case 2:
                intent.putExtra("titleName", "取件码短信");
                break;
        }
        startActivity(intent);
    }

    /**
     * 扫描类型
     *
     * @param btn
     */
    @Event(value = R.id.btn_scanType)
    private void btn_scanType(View btn) {
        // Cycles 1 → 2 → 0 → 1.
        typeCode++;
        if (typeCode > 2) {
            typeCode = 0;
        }
        this.setScanType();
    }

    /**
     * 设置扫描类型
     */
    public void setScanType() {
        String typeText = "";
        SPUtils.setInt("typeCode", typeCode);
        // Hidden by default; only type 2 shows the number inputs used by getNum.
        layout_num.setVisibility(View.GONE);
        switch (typeCode) {
            case 0:
                typeText = "自定义短信";
                break;
            case 1:
                typeText = "模板短信";
                break;
            case 2:
                typeText = "取件码短信";
                layout_num.setVisibility(View.VISIBLE);
                break;
        }
        btn_scanType.setText(typeText);
        // The badge count depends on typeCode, so it is recounted after every change.
        this.initRecord_red_dot();
    }

    @Event(value = R.id.flashlight)
    private void flashlight(View btn) {
        FlashlightUtils.flashlight(flashlight, flashlight_t, isFlashlight, myCamera);
        isFlashlight = !isFlashlight;
    }

    @Event(value = R.id.pictures)
    private void pictures(View btn) {
        // Manual mode asks the camera for exactly one frame, delivered to onPreviewFrame.
        // Automatic mode instead clears the last result so identify may capture again.
        if (modelState == 0) {
            if (myCamera != null) {
                myCamera.setOneShotPreviewCallback(this);
            }
        } else {
            toTwo();
        }
        myOcrFinderView.viewStar(ocrFinderViewImp);
    }

    // 第二步
    private void toTwo() {
        // Recycles the kept bitmap and clears the flag and the saved bean, which re-enables
        // automatic capture and makes pictures_remove a no-op until the next save.
        try {
            if (bmp != null) {
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bmp = null;
        isOCRResult = false;
        beanBmp = null;
    }

    /**
     * 删除不想要的图片
     *
     * @param btn
     */
    @Event(value = R.id.pictures_remove)
    private void pictures_remove(View btn) {
        try {
            // Deletes both the image file and the database row matching its path, then recounts
            // the badge. toTwo below runs in every case, including failure and when nothing was
            // captured.
            if (beanBmp != null) {
                File file = new File(beanBmp.getPath());
                if (file.isFile()) {
                    file.delete();
                }
                BaseApplication.getDb().delete(ScanBean.class, WhereBuilder.b("path", "=", beanBmp.getPath()));
                this.initRecord_red_dot();
                Utils.show(_this, "清除成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.show(_this, "清除失败");
        }
        this.toTwo();
    }

    // 自动识别
    private OcrFinderViewImp ocrFinderViewImp = new OcrFinderViewImp() {
        @Override
        public void identify() {
            // Only automatic mode with a running preview may trigger capture.
            if (modelState == 1 && myCamera != null && isPreview) {
                // The flag is set before focusing, so repeated identify calls cannot start
                // overlapping focus requests while a frame is pending.
                if (bmp == null && !isOCRResult) {
                    // 没有结果
                    isOCRResult = true;
                    // 自动拍照对焦
                    myCamera.autoFocus(autoFocusCallback);
                }
            } else {
                L.i("相机未准备好");
            }
        }
    };
    // 摄像聚焦结果
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // In automatic mode a single frame is requested whether or not focus succeeded.
            if (modelState == 1) {
                L.i("聚焦成功得到图片:" + success);
                myCamera.setOneShotPreviewCallback(ScanActivity2.this);
            } else {
                L.i("手动时聚焦成功");
            }
        }
    };

    // 图片数据
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Cropping and saving run on a new thread per frame, off the thread that receives camera
        // callbacks.
        new MyThread(data).start();
    }

    // ******************************相机操作

    class MyThread extends Thread {
        private byte[] data;

        public MyThread(byte[] data) {
            this.data = data;
        }

        public void run() {
            super.run();
            // If previewFrame returns null, nothing is saved and no shared state changes.
            Bitmap bitmap = ImgUtils.previewFrame(data, myCamera, myOcrFinderView, false);
            // 创建快递图片
            if (bitmap != null) {
                createBitmap(bitmap);
            }
        }
    }

    /**
     * The record of the last saved capture; pictures_remove uses its path.
     */
    public ScanBean beanBmp;

    /**
     * 创建快递图片
     *
     * @param bitmap
     */
    public void createBitmap(Bitmap bitmap) {
        // Runs on MyThread. For type 2, getNum reads the number inputs and may advance num_2.
        try {
            ScanBean bean = new ScanBean();
            bean.setTypeCode(typeCode + "");
            bean.setText("");
            if (typeCode == 2) {
                String txnum = getNum();
                bean.setText(txnum);
            }
            // 0 marks the record as not yet uploaded, so the badge query counts it.
            bean.setIsUpdata(0);
            Date d = new Date(System.currentTimeMillis());
            bean.setCreateTime(d);
            String getfileTimerId = Utils.getfileTimerId();
            bean.setPath(Deploy.pathImg + getfileTimerId + ".jpg");
            boolean saveBmp = ImgUtils.saveScreenshot(bitmap, bean.getPath());
            // Only after a successful write is the row inserted, the badge refreshed, the bitmap
            // kept (which blocks automatic capture) and the sound played. Any exception shows a
            // toast and resets through toTwo.
            if (saveBmp) {
                BaseApplication.getDb().save(bean);
                this.initRecord_red_dot();
                bmp = bitmap;
                beanBmp = bean;
                MusicUtils.newInstance(this).start("ok.mp3");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.show(_this, "保存失败");
            toTwo();
        }
    }

    /**
     * 未上传数量
     */
    public void initRecord_red_dot() {
        try {
            // Counts rows of the current type whose isUpdata is 0 or 1. This may run on MyThread,
            // so the text update is posted to the UI thread and reads the count field when it
            // runs.
            this.count = BaseApplication.getDb().selector(ScanBean.class).where("typeCode", "=", typeCode).and(WhereBuilder.b("isUpdata", "=", 0).or("isUpdata", "=", 1)).count();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    record_red_dot.setText(count + "");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 图片扫描记录
     *
     * @param btn
     */
    @Event(value = R.id.imageBtn)
    private void imageBtn(View btn) {
        // Drops the reference without recycling and clears the flag, then opens the record list
        // filtered by the current type.
        bmp = null;
        isOCRResult = false;
        Intent intent = new Intent(_this, ImageActivity.class);
        intent.putExtra("typeCode", typeCode);
        startActivity(intent);
    }

    // ******************************相机的预览接口

    /**
     * 相机的预览接口
     */
    private SurfaceHolder.Callback surcallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the camera only when no preview is running.
            if (!isPreview) {
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        // 初始化相机
        private void initCamera() {
            if (!isPreview) {
                // Camera.open() opens the first back-facing camera and returns null when none
                // exists; the check below covers that case.
                myCamera = Camera.open();
            }

            if (myCamera != null && !isPreview) {
                try {
                    // The parameters are read and written back unchanged.
                    Camera.Parameters parameters = myCamera.getParameters();

                    myCamera.setParameters(parameters);
                    // Rotates the preview by 90 degrees for a portrait display.
                    myCamera.setDisplayOrientation(90);
                    myCamera.setPreviewDisplay(mySurfaceHolder);

                    myCamera.startPreview();
                    isPreview = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    myCamera.release();
                    myCamera = null;
                }
            }
        }
    };

    // *****************************生命周期

    /**
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();

        // onPause removes the callback when it stops the preview, so it is re-added here.
        // surfaceCreated then reopens the camera.
        if (!isPreview) {
            mySurfaceHolder.addCallback(surcallback);
            mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // 恢复时设置类型
        this.setScanType();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera here lets other apps open it. Clearing isPreview makes onResume
        // register the callback again.
        if (myCamera != null && isPreview) {
            mySurfaceHolder.removeCallback(surcallback);
            myCamera.stopPreview();
            myCamera.release();
            myOcrFinderView.viewStop();
            myCamera = null;
            isPreview = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmp = null;
        isOCRResult = false;
        myOcrFinderView.viewStop();
    }

    // ******************************数字键盘的使用

    protected EditText num_1, num_2;
    protected Spinner alphabet_spinner;// 字母选择器
    protected Spinner sort_spinner;// 排序选择器,+1,-1

    /**
     * Restores the saved inputs and spinner positions, then attaches listeners that persist every
     * later change through saveContent.
     */
    protected void initNumber() {
        num_1 = (EditText) super.findViewById(R.id.num_1);
        num_2 = (EditText) super.findViewById(R.id.num_2);
        alphabet_spinner = (Spinner) super.findViewById(R.id.alphabet_spinner);
        sort_spinner = (Spinner) super.findViewById(R.id.sort_spinner);
        SpinnerUtils.setSpingarr_alphabet_spinner(_this, alphabet_spinner, R.layout.drop_down_item_ffffff);
        SpinnerUtils.setSpingarr_sort_spinner(_this, sort_spinner, R.layout.drop_down_item_ffffff);
        try {
            // 从SharedPreferences获取以前保存的值
            String numone = SPUtils.getString("numOne" + nPage);
            num_1.setText(numone);
            // spinner alphabet_spinner
            String alphabet = SPUtils.getString("alphabet_spinner" + nPage);
            if (StringUtils.isNotNull(alphabet)) {
                int i = 0;
                List<SpinnerBean> alphabet_spinnerData = SpinnerUtils.getAlphabet_spinnerData();
                // Selects the first spinner entry whose value equals the stored string; if none
                // matches, the default selection stays.
                for (i = 0; i < alphabet_spinnerData.size(); i++) {
                    SpinnerBean bean = alphabet_spinnerData.get(i);
                    if (alphabet.equals(bean.getValue())) {
                        alphabet_spinner.setSelection(i, true);
                        break;
                    }
                }
            }
            String numtwe = SPUtils.getString("numTwe" + nPage);
            num_2.setText(numtwe);
            // spinner sort_spinner
            String sort = SPUtils.getString(" sort_spinner" + nPage);
            if (StringUtils.isNotNull(sort)) {
                int i = 0;
                List<SpinnerBean> sort_spinnerData = SpinnerUtils.getSort_spinnerData();
                for (i = 0; i < sort_spinnerData.size(); i++) {
                    SpinnerBean bean = sort_spinnerData.get(i);
                    if (sort.equals(bean.getValue())) {
                        sort_spinner.setSelection(i, true);
                        break;
                    }
                }
            }
            // The listeners are added only after restoring, so the setText calls above do not
            // trigger saveContent.
            alphabet_spinner.setOnItemSelectedListener(spinner_selected_Listener);
            sort_spinner.setOnItemSelectedListener(spinner_selected_Listener);
            num_1.addTextChangedListener(editeText_watcher);
            num_2.addTextChangedListener(editeText_watcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存
     */
    public void saveContent() {
        // 添加值到SharedPreferences
        SPUtils.setString("alphabet_spinner" + nPage, alphabet_spinner.getSelectedItem().toString());
        SPUtils.setString(" sort_spinner" + nPage, sort_spinner.getSelectedItem().toString());
        SPUtils.setString("numOne" + nPage, num_1.getText().toString());
        SPUtils.setString("numTwe" + nPage, num_2.getText().toString());
    }

    // 输入框
    private TextWatcher editeText_watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit of either number field saves all inputs at once.
            if (s != null) {
                saveContent();
            }
        }
    };
    // spinner选择
    AdapterView.OnItemSelectedListener spinner_selected_Listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            saveContent();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * 获取单号
     *
     * @return
     */
    private String pendingNum2;

    /**
     * Builds num_1 + letter id + second number. For example, "12", "C" and "0099" give "12C0099";
     * with sort id "1" the field then becomes "100". Increment wraps 9999 to 0, and decrement
     * wraps 1 down to 9999. If the second number is not numeric, the parts already appended are
     * returned and num_2 is left unchanged.
     */
    private synchronized String getNum() {
        StringBuffer txnum = new StringBuffer();
        try {
            txnum.append(num_1.getText().toString());
            txnum.append(((SpinnerBean) alphabet_spinner.getSelectedItem()).getId());
            String numTwo = pendingNum2 != null ? pendingNum2 : num_2.getText().toString();
            txnum.append(numTwo);
            // spinner sort_spinner
            String id = ((SpinnerBean) sort_spinner.getSelectedItem()).getId();
            int n = Integer.valueOf(numTwo);
            if ("1".equals(id)) {// +1
                n++;
                if (n >= 10000) {
                    n = 0;
                }
                setNum_2(n);
            } else if ("2".equals(id)) {
                n--;
                if (n <= 0) {
                    n = 9999;
                }
                setNum_2(n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return txnum.toString();
    }

    public void setNum_2(final int n) {
        // Called while getNum holds the lock. The posted task clears pendingNum2 only if no newer
        // value replaced it, so a later pending number is not lost.
        pendingNum2 = String.valueOf(n);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                num_2.setText(String.valueOf(n));
                synchronized (ScanActivity2.this) {
                    if (String.valueOf(n).equals(pendingNum2)) {
                        pendingNum2 = null;
                    }
                }
            }
        });
    }

}
