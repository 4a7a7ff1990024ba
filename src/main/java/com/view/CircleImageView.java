package com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view; de.hdodenhof's CircleImageView does the work. It draws centre-cropped only,
 * so the scale types an image loader sets are taken as that.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		super.setScaleType(ScaleType.CENTER_CROP);
	}
}
