package com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view; de.hdodenhof's CircleImageView does the work.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
