/*
 * Holds one balance-flow record with boxed numeric codes, so a missing value stays null instead of
 * 0. Three getters, getnClass, getsClass and getFromCm, do not return the stored Integer; they
 * turn the code into a Chinese label. They return an empty string for null or for any code without
 * a case. Their setters still take an Integer, so getter and setter types differ for those three
 * properties. toString reads the fields directly and prints the raw codes plus isView.
 */
package com.search.kdy.bean;

/**
 * 余额流水
 *
 */
public class CenterOnlineMoneyRecordBean extends BaseBean{
	/**
	 * Plain boolean defaulting to false; exposed as isView/setView and included in toString.
	 */
	private boolean isView;
	private String PayNum;
	private String UserID;
	private String SID;
	private String CreateDate;
	private String TotalNum;
	private String Content;
	private Integer nClass;
	private Integer status;
	private String PayName;
	private Double Amount;
	private Integer sClass;
	private String AdUserID;
	private Integer FromCm;
	private String username;
	private String rnum;
	private String NDATE;
	
	public boolean isView() {
		return isView;
	}
	public void setView(boolean isView) {
		this.isView = isView;
	}
	public String getPayNum() {
		return PayNum;
	}
	public void setPayNum(String payNum) {
		PayNum = payNum;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getSID() {
		return SID;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getTotalNum() {
		return TotalNum;
	}
	public void setTotalNum(String totalNum) {
		TotalNum = totalNum;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	//充值调拨类型转中文
	public String getnClass() {
		if(nClass==null){
			return "";
		}
		String str="";
		switch (nClass.intValue()) {
		case 1:
			str = "充值";
			break;
		case 2:
			str = "试用";
			break;
		case 3:
			str = "返还";
			break;
		case 4:
			str = "赠送";
			break;
		case 5:
			str = "收回";
			break;
		default:
			break;
		}
		return str;
	}
	public void setnClass(Integer nClass) {
		this.nClass = nClass;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getPayName() {
		return PayName;
	}
	public void setPayName(String payName) {
		PayName = payName;
	}
	/**
	 * Boxed Double may be null; unboxing it in arithmetic would throw NullPointerException.
	 */
	public Double getAmount() {
		return Amount;
	}
	public void setAmount(Double amount) {
		Amount = amount;
	}
	//人工自动转中文
	public String getsClass() {
		if(sClass==null){
			return "";
		}
		String typeStr = "";
		switch (sClass.intValue()) {
		case 0:
			typeStr = "人工";
			break;
		case 1:
			typeStr = "自动";
			break;
		default:
			break;
		}
		return typeStr;
	}
	public void setsClass(Integer sClass) {
		this.sClass = sClass;
	}
	public String getAdUserID() {
		return AdUserID;
	}
	public void setAdUserID(String adUserID) {
		AdUserID = adUserID;
	}
	//来源转中文
	public String getFromCm() {
		if(FromCm==null){
			return "";
		}
		String typeStr = "";
		switch (FromCm.intValue()) {
		case 1:
			typeStr = "电脑";
			break;
		case 2:
			typeStr = "手机";
			break;
		default:
			break;
		}
		return typeStr;
	}
	public void setFromCm(Integer fromCm) {
		FromCm = fromCm;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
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
	
	@Override
	public String toString() {
		return "CenterOnlineMoneyRecordBean [PayNum=" + PayNum + ", UserID="
				+ UserID + ", SID=" + SID + ", CreateDate=" + CreateDate
				+ ", TotalNum=" + TotalNum + ", Content=" + Content
				+ ", nClass=" + nClass + ", status=" + status + ", PayName="
				+ PayName + ", Amount=" + Amount + ", AdUserID=" + AdUserID
				+ ", sClass=" + sClass + ", FromCm=" + FromCm + ", username="
				+ username + ", rnum=" + rnum + ", NDATE=" + NDATE + ", isView="+isView+"]";
	}
}
