/*
 * Maps one message-send record to the table ReturnReceiptRecordOldBean through xUtils @Table and
 * @Column, tying each field to the column named in its annotation. Apart from the int nID, every
 * column is held as a String, so dates, counts and status codes need parsing before comparison.
 * The class extends BaseBean and adds only accessors plus getFromCMStr, which turns fromCM into a
 * display label.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 保存在数据库的数据
 */
@Table(name = "ReturnReceiptRecordOldBean")
public class ReturnReceiptRecordOldBean extends BaseBean {

    /**
     * Because nID is a primitive int, a record whose value was never set reads 0, not null. The
     * accessors getNID/setNID form bean property NID, while the column keeps the name nID.
     */
    @Column(name = "nID")
    private int nID;
    /**
     * The table column is set by the name attribute, not the Java field name. Renaming a field
     * alone leaves the column unchanged, but editing the name attribute points the field at a
     * different column.
     */
    @Column(name = "CaseNum")
    private String CaseNum; //内码
    @Column(name = "TypeCode")
    private String TypeCode;
    @Column(name = "TXNUM")
    private String TXNUM;
    @Column(name = "sContent")
    private String sContent;
    @Column(name = "Userid")
    private String Userid;
    @Column(name = "Createdate")
    private String Createdate;
    @Column(name = "fromCM")
    private String fromCM;
    @Column(name = "status")
    private String status;
    @Column(name = "PhoneNum")
    private String PhoneNum;
    @Column(name = "SendDate")
    private String SendDate; //发送日期
    @Column(name = "nClass")
    private String nClass;
    @Column(name = "NDATE")
    private String NDATE; //计划群发日期
    @Column(name = "Shoujian")
    private String Shoujian;
    @Column(name = "status2")
    private String status2;
    @Column(name = "fszt")
    private String fszt; //短信状态
    @Column(name = "fszt2")
    private String fszt2; //微信状态
    @Column(name = "sContent2")
    private String sContent2; //微信内容
    @Column(name = "Remark2")
    private String Remark2; //微信备注
    @Column(name = "heimingdan")
    private String heimingdan; //黑名单
    @Column(name = "YuYin")
    private String YuYin; //语音发送状态
    @Column(name = "WenZi")
    private String WenZi; //文字发送状态
    /**
     * From shoujianDate through NoSeeTotal, the columns have no same-named field in
     * ReturnReceiptRecordLogTempBean. Copying a record between the two types carries over only the
     * fields both declare.
     */
    @Column(name = "shoujianDate")
    private String shoujianDate;
    @Column(name = "Sendhuizhi")
    private String Sendhuizhi;
    @Column(name = "status3")
    private String status3;

    @Column(name = "ChongFa")
    private String ChongFa;
    @Column(name = "ShiBaiChuLi")
    private String ShiBaiChuLi;
    @Column(name = "UserRemark")
    private String UserRemark;
    @Column(name = "UserName")
    private String UserName; //用户名
    @Column(name = "WeiXin")
    private String WeiXin;
    @Column(name = "CustomerRemark")
    private String CustomerRemark;
    /**
     * Stored as a String even though it names a count, so it must be parsed before any arithmetic
     * or numeric comparison.
     */
    @Column(name = "NoSeeTotal")
    private String NoSeeTotal;//未看总数
    @Column(name = "TiaoMa")
    private String TiaoMa; //条码
    @Column(name = "CpName")
    private String CpName; //厂牌

    public String getCpName() {
        return CpName;
    }

    public void setCpName(String cpName) {
        CpName = cpName;
    }

    public int getNID() {
        return nID;
    }

    public void setNID(int nID) {
        this.nID = nID;
    }

    public String getCaseNum() {
        return CaseNum;
    }

    public void setCaseNum(String caseNum) {
        CaseNum = caseNum;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTXNUM() {
        return TXNUM;
    }

    public void setTXNUM(String TXNUM) {
        this.TXNUM = TXNUM;
    }

    /**
     * Introspection exposes this getter as property SContent, not sContent. Reflection-based
     * mapping may use that name instead of the field's.
     */
    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    public String getFromCM() {
        return fromCM;
    }

    public String getFromCMStr(){
        return "1".equals(fromCM)?"电脑":"手机";
    }

    public void setFromCM(String fromCM) {
        this.fromCM = fromCM;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public String getnClass() {
        return nClass;
    }

    public void setnClass(String nClass) {
        this.nClass = nClass;
    }

    public String getNDATE() {
        return NDATE;
    }

    public void setNDATE(String NDATE) {
        this.NDATE = NDATE;
    }

    public String getShoujian() {
        return Shoujian;
    }

    public void setShoujian(String shoujian) {
        Shoujian = shoujian;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public String getFszt() {
        return fszt;
    }

    public void setFszt(String fszt) {
        this.fszt = fszt;
    }

    public String getFszt2() {
        return fszt2;
    }

    public void setFszt2(String fszt2) {
        this.fszt2 = fszt2;
    }

    public String getSContent2() {
        return sContent2;
    }

    public void setSContent2(String sContent2) {
        this.sContent2 = sContent2;
    }

    public String getRemark2() {
        return Remark2;
    }

    public void setRemark2(String remark2) {
        Remark2 = remark2;
    }

    public String getHeimingdan() {
        return heimingdan;
    }

    public void setHeimingdan(String heimingdan) {
        this.heimingdan = heimingdan;
    }

    public String getYuYin() {
        return YuYin;
    }

    public void setYuYin(String yuYin) {
        YuYin = yuYin;
    }

    public String getWenZi() {
        return WenZi;
    }

    public void setWenZi(String wenZi) {
        WenZi = wenZi;
    }

    /**
     * ChongFa and ShiBaiChuLi are plain String columns with no checks on their values, so any code
     * or text written through these setters is saved unchanged.
     */
    public String getChongFa() {
        return ChongFa;
    }

    public void setChongFa(String chongFa) {
        ChongFa = chongFa;
    }

    public String getShiBaiChuLi() {
        return ShiBaiChuLi;
    }

    public void setShiBaiChuLi(String shiBaiChuLi) {
        ShiBaiChuLi = shiBaiChuLi;
    }

    public String getShoujianDate() {
        return shoujianDate;
    }

    public void setShoujianDate(String shoujianDate) {
        this.shoujianDate = shoujianDate;
    }

    public String getUserRemark() {
        return UserRemark;
    }

    public void setUserRemark(String userRemark) {
        UserRemark = userRemark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSendhuizhi() {
        return Sendhuizhi;
    }

    public void setSendhuizhi(String sendhuizhi) {
        Sendhuizhi = sendhuizhi;
    }

    public String getCustomerRemark() {
        return CustomerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        CustomerRemark = customerRemark;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public void setWeiXin(String weiXin) {
        WeiXin = weiXin;
    }

    public String getStatus3() {
        return status3;
    }

    public void setStatus3(String status3) {
        this.status3 = status3;
    }

    /**
     * Returns the stored text as is. A caller that needs a number must parse it and decide how to
     * treat null or non-numeric values.
     */
    public String getNoSeeTotal() {
        return NoSeeTotal;
    }

    public void setNoSeeTotal(String noSeeTotal) {
        NoSeeTotal = noSeeTotal;
    }

    public String getTiaoMa() {
        return TiaoMa;
    }

    /**
     * Stores the value unchecked. It reaches the TiaoMa column only when the object is saved
     * through the database layer, not when this setter runs.
     */
    public void setTiaoMa(String tiaoMa) {
        TiaoMa = tiaoMa;
    }
}
