package com.search.kdy.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activitynew.GuideActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.activitynew.mine.MineActivity;
import com.search.kdy.util.SPUtils;
import com.standin.ShadowVellaVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the jobs' tests: the stand-in server on loopback with the app's url2 setting pointing at
 * it, and a fresh account for each test, so that every test starts with no rows of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String PWD = "123456";
	protected String user;

	/**
	 * The tests share one JVM: what the last test left in the app's statics goes first. Its app
	 * threads end (BusinessActivity's ThreadGetHaoMaKu sleeps 2 s, then calls with the cached
	 * UserInfo), then the sign-in, the cached UserInfo, the local database (xUtils keeps it open),
	 * xUtils' click guard and the OCR scene are reset. LocalActivityManager starts MainActivity's
	 * tabs only with the SDK-sandbox flag off (Robolectric's package manager has no SDK sandbox);
	 * Robolectric's MediaPlayer is told that the app's sounds exist. The account is an 11-digit phone number;
	 * for the tests that send, it is given a balance of 100 text and 100 voice messages (no recharge can add one).
	 */
	@Before
	public void server() throws Exception {
		BaseApplication.isLogin = false;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Thread-") && Arrays.toString(t.getStackTrace()).contains("com.search.kdy")) {
				t.join(30000);
			}
		}
		settle();
		BaseApplication.setUserInfo("");
		BaseApplication.getDb().dropDb();
		unguard();
		ShadowVellaVo.scene = null;
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
		String url = StandInServer.start();
		SPUtils.setString("url2", url);
		Deploy.URL = url;
		Deploy.URLFile = url;
		JSONObject account = (JSONObject) StandInServer.users.get("13800138000").clone();
		int id = StandInServer.nextId();
		user = String.format("139%08d", id);
		account.put("id", id);
		account.put("UserId", user);
		account.put("usableNum", "100");
		account.put("usableNum2", "100");
		StandInServer.users.put(user, account);
	}

	/** The account's data on the server, e.g. serverUser().getString("qianming"). */
	protected JSONObject serverUser() {
		return StandInServer.users.get(user);
	}

	/** The account's rows of a kind on the server, e.g. server("messages"). */
	protected JSONArray server(String kind) {
		return StandInServer.list(serverUser(), kind);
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

	/**
	 * Starts GuideActivity, prints its countdown until it opens MainActivity, and opens that with its
	 * tabs, once its calls have ended. As on a device, the first frame, which starts the tabs, comes
	 * before the replies to the calls made meanwhile.
	 */
	protected static MainActivity launch() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		while (shadowOf(guide).peekNextStartedActivity() == null) {
			show("GuideActivity", guide.getWindow().getDecorView());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		final List<Runnable> calls = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable call) {
				calls.add(call);
			}
		});
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next(guide)).setup().get();
		ShadowPausedAsyncTask.overrideExecutor(null);
		for (Runnable call : calls) {
			AsyncTask.SERIAL_EXECUTOR.execute(call);
		}
		settle();
		return main;
	}

	/** The tab activity of MainActivity's pager. */
	protected static <T> T tab(MainActivity main, Class<T> tab) {
		return tab.cast(((LocalActivityManager) ReflectionHelpers.getField(main, "manager")).getActivity(tab.getName()));
	}

	/** Signs in (unless signed in), starts the home screen and opens a tab by its button; returns the tab's activity. */
	protected <T> T tab(int button, Class<T> page) {
		if (!BaseApplication.isLogin) {
			signIn();
		}
		MainActivity main = launch();
		click(main, button);
		return tab(main, page);
	}

	protected Activity mineTab() {
		return tab(R.id.main_btn4, MineActivity.class);
	}

	/** The screen that the Business tab's button opens (see tab), started and loaded. */
	protected <T extends Activity> T open(int button, Class<T> screen) {
		return open(tab(R.id.main_btn1, BusinessActivity.class), button, screen);
	}

	/** Clicks the view and returns the screen it opened, started and loaded. */
	protected static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		click(from, id);
		return start(from, screen);
	}

	/** The screen the activity (or any other) started last, which must be of the class, started and loaded. */
	protected static <T extends Activity> T start(Activity from, Class<T> screen) {
		Intent intent = next(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return a;
	}

	/** Clicks the view and waits until what it started has ended. */
	protected static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** Clicks the view as a user would (see unguard) and waits until what it started has ended. */
	protected static void click(View v) {
		unguard();
		v.performClick();
		settle();
	}

	/** xUtils drops an @Event click within 300 ms of the last one, by a static timer that outlives a test: it is cleared. */
	private static void unguard() {
		ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppTest.class.getClassLoader(),
				"org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		settle();
	}

	/**
	 * Runs the main looper until the background calls have ended and nothing more is posted. A call
	 * that AsyncTask's serial queue has handed to the pool, not yet running there, counts as busy.
	 */
	protected static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		for (int i = 0; i < 1000 && quiet < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
					|| ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null;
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

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The screen the activity opened last, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Row pos of the screen's list (R.id.ylistview; headers not counted), drawn by its adapter. */
	protected static View row(Activity a, int pos) {
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		return list.getAdapter().getView(list.getHeaderViewsCount() + pos, null, list);
	}

	/** The rows in the screen's list (R.id.ylistview). */
	protected static int rows(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The dialogs showing, oldest first. */
	protected static List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (!shown.get(i).isShowing()) {
				shown.remove(i);
			}
		}
		return shown;
	}

	/** The view with the id in the dialogs showing, the newest first; null when none has it. */
	protected static View inDialog(int id) {
		List<Dialog> shown = dialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).findViewById(id) != null) {
				return shown.get(i).findViewById(id);
			}
		}
		return null;
	}

	/** Prints the screen's visible texts. */
	protected static void show(String screen, View root) {
		System.out.println(screen + ":" + texts(root, " [%s]"));
	}

	/** The visible texts under the view, each put in the format (e.g. " %s"). */
	protected static String texts(View v, String format) {
		String s = v instanceof TextView && ((TextView) v).length() > 0 ? String.format(format, ((TextView) v).getText()) : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i), format);
		}
		return v.getVisibility() == View.VISIBLE ? s : "";
	}
}
