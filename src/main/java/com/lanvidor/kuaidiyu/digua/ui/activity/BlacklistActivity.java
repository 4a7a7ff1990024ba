/*
 * Hosts a two-page ViewPager, BlacklistManageFragment at index 0 and BlacklistInterceptFragment at
 * index 1, with two tab headers and a cursor image that slides under the chosen tab. Tab taps and
 * page swipes both lead into setCurrentItem, which keeps the pager, the highlighted tab and the
 * two title buttons in step and asks the intercept fragment to query when page 1 shows. The
 * title_setting button runs search() on whichever fragment is current, and title_setting_2 opens
 * BlacklistManageAddActivity.
 */
package com.lanvidor.kuaidiyu.digua.ui.activity;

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
import android.widget.LinearLayout;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragmentActivity;
import com.lanvidor.kuaidiyu.digua.ui.adapter.FragmentViewPagerAdapter;
import com.lanvidor.kuaidiyu.digua.ui.fragment.BlacklistInterceptFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.BlacklistManageFragment;
import com.search.kdy.activitynew.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_blacklist)
public class BlacklistActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * 显示ViewPager相关
	 */
	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;
	private ImageView cursor;// 动画图片
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	@ViewInject(R.id.tab1)
	private LinearLayout tab1;
	@ViewInject(R.id.tab2)
	private LinearLayout tab2;
	/**
	 * Tab header currently marked selected; null until the first setCurrentItem call.
	 */
	private View selectedView;

	private BlacklistManageFragment manage;
	private BlacklistInterceptFragment blackLists;

	private ImageView setting;
	private ImageView setting2; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTite(R.drawable.query_1, "黑名单管理");
		MainActivity.gethuang=true;
		setting = (ImageView) findViewById(R.id.title_setting);
		setting2 = (ImageView) findViewById(R.id.title_setting_2);
		setting2.setImageResource(R.drawable.title_s_add);

		setting.setOnClickListener(this);
		setting2.setOnClickListener(this);
		// Must come before the page listener is created below, whose field one is computed from
		// offset and bmpW at construction; if moved later, one would be 0.
		initImageView();

		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);

		manage= new BlacklistManageFragment();
		blackLists= new BlacklistInterceptFragment();

		List<Fragment> fragments= new ArrayList<Fragment>();
		fragments.add(manage);
		fragments.add(blackLists);
		viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/** 表示一个页卡的宽度 */
			int one = offset * 2 + bmpW;

			public void onPageSelected(int arg0) {
				Animation animation = null;
				// Moving to page 1 slides the cursor from offset to one; returning to page 0
				// slides it from one back to 0, each over 300 ms and held at the end by
				// setFillAfter.
				switch (arg0) {
				case 0:
					if (currIndex == 1) {

						animation = new TranslateAnimation(one, 0, 0, 0);
					}

					break;
				case 1:
					if (currIndex == 0) {

						animation = new TranslateAnimation(offset, one, 0, 0);
					}

					break;

				}
				// Swipes reach the pager without going through onClick, so this call gives them
				// the same tab highlight and title-button update as a tap.
				setCurrentItem(arg0);

				currIndex = arg0;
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

		// Marks tab1 selected at start; the pager is already at 0, so no page change or fragment
		// refresh happens here.
		setCurrentItem(0);
	}


	@Override 
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 跳转切换
	 * @param item 将要切换到的tab页序号
	 */
	private void setCurrentItem(int item) {

		View v = null;
		// This guard ends the loop: viewPager.setCurrentItem fires onPageSelected, which calls
		// back into this method with the same item, and by then getCurrentItem equals item so the
		// pager is not set again.
		if (item != viewPager.getCurrentItem()) {
			viewPager.setCurrentItem(item);
			blackLists.onResume();
		}
		switch (item) {
		case 0:
			v = tab1;
			// Page 0 shows the add button in the title and page 1 hides it, so title_setting_2 can
			// only be tapped on the manage page.
			setting2.setImageResource(R.drawable.title_s_add);
			setting2.setVisibility(View.VISIBLE);
			setting.setImageResource(R.drawable.query_1);
			break;
		case 1:
			v = tab2;
			setting.setImageResource(R.drawable.query_1);
			setting2.setVisibility(View.GONE);
			// Runs whenever page 1 becomes current, including the nested call made from
			// onPageSelected.
			blackLists.query();
			break;
		}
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
			this.setCurrentItem(0);

			break;

		case R.id.tab2:
			this.setCurrentItem(1);

			break;

		case R.id.title_setting:
			// The search action goes to the fragment of the page now showing: manage for 0, the
			// intercept list for 1.
			switch (viewPager.getCurrentItem()) {
			case 0:
				
				manage.search();
				break;

			case 1:
				blackLists.search();
				
				break;
			}
			break;
		case R.id.title_setting_2:
			startActivity(BlacklistManageAddActivity.class);
			break;

		}
	}

	/**
	 * 初始化动画图片及其偏移量
	 */
	private void initImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.sms_botn).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor within one half of the screen, e.g. (1080/2 - 200)/2 = 170; an image
		// wider than half the screen makes offset negative.
		offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

}
