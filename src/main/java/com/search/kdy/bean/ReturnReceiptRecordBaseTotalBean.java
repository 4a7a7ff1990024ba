/*
 * Holds six int counters and has only the default constructor, so each starts at 0 and is set on
 * its own. Tatol is stored, not computed from sTatol, cTatol, hTatol or zTatol, so keeping it
 * equal to any sum is up to the caller.
 */
package com.search.kdy.bean;

public class ReturnReceiptRecordBaseTotalBean {

	private int sTatol,cTatol,hTatol,zTatol,Tatol,nclass;

	public int getNclass() {
		return nclass;
	}

	public void setNclass(int nclass) {
		this.nclass = nclass;
	}

	public int getSTatol() {
		return sTatol;
	}

	public void setSTatol(int sTatol) {
		this.sTatol = sTatol;
	}

	public int getCTatol() {
		return cTatol;
	}

	public void setCTatol(int cTatol) {
		this.cTatol = cTatol;
	}

	public int getHTatol() {
		return hTatol;
	}

	public void setHTatol(int hTatol) {
		this.hTatol = hTatol;
	}

	public int getZTatol() {
		return zTatol;
	}

	public void setZTatol(int zTatol) {
		this.zTatol = zTatol;
	}

	public int getTatol() {
		return Tatol;
	}

	public void setTatol(int tatol) {
		Tatol = tatol;
	}
	
	
}
