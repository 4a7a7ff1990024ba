/*
 * Holds one send record row as String fields, built either empty or through a long positional
 * constructor, then read and changed through getters and setters. The constructor fills the
 * server-side fields, while isSelected, WenZi, YuYin, status2, fszt, fszt2 and sContent2 are left
 * for setters, so after construction they are false or null. The only derived value is
 * getFromCMStr, which turns the fromCM code into a display label, and every other accessor returns
 * its field unchanged. Code fields such as status, FXstatus and ShiBaiChuLi stay as Strings, so
 * comparisons against them need string equality, not numbers.
 */
package com.search.kdy.bean;

public class ReturnSendDayBean {
	private boolean isSelected;//本地数据
	private String WenZi,YuYin;//本地数据
	private String ID;
	private String CaseNum;
	private String TypeCode;
	private String TX01;
	private String TX02;
	private String TX03;
	private String TXNUM;
	private String Content;//标题
	private String sContent;
	private String Userid;
	private String Createdate;
	private String GroupId;
	private String fromCM;
	/**
	 * status2 shares the declaration with status but gets no constructor argument, and it changes
	 * only through setStatus2.
	 */
	private String status, status2;//生成状态o=未生成记录 1=生成未审核 2=已审核
	private String PhoneNum;
	private String SendDate;//发送时间
	private String nClass;
	private String nMonth;
	private String nDay;
	private String WZID;
	private String FXstatus;//发送状态0=未处理 1=成功 2=失败
	private String FXDate;
	private String FXUserID;
	private String SID;
	private String sendTotal;//发送总量
	private String HCode;
	/**
	 * Fstatus comes from the constructor's fstatus argument, whereas fszt and fszt2 are set only
	 * through their setters.
	 */
	private String Fstatus,fszt,fszt2;
	private String TempUserID;
	private String Timing;
	/**
	 * nContent and Remark2 are filled by the constructor, but sContent2 is not and stays null
	 * until setSContent2.
	 */
	private String nContent,sContent2,Remark2;
	private String rnum;
	private String NDATE;//签收时间
	private String Shoujian;
	private String shoujianDate;
	private String heimingdan;
	private String  NoSeeTotal;// 未知量
	private String ChongFa;// 重发类型
	private String ShiBaiChuLi;//失败处理(0：未操作，1：设备重发，    2：重呼) 分发状态=2的选择操作
	// 客户备注1(User) 客户备注2(User)
	private String UserRemark, UserName, CustomerRemark;
	
	/**
	 * Leaves every String null and isSelected false, for callers that fill the record field by
	 * field.
	 */
	public ReturnSendDayBean() { }
	/**
	 * Every argument is a String matched by position, so swapping two neighbours still compiles
	 * and silently stores each value in the other field. Add or reorder parameters only together
	 * with every call site.
	 */
	public ReturnSendDayBean(String iD, String caseNum, String typeCode,
			String tX01, String tX02, String tX03, String tXNUM,
			String content, String sContent, String userid, String createdate,
			String groupId, String fromCM, String status, String phoneNum,
			String sendDate, String nClass, String nMonth, String nDay,
			String wZID, String fXstatus, String fXDate, String fXUserID,
			String sID, String sendTotal, String hCode, String fstatus,
			String tempUserID, String timing, String nContent, String rnum,
			String nDATE, String shoujian, String heimingdan,String Remark2,String NoSeeTotal,String ChongFa,String ShiBaiChuLi,String shoujianDate,String GM01,String GM02,String GM03) {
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
		// NDATE takes the nDATE argument, kept apart from SendDate and shoujianDate, which have
		// their own parameters.
		NDATE = nDATE;
		Shoujian = shoujian;
		this.heimingdan = heimingdan;
		this.Remark2 = Remark2; 
		this.NoSeeTotal=NoSeeTotal;
		this.ChongFa = ChongFa;
		this.ShiBaiChuLi = ShiBaiChuLi;
		this.shoujianDate = shoujianDate;
		// The GM-prefixed arguments are renamed here: GM01 goes to UserRemark, GM02 to UserName
		// and GM03 to CustomerRemark, and no getter exposes the GM names.
		this.UserRemark = GM01;
		this.UserName = GM02;
		this.CustomerRemark = GM03;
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
	 * The accessor is spelled getSContent with a capital S although the field is sContent, and
	 * getSContent2 follows the same pattern.
	 */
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
	 * Uses "1".equals(fromCM), which does not throw on null: "1" gives 电脑, while null, "0", "2" or
	 * any other text all give 手机, so an unknown code still shows as 手机.
	 */
	public String getFromCMStr() {
		return "1".equals(fromCM) ? "电脑" : "手机";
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

	/**
	 * FXstatus and Fstatus are separate fields with separate accessors, and the constructor fills
	 * them from fXstatus and fstatus respectively.
	 */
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

	public void setRemark2(String Remark2) {
		this.Remark2 = Remark2;
	}

	public String getHeimingdan() {
		return heimingdan;
	}

	public void setHeimingdan(String heimingdan) {
		this.heimingdan = heimingdan;
	}
	/**
	 * WenZi and YuYin are Strings here and nothing in this class converts them; Integer.parseInt
	 * on a null or non-digit value throws NumberFormatException.
	 */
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
	 * The boolean accessors follow the is/set pattern, isSelected() and setSelected(), so the
	 * property reads as selected rather than isSelected.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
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
	public void setChongFa(String ChongFa) {
		this.ChongFa = ChongFa;
	}
	public String getShiBaiChuLi() {
		return ShiBaiChuLi;
	}
	public void setShiBaiChuLi(String shibaichuli) {
		ShiBaiChuLi = shibaichuli;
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
	public void setUserRemark(String UserRemark) {
		this.UserRemark = UserRemark;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}
	public String getCustomerRemark() {
		return CustomerRemark;
	}
	public void setCustomerRemark(String CustomerRemark) {
		this.CustomerRemark = CustomerRemark;
	}

}
