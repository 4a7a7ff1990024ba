/*
 * Holds one phone number string under phonenum.
 */
package com.lanvidor.kuaidiyu.digua.entity;

/**
 * 模糊查询得到的号码
 */
public class PhoneNum {

	private String phonenum;

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
}
