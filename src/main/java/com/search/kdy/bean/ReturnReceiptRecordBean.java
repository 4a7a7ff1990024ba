/*
 * Holds one return-receipt record as plain text properties plus a selection flag, with no checks
 * or conversion: each setter stores its argument as given and each getter returns the stored
 * value. An object is filled either by the no-argument constructor followed by setters, or by the
 * long positional constructor, which sets most fields but not all. The only derived accessor,
 * getFromCMStr, turns the fromCM code into a display label. Instances share no state; each object
 * holds only its own fields.
 */
package com.search.kdy.bean;

public class ReturnReceiptRecordBean{	
	private String sContent2,Remark2;
	private String status3;
	private String NoSeeTotal,ChongFa,ShiBaiChuLi;
	private String shoujianDate,UserRemark,UserName,Sendhuizhi,CustomerRemark,WeiXin;
	/**
	 * chongfa is a separate field from ChongFa, declared two lines up, even though the names
	 * differ only in letter case. Each has its own accessors, getChongfa and getChongFa, and the
	 * full constructor takes them as two distinct arguments, so pick the accessor by its exact
	 * spelling.
	 */
	private String chongfacishu,chongfa;
	private String CaiNiaoYS,CpCode,CpName;
	
	public String getCaiNiaoYS() {
		return CaiNiaoYS;
	}

	public void setCaiNiaoYS(String caiNiaoYS) {
		CaiNiaoYS = caiNiaoYS;
	}

	public String getCpCode() {
		return CpCode;
	}

	public void setCpCode(String cpCode) {
		CpCode = cpCode;
	}

	public String getCpName() {
		return CpName;
	}

	public void setCpName(String cpName) {
		CpName = cpName;
	}

	public String getChongfacishu() {
		return chongfacishu;
	}

	public void setChongfacishu(String chongfacishu) {
		this.chongfacishu = chongfacishu;
	}

	public String getChongfa() {
		return chongfa;
	}

	public void setChongfa(String chongfa) {
		this.chongfa = chongfa;
	}

	/**
	 * Every field here is a String, including ones whose names suggest numbers or dates, such as
	 * TXNUM, sendTotal, rnum and SendDate. This class does no parsing, so callers must convert the
	 * text themselves and handle null or malformed values.
	 */
	private String ID, CaseNum, TypeCode, TX01, TX02, TX03, TXNUM, Content, sContent,fszt,fszt2, Userid, Createdate, GroupId,
	fromCM, status,status2, PhoneNum, SendDate,heimingdan,YuYin,WenZi, nClass, nMonth, nDay, WZID, FXstatus, 
	FXDate, FXUserID, SID, sendTotal, HCode, Fstatus, TempUserID, Timing, nContent, rnum, NDATE,TiaoMa,Shoujian;
	
	/**
	 * ImgCount is also kept as text. A bean that never had it set returns null, not "0" or 0, so
	 * callers summing or comparing counts must handle that case.
	 */
	private String ImgCount;
	
	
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
	 * "1".equals(fromCM) does not throw when fromCM is null. Only the exact string "1" yields
	 * "电脑". Every other value, including null, "0", " 1" and "01", falls through to "手机".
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
	public String getTiaoMa() {
		return TiaoMa;
	}

	public void setTiaoMa(String tiaoMa) {
		TiaoMa = tiaoMa;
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

	/**
	 * sContent2 is distinct from sContent, and the full constructor does not take it as a
	 * parameter, so this setter is the only way it gets a value.
	 */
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
	 * This is a primitive flag, so it starts false in both constructors, and the full constructor
	 * does not set it. It is not part of the record's data and changes only through setSelected.
	 */
	private boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Leaves every String field null until a setter runs. getFromCMStr still works on such an
	 * object and returns "手机".
	 */
	public ReturnReceiptRecordBean() {
		super();
	}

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

	public void setShiBaiChuLi(String shibaichuli) {
		this.ShiBaiChuLi = shibaichuli;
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
		this.UserRemark = userRemark;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getSendhuizhi() {
		return Sendhuizhi;
	}

	public void setSendhuizhi(String sendhuizhi) {
		this.Sendhuizhi = sendhuizhi;
	}

	public String getCustomerRemark() {
		return CustomerRemark;
	}

	public void setCustomerRemark(String customerRemark) {
		CustomerRemark = customerRemark;
	}
	
	public String getWeiXin() {
		return WeiXin;
	}

	public void setWeiXin(String weiXin) {
		WeiXin = weiXin;
	}

	
	/**
	 * Parameters are positional and all are String, so the compiler cannot catch two arguments
	 * passed in swapped order. The tail order ImgCount, CpName, CaiNiaoYS, CpCode differs from the
	 * order of the field declarations. sContent2, fszt, fszt2, status2, YuYin, WenZi and TiaoMa
	 * are not parameters and stay null until their setters are called.
	 */
	public ReturnReceiptRecordBean(String iD, String caseNum, String typeCode,
			String tX01, String tX02, String tX03, String tXNUM,
			String content, String sContent, String userid,
			String createdate, String groupId, String fromCM, String status,
			String phoneNum, String sendDate, String nClass, String nMonth,
			String nDay, String wZID, String fXstatus, String fXDate,
			String fXUserID, String sID, String sendTotal, String hCode,
			String fstatus, String tempUserID, String timing, String nContent,
			String rnum, String nDATE, String shoujian,String heimingdan,String Remark2,
			String NoSeeTotal,String ChongFa,String ShiBaiChuLi,String shoujianDate,
			String UserRemark ,String UserName,String Sendhuizhi,String CustomerRemark,String WeiXin,String status3,
			String chongfacishu,String chongfa,String ImgCount,String CpName,String CaiNiaoYS,String CpCode) {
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
		// From here on, several parameters have exactly the same names as fields, for example
		// Remark2, NoSeeTotal, ChongFa and WeiXin. The this. prefix is what makes each assignment
		// reach the field. Without it, the parameter would be assigned to itself and the field
		// would stay null.
		this.Remark2 = Remark2;
		this.NoSeeTotal = NoSeeTotal;
		this.ChongFa = ChongFa;
		this.ShiBaiChuLi =ShiBaiChuLi;
		this.shoujianDate = shoujianDate;
		this.UserRemark = UserRemark;
		this.UserName = UserName;
		this.Sendhuizhi = Sendhuizhi;
		this.CustomerRemark = CustomerRemark;
		this.WeiXin = WeiXin;
		this.status3 = status3;
		this.chongfacishu = chongfacishu;
		this.chongfa = chongfa;
		this.ImgCount = ImgCount;
		this.CpName = CpName;
		this.CaiNiaoYS = CaiNiaoYS;
		this.CpCode = CpCode;
	}
	
	public String  getImgCount() {
		return ImgCount;
	}

	public void setImgCount(String imgCount) {
		ImgCount = imgCount;
	}

	/**
	 * status3 is set only by the full constructor and by setStatus3. A bean built with the
	 * no-argument constructor returns null here until the setter is called.
	 */
	public String getStatus3() {
		return status3;
	}
	
	public void setStatus3(String status3) {
		this.status3 = status3;
	}





}
