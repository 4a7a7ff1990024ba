/*
 * Simulates WeChat delivering an auth answer. A SendAuth.Resp with user-cancel is written into a
 * bundle and sent through the SDK's MMessageActV2, addressed to this app's WXEntryActivity. The
 * Activity that Robolectric records as started is then built, and it must be finishing.
 */
package com.lanvidor.kuaidiyu.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat answers a request; the SDK passes its answer on and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void closesOnResponse() {
		Application app = RuntimeEnvironment.getApplication();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXEntryActivity.class.getName();
		args.content = "weixin://sendresp";
		args.bundle = new Bundle();
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		resp.toBundle(args.bundle);
		MMessageActV2.send(app, args);
		// The SDK starts the screen with an Intent, which Robolectric records instead of
		// launching, so it is built here from that Intent.
		WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertTrue(a.isFinishing());
	}
}
