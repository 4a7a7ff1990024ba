/*
 * Carries one record as a flat set of mutable fields, mostly String, with CaiNiaoYS as an int and
 * a boolean selection flag. An instance is built empty and filled by setters, or in one step by
 * the all-argument constructor. That constructor fills every field except status2, fszt, fszt2,
 * sContent2, YuYin, WenZi, shoujianDate and the selection flag. Setters store their argument
 * unchanged and getters return it, with no validation or conversion; getFromCMStr is the only
 * accessor that derives a value.
 */
package com.search.kdy.bean;

/**
 * Shares most field names with ReturnReceiptRecordOldNewBean, but not all types or accessor names.
 * Here CaiNiaoYS is an int and the nClass accessors are getNClass/setNClass. qianming exists only
 * here, while NoSeeTotal and ImgCount exist only in the other bean.
 */
public class ReturnReceiptRecordShiBaiBean {

    private String ID;
    private String CaseNum;
    private String TypeCode;
    private String TX01;
    private String TX02;
    private String TX03;
    private String TXNUM;
    private String Content;
    private String sContent;
    private String Userid;
    private String Createdate;
    private String GroupId;
    /**
     * Read raw by getFromCM and mapped to a label by getFromCMStr, where only the exact string "1"
     * picks the first label.
     */
    private String fromCM;
    private String status;
    private String PhoneNum;
    private String SendDate;
    private String nClass;
    private String nMonth;
    private String nDay;
    private String WZID;
    private String FXstatus;
    private String FXDate;
    private String FXUserID;
    private String SID;
    private String sendTotal;
    private String HCode;
    private String Fstatus;
    private String TempUserID;
    private String Timing;
    private String nContent;
    private String rnum;
    private String NDATE;
    private String Shoujian;
    private String status2;
    private String fszt;
    private String fszt2;
    private String sContent2;
    private String Remark2;
    private String heimingdan;
    private String ShiBaiChuLi;
    private String YuYin;
    private String WenZi;
    private String shoujianDate;
    private String UserRemark;
    private String UserName;
    private String Sendhuizhi;
    private String CustomerRemark;
    private String WeiXin;
    private String status3;
    /**
     * Set by the constructor argument after shibaichuli or by setQianming; no other member reads
     * it besides getQianming.
     */
    private String qianming;
    /**
     * Distinct from chongfa below despite differing only in letter case. Each has its own
     * accessors and constructor argument, so updating one leaves the other unchanged.
     */
    private String ChongFa;
    private String chongfacishu;
    private String chongfa;
    private String CpName;
    private String CpCode;
    /**
     * A primitive int, so it is 0 on an instance built with the no-argument constructor and can
     * never be null. A reader cannot tell an unset value from an explicit 0.
     */
    private int CaiNiaoYS;
    /**
     * Filled by the constructor argument before CpName or by setTiaoMa.
     */
    private String TiaoMa;

    /**
     * Starts false; no constructor takes it, so only setSelected changes it, and introspection
     * names the property selected.
     */
    private boolean isSelected;

    public ReturnReceiptRecordShiBaiBean() {
    }

    // Remark2 is accepted and stored
    public ReturnReceiptRecordShiBaiBean(String ID, String caseNum, String typeCode, String TX01,
                                         String TX02, String TX03, String TXNUM, String content, String sContent,
                                         String userid, String createdate, String groupId, String fromCM, String status,
                                         String phoneNum, String sendDate, String nClass, String nMonth, String nDay,
                                         String WZID, String FXstatus, String FXDate, String FXUserID, String SID,
                                         String sendTotal, String HCode, String Fstatus, String TempUserID,
                                         String timing, String nContent, String rnum, String NDATE, String shoujian,
                                         String heimingdan,String Remark2,String shibaichuli,String qianming,
                                         String ChongFa,String UserName,String UserRemark,String Sendhuizhi,
                                         String CustomerRemark,String WeiXin,String status3,String chongfacishu,String chongfa,
                                         String TiaoMa,String CpName,String CpCode,int CaiNiaoYS) {
        // Copies arguments into fields by name, and the argument order differs from the field
        // order in places. For example, UserName comes before UserRemark, and TiaoMa comes before
        // CpName and CpCode. Since those neighbours are all String, swapping two of them still
        // compiles and misplaces the values. Only the last argument, CaiNiaoYS, is an int.
        this.ID = ID;
        this.CaseNum = caseNum;
        this.TypeCode = typeCode;
        this.TX01 = TX01;
        this.TX02 = TX02;
        this.TX03 = TX03;
        this.TXNUM = TXNUM;
        this.Content = content;
        this.sContent = sContent;
        this.Userid = userid;
        this.Createdate = createdate;
        this.GroupId = groupId;
        this.fromCM = fromCM;
        this.status = status;
        this.PhoneNum = phoneNum;
        this.SendDate = sendDate;
        this.nClass = nClass;
        this.nMonth = nMonth;
        this.nDay = nDay;
        this.WZID = WZID;
        this.FXstatus = FXstatus;
        this.FXDate = FXDate;
        this.FXUserID = FXUserID;
        this.SID = SID;
        this.sendTotal = sendTotal;
        this.HCode = HCode;
        this.Fstatus = Fstatus;
        this.TempUserID = TempUserID;
        this.Timing = timing;
        this.nContent = nContent;
        this.rnum = rnum;
        this.NDATE = NDATE;
        this.Shoujian = shoujian;
        this.ShiBaiChuLi = shibaichuli;
        this.heimingdan = heimingdan;
        this.Remark2 = Remark2;
        this.qianming = qianming;
        this.ChongFa = ChongFa;
        this.UserRemark = UserRemark;
        this.UserName = UserName;
        this.Sendhuizhi = Sendhuizhi;
        this.CustomerRemark = CustomerRemark;
        this.WeiXin = WeiXin;
        this.status3 = status3;
        this.chongfacishu = chongfacishu;
        this.chongfa = chongfa;
        this.CpName  = CpName;
        this.TiaoMa = TiaoMa;
        this.CpCode = CpCode;
        this.CaiNiaoYS = CaiNiaoYS;
    }

    /**
     * Returns the primitive. Code that moves this value to or from ReturnReceiptRecordOldNewBean,
     * whose getter returns String, must convert it; Integer.parseInt throws NumberFormatException
     * on null or non-numeric text.
     */
    public int getCaiNiaoYS() {
        return CaiNiaoYS;
    }

    /**
     * Accepts any int, negatives and zero included, with no range check.
     */
    public void setCaiNiaoYS(int caiNiaoYS) {
        CaiNiaoYS = caiNiaoYS;
    }

    public String getCpCode() {
        return CpCode;
    }

    public void setCpCode(String cpCode) {
        CpCode = cpCode;
    }

    public String getTiaoMa() {
        return TiaoMa;
    }

    public void setTiaoMa(String tiaoMa) {
        this.TiaoMa = tiaoMa;
    }

    public String getCpName() {
        return CpName;
    }

    public void setCpName(String cpName) {
        CpName = cpName;
    }

    public String getChongfacishu() {
        return chongfacishu;
    }

    public void setChongfacishu(String chongfacishu) {
        this.chongfacishu = chongfacishu;
    }

    public String getChongfa() {
        return chongfa;
    }

    public void setChongfa(String chongfa) {
        this.chongfa = chongfa;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCaseNum() {
        return CaseNum;
    }

    public void setCaseNum(String caseNum) {
        this.CaseNum = caseNum;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        this.TypeCode = typeCode;
    }

    public String getTX01() {
        return TX01;
    }

    public void setTX01(String TX01) {
        this.TX01 = TX01;
    }

    public String getTX02() {
        return TX02;
    }

    public void setTX02(String TX02) {
        this.TX02 = TX02;
    }

    public String getTX03() {
        return TX03;
    }

    public void setTX03(String TX03) {
        this.TX03 = TX03;
    }

    public String getTXNUM() {
        return TXNUM;
    }

    public void setTXNUM(String TXNUM) {
        this.TXNUM = TXNUM;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    /**
     * The capital S makes introspection report the property as SContent, because a name whose
     * first two letters are capitals is kept unchanged.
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
        this.Userid = userid;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        this.Createdate = createdate;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        this.GroupId = groupId;
    }

    public String getFromCM() {
        return fromCM;
    }
    /**
     * Calls equals on the literal, so null fromCM yields 手机 without throwing. Only exactly "1"
     * yields 电脑; "01", " 1" or "0" all fall to 手机.
     */
    public String getFromCMStr(){
        return "1".equals(fromCM) ? "电脑" : "手机";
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

    public void setPhoneNum(String PhoneNum) {
        this.PhoneNum = PhoneNum;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String SendDate) {
        this.SendDate = SendDate;
    }

    /**
     * The capital N makes introspection report the property as NClass, whereas
     * ReturnReceiptRecordOldNewBean uses getnClass, reported as nClass. A name-based mapping
     * therefore needs a different key for each bean.
     */
    public String getNClass() {
        return nClass;
    }

    public void setNClass(String nClass) {
        this.nClass = nClass;
    }

    /**
     * Keeps a lowercase n, unlike getNClass just above, so this property introspects as nMonth
     * while its neighbour is NClass.
     */
    public String getnMonth() {
        return nMonth;
    }

    public void setnMonth(String nMonth) {
        this.nMonth = nMonth;
    }

    public String getnDay() {
        return nDay;
    }

    public void setnDay(String nDay) {
        this.nDay = nDay;
    }

    public String getWZID() {
        return WZID;
    }

    public void setWZID(String WZID) {
        this.WZID = WZID;
    }

    public String getFXstatus() {
        return FXstatus;
    }

    public void setFXstatus(String FXstatus) {
        this.FXstatus = FXstatus;
    }

    public String getFXDate() {
        return FXDate;
    }

    public void setFXDate(String FXDate) {
        this.FXDate = FXDate;
    }

    public String getFXUserID() {
        return FXUserID;
    }

    public void setFXUserID(String FXUserID) {
        this.FXUserID = FXUserID;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getSendTotal() {
        return sendTotal;
    }

    public void setSendTotal(String sendTotal) {
        this.sendTotal = sendTotal;
    }

    public String getHCode() {
        return HCode;
    }

    public void setHCode(String HCode) {
        this.HCode = HCode;
    }

    public String getFstatus() {
        return Fstatus;
    }

    public void setFstatus(String Fstatus) {
        this.Fstatus = Fstatus;
    }

    public String getTempUserID() {
        return TempUserID;
    }

    public void setTempUserID(String tempUserID) {
        this.TempUserID = tempUserID;
    }

    public String getTiming() {
        return Timing;
    }

    public void setTiming(String timing) {
        this.Timing = timing;
    }

    public String getnContent() {
        return nContent;
    }

    public void setnContent(String nContent) {
        this.nContent = nContent;
    }

    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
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

    public void setShoujian(String Shoujian) {
        this.Shoujian = Shoujian;
    }

    public String getShiBaiChuLi() {
        return ShiBaiChuLi;
    }

    public void setShiBaiChuLi(String shibaichuli) {
        ShiBaiChuLi = shibaichuli;
    }

    /**
     * status2, fszt, fszt2 and sContent2 have no constructor parameter and read null until their
     * setters are called.
     */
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

    /**
     * Filled by the all-args constructor or by setRemark2.
     */
    public String getRemark2() {
        return Remark2;
    }

    public void setRemark2(String Remark2) {
        this.Remark2 = Remark2;
    }

    public String getHeimingdan() {
        return heimingdan;
    }

    public void setHeimingdan(String heimingdan) {
        this.heimingdan = heimingdan;
    }

    /**
     * YuYin and WenZi are filled only by their setters; both constructors leave them null.
     */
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
     * Returns the flag as stored; a new instance reports false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getQianming() {
        return qianming;
    }

    public void setQianming(String qianming) {
        this.qianming = qianming;
    }

    public String getUserRemark() {
        return UserRemark;
    }

    public void setUserRemark(String userRemark) {
        this.UserRemark = userRemark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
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
     * shoujianDate has no constructor parameter here, so instances built by the all-argument
     * constructor return null until setShoujianDate is called.
     */
    public String getShoujianDate() {
        return shoujianDate;
    }

    public void setShoujianDate(String shoujianDate) {
        this.shoujianDate = shoujianDate;
    }
}
