/*
 * Base screen that the app's activities extend. onCreate injects annotated views through xUtils
 * and stores the database from BaseApplication in a static field. While isBar is true,
 * setContentView then tints the status bar. Resume and pause are reported to the analytics agent.
 * Helpers start activities with string extras, build the common title bar from fixed view ids, and
 * close the app after a confirmation.
 */
package com.search.kdy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.BaiduUtils;
import com.jaeger.library.StatusBarUtil;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class BaseActivity extends Activity {
    public Activity _this;
    public BaseActivity _act;
    /**
     * Static, so every activity shares the one DbManager that BaseApplication.getDb caches; each
     * onCreate sets it again to that same instance.
     */
    public static DbManager db;
    public boolean isBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _this = this;
        _act = this;
        x.view().inject(this); // 注入view和事件
        db = BaseApplication.getDb();//数据库
    }

    /**
     * Tinting runs after super.setContentView, so the window already has its content. A subclass
     * that sets isBar to false before this call keeps the default bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        if (isBar) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_bar));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reports a resume to analytics without calling super, logs the class name and releases the
     * shared speech recognizer. Any exception from the release is swallowed.
     */
    public void onMyResume() {
        MobclickAgent.onResume(this);
        LogUtil.i("onMyResume ==>" + getClass().getName());
        try {
            BaiduUtils.myRecognizer.release();
        } catch (Exception e) {
        }
    }


    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void toActivity(Class cla) {
        Intent intent = new Intent(_this, cla);
        _this.startActivity(intent);
    }

    /**
     * Each map entry becomes a String extra under its key. A null map starts the activity with no
     * extras, just as the one-argument overload does.
     */
    public void toActivity(Class cla, HashMap<String, String> map) {
        Intent intent = new Intent(_this, cla);
        if (map != null) {
            Set<String> set = map.keySet();
            for (String string : set) {
                intent.putExtra(string, map.get(string));
            }
        }
        _this.startActivity(intent);
    }

    /**
     * Takes a View so a layout can bind it as an onClick handler.
     */
    public void bark(View btn) {
        finish();
    }

    private void setMenu(boolean bo) {
        if (bo) {
            findViewById(R.id.bark_main).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bark_main).setVisibility(View.GONE);
        }
    }

    private void setBark(boolean bo) {
        if (bo) {
            findViewById(R.id.bark).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bark).setVisibility(View.GONE);
        }
    }

    /**
     * A null id leaves the setting image as the layout defines it. Only a non-null id makes it
     * visible and sets its drawable.
     */
    private void setSetting(Integer imgIDResource) {
        if (imgIDResource != null) {
            ImageView btn = (ImageView) findViewById(R.id.title_setting);
            btn.setVisibility(View.VISIBLE);
            btn.setImageResource(imgIDResource);
        }
    }

    /**
     * The button is shown and given text only when StringUtils.isNull rejects the string;
     * otherwise it keeps its layout visibility.
     */
    public void setTextBtn(String tetStr) {
        if (!StringUtils.isNull(tetStr)) {
            TextView btn = (TextView) findViewById(R.id.title_textBtn);
            btn.setVisibility(View.VISIBLE);
            btn.setText(tetStr);
        }
    }

    private void setTitleDiscern(String str) {
        if (StringUtils.isNull(str)) {
            str = "包裹助手";
        }
        ((TextView) findViewById(R.id.title)).setText(str);
    }

    /**
     * Each step touches a different view, so their order does not matter. Every id must exist in
     * the current layout, or findViewById returns null and the call throws.
     */
    public void setMyTite(boolean isMenu, boolean isBark, Integer isSetting, String textBtn, String title) {
        setMenu(isMenu);
        setBark(isBark);
        setSetting(isSetting);
        setTextBtn(textBtn);
        setTitleDiscern(title);
    }

    public void setMyTite(boolean isBark, String title) {
        setMyTite(false, isBark, null, null, title);
    }

    public void setMyTite(boolean isBark, String textBtn, String title) {
        setMyTite(false, isBark, null, textBtn, title);
    }

    public void setMyTite(Integer isSetting, String title) {
        setMyTite(false, true, isSetting, null, title);
    }

    /**
     * Example: setMyTite("List") hides the menu, shows the back button, leaves the setting image
     * and text button alone, and titles the bar List.
     */
    public void setMyTite(String title) {
        setMyTite(false, true, null, null, title);
    }


    /**
     * 弹框确认后退出应用
     */
    protected void finishApp() {
        // On confirm, the shared dialog is dismissed and the OutFromsAuTicket request is sent with
        // no parameters and empty callbacks. The activity then finishes and System.exit ends the
        // process. Cancel does nothing.
        DialogOkNoUtils.createDialog(_this).showDialog("确定退出应用?", new DialogOkNoImp() {
            @Override
            public void cOk(String BeiZhu) {
                try {
                    DialogOkNoUtils.dialogutil.dismiss();
                    HttpUs.newInstance(Deploy.getOutFromsAuTicket(), null, new HttpUs.MyCallBackImp() {
                        @Override
                        public void onSuccess(ResInfoBean info) {
                        }

                        @Override
                        public void onFailure(ResInfoBean info) {
                        }
                    });
                    finish();
                    System.exit(0);
                } catch (Exception e) {
                }
            }

            @Override
            public void cNo() {

            }
        });
    }
}
