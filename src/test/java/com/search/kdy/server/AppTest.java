package com.search.kdy.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.util.SPUtils;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the jobs' tests: the stand-in server on loopback with the app's url2 setting pointing at
 * it, and a fresh account for each test, so that every test starts with no rows of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String PWD = "123456";
	protected String user;

	@Before
	public void server() throws Exception {
		String url = StandInServer.start();
		SPUtils.setString("url2", url);
		Deploy.URL = url;
		Deploy.URLFile = url;
		JSONObject account = (JSONObject) StandInServer.users.get("13800138000").clone();
		int id = StandInServer.nextId();
		user = "1390000" + id;
		account.put("id", id);
		account.put("UserId", user);
		StandInServer.users.put(user, account);
	}

	/** The account's data on the server, e.g. serverUser().getString("qianming"). */
	protected JSONObject serverUser() {
		return StandInServer.users.get(user);
	}

	/** Signs in through LoginActivity as a user would, and waits until the profile has come. */
	protected void signIn() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.edit_username)).setText(user);
		((EditText) login.findViewById(R.id.edit_userpwd)).setText(PWD);
		((CheckBox) login.findViewById(R.id.tongyi_ys_login)).setChecked(true);
		click(login, R.id.but_usersub);
		if (!BaseApplication.isLogin) {
			throw new AssertionError("not signed in: " + toast());
		}
	}

	/** Clicks the view and waits until what it started has ended. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Runs the main looper until the background calls have ended and nothing more is posted. */
	protected static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		for (int i = 0; i < 1000 && quiet < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The screen the activity opened last, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
