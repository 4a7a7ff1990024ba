/*
 * Blacklist entry mapped to the xUtils table BlacklistBean. userId, phoneNum and content are
 * columns of the local table, and the row id comes from BaseBean. phoneName and NDATE are plain
 * fields that the table does not store.
 */
package com.lanvidor.kuaidiyu.digua.entity;

import com.search.kdy.bean.BaseBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 黑名单,服务器列表与本地表共用
 */
@Table(name = "BlacklistBean")
public class BlacklistBean extends BaseBean {

	@Column(name = "userId")
	private String userId;

	@Column(name = "phoneNum")
	private String phoneNum;

	/***
	 * 备注
	 */
	@Column(name = "content")
	private String content;

	private String phoneName;

	private String NDATE;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhoneName() {
		return phoneName;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public String getNDATE() {
		return NDATE;
	}

	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}
}
