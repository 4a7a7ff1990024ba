package com.search.kdy.activity;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.HttpUs;

/** Base of the tests of the record and report screens. */
public abstract class RecordScreenTest extends AppTest {

	/** A finger drawn dy pixels down (up when negative) over the list, then lifted; waits for what it started. */
	protected static void pull(View list, int dy) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, 500 + (i == 0 ? 0 : dy), 0));
		}
		settle();
	}

	/** Calls the server as the app does (HttpUs) and returns its reply; a failure fails the test. */
	protected static ResInfoBean call(final String method, JSONObject params) {
		final ResInfoBean[] reply = new ResInfoBean[1];
		HttpUs.newInstance(method, params, new HttpUs.MyCallBackImp() {
			public void onSuccess(ResInfoBean result) {
				reply[0] = result;
			}

			public void onFailure(ResInfoBean result) {
				throw new AssertionError(method + ": " + result.getMessage());
			}
		});
		settle();
		return reply[0];
	}
}
