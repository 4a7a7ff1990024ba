/*
 * Carries one record as a flat set of mutable fields, almost all String, plus a boolean selection
 * flag. It has no logic beyond one derived label. An instance is built either empty through the
 * no-argument constructor and filled by setters, or in one step through the all-argument
 * constructor. That constructor fills every field except status2, fszt, fszt2, sContent2, YuYin,
 * WenZi, TiaoMa and the selection flag. Each setter stores its argument as given, null included,
 * and each getter returns the stored reference; getFromCMStr is the only accessor that derives a
 * value.
 */
package com.search.kdy.bean;

/**
 * Enforces no relation between fields: any mix of nulls and values is accepted, so a caller must
 * null-check each field it reads. Reflection-based mappers derive property names from these
 * accessor names, so renaming an accessor changes which property it serves.
 */
public class ReturnReceiptRecordOldNewBean {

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
     * Read raw by getFromCM and turned into a label by getFromCMStr, where only the exact string
     * "1" selects the first label.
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
    private String NoSeeTotal;
    /**
     * Separate from the chongfa field below, although the two names differ only in letter case.
     * Each has its own accessor pair (getChongFa/getChongfa) and its own constructor argument, so
     * a value set through one is never seen through the other.
     */
    private String ChongFa;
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
    private String chongfacishu;
    /**
     * Filled by the constructor argument just after chongfacishu and read through getChongfa,
     * which is distinct from getChongFa.
     */
    private String chongfa;
    private String CpName;
    private String CpCode;
    /**
     * Kept as a String here, while ReturnReceiptRecordShiBaiBean stores a field of the same name
     * as an int, so copying between the two beans needs an explicit conversion.
     */
    private String CaiNiaoYS;
    /**
     * Stored as text, not a number; callers that need arithmetic must parse it and handle null or
     * non-numeric values themselves.
     */
    private String ImgCount;

    /**
     * Starts false and changes only through setSelected, since no constructor takes it. The
     * isSelected/setSelected pair follows the boolean bean convention, so introspection names the
     * property selected, not isSelected.
     */
    private boolean isSelected;

    public ReturnReceiptRecordOldNewBean() {
    }

    // remark2 is stored in Remark2
    public ReturnReceiptRecordOldNewBean(String ID, String caseNum, String typeCode, String TX01,
                                         String TX02, String TX03, String TXNUM, String content, String sContent,
                                         String userid, String createdate, String groupId, String fromCM, String status,
                                         String phoneNum, String sendDate, String nClass, String nMonth, String nDay,
                                         String WZID, String FXstatus, String FXDate, String FXUserID, String SID,
                                         String sendTotal, String HCode, String Fstatus, String TempUserID,
                                         String timing, String nContent, String rnum, String NDATE, String shoujian,
                                         String heimingdan,String remark2,String NoSeeTotal,String ChongFa,String ShiBaiChuLi,
                                         String shoujianDate,String UserRemark,String UserName,String Sendhuizhi,
                                         String CustomerRemark,String WeiXin,String status3,String chongfacishu,String chongfa,
                                         String ImgCount,String CpName,String CaiNiaoYS,String CpCode) {
        // Assigns each argument to its field by name, not by position. The trailing arguments
        // arrive as ImgCount, CpName, CaiNiaoYS, CpCode, an order unlike the field declarations.
        // Because every argument is a String, a call that swaps two of them still compiles and
        // stores values in the wrong fields. Fields with no parameter here stay null until their
        // setters run.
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
        this.heimingdan = heimingdan;
        this.Remark2 = remark2;
        this.NoSeeTotal = NoSeeTotal;
        this.ChongFa = ChongFa;
        this.ShiBaiChuLi = ShiBaiChuLi;
        this.shoujianDate = shoujianDate;
        this.UserRemark = UserRemark;
        this.UserName = UserName;
        this.Sendhuizhi = Sendhuizhi;
        this.CustomerRemark = CustomerRemark;
        this.WeiXin = WeiXin;
        this.status3 = status3;
        this.chongfacishu = chongfacishu;
        this.chongfa = chongfa;
        this.ImgCount = ImgCount;
        this.CpName = CpName;
        this.CaiNiaoYS = CaiNiaoYS;
        this.CpCode = CpCode;
    }

    public String getCaiNiaoYS() {
        return CaiNiaoYS;
    }

    public void setCaiNiaoYS(String caiNiaoYS) {
        CaiNiaoYS = caiNiaoYS;
    }

    public String getCpCode() {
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
     * Capitalised as SContent although the field is sContent; JavaBeans introspection keeps a name
     * whose first two letters are capitals, so the property is reported as SContent.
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
     * Calls equals on the literal "1", so a null fromCM does not throw. For example "1" gives 电脑,
     * while "0", " 1", "01" or null all give 手机. Matching is exact and case-sensitive, with no
     * trimming.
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
     * The lowercase n after get makes introspection report the property as nClass.
     * ReturnReceiptRecordShiBaiBean spells this accessor getNClass, which introspects as NClass,
     * so a name-based mapping written for one bean misses the other.
     */
    public String getnClass() {
        return nClass;
    }

    public void setnClass(String nClass) {
        this.nClass = nClass;
    }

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
    /**
     * Declared among the methods instead of with the other fields and absent from the constructor,
     * so it holds null until setTiaoMa is called.
     */
    private String TiaoMa;
    public String getTiaoMa() {
        return TiaoMa;
    }

    public void setTiaoMa(String tiaoMa) {
        this.TiaoMa = tiaoMa;
    }

    public String getShoujian() {
        return Shoujian;
    }

    public void setShoujian(String Shoujian) {
        this.Shoujian = Shoujian;
    }

    /**
     * status2, fszt, fszt2 and sContent2 have no constructor parameter; on an instance built by
     * either constructor they read null until their setters are called.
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
     * YuYin and WenZi are likewise reachable only through their setters; the all-argument
     * constructor leaves them null.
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
     * Returns the primitive flag directly, so a fresh instance reports false rather than null.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only writer of the selection flag; nothing else in the class reads or resets it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getNoSeeTotal() {
        return NoSeeTotal;
    }

    public void setNoSeeTotal(String noSeeTotal) {
        NoSeeTotal = noSeeTotal;
    }

    public String getChongFa() {
        return ChongFa;
    }

    public void setChongFa(String chongFa) {
        ChongFa = chongFa;
    }

    public String getShiBaiChuLi() {
        return ShiBaiChuLi;
    }

    public void setShiBaiChuLi(String shibaichuli) {
        ShiBaiChuLi = shibaichuli;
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
     * Returns the text exactly as stored, with no parsing or default, so null comes back when the
     * value was never supplied.
     */
    public String getImgCount() {
        return ImgCount;
    }

    public void setImgCount(String imgCount) {
        ImgCount = imgCount;
    }
}
