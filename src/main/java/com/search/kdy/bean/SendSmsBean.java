/*
 * Describes one outgoing SMS job stored in the xUtils table sendSmsBean, with each @Column field
 * mapped to its named column. A caller builds it empty or through the full constructor, and sets
 * the send date either as text or from a Date through the bean's formatter. The caller can then
 * turn it into a SendSmsCacheBean with toSendSmsCacheBean. YingSi, cpcode and cpname are reachable
 * only through setters, since neither the constructor nor the cache conversion carries them.
 */
package com.search.kdy.bean;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Silences the Android lint warning about building SimpleDateFormat without an explicit Locale;
 * the sdf field below uses the device default locale.
 */
@SuppressLint("SimpleDateFormat")
@Table(name="sendSmsBean")
public class SendSmsBean extends BaseBean {

	@Column(name="YingSi")
	private int YingSi;//是否隐私短信
	@Column(name="cpcode")
	private String cpcode;
	@Column(name="cpname")
	private String cpname;

    //发送者用户编号
	@Column(name="userId")
	private String userId;
	
	@Column(name="SendContentTxt")
	private String SendContentTxt;
	@Column(name="SendContentAudio")
	private String SendContentAudio;
	@Column(name="SendContentTxtTitle")
	private String SendContentTxtTitle;

	@Column(name="SendContentAudioTitle")
	private String SendContentAudioTitle;
	
	@Column(name="nPage")
	private int nPage;
	@Column(name="SendDate")
	private String SendDate;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@Column(name="nDay")
	private String nDay;
	@Column(name="nMonth")
	private String nMonth;

	@Column(name="TID")
	private int TID;//文字ID

	@Column(name="AID")
	private int AID;
	//短信发送类型
	@Column(name="num_1")
	private String num_1;
	
	@Column(name="sort")
	private int sort;//卡槽
	//用来存放句柄,系统短信接口时需要记录用来修改短信的也送状态
	@Column(name="alphabet")
	private int alphabet;
	
	@Column(name="num_2")
	private int num_2;
	
	//短信签名
	@Column(name="qianming")
	private String qianming;
	
	@Column(name="ckDate")
	private String ckDate;
	
	@Column(name="PhoneNumJsonStr")
	private String PhoneNumJsonStr;
	@Column(name="Groupid")
	private String Groupid;

	/**
	 * Leaves every field at its default: Strings null, ints 0.
	 */
	public SendSmsBean() {
		super();
	}

	/**
	 * Takes ckDate first, ahead of userId, though ckDate is declared late among the fields.
	 * YingSi, cpcode and cpname have no parameter and stay 0 or null. toSendSmsCacheBean passes
	 * the same values in this same order, so keep the two in step.
	 */
	public SendSmsBean(String ckDate,String userId,
			String sendContentTxt, String sendContentAudio,
			String sendContentTxtTitle, String sendContentAudioTitle,
			int nPage, String sendDate, String nDay, String nMonth, int tID,
			int aID, String num_1, int sort, int alphabet, int num_2,
			String qianming, String PhoneNumJsonStr, String Groupid) {
		super();
		this.userId=userId;
		SendContentTxt = sendContentTxt;
		SendContentAudio = sendContentAudio;
		SendContentTxtTitle = sendContentTxtTitle;
		SendContentAudioTitle = sendContentAudioTitle;
		this.nPage = nPage;
		SendDate = sendDate;
		this.nDay = nDay;
		this.nMonth = nMonth;
		TID = tID;
		AID = aID;
		this.num_1 = num_1;
		this.sort = sort;
		this.alphabet = alphabet;
		this.num_2 = num_2;
		this.qianming = qianming;
		this.ckDate = ckDate;
		this.PhoneNumJsonStr = PhoneNumJsonStr;
		this.Groupid = Groupid;
	}

    public int getYingSi() {
        return YingSi;
    }

    public void setYingSi(int yingSi) {
        YingSi = yingSi;
    }

    public String getcpcode() {
        return cpcode;
    }

    public void setcpcode(String cpcode) {
        this.cpcode = cpcode;
    }

	public String getcpname() {
        return cpname;
    }

    public void setcpname(String cpname) {
        this.cpname = cpname;
    }
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getnPage() {
		return nPage;
	}

	public void setnPage(int nPage) {
		this.nPage = nPage;
	}

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}
	/**
	 * Stores the Date as text in the sdf pattern, so both overloads leave SendDate as a String.
	 * Because String and Date are unrelated types, a bare setSendDate(null) does not compile; cast
	 * the null to pick an overload.
	 */
	public void setSendDate(Date date) {
		SendDate = sdf.format(date);
	}

	public String getnDay() {
		return nDay;
	}

	public void setnDay(String nDay) {
		this.nDay = nDay;
	}

	public String getnMonth() {
		return nMonth;
	}

	public void setnMonth(String nMonth) {
		this.nMonth = nMonth;
	}

	public String getPhoneNumJsonStr() {
		return PhoneNumJsonStr;
	}

	public void setPhoneNumJsonStr(String phoneNumJsonStr) {
		PhoneNumJsonStr = phoneNumJsonStr;
	}

	public String getSendContentTxt() {
		return SendContentTxt;
	}

	public void setSendContentTxt(String sendContentTxt) {
		SendContentTxt = sendContentTxt;
	}

	public String getSendContentAudio() {
		return SendContentAudio;
	}

	public void setSendContentAudio(String sendContentAudio) {
		SendContentAudio = sendContentAudio;
	}

	public int getTID() {
		return TID;
	}

	public void setTID(int tID) {
		TID = tID;
	}

	public int getAID() {
		return AID;
	}

	public void setAID(int aID) {
		AID = aID;
	}

	public String getNum_1() {
		return num_1;
	}

	public void setNum_1(String num_1) {
		this.num_1 = num_1;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getNum_2() {
		return num_2;
	}

	public void setNum_2(int num_2) {
		this.num_2 = num_2;
	}

	public String getSendContentTxtTitle() {
		return SendContentTxtTitle;
	}

	public void setSendContentTxtTitle(String sendContentTxtTitle) {
		SendContentTxtTitle = sendContentTxtTitle;
	}

	public String getSendContentAudioTitle() {
		return SendContentAudioTitle;
	}

	public void setSendContentAudioTitle(String sendContentAudioTitle) {
		SendContentAudioTitle = sendContentAudioTitle;
	}

	public String getQianming() {
		return qianming;
	}

	public void setQianming(String qianming) {
		this.qianming = qianming;
	}

	public int getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(int alphabet) {
		this.alphabet = alphabet;
	}

	public String getGroupid() {
		return Groupid;
	}
	public void setGroupid(String groupid) {
		this.Groupid = groupid;
	}

	public String getCkDate() {
		return ckDate;
	}

	public void setCkDate(String ckDate) {
		this.ckDate = ckDate;
	}

	/**
	 * Omits YingSi, cpcode, cpname, alphabet and ckDate, so a logged value does not show them.
	 */
	@Override
	public String toString() {
		return "SendSmsBean [userId=" + userId + ", SendContentTxt="
				+ SendContentTxt + ", SendContentAudio=" + SendContentAudio
				+ ", SendContentTxtTitle=" + SendContentTxtTitle
				+ ", SendContentAudioTitle=" + SendContentAudioTitle
				+ ", nPage=" + nPage + ", SendDate=" + SendDate + ", nDay="
				+ nDay + ", nMonth=" + nMonth + ", TID=" + TID + ", AID="
				+ AID + ", num_1=" + num_1 + ", sort=" + sort + ", num_2="
				+ num_2 + ", qianming=" + qianming + ", Groupid="
				+ Groupid + ", PhoneNumJsonStr="
				+ PhoneNumJsonStr + "]";
	}

	/**
	 * Passes ckDate, userId, the four content and title fields, nPage, SendDate, nDay, nMonth,
	 * TID, AID, num_1, sort, alphabet, num_2, qianming, PhoneNumJsonStr and Groupid, in this
	 * class's own constructor order. YingSi, cpcode and cpname are not carried over, and a new
	 * field reaches the cache bean only if it is added to this call.
	 */
	public SendSmsCacheBean toSendSmsCacheBean(){
		return new SendSmsCacheBean(ckDate, userId, SendContentTxt, SendContentAudio, SendContentTxtTitle, SendContentAudioTitle, nPage, SendDate, nDay, nMonth, TID, AID, num_1, sort, alphabet, num_2, qianming, PhoneNumJsonStr, Groupid);
	}
}
