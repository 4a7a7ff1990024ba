/*
 * Holds one row of a reply list as eight plain strings, covering the reply's avatar, content and
 * date, the sent content and date, an unread count, a phone number and rnum. The accessors store
 * and return these strings unchanged.
 */
package com.search.kdy.bean;

public class RespondManagementBean extends BaseBean {

	/**
	 * Fixes the serialization version identifier used when instances are serialized.
	 */
	private static final long serialVersionUID = -4787143718879823887L;

	// 回复头像
	private String IMGURL;
	// 回复内容
	private String HFContent;
	// 回复时间
	private String HFDATE;
	// 发送内容
	private String FSContent;
	// 发送时间
	private String FSDATE;
	// 回复数量
	private String NoSeeTotal;
	// 手机号码
	private String PhoneNum;
	// 唯一号
	private String rnum;

	public String getIMGURL() {
		return IMGURL;
	}

	public void setIMGURL(String iMGURL) {
		IMGURL = iMGURL;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public String getHFContent() {
		return HFContent;
	}

	public void setHFContent(String hFContent) {
		HFContent = hFContent;
	}

	public String getHFDATE() {
		return HFDATE;
	}

	public void setHFDATE(String hFDATE) {
		HFDATE = hFDATE;
	}

	public String getFSContent() {
		return FSContent;
	}

	public void setFSContent(String fSContent) {
		FSContent = fSContent;
	}

	public String getFSDATE() {
		return FSDATE;
	}

	public void setFSDATE(String fSDATE) {
		FSDATE = fSDATE;
	}

	/**
	 * The count is kept as text, so a caller that needs a number must parse it and deal with null
	 * or non-numeric values itself.
	 */
	public String getNoSeeTotal() {
		return NoSeeTotal;
	}

	public void setNoSeeTotal(String noSeeTotal) {
		NoSeeTotal = noSeeTotal;
	}

	public String getRnum() {
		return rnum;
	}

	public void setRnum(String rnum) {
		this.rnum = rnum;
	}

}
