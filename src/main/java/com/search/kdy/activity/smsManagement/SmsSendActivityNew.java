/*
 * Hosts three SMS sending fragments (custom, template and pickup-code) in a ViewPager, with three
 * tab labels above it and a cursor image that slides under the selected tab. The starting page
 * comes from the nPage field of the SendSmsBean extra, and the same bean is handed to every
 * fragment. Tab clicks, swipes and onResume all end in setCurrentItem, which keeps the pager page,
 * the title and the selected tab in step. The page listener animates the cursor from the page in
 * currIndex to the new one.
 */
package com.search.kdy.activity.smsManagement;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragmentActivity;
import com.lanvidor.kuaidiyu.digua.ui.adapter.FragmentViewPagerAdapter;
import com.lanvidor.kuaidiyu.digua.ui.fragment.SmsSendNumberFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.SmsSendOrdinaryFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.SmsSendTemplateFragment;
import com.search.kdy.bean.SendSmsBean;
import com.miviNex.activity.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 发送短信
 * 自定义  模版  取件码
 */
@ContentView(R.layout.activity_sms_ordinary)
public class SmsSendActivityNew extends BaseFragmentActivity implements View.OnClickListener {


    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    private ImageView cursor;


    @ViewInject(R.id.tab1)
    private TextView tab1;

    @ViewInject(R.id.tab2)
    private TextView tab2;

    @ViewInject(R.id.tab3)
    private TextView tab3;

    private SendSmsBean sendSmsBean;
    private int nPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendSmsBean = (SendSmsBean) getIntent().getSerializableExtra("sendSmsBean");

        // Maps nPage to a pager index: 3 gives 2, 2 gives 1, and anything else, or a missing bean,
        // stays on 0.
        int index = 0;
        if (sendSmsBean != null) {
            nPage = sendSmsBean.getnPage();
            if (nPage == 3) {
                index = 2;
                setMyTite("取件码短信");
            } else if (nPage == 2) {
                index = 1;
                setMyTite("模板短信");
            } else {
                setMyTite("自定义短信");
            }
        }
        // Must run before the page listener is built, because that listener copies offset and bmpW
        // into one and two when it is created.
        initImageView();

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);

        setting2.setVisibility(View.VISIBLE);
        setting2.setOnClickListener(this);


        ordinary = new SmsSendOrdinaryFragment(this, sendSmsBean);
        template = new SmsSendTemplateFragment(this, sendSmsBean);
        number = new SmsSendNumberFragment(this, sendSmsBean);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ordinary);
        fragments.add(template);
        fragments.add(number);

        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Pixel distance between neighbouring tab slots, one third of the screen width: with a
            // 1080-pixel screen and a 60-pixel cursor, offset is 150, so one is 360 and two is
            // 720.
            int one = offset * 2 + bmpW;
            int two = one * 2;

            @Override
            public void onPageSelected(int position) {
                // Picks the cursor's start and end X from the page being left, held in currIndex,
                // and the newly selected position.
                Animation animation = null;
                switch (position) {
                    case 0:

                        if (currIndex == 1) {
                            animation = new TranslateAnimation(one, 0, 0, 0);
                        } else if (currIndex == 2) {
                            animation = new TranslateAnimation(two, 0, 0, 0);
                        }
                        break;
                    case 1:
                        if (currIndex == 0) {
                            animation = new TranslateAnimation(offset, one, 0, 0);
                        } else if (currIndex == 2) {
                            animation = new TranslateAnimation(two, one, 0, 0);
                        }
                        break;
                    case 2:
                        if (currIndex == 0) {
                            animation = new TranslateAnimation(offset, two, 0, 0);
                        } else if (currIndex == 1) {
                            animation = new TranslateAnimation(one, two, 0, 0);
                        }
                        break;

                }
                // The pager is already on position here, so setCurrentItem skips
                // viewPager.setCurrentItem and only updates the title and tab highlight.
                setCurrentItem(position);
                // currIndex is overwritten only after the switch, because the switch needs the
                // page being left.
                currIndex = position;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Selects the page chosen from nPage; when this is not page 0 the pager fires
        // onPageSelected, which animates the cursor there.
        setCurrentItem(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectedView was set by setCurrentItem during onCreate, so this re-applies the current
        // tab and its title each time the screen comes back.
        onClick(selectedView);
    }

    private SmsSendOrdinaryFragment ordinary;
    private SmsSendTemplateFragment template;
    private SmsSendNumberFragment number;


    private View selectedView;

    private int currIndex = 0;//当前页卡编号

    private void setCurrentItem(int item) {
        View v = null;
        // The guard stops a loop: onPageSelected calls back into this method, and setting the same
        // item again is skipped.
        if (item != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(item);
        }
        switch (item) {
            case 0:
                v = tab1;
                setMyTite("自定义短信");
                break;
            case 1:
                v = tab2;
                setMyTite("模板短信");
                break;
            case 2:
                v = tab3;
                setMyTite("取件码短信");
                break;
        }
        // Clearing the old tab's selected state first leaves only the new tab highlighted.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = v;
        selectedView.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                setCurrentItem(0);
                break;
            case R.id.tab2:
                setCurrentItem(1);
                break;
            case R.id.tab3:
                setCurrentItem(2);
                break;
            case R.id.title_setting_2:
                // Opens the scanner with the nPage read from the incoming bean, which is not
                // changed when the tab changes.
                Intent intent = new Intent(context, ScanActivity.class);
                intent.putExtra("nPage", nPage);
                startActivity(intent);
                break;
        }
    }

    @ViewInject(R.id.title_setting_2)
    private ImageView setting2;

    private int offset = 0;// 动画图片偏移量
    private int bmpW;// 动画图片宽度

    /**
     * 初始化图片的位移像素
     */
    private void initImageView() {
        cursor = (ImageView) findViewById(R.id.cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.sms_botn).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centres the cursor image inside the first third of the screen; with a 1080-pixel screen
        // and a 60-pixel image this gives (360 - 60) / 2 = 150.
        offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);// 设置动画初始位置
    }
}
