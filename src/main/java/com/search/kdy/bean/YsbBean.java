/*
 * An xUtils-mapped entity stored in the local table YsbBean2, one row per photo record. It holds
 * identifier and text strings, an image path, an int image category, two int flags and a creation
 * time kept as a string. Each field is bound to the column named in its annotation and exposed
 * through plain accessors. The class extends BaseBean.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/*
 * 拍照记录,本地表YsbBean2
 * */
@Table(name = "YsbBean2")
public class YsbBean extends BaseBean {
	/**
	 * isUpdata and isTiJiao are int columns used as flags; only the callers that set them give
	 * them meaning.
	 */
	@Column(name = "isUpdata")
	private int isUpdata;
	@Column(name = "isTiJiao")
	private int isTiJiao;
	/**
	 * Column names keep the field spelling exactly, capitals included (FileUid, mID, Txtnum).
	 * Renaming a field alone keeps its column, but editing the annotation name changes which
	 * column is stored.
	 */
	@Column(name = "FileUid")
	private String FileUid;
	@Column(name = "content")
	private String content;
	@Column(name = "mID")
	private String mID;
	@Column(name = "Txtnum")
	private String Txtnum;
	@Column(name = "TiaoMa")
	private String TiaoMa;
	@Column(name = "PhoneNum")
	private String PhoneNum;
	/**
	 * Unlike ScanBean, createTime here is a String column. Whatever format the caller writes is
	 * stored as is, and sorting or comparing it in SQL follows string order.
	 */
	@Column(name = "createTime")
	private String createTime;
	@Column(name = "path")
	private String path;
	/**
	 * ImgLeiBie is an int column whose values are chosen by the callers.
	 */
	@Column(name = "ImgLeiBie")
	private int ImgLeiBie;
	@Column(name = "LogId")
	private String LogId;
	@Column(name = "text")
	private String text;
	@Column(name = "CpCode")
	private String CpCode;
	@Column(name = "CpName")
	private String CpName;
	@Column(name = "CaseNum")
	private String CaseNum;
	@Column(name = "userId")
	private String userId;

	public int getIsUpdata() {
		return isUpdata;
	}

	public void setIsUpdata(int isUpdata) {
		this.isUpdata = isUpdata;
	}

	public void setIsTiJiao(int isTiJiao) {
		this.isTiJiao = isTiJiao;
	}

	public String getFileUid() {
		return FileUid;
	}

	public void setFileUid(String fileUid) {
		this.FileUid = fileUid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getmID() {
		return mID;
	}

	public void setmID(String mID) {
		this.mID = mID;
	}

	public String getTxtnum() {
		return Txtnum;
	}

	public void setTxtnum(String txtnum) {
		this.Txtnum = txtnum;
	}

	public String getTiaoMa() {
		return TiaoMa;
	}

	public void setTiaoMa(String tiaoMa) {
		this.TiaoMa = tiaoMa;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.PhoneNum = phoneNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getImgLeiBie() {
		return ImgLeiBie;
	}

	public void setImgLeiBie(int imgLeiBie) {
		this.ImgLeiBie = imgLeiBie;
	}

	public String getLogId() {
		return LogId;
	}

	public void setLogId(String logId) {
		this.LogId = logId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCpCode() {
		return CpCode;
	}

	public void setCpCode(String cpCode) {
		this.CpCode = cpCode;
	}

	public String getCpName() {
		return CpName;
	}

	public void setCpName(String cpName) {
		this.CpName = cpName;
	}

	public String getCaseNum() {
		return CaseNum;
	}

	public void setCaseNum(String caseNum) {
		this.CaseNum = caseNum;
	}

	public String getUserId() {
		return userId;
	}

}
