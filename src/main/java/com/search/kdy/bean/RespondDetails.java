/*
 * Holds eight string values: two content strings, two date strings, two image URL strings, rnum
 * and status. Each is passed unchanged through a getter and a setter, with no checks or
 * conversion.
 */
package com.search.kdy.bean;

public class RespondDetails extends BaseBean {

	/**
	 * Fixes the serialization version identifier used when instances are serialized.
	 */
	private static final long serialVersionUID = 4561861774113273672L;

	private String HFContent;

	private String HFDATE;

	private String FSContent;

	private String FSDATE;

	private String rnum;

	private String status;

	private String FSIMGURL;

	private String HFIMGURL;

	public String getFSIMGURL() {
		return FSIMGURL;
	}

	public void setFSIMGURL(String fSIMGURL) {
		FSIMGURL = fSIMGURL;
	}

	public String getHFIMGURL() {
		return HFIMGURL;
	}

	public void setHFIMGURL(String hFIMGURL) {
		HFIMGURL = hFIMGURL;
	}

	public String getFSContent() {
		return FSContent;
	}

	public void setFSContent(String fSContent) {
		FSContent = fSContent;
	}

	public String getHFContent() {
		return HFContent;
	}

	public void setHFContent(String hFContent) {
		HFContent = hFContent;
	}

	public String getFSDATE() {
		return FSDATE;
	}

	public void setFSDATE(String fSDATE) {
		FSDATE = fSDATE;
	}

	public String getHFDATE() {
		return HFDATE;
	}

	public void setHFDATE(String hFDATE) {
		HFDATE = hFDATE;
	}

	public String getRnum() {
		return rnum;
	}

	public void setRnum(String rnum) {
		this.rnum = rnum;
	}

	/**
	 * The status field has no getStatus or setStatus; getSendshibai and setSendshibai are the only
	 * way callers can read or write it.
	 */
	public String getSendshibai() {
		return status;
	}

	public void setSendshibai(String sendshibai) {
		this.status = sendshibai;
	}

}
