/*
 * Part of the stand-in SOAP server (see StandInServer): sign-in, profile, sign-out and the app's
 * error reports.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSONObject;
import com.search.kdy.util.Des;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class AccountMethods {

	/** LoginActivity {userid, pwd under Des, DeviceStr, City, CheckKey}: Count is the account's id (UID). */
	public Object UserLogin(Call c) {
		JSONObject user = StandInServer.users.get(c.p.getString("userid"));
		if (user == null || !user.getString("pwd").equals(Des.decrypt(c.p.getString("pwd")))) {
			return StandInServer.fail("用户名或密码错误");
		}
		user.put("LoginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return StandInServer.ok("登录成功").fluentPut("Count", user.getIntValue("id"));
	}

	/** UserInfoUtils: Dt[0] is the account in the field names UserBean takes, without pwd. */
	public Object GetUserInfo(Call c) {
		JSONObject user = (JSONObject) c.user().clone();
		user.remove("pwd");
		return StandInServer.rows("", Collections.singletonList(user));
	}

	/** MainActivity.finishApp, on leaving the app. */
	public Object OutFromsAuTicket(Call c) {
		return StandInServer.ok("退出成功");
	}

	/** HttpUs reports its failures here {Content}; the stand-in prints them. */
	public Object ADDUserOperateLog(Call c) {
		System.err.println("ADDUserOperateLog: " + c.p.getString("Content"));
		return StandInServer.ok("");
	}
}
