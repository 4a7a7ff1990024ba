/*
 * Toggles a collapsible section on each click. The constructor looks up the content layout and the
 * icon once inside the given view. onClick then shows the content and sets the sub icon when the
 * layout is GONE, and otherwise hides it and sets the add icon, with UtilsAnimation running the
 * transition.
 */
package com.search.kdy.clickListener;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.util.UtilsAnimation;

public class MyOnClickListener implements View.OnClickListener {
	private LinearLayout center_add_sub_content;
	private ImageView center_add_sub_icon;
	private Activity _this;

	/**
	 * The view passed in must contain both ids, because onClick calls methods on the looked-up
	 * views without checking them for null.
	 */
	public MyOnClickListener(View view, Activity context) {
		center_add_sub_content = (LinearLayout) view
				.findViewById(R.id.center_add_sub_content);
		center_add_sub_icon = (ImageView) view
				.findViewById(R.id.center_add_sub_icon);
		_this = context;
	}

	@Override
	public void onClick(View arg0) {
		// Only GONE counts as collapsed, so content that is merely INVISIBLE is treated as open
		// and the next click hides it.
		if (center_add_sub_content.getVisibility() == View.GONE) {
			center_add_sub_icon.setImageResource(R.drawable.sub_icon);
			UtilsAnimation.showView(_this, center_add_sub_content);
		} else {
			center_add_sub_icon.setImageResource(R.drawable.add_icon);
			UtilsAnimation.hideView(_this, center_add_sub_content);
		}
	}

}
