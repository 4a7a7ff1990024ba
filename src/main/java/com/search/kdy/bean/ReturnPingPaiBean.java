/*
 * Holds six plain values, four Strings and two ints, set through the six-argument constructor or
 * through setters and returned unchanged by getters.
 */
package com.search.kdy.bean;

public class ReturnPingPaiBean {

	private String YingSi, cpCode, Imgurl, cpName;
	private int id;
	private int GouXuan;

	public ReturnPingPaiBean() {

	}

	/**
	 * Arguments are assigned as given, with id and gouXuan last, so the four leading String
	 * parameters can be swapped without a compile error.
	 */
	public ReturnPingPaiBean(String yingSi, String cpCode, String imgurl,
			String cpName, int id, int gouXuan) {
		super();
		YingSi = yingSi;
		this.cpCode = cpCode;
		Imgurl = imgurl;
		this.cpName = cpName;
		this.id = id;
		GouXuan = gouXuan;
	}

	public int getGouXuan() {
		return GouXuan;
	}

	public void setGouXuan(int gouXuan) {
		GouXuan = gouXuan;
	}

	public String getYingSi() {
		return YingSi;
	}

	public void setYingSi(String yingSi) {
		YingSi = yingSi;
	}

	public String getCpCode() {
		return cpCode;
	}

	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}

	public String getImgurl() {
		return Imgurl;
	}

	public void setImgurl(String imgurl) {
		Imgurl = imgurl;
	}

	public String getCpName() {
		return cpName;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
