/*
 * Holds one record's values, almost all as Strings, so counts, dates and flags such as sendTotal,
 * Createdate, SendDate and status come in and go out as text with no parsing. A 38-argument
 * constructor fills most fields in one step, and every field also has a setter. The only logic is
 * getFromCMStr, which turns the fromCM code into a display label. Fields outside the constructor
 * start null, or false for isSelected, until their setters are called.
 */
package com.search.kdy.bean;

public class ReturnReceiptRecordBaseLogBean {
	private String ID;
	private String CaseNum;
	private String TypeCode;
	private String TX01;
	private String TX02;
	private String TX03;
	private String TXNUM;
	private String Content;
	private String sContent;
	private String Userid;
	private String Createdate;
	private String GroupId;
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
	private String sendTotal;
	private String HCode;
	private String Fstatus;
	private String TempUserID;
	private String Timing;
	private String nContent;
	private String rnum;
	private String NDATE;
	private String Shoujian;
	
	private String UserName;
	
	/**
	 * status2, fszt, fszt2 and sContent2 are not constructor parameters, so they stay null until
	 * their setters run.
	 */
	private String status2;

	private String fszt;
	private String fszt2;
	private String sContent2;
	
	private String Remark2;//写备注
	
	private String heimingdan;
	
	/**
	 * YuYin and WenZi are Strings here but ints in ReturnReceiptRecordBaseBean, so copying between
	 * the two beans needs a conversion and a decision about null or non-numeric text.
	 */
	private String YuYin;
	private String WenZi;
	
	
	/**
	 * The only boolean field. The constructor never sets it, so it starts false; its accessors
	 * isSelected and setSelected form the JavaBeans property selected.
	 */
	private boolean isSelected;
	
	private String TiaoMa;
	
	private String CpName ;//快递公司
	
	
	
	/**
	 * Leaves every String null and isSelected false, so fields are then filled one by one through
	 * setters.
	 */
	public ReturnReceiptRecordBaseLogBean(){
		
	}

	
	
	/**
	 * Takes 38 String parameters. The order mostly follows declaration order but ends with
	 * shoujian, heimingdan, Remark2, UserName, TiaoMa and CpName, which differs from how those
	 * fields are declared. Since every type is String, a transposed argument compiles and silently
	 * lands in the wrong field, so a call must list all 38 in exactly this sequence.
	 */
	public ReturnReceiptRecordBaseLogBean(String iD, String caseNum,
			String typeCode, String tX01, String tX02, String tX03,
			String tXNUM, String content, String sContent, String userid,
			String createdate, String groupId, String fromCM, String status,
			String phoneNum, String sendDate, String nClass, String nMonth,
			String nDay, String wZID, String fXstatus, String fXDate,
			String fXUserID, String sID, String sendTotal, String hCode,
			String fstatus, String tempUserID, String timing, String nContent,
			String rnum, String nDATE, String shoujian, String heimingdan,String Remark2,String UserName,String TiaoMa,String CpName) {
		super();
		ID = iD;
		CaseNum = caseNum;
		TypeCode = typeCode;
		TX01 = tX01;
		TX02 = tX02;
		TX03 = tX03;
		TXNUM = tXNUM;
		Content = content;
		this.sContent = sContent;
		Userid = userid;
		Createdate = createdate;
		GroupId = groupId;
		this.fromCM = fromCM;
		this.status = status;
		PhoneNum = phoneNum;
		SendDate = sendDate;
		this.nClass = nClass;
		this.nMonth = nMonth;
		this.nDay = nDay;
		WZID = wZID;
		FXstatus = fXstatus;
		FXDate = fXDate;
		FXUserID = fXUserID;
		SID = sID;
		this.sendTotal = sendTotal;
		HCode = hCode;
		Fstatus = fstatus;
		TempUserID = tempUserID;
		Timing = timing;
		this.nContent = nContent;
		this.rnum = rnum;
		NDATE = nDATE;
		Shoujian = shoujian;
		this.heimingdan = heimingdan;
		// The parameters Remark2, UserName, TiaoMa and CpName have the same names as their fields,
		// so this. is required here. Without it each line would assign the parameter to itself and
		// leave the field null.
		this.Remark2 = Remark2;
		this.UserName =UserName;
		
		
		this.TiaoMa = TiaoMa;
		
		this.CpName = CpName;
	}



	

	public String getCpName() {
		return CpName;
	}



	public void setCpName(String cpName) {
		CpName = cpName;
	}



	public String getUserName() {
		return UserName;
	}



	public void setUserName(String userName) {
		UserName = userName;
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

	public String getSContent() {
		return sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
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
	 * Maps fromCM to a label: exactly "1" gives "电脑", and anything else, including null, "0" or "
	 * 1", gives "手机". Calling equals on the literal keeps a null fromCM from throwing. The value
	 * is computed on each call, not stored, and has no setter, so under JavaBeans rules it is the
	 * read-only property fromCMStr.
	 */
	public String getFromCMStr() {
		return "1".equals(fromCM)?"电脑":"手机";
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
	 * The lower-case n after get follows the field name, and JavaBeans decapitalisation turns
	 * getnClass into property nClass; getnMonth, getnDay and getnContent work the same way.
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

	/**
	 * sendTotal is text here, unlike the int SendToTal of ReturnReceiptRecordBaseBean, so the
	 * caller must parse it for numeric use.
	 */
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
	 * The is prefix makes this the boolean getter for property selected; the field name itself
	 * also carries the is prefix.
	 */
	public boolean isSelected() {
		return isSelected;
	}



	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}



	public String getTiaoMa() {
		return TiaoMa;
	}



	public void setTiaoMa(String tiaoMa) {
		TiaoMa = tiaoMa;
	}
	
}
