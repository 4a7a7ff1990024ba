package com.search.kdy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activitynew.GuideActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.server.StandInServer;
import com.search.kdy.util.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start (README: mvn -q test -Dtest=Start; surefire's default names leave it out of mvn test):
 * the stand-in server on a free loopback port with the app's url2 setting pointing at it (AppTest),
 * then BaseApplication and the launcher GuideActivity under Robolectric, through the splash into
 * MainActivity and its Business tab, printing each screen's texts. Its helpers serve the home tests.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		System.out.println("服务器 (url2): " + SPUtils.getString("url2"));
		MainActivity main = home();
		show("MainActivity", (View) main.findViewById(R.id.main_btn1).getParent());
		for (Dialog dialog : dialogs()) {
			show("对话框", dialog.getWindow().getDecorView());
		}
		show("BusinessActivity", tab(main, BusinessActivity.class).getWindow().getDecorView());
	}

	/**
	 * Starts GuideActivity, prints its countdown until it opens MainActivity, and opens that with its
	 * tabs, once its calls have ended. LocalActivityManager's launch asks the package manager about
	 * the SDK sandbox, which Robolectric's cannot answer: that flag is turned off. As on a device,
	 * the first frame, which starts the tabs, comes before the replies to the calls made meanwhile.
	 */
	public static MainActivity home() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		while (shadowOf(guide).peekNextStartedActivity() == null) {
			show("GuideActivity", guide.getWindow().getDecorView());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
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
	public static <T> T tab(MainActivity main, Class<T> tab) {
		return tab.cast(((LocalActivityManager) ReflectionHelpers.getField(main, "manager")).getActivity(tab.getName()));
	}

	/** The dialogs showing, oldest first. */
	public static List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (!shown.get(i).isShowing()) {
				shown.remove(i);
			}
		}
		return shown;
	}

	/** The view with the id in the dialogs showing, the newest first; null when none has it. */
	public static View inDialog(int id) {
		List<Dialog> shown = dialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).findViewById(id) != null) {
				return shown.get(i).findViewById(id);
			}
		}
		return null;
	}

	/** click() with xUtils' guard cleared: it drops an @Event click within 300 ms of the last one. */
	public static void press(Activity activity, int id) {
		ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Start.class.getClassLoader(),
				"org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
		click(activity, id);
	}

	/** The server's rows of a kind for the account (serverUser()). */
	public static JSONArray rows(JSONObject account, String kind) {
		return ReflectionHelpers.callStaticMethod(StandInServer.class, "list", ClassParameter.from(JSONObject.class, account),
				ClassParameter.from(String.class, kind));
	}

	/** What only the maker's server knows (data.json). */
	public static JSONObject data() {
		return ReflectionHelpers.getStaticField(StandInServer.class, "data");
	}

	/** Prints the screen's visible texts. */
	public static void show(String screen, View root) {
		StringBuilder sb = new StringBuilder(screen + ":");
		texts(root, sb);
		System.out.println(sb);
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView && ((TextView) v).length() > 0) {
				sb.append(" [").append(((TextView) v).getText()).append(']');
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
