package com.search.kdy.server;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.activitynew.mine.MineActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The account screens' tests: AppTest with the account under a phone number, taps spaced as xUtils' @Event needs. */
public abstract class AccountAppTest extends AppTest {

	/** The account screens check phone numbers: the fresh account moves to an 11-digit one. */
	@Before
	public void phoneAccount() {
		JSONObject account = StandInServer.users.remove(user);
		user = "13" + user.substring(3);
		StandInServer.users.put(user, account.fluentPut("UserId", user));
	}

	/** click() after 300 ms: xUtils drops an @Event click that comes within 300 ms of the last one. */
	protected static void tap(Activity activity, int id) {
		try {
			Thread.sleep(310);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		click(activity, id);
	}

	/** The account's rows of a kind on the server, newest first. */
	protected JSONArray rows(String kind) {
		return StandInServer.list(serverUser(), kind);
	}

	/** Signs in, starts the home screen and opens the Mine tab; returns the tab's activity. */
	protected Activity mineTab() {
		return tab(R.id.main_btn4, MineActivity.class);
	}

	/** Signs in, starts the home screen and opens a tab by its button; returns the tab's activity. */
	protected Activity tab(int button, Class<?> page) {
		signIn();
		allowTabs();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		tap(main, button);
		return ((LocalActivityManager) ReflectionHelpers.getField(main, "manager")).getActivity(page.getName());
	}

	/** Taps the view and starts the screen it opened (the tabs' screens are started by the home screen). */
	protected static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		tap(from, id);
		Intent intent = next(from);
		if (intent == null) {
			intent = next(MainActivity._mainActivity);
		}
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets LocalActivityManager start MainActivity's tabs: Robolectric's package manager has no SDK sandbox. */
	protected static void allowTabs() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}
}
