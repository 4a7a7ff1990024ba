/*
 * Part of the stand-in SOAP server (see StandInServer): reports, customer numbers and remarks,
 * express brands, photo records and replies.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerMethods {

	/** ReturnShouJianActivity {StartTime, EndDate}: stock taken in per day and company, with how much went out. */
	public Object KuCunBaoBiao(Call c) {
		Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
		for (JSONObject s : newest(list(c, "stock"), "newRuKudate")) {
			String date = s.getString("newRuKudate");
			if (in(date, c.p.getString("StartTime"), c.p.getString("EndDate"))) {
				String key = date.substring(0, 10) + s.getString("CpName");
				if (!days.containsKey(key)) {
					days.put(key, new JSONObject().fluentPut("NewRuKuDate", date.substring(0, 10)).fluentPut("CpCode", s.get("CpCode"))
							.fluentPut("CpName", s.get("CpName")).fluentPut("Rukucount", 0).fluentPut("Chukucount", 0));
				}
				JSONObject day = days.get(key);
				day.put("Rukucount", day.getIntValue("Rukucount") + 1);
				day.put("Chukucount", day.getIntValue("Chukucount") + s.getIntValue("Zhuangtai"));
			}
		}
		return c.page(new ArrayList<JSONObject>(days.values()));
	}

	/** ReturnSendDayActivity {StartDate, EndDate}: text messages per day, A1..A5 counting each status, Tatol all. */
	public Object GetSendDay(Call c) {
		return sendDay(c, "WenZi", "status");
	}

	/** The same for calls. */
	public Object GetSendDayYY(Call c) {
		return sendDay(c, "YuYin", "status2");
	}

	private Object sendDay(Call c, String kind, String status) {
		Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
		for (JSONObject m : newest(list(c, "messages"), "SendDate")) {
			String date = m.getString("SendDate");
			if (m.getIntValue(kind) == 1 && in(date, c.p.getString("StartDate"), c.p.getString("EndDate"))) {
				date = date.substring(0, 10);
				if (!days.containsKey(date)) {
					days.put(date, new JSONObject().fluentPut("ndate", date).fluentPut("A1", 0).fluentPut("A2", 0).fluentPut("A3", 0)
							.fluentPut("A4", 0).fluentPut("A5", 0).fluentPut("Tatol", 0));
				}
				JSONObject day = days.get(date);
				String a = "A" + m.getString(status);
				if (day.containsKey(a)) {
					day.put(a, day.getIntValue(a) + 1);
				}
				day.put("Tatol", day.getIntValue("Tatol") + 1);
			}
		}
		return StandInServer.rows("", days.values()).fluentPut("Count", days.size());
	}

	/** ReturnReceiptRecordKuActivity {PhoneNum}: the customer numbers, with blacklist mark and remark count. */
	public Object GetHaoMaDataKuList(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject k : newest(list(c, "customers"), "ID")) {
			if (has(k, "PhoneNum", c.p.getString("PhoneNum"))) {
				int remarks = 0;
				for (Object r : list(c, "remarks")) {
					remarks += k.getString("PhoneNum").equals(((JSONObject) r).getString("PhoneNum")) ? 1 : 0;
				}
				rows.add(mark(c, k).fluentPut("CustomerRemark", remarks));
			}
		}
		return c.page(rows);
	}

	/** {PhoneNum, UserRemark, UserName}: a new customer number. */
	public Object AddHaoMaDataKuPhone(Call c) {
		String phone = c.p.getString("PhoneNum");
		if (phone.trim().isEmpty()) {
			return StandInServer.fail("请输入号码");
		}
		if (find(c, "customers", "PhoneNum", phone) != null) {
			return StandInServer.fail("号码已存在");
		}
		list(c, "customers").add(row(c, "UserName", "UserRemark"));
		return StandInServer.ok("添加成功");
	}

	/** {ID, UserRemark, UserName}. */
	public Object UpdateHaoMaDataKuUserRemark(Call c) {
		get(c, "customers").fluentPut("UserRemark", c.p.getString("UserRemark")).put("UserName", c.p.getString("UserName"));
		return StandInServer.ok("保存成功");
	}

	/** {ID}. */
	public Object DeleteHaoMaDataKuOne(Call c) {
		list(c, "customers").remove(get(c, "customers"));
		return StandInServer.ok("删除成功");
	}

	/**
	 * ReturnCustomerRemarkActivity {Remark, PhoneNum, nclass}: nclass 1 searches phone or remark for
	 * the same text, nclass 2 lists one number's remarks.
	 */
	public Object GetCustomerRemarkList(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		boolean one = c.p.getIntValue("nclass") == 2;
		for (JSONObject r : newest(list(c, "remarks"), "ID")) {
			boolean remark = has(r, "UserRemark", c.p.getString("Remark"));
			if (one ? remark && r.getString("PhoneNum").equals(c.p.getString("PhoneNum")) : remark || has(r, "PhoneNum", c.p.getString("PhoneNum"))) {
				rows.add(mark(c, r));
			}
		}
		return c.page(rows);
	}

	/** {PhoneNum}: the customer's name in JsonStr. */
	public Object GetHaoMaKuUserMsg(Call c) {
		JSONObject k = find(c, "customers", "PhoneNum", c.p.getString("PhoneNum"));
		String name = k == null ? null : k.getString("UserName");
		return StandInServer.ok("").fluentPut("JsonStr", name == null ? "" : name);
	}

	/** {PhoneNum, UserRemark}: a remark; a number not yet among the customers becomes one. */
	public Object AddCustomerRemark(Call c) {
		if (c.p.getString("PhoneNum").trim().isEmpty()) {
			return StandInServer.fail("请输入号码");
		}
		JSONObject k = find(c, "customers", "PhoneNum", c.p.getString("PhoneNum"));
		if (k == null) {
			k = row(c, "UserName");
			list(c, "customers").add(k);
		}
		list(c, "remarks").add(row(c, "UserRemark").fluentPut("UserName", k.getString("UserName")));
		return StandInServer.ok("添加成功");
	}

	/** {ID, UserRemark}. */
	public Object UpdateCustomerRemark(Call c) {
		get(c, "remarks").put("UserRemark", c.p.getString("UserRemark"));
		return StandInServer.ok("保存成功");
	}

	/** {ID}. */
	public Object DeleteCustomerRemarkOne(Call c) {
		list(c, "remarks").remove(get(c, "remarks"));
		return StandInServer.ok("删除成功");
	}

	/** ReturnPingPaiActivity: the couriers of data.json, GouXuan 1 unless the user unticked it (kind "brandsOff"). */
	public Object UserCpCode(Call c) {
		JSONArray rows = new JSONArray();
		JSONArray couriers = StandInServer.data.getJSONArray("couriers");
		for (int i = 0; i < couriers.size(); i++) {
			JSONObject r = couriers.getJSONObject(i).clone();
			rows.add(r.fluentPut("id", i + 1).fluentPut("GouXuan", list(c, "brandsOff").contains(r.getString("cpCode")) ? 0 : 1));
		}
		return StandInServer.rows("", rows).fluentPut("Count", rows.size());
	}

	/** {ID}: ticks or unticks the brand; Count is its new GouXuan. */
	public Object UpdateUserPingPai(Call c) {
		String code = StandInServer.data.getJSONArray("couriers").getJSONObject(c.p.getIntValue("ID") - 1).getString("cpCode");
		JSONArray off = list(c, "brandsOff");
		boolean ticked = off.remove(code) || !off.add(code);
		return StandInServer.ok("保存成功").fluentPut("Count", ticked ? 1 : 0);
	}

	/** ZhaoPianActivity {Content, StartTime, EndDate}: the uploaded photos (kind "photos"), newest first. */
	public Object GetZhaoPianList02(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String text = c.p.getString("Content");
		for (JSONObject z : newest(list(c, "photos"), "NDATE")) {
			if (in(z.getString("NDATE"), c.p.getString("StartTime"), c.p.getString("EndDate"))
					&& (has(z, "PhoneNum", text) || has(z, "TiaoMa", text) || has(z, "TxtNum", text) || has(z, "Remark", text))) {
				rows.add(z);
			}
		}
		return c.page(rows);
	}

	/** {ImageID}. */
	public Object ZhaoPianDelete(Call c) {
		list(c, "photos").remove(find(c, "photos", "id", c.p.getString("ImageID")));
		return StandInServer.ok("删除成功");
	}

	/**
	 * ReplyActivity {PhoneNum, HuiFu, isSee, SelectDate (days)}: per number, its newest reply that
	 * matches, what was sent to it last, and how many of its replies are unseen. Replies (kind
	 * "replies": PhoneNum, HFContent, HFDATE, isSee) come only from outside; the courier's answers
	 * are rows with FSContent instead.
	 */
	public Object GetMessageHFList04(Call c) {
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, -c.p.getIntValue("SelectDate"));
		String since = new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
		String seen = c.p.getString("isSee").trim();
		Map<String, JSONObject> numbers = new LinkedHashMap<String, JSONObject>();
		for (JSONObject r : newest(list(c, "replies"), "HFDATE", "FSDATE")) {
			String phone = r.getString("PhoneNum");
			if (r.containsKey("HFContent") && !numbers.containsKey(phone) && has(r, "PhoneNum", c.p.getString("PhoneNum"))
					&& has(r, "HFContent", c.p.getString("HuiFu")) && (seen.isEmpty() || seen.equals(r.getString("isSee")))
					&& in(r.getString("HFDATE"), since, "")) {
				JSONObject row = new JSONObject().fluentPut("PhoneNum", phone).fluentPut("IMGURL", "").fluentPut("HFContent", r.get("HFContent"))
						.fluentPut("HFDATE", r.get("HFDATE")).fluentPut("NoSeeTotal", unseen(c, phone));
				for (JSONObject m : newest(list(c, "messages"), "SendDate")) {
					if (phone.equals(m.getString("PhoneNum")) && !row.containsKey("FSContent")) {
						row.fluentPut("FSContent", m.get("sContent")).put("FSDATE", m.get("SendDate"));
					}
				}
				numbers.put(phone, row);
			}
		}
		return c.page(new ArrayList<JSONObject>(numbers.values()));
	}

	/** RespondDetailsActivity {PhoneNum}: the conversation, newest first; its replies become seen. */
	public Object GetMessageHFShowList(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : newest(list(c, "replies"), "HFDATE", "FSDATE")) {
			if (r.getString("PhoneNum").equals(c.p.getString("PhoneNum"))) {
				rows.add(r.fluentPut("isSee", "1"));
			}
		}
		return c.page(rows);
	}

	/** {PhoneNum}: Count is the number of its unseen replies. */
	public Object GetMessageHFShowNoSeeTotalList(Call c) {
		return StandInServer.ok("").fluentPut("Count", unseen(c, c.p.getString("PhoneNum")));
	}

	/** {WenZi, WeiXin, HFContent, PhoneNum}: the courier's answer, kept in the conversation (nothing is sent); a text is paid. */
	public Object SendHFMessage02(Call c) {
		if (c.p.getIntValue("WenZi") + c.p.getIntValue("WeiXin") == 0) {
			return StandInServer.fail("请选择发送方式");
		}
		StandInServer.charge(c.user(), c.p.getIntValue("WenZi"), 0);
		list(c, "replies").add(row(c).fluentPut("FSContent", c.p.getString("HFContent")).fluentPut("FSDATE", StandInServer.now()).fluentPut("status", "1"));
		return StandInServer.ok("发送成功");
	}

	/** {PhoneNum}: clears the conversation. */
	public Object DeleteMessageHF(Call c) {
		for (JSONObject r : newest(list(c, "replies"), "HFDATE", "FSDATE")) {
			if (r.getString("PhoneNum").equals(c.p.getString("PhoneNum"))) {
				list(c, "replies").remove(r);
			}
		}
		return StandInServer.ok("清空成功");
	}

	private static int unseen(Call c, String phone) {
		int n = 0;
		for (Object r : list(c, "replies")) {
			n += phone.equals(((JSONObject) r).getString("PhoneNum")) && "0".equals(((JSONObject) r).getString("isSee")) ? 1 : 0;
		}
		return n;
	}

	private static JSONArray list(Call c, String kind) {
		return StandInServer.list(c.user(), kind);
	}

	/** The rows by the first of the fields they have, newest first (later rows first on a tie), in a copy. */
	private static List<JSONObject> newest(JSONArray rows, final String... fields) {
		List<JSONObject> sorted = new ArrayList<JSONObject>((List) rows);
		Collections.reverse(sorted);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return key(b).compareTo(key(a));
			}

			private String key(JSONObject r) {
				return String.valueOf(r.containsKey(fields[0]) ? r.get(fields[0]) : r.get(fields[fields.length - 1]));
			}
		});
		return sorted;
	}

	/** A new row with ID, NDATE, PhoneNum and the named parameters. */
	private static JSONObject row(Call c, String... fields) {
		JSONObject r = new JSONObject().fluentPut("ID", StandInServer.nextId()).fluentPut("NDATE", StandInServer.now()).fluentPut("PhoneNum", c.p.getString("PhoneNum"));
		for (String f : fields) {
			r.put(f, c.p.getString(f));
		}
		return r;
	}

	/** The row with heimingdan "1" when its number is on the blacklist. */
	private static JSONObject mark(Call c, JSONObject r) {
		return r.clone().fluentPut("heimingdan", find(c, "blacklist", "PhoneNum", r.getString("PhoneNum")) == null ? "0" : "1");
	}

	private static JSONObject find(Call c, String kind, String field, String value) {
		for (Object r : list(c, kind)) {
			if (String.valueOf(((JSONObject) r).get(field)).equals(value)) {
				return (JSONObject) r;
			}
		}
		return null;
	}

	/** The row of the kind named by the parameter ID; refuses when there is none. */
	private static JSONObject get(Call c, String kind) {
		JSONObject r = find(c, kind, "ID", c.p.getString("ID"));
		if (r == null) {
			throw new StandInServer.Refused("记录不存在");
		}
		return r;
	}

	/** Whether the field contains the text (an empty or missing text matches all). */
	private static boolean has(JSONObject r, String field, String text) {
		return text == null || text.trim().isEmpty() || String.valueOf(r.get(field)).contains(text.trim());
	}

	/** Whether the date lies from from to to (each compared on its own length; empty is open). */
	private static boolean in(String date, String from, String to) {
		return date != null && (from == null || date.compareTo(from) >= 0)
				&& (to == null || to.isEmpty() || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0);
	}

}
