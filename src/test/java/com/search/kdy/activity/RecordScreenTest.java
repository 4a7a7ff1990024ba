package com.search.kdy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.Start;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.server.StandInServer;

import java.lang.reflect.Method;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Base of the tests of the record and report screens: opening them as the user does, and reading their rows. */
public abstract class RecordScreenTest extends AppTest {

	/** Signs in (unless signed in), opens the home screen, presses the Business tab's button and returns the screen it opened, loaded. */
	protected <T extends Activity> T open(int button, Class<T> screen) {
		MainActivity main = home();
		tap(Start.tab(main, BusinessActivity.class).findViewById(button));
		return start(main, screen);
	}

	/** Signs in (unless signed in) and opens the home screen with its tabs (see Start.home). */
	protected MainActivity home() {
		if ("0".equals(BaseApplication.getUserId_2())) {
			signIn();
		}
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		settle();
		return main;
	}

	/** The screen of the given class that the activity started last, started and loaded. */
	protected static <T extends Activity> T start(Activity from, Class<T> screen) {
		Intent intent;
		do {
			intent = next(from);
		} while (!screen.getName().equals(intent.getComponent().getClassName()));
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return a;
	}

	/** Clicks the view as a user would, after a pause (xUtils ignores a click within 300 ms of the last one). */
	protected static void tap(View v) {
		try {
			Thread.sleep(310);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		v.performClick();
		settle();
	}

	/** A finger drawn dy pixels down (up when negative) over the list, then lifted; waits for what it started. */
	protected static void pull(View list, int dy) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, 500 + (i == 0 ? 0 : dy), 0));
		}
		settle();
	}

	/** The latest dialog shown that holds the view. */
	protected static Dialog dialog(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1;; i--) {
			if (shown.get(i).findViewById(id) != null) {
				return shown.get(i);
			}
		}
	}

	/** Row pos of the screen's list (headers not counted), drawn by its adapter. */
	protected static View row(Activity a, int pos) {
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		return list.getAdapter().getView(list.getHeaderViewsCount() + pos, null, list);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The rows in the screen's list. */
	protected static int rows(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The user's rows of a kind on the stand-in server (where the tests put what comes from outside). */
	protected JSONArray server(String kind) throws Exception {
		Method list = StandInServer.class.getDeclaredMethod("list", com.alibaba.fastjson.JSONObject.class, String.class);
		list.setAccessible(true);
		return (JSONArray) list.invoke(null, serverUser(), kind);
	}
}
