/*
 * Tests the Photo tab's local list of waybill photos and their upload to the server. Every test
 * builds its photos through shoot, which takes the real path from the tab's camera button through
 * ScanActivity and back. The tests then read the list's rows and counters against the YsbBean
 * table and the server's lists. uploadStates swaps the server's save handler for one that refuses,
 * and restores ScanMethods afterwards so later tests get normal saves.
 */
package com.search.kdy.activitynew.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import com.bm.library.PhotoViewActivity;
import com.lanroLix.activity.ScanActivity;
import com.lanvidor.kuaidiyu.R;
import com.miviNex.camera.CameraPreview;
import com.miviNex.camera.CameraTest;
import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.YsbBean;
import com.search.kdy.server.Call;
import com.search.kdy.server.ScanMethods;
import com.search.kdy.server.StandInServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import com.search.kdy.activitynew.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;

public class PhotoActivityTest extends CameraTest {

	/** The Photo tab after its camera icon has taken a photo of each waybill (typed in) and 完成 brought it back. */
	private PhotoActivity shoot(String... waybills) throws Exception {
		signIn();
		MainActivity main = launch();
		click(main, R.id.main_btn3);
		// The camera button is clicked on the tab hosted by main, so the scan intent is read from
		// main.
		click(tab(main, PhotoActivity.class), R.id.bark);
		Intent started = next(main);
		ScanActivity scan = open(ScanActivity.class, started);
		for (String waybill : waybills) {
			((EditText) scan.findViewById(R.id.and_phone)).setText(waybill);
			// Each waybill is typed into the field before its shutter, so each photo is stored
			// with that waybill.
			shutter(scan, CameraPreview.mCamera);
		}
		click(scan, R.id.imageBtn);
		// The scan's result goes back to main for the intent it started, which refreshes the tab's
		// list.
		back(main, started, Activity.RESULT_OK);
		// The tab is fetched again after the result instead of reusing the instance held earlier.
		PhotoActivity photo = tab(main, PhotoActivity.class);
		show("PhotoActivity", photo.getWindow().getDecorView());
		return photo;
	}

	/** The filter dialog, searched by a part of a waybill, phone or pickup code. */
	private void search(PhotoActivity photo, String text) {
		click(photo, R.id.btnSeach);
		((EditText) inDialog(R.id.q_num)).setText(text);
		// The search box matches any part of a waybill, phone or pickup code.
		inDialog(R.id.query_online).performClick();
		settle();
	}

	/** The list with its counters, the filter, notes typed and spoken, delete one and delete all. */
	@Test
	public void localPhotos() throws Exception {
		PhotoActivity photo = shoot("11111111111", "22222222222");
		assertEquals(2, rows(photo));
		assertEquals("本地照片(2张)", text(photo, R.id.title));
		// Both new photos count as not yet uploaded.
		assertEquals("未上传：2", text(photo, R.id.noup));

		// "1111" matches only the first waybill, so the title count drops to 1.
		search(photo, "1111");
		assertEquals(1, rows(photo));
		assertEquals("本地照片(1张)", text(photo, R.id.title));
		assertEquals("11111111111", text(row(photo, 0), R.id.tiaoma_text));

		int id = db().selector(YsbBean.class).where("TiaoMa", "=", "11111111111").findFirst().getId();
		// The tab gives each row's note field and voice button view ids offset by the row's
		// database id, so both lookups need that id.
		EditText note = (EditText) photo.findViewById(88888 + id);
		// The note must have focus when its text changes, or the edit is not saved to the row's
		// content.
		shadowOf(photo).setCurrentFocus(note);
		note.setText("易碎");
		assertEquals("易碎", db().findById(YsbBean.class, id).getContent());
		// MyRecognizer.hear sets the phrase the next voice press will return; after the press and
		// 3 s of looper time it is appended, so "易碎" plus "放门卫" gives "易碎放门卫".
		MyRecognizer.hear("放门卫");
		photo.findViewById(99999 + id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("易碎放门卫", note.getText().toString());
		assertEquals("易碎放门卫", db().findById(YsbBean.class, id).getContent());
		// a spoken compound number becomes its digits
		MyRecognizer.hear("放二十号柜");
		photo.findViewById(99999 + id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("易碎放门卫放20号柜", note.getText().toString());
		assertEquals("易碎放门卫放20号柜", db().findById(YsbBean.class, id).getContent());

		String file = db().findById(YsbBean.class, id).getPath();
		// The delete needs the alert's positive button, and the row's file is removed along with
		// its table row.
		photo.findViewById(R.id.scan_r).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// The filter "1111" still applies, so removing its only match leaves an empty list.
		assertEquals(0, rows(photo));
		assertNull(db().findById(YsbBean.class, id));
		assertFalse(new File(file).exists());

		// a photo from before the start date is not found by its waybill
		YsbBean old = db().selector(YsbBean.class).where("TiaoMa", "=", "22222222222").findFirst();
		// Only createTime is written back, which moves this photo before the filter's start date.
		old.setCreateTime("2020-01-01 08:00:00");
		db().update(old, "createTime");
		search(photo, "2222");
		assertEquals(0, rows(photo));
		assertEquals("本地照片(0张)", text(photo, R.id.title));

		// The clear-all dialog is printed before its button is pressed.
		click(photo, R.id.imager);
		show("全部清空", inDialog(R.id.version_btn).getRootView());
		inDialog(R.id.version_btn).performClick();
		assertEquals(0, db().selector(YsbBean.class).count());
		assertEquals("未上传：0", text(photo, R.id.noup));
		click(photo, R.id.imager);
		// A second clear-all with no rows left shows this toast and opens no dialog.
		assertEquals("无图片可以删除.", toast());
	}

	/** 上传云端 sends each new photo in chunks to Deploy.URLFile and saves it; tapping a photo shows it; 清空已保存 removes the saved ones. */
	@Test
	public void upload() throws Exception {
		PhotoActivity photo = shoot("33333333333");
		String path = db().findFirst(YsbBean.class).getPath();
		byte[] jpg = Files.readAllBytes(Paths.get(path));
		// The test needs a file over 102400 bytes before the upload runs.
		assertTrue(jpg.length > 102400);
		upload(photo);
		YsbBean saved = db().findFirst(YsbBean.class);
		// 2 is the saved state; the row text and the nosave counter must agree with it.
		assertEquals(2, saved.getIsUpdata());
		assertEquals("已保存", text(row(photo, 0), R.id.scan_updata));
		assertEquals("未保存：0", text(photo, R.id.nosave));
		JSONObject onServer = server("photos").getJSONObject(0);
		// The server record takes the row's case number as its id, together with the waybill and
		// the category "其他图片".
		assertEquals(saved.getCaseNum() + " 33333333333 其他图片", onServer.getString("id") + " " + onServer.getString("TiaoMa") + " "
				+ onServer.getString("ImgLeiBieStr"));
		assertArrayEquals(jpg, new URL(onServer.getString("ImgUrl")).openStream().readAllBytes());

		// Tapping a row's picture opens the viewer with the local file path, and setting that
		// viewer up must succeed.
		row(photo, 0).findViewById(R.id.scan_img).performClick();
		Intent view = next(photo);
		assertEquals(path, view.getStringExtra("imgPath"));
		Robolectric.buildActivity(PhotoViewActivity.class, view).setup();

		// Clearing the saved photos removes their rows and their files.
		click(photo, R.id.imageok);
		inDialog(R.id.version_btn).performClick();
		assertEquals(0, rows(photo));
		assertFalse(new File(path).exists());
	}

	/** A server that refuses every save. */
	public static class SaveRefused {
		/**
		 * Every save call throws Refused, and its message reaches the user as a toast.
		 */
		public Object SaveZhaoPian(Call c) {
			throw new StandInServer.Refused("保存失败，请稍后再试");
		}
	}

	/**
	 * Upload states: 0 未上传 until its file is sent, 1 未保存 while the server has the file but not the
	 * record, 2 已保存; a later 上传云端 saves a 1 without sending its file again; a photo whose file is gone stays 0.
	 */
	@Test
	public void uploadStates() throws Exception {
		PhotoActivity photo = shoot("44444444444", "55555555555");
		YsbBean gone = db().selector(YsbBean.class).where("TiaoMa", "=", "55555555555").findFirst();
		// With its file deleted, this photo cannot be sent and must stay at 0.
		new File(gone.getPath()).delete();
		// Counting the stored images first shows below that exactly one file was sent.
		int sent = StandInServer.images.size();
		StandInServer.register(new SaveRefused());
		try {
			upload(photo);
		} finally {
			// ScanMethods is put back in finally, so the refusal lasts for this one upload even if
			// it throws.
			StandInServer.register(new ScanMethods());
		}
		// The toast names the missing row by its id.
		assertTrue(ShadowToast.showedToast("图片序号：" + gone.getId() + "--文件不存在"));
		assertEquals("保存失败，请稍后再试", toast());
		assertEquals("未保存：1 未上传：1", text(photo, R.id.nosave) + " " + text(photo, R.id.noup));
		assertEquals(1, db().selector(YsbBean.class).where("TiaoMa", "=", "44444444444").findFirst().getIsUpdata());
		// Only the 44444444444 file was sent; the save refusal came after it.
		assertEquals(sent + 1, StandInServer.images.size());

		// The second upload saves the state-1 photo from the file already on the server.
		upload(photo);
		assertEquals(2, db().selector(YsbBean.class).where("TiaoMa", "=", "44444444444").findFirst().getIsUpdata());
		assertEquals(0, db().findById(YsbBean.class, gone.getId()).getIsUpdata());
		assertEquals("未保存：0 未上传：1", text(photo, R.id.nosave) + " " + text(photo, R.id.noup));
		// The image count is unchanged, so no file was sent again.
		assertEquals(sent + 1, StandInServer.images.size());
		assertEquals(1, server("photos").size());
	}

	private static void upload(PhotoActivity photo) {
		click(photo, R.id.btnTiJiao);
		// Every upload has to be confirmed in the dialog before it runs.
		inDialog(R.id.version_btn).performClick();
		settle();
	}

	/**
	 * BaseApplication.getDb() is dropped before each test, so rows never carry over between tests.
	 */
	private static DbManager db() {
		return BaseApplication.getDb();
	}
}
