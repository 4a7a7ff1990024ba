/*
 * Part of the stand-in SOAP server (see StandInServer): sign-in, registration and passwords,
 * profile, sign-out, recharge orders (never paid here), notices, sharing, support messages and the
 * app's error reports.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.search.kdy.util.Des;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AccountMethods {
	/**
	 * The verification codes by phone number. No SMS goes out: GetRegPhoneNum and GetPhoneNum keep
	 * a new random code here, where a test reads it, and print it for a tester.
	 */
	public static final Map<String, String> codes = new HashMap<String, String>();

	/** LoginActivity {userid, pwd under Des, DeviceStr, City, CheckKey}: Count is the account's id (UID). */
	public Object UserLogin(Call c) {
		JSONObject user = StandInServer.users.get(c.p.getString("userid"));
		if (user == null || !user.getString("pwd").equals(Des.decrypt(c.p.getString("pwd")))) {
			return StandInServer.fail("用户名或密码错误");
		}
		user.put("LoginDate", StandInServer.now());
		return StandInServer.ok("登录成功").fluentPut("Count", user.getIntValue("id"));
	}

	/** UserInfoUtils: Dt[0] is the account in the field names UserBean takes, without pwd. */
	public Object GetUserInfo(Call c) {
		JSONObject user = c.user().clone();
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

	/** RegUserActivity {sPhone, CheckKey}: a code for a number not yet registered. */
	public Object GetRegPhoneNum(Call c) {
		return code(c, false);
	}

	/** BackPawActivity {sPhone, CheckKey}: a code for a registered number. */
	public Object GetPhoneNum(Call c) {
		return code(c, true);
	}

	private Object code(Call c, boolean registered) {
		String phone = c.p.getString("sPhone");
		if (StandInServer.users.containsKey(phone) != registered) {
			return StandInServer.fail(registered ? "该手机号未注册" : "该手机号已注册");
		}
		codes.put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
		System.err.println("验证码 " + phone + ": " + codes.get(phone));
		return StandInServer.ok("验证码已发送");
	}

	/** Refuses a checkcode that is not the one kept for the phone; a right one is used up. */
	private static void check(Call c, String phone) {
		if (!c.p.getString("checkcode").equals(codes.get(phone))) {
			throw new StandInServer.Refused("验证码错误");
		}
		codes.remove(phone);
	}

	/** RegUserActivity {ui_user_userid_add, ..._newpwd (plain), ..._UserName_add, checkcode, ...}: a new account from data.json's newUser. */
	public Object RegUser3(Call c) {
		String phone = c.p.getString("ui_user_userid_add");
		if (StandInServer.users.containsKey(phone)) {
			return StandInServer.fail("该手机号已注册");
		}
		check(c, phone);
		JSONObject user = StandInServer.data.getJSONObject("newUser").clone();
		user.put("id", StandInServer.nextId());
		user.put("UserId", phone);
		user.put("pwd", c.p.getString("ui_user_userchangepwd_newpwd"));
		user.put("UserName", c.p.getString("ui_user_UserName_add"));
		user.put("Description", c.p.getString("ui_user_description_add"));
		user.put("City", c.p.getString("ui_user_chengshi_add"));
		user.put("AddDate", StandInServer.now());
		StandInServer.users.put(phone, user);
		return StandInServer.ok("注册成功");
	}

	/** BackPawActivity {userId, newpwd (plain), checkcode, CheckKey}. */
	public Object Findpwd2(Call c) {
		JSONObject user = StandInServer.users.get(c.p.getString("userId"));
		if (user == null) {
			return StandInServer.fail("该手机号未注册");
		}
		check(c, user.getString("UserId"));
		user.put("pwd", c.p.getString("newpwd"));
		return StandInServer.ok("修改成功");
	}

	/** CenterChangePasswordActivity {newpwd (plain)}. */
	public Object UpdateUserPwd(Call c) {
		c.user().put("pwd", c.p.getString("newpwd"));
		return StandInServer.ok("修改成功");
	}

	/** MineActivity {ImgID}: the uploaded image becomes the avatar (IMGURL, served at /img/<id>). */
	public Object UpdateUserImg(Call c) throws IOException {
		c.user().put("IMGURL", StandInServer.start().replace(StandInServer.PATH, "/img/") + c.p.getString("ImgID"));
		return StandInServer.ok("更新成功");
	}

	/** UserInfoActivity {QianMing}. */
	public Object UpdateUserQianMing(Call c) {
		c.user().put("qianming", c.p.getString("QianMing"));
		return StandInServer.ok("修改成功");
	}

	/** UserInfoActivity: closes the account; it can no longer sign in. */
	public Object DeleteUser(Call c) {
		StandInServer.users.remove(c.user().getString("UserId"));
		return StandInServer.ok("注销成功");
	}

	/** CenterOnlineMoneyActivity: the recharge packages of data.json (CenterOnlineMoneyBean). */
	public Object GetUserPayList(Call c) {
		c.user();
		return StandInServer.rows("", StandInServer.data.getJSONArray("payList"));
	}

	/**
	 * CenterOnlineMoneyActivity {ID, PayType}: records an unpaid order (status 0) in the user's
	 * "pays"; JsonStr is the order the payment step pays. Nothing here adds credit.
	 */
	public Object AddUserPay3(Call c) {
		JSONObject user = c.user();
		for (Object o : StandInServer.data.getJSONArray("payList")) {
			JSONObject pay = (JSONObject) o;
			if (pay.getString("ID").equals(c.p.getString("ID"))) {
				String no = "KDY" + StandInServer.nextId();
				JSONObject row = new JSONObject();
				row.put("id", StandInServer.nextId());
				row.put("PayNum", no);
				row.put("UserID", user.getString("id"));
				row.put("username", user.getString("UserName"));
				row.put("PayName", pay.getString("PayName"));
				row.put("Amount", pay.getDouble("Amount"));
				row.put("TotalNum", pay.getString("TotalNum"));
				row.put("Content", c.p.getIntValue("PayType") == 2 ? "微信" : "支付宝");
				row.put("NDATE", StandInServer.now());
				row.put("CreateDate", StandInServer.now());
				row.put("nClass", 1);
				row.put("sClass", 1);
				row.put("FromCm", 2);
				row.put("status", 0);
				StandInServer.list(user, "pays").add(0, row);
				return StandInServer.ok("订单已提交").fluentPut("JsonStr", no);
			}
		}
		return StandInServer.fail("套餐不存在");
	}

	/** CenterOnlineMoneyRecordActivity {pageIndex, pageSize, Content, nClass, SelectDate (days)}: the user's "pays". */
	public Object GetUserPayLogList03(Call c) {
		String nClass = c.p.getString("nClass").trim();
		String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - c.p.getLongValue("SelectDate") * 86400000L));
		List<Object> rows = new ArrayList<Object>();
		for (Object o : StandInServer.list(c.user(), "pays")) {
			JSONObject r = (JSONObject) o;
			if ((nClass.isEmpty() || nClass.equals(r.getString("nClass"))) && r.getString("PayName").contains(c.p.getString("Content"))
					&& r.getString("NDATE").compareTo(from) >= 0) {
				rows.add(r);
			}
		}
		return c.page(rows);
	}

	/** UrgentNoticeActivity {pageIndex, pageSize, XWLB}: data.json's notices of the kind. */
	public Object GetMyNewsList(Call c) {
		List<Object> rows = new ArrayList<Object>();
		for (Object o : StandInServer.data.getJSONArray("notices")) {
			if (((JSONObject) o).getIntValue("XWLB") == c.p.getIntValue("XWLB")) {
				rows.add(o);
			}
		}
		return c.page(rows);
	}

	/** CenterSharaAppActivity: JsonStr is the text to share (data.json's share). */
	public Object GetShareQQ(Call c) {
		return StandInServer.ok("").fluentPut("JsonStr", StandInServer.data.getString("share"));
	}

	/** CenterComplaintsActivity, CenterComplaintsSuggestionsActivity {UserName, Phone, Content}: kept in the user's "complaints". */
	public Object AddComplaint(Call c) {
		JSONObject user = c.user();
		JSONObject row = new JSONObject();
		row.put("UserName", c.p.getString("UserName"));
		row.put("Phone", c.p.getString("Phone"));
		row.put("FSContent", c.p.getString("Content"));
		row.put("FSDate", StandInServer.now());
		row.put("FSIMGURL", user.getString("IMGURL"));
		row.put("IsSee", "0");
		StandInServer.list(user, "complaints").add(0, row);
		return StandInServer.ok("提交成功，我们会尽快处理");
	}

	/** CenterComplaintsActivity {pageIndex, pageSize}: page 1 holds the newest messages, each page oldest first. */
	public Object GetTiWenShowList(Call c) {
		JSONObject r = c.page(StandInServer.list(c.user(), "complaints"));
		JSONArray page = JSON.parseArray(r.getString("Dt"));
		Collections.reverse(page);
		return r.fluentPut("Dt", page.toJSONString());
	}

}
