/*
 * Tests HttpUs.newInstance against a local server that StandInServer.start runs for each test.
 * setUp points Deploy.URL at that server and registers TestMethods, so their methods answer
 * alongside the server's own. It also sets the user id, the password and an empty user info. Each
 * test goes through call(), which waits for either callback, then checks which callback got the
 * reply and what the reply held.
 */
package com.search.kdy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.server.Call;
import com.search.kdy.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every call rests on: HttpUs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpUsTest {
	/**
	 * Each field holds the last reply given to its callback; call() clears both, so a test only
	 * ever reads the outcome of its own latest call.
	 */
	private ResInfoBean success;
	private ResInfoBean failure;

	/** Test-only methods: a reply that is not JSON, and the parameter names received. */
	public static class TestMethods {
		/**
		 * Answers with plain text instead of JSON, so replyNotJsonReachesOnFailure can check that
		 * HttpUs turns such a reply into a failure.
		 */
		public Object NotJson(Call c) {
			return "Server was unable to process request.";
		}

		/**
		 * Puts the names of the received parameters into JsonStr, so a test can see which
		 * parameters reached the server.
		 */
		public Object Echo(Call c) {
			return StandInServer.ok("").fluentPut("JsonStr", c.p.keySet().toString());
		}
	}

	@Before
	public void setUp() throws Exception {
		// The server's URL must be in Deploy.URL before any call so that HttpUs reaches it.
		Deploy.URL = StandInServer.start();
		StandInServer.register(new TestMethods());
		SPUtils.setString("USERID", "13800138000");
		BaseApplication.userpaw = "123456";
		BaseApplication.setUserInfo("");
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper so callbacks posted
	 * there run. It stops at the first callback. On timeout both fields stay null and the test's
	 * assertion throws.
	 */
	private void call(String method, JSONObject data) throws InterruptedException {
		success = failure = null;
		HttpUs.newInstance(method, data, new HttpUs.MyCallBackImp() {
			public void onSuccess(ResInfoBean result) {
				success = result;
			}

			public void onFailure(ResInfoBean result) {
				failure = result;
			}
		});
		for (int i = 0; i < 500 && success == null && failure == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The user id matches the USERID set in setUp; the password and CheckKey are encrypted with
	 * Des.
	 */
	private JSONObject login(String pwd) {
		JSONObject data = new JSONObject();
		data.put("userid", "13800138000");
		data.put("pwd", Des.encrypt(pwd));
		data.put("CheckKey", Des.encrypt("CHECK_KEY_PLACEHOLDER"));
		return data;
	}

	@Test
	public void resultNum1ReachesOnSuccess() throws Exception {
		call(Deploy.getUserLogin(), login("123456"));
		assertEquals(1, success.getCount());
	}

	@Test
	public void wrongPasswordReachesOnFailureWithMessage() throws Exception {
		call(Deploy.getUserLogin(), login("654321"));
		assertEquals("用户名或密码错误", failure.getMessage());
	}

	@Test
	public void replyNotJsonReachesOnFailure() throws Exception {
		// Passing null data means the request carries only what HttpUs adds itself.
		call("NotJson", null);
		assertEquals("操作失败，请重新试试！", failure.getMessage());
	}

	@Test
	public void userInfoLeftOutWhenCheckKeySet() throws Exception {
		// Without CheckKey the parameters Echo sees include UserInfo; once CheckKey is set,
		// UserInfo is no longer among them.
		call("Echo", null);
		assertTrue(success.getJsonStr().contains("UserInfo"));
		JSONObject data = new JSONObject();
		data.put("CheckKey", Des.encrypt("CHECK_KEY_PLACEHOLDER"));
		call("Echo", data);
		assertFalse(success.getJsonStr().contains("UserInfo"));
	}
}
