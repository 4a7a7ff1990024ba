/*
 * Serializable record of two ints (rnum, ID) and six Strings, including phonenum and HContent,
 * reached only through plain accessors with no checks. Both createdate and NDATE are unparsed
 * Strings and nUserID is a String rather than a number, so callers convert them themselves.
 */
package com.lanvidor.kuaidiyu.digua.entity;

import java.io.Serializable;

public class InterceptRecordBean implements Serializable {

	private String groupid;
	
	private String createdate;
	
	/***
	 * 拦截号码
	 */
	private String phonenum;
	
	/**
	 * 用户ID
	 */
	private String nUserID;
	
	private int rnum;
	
	/***
	 * 拦截内容
	 */
	private String HContent;

	private String NDATE;
	
	private int ID;

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	/**
	 * Accessor names keep the field's lowercase n (getnUserID), so JavaBeans introspection reports
	 * the property as nUserID.
	 */
	public String getnUserID() {
		return nUserID;
	}

	public void setnUserID(String nUserID) {
		this.nUserID = nUserID;
	}

	public int getRnum() {
		return rnum;
	}

	public void setRnum(int rnum) {
		this.rnum = rnum;
	}

	public String getHContent() {
		return HContent;
	}

	public void setHContent(String hContent) {
		HContent = hContent;
	}

	public String getNDATE() {
		return NDATE;
	}

	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	
}
