/*
 * Part of the stand-in SOAP server (see StandInServer): the record screens, from the rows that
 * SmsMethods writes on a send ("messages", "drafts" and their "phones", "stock"). Lists come
 * newest first, paged by pageIndex/pageSize with the total in Count; an empty or blank filter
 * matches every row. Statuses: 0 sending, 1 submitted, 2 submit failed, 3 delivered, 4 failed,
 * 5 void.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordMethods {
	private static final String[] SMS = { "发送中", "提交成功", "提交失败", "发送成功", "发送失败", "短信作废" };
	private static final String[] CALL = { "呼叫中", "提交成功", "提交失败", "通话成功", "通话失败", "呼叫作废" };
	/** Base bean counters and GetMessageTotal02 keys, by status. */
	private static final String[] COUNTS = { "fsz", "tjcg", "tjsb", "fscg", "fssb", "fszf" };
	private static final String[] TOTALS = { "eTatol", "hTatol", "bTatol", "cTatol", "sTatol", "zTatol" };
	/** Channel flag and its status field: text, voice, WeChat. */
	static final String[][] CHANNELS = { { "WenZi", "status" }, { "YuYin", "status2" }, { "WeiXin", "status3" } };

	/** 通知记录 {PhoneNum, TiaoMa, TXNUM, GroupId, MoHu, status, status2, status3, shoujian, PhoneLast4, SelectDate}. */
	public Object GetMessageHZList09(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		String mohu = c.p.getString("MoHu");
		for (JSONObject m : messages(c)) {
			if (phone(c, m) && has(c.p.getString("TiaoMa"), m.get("TiaoMa")) && has(c.p.getString("TXNUM"), m.get("TXNUM"))
					&& is(c.p.getString("GroupId"), m.get("GroupId"))
					&& (has(mohu, m.get("PhoneNum")) || has(mohu, m.get("TiaoMa")) || has(mohu, m.get("TXNUM")))
					&& is(c.p.getString("status"), m.get("status")) && is(c.p.getString("status2"), m.get("status2"))
					&& is(c.p.getString("status3"), m.get("status3")) && is(c.p.getString("shoujian"), m.get("Shoujian"))
					&& days(c, m.getString("NDATE"))) {
				out.add(m);
			}
		}
		return c.page(out);
	}

	/** 历史通知记录: the same keys, SelectDate 60/182/365. */
	public Object GetMessageOldNewList(Call c) {
		return GetMessageHZList09(c);
	}

	/**
	 * 异常提醒 {PhoneNum, TXNUM, GroupId, WenZi/YuYin/WeiXin 0|1, status, status2, ShiBaiChuli, shoujian,
	 * SelectDate}: messages failed (2 or 4) on a chosen channel.
	 */
	public Object GetShiBaiList05(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : messages(c)) {
			boolean failed = false;
			for (String[] ch : CHANNELS) {
				String s = m.getString(ch[1]);
				failed |= c.p.getIntValue(ch[0]) == 1 && "1".equals(m.getString(ch[0])) && ("2".equals(s) || "4".equals(s));
			}
			if (failed && phone(c, m) && has(c.p.getString("TXNUM"), m.get("TXNUM")) && is(c.p.getString("GroupId"), m.get("GroupId"))
					&& is(c.p.getString("status"), m.get("status")) && is(c.p.getString("status2"), m.get("status2"))
					&& is(c.p.getString("ShiBaiChuli"), "1".equals(m.getString("ShiBaiChuLi")) ? "1" : "0")
					&& is(c.p.getString("shoujian"), m.get("Shoujian")) && days(c, m.getString("NDATE"))) {
				out.add(m);
			}
		}
		return c.page(out);
	}

	/** {ID, Content}: the message's remark. */
	public Object UpdateMsglogBeiZhu(Call c) {
		find(c, "messages", "ID", c.p.getString("ID")).put("UserRemark", c.p.getString("Content"));
		return StandInServer.ok("备注已保存");
	}

	/** {ID}: failure handled flips; Count is the new value. */
	public Object UpdateShiBaiChuLi(Call c) {
		return flip(find(c, "messages", "ID", c.p.getString("ID")), "ShiBaiChuLi", null);
	}

	/** {ID, TiaoMa}: picked up flips, with its time; Count is the new value. ID "0": the newest message with TiaoMa. */
	public Object UpdateMessageLogShouJian03(Call c) {
		String key = "0".equals(c.p.getString("ID")) ? "TiaoMa" : "ID";
		return flip(find(c, "messages", key, c.p.getString(key)), "Shoujian", "shoujianDate");
	}

	public Object UpdateMessageLogOldShouJian(Call c) {
		return UpdateMessageLogShouJian03(c);
	}

	/** {Id}: a resend, paid as a send, stored as a new message marked chongfa 1; the original counts it in chongfacishu. */
	public Object SendMessageLogDTCF02(Call c) {
		JSONObject m = find(c, "messages", "ID", c.p.getString("Id"));
		StandInServer.charge(c.user(), "1".equals(m.getString("WenZi")) && !"【快递鱼】".equals(m.getString("qianming")) ? 1 : 0,
				"1".equals(m.getString("YuYin")) ? 1 : 0);
		JSONObject copy = m.clone();
		copy.put("ID", StandInServer.nextId());
		copy.put("chongfa", "1");
		copy.put("NDATE", StandInServer.now());
		for (String[] ch : CHANNELS) {
			copy.put(ch[1], "1".equals(m.getString(ch[0])) ? ch[1].equals("status3") ? "0" : "1" : "");
		}
		StandInServer.list(c.user(), "messages").add(copy);
		m.put("chongfacishu", m.getIntValue("chongfacishu") + 1);
		return StandInServer.ok("重发成功");
	}

	/** 通知汇总 {Content, SelectDate}: one row per send (GroupId) with its counters per channel. */
	public Object GetMessageDXList03(Call c) {
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (JSONObject m : sent(c)) {
			JSONObject g = groups.get(m.getString("GroupId"));
			if (g == null) {
				g = new JSONObject().fluentPut("groupid", m.get("GroupId")).fluentPut("content", m.get("Content"))
						.fluentPut("qianming", m.get("qianming")).fluentPut("NDATE", m.get("NDATE"))
						.fluentPut("sContent", m.get("sContent")).fluentPut("sContent2", m.get("sContent2"));
				for (String[] ch : CHANNELS) {
					g.put(ch[0], m.getIntValue(ch[0]));
				}
				groups.put(m.getString("GroupId"), g);
			}
			for (int i = 0; i < 3; i++) {
				String suffix = i == 0 ? "" : String.valueOf(i + 1);
				if ("1".equals(m.getString(CHANNELS[i][0]))) {
					add(g, "SendToTal" + suffix);
					add(g, COUNTS[Integer.parseInt(m.getString(CHANNELS[i][1]))] + suffix);
				}
			}
		}
		return c.page(new ArrayList<JSONObject>(groups.values()));
	}

	/** {Content, SelectDate}: totals per channel (nclass 1 text, 2 voice, 3 WeChat) by status. */
	public Object GetMessageTotal02(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		List<JSONObject> sent = sent(c);
		for (int i = 0; i < 3; i++) {
			JSONObject t = new JSONObject().fluentPut("nclass", i + 1).fluentPut("Tatol", 0);
			for (String k : TOTALS) {
				t.put(k, 0);
			}
			for (JSONObject m : sent) {
				if ("1".equals(m.getString(CHANNELS[i][0]))) {
					add(t, "Tatol");
					add(t, TOTALS[Integer.parseInt(m.getString(CHANNELS[i][1]))]);
				}
			}
			rows.add(t);
		}
		return StandInServer.rows("", rows);
	}

	/** {GroupId}: the send's recipients (not its resends) as EditSend rows. */
	public Object GetEditSend(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : messages(c)) {
			if (c.p.getString("GroupId").equals(m.getString("GroupId")) && !"1".equals(m.getString("chongfa"))) {
				out.add(0, m);
			}
		}
		return StandInServer.rows("", out);
	}

	/** {GroupId}: voids what of the send is not yet delivered (status 0 or 1). */
	public Object SendMessageQXFS(Call c) {
		int n = 0;
		for (JSONObject m : messages(c)) {
			for (String[] ch : CHANNELS) {
				String s = m.getString(ch[1]);
				if (c.p.getString("GroupId").equals(m.getString("GroupId")) && ("0".equals(s) || "1".equals(s))) {
					m.put(ch[1], "5");
					n++;
				}
			}
		}
		return StandInServer.ok("已作废" + n + "条").fluentPut("Count", n);
	}

	/** 内容明细 {PhoneNum, GroupId}. */
	public Object GetMessageBaseLogList(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : messages(c)) {
			if (is(c.p.getString("GroupId"), m.get("GroupId")) && has(c.p.getString("PhoneNum"), m.get("PhoneNum"))) {
				out.add(m);
			}
		}
		return c.page(out);
	}

	/** 短信草稿 {PhoneNum, Content, StartDate, EndDate (yyyy-MM-dd)}. */
	public Object GetMessageTempList03(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : newest(c, "drafts")) {
			boolean phone = false;
			for (JSONObject p : phones(d)) {
				phone |= has(c.p.getString("PhoneNum"), p.get("PhoneNum"));
			}
			if (phone && (has(c.p.getString("Content"), d.get("content")) || has(c.p.getString("Content"), d.get("content2")))
					&& between(c.p.getString("StartDate"), c.p.getString("EndDate"), d.getString("NDATE"))) {
				out.add(d);
			}
		}
		return c.page(out);
	}

	/** {GroupId}: the draft's recipients as EditSend rows, with the draft's template. */
	public Object GetEditTempSend(Call c) {
		JSONObject d = find(c, "drafts", "groupid", c.p.getString("GroupId"));
		List<JSONObject> out = phones(d);
		for (JSONObject p : out) {
			p.put("TID", d.get("Tid"));
		}
		return StandInServer.rows("", out);
	}

	/** 草稿内容明细 {PhoneNum, GroupId}: the recipients of the drafts. */
	public Object GetMessageLogTempList(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : newest(c, "drafts")) {
			for (JSONObject p : phones(d)) {
				if (is(c.p.getString("GroupId"), d.get("groupid")) && has(c.p.getString("PhoneNum"), p.get("PhoneNum"))) {
					out.add(p);
				}
			}
		}
		return c.page(out);
	}

	/** 入库汇总 {Content, StartTime, EndDate (yyyy-MM-dd)}: one row per stock-in (KuCunGroupId). */
	public Object KuCunHuiZong(Call c) {
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (JSONObject s : newest(c, "stock")) {
			JSONObject g = groups.get(s.getString("KuCunGroupId"));
			if (g == null) {
				g = new JSONObject().fluentPut("KuCunGroupId", s.get("KuCunGroupId")).fluentPut("KuCunTitle", s.get("KuCunTitle"))
						.fluentPut("TZCount", 0).fluentPut("Rukucount", 0).fluentPut("Chukucount", 0);
				groups.put(s.getString("KuCunGroupId"), g);
			}
			g.put("RuKuDate", s.get("newRuKudate"));
			add(g, "Rukucount");
			g.put("Chukucount", g.getIntValue("Chukucount") + s.getIntValue("Zhuangtai"));
			if (s.getString("MsgGroupId") != null && !s.getString("MsgGroupId").isEmpty()) {
				add(g, "TZCount");
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : groups.values()) {
			if (has(c.p.getString("Content"), g.get("KuCunTitle")) && between(c.p.getString("StartTime"), c.p.getString("EndDate"), g.getString("RuKuDate"))) {
				out.add(g);
			}
		}
		return c.page(out);
	}

	/** {KuCunGroupId, Content}: the stock-in's title. */
	public Object UpdateKuCunBaseTitle(Call c) {
		for (JSONObject s : group(c, c.p.getString("KuCunGroupId"))) {
			s.put("KuCunTitle", c.p.getString("Content"));
		}
		return StandInServer.ok("标题已修改");
	}

	/** {KuCunGroupId}: the stock-in's parcels are deleted. */
	public Object DeleteKuCunGroup(Call c) {
		StandInServer.list(c.user(), "stock").removeAll(group(c, c.p.getString("KuCunGroupId")));
		return StandInServer.ok("删除成功");
	}

	/** {GroupId}: the stock-in's parcels (PhoneNum, QuJianMa, CpCode, CpName, YingSi, TiaoMa). */
	public Object KuCunEditSend(Call c) {
		return StandInServer.rows("", group(c, c.p.getString("GroupId")));
	}

	/**
	 * 库存明细 {PhoneNum, TXNUM (pickup code, waybill, phone or stock-in), shoujian (Zhuangtai), PhoneLast4,
	 * StartTime/EndDate (out), StartTime_ruku/EndDate_ruku (in)}; dStatus/yStatus and SendDate come from
	 * the parcel's message, -1 without one; ImgCount as in messages.
	 */
	public Object GetKuaidiKuCunList(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		List<JSONObject> messages = messages(c);
		JSONArray photos = StandInServer.list(c.user(), "photos");
		String q = c.p.getString("TXNUM");
		for (JSONObject s : newest(c, "stock")) {
			if (phone(c, s) && (is(q, s.get("KuCunGroupId")) || has(q, s.get("QuJianMa")) || has(q, s.get("TiaoMa")) || has(q, s.get("PhoneNum")))
					&& is(c.p.getString("shoujian"), s.getIntValue("Zhuangtai"))
					&& between(c.p.getString("StartTime"), c.p.getString("EndDate"), s.getString("NewChuKuDate"))
					&& between(c.p.getString("StartTime_ruku"), c.p.getString("EndDate_ruku"), s.getString("newRuKudate"))) {
				s.put("dStatus", -1);
				s.put("yStatus", -1);
				s.put("ImgCount", photos(photos, s.get("Id")));
				for (JSONObject m : messages) {
					if (m.getString("GroupId").equals(s.getString("MsgGroupId")) && m.getString("PhoneNum").equals(s.getString("PhoneNum"))) {
						s.put("dStatus", "".equals(m.getString("status")) ? -1 : m.getIntValue("status"));
						s.put("yStatus", "".equals(m.getString("status2")) ? -1 : m.getIntValue("status2"));
						s.put("SendDate", m.get("NDATE"));
					}
				}
				out.add(s);
			}
		}
		return c.page(out);
	}

	/** {ID, Content}: the parcel's remark. */
	public Object UpdateKuaidiKuCunBeiZhu(Call c) {
		find(c, "stock", "Id", c.p.getString("ID")).put("beizhu", c.p.getString("Content"));
		return StandInServer.ok("备注已保存");
	}

	/** {ID}: the parcel's handled mark flips; Count is the new value. */
	public Object UpdateKuCunChuLi(Call c) {
		return flip(find(c, "stock", "Id", c.p.getString("ID")), "ChuLi", null);
	}

	/** {ID}: out of stock or back in; Count 1 out, 0 back in, 2 no such parcel. */
	public Object UpdateKuaidiKuCunZhuangtai(Call c) {
		for (JSONObject s : newest(c, "stock")) {
			if (s.getString("Id").equals(c.p.getString("ID"))) {
				return flip(s, "Zhuangtai", "NewChuKuDate").fluentPut("Message", s.getIntValue("Zhuangtai") == 1 ? "出库成功" : "已取消出库");
			}
		}
		return StandInServer.ok("没有库存记录").fluentPut("Count", 2);
	}

	/** {ID}: the parcel is deleted. */
	public Object DeleteKuaiDiKuCun(Call c) {
		StandInServer.list(c.user(), "stock").remove(find(c, "stock", "Id", c.p.getString("ID")));
		return StandInServer.ok("删除成功");
	}

	/** The messages, newest first, with their status texts and ImgCount. */
	private static List<JSONObject> messages(Call c) {
		List<JSONObject> rows = newest(c, "messages");
		JSONArray photos = StandInServer.list(c.user(), "photos");
		for (JSONObject m : rows) {
			m.put("fszt", label(SMS, m.getString("status")));
			m.put("fszt2", label(CALL, m.getString("status2")));
			m.put("ImgCount", photos(photos, m.get("ID")));
		}
		return rows;
	}

	/** ImgCount: how many of the user's uploaded photos (kind "photos", from SaveZhaoPian) have LogId id. */
	private static int photos(JSONArray photos, Object id) {
		int n = 0;
		for (Object o : photos) {
			n += String.valueOf(id).equals(((JSONObject) o).getString("LogId")) ? 1 : 0;
		}
		return n;
	}

	/** The messages that GetMessageDXList03 and GetMessageTotal02 count: {Content, SelectDate}. */
	private static List<JSONObject> sent(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject m : messages(c)) {
			if ((has(c.p.getString("Content"), m.get("sContent")) || has(c.p.getString("Content"), m.get("sContent2")))
					&& days(c, m.getString("NDATE"))) {
				rows.add(m);
			}
		}
		return rows;
	}

	private static List<JSONObject> newest(Call c, String kind) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : StandInServer.list(c.user(), kind)) {
			rows.add(0, (JSONObject) o);
		}
		return rows;
	}

	private static List<JSONObject> group(Call c, String id) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : StandInServer.list(c.user(), "stock")) {
			if (String.valueOf(((JSONObject) o).get("KuCunGroupId")).equals(id)) {
				rows.add((JSONObject) o);
			}
		}
		return rows;
	}

	private static List<JSONObject> phones(JSONObject draft) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : draft.getJSONArray("phones")) {
			rows.add((JSONObject) o);
		}
		return rows;
	}

	private static JSONObject find(Call c, String kind, String key, String value) {
		for (JSONObject r : newest(c, kind)) {
			if (String.valueOf(r.get(key)).equals(value)) {
				return r;
			}
		}
		throw new StandInServer.Refused("记录不存在");
	}

	/** Field flips between 0 and 1, stamping (or clearing) the time field if any; Count is the new value. */
	private static JSONObject flip(JSONObject r, String field, String time) {
		int v = "1".equals(r.getString(field)) ? 0 : 1;
		r.put(field, v);
		if (time != null) {
			r.put(time, v == 1 ? StandInServer.now() : "");
		}
		return StandInServer.ok("保存成功").fluentPut("Count", v);
	}

	/** The PhoneNum filter: the number's last digits when PhoneLast4 is "1". */
	private static boolean phone(Call c, JSONObject r) {
		String want = c.p.getString("PhoneNum");
		return "1".equals(c.p.getString("PhoneLast4")) && want != null && !want.isEmpty()
				? r.getString("PhoneNum").endsWith(want) : has(want, r.get("PhoneNum"));
	}

	private static boolean has(String want, Object value) {
		return want == null || want.trim().isEmpty() || value != null && value.toString().contains(want.trim());
	}

	private static boolean is(String want, Object value) {
		return want == null || want.trim().isEmpty() || want.trim().equals(String.valueOf(value));
	}

	/** SelectDate: sent within that many days (0 today). */
	static boolean days(Call c, String date) {
		String n = c.p.getString("SelectDate");
		return n == null || n.trim().isEmpty() || between(new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis() - 86400000L * Integer.parseInt(n.trim()))), "", date);
	}

	/** from <= date <= to, each bound compared at its own length; a missing date fails a set bound. */
	private static boolean between(String from, String to, String date) {
		date = date == null ? "" : date;
		return (from == null || from.isEmpty() || cut(date, from).compareTo(from) >= 0)
				&& (to == null || to.isEmpty() || !date.isEmpty() && cut(date, to).compareTo(to) <= 0);
	}

	private static String cut(String date, String bound) {
		return date.substring(0, Math.min(date.length(), bound.length()));
	}

	private static String label(String[] labels, String status) {
		return status == null || status.isEmpty() ? "" : labels[Integer.parseInt(status)];
	}

	private static void add(JSONObject r, String key) {
		r.put(key, r.getIntValue(key) + 1);
	}

}
