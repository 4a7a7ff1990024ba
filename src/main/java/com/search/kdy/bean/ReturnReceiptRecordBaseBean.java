/*
 * Carries counters and texts for one record group and has only the implicit no-argument
 * constructor, so every int starts at 0 and every String at null until a setter runs. The counters
 * form three parallel sets marked by no suffix, 2 and 3, each with SendToTal, fsz, tjcg, tjsb and
 * fszf; fscg and fssb exist only in the first two sets. Nothing here sums or cross-checks the
 * counters, so any relation such as a total equalling its parts is up to whoever fills the bean.
 */
package com.search.kdy.bean;

public class ReturnReceiptRecordBaseBean {
	private String content;
	private String qianming;
	private String groupid;
	/**
	 * Kept as a String; this class does no parsing or format check on it.
	 */
	private String NDATE;
	private int SendToTal;
	private int fsz;
	private int tjcg;
	private int tjsb;
	private int fscg;
	private int fssb;
	
	private int SendToTal2;
	private int fsz2;
	private int tjcg2;
	private int tjsb2;
	private int fscg2;
	private int fssb2;


	/**
	 * Declared apart from the sets above but following the same suffix scheme, with fszf3 further
	 * down as the third member.
	 */
	private int fszf;
	private int fszf2;
	
	/**
	 * Three independent int fields with no link in code to the suffixed sets; each defaults to 0.
	 */
	private int YuYin, WenZi, WeiXin;
	
	/**
	 * status and sContent each exist only in a plain copy and a 2 copy; neither has a third-set
	 * version.
	 */
	private int status,status2;
	
	private String sContent,sContent2;
	
	private int SendToTal3;
	private int fsz3;
	private int tjcg3;
	private int tjsb3;
	private int fszf3;
	

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getQianming() {
		return qianming;
	}
	public void setQianming(String qianming) {
		this.qianming = qianming;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getNDATE() {
		return NDATE;
	}
	public void setNDATE(String nDATE) {
		NDATE = nDATE;
	}
	public int getSendToTal() {
		return SendToTal;
	}
	public void setSendToTal(int sendToTal) {
		SendToTal = sendToTal;
	}
	public int getSendToTal2() {
		return SendToTal2;
	}
	public void setSendToTal2(int sendToTal2) {
		SendToTal2 = sendToTal2;
	}
	public int getFsz() {
		return fsz;
	}
	public void setFsz(int fsz) {
		this.fsz = fsz;
	}
	public int getTjcg() {
		return tjcg;
	}
	public void setTjcg(int tjcg) {
		this.tjcg = tjcg;
	}
	public int getTjsb() {
		return tjsb;
	}
	public void setTjsb(int tjsb) {
		this.tjsb = tjsb;
	}
	public int getFscg() {
		return fscg;
	}
	public void setFscg(int fscg) {
		this.fscg = fscg;
	}
	public int getFssb() {
		return fssb;
	}
	public void setFssb(int fssb) {
		this.fssb = fssb;
	}
	public int getFszf() {
		return fszf;
	}
	public void setFszf(int fszf) {
		this.fszf = fszf;
	}
	public int getFsz2() {
		return fsz2;
	}
	public void setFsz2(int fsz2) {
		this.fsz2 = fsz2;
	}
	public int getTjcg2() {
		return tjcg2;
	}
	public void setTjcg2(int tjcg2) {
		this.tjcg2 = tjcg2;
	}
	public int getTjsb2() {
		return tjsb2;
	}
	public void setTjsb2(int tjsb2) {
		this.tjsb2 = tjsb2;
	}
	public int getFscg2() {
		return fscg2;
	}
	public void setFscg2(int fscg2) {
		this.fscg2 = fscg2;
	}
	public int getFssb2() {
		return fssb2;
	}
	public void setFssb2(int fssb2) {
		this.fssb2 = fssb2;
	}
	public int getFszf2() {
		return fszf2;
	}
	public void setFszf2(int fszf2) {
		this.fszf2 = fszf2;
	}
	public int getYuYin() {
		return YuYin;
	}
	public void setYuYin(int yuYin) {
		YuYin = yuYin;
	}
	public int getWenZi() {
		return WenZi;
	}
	public void setWenZi(int wenZi) {
		WenZi = wenZi;
	}
	public int getWeiXin() {
		return WeiXin;
	}
	public void setWeiXin(int weiXin) {
		WeiXin = weiXin;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStatus2() {
		return status2;
	}
	public void setStatus2(int status2) {
		this.status2 = status2;
	}
	/**
	 * The accessor is named getSContent, so under JavaBeans rules the property is SContent, not
	 * sContent; getSContent2 likewise gives SContent2.
	 */
	public String getSContent() {
		return sContent;
	}
	public void setSContent(String sContent) {
		this.sContent = sContent;
	}
	public String getSContent2() {
		return sContent2;
	}
	public void setSContent2(String sContent2) {
		this.sContent2 = sContent2;
	}
	public int getSendToTal3() {
		return SendToTal3;
	}
	public void setSendToTal3(int sendToTal3) {
		SendToTal3 = sendToTal3;
	}
	public int getFsz3() {
		return fsz3;
	}
	public void setFsz3(int fsz3) {
		this.fsz3 = fsz3;
	}
	public int getTjcg3() {
		return tjcg3;
	}
	public void setTjcg3(int tjcg3) {
		this.tjcg3 = tjcg3;
	}
	public int getTjsb3() {
		return tjsb3;
	}
	public void setTjsb3(int tjsb3) {
		this.tjsb3 = tjsb3;
	}
	public int getFszf3() {
		return fszf3;
	}
	public void setFszf3(int fszf3) {
		this.fszf3 = fszf3;
	}
	
	
}
