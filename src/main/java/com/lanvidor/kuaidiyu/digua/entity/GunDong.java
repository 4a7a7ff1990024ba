/*
 * Serializable holder of an int Id and three Strings (xwbt, htmlUrl, Createdate), each exposed
 * through a plain getter and setter, so instances can be passed whole in an Intent or Bundle.
 */
package com.lanvidor.kuaidiyu.digua.entity;

import java.io.Serializable;

/**
 * 滚动公告
 */
public class GunDong implements Serializable{
	private int Id;
	private String xwbt;
	private String htmlUrl;
	/**
	 * Kept as an unparsed String; callers format or parse it themselves.
	 */
	private String Createdate;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getXwbt() {
		return xwbt;
	}
	public void setXwbt(String xwbt) {
		this.xwbt = xwbt;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getCreatedate() {
		return Createdate;
	}
	public void setCreatedate(String createdate) {
		Createdate = createdate;
	}
}
