/*
 * Plain data holder for an update check: an integer version code, a description text and a
 * download url, each with a getter and setter.
 */
package com.lanvidor.kuaidiyu.digua.base;

/**
 * 最新版本:版本号、说明、下载地址
 */
public class Version {

	private int code;

	private String desc;

	private String url;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
