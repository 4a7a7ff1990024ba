package com.search.kdy;

import android.app.Dialog;
import android.view.View;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.SPUtils;

import org.junit.Test;

/**
 * The start (README: mvn -q test -Dtest=Start; surefire's default names leave it out of mvn test):
 * the stand-in server on a free loopback port with the app's url2 setting pointing at it (AppTest),
 * then BaseApplication and the launcher GuideActivity under Robolectric, through the splash into
 * MainActivity and its Business tab (AppTest.launch), printing each screen's texts.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		System.out.println("服务器 (url2): " + SPUtils.getString("url2"));
		MainActivity main = launch();
		show("MainActivity", (View) main.findViewById(R.id.main_btn1).getParent());
		for (Dialog dialog : dialogs()) {
			show("对话框", dialog.getWindow().getDecorView());
		}
		show("BusinessActivity", tab(main, BusinessActivity.class).getWindow().getDecorView());
	}
}
