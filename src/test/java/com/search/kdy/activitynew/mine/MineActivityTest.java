/*
 * Drives the Mine tab from sign-in to sign-out in one test. It checks the profile texts, follows
 * the version, contact and privacy buttons, and walks the avatar change through the gallery pick,
 * the crop and the upload. Each step's result is read back from the server account,
 * BaseApplication and the views.
 */
package com.search.kdy.activitynew.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.SPUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineActivityTest extends AppTest {

	/** The Mine tab shows the profile, the version, the contact and privacy pages; a gallery picture, cropped, becomes the avatar on the server; sign out. */
	@Test
	public void profileAvatarSignOut() throws Exception {
		// mineTab signs in, launches the home screen and opens the fourth tab, so
		// MainActivity._mainActivity points at that launch.
		Activity mine = mineTab();
		MainActivity main = MainActivity._mainActivity;
		assertEquals(user, text(mine, R.id.userId));
		assertEquals("张三", text(mine, R.id.userName));
		assertEquals("通知:100", text(mine, R.id.usable));
		click(mine, R.id.version_btn);
		assertEquals("1.0", text(mine, R.id.version_text));
		assertEquals(View.GONE, mine.findViewById(R.id.version_msg).getVisibility());
		click(mine, R.id.goto_CenterComplaints_rl);
		assertEquals("http://www.courier-app.example/kefu.html", next(main).getStringExtra("url"));
		click(mine, R.id.goto_ys);
		assertTrue(next(main).getStringExtra("url").startsWith("http://www.courier.example/ys.html?"));

		click(mine, R.id.imgurl);
		// The second button of the avatar dialog leads to the gallery pick checked next.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogoknoutils_btn2).performClick();
		Intent pick = next(main);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The test returns the picked image's content URI as the gallery result, which makes the
		// screen start the crop.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = next(main);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		// No crop app runs, so the test writes the bytes itself to the file the crop intent names
		// as its output.
		Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), png);
		// The crop result carries no data; the uploaded bytes must therefore come from the output
		// file written above.
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
		settle();
		String url = serverUser().getString("IMGURL");
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(png, in.readAllBytes());
		}
		// The new address must reach both the cached user and the avatar view's tag.
		assertEquals(url, BaseApplication.getUser_2().getImgurl());
		assertEquals(url, mine.findViewById(R.id.imgurl).getTag());

		click(mine, R.id.login_no);
		ShadowDialog.getLatestDialog().findViewById(R.id.driving_start).performClick();
		assertFalse(BaseApplication.isLogin);
		// Signing out clears the stored password, so the next start cannot sign in on its own.
		assertEquals("", SPUtils.getString("userpaw"));
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
	}
}
