/*
 * Carries one send record as 41 String fields, set all at once through a single positional
 * constructor. It has no no-argument constructor, so any code that builds an instance must supply
 * every value in declared order. The fields are public and also have getters and setters. All of
 * these write the same storage, and none of them validates or converts anything. Dates, counts and
 * status codes all stay as raw text, and any of them may be null.
 */
package com.search.kdy.bean;

/**
 * Unlike the other beans here, it neither extends BaseBean nor implements Serializable. Java
 * serialization through ObjectOutputStream rejects an instance of it.
 */
public class IdentifySendRecordBean {
	/**
	 * Public fields can be read or written directly, bypassing the accessors, with the same
	 * effect.
	 */
	public String ID;
	public String CaseNum;
	public String TypeCode;
	public String TX01;
	public String TX02;
	public String TX03;
	public String TXNUM;
	public String Content;
	public String sContent;
	public String Userid;
	public String Createdate;
	public String GroupId;
	public String fromCM;
	public String status;
	public String PhoneNum;
	public String SendDate;
	public String nClass;
	public String nMonth;
	public String nDay;
	public String WZID;
	public String FXstatus;
	public String FXDate;
	public String FXUserID;
	public String SID;
	public String sendTotal;
	public String HCode;
	public String Fstatus;
	public String TempUserID;
	public String Timing;
	public String YGGH;
	public String ZT;
	public String JJ;
	public String SBYGID;
	public String SBSJ;
	public String caseid;
	public String KFZT;
	public String SQTF;
	public String nContent;
	public String rnum;
	public String NDATE;
	public String fileurl;
	/**
	 * The 41 parameters are all Strings, so swapping two arguments still compiles and silently
	 * stores each value in the other's field. Callers must match this exact order, which is the
	 * field declaration order.
	 */
	public IdentifySendRecordBean(String iD, String caseNum, String typeCode,
			String tX01, String tX02, String tX03, String tXNUM,
			String content, String sContent, String userid,
			String createdate, String groupId, String fromCM, String status,
			String phoneNum, String sendDate, String nClass, String nMonth,
			String nDay, String wZID, String fXstatus, String fXDate,
			String fXUserID, String sID, String sendTotal, String hCode,
			String fstatus, String tempUserID, String timing, String yGGH,
			String zT, String jJ, String sBYGID, String sBSJ, String caseid,
			String kFZT, String sQTF, String nContent, String rnum,
			String nDATE,String fileurl) {
		// Each assignment follows the parameter order. Where a parameter has exactly the field's
		// name, such as sContent or status, the this. prefix is required. Without it the parameter
		// would be assigned to itself and the field would stay null.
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
		YGGH = yGGH;
		ZT = zT;
		JJ = jJ;
		SBYGID = sBYGID;
		SBSJ = sBSJ;
		this.caseid = caseid;
		KFZT = kFZT;
		SQTF = sQTF;
		this.nContent = nContent;
		this.rnum = rnum;
		NDATE = nDATE;
		// The last parameter fills the last field; adding a field means extending this signature
		// and every call site.
		this.fileurl = fileurl;
		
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
	 * Accessor names keep the field's leading lowercase letter after get or set, as in getsContent
	 * and getnClass.
	 */
	public String getsContent() {
		return sContent;
	}
	public void setsContent(String sContent) {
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
	 * Returns the stored text unchanged, unlike CenterOnlineMoneyRecordBean.getnClass, which has
	 * the same name but returns a translated label.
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
	 * The total is text; callers must parse it before counting, and it may be null if the
	 * constructor received null.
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
	public String getYGGH() {
		return YGGH;
	}
	public void setYGGH(String yGGH) {
		YGGH = yGGH;
	}
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getJJ() {
		return JJ;
	}
	public void setJJ(String jJ) {
		JJ = jJ;
	}
	public String getSBYGID() {
		return SBYGID;
	}
	public void setSBYGID(String sBYGID) {
		SBYGID = sBYGID;
	}
	public String getSBSJ() {
		return SBSJ;
	}
	public void setSBSJ(String sBSJ) {
		SBSJ = sBSJ;
	}
	public String getCaseid() {
		return caseid;
	}
	public void setCaseid(String caseid) {
		this.caseid = caseid;
	}
	public String getKFZT() {
		return KFZT;
	}
	public void setKFZT(String kFZT) {
		KFZT = kFZT;
	}
	public String getSQTF() {
		return SQTF;
	}
	public void setSQTF(String sQTF) {
		SQTF = sQTF;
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
	/**
	 * Date text is returned as stored, with no formatting or parsing applied here.
	 */
	public String getNDATE() {
		return NDATE;
	}
	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	
}
