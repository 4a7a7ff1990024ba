/*
 * Holds one customer record as a large set of strings: identifiers, sent and reply text, sender
 * and group, phone number and send date, many status and flag strings, and a user remark and name.
 * It is filled either through the long constructor, which covers most fields, or through setters,
 * and the getters return stored values unchanged. getFromCMStr is the only method that derives a
 * value, turning the fromCM code into a display word. isSelected is the only non-String field and
 * the constructor never sets it, so it holds selection state apart from the record data.
 */
package com.search.kdy.bean;

public class ReturnCustomerRemarkBean {
	/**
	 * Every record field here is a String, including counts and dates, so any numeric or date
	 * handling falls to the caller.
	 */
	private String ID;
	private String CaseNum;
	private String TypeCode;
	// 预留
	private String TX01;
	// 预留
	private String TX02;
	// 预留
	private String TX03;
	/**
	 * TXNUM, like the other identifiers, is stored exactly as given, with no trimming or format
	 * check.
	 */
	private String TXNUM;
	private String Content;
	// 回复短信
	private String sContent;
	// 回复短信
	private String sContent2;
	private String Userid;
	private String Createdate;
	private String GroupId;
	// "1" 表示电脑，其他表示手机
	private String fromCM;
	private String status;
	private String PhoneNum;
	private String SendDate;
	private String nClass;
	private String nMonth;
	private String nDay;
	private String WZID;
	private String FXstatus;
	private String FXDate;
	private String FXUserID;
	private String SID;
	/**
	 * sendTotal is text, so comparing two totals needs parsing first: as strings "10" sorts before
	 * "9".
	 */
	private String sendTotal;
	private String HCode;
	private String Fstatus;
	private String TempUserID;
	private String Timing;
	private String nContent;
	private String rnum;
	private String NDATE;
	private String Shoujian;
	// 发送状态
	private String status2;
	// 发送状态
	private String fszt;
	// 发送状态
	private String fszt2;
	private String Remark2;
	private String heimingdan;
	/**
	 * YuYin and WenZi are likewise absent from the constructor and are filled only through
	 * setters.
	 */
	private String YuYin;
	private String WenZi;
	// 是否选中
	private boolean isSelected;
	// 回复总数量
	private String NoSeeTotal;

	/**
	 * ChongFa and ShiBaiChuLi are set by the constructor from the arguments of the same names,
	 * right after NoSeeTotal.
	 */
	private String ChongFa;

	private String ShiBaiChuLi;

	// 手机验证日期
	private String shoujianDate;

	// 内容备注
	private String UserRemark;

	/**
	 * UserName is the last constructor argument and the last field assigned.
	 */
	private String UserName;

	public ReturnCustomerRemarkBean() {
	}

	/**
	 * Takes 41 strings and assigns each to one field; sContent2, status2, fszt, fszt2, YuYin,
	 * WenZi and isSelected are not among them and stay null or false. Parameter order differs from
	 * field order in places: heimingdan comes before Remark2 here although Remark2 is declared
	 * first. Call sites must therefore follow this parameter list, not the field list.
	 */
	public ReturnCustomerRemarkBean(String ID, String caseNum, String typeCode, String tX01, String tX02, String tX03,
			String tXNUM, String content, String content2, String userid, String createdate, String groupId,
			String fromCM, String status, String phoneNum, String sendDate, String nClass, String nMonth, String nDay,
			String WZID, String FXstatus, String FXDate, String FXUserID, String SID, String sendTotal, String HCode,
			String Fstatus, String TempUserID, String Timing, String NContent, String rnum, String NDATE,
			String Shoujian, String heimingdan, String Remark2, String NoSeeTotal, String ChongFa, String ShiBaiChuLi,
			String shoujianDate, String UserRemark, String UserName) {
		// Plain assignments with no checks, so null arguments are stored as null and later
		// returned as null by the getters.
		this.ID = ID;
		this.CaseNum = caseNum;
		this.TypeCode = typeCode;
		this.TX01 = tX01;
		this.TX02 = tX02;
		this.TX03 = tX03;
		this.TXNUM = tXNUM;
		this.Content = content;
		// The argument named content2 lands in sContent, read back by getSContent; sContent2 is
		// untouched here and getSContent2 returns null until setSContent2 is called.
		this.sContent = content2;
		this.Userid = userid;
		this.Createdate = createdate;
		this.GroupId = groupId;
		this.fromCM = fromCM;
		this.status = status;
		this.PhoneNum = phoneNum;
		this.SendDate = sendDate;
		this.nClass = nClass;
		this.nMonth = nMonth;
		this.nDay = nDay;
		this.WZID = WZID;
		this.FXstatus = FXstatus;
		this.FXDate = FXDate;
		this.FXUserID = FXUserID;
		this.SID = SID;
		this.sendTotal = sendTotal;
		this.HCode = HCode;
		this.Fstatus = Fstatus;
		this.TempUserID = TempUserID;
		this.Timing = Timing;
		// The NContent argument fills the lower-case nContent field, read back by getnContent.
		this.nContent = NContent;
		this.rnum = rnum;
		this.NDATE = NDATE;
		this.Shoujian = Shoujian;
		this.heimingdan = heimingdan;
		this.Remark2 = Remark2;
		this.NoSeeTotal = NoSeeTotal;
		this.ChongFa = ChongFa;
		this.ShiBaiChuLi = ShiBaiChuLi;
		this.shoujianDate = shoujianDate;
		this.UserRemark = UserRemark;
		this.UserName = UserName;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCaseNum() {
		return CaseNum;
	}

	public void setCaseNum(String caseNum) {
		CaseNum = caseNum;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

	public String getTX01() {
		return TX01;
	}

	public void setTX01(String tX01) {
		TX01 = tX01;
	}

	public String getTX02() {
		return TX02;
	}

	public void setTX02(String tX02) {
		TX02 = tX02;
	}

	public String getTX03() {
		return TX03;
	}

	public void setTX03(String tX03) {
		TX03 = tX03;
	}

	public String getTXNUM() {
		return TXNUM;
	}

	public void setTXNUM(String tXNUM) {
		TXNUM = tXNUM;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * This pair exposes sContent as SContent, while the second reply field uses getSContent2 and
	 * setSContent2 further down.
	 */
	public String getSContent() {
		return sContent;
	}

	public void setSContent(String content) {
		sContent = content;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public String getCreatedate() {
		return Createdate;
	}

	public void setCreatedate(String createdate) {
		Createdate = createdate;
	}

	public String getGroupId() {
		return GroupId;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public String getFromCM() {
		return fromCM;
	}

	/**
	 * Uses "1".equals(fromCM), so a null fromCM takes the else branch instead of throwing. "1"
	 * yields 电脑, while null, "0" or "2" all yield 手机.
	 */
	public String getFromCMStr() {
		// The initial value is always overwritten by one of the two branches, so the method never
		// returns it.
		String fromCMStr = "";
		if ("1".equals(fromCM)) {
			fromCMStr = "电脑";
		} else {
			fromCMStr = "手机";
		}
		return fromCMStr;
	}

	public void setFromCM(String fromCM) {
		this.fromCM = fromCM;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}

	/**
	 * getnClass, getnMonth and getnDay keep the lower-case n after get, matching the field names
	 * exactly.
	 */
	public String getnClass() {
		return nClass;
	}

	public void setnClass(String nClass) {
		this.nClass = nClass;
	}

	public String getnMonth() {
		return nMonth;
	}

	public void setnMonth(String nMonth) {
		this.nMonth = nMonth;
	}

	public String getnDay() {
		return nDay;
	}

	public void setnDay(String nDay) {
		this.nDay = nDay;
	}

	public String getWZID() {
		return WZID;
	}

	public void setWZID(String wZID) {
		WZID = wZID;
	}

	public String getFXstatus() {
		return FXstatus;
	}

	public void setFXstatus(String fXstatus) {
		FXstatus = fXstatus;
	}

	public String getFXDate() {
		return FXDate;
	}

	public void setFXDate(String fXDate) {
		FXDate = fXDate;
	}

	public String getFXUserID() {
		return FXUserID;
	}

	public void setFXUserID(String fXUserID) {
		FXUserID = fXUserID;
	}

	public String getSID() {
		return SID;
	}

	public void setSID(String sID) {
		SID = sID;
	}

	public String getSendTotal() {
		return sendTotal;
	}

	public void setSendTotal(String sendTotal) {
		this.sendTotal = sendTotal;
	}

	public String getHCode() {
		return HCode;
	}

	public void setHCode(String hCode) {
		HCode = hCode;
	}

	public String getFstatus() {
		return Fstatus;
	}

	public void setFstatus(String fstatus) {
		Fstatus = fstatus;
	}

	public String getTempUserID() {
		return TempUserID;
	}

	public void setTempUserID(String tempUserID) {
		TempUserID = tempUserID;
	}

	public String getTiming() {
		return Timing;
	}

	public void setTiming(String timing) {
		Timing = timing;
	}

	public String getnContent() {
		return nContent;
	}

	public void setnContent(String nContent) {
		this.nContent = nContent;
	}

	public String getRnum() {
		return rnum;
	}

	public void setRnum(String rnum) {
		this.rnum = rnum;
	}

	public String getNDATE() {
		return NDATE;
	}

	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}

	public String getShoujian() {
		return Shoujian;
	}

	public void setShoujian(String shoujian) {
		Shoujian = shoujian;
	}

	public String getStatus2() {
		return status2;
	}

	public void setStatus2(String status2) {
		this.status2 = status2;
	}

	public String getFszt() {
		return fszt;
	}

	public void setFszt(String fszt) {
		this.fszt = fszt;
	}

	public String getFszt2() {
		return fszt2;
	}

	public void setFszt2(String fszt2) {
		this.fszt2 = fszt2;
	}

	public String getSContent2() {
		return sContent2;
	}

	public void setSContent2(String sContent2) {
		this.sContent2 = sContent2;
	}

	public String getRemark2() {
		return Remark2;
	}

	public void setRemark2(String remark2) {
		Remark2 = remark2;
	}

	public String getHeimingdan() {
		return heimingdan;
	}

	public void setHeimingdan(String heimingdan) {
		this.heimingdan = heimingdan;
	}

	public String getYuYin() {
		return YuYin;
	}

	public void setYuYin(String yuYin) {
		YuYin = yuYin;
	}

	public String getWenZi() {
		return WenZi;
	}

	public void setWenZi(String wenZi) {
		WenZi = wenZi;
	}

	/**
	 * The getter shares its name with the field it returns, and setSelected writes it. The value
	 * starts false from both constructors and is changed only through setSelected.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * NoSeeTotal is filled by the constructor and kept as text, like the other counts.
	 */
	public String getNoSeeTotal() {
		return NoSeeTotal;
	}

	public void setNoSeeTotal(String noSeeTotal) {
		NoSeeTotal = noSeeTotal;
	}

	public String getChongFa() {
		return ChongFa;
	}

	public void setChongFa(String chongFa) {
		ChongFa = chongFa;
	}

	public String getShiBaiChuLi() {
		return ShiBaiChuLi;
	}

	public void setShiBaiChuLi(String shiBaiChuLi) {
		ShiBaiChuLi = shiBaiChuLi;
	}

	public String getShoujianDate() {
		return shoujianDate;
	}

	public void setShoujianDate(String shoujianDate) {
		this.shoujianDate = shoujianDate;
	}

	public String getUserRemark() {
		return UserRemark;
	}

	public void setUserRemark(String userRemark) {
		UserRemark = userRemark;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
