/*
 * Holds a record of nineteen fields that the xUtils database layer stores as one row of the
 * phoneBean table, each field mapped to the column named in its annotation. Callers fill the
 * record through the setters and read it back through the getters. No method here validates,
 * converts or derives anything, so every value comes back exactly as it was set. Fields that were
 * never set keep Java defaults: null for strings, 0 for ints and false for booleans.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * xUtils takes the table name from this annotation rather than from the class name, so changing
 * this string points the class at a different table.
 */
@Table(name = "phoneBean")
public class PhoneBean extends BaseBean {

	@Column(name = "SendDate")
	private String SendDate;

	@Column(name = "shoujian")
	private String shoujian;

	@Column(name = "shoujianDate")
	private String shoujianDate;

	/**
	 * nPage, xuHao and YingSi are the only int columns; each reads 0 until its setter runs, so an
	 * unset value cannot be told apart from a stored zero.
	 */
	@Column(name = "nPage")
	private int nPage;

	@Column(name = "xuHao")
	private int xuHao;

	@Column(name = "appId")
	private String appId;

	@Column(name = "cpcode")
	private String cpcode;

	@Column(name = "cpname")
	private String cpname;

	@Column(name = "txnum")
	private String txnum;

	@Column(name = "YingSi")
	private int YingSi;

	@Column(name = "phone")
	private String phone;

	/**
	 * repeat, blacklist and Newlist are stored boolean columns and stay false until set.
	 */
	@Column(name = "repeat")
	private boolean repeat;

	@Column(name = "userId")
	private String userId;

	@Column(name = "blacklist")
	private boolean blacklist;

	@Column(name = "Newlist")
	private boolean Newlist;

	@Column(name = "TiaoMa")
	private String TiaoMa;

	@Column(name = "KehuName")
	private String KehuName;

	@Column(name = "path")
	private String path;

	@Column(name = "adddate")
	private String adddate;

	public String getShoujianDate() {
		return shoujianDate;
	}

	public void setShoujianDate(String shoujianDate) {
		this.shoujianDate = shoujianDate;
	}

	public String getCpcode() {
		return cpcode;
	}

	public void setCpcode(String cpcode) {
		this.cpcode = cpcode;
	}

	public String getCpname() {
		return cpname;
	}

	public void setCpname(String cpname) {
		this.cpname = cpname;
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

	public int getXuHao() {
		return xuHao;
	}

	public void setXuHao(int xuHao) {
		this.xuHao = xuHao;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTxnum() {
		return txnum;
	}

	public void setTxnum(String txnum) {
		this.txnum = txnum;
	}

	/**
	 * The accessors spell NPage while the field and column spell nPage; the column name comes from
	 * the annotation, not from these method names.
	 */
	public int getNPage() {
		return nPage;
	}

	public void setNPage(int nPage) {
		this.nPage = nPage;
	}

	public int getYingSi() {
		return YingSi;
	}

	public void setYingSi(int yingSi) {
		YingSi = yingSi;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isBlacklist() {
		return blacklist;
	}

	public void setBlacklist(boolean blacklist) {
		this.blacklist = blacklist;
	}

	public boolean isNewlist() {
		return Newlist;
	}

	public void setNewlist(boolean newlist) {
		Newlist = newlist;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * getAddDate and setAddDate read and write the adddate field, whose column name stays all
	 * lower-case as declared above.
	 */
	public String getAddDate() {
		return adddate;
	}

	public void setAddDate(String adddate) {
		this.adddate = adddate;
	}
}
