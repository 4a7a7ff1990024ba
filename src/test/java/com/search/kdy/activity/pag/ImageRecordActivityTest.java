/*
 * Seeds one image record for code A0815 with a file path that does not exist, then opens the local
 * image record list. The row is deleted through its scan_r button, and it must disappear from both
 * the list and the local ScanBean table.
 */
package com.search.kdy.activity.pag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.server.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The local image records (the images ScanActivity2 saves), shown and deleted. */
public class ImageRecordActivityTest extends OldScreenTest {

	@Test
	public void localImageRecords() throws Exception {
		image("A0815", "/nowhere/record.jpg");
		ImageRecordActivity records = Robolectric.setupActivity(ImageRecordActivity.class);
		settle();
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The row text is expected to contain 编 A0815 followed by a space.
		assertTrue(rows(list).contains("编 A0815 "));
		list.getChildAt(0).findViewById(R.id.scan_r).performClick();
		assertFalse(rows(list).contains("A0815"));
		assertTrue(BaseApplication.getDb().selector(ScanBean.class).where("text", "=", "A0815").findAll().isEmpty());
	}
}
