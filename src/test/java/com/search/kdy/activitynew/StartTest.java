/*
 * Checks the start sequence. The splash GuideActivity copies url2 into Deploy.URL, stores the
 * located city, counts down and moves on to MainActivity. skip checks the skip button, and that a
 * second start goes straight on without the countdown.
 */
package com.search.kdy.activitynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.LocationClient;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.Deploy;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

	/** BaseApplication, then the splash: url2 into Deploy.URL, the city, the countdown into MainActivity. */
	@Test
	public void splash() {
		assertEquals(1, SPUtils.getInt("dbVerCode"));
		// Clearing it first proves that the splash is what sets it.
		Deploy.URL = null;
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		assertEquals(SPUtils.getString("url2"), Deploy.URL);
		assertEquals(LocationClient.city, SPUtils.getString("TEXT_VERIFY"));
		assertEquals("2跳转", text(guide, R.id.to_login_2));
		// Starting from the shown 2, one second of main looper time is enough for the countdown to
		// start MainActivity and finish the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	/** The skip button; the countdown runs once a day: a second start goes straight on. */
	@Test
	public void skip() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		click(guide, R.id.to_login_2);
		assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
		guide = Robolectric.setupActivity(GuideActivity.class);
		// On the second start the button reads 跳过, and MainActivity is started with no idling.
		assertEquals("跳过", text(guide, R.id.to_login_2));
		assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
	}
}
