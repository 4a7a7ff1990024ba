/*
 * Carries the fields of one image record as Strings, with a getter and setter for each field and
 * no other logic. Unlike UserBean it does not implement Serializable.
 */
package com.search.kdy.bean;

public class ZhaoPianBean {
	/**
	 * 快递公司
	 */
	private String CpName;
	/**
	 * 图片id
	 */
	private String id;
	private String ImgUrl;
	/**
	 * 小图
	 */
	private String SmallUrl;
	/**
	 * 运单号
	 */
	private String TiaoMa;
	/**
	 * 备注（原文本）
	 */
	private String Remark;
	/**
	 * 手机号
	 */
	private String PhoneNum;
	/**
	 * 文本
	 */
	private String TxtNum;
	/**
	 * Kept as a String, so any date parsing happens in the caller.
	 */
	private String NDATE;
	/**
	 * The field name already starts with "get", which is why its accessors are named getGetNUM and
	 * setGetNUM.
	 */
	private String getNUM;

	/**
	 * 类别
	 */
	private String ImgLeiBieStr;

	public String getImgLeiBieStr() {
		return ImgLeiBieStr;
	}

	public void setImgLeiBieStr(String imgLeiBieStr) {
		ImgLeiBieStr = imgLeiBieStr;
	}
	
	
	public String getCpName() {
		return CpName;
	}

	/**
	 * The parameter shadows the field of the same name, so this. is required for the value to be
	 * stored.
	 */
	public void setCpName(String CpName) {
		this.CpName = CpName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String ImgUrl) {
		this.ImgUrl = ImgUrl;
	}

	public String getSmallUrl() {
		return SmallUrl;
	}

	public void setSmallUrl(String SmallUrl) {
		this.SmallUrl = SmallUrl;
	}

	public String getTiaoMa() {
		return TiaoMa;
	}

	public void setTiaoMa(String TiaoMa) {
		this.TiaoMa = TiaoMa;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String PhoneNum) {
		this.PhoneNum = PhoneNum;
	}

	public String getTxtNum() {
		return TxtNum;
	}

	public void setTxtNum(String TxtNum) {
		this.TxtNum = TxtNum;
	}

	public String getNDATE() {
		return NDATE;
	}

	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}

	public String getGetNUM() {
		return getNUM;
	}

	public void setGetNUM(String getNUM) {
		this.getNUM = getNUM;
	}

}
