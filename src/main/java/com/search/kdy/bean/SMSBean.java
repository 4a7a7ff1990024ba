/*
 * Maps the SMSBean table of the local xUtils database. title, content, nclass and status are
 * columns, and the row id comes from BaseBean. All four fields are stored and read as String
 * through plain getters and setters.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/*
 * 短信模板
 * */
@Table(name = "SMSBean")
public class SMSBean extends BaseBean {
	@Column(name = "title")
	private String title;
	@Column(name = "content")
	private String content;
	@Column(name = "nclass")
	private String nclass;
	@Column(name = "status")
	private String status;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNclass() {
		return nclass;
	}

	public void setNclass(String nclass) {
		this.nclass = nclass;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
