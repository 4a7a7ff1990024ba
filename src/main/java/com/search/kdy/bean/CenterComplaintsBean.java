/*
 * Holds one entry of a customer complaint list: text, image URL and date strings in FS and HF
 * pairs, plus IsSee and rnum, all exposed through plain getters and setters.
 */
package com.search.kdy.bean;

/**
 * 客户投诉列表
 *
 */
public class CenterComplaintsBean extends BaseBean{
	/**
	 * Every field is a String left null until set; dates and numbers are not parsed here, so
	 * callers convert them.
	 */
	private String FSIMGURL,HFIMGURL,FSContent,HFContent,HFDate,FSDate,IsSee,rnum;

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

	public String getHFDate() {
		return HFDate;
	}

	public void setHFDate(String hFDate) {
		HFDate = hFDate;
	}

	public String getFSDate() {
		return FSDate;
	}

	public void setFSDate(String fSDate) {
		FSDate = fSDate;
	}

	public String getIsSee() {
		return IsSee;
	}

	public void setIsSee(String isSee) {
		IsSee = isSee;
	}

	public String getRnum() {
		return rnum;
	}

	public void setRnum(String rnum) {
		this.rnum = rnum;
	}
}
