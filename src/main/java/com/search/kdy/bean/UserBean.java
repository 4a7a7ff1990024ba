/*
 * Holds a user record as plain String fields that are set either by the 18-argument constructor or
 * by setters, and read back through getters. Every value is kept as a String, including ones that
 * look like counts, dates or flags, so any parsing is left to callers. The class implements
 * Serializable, so instances can be written to and restored from a Java object stream. The
 * constructor does not take mohu, imgurl or qianming, so those stay null until their setters are
 * called.
 */
package com.search.kdy.bean;

import java.io.Serializable;

/**
 * 响应用户bean
 *
 */
public class UserBean implements Serializable {
	/**
	 * Kept fixed so that instances serialized earlier still deserialize; changing it makes a
	 * stream written with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -1654017161098897348L;
	private String UserId;
	private String UserName;
	private String AddDate;
	private String Description;
	private String RoleName;
	private String DepartmentName;
	/**
	 * Stored as text like every other field here; nothing in this class checks that it holds a
	 * number.
	 */
	private String usableNum;
	private String City;
	private String LoginDate;
	/**
	 * No constructor parameter feeds this field, so only setMohu assigns it.
	 */
	private String mohu;
	private String usableNum2;
	/**
	 * bool(vs:函数操作有返回值，string)
	 */
	private String isYSB;
	/**
	 * 角色Id
	 */
	private String id;

	/**
	 * 头像
	 */
	private String imgurl;
	/**
	 * 手机是否已经实名（true：已实名；false：没有实名）
	 */
	private String isShiMing;
	private String isShiMingUrl;
	/**
	 * 录入省
	 */
	private String LuRuSheng;

	/**
	 * 条码xml
	 */
	private String TiaoMa;

	/**
	 * 语音转短信xml
	 */
	private String YuYinZhuanDuanXin;

	/**
	 * 广告xml
	 */
	private String Guanggao;
	/**
	 * 签名
	 */
	private String qianming;
	
	/**
	 * qianming is not a constructor parameter, so this getter returns null unless setQianming was
	 * called.
	 */
	public String getQianming() {
		return qianming;
	}

	public void setQianming(String qianming) {
		this.qianming = qianming;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public UserBean() {
		super();
	}

	/**
	 * All eighteen parameters are Strings, so passing two of them in the wrong order still
	 * compiles and silently stores values in the wrong fields; keep the order of existing callers.
	 */
	public UserBean(String userId,
			String userName,
			String addDate,
			String description, String roleName,
			String departmentName, String usableNum, String city,
			String loginDate,String usableNum2,String isYSB,
			String id,String isShiMing,String isShiMingUrl,String LuRuSheng,
			String tTiaoMa,String YuYinZhuanDuanXin,String GuangGao) {
		super();
		UserId = userId;
		UserName = userName;
		AddDate = addDate;
		Description = description;
		RoleName = roleName;
		DepartmentName = departmentName;
		this.usableNum = usableNum;
		City = city;
		LoginDate = loginDate;
		this.usableNum2=usableNum2;
		this.isYSB=isYSB;
		this.id=id;
		this.isShiMing=isShiMing;
		this.isShiMingUrl=isShiMingUrl;
		this.LuRuSheng=LuRuSheng;
		// The parameter tTiaoMa is stored in TiaoMa, so no this. prefix is needed here.
		TiaoMa=tTiaoMa;
		this.YuYinZhuanDuanXin=YuYinZhuanDuanXin;
		// The parameter GuangGao, with a capital G, is stored in the field Guanggao.
		this.Guanggao=GuangGao;
	}

	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsYSB() {
		return isYSB;
	}

	public void setIsYSB(String isYSB) {
		this.isYSB = isYSB;
	}

	public String getUsableNum2() {
		return usableNum2;
	}

	public void setUsableNum2(String usableNum2) {
		this.usableNum2 = usableNum2;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getAddDate() {
		return AddDate;
	}

	public void setAddDate(String addDate) {
		AddDate = addDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getUsableNum() {
		return usableNum;
	}

	public void setUsableNum(String usableNum) {
		this.usableNum = usableNum;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getLoginDate() {
		return LoginDate;
	}

	public void setLoginDate(String loginDate) {
		LoginDate = loginDate;
	}

	public String getMohu() {
		return mohu;
	}

	public void setMohu(String mohu) {
		this.mohu = mohu;
	}

	public String getLuRuSheng() {
		return LuRuSheng;
	}

	public void setLuRuSheng(String luRuSheng) {
		LuRuSheng = luRuSheng;
	}

	public String getIsShiMing() {
		return isShiMing;
	}

	public void setIsShiMing(String isShiMing) {
		this.isShiMing = isShiMing;
	}

	public String getIsShiMingUrl() {
		return isShiMingUrl;
	}

	public void setIsShiMingUrl(String isShiMingUrl) {
		this.isShiMingUrl = isShiMingUrl;
	}

	public String getTiaoMa() {
		return TiaoMa;
	}

	public void setTiaoMa(String tiaoMa) {
		TiaoMa = tiaoMa;
	}

	public String getYuYinZhuanDuanXin() {
		return YuYinZhuanDuanXin;
	}

	public void setYuYinZhuanDuanXin(String yuYinZhuanDuanXin) {
		YuYinZhuanDuanXin = yuYinZhuanDuanXin;
	}

	public String getGuanggao() {
		return Guanggao;
	}

	/**
	 * The parameter has the same name as the field, so the this. prefix is what makes the
	 * assignment reach the field instead of the parameter.
	 */
	public void setGuanggao(String Guanggao) {
		this.Guanggao=Guanggao;
	}
}
