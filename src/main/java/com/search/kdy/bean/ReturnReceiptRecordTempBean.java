/*
 * Carries one receipt display record: paired Ad and Tx titles and contents, send total, month and
 * day parts, two int ids, signature, group id, dates and text, audio and class counts. It has no
 * logic, and each getter returns what its setter last stored. No constructor is declared, so every
 * String starts as null and every int as 0, and a reader must tell an unset id or count from a
 * real 0.
 */
package com.search.kdy.bean;

/**
 * 显示回执图文或者语音的暂存bean
 *
 */
public class ReturnReceiptRecordTempBean {

	/**
	 * Adcontent and Txcontent pair with Adtitle and Txtitle, but nothing in this class ties a
	 * title to its content, so the caller keeps them consistent.
	 */
	private String Adcontent;//语音地址
	private String Txcontent;
	private String Adtitle;//图文标题
	private String Txtitle;
	private String SendToTal;
	private String nMonth;//月
	private String nday;//日
	private int Tid;
	private int Tid2;
	private String content2;
	private String content;
	private String qianming;//签名
	private String groupid;
	private String NDATE;//时间
	private String ckDate;
	public String getCkDate() {
		return ckDate;
	}
	public void setCkDate(String ckDate) {
		this.ckDate = ckDate;
	}
	/**
	 * WenZi and YuYin are int counts here, while ReturnSendDayBean keeps fields of the same names
	 * as Strings.
	 */
	private int WenZi;//文字数
	private int YuYin;//语音数

	private int Nclass;//大类型

	public int getWenZi() {
		return WenZi;
	}
	public void setWenZi(int wenZi) {
		WenZi = wenZi;
	}
	public int getYuYin() {
		return YuYin;
	}
	public void setYuYin(int yuYin) {
		YuYin = yuYin;
	}
	public int getNclass() {
		return Nclass;
	}
	public void setNclass(int nclass) {
		Nclass = nclass;
	}
	public String getAdcontent() {
		return Adcontent;
	}
	public void setAdcontent(String adcontent) {
		Adcontent = adcontent;
	}
	public String getTxcontent() {
		return Txcontent;
	}
	public void setTxcontent(String txcontent) {
		Txcontent = txcontent;
	}
	public String getAdtitle() {
		return Adtitle;
	}
	public void setAdtitle(String adtitle) {
		Adtitle = adtitle;
	}
	public String getTxtitle() {
		return Txtitle;
	}
	public void setTxtitle(String txtitle) {
		Txtitle = txtitle;
	}
	public String getSendToTal() {
		return SendToTal;
	}
	public void setSendToTal(String sendToTal) {
		SendToTal = sendToTal;
	}
	/**
	 * The accessors keep the lowercase field prefix, getnMonth and getnday, so callers must use
	 * those exact names.
	 */
	public String getnMonth() {
		return nMonth;
	}
	public void setnMonth(String nMonth) {
		this.nMonth = nMonth;
	}
	public String getnday() {
		return nday;
	}
	public void setnday(String nday) {
		this.nday = nday;
	}
	public int getTid() {
		return Tid;
	}
	public void setTid(int tid) {
		Tid = tid;
	}
	public int getTid2() {
		return Tid2;
	}
	public void setTid2(int tid2) {
		Tid2 = tid2;
	}
	public String getContent2() {
		return content2;
	}
	public void setContent2(String content2) {
		this.content2 = content2;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getQianming() {
		return qianming;
	}
	public void setQianming(String qianming) {
		this.qianming = qianming;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getNDATE() {
		return NDATE;
	}
	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}


}
