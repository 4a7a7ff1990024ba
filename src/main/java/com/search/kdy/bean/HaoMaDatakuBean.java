/*
 * Maps a phone-number record to the xUtils database table HaoMaDatakuBean; each @Column annotation
 * names the column its field is stored in.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "HaoMaDatakuBean")
public class HaoMaDatakuBean extends BaseBean {
	@Column(name = "UserName")
	private String UserName;
	/**
	 * Primitive int, so a row read or built without a value holds 0.
	 */
	@Column(name = "nId")
	private int nId;
	@Column(name = "PhoneNum")
	private String PhoneNum;
	@Column(name = "userId")
	private String userId;

	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public int getNId() {
		return nId;
	}
	public void setNId(int nId) {
		this.nId = nId;
	}
	public String getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
