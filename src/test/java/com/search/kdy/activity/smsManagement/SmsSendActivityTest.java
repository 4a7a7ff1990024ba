package com.search.kdy.activity.smsManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.returnReceiptRecordBase.ReturnReceiptRecordBaseActivity;
import com.search.kdy.activity.returnReceiptRecordTemp.ReturnReceiptRecordTempActivity;
import com.search.kdy.activity.sms.SignActivity;
import com.search.kdy.activity.templateManagement.TemplateManagementActivity;
import com.search.kdy.activitynew.business.BusinessActivity;
import com.search.kdy.server.AppTest;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The send screen opened from the Business tab, against the stand-in server. */
public class SmsSendActivityTest extends AppTest {
	private BusinessActivity business;

	/** Signs in (unless signed in), opens the home with its Business tab (which loads the prefix list and blacklist), its send button, then page np. */
	private SmsSendActivity open(int np) {
		business = tab(R.id.main_btn1, BusinessActivity.class);
		SmsSendActivity s = open(business, R.id.to_SmsSendActivity, SmsSendActivity.class);
		click(s, np == 1 ? R.id.sms_a : np == 2 ? R.id.sms_u : R.id.sms_x);
		return s;
	}

	/** The texts of each recipient row, newest first. */
	private static List<String> rows(SmsSendActivity s) {
		List<String> rows = new ArrayList<String>();
		ViewGroup list = (ViewGroup) s.findViewById(R.id.phone_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(texts(list.getChildAt(i), " %s").trim());
		}
		return rows;
	}

	/** Confirms the latest dialog (AlertDialog or the app's own). */
	private static void ok() {
		Dialog d = ShadowDialog.getLatestDialog();
		View b = d.findViewById(android.R.id.button1);
		click(b != null && b.isShown() ? b : d.findViewById(R.id.driving_start));
	}

	private static void send(SmsSendActivity s, int button, String remark) {
		click(s, button);
		if (remark != null) {
			((EditText) DialogOkNoUtils.dialogutil.findViewById(R.id.beizhu)).setText(remark);
		}
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
	}

	/** The send screen as the first row's 编辑 on the Business tab's record screen opens it (leibie: how it was opened). */
	private SmsSendActivity edit(int button, Class<? extends Activity> records, String leibie) {
		Activity list = open(business, button, records);
		click(row(list, 0).findViewById(R.id.update));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.driving_start));
		SmsSendActivity s = start(list, SmsSendActivity.class);
		assertEquals(leibie, s.getIntent().getStringExtra("leibie"));
		return s;
	}

	/** The sound file the screen announced last. */
	private static String played() {
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			last = item.msg.startsWith("播报正常") ? item.msg.substring(4) : last;
		}
		return last;
	}

	/** Typed numbers with pickup codes, each mirrored to the server; delete one, restore from the server, delete all. */
	@Test
	public void recipientList() {
		SmsSendActivity s = open(3);
		type(s, R.id.num_1, "8");
		type(s, R.id.num_2, "5");
		type(s, R.id.phone_edit, "13812345678");
		assertEquals("newnum.mp3", played());
		type(s, R.id.phone_edit, "13812345678");
		assertEquals("chongfu.mp3", played());
		type(s, R.id.phone_edit, "13912345678");
		assertEquals("[3 139 1234 5678 87 新 删除, 2 138 1234 5678 86 新 重 删除, 1 138 1234 5678 85 新 删除]", rows(s).toString());
		assertEquals("共3个号码", text(s, R.id.phone_sum_1));
		assertEquals(3, server("temp3").size());

		click(((ViewGroup) s.findViewById(R.id.phone_list)).getChildAt(0).findViewById(R.id.sms_phone_delete_one));
		ok();
		assertEquals(2, server("temp3").size());
		assertEquals("共2个号码", text(s, R.id.phone_sum_1));

		click(s, R.id.phone_tongbu_all);
		ok();
		assertEquals("[2 138 1234 5678 86 新 重 删除, 1 138 1234 5678 85 新 删除]", rows(s).toString());

		click(s, R.id.phone_delete_all);
		ok();
		assertEquals(0, server("temp3").size());
		assertEquals("共0个号码", text(s, R.id.phone_sum_1));
	}

	/** A spoken number (Chinese numerals) through the speech stand-in becomes a row; a wrong one is refused. */
	@Test
	public void voiceEntry() {
		SmsSendActivity s = open(1);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		MyRecognizer.hear("一三八一二三四五六七八");
		click(s, R.id.voice_2);
		assertEquals("[1 138 1234 5678 新 删除]", rows(s).toString());
		MyRecognizer.hear("一二三四五六七八九一二");
		click(s, R.id.voice_2);
		assertEquals("不正确[12345678912]", toast());
		assertEquals(1, rows(s).size());
	}

	/** Send, send and store, store only; the server keeps messages with a status and the parcels in stock. */
	@Test
	public void sendAndStore() {
		SmsSendActivity s = open(1);
		type(s, R.id.phone_edit, "13812345678");
		type(s, R.id.phone_edit, "13912345678");
		type(s, R.id.sendContentTxt, "您的快递已到西湖驿站");
		send(s, R.id.send_sms, null);
		assertEquals("提交成功，共2条", toast());
		assertEquals("共0个号码", text(s, R.id.phone_sum_1));
		JSONObject m = server("messages").getJSONObject(0);
		assertEquals("13912345678 您的快递已到西湖驿站西湖驿站 1", m.get("PhoneNum") + " " + m.get("sContent") + " " + m.get("status"));
		assertEquals(0, server("temp1").size());

		type(s, R.id.phone_edit, "13712345678");
		send(s, R.id.send_sms_and_ruku, "A架");
		type(s, R.id.phone_edit, "13612345678");
		send(s, R.id.jin_ruku, "B架");
		assertEquals("入库成功，共1条", toast());
		assertEquals("3 97", server("messages").size() + " " + serverUser().get("usableNum"));
		JSONArray stock = server("stock");
		assertEquals("13712345678 A架 true", stock.getJSONObject(0).get("PhoneNum") + " " + stock.getJSONObject(0).get("KuCunTitle") + " "
				+ stock.getJSONObject(0).get("MsgGroupId").equals(server("messages").getJSONObject(2).get("GroupId")));
		assertEquals("13612345678 B架 ", stock.getJSONObject(1).get("PhoneNum") + " " + stock.getJSONObject(1).get("KuCunTitle") + " "
				+ stock.getJSONObject(1).get("MsgGroupId"));
	}

	/** A saved draft, edited from the drafts screen (leibie 2), then sent: the draft is gone; resent from the send summary (leibie 1) as a new send. */
	@Test
	public void draft() {
		SmsSendActivity s = open(1);
		click(s, R.id.save_sms);
		assertEquals("记录不能为空", toast());
		type(s, R.id.phone_edit, "13812345678");
		type(s, R.id.sendContentTxt, "明天上午取件");
		click(s, R.id.save_sms);
		ok();
		assertEquals("保存草稿成功", toast());
		assertEquals("共0个号码", text(s, R.id.phone_sum_1));
		assertEquals(1, server("drafts").size());

		s = edit(R.id.to_ReturnReceiptRecordTempActivity, ReturnReceiptRecordTempActivity.class, "2");
		assertEquals("[1 138 1234 5678 新 删除] 修改草稿 明天上午取件", rows(s) + " " + text(s, R.id.save_sms) + " " + text(s, R.id.sendContentTxt));
		send(s, R.id.send_sms, null);
		assertEquals(0, server("drafts").size());
		assertEquals(1, server("messages").size());

		s = edit(R.id.to_ReturnReceiptRecordBaseActivity, ReturnReceiptRecordBaseActivity.class, "1");
		assertEquals("[1 138 1234 5678 新 删除]", rows(s).toString());
		type(s, R.id.sendContentTxt, "请尽快取件");
		send(s, R.id.send_sms, null);
		JSONArray m = server("messages");
		assertEquals("2 请尽快取件西湖驿站 false", m.size() + " " + m.getJSONObject(1).get("sContent") + " "
				+ m.getJSONObject(1).get("GroupId").equals(m.getJSONObject(0).get("GroupId")));

		// a draft with voice checked and WeChat unchecked keeps its voice content
		s = open(1);
		type(s, R.id.phone_edit, "13912345678");
		click(s, R.id.tem_nclass2);
		type(s, R.id.sendContentAudio, "您的快递已到西湖驿站");
		click(s, R.id.save_sms);
		ok();
		assertEquals("false 您的快递已到西湖驿站", ((CheckBox) s.findViewById(R.id.tem_nclass3)).isChecked() + " "
				+ server("drafts").getJSONObject(0).get("content2"));
	}

	/** The free-SMS and voice-to-SMS toggles change the account on the server (free SMS: 40 characters at most); the waybill toggle is kept locally. */
	@Test
	public void toggles() {
		SmsSendActivity s = open(1);
		click(s, R.id.tem_type1);
		assertTrue(((TextView) DialogOkNoUtils.dialogutil.findViewById(R.id.dialog_text)).getText().toString().startsWith("如果您需要短信免费"));
		click(DialogOkNoUtils.dialogutil.findViewById(R.id.driving_start));
		assertEquals("已开启免费短信 1 true", toast() + " " + serverUser().get("GuangGao") + " " + ((CheckBox) s.findViewById(R.id.tem_type1)).isChecked());
		click(s, R.id.tem_type2);
		assertEquals("1 true", serverUser().get("YuYinZhuanDuanXin") + " " + ((CheckBox) s.findViewById(R.id.tem_type2)).isChecked());
		click(s, R.id.tiaoma_nosend);
		assertEquals("1", SPUtils.getString("tiaoma_s"));
		type(s, R.id.phone_edit, "13812345678");
		type(s, R.id.sendContentTxt, new String(new char[41]).replace('\0', '取'));
		send(s, R.id.send_sms, null);
		assertEquals("免费短信内容不能超过40个字", toast());
	}

	/** The template picker from page 2 refuses a rejected template and returns an approved one. */
	@Test
	public void pickTemplate() {
		SmsSendActivity s = open(2);
		for (String content : new String[] { "代开发票", "请凭取件码@取件码@到驿站取件" }) {
			JSONObject p = new JSONObject();
			p.put("title", content.substring(0, 2));
			p.put("content", content);
			p.put("tClass", "1");
			p.put("nClass", "1");
			HttpUs.callWS2("AddMessage2", p);
		}
		Activity picker = open(s, R.id.sendContentTxtTemp, TemplateManagementActivity.class);
		assertEquals("1 1", picker.getIntent().getIntExtra("selectTclass", 0) + " " + picker.getIntent().getIntExtra("selectNclass", 0));
		ListView list = (ListView) picker.findViewById(R.id.ylistview);
		View rejected = list.getAdapter().getView(2, null, list), approved = list.getAdapter().getView(1, null, list);
		list.performItemClick(rejected, 2, 0);
		assertEquals("对不起，不能选择【未通过】的模板", toast());
		list.performItemClick(approved, 1, 0);
		shadowOf(s).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		settle();
		assertEquals("请凭 请凭取件码@取件码@到驿站取件", text(s, R.id.sendContentTxtTemp) + " " + text(s, R.id.sendContentTxt));
	}

	/** The signature list (popular, history, by initial) and the choice, kept on page 2 when the page is shown again. */
	@Test
	public void signature() {
		SmsSendActivity s = open(2);
		Activity sign = open(s, R.id.sign_btn, SignActivity.class);
		ListView list = (ListView) sign.findViewById(R.id.listview);
		assertEquals("[【快递鱼】 =热门, 西湖驿站 =历史, 【菜鸟驿站】 =C, 【妈妈驿站】 =M, 【中通快递】 =Z]", data(list).toString());
		list.performItemClick(list.getChildAt(3), 3, 0);
		assertTrue(sign.isFinishing());
		shadowOf(s).receiveResult(sign.getIntent(), Activity.RESULT_CANCELED, null);
		settle();
		assertEquals("【妈妈驿站】", text(s, R.id.sign_btn));
		click(s, R.id.sms_a);
		click(s, R.id.sms_u);
		assertEquals("【妈妈驿站】", text(s, R.id.sign_btn));
	}

	/** Numbers: the prefix list (GetMessageMG, loaded by the home) refuses 120; fuzzy lookup offers a customer's number; marks 黑, 重, the customer's name, 新; the server sends nothing to the blacklisted one. */
	@Test
	public void numbersAndMarks() {
		serverUser().put("mohu", "1");
		signIn();
		HttpUs.callWS2("AddHaoMaDataKuPhone", new JSONObject().fluentPut("PhoneNum", "13612345678").fluentPut("UserName", "王五"));
		HttpUs.callWS2("AddHeiMingDan", new JSONObject().fluentPut("PhoneNum", "13512345678").fluentPut("Content", "拒收"));
		SmsSendActivity s = open(1);
		type(s, R.id.phone_edit, "12012345678");
		assertEquals("X 0", text(s, R.id.phone_format) + " " + rows(s).size());
		type(s, R.id.phone_edit, "1361");
		ListView list = (ListView) ((PopupWindow) ReflectionHelpers.getField(s, "popu")).getContentView().findViewById(R.id.list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		settle();
		type(s, R.id.phone_edit, "13512345678");
		type(s, R.id.phone_edit, "13812345678");
		type(s, R.id.phone_edit, "13812345678");
		assertEquals("[4 138 1234 5678 新 重 删除, 3 138 1234 5678 新 删除, 2 135 1234 5678 新 黑 删除, 1 136 1234 5678 王五 删除]", rows(s).toString());
		type(s, R.id.sendContentTxt, "取件");
		send(s, R.id.send_sms, null);
		assertEquals("3 13512345678", server("messages").size() + " " + server("intercepts").getJSONObject(0).get("phonenum"));
	}

	/** Balance: a paid send it does not cover is refused whole; a send takes one a number reached (not the blacklisted one); free SMS takes none. */
	@Test
	public void balance() {
		serverUser().put("usableNum", "1");
		signIn();
		HttpUs.callWS2("AddHeiMingDan", new JSONObject().fluentPut("PhoneNum", "13512345678").fluentPut("Content", "拒收"));
		SmsSendActivity s = open(1);
		type(s, R.id.phone_edit, "13512345678");
		type(s, R.id.phone_edit, "13812345678");
		type(s, R.id.phone_edit, "13912345678");
		type(s, R.id.sendContentTxt, "取件");
		send(s, R.id.send_sms_and_ruku, "A架");
		assertEquals("短信余额不足，请充值", toast());
		assertEquals("1 0 0 0 0", serverUser().get("usableNum") + " " + server("messages").size() + " " + server("stock").size() + " "
				+ server("sends").size() + " " + server("intercepts").size());
		serverUser().put("usableNum", "2");
		send(s, R.id.send_sms_and_ruku, "A架");
		assertEquals("0 2 3 1", serverUser().get("usableNum") + " " + server("messages").size() + " " + server("stock").size() + " "
				+ server("intercepts").size());
		serverUser().put("GuangGao", "1");
		type(s, R.id.phone_edit, "13812345678");
		send(s, R.id.send_sms, null);
		assertEquals("提交成功，共1条 0 3", toast() + " " + serverUser().get("usableNum") + " " + server("messages").size());
	}

	/** Waybills: too short; a plain one's courier, an unknown one then the company picker; a privacy one's number and courier, an unknown one. */
	@Test
	public void waybills() {
		serverUser().put("TiaoMa", "2");
		SmsSendActivity s = open(2);
		type(s, R.id.tiaoma_edit, "7531");
		click(s, R.id.addtiaoma);
		assertEquals("单号不能为空或者错误~", toast());
		type(s, R.id.tiaoma_edit, "75312345678901");
		click(s, R.id.addtiaoma);
		type(s, R.id.tiaoma_edit, "99999999");
		click(s, R.id.addtiaoma);
		View row = ((ViewGroup) s.findViewById(R.id.phone_list)).getChildAt(0);
		click(row.findViewById(row.getId() - 400000 + 9000000));
		click(((ViewGroup) inDialog(R.id.gongsi_list)).getChildAt(4).findViewById(R.id.cpname_lin));
		click(s, R.id.radioButton_yingsimiandan);
		type(s, R.id.tiaoma_edit, "SF1234567890");
		click(s, R.id.addtiaoma);
		type(s, R.id.tiaoma_edit, "SF0000000000");
		click(s, R.id.addtiaoma);
		assertEquals("未查询到该隐私面单", toast());
		assertEquals("[3 139 1234 5678 新 删除 SF1234567890 顺丰速运, 2 新 重 删除 99999999 顺丰速运, 1 新 删除 75312345678901 中通快递]", rows(s).toString());
	}

	/** Pickup codes: counting up, down, with the number's last four; renumbering and its checks. */
	@Test
	public void pickupCodes() {
		SmsSendActivity s = open(3);
		type(s, R.id.num_1, "A");
		type(s, R.id.num_2, "9");
		type(s, R.id.phone_edit, "13812345678");
		((Spinner) s.findViewById(R.id.sort_spinner)).setSelection(1);
		type(s, R.id.phone_edit, "13912345678");
		((Spinner) s.findViewById(R.id.sort_spinner)).setSelection(3);
		type(s, R.id.phone_edit, "13712345678");
		assertEquals("[3 137 1234 5678 A95678 新 删除, 2 139 1234 5678 A10 新 删除, 1 138 1234 5678 A9 新 删除]", rows(s).toString());
		click(s, R.id.update_num);
		Dialog d = ShadowDialog.getLatestDialog();
		String[][] steps = { { "", "", "20", "请设置开始序号！" }, { "1", "", "20", "请设置结尾序号！" }, { "1", "4", "20", "结束序号超出现有最大的序号！" },
				{ "2", "1", "20", "开始序号不能大于结束序号！" }, { "1", "2", "", "请设置第二个数字取件码！" } };
		((EditText) d.findViewById(R.id.num_1)).setText("B");
		for (String[] step : steps) {
			((EditText) d.findViewById(R.id.t_num_1)).setText(step[0]);
			((EditText) d.findViewById(R.id.t_num_2)).setText(step[1]);
			((EditText) d.findViewById(R.id.num_2)).setText(step[2]);
			click(d.findViewById(R.id.num_save));
			assertEquals(step[3], toast());
		}
		((EditText) d.findViewById(R.id.num_2)).setText("20");
		click(d.findViewById(R.id.num_save));
		assertEquals("[3 137 1234 5678 A95678 新 删除, 2 139 1234 5678 B22 新 删除, 1 138 1234 5678 B21 新 删除]", rows(s).toString());
	}

	/** The send checks: no numbers, no text, the length limit, the store remark, no template. */
	@Test
	public void sendChecks() {
		SmsSendActivity s = open(1);
		click(s, R.id.send_sms);
		assertEquals("请添加发送的号码", toast());
		click(s, R.id.jin_ruku);
		assertEquals("请添加入库记录（号码或者条码）", toast());
		type(s, R.id.phone_edit, "13812345678");
		click(s, R.id.send_sms);
		assertEquals("请输入短信内容", toast());
		type(s, R.id.sendContentTxt, new String(new char[297]).replace('\0', '取'));
		click(s, R.id.send_sms);
		assertEquals("短信内容超出最大长度", toast());
		type(s, R.id.sendContentTxt, "取件");
		send(s, R.id.send_sms_and_ruku, "");
		assertEquals("入库备注不能为空！", toast());
		click(s, R.id.sms_u);
		type(s, R.id.phone_edit, "13812345678");
		click(s, R.id.send_sms);
		assertEquals("请选择短信模板", toast());
		assertEquals(0, server("messages").size());
	}

	private static List<Object> data(ListView list) {
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i));
		}
		return rows;
	}
}
