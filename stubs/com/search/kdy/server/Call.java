/*
 * Part of the stand-in SOAP server (see StandInServer): one request as a handler sees it.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSONObject;
import com.search.kdy.util.Des;

import java.util.List;

public class Call {
	/** The parameters as sent, each as text (getIntValue and the like convert). */
	public final JSONObject p;

	Call(JSONObject p) {
		this.p = p;
	}

	/**
	 * The caller read from UserInfo ("USERID|||userpaw|||..." under Des); refuses the call when
	 * there is none or the password is not the account's.
	 */
	public JSONObject user() {
		try {
			String[] info = Des.decrypt(p.getString("UserInfo")).split("\\|\\|\\|");
			JSONObject user = StandInServer.users.get(info[0]);
			if (user.getString("pwd").equals(info[1])) {
				return user;
			}
		} catch (Exception e) {
		}
		throw new StandInServer.Refused("请先登录");
	}

	/** One page of rows by pageIndex (from 1) and pageSize; Count is the number of all rows. */
	public JSONObject page(List<?> rows) {
		int size = p.getIntValue("pageSize");
		int from = Math.min(rows.size(), Math.max(0, (p.getIntValue("pageIndex") - 1) * size));
		List<?> page = rows.subList(from, Math.min(rows.size(), from + size));
		return StandInServer.rows(page.isEmpty() ? "暂无数据" : "查询成功", page).fluentPut("Count", rows.size());
	}
}
