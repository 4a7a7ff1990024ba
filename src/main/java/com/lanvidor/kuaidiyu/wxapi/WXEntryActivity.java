/*
 * Activity that the WeChat SDK launches to deliver requests and responses to the app. onCreate
 * creates the API object, registers the app id, and passes the launching intent to handleIntent
 * with this activity as handler. The activity finishes if the SDK does not handle the intent, or
 * after onReq or onResp runs.
 */
package com.lanvidor.kuaidiyu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, APP_ID, false);

		api.registerApp(APP_ID);

		// handleIntent returns false when the intent carries nothing for the SDK, and finishing
		// then keeps an empty screen from staying open.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Every branch copies errCode into result unchanged, for example ERR_USER_CANCEL stays as
		// that code, and the activity closes whatever the outcome.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = resp.errCode;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = resp.errCode;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = resp.errCode;
			break;
		default:
			result = resp.errCode;
			break;
		}
		finish();
	}
}
