/*
 * Fills the screen with a new PhotoView, loads the imgPath extra into it through BUtils.display,
 * then calls enable on it.
 */
package com.bm.library;

import android.os.Bundle;

import com.search.kdy.BaseActivity;
import com.zalmevan.BUtils;

/**
 * 查看图片：可缩放显示 extra imgPath（本地路径或图片网址）
 */
public class PhotoViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoView photoView = new PhotoView(this);
		setContentView(photoView);
		BUtils.display(photoView, getIntent().getStringExtra("imgPath"));
		photoView.enable();
	}
}
