/*
 * Popup window that registers itself as the item-click listener for adapter views and keeps fields
 * for a list view and a context.
 */
package com.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener{
	private ListView mListView;
	private Context mContext;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
