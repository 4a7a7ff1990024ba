/*
 * Holds one product's code, name, latest inbound date and outbound and inbound counts, set through
 * the constructor or setters. The no-argument constructor leaves the Strings null and both counts
 * 0.
 */
package com.search.kdy.bean;

public class ReturnShouJianBean {
	private String CpCode;
	private String CpName;
	private String NewRuKuDate;
	private int Chukucount;
	private int Rukucount;

	public ReturnShouJianBean() { }
	public ReturnShouJianBean(String cpCode, String cpName, String newRuKuDate, int chukucount, int rukucount) {
		CpCode = cpCode;
		CpName = cpName;
		NewRuKuDate = newRuKuDate;
		Chukucount = chukucount;
		Rukucount = rukucount;
	}

	/**
	 * The code accessor is named CpCode() without a get prefix, so it must be called by that name.
	 */
	public String CpCode() {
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

	public String getNewRuKuDate() {
		return NewRuKuDate;
	}

	public void setNewRuKuDate(String newRuKuDate) {
		NewRuKuDate = newRuKuDate;
	}

	public int getChukucount() {
		return Chukucount;
	}

	public void setChukucount(int chukucount) {
		Chukucount = chukucount;
	}

	public int getRukucount() {
		return Rukucount;
	}

	public void setRukucount(int rukucount) {
		Rukucount = rukucount;
	}

}
