package com.search.kdy.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;

/** Base of the tests of the notification and stock records: sends and drafts made as the send screen makes them. */
public abstract class NoticeRecordTest extends RecordScreenTest {

	/** The send screen's SendMessage12 (type 1 send, 2 send and store, 3 store only), text only, one parcel a phone. */
	protected static void send(int type, String remark, String... phones) {
		call("SendMessage12", message(phones).fluentPut("SendLeiXing", type).fluentPut("beizhu", remark)
				.fluentPut("QianMing", "【西湖驿站】").fluentPut("wxStatus", 0));
	}

	/** The send screen's draft (AddMessageBaseTemp04). */
	protected static void draft(String... phones) {
		call("AddMessageBaseTemp04", message(phones));
	}

	/** Presses the paged list's "查看更多" footer. */
	protected static void loadMore(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.ylistview);
		click(((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0));
	}

	/** Drags the XRefreshView list by dy (down refreshes, up loads more) and lets go. */
	protected static void pull(Activity a, int dy) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			long t = SystemClock.uptimeMillis();
			a.findViewById(R.id.list_layout).onTouchEvent(MotionEvent.obtain(t, t, action, 0, action == MotionEvent.ACTION_DOWN ? 500 : 500 + dy, 0));
		}
		settle();
	}

	private static JSONObject message(String... phones) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < phones.length; i++) {
			list.add(new JSONObject().fluentPut("PhoneNum", phones[i]).fluentPut("TXNUM", "A-" + (i + 1)).fluentPut("TiaoMa", "YT10" + i)
					.fluentPut("CpCode", "YTO").fluentPut("CpName", "圆通速递").fluentPut("YingSi", 1).fluentPut("XuHao", i + 1));
		}
		return new JSONObject().fluentPut("SendContent", "您的快递到了，取件码@取件码@").fluentPut("SendContent2", "").fluentPut("nPage", 3)
				.fluentPut("nMonth", "03").fluentPut("nDay", "05").fluentPut("SendDate", "").fluentPut("GroupId", "").fluentPut("TID", 0)
				.fluentPut("TID2", 0).fluentPut("wStatus", 1).fluentPut("yStatus", 0).fluentPut("PhoneNumJsonStr", list.toJSONString());
	}
}
