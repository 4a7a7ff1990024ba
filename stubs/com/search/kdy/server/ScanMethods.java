/*
 * Part of the stand-in SOAP server (see StandInServer): photos, stock check-out and scanning.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class ScanMethods {
	/** The stock field a lookup compares, by nClass: 1 pickup code, 2 waybill, 3 phone (none: waybill). */
	private static final String[] KEYS = { "TiaoMa", "QuJianMa", "TiaoMa", "PhoneNum" };

	/**
	 * PhotoActivity, one call per uploaded photo {PhoneNumJsonStr: [{Remark, addDate, gongsiid, ImageID,
	 * LogId, TiaoMa, PhoneNum, TxtNum, ImgLeiBie, CpCode, CpName}]}: kept as "photos" rows with
	 * ZhaoPianBean's fields added (id is the image id, ImgUrl serves it).
	 */
	public Object SaveZhaoPian(Call c) throws IOException {
		JSONArray photos = StandInServer.list(c.user(), "photos");
		for (Object o : JSON.parseArray(c.p.getString("PhoneNumJsonStr"))) {
			JSONObject p = (JSONObject) o;
			String id = p.getString("ImageID");
			if (!StandInServer.images.containsKey(id)) {
				return StandInServer.fail("图片不存在，请重新上传");
			}
			String url = StandInServer.start().replace(StandInServer.PATH, "/img/") + id;
			int kind = p.getIntValue("ImgLeiBie");
			photos.add(p.fluentPut("id", id).fluentPut("ImgUrl", url).fluentPut("SmallUrl", url)
					.fluentPut("NDATE", p.getString("addDate"))
					.fluentPut("ImgLeiBieStr", kind == 1 ? "入库图片" : kind == 2 ? "出库图片" : "其他图片"));
		}
		return StandInServer.ok("保存成功");
	}

	/**
	 * dorveVel ScanActivity {PhoneNum, nClass}: the stock rows whose pickup code, waybill or phone is
	 * PhoneNum, with ShouJianName, the customer's name ("" if none).
	 */
	public Object GetKuCunChuKuList(Call c) {
		JSONArray found = find(c, c.p.getString("PhoneNum"));
		for (Object o : found) {
			JSONObject s = (JSONObject) o;
			s.put("ShouJianName", "");
			for (Object k : StandInServer.list(c.user(), "customers")) {
				if (s.getString("PhoneNum").equals(((JSONObject) k).getString("PhoneNum")) && ((JSONObject) k).get("UserName") != null) {
					s.put("ShouJianName", ((JSONObject) k).get("UserName"));
				}
			}
		}
		return found.isEmpty() ? StandInServer.fail("没有库存记录") : StandInServer.rows("查询成功", found);
	}

	/**
	 * {KunCunID, TiaoMa, nClass}: the stock row KunCunID goes out or back in, as UpdateKuaidiKuCunZhuangtai
	 * does; with KunCunID "0" the first row in stock matching TiaoMa goes out (Count 1), Count -1 when
	 * no row matches.
	 */
	public Object TiaoMaChuKu(Call c) {
		if (!"0".equals(c.p.getString("KunCunID"))) {
			c.p.put("ID", c.p.getString("KunCunID"));
			return new RecordMethods().UpdateKuaidiKuCunZhuangtai(c);
		}
		JSONArray rows = find(c, c.p.getString("TiaoMa"));
		for (Object o : rows) {
			if (out((JSONObject) o, StandInServer.now())) {
				return StandInServer.ok("出库成功").fluentPut("Count", 1);
			}
		}
		return rows.isEmpty() ? StandInServer.fail("没有库存记录").fluentPut("Count", -1) : StandInServer.fail("快件已出库");
	}

	/** dorveVel 出库 {Content, nClass}: a "chukulog" row; the rows in stock matching Content go out. */
	public Object AddChuKuLog(Call c) {
		String now = StandInServer.now();
		for (Object o : find(c, c.p.getString("Content"))) {
			out((JSONObject) o, now);
		}
		StandInServer.list(c.user(), "chukulog").add(new JSONObject().fluentPut("Content", c.p.getString("Content"))
				.fluentPut("nClass", c.p.getString("nClass")).fluentPut("AddDate", now));
		return StandInServer.ok("已增加出库记录");
	}

	/** lanroLix ScanActivity {TiaoMa}: the sent messages with this waybill (Dt[0] fills TXNUM, PhoneNum, CpName, CpCode). */
	public Object GetMessagelogToTiaoMaList(Call c) {
		JSONArray found = new JSONArray();
		for (Object o : StandInServer.list(c.user(), "messages")) {
			if (c.p.getString("TiaoMa").equals(((JSONObject) o).getString("TiaoMa"))) {
				found.add(o);
			}
		}
		return found.isEmpty() ? StandInServer.fail("没有找到该单号的记录") : StandInServer.rows("查询成功", found);
	}

	private static JSONArray find(Call c, String key) {
		JSONArray found = new JSONArray();
		for (Object o : StandInServer.list(c.user(), "stock")) {
			if (key.replace(" ", "").equals(((JSONObject) o).getString(KEYS[c.p.getIntValue("nClass")]))) {
				found.add(o);
			}
		}
		return found;
	}

	/** A row in stock goes out; false when it is out already. */
	private static boolean out(JSONObject r, String now) {
		if (r.getIntValue("Zhuangtai") == 1) {
			return false;
		}
		r.put("Zhuangtai", 1);
		r.put("NewChuKuDate", now);
		return true;
	}

}
