package com.search.kdy.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.ScanBean;
import com.search.kdy.util.HttpUs;

import java.sql.Date;

import org.robolectric.util.ReflectionHelpers;
import org.xutils.ex.DbException;

/** Base of the tests of the screens that nothing in the app starts. */
public abstract class OldScreenTest extends AppTest {
	/** A preview frame of Robolectric's camera (640x480, NV21). */
	protected static final byte[] FRAME = new byte[640 * 480 * 3 / 2];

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

	/** An image record as ScanActivity2 saves one (type 2, a pickup code). */
	protected static void image(String code, String path) throws DbException {
		ScanBean image = new ScanBean();
		image.setTypeCode("2");
		image.setText(code);
		image.setPath(path);
		image.setCreateTime(new Date(System.currentTimeMillis()));
		BaseApplication.getDb().save(image);
	}

	/** The texts a list shows: each row's texts joined by " ", rows ended by ";" (rows without text left out). */
	protected static String rows(ListView list) {
		shadowOf(list).populateItems();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			String row = texts(list.getChildAt(i), " %s").trim();
			sb.append(row.isEmpty() ? "" : row + ";");
		}
		return sb.toString();
	}
}
