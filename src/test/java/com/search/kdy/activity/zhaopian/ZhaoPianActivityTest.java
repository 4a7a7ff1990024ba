/*
 * Covers the photo record screen. The first test stores a photo through the three calls in upload,
 * then lists it, views it full size and deletes it. The second test seeds 11 records straight into
 * the server list to check paging by 10 and the keyword filter in the query popup.
 */
package com.search.kdy.activity.zhaopian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.RecordScreenTest;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.util.Utils;
import com.zalmevan.BUtils;

import java.io.File;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class ZhaoPianActivityTest extends RecordScreenTest {

	/** An uploaded photo listed, viewed full size from the server, and deleted. */
	@Test
	public void photoRecords() throws Exception {
		signIn();
		upload("13912345678", "A-1");
		ZhaoPianActivity z = open(R.id.to_ZhaoPianActivity, ZhaoPianActivity.class);
		assertEquals("图片记录(1)", text(z, R.id.title));
		ListView list = ((PullToRefreshListView) z.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("13912345678 取件码：A-1 入库图片", text(row, R.id.o_PhoneNum) + " " + text(row, R.id.o_txtnum) + " " + text(row, R.id.o_ImgLeiBie));

		// Back on the download dialog cancels the download without a crash.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		row.findViewById(R.id.i_imgurl).performClick();
		// The back key is sent to the download dialog that the first click opened.
		ShadowDialog.getLatestDialog().dispatchKeyEvent(back);
		click(row.findViewById(R.id.i_imgurl));
		// The download finishes asynchronously. The loop polls up to 100 times at 50 ms, about 5
		// seconds, idling the main looper until the viewer is started.
		for (int i = 0; i < 100 && shadowOf(z).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String url = server("photos").getJSONObject(0).getString("ImgUrl");
		assertEquals(url, start(z, PhotoViewActivity.class).getIntent().getStringExtra("imgPath"));
		// The saved image is 4 bytes long, the same as the four bytes uploaded.
		assertEquals(4, new File(BUtils.pathImg + url + ".jpg").length());

		click(row.findViewById(R.id.del));
		// Confirming the delete empties both the adapter and the server's photo list.
		click(inDialog(R.id.driving_start));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, server("photos").size());
	}

	/** Pages of 10 loaded by pulling up at the foot; the keyword filter. */
	@Test
	public void pagingAndFilter() throws Exception {
		signIn();
		// Ids 10 to 20 give 11 records with phones 13900000010 to 13900000020, so the filter value
		// 13900000015 matches exactly one.
		for (int i = 10; i < 21; i++) {
			server("photos").add(new JSONObject().fluentPut("id", "" + i).fluentPut("PhoneNum", "139000000" + i).fluentPut("NDATE", Utils.getNowDate()));
		}
		ZhaoPianActivity z = Robolectric.setupActivity(ZhaoPianActivity.class);
		settle();
		PullToRefreshListView pull = (PullToRefreshListView) z.findViewById(R.id.pull_refresh_list);
		assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
		// A pull of -400 is a pull up at the foot, which loads the second page holding the 11th
		// record.
		pull(pull, -400);
		assertEquals(11, pull.getRefreshableView().getAdapter().getCount());
		assertEquals("图片记录(11)", text(z, R.id.title));

		click(z.findViewById(R.id.btn_setting));
		// The popup is reached by reflection through the activity's query field and that object's
		// popWin field.
		View form = ((PopupWindow) ReflectionHelpers.getField(ReflectionHelpers.getField(z, "query"), "popWin")).getContentView();
		((EditText) form.findViewById(R.id.q_Content)).setText("13900000015");
		click(form.findViewById(R.id.query_online));
		assertEquals("图片记录(1)", text(z, R.id.title));
		assertEquals(1, pull.getRefreshableView().getAdapter().getCount());
	}

	/** A photo uploaded and saved as PhotoActivity does it: FileUpload5, MergerFile7, SaveZhaoPian. */
	private void upload(String phone, String code) {
		// The file goes up in one chunk, ItemNum 1, with the code as its file id. The count
		// returned by MergerFile7 then becomes the image id of the record saved by SaveZhaoPian.
		call("FileUpload5", new JSONObject().fluentPut("ItemNum", 1).fluentPut("FileID", code).fluentPut("FileName", code + ".jpg")
				.fluentPut("fileBtStr", Base64.getEncoder().encodeToString(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2 })));
		ResInfoBean merged = call("MergerFile7", new JSONObject().fluentPut("FileID", code).fluentPut("FileName", code + ".jpg").fluentPut("FileTitle", "")
				.fluentPut("UserID", user));
		JSONObject p = new JSONObject().fluentPut("ImageID", merged.getCount()).fluentPut("addDate", Utils.getNowDate()).fluentPut("PhoneNum", phone)
				.fluentPut("TxtNum", code).fluentPut("TiaoMa", "YT" + code).fluentPut("Remark", "").fluentPut("ImgLeiBie", 1).fluentPut("CpName", "圆通速递");
		call("SaveZhaoPian", new JSONObject().fluentPut("PhoneNumJsonStr", new JSONArray().fluentAdd(p).toJSONString()));
	}
}
