/*
 * Part of the stand-in SOAP server (see StandInServer): building recipient lists and sending.
 * Rows it writes (field names as the record screens parse them):
 *   temp1..temp3  the send screen's recipients per page, in EditSend's names;
 *   messages      one per recipient of a send: ID, GroupId, PhoneNum, TXNUM, TiaoMa, CpCode, CpName,
 *                 CaiNiaoYS, nClass, XuHao, Content = sContent (text and signature), sContent2 (voice),
 *                 qianming, WenZi/YuYin/WeiXin (1/0), status (text), status2 (voice), status3 (WeChat),
 *                 Shoujian, NDATE (stored), SendDate (sent or to be sent), Userid;
 *   sends         one per send: groupid, content, content2, qianming, nClass, Tid, Tid2, beizhu, NDATE, SendToTal;
 *   stock         one per parcel stored: Id, KuCunGroupId, KuCunTitle (the remark), MsgGroupId (the
 *                 send, "" when only stored), PhoneNum, TiaoMa, QuJianMa, CpCode, CpName, YingSi, XuHao,
 *                 newRuKudate, Zhuangtai 0, Userid;
 *   drafts        groupid, content, content2, Txcontent, Adcontent, Tid, Tid2, Nclass, nMonth, nday, NDATE,
 *                 SendDate, qianming, SendToTal, WenZi/YuYin (1/0), and phones (recipients as in messages).
 * Nothing leaves the machine: a message is stored as submitted (status 1; WeChat 0, pushing); one to
 * a blacklisted number is not stored but logged by TemplateMethods.blocked. Each text and voice
 * message reached is taken from the account's balance (StandInServer.charge); free SMS and WeChat
 * take nothing.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SmsMethods {

	/** {Phonenum}: up to 10 of the user's numbers (customers, then sent) holding the digits, as PhoneNum rows. */
	public Object GetMoHuSelect(Call c) {
		JSONObject u = c.user();
		Set<String> found = new LinkedHashSet<String>();
		for (String kind : new String[] { "customers", "messages" }) {
			for (Object o : StandInServer.list(u, kind)) {
				String phone = ((JSONObject) o).getString("PhoneNum");
				if (phone != null && phone.contains(c.p.getString("Phonenum")) && found.size() < 10) {
					found.add(phone);
				}
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String phone : found) {
			rows.add(new JSONObject().fluentPut("phonenum", phone));
		}
		return StandInServer.rows("", rows);
	}

	/** Privacy waybill {waybillNo, stationCode}: GroupID is the receiver's number, Dt the courier. */
	public Object CaiNiao_TMS_WAYBILL_EXTEND_INFO_QUERY(Call c) {
		c.user();
		JSONObject w = waybill(c.p.getString("waybillNo"));
		if (w == null || w.getString("phone") == null) {
			throw new StandInServer.Refused("未查询到该隐私面单");
		}
		return courier(w).fluentPut("GroupID", w.getString("phone"));
	}

	/** {mailNo}: the waybill's courier (data.json waybills). */
	public Object CaiDanHaoGongSi(Call c) {
		c.user();
		JSONObject w = waybill(c.p.getString("mailNo"));
		if (w == null) {
			throw new StandInServer.Refused("未识别单号所属快递公司");
		}
		return courier(w);
	}

	/** The company picker: data.json couriers {cpName, cpCode, Imgurl, YingSi, Video}, less those the user unticked (kind "brandsOff"). */
	public Object CaiNiao_CP_CODE(Call c) {
		JSONArray rows = new JSONArray(), off = StandInServer.list(c.user(), "brandsOff");
		for (Object o : StandInServer.data.getJSONArray("couriers")) {
			if (!off.contains(((JSONObject) o).getString("cpCode"))) {
				rows.add(o);
			}
		}
		return StandInServer.rows("", rows);
	}

	/** A recipient of page nPage {APPID, PhoneNum, TXNUM, TiaoMa, YingSi, cpcode, cpname, TID}, added or replaced by APPID. */
	public Object AddMessageTemp04(Call c) {
		JSONArray temp = temp(c);
		JSONObject row = find(temp, "APPID", c.p.getString("APPID"));
		if (row == null) {
			temp.add(row = new JSONObject().fluentPut("ID", StandInServer.nextId()));
		}
		put(row, c, "APPID=APPID", "phonenum=PhoneNum", "TXNUM=TXNUM", "TiaoMa=TiaoMa", "CpCode=cpcode", "CpName=cpname", "TID=TID",
				"nClass=nPage");
		row.put("CaiNiaoYS", c.p.getIntValue("YingSi") == 2 ? 1 : 0);
		return StandInServer.ok("保存成功");
	}

	/** {APPID, PhoneNum, nPage}. */
	public Object DeleteMessageTemp02(Call c) {
		temp(c).remove(find(temp(c), "APPID", c.p.getString("APPID")));
		return StandInServer.ok("删除成功");
	}

	/** {nPage}. */
	public Object DeleteAllMessageTemp(Call c) {
		temp(c).clear();
		return StandInServer.ok("清空成功");
	}

	/** {nPage}: the page's recipients as EditSend rows. */
	public Object GetMessageTempSend(Call c) {
		if (temp(c).isEmpty()) {
			throw new StandInServer.Refused("服务器没有保存的号码");
		}
		return StandInServer.rows("同步成功", temp(c));
	}

	/**
	 * SendLeiXing 1 send, 2 send and store, 3 store only, with the keys of SmsBeanActivity.sendMessage.
	 * @取件码@, @单号@ (left out when tiaoma_noSend is "1") and @日期@ are filled per recipient; the
	 * signature follows the text. Free SMS (GuangGao 1): at most 40 characters, signature 【快递鱼】.
	 */
	public Object SendMessage12(Call c) {
		JSONObject u = c.user();
		JSONArray phones = JSON.parseArray(c.p.getString("PhoneNumJsonStr"));
		if (phones.isEmpty()) {
			throw new StandInServer.Refused("请添加发送的号码");
		}
		int type = c.p.getIntValue("SendLeiXing");
		String text = c.p.getString("SendContent");
		String sign = c.p.getString("QianMing");
		if ("1".equals(u.getString("GuangGao"))) {
			if (text.length() > 40) {
				throw new StandInServer.Refused("免费短信内容不能超过40个字");
			}
			sign = "【快递鱼】";
		}
		String group = c.p.getString("GroupId");
		if (group.isEmpty() || find(StandInServer.list(u, "sends"), "groupid", group) != null) {
			group = UUID.randomUUID().toString();
		}
		String now = StandInServer.now(), when = c.p.getString("SendDate").isEmpty() ? now : c.p.getString("SendDate");
		String[] on = { c.p.getString("wStatus"), c.p.getString("yStatus"), c.p.getString("wxStatus") };
		int reached = 0;
		for (Object o : phones) {
			reached += type != 3 && !TemplateMethods.listed(u, ((JSONObject) o).getString("PhoneNum")) ? 1 : 0;
		}
		StandInServer.charge(u, "1".equals(on[0]) && !"【快递鱼】".equals(sign) ? reached : 0, "1".equals(on[1]) ? reached : 0);
		for (Object o : phones) {
			JSONObject m = recipient((JSONObject) o, c, group);
			String s = "1".equals(on[0]) || "1".equals(on[2]) ? text.replace("@取件码@", m.getString("TXNUM"))
					.replace("@单号@", "1".equals(c.p.getString("tiaoma_noSend")) ? "" : m.getString("TiaoMa"))
					.replace("@日期@", c.p.getString("nMonth") + "月" + c.p.getString("nDay") + "日") + sign : "";
			if (type != 3 && !TemplateMethods.blocked(u, m.getString("PhoneNum"), group, s)) {
				put(m, c, "sContent2=SendContent2", "WenZi=wStatus", "YuYin=yStatus", "WeiXin=wxStatus");
				m.put("Content", s);
				m.put("sContent", s);
				m.put("qianming", sign);
				m.put("status", "1".equals(on[0]) ? "1" : "");
				m.put("status2", "1".equals(on[1]) ? "1" : "");
				m.put("status3", "1".equals(on[2]) ? "0" : "");
				m.put("Shoujian", "0");
				m.put("NDATE", now);
				m.put("SendDate", when);
				m.put("Userid", u.getString("UserId"));
				StandInServer.list(u, "messages").add(m);
			}
			if (type != 1) {
				JSONObject k = new JSONObject();
				for (String f : new String[] { "PhoneNum", "TiaoMa", "CpCode", "CpName", "XuHao" }) {
					k.put(f, m.get(f));
				}
				put(k, c, "KuCunTitle=beizhu");
				k.put("Id", String.valueOf(StandInServer.nextId()));
				k.put("KuCunGroupId", group);
				k.put("MsgGroupId", type == 2 ? group : "");
				k.put("QuJianMa", m.get("TXNUM"));
				k.put("YingSi", m.get("CaiNiaoYS"));
				k.put("newRuKudate", now);
				k.put("Zhuangtai", 0);
				k.put("Userid", u.getString("UserId"));
				StandInServer.list(u, "stock").add(k);
			}
		}
		if (type != 3) {
			JSONObject s = new JSONObject().fluentPut("groupid", group).fluentPut("content", text).fluentPut("qianming", sign)
					.fluentPut("NDATE", now).fluentPut("SendToTal", phones.size());
			StandInServer.list(u, "sends").add(put(s, c, "content2=SendContent2", "nClass=nPage", "Tid=TID", "Tid2=TID2", "beizhu=beizhu"));
		}
		return StandInServer.ok((type == 3 ? "入库成功，共" : "提交成功，共") + phones.size() + "条").fluentPut("GroupID", group)
				.fluentPut("Count", phones.size());
	}

	/** A draft {SendContent, SendContent2, nPage, SendDate, nDay, nMonth, GroupId, TID, TID2, wStatus, yStatus, PhoneNumJsonStr}; the same GroupId replaces it. */
	public Object AddMessageBaseTemp04(Call c) {
		JSONObject u = c.user();
		JSONArray drafts = StandInServer.list(u, "drafts");
		String group = c.p.getString("GroupId");
		drafts.remove(find(drafts, "groupid", group));
		group = group.isEmpty() ? UUID.randomUUID().toString() : group;
		JSONArray phones = new JSONArray();
		for (Object o : JSON.parseArray(c.p.getString("PhoneNumJsonStr"))) {
			phones.add(recipient((JSONObject) o, c, group));
		}
		JSONObject d = put(new JSONObject(), c, "content=SendContent", "content2=SendContent2", "Txcontent=SendContent", "Adcontent=SendContent2",
				"Tid=TID", "Tid2=TID2", "Nclass=nPage", "nMonth=nMonth", "nday=nDay", "SendDate=SendDate");
		d.put("groupid", group);
		d.put("NDATE", StandInServer.now());
		d.put("qianming", u.getString("qianming"));
		d.put("SendToTal", String.valueOf(phones.size()));
		d.put("WenZi", c.p.getIntValue("wStatus"));
		d.put("YuYin", c.p.getIntValue("yStatus"));
		d.put("phones", phones);
		drafts.add(d);
		return StandInServer.ok("保存草稿成功").fluentPut("GroupID", group);
	}

	/** Deploy.getDeleteMessageBaseTemp {GroupId}: the draft is removed. */
	public Object DeleteMessageBaseTemp(Call c) {
		JSONArray drafts = StandInServer.list(c.user(), "drafts");
		drafts.remove(find(drafts, "groupid", c.p.getString("GroupId")));
		return StandInServer.ok("删除成功");
	}

	/** {Guanggao 0|1}: Count is the new state of the account's GuangGao (free SMS). */
	public Object UpdateTbUserGuanggao(Call c) {
		int on = c.p.getIntValue("Guanggao") == 1 ? 1 : 0;
		c.user().put("GuangGao", String.valueOf(on));
		return StandInServer.ok(on == 1 ? "已开启免费短信" : "已取消免费短信").fluentPut("Count", on);
	}

	/** Signatures: the account's own and those of its sends as 历史, then data.json signatures (热门 or by initial). */
	public Object GetQianMingList(Call c) {
		JSONObject u = c.user();
		Set<String> used = new LinkedHashSet<String>();
		used.add(u.getString("qianming"));
		for (Object o : StandInServer.list(u, "sends")) {
			used.add(((JSONObject) o).getString("qianming"));
		}
		used.remove("");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String s : used) {
			rows.add(new JSONObject().fluentPut("QianMing", s).fluentPut("ZiMu", "历史"));
		}
		return signatures(rows, -1);
	}

	/** data.json signatures approved for privacy waybills (YingSi 1). */
	public Object GetQianMingYingSiList(Call c) {
		c.user();
		return signatures(new ArrayList<JSONObject>(), 1);
	}

	/** rows, then data.json signatures with YingSi yingSi (any when -1), numbered as ID and XuHao. */
	private static JSONObject signatures(List<JSONObject> rows, int yingSi) {
		for (Object o : StandInServer.data.getJSONArray("signatures")) {
			if (yingSi < 0 || ((JSONObject) o).getIntValue("YingSi") == yingSi) {
				rows.add(((JSONObject) o).clone());
			}
		}
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).fluentPut("ID", String.valueOf(i + 1)).put("XuHao", String.valueOf(i + 1));
		}
		return StandInServer.rows("", rows);
	}

	/** A recipient as the app sends it {PhoneNum, TXNUM, YingSi, CpCode, CpName, XuHao, TiaoMa}, in the record screens' names. */
	private static JSONObject recipient(JSONObject p, Call c, String group) {
		JSONObject m = new JSONObject();
		for (String k : new String[] { "PhoneNum", "TXNUM", "TiaoMa", "CpCode", "CpName", "XuHao" }) {
			m.put(k, p.get(k) == null ? "" : p.get(k));
		}
		m.put("ID", StandInServer.nextId());
		m.put("GroupId", group);
		m.put("CaiNiaoYS", p.getIntValue("YingSi") == 2 ? 1 : 0);
		m.put("nClass", c.p.getIntValue("nPage"));
		return m;
	}

	/** Copies parameters into row, each given as "field=parameter". */
	private static JSONObject put(JSONObject row, Call c, String... fields) {
		for (String f : fields) {
			row.put(f.split("=")[0], c.p.getString(f.split("=")[1]));
		}
		return row;
	}

	private static JSONArray temp(Call c) {
		return StandInServer.list(c.user(), "temp" + c.p.getIntValue("nPage"));
	}

	private static JSONObject find(JSONArray rows, String key, String value) {
		for (Object o : rows) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject waybill(String no) {
		return find(StandInServer.data.getJSONArray("waybills"), "mailNo", no.replace(" ", ""));
	}

	private static JSONObject courier(JSONObject waybill) {
		return StandInServer.rows("", new Object[] { find(StandInServer.data.getJSONArray("couriers"), "cpCode", waybill.getString("cpCode")) });
	}

}
