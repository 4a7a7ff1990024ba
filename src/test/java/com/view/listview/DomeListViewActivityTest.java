/*
 * Opens DomeListViewActivity and drives its YListview: reads the first rows, taps the footer to
 * load more, clicks an item, then taps a row's delete button, checking texts, the toast and the
 * adapter count.
 */
package com.view.listview;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.search.kdy.server.OldScreenTest;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The demo list, its load-more, item click and swipe-delete button. */
public class DomeListViewActivityTest extends OldScreenTest {

	@Test
	public void demoList() {
		DomeListViewActivity demo = Robolectric.setupActivity(DomeListViewActivity.class);
		YListview list = (YListview) demo.findViewById(android.R.id.list);
		// Each row reads as 8 characters ("第一项0 删除;"), so substring(0, 16) keeps exactly the first
		// two rows.
		assertEquals("第一项0 删除;第二项1 删除;", rows(list).substring(0, 16));
		list.footer.performClick();
		assertEquals("正在加载...", list.footer.getText().toString());
		// Two seconds of main-looper time let the delayed load finish, which sets the footer text
		// back.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("查看更多", list.footer.getText().toString());
		// The count minus 2 is 20 after one load-more; deleting a row below brings it to 19.
		assertEquals(20, list.getAdapter().getCount() - 2);
		list.performItemClick(null, 1, 1);
		assertEquals("onItemClick: 第二项1", toast());
		((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
		assertEquals(19, list.getAdapter().getCount() - 2);
	}
}
