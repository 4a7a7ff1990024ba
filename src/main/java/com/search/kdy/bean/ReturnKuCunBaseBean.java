/*
 * Holds a summary record of three strings (KuCunGroupId, KuCunTitle and RuKuDate) and three int
 * counts. Every value is read and written through plain accessors with no checks.
 */
package com.search.kdy.bean;

public class ReturnKuCunBaseBean {
	private  String KuCunGroupId;
	private  String KuCunTitle;
	private  String RuKuDate;
	/**
	 * The counts default to 0 and nothing links them to each other, so Rukucount 5 with Chukucount
	 * 7 is accepted as set.
	 */
	private  int TZCount;
	private  int Chukucount;	
	private  int Rukucount;	
	
	public String getKuCunGroupId() {
		return KuCunGroupId;
	}
	public void setKuCunGroupId(String kuCunGroupId) {
		KuCunGroupId = kuCunGroupId;
	}	
	public String getKuCunTitle() {
		return KuCunTitle;
	}
	public void setKuCunTitle(String kuCunTitle) {
		KuCunTitle = kuCunTitle;
	}
	public String getRuKuDate() {
		return RuKuDate;
	}
	public void setRuKuDate(String ruKuDate) {
		RuKuDate = ruKuDate;
	}	
	public int getTZCount() {
		return TZCount;
	}
	public void setTZCount(int tZCount) {
		TZCount = tZCount;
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
