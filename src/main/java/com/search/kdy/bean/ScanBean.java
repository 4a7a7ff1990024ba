/*
 * An xUtils-mapped entity for the local table ScanBean, holding one scanned-image record: a type
 * code, recognised text, an upload flag, a creation time, an image path, a case number and a
 * count. Each field is bound to the column named in its annotation and read or written through
 * plain accessors. The class extends BaseBean.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.Date;

/*
 * 扫描图片记录
 * */
@Table(name = "ScanBean")
public class ScanBean extends BaseBean {
	@Column(name = "typeCode")
	private String typeCode;
	@Column(name = "text")
	private String text;
	/**
	 * isUpdata is stored as an int column rather than a boolean, and only the callers that set it
	 * give its values meaning.
	 */
	@Column(name = "isUpdata")
	private int isUpdata;
	@Column(name = "createTime")
	private Date createTime;
	@Column(name = "path")
	private String path;
	@Column(name = "caseNum")
	private String caseNum;
	@Column(name = "sum")
	private int sum;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIsUpdata() {
		return isUpdata;
	}

	public void setIsUpdata(int isUpdata) {
		this.isUpdata = isUpdata;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getCaseNum() {
		return caseNum;
	}

	public void setCaseNum(String caseNum) {
		this.caseNum = caseNum;
	}

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}
}
