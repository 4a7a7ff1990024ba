/*
 * Part of the stand-in SOAP server (see StandInServer): templates, blacklist, intercepts and the
 * account's settings. Rows it writes (field names as the app parses them):
 *   templates   id, userid, title, content, ckDate, qianming, nclass (1 plain, 2 pickup code, 3 variable),
 *               tclass (1 text, 2 voice), status, SPContent, createdate, NDATE; a variable one also
 *               SMS_Template_ID, SMS_Code, SMS_Content, A1..A5, A1_TXT..A5_TXT;
 *   blacklist   id, PhoneNum, content, NDATE;
 *   intercepts  ID, groupid, phonenum, HContent, nUserID, NDATE, createdate.
 * A template is reviewed when saved: approved (status 1) unless its content holds one of data.json's
 * sensitiveWords, then rejected (status 2) with the word in SPContent. The switches are fields of
 * the account, so GetUserInfo returns them.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TemplateMethods {

	/** TemplateManagementActivity {pageIndex, pageSize, tClass, nClass, Content}: newest first. */
	public Object MessageTemplateList5(Call c) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : StandInServer.list(c.user(), "templates")) {
			JSONObject t = (JSONObject) o;
			if (is(t, "tclass", c.p.getString("tClass")) && is(t, "nclass", c.p.getString("nClass"))
					&& (t.getString("title") + t.getString("content")).contains(text(c, "Content"))) {
				rows.add(0, t);
			}
		}
		return rows.isEmpty() ? StandInServer.fail("暂无模板") : c.page(rows);
	}

	/** TemplateTxtFragment {title, content, ckDate, nClass, tClass, qianming}. */
	public Object AddMessage2(Call c) {
		return save(c, add(c), text(c, "content"));
	}

	/** AddMessage2's keys + id. */
	public Object EditMessage2(Call c) {
		return save(c, find(c, "templates", "id"), text(c, "content"));
	}

	/** TemplateAudioFragment: AddMessage2's keys, tClass "2". */
	public Object AddMessage3(Call c) {
		return AddMessage2(c);
	}

	public Object EditMessage3(Call c) {
		return EditMessage2(c);
	}

	/** TemplateManagementActivity {ids}. */
	public Object DeleteMessage(Call c) {
		return delete(c, "templates");
	}

	/** TemplateManagementBLActivity {Content}: the maker's variable templates (data.json blTemplates). */
	public Object MessageTemplateBLList(Call c) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : StandInServer.data.getJSONArray("blTemplates")) {
			JSONObject t = (JSONObject) o;
			if ((t.getString("SMS_Title") + t.getString("SMS_Content")).contains(text(c, "Content"))) {
				rows.add(t);
			}
		}
		return rows.isEmpty() ? StandInServer.fail("暂无变量模板") : StandInServer.rows("", rows).fluentPut("Count", rows.size());
	}

	/**
	 * TemplateTxtBLFragment {title, content, qianming, A01_TXT..A05_TXT, SMS_ID}: content keeps the
	 * variable template's text with each value put in and the send screen's @单号@ @取件码@ @日期@.
	 */
	public Object AddMessageTemplateBL(Call c) {
		return saveBL(c, null);
	}

	/** AddMessageTemplateBL's keys + id. */
	public Object EditMessageTemplateBL(Call c) {
		return saveBL(c, find(c, "templates", "id"));
	}

	/** BlacklistManageFragment {pageIndex, pageSize, PhoneNum}: newest first. */
	public Object HeiMingDanList2(Call c) {
		return c.page(search(c, "blacklist", "PhoneNum"));
	}

	/** BlacklistManageAddActivity {PhoneNum, Content, userId}. */
	public Object AddHeiMingDan(Call c) {
		if (listed(c.user(), c.p.getString("PhoneNum"))) {
			return StandInServer.fail("该号码已在黑名单中");
		}
		JSONObject b = new JSONObject();
		b.put("id", StandInServer.nextId());
		b.put("NDATE", StandInServer.now());
		StandInServer.list(c.user(), "blacklist").add(b);
		return EditHeiMingDan(c, b);
	}

	/** AddHeiMingDan's keys + id. */
	public Object EditHeiMingDan(Call c) {
		return EditHeiMingDan(c, find(c, "blacklist", "id"));
	}

	private Object EditHeiMingDan(Call c, JSONObject b) {
		b.put("PhoneNum", c.p.getString("PhoneNum"));
		b.put("content", c.p.getString("Content"));
		return StandInServer.ok("保存成功");
	}

	/** BlacklistManageAdapter {ids}. */
	public Object DeleteHeiMingDan(Call c) {
		return delete(c, "blacklist");
	}

	/** BlacklistInterceptFragment {pageIndex, pageSize, PhoneNum, SelectDate (days)}: newest first. */
	public Object HeiMingDanLogList02(Call c) {
		return c.page(search(c, "intercepts", "phonenum"));
	}

	/**
	 * For the send methods: true when phone is on the user's blacklist; the message is then not sent
	 * but logged as an intercept of the send group.
	 */
	static boolean blocked(JSONObject user, String phone, String groupId, String content) {
		if (listed(user, phone)) {
			JSONObject i = new JSONObject();
			i.put("ID", StandInServer.nextId());
			i.put("groupid", groupId);
			i.put("phonenum", phone);
			i.put("HContent", content);
			i.put("nUserID", user.getString("id"));
			i.put("NDATE", StandInServer.now());
			i.put("createdate", i.get("NDATE"));
			StandInServer.list(user, "intercepts").add(i);
		}
		return listed(user, phone);
	}

	static boolean listed(JSONObject user, String phone) {
		for (Object o : StandInServer.list(user, "blacklist")) {
			if (((JSONObject) o).getString("PhoneNum").equals(phone)) {
				return true;
			}
		}
		return false;
	}

	/** SmsManagementActivity {TiaoMa}: 0 phone, 1 barcode and phone, 2 barcode; Count is the new state. */
	public Object UpdateTiaoMa(Call c) {
		return set(c, "TiaoMa", "TiaoMa");
	}

	public Object UpdateUserMoHu(Call c) {
		return set(c, "mohu", "mohu");
	}

	public Object UpdateLuRuSheng(Call c) {
		return set(c, "LuRuSheng", "LuRuSheng");
	}

	/** SmsManagementActivity and SmsSendActivity {YuYinZhuanDuanXin}. */
	public Object UpdateYuYinZhuanDuanXin(Call c) {
		return set(c, "YuYinZhuanDuanXin", "YuYinZhuanDuanXin");
	}

	/** Where the pickup code goes in the message: Dt[0].WZ, 1 or 0. */
	public Object GetUserMessageWeizhi(Call c) {
		JSONObject wz = new JSONObject();
		wz.put("WZ", c.user().getIntValue("WZ"));
		return StandInServer.rows("", Arrays.asList(wz));
	}

	public Object UpdateUserMessageWeizhi(Call c) {
		return set(c, "weizhi", "WZ");
	}

	private static Object set(Call c, String param, String field) {
		c.user().put(field, c.p.getString(param));
		return StandInServer.ok("设置成功").fluentPut("Count", c.p.getIntValue(param));
	}

	private static Object save(Call c, JSONObject t, String content) {
		t.put("title", c.p.getString("title"));
		t.put("content", content);
		t.put("ckDate", c.p.getString("ckDate"));
		t.put("qianming", c.p.getString("qianming"));
		t.put("nclass", c.p.getIntValue("nClass"));
		t.put("tclass", c.p.getIntValue("tClass"));
		t.put("NDATE", StandInServer.now());
		String word = "";
		for (String w : StandInServer.data.getString("sensitiveWords").split("\\|")) {
			word = word.isEmpty() && content.contains(w) ? w : word;
		}
		t.put("status", word.isEmpty() ? 1 : 2);
		t.put("SPContent", word.isEmpty() ? "" : "含敏感词【" + word + "】");
		return StandInServer.ok(word.isEmpty() ? "保存成功" : "保存成功，审核未通过");
	}

	private static JSONObject add(Call c) {
		JSONObject t = new JSONObject();
		StandInServer.list(c.user(), "templates").add(t);
		t.put("id", StandInServer.nextId());
		t.put("userid", c.user().getString("id"));
		t.put("createdate", StandInServer.now());
		return t;
	}

	private static Object saveBL(Call c, JSONObject t) {
		JSONObject bl = null;
		for (Object o : StandInServer.data.getJSONArray("blTemplates")) {
			bl = ((JSONObject) o).getString("ID").equals(c.p.getString("SMS_ID")) ? (JSONObject) o : bl;
		}
		if (bl == null) {
			return StandInServer.fail("请选择变量模板");
		}
		t = t == null ? add(c) : t;
		c.p.put("tClass", "1");
		c.p.put("nClass", "3");
		String content = text(c, "content").replace("${danhao}", "@单号@").replace("${qujianma}", "@取件码@").replace("${riqi}", "@日期@");
		for (int i = 1; i <= 5; i++) {
			t.put("A" + i, bl.getString("A" + i));
			t.put("A" + i + "_TXT", c.p.getString("A0" + i + "_TXT"));
			if (bl.getString("A" + i).length() > 0) {
				content = content.replace(bl.getString("A" + i), c.p.getString("A0" + i + "_TXT"));
			}
		}
		t.put("SMS_Template_ID", bl.getIntValue("ID"));
		t.put("SMS_Code", bl.getString("SMS_Code"));
		t.put("SMS_Content", text(c, "content"));
		return save(c, t, content);
	}

	/** The user's row of the kind whose id is the parameter. */
	private static JSONObject find(Call c, String kind, String param) {
		for (Object o : StandInServer.list(c.user(), kind)) {
			if (((JSONObject) o).getString("id").equals(c.p.getString(param))) {
				return (JSONObject) o;
			}
		}
		throw new StandInServer.Refused("记录不存在");
	}

	/** Removes the user's rows of the kind whose id is in ids (comma separated). */
	private static Object delete(Call c, String kind) {
		List<String> ids = Arrays.asList(text(c, "ids").split(","));
		int n = 0;
		for (Iterator<Object> it = StandInServer.list(c.user(), kind).iterator(); it.hasNext();) {
			if (ids.contains(((JSONObject) it.next()).getString("id"))) {
				it.remove();
				n++;
			}
		}
		return n == 0 ? StandInServer.fail("记录不存在") : StandInServer.ok("删除成功");
	}

	/** The user's rows of the kind whose field holds PhoneNum, within SelectDate days when given, newest first. */
	private static List<Object> search(Call c, String kind, String field) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : StandInServer.list(c.user(), kind)) {
			if (((JSONObject) o).getString(field).contains(text(c, "PhoneNum")) && RecordMethods.days(c, ((JSONObject) o).getString("NDATE"))) {
				rows.add(0, o);
			}
		}
		return rows;
	}

	private static boolean is(JSONObject row, String field, String value) {
		return value == null || value.isEmpty() || value.equals(row.getString(field));
	}

	private static String text(Call c, String param) {
		return c.p.getString(param) == null ? "" : c.p.getString(param);
	}

}
