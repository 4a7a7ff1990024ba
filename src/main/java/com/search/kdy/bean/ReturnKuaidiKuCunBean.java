/*
 * Holds one record of parcel stock data as fifteen String fields and seven int fields. The values
 * are filled either all at once through the full constructor or one at a time through setters, and
 * are read back through getters. No method validates, converts or derives anything, so whatever a
 * caller stores, null included, comes back unchanged. Date values such as newChuKuDate,
 * newRuKudate and SendDate stay as Strings and are never parsed here.
 */
package com.search.kdy.bean;

public class ReturnKuaidiKuCunBean {

	private String Id, MsgGroupId, TiaoMa, KuCunGroupId, PhoneNum, Userid,
			newChuKuDate, newRuKudate, CpCode, CpName, ShouJianName, QuJianMa,
			beizhu, AppId, SendDate;
	private int Zhuangtai, ChuLi, ImgCount, XuHao, dStatus, yStatus, YingSi;

	/**
	 * Leaves every String field null and every int field 0 until setters run.
	 */
	public ReturnKuaidiKuCunBean() {

	}

	/**
	 * Parameter order differs from field declaration order: zhuangtai sits between shouJianName
	 * and beizhu, quJianMa follows beizhu, and the ints chuLi, imgCount and xuHao are mixed in
	 * among the Strings. Most neighbouring parameters share the type String, so a swapped argument
	 * still compiles and silently lands in the wrong field. Match call arguments by name, not by
	 * position.
	 */
	public ReturnKuaidiKuCunBean(String id, String msgGroupId, String tiaoMa,
			String kuCunGroupId, String phoneNum, String userid,
			String newChuKuDate, String newRuKudate, String cpCode,
			String cpName, String shouJianName, int zhuangtai, String beizhu,
			String quJianMa, int chuLi, int imgCount, int xuHao, String appId,
			int dStatus, int yStatus, String sendDate, int yingSi) {
		super();
		Id = id;
		MsgGroupId = msgGroupId;
		TiaoMa = tiaoMa;
		KuCunGroupId = kuCunGroupId;
		PhoneNum = phoneNum;
		Userid = userid;
		this.newChuKuDate = newChuKuDate;
		this.newRuKudate = newRuKudate;
		CpCode = cpCode;
		CpName = cpName;
		ShouJianName = shouJianName;
		Zhuangtai = zhuangtai;
		this.beizhu = beizhu;
		QuJianMa = quJianMa;
		ChuLi = chuLi;
		ImgCount = imgCount;
		XuHao = xuHao;
		AppId = appId;
		this.dStatus = dStatus;
		this.yStatus = yStatus;
		SendDate = sendDate;
		YingSi = yingSi;
	}

	/**
	 * YingSi is an int here, while ReturnPingPaiBean keeps a field of the same name as a String,
	 * so a value cannot pass between the two beans without conversion.
	 */
	public int getYingSi() {
		return YingSi;
	}

	public void setYingSi(int yingSi) {
		YingSi = yingSi;
	}

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}

	/**
	 * These accessor names capitalise the field's first letter, so under JavaBeans rules they form
	 * the property YStatus, not yStatus; getDStatus and setDStatus likewise form DStatus.
	 */
	public void setYStatus(int yStatus) {
		this.yStatus = yStatus;
	}

	public int getYStatus() {
		return yStatus;
	}

	public void setDStatus(int dStatus) {
		this.dStatus = dStatus;
	}

	public int getDStatus() {
		return dStatus;
	}

	public void setImgCount(int imgCount) {
		ImgCount = imgCount;
	}

	public int getImgCount() {
		return ImgCount;
	}

	public int getChuLi() {
		return ChuLi;
	}

	public void setChuLi(int chuLi) {
		ChuLi = chuLi;
	}

	public String getQuJianMa() {
		return QuJianMa;
	}

	public void setQuJianMa(String quJianMa) {
		QuJianMa = quJianMa;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public int getZhuangtai() {
		return Zhuangtai;
	}

	public void setZhuangtai(int zhuangtai) {
		Zhuangtai = zhuangtai;
	}

	public String getShouJianName() {
		return ShouJianName;
	}

	public void setShouJianName(String shouJianName) {
		ShouJianName = shouJianName;
	}

	public String getCpName() {
		return CpName;
	}

	public void setCpName(String cpName) {
		CpName = cpName;
	}

	public String getCpCode() {
		return CpCode;
	}

	public void setCpCode(String cpCode) {
		CpCode = cpCode;
	}

	public String getNewRuKudate() {
		return newRuKudate;
	}

	public void setNewRuKudate(String newRuKudate) {
		this.newRuKudate = newRuKudate;
	}

	public String getNewChuKuDate() {
		return newChuKuDate;
	}

	public void setNewChuKuDate(String newChuKuDate) {
		this.newChuKuDate = newChuKuDate;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public void setXuHao(int xuHao) {
		XuHao = xuHao;
	}

	public int getXuHao() {
		return XuHao;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAppId() {
		return AppId;
	}

	public String getKuCunGroupId() {
		return KuCunGroupId;
	}

	public void setKuCunGroupId(String kuCunGroupId) {
		KuCunGroupId = kuCunGroupId;
	}

	public String getTiaoMa() {
		return TiaoMa;
	}

	public void setTiaoMa(String tiaoMa) {
		TiaoMa = tiaoMa;
	}

	public String getMsgGroupId() {
		return MsgGroupId;
	}

	public void setMsgGroupId(String msgGroupId) {
		MsgGroupId = msgGroupId;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}
}
