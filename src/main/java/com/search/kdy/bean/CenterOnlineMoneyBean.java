/*
 * Carries one online balance or payment entry as a Serializable holder with getters and setters
 * and no logic. The three int fields read 0 when never set, and the rest are Strings that stay
 * null. The amount and total are kept as text, so callers must parse them before doing arithmetic.
 */
package com.search.kdy.bean;

import java.io.Serializable;

public class CenterOnlineMoneyBean implements Serializable{
	/**
	 * Primitive ints cannot tell a missing value from 0, unlike the boxed Integer fields in
	 * CenterOnlineMoneyRecordBean.
	 */
	private int ID,dClass,huodong;
	/**
	 * Amount is a String here, while CenterOnlineMoneyRecordBean stores it as a Double.
	 */
	private String PayName,TotalNum,CreateDate,UserID,status,Content,Amount,dle,isShiMing,ImgUrl,ImgUrl2;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getPayName() {
		return PayName;
	}
	public void setPayName(String payName) {
		PayName = payName;
	}
	public int getdClass() {
		return dClass;
	}
	public void setdClass(int dClass) {
		this.dClass = dClass;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getTotalNum() {
		return TotalNum;
	}
	public void setTotalNum(String totalNum) {
		TotalNum = totalNum;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getHuodong() {
		return huodong;
	}
	public void setHuodong(int huodong) {
		this.huodong = huodong;
	}
	public String getDle() {
		return dle;
	}
	public void setDle(String dle) {
		this.dle = dle;
	}
	public String getIsShiMing() {
		return isShiMing;
	}
	public void setIsShiMing(String isShiMing) {
		this.isShiMing = isShiMing;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String getImgUrl2() {
		return ImgUrl2;
	}
	public void setImgUrl2(String imgUrl2) {
		ImgUrl2 = imgUrl2;
	}

}
