/*
 * Hosts the three template editors, plain text, variable text and audio, as pages of a ViewPager.
 * The starting page is chosen from the intent extras, and the bean being edited, or null when
 * adding, goes to every fragment. A cursor image slides under the tab strip on each page change.
 * Page and tab order differ: page 0 is tab1, page 1 is tab3 and page 2 is tab2. currIndex and
 * selectedView track the current page and highlighted tab between calls.
 */
package com.search.kdy.activity.templateManagement;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.base.BaseFragmentActivity;
import com.lanvidor.kuaidiyu.digua.ui.adapter.FragmentViewPagerAdapter;
import com.lanvidor.kuaidiyu.digua.ui.fragment.TemplateAudioFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.TemplateTxtBLFragment;
import com.lanvidor.kuaidiyu.digua.ui.fragment.TemplateTxtFragment;
import com.search.kdy.bean.TemplateManagementBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_template_management_add)
public class TemplateManagementAddActivity extends BaseFragmentActivity {

	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false; // 继续向下响应事件
	}

	@ViewInject(value = R.id.viewPager)
	private ViewPager viewPager;
	private TemplateTxtFragment txt;
	private TemplateTxtBLFragment txtBL;
	private TemplateAudioFragment audio;
	@ViewInject(value = R.id.tab1)
	private LinearLayout tab1;
	@ViewInject(value = R.id.tab2)
	private LinearLayout tab2;
	@ViewInject(value = R.id.tab3)
	private LinearLayout tab3;
	/**
	 * Strip under the tabs that is animated to the selected tab.
	 */
	private ImageView cursor;// 動畫圖片
	private int offset = 0;
	private int bmpW;
	/**
	 * Page the cursor is currently drawn under, used as the start point of the next slide.
	 */
	private int currIndex = 0;
	private View selectedView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TemplateManagementBean updataBean = (TemplateManagementBean) getIntent().getSerializableExtra("data");
		// A missing extra defaults to 1 for both values, which leads to page 0.
		int selectNclass = getIntent().getIntExtra("selectNclass", 1);
		int selectYuYinOrMSM = getIntent().getIntExtra("selectYuYinOrMSM", 1);
		int index;
		// Must run before the page listener is created, because that listener reads offset and
		// bmpW when it is built.
		initImageView();
		// tclass 2 opens the audio page, nclass 3 the variable page, anything else the plain text
		// page; for example, editing a bean with tclass 1 and nclass 3 opens page 1.
		if (selectYuYinOrMSM == 2) {
			index = 2;
		} else if (selectNclass == 3) {
			index = 1;
		} else {
			index = 0;
		}
		if (updataBean == null) {
			setMyTite("添加模板");
		} else {
			setMyTite("编辑模板");
		}

		txt = new TemplateTxtFragment(updataBean, selectNclass, this);
		txtBL = new TemplateTxtBLFragment(updataBean, selectNclass, this);
		audio = new TemplateAudioFragment(updataBean, this);
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(txt);
		fragments.add(txtBL);
		fragments.add(audio);
		this.viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments));
		this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Cursor stops at x = offset, one and two. Example: screen width 1080 and bmpW 60 give
			// offset (360 - 60) / 3 = 100, one 3·100 + 60 = 360, two 720.
			int one = offset * 3 + bmpW;// 页卡1 -> 页卡2 偏移量
			int two = one * 2;// 页卡1 -> 页卡3 偏移量

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				Animation animation = null;
				switch (arg0) {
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
				default:
					break;
				}
				setCurrentItem(arg0);
				currIndex = arg0;
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);

			}
		});
		// Runs after the listener is set, so a starting page other than 0 also moves the cursor
		// through onPageSelected.
		setCurrentItem(index);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onClick(selectedView);
	}

	/**
	 * Switches the page only when it differs, then moves the selected state from the previous tab
	 * to the one that belongs to this page.
	 */
	private void setCurrentItem(int item) {
		View v = null;
		if (item != this.viewPager.getCurrentItem()) {
			this.viewPager.setCurrentItem(item);
		}
		switch (item) {
		case 0:
			v = tab1;
			break;

		case 1:
			v = tab3;
			break;
		case 2:
			v = tab2;
			break;
		default:
			break;
		}
		if (selectedView != null) {
			selectedView.setSelected(false);
		}
		selectedView = v;
		selectedView.setSelected(true);
	}

	@Event(value = { R.id.tab1, R.id.tab2, R.id.tab3 })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			setCurrentItem(0);
			break;
		case R.id.tab2:
			setCurrentItem(2);
			break;
		case R.id.tab3:
			setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	private void initImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.sms_botn).getWidth();// 獲取圖片寬度

		DisplayMetrics dm = new DisplayMetrics(); // 獲取分辨率
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenW = dm.widthPixels;// 獲取分辨率寬度
		// Splits the screen into three tab widths and takes a third of the space each leaves
		// around the cursor image as the left margin.
		offset = (screenW / 3 - bmpW) / 3; // 计算偏移量

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);
	}
}
