/*
 * Plain mutable holder of thirteen values, four ints and nine Strings, each read and written only
 * through its own getter and setter with no validation or conversion. Date-like values such as
 * shoujianDate and SendDate stay raw Strings, so any parsing or formatting is left to callers.
 */
package com.lanvidor.kuaidiyu.digua.entity;

public class EditSend {

	private int CaiNiaoYS;

	private String CpCode;

	private String CpName;

	private String phonenum;

	private int nClass;

	private String TXNUM;

	private int TID;

	private int ID;

	private String shoujianDate;

	private String shoujian;

	private String SendDate;

	private String TiaoMa;

	private String KehuName;
	
	public int getCaiNiaoYS() {
		return CaiNiaoYS;
	}

	/**
	 * Setters for the capitalized fields assign without "this.", because the parameter differs in
	 * case from the field (caiNiaoYS vs CaiNiaoYS) and so does not shadow it.
	 */
	public void setCaiNiaoYS(int caiNiaoYS) {
		CaiNiaoYS = caiNiaoYS;
	}

	public String getCpCode() {
		return CpCode;
	}

	public void setCpCode(String cpCode) {
		CpCode = cpCode;
	}

	public String getCpName() {
		return CpName;
	}

	public void setCpName(String cpName) {
		CpName = cpName;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	/**
	 * The getter is spelled getNClass, so JavaBeans introspection reports the property as NClass
	 * rather than nClass.
	 */
	public int getNClass() {
		return nClass;
	}

	public void setNClass(int nClass) {
		this.nClass = nClass;
	}

	public String getTXNUM() {
		return TXNUM;
	}

	public void setTXNUM(String tXNUM) {
		TXNUM = tXNUM;
	}

	public int getTID() {
		return TID;
	}

	public void setTID(int tID) {
		TID = tID;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getShoujianDate() {
		return shoujianDate;
	}

	public void setShoujianDate(String shoujianDate) {
		this.shoujianDate = shoujianDate;
	}

	public String getShoujian() {
		return shoujian;
	}

	public void setShoujian(String shoujian) {
		this.shoujian = shoujian;
	}

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}

	public String getTiaoMa() {
		return TiaoMa;
	}

	public void setTiaoMa(String tiaoMa) {
		TiaoMa = tiaoMa;
	}

	public String getKehuName() {
		return KehuName;
	}

	public void setKehuName(String kehuName) {
		KehuName = kehuName;
	}

}
