package com.search.kdy.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.util.HttpUs;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Base of the tests of the screens that nothing in the app starts (J50-J62). */
public abstract class OldScreenTest extends AppTest {
	/** A preview frame of Robolectric's camera (640x480, NV21). */
	protected static final byte[] FRAME = new byte[640 * 480 * 3 / 2];

	/**
	 * The sounds the screens play are played (Robolectric's player needs to be told they exist);
	 * 300 ms pass first, as xUtils drops a click within 300 ms of the one before (an earlier test's).
	 */
	@Before
	public void setUp() throws InterruptedException {
		Thread.sleep(300);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
	}

	/** The account's rows of a kind on the server. */
	protected JSONArray server(String kind) {
		return StandInServer.list(serverUser(), kind);
	}

	/** Signed in, sends a text message to the phones as the send screen does (SendMessage12); returns the server's messages. */
	protected JSONArray send(String... phones) {
		JSONArray to = new JSONArray();
		for (String phone : phones) {
			to.add(new JSONObject().fluentPut("PhoneNum", phone).fluentPut("TXNUM", "A" + phone.substring(7)));
		}
		JSONObject p = JSON.parseObject("{SendLeiXing:1,SendContent:'您的快递已到，取件码@取件码@',SendContent2:'',QianMing:'【西湖驿站】',nPage:3,SendDate:'',"
				+ "nDay:'',nMonth:'',TID:0,TID2:0,wxStatus:0,yStatus:0,wStatus:1,GroupId:'',tiaoma_noSend:'0',posttime:60,beizhu:''}");
		HttpUs.callWS2("SendMessage12", p.fluentPut("PhoneNumJsonStr", to.toJSONString()));
		return server("messages");
	}

	/** Makes the screen's camera preview surface (mySurfaceView) as the device does; returns the camera it opened. */
	protected static Camera camera(Activity screen) {
		SurfaceView preview = (SurfaceView) screen.findViewById(R.id.mySurfaceView);
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(preview.getHolder());
		}
		return ReflectionHelpers.getField(screen, "myCamera");
	}

	/** A click on a view bound by @Event; xUtils drops a click within 300 ms of the one before. */
	protected static void tap(Activity activity, int id) throws InterruptedException {
		Thread.sleep(300);
		click(activity, id);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The texts a list shows: each row's texts joined by " ", rows ended by ";" (rows without text left out). */
	protected static String rows(ListView list) {
		shadowOf(list).populateItems();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			int n = sb.length();
			texts(list.getChildAt(i), sb);
			sb.append(sb.length() > n ? ";" : "");
		}
		return sb.toString().replace(" ;", ";");
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				sb.append(((TextView) v).getText()).append(' ');
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
