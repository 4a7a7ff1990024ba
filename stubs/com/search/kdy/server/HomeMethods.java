/*
 * Part of the stand-in SOAP server (see StandInServer): start path and home (GuideActivity, MainActivity, BusinessActivity).
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

public class HomeMethods {

	/** MainActivity's urgent notice: JsonStr is its link, Dt[0] {xwbt, cjsj, Id, Content}. */
	public Object GetJJTZ(Call c) {
		JSONObject jjtz = StandInServer.data.getJSONObject("jjtz");
		return one(jjtz).fluentPut("JsonStr", jjtz.getString("url"));
	}

	/** VersionUtils {Version}: Dt[0] is the newest version {code, desc, url}. */
	public Object GetVersion(Call c) {
		return one(StandInServer.data.getJSONObject("version"));
	}

	/**
	 * The badges, with the exception list's filters: Count unseen replies, ResultNum2 the rows that
	 * 异常提醒 (GetShiBaiList05) lists, JsonStr unseen support answers.
	 */
	public Object GetNoSee04(Call c) {
		return GetNoSee2(c).fluentPut("ResultNum2", ((JSONObject) new RecordMethods().GetShiBaiList05(c)).getIntValue("Count"));
	}

	/** BusinessActivity's poll: Count unseen replies, JsonStr unseen support answers. */
	public JSONObject GetNoSee2(Call c) {
		JSONObject user = c.user();
		return StandInServer.ok("").fluentPut("Count", unseen(user, "replies", "isSee"))
				.fluentPut("JsonStr", String.valueOf(unseen(user, "complaints", "IsSee")));
	}

	/** The scrolling notice, Dt[0] {Id, xwbt, htmlUrl, Createdate}. */
	public Object GetGunDong(Call c) {
		return one(StandInServer.data.getJSONObject("gunDong"));
	}

	/** The home advert, Dt[0] {htmlUrl, ImgUrl}; its picture is served here at /img/advert. */
	public Object GetZhuYeXiaoGuangGao(Call c) throws Exception {
		if (!StandInServer.images.containsKey("advert")) {
			StandInServer.images.put("advert", Files.readAllBytes(new File("src/main/res/drawable/advertising_img.png").toPath()));
		}
		JSONObject advert = StandInServer.data.getJSONObject("advert").clone();
		return one(advert.fluentPut("ImgUrl", StandInServer.start().replace(StandInServer.PATH, "/img/advert")));
	}

	/** Count of the user's drafts. */
	public Object BaseTempTotal(Call c) {
		return StandInServer.ok("").fluentPut("Count", StandInServer.list(c.user(), "drafts").size());
	}

	/** Count of the user's photos not saved offline (getNUM not "1"). */
	public Object ZhaoPianLiXianTotal(Call c) {
		int n = 0;
		for (Object photo : StandInServer.list(c.user(), "photos")) {
			n += "1".equals(((JSONObject) photo).getString("getNUM")) ? 0 : 1;
		}
		return StandInServer.ok("").fluentPut("Count", n);
	}

	/** {CheckKey}: JsonStr is the phone-prefix list, Dt[0].Content the sensitive words. */
	public Object GetMessageMG(Call c) {
		return one(new JSONObject().fluentPut("Content", StandInServer.data.getString("sensitiveWords")))
				.fluentPut("JsonStr", StandInServer.data.getString("phonePrefixes"));
	}

	/** The data dictionary {Content}. */
	public Object GetShuJuZiDian(Call c) {
		return StandInServer.rows("", StandInServer.data.getJSONArray("shuJuZiDian"));
	}

	/** MainActivity's local copy of the blacklist {pageIndex, pageSize, strWhere}, each row under the account's id (UID). */
	public Object HeiMingDanList(Call c) {
		JSONObject user = c.user();
		JSONArray rows = new JSONArray();
		for (Object row : StandInServer.list(user, "blacklist")) {
			rows.add(((JSONObject) row).clone().fluentPut("userId", user.getString("id")));
		}
		return c.page(rows);
	}

	/** "Contact us": Message is the link the callers open, Dt[0].content the text CenterListActivity shows. */
	public Object GetLXWM(Call c) {
		JSONObject lxwm = StandInServer.data.getJSONObject("lxwm");
		return one(lxwm).fluentPut("Message", lxwm.getString("url"));
	}

	/** The customer-number sync {maxid}: the customers with a higher nId; ResultNum 0 when there is none. */
	public Object HaoMaDatakuList(Call c) {
		JSONObject user = c.user();
		JSONArray rows = new JSONArray();
		for (Object o : StandInServer.list(user, "customers")) {
			JSONObject row = (JSONObject) o;
			if (row.getIntValue("ID") > c.p.getIntValue("maxid")) {
				rows.add(new JSONObject().fluentPut("nId", row.get("ID")).fluentPut("PhoneNum", row.get("PhoneNum"))
						.fluentPut("UserName", row.get("UserName")).fluentPut("userId", user.getString("id")));
			}
		}
		return rows.isEmpty() ? StandInServer.fail("没有新号码") : StandInServer.rows("", rows);
	}

	private static JSONObject one(JSONObject row) {
		return StandInServer.rows("", Collections.singletonList(row));
	}

	/** The answers (rows with HFContent) not yet seen (field "0"). */
	private static int unseen(JSONObject user, String kind, String field) {
		int n = 0;
		for (Object row : StandInServer.list(user, kind)) {
			n += ((JSONObject) row).containsKey("HFContent") && "0".equals(((JSONObject) row).getString(field)) ? 1 : 0;
		}
		return n;
	}
}
