/*
 * Part of the stand-in SOAP server (see StandInServer): the screens that nothing in the app starts.
 * Kind "shibie": one row per parcel image of a YunMessage batch (ScanActivity2 → ImageActivity), in
 * the field names IdentifySendRecordActivity parses; the number on it stays to be read (ZT 0), the
 * stand-in reads no image.
 * The old template screens (SMSTemplateActivity, SMSAddActivity) share TemplateMethods' "templates".
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherMethods {
	/** The terms of strWhere it applies: t.F like '%v%', t.F = v, CONVERT(..,t.F,23) between 'a' and 'b'. */
	private static final Pattern TERM = Pattern.compile("t\\.(\\w+)(?: like '%([^%]*)%'| = (\\w+)|,23\\) between\\s+'([^']*)' and '([^']*)')");
	private final TemplateMethods templates = new TemplateMethods();

	/**
	 * ImageActivity {SendContent, nPage, SendDate, nDay, nMonth, TID, ISGL, PhoneNumJsonStr: [{TXNUM,
	 * ImageNum}]}: each image (uploaded by FileUpload/MergerFile under ImageNum) waits to be read; each is paid as a text.
	 */
	public Object YunMessage(Call c) throws IOException {
		JSONObject u = c.user();
		JSONArray images = JSON.parseArray(c.p.getString("PhoneNumJsonStr"));
		StandInServer.charge(u, images.size(), 0);
		String now = StandInServer.now();
		for (Object o : images) {
			JSONObject i = (JSONObject) o, r = new JSONObject();
			r.put("ID", String.valueOf(StandInServer.nextId()));
			r.put("CaseNum", i.getString("ImageNum"));
			r.put("TXNUM", i.getString("TXNUM"));
			r.put("fileurl", StandInServer.start().replace(StandInServer.PATH, "/img/") + i.getString("ImageNum"));
			r.put("TypeCode", c.p.getString("nPage"));
			r.put("nClass", c.p.getString("nPage"));
			r.put("Content", c.p.getString("SendContent"));
			r.put("sContent", c.p.getString("SendContent"));
			r.put("SendDate", c.p.getString("SendDate"));
			r.put("nMonth", c.p.getString("nMonth"));
			r.put("nDay", c.p.getString("nDay"));
			r.put("Userid", u.getString("id"));
			r.put("PhoneNum", "");
			r.put("status", "0");
			r.put("ZT", "0");
			r.put("KFZT", "0");
			r.put("SQTF", "0");
			r.put("Createdate", now);
			r.put("NDATE", now);
			StandInServer.list(u, "shibie").add(0, r);
		}
		return StandInServer.ok("提交成功，共" + images.size() + "张，等待识别").fluentPut("Count", images.size());
	}

	/** IdentifySendRecordActivity {pageIndex, pageSize, strWhere}: newest first. */
	public Object GetShiBieHZList(Call c) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : StandInServer.list(c.user(), "shibie")) {
			if (matches((JSONObject) o, c.p.getString("strWhere"))) {
				rows.add(o);
			}
		}
		return c.page(rows);
	}

	/** IdentifySendRecordAdapter {id}: the refund is asked for (SQTF 1, 申请中). */
	public Object GetShiBieTF(Call c) {
		for (Object o : StandInServer.list(c.user(), "shibie")) {
			if (((JSONObject) o).getString("ID").equals(c.p.getString("id"))) {
				((JSONObject) o).put("SQTF", "1");
				return StandInServer.ok("申请成功，等待审核");
			}
		}
		return StandInServer.fail("记录不存在");
	}

	/**
	 * ReturnReceiptRecordOldActivity {maxid}: the next 100 sent messages with ID above maxid, as nID,
	 * SendDate the day sent and Userid the account id its local table is read by; ResultNum 0 once
	 * nothing is newer. Count is all of them.
	 */
	public Object MessagelogOldCaceList02(Call c) {
		JSONObject u = c.user();
		JSONArray messages = StandInServer.list(u, "messages");
		List<Object> rows = new ArrayList<Object>();
		for (Object o : messages) {
			JSONObject m = ((JSONObject) o).clone();
			if (m.getIntValue("ID") > c.p.getIntValue("maxid") && rows.size() < 100) {
				m.put("nID", m.get("ID"));
				m.put("Createdate", m.get("NDATE"));
				m.put("SendDate", m.getString("NDATE").substring(0, 10));
				m.put("Userid", u.getString("id"));
				rows.add(m);
			}
		}
		return rows.isEmpty() ? StandInServer.fail("同步完成") : StandInServer.rows("", rows).fluentPut("Count", messages.size());
	}

	/** SMSTemplateActivity {pageSize, pageIndex, strWhere " 1=1 "}: the templates, newest first. */
	public Object GetMessageClassList(Call c) {
		return MessageTemplateList(c);
	}

	/** TemplateUtils (from ImageActivity) {pageIndex, pageSize, strWhere " 1=1 "}: the templates, newest first. */
	public Object MessageTemplateList(Call c) {
		List<Object> rows = new ArrayList<Object>(StandInServer.list(c.user(), "templates"));
		Collections.reverse(rows);
		return c.page(rows);
	}

	/** SMSAddActivity {title, content, nClass, userid}: saved and reviewed as AddMessage2 does. */
	public Object AddMessage(Call c) {
		return templates.AddMessage2(c);
	}

	/** SMSAddActivity {title, content, id}: the rest stays as the template has it. */
	public Object EditMessage(Call c) {
		for (Object o : StandInServer.list(c.user(), "templates")) {
			JSONObject t = (JSONObject) o;
			if (t.getString("id").equals(c.p.getString("id"))) {
				c.p.fluentPut("ckDate", t.get("ckDate")).fluentPut("qianming", t.get("qianming")).fluentPut("nClass", t.get("nclass")).put("tClass", t.get("tclass"));
			}
		}
		return templates.EditMessage2(c);
	}

	/** Whether the row passes every TERM of strWhere (field names matched ignoring case). */
	private static boolean matches(JSONObject row, String strWhere) {
		Matcher m = TERM.matcher(strWhere);
		while (m.find()) {
			String v = "";
			for (String k : row.keySet()) {
				v = k.equalsIgnoreCase(m.group(1)) ? row.getString(k) : v;
			}
			if (m.group(2) != null ? !v.contains(m.group(2)) : m.group(3) != null ? !v.equals(m.group(3))
					: v.substring(0, 10).compareTo(m.group(4)) < 0 || v.substring(0, 10).compareTo(m.group(5)) > 0) {
				return false;
			}
		}
		return true;
	}
}
