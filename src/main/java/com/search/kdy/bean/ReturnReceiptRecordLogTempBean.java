/*
 * Holds one message-send record as plain strings so a page can show it from memory; no persistence
 * annotations appear here. The object is filled either by the 38-argument constructor or by the
 * no-arg constructor followed by setters, and the two paths fill different sets of fields. The
 * only computed value is getFromCMStr, which turns the fromCM code into a display label.
 * isSelected carries a per-row selection flag that the page can set and read back.
 */
package com.search.kdy.bean;

/**
 * 内存数据,页面展示用
 */
public class ReturnReceiptRecordLogTempBean{

    /**
     * Every value, including IDs, dates, counts and status codes, is kept as a String, so numeric
     * or date comparisons must parse first. A field that was never supplied holds null, not an
     * empty string.
     */
    private String ID; //查询短信群发记录表ID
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
    private String nContent; //群发备注
    private String rnum;
    private String NDATE; //群发计划日期
    private String Shoujian;
    /**
     * status2, fszt, fszt2, sContent2, YuYin and WenZi are not parameters of the full constructor.
     * They stay null until their setters are called, even on an object built with all 38
     * arguments.
     */
    private String status2; //发送微信短信用户的 发送状态
    private String fszt; //短信状态
    private String fszt2; //微信状态
    private String sContent2; //微信内容
    private String Remark2; //微信备注
    private String heimingdan; //黑名单
    private String YuYin; //语音发送状态
    private String WenZi; //文字发送状态
    private String UserName; //用户名
    private String TiaoMa; //条码
    private String CpName; //厂牌

    /**
     * This is the only primitive field, so it can never be null and starts as false. Neither
     * constructor touches it, so a newly built row is always unselected.
     */
    private boolean isSelected;//标识为选中

    /**
     * CpName is filled either by the last constructor argument, cpname, or by this setter pair.
     */
    public String getCpName() {
        return CpName;
    }

    public void setCpName(String cpName) {
        CpName = cpName;
    }

    /**
     * Leaves every String field null and isSelected false, so the object can be created empty and
     * then filled through setters.
     */
    public ReturnReceiptRecordLogTempBean() {
    }

    /**
     * Copies its arguments into fields one by one with no checks, so null or empty values are
     * stored exactly as passed. Every parameter is a String, so swapping two arguments still
     * compiles and silently puts data in the wrong field. The last arguments run shoujian,
     * heimingdan, remark2, UserName, tiaoma, cpname, which puts heimingdan before remark2, the
     * reverse of the field order.
     */
    public ReturnReceiptRecordLogTempBean(String ID, String caseNum, String typeCode,
                                          String TX01, String TX02, String TX03,
                                          String TXNUM, String content,
                                          String sContent, String userid,
                                          String createdate, String groupId,
                                          String fromCM, String status,
                                          String phoneNum, String sendDate,
                                          String nClass, String nMonth,
                                          String nDay, String WZID,
                                          String FXstatus, String FXDate,
                                          String FXUserID, String SID,
                                          String sendTotal, String HCode,
                                          String fstatus, String tempUserID,
                                          String timing, String nContent,
                                          String rnum, String NDATE,
                                          String shoujian, String heimingdan,
                                          String remark2, String UserName,
                                          String tiaoma, String cpname) {
        // A parameter with exactly its field's name needs this. in front. One that differs only in
        // case, such as caseNum for CaseNum, is assigned without it. If such a parameter is
        // renamed to match its field and this. is not added, it is assigned to itself and the
        // field stays null.
        this.ID = ID;
        CaseNum = caseNum;
        TypeCode = typeCode;
        this.TX01 = TX01;
        this.TX02 = TX02;
        this.TX03 = TX03;
        this.TXNUM = TXNUM;
        Content = content;
        this.sContent = sContent;
        Userid = userid;
        Createdate = createdate;
        GroupId = groupId;
        this.fromCM = fromCM;
        this.status = status;
        PhoneNum = phoneNum;
        SendDate = sendDate;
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
        Fstatus = fstatus;
        TempUserID = tempUserID;
        Timing = timing;
        this.nContent = nContent;
        this.rnum = rnum;
        this.NDATE = NDATE;
        Shoujian = shoujian;
        this.heimingdan = heimingdan;
        Remark2 = remark2;
        this.UserName = UserName;
        TiaoMa = tiaoma;
        CpName = cpname;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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
        CaseNum = caseNum;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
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
        Content = content;
    }

    /**
     * java.beans introspection keeps both leading capitals of "SContent" and exposes this getter
     * as property SContent, not sContent. Reflection-based tools may therefore use a different
     * name than the field.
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

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getFromCM() {
        return fromCM;
    }

    /**
     * Calling "1".equals(fromCM) means a null fromCM does not throw. Only the exact string "1"
     * gives 电脑; every other value gives 手机. For example, "1" yields 电脑, while "2", "", " 1" and
     * null all yield 手机.
     */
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

    /**
     * The lowercase n after get copies the field name, so introspection reads this as property
     * nClass. The same holds for getnMonth, getnDay and getnContent.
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

    public void setFstatus(String fstatus) {
        Fstatus = fstatus;
    }

    public String getTempUserID() {
        return TempUserID;
    }

    public void setTempUserID(String tempUserID) {
        TempUserID = tempUserID;
    }

    public String getTiming() {
        return Timing;
    }

    public void setTiming(String timing) {
        Timing = timing;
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

    /**
     * NDATE is kept as text like the other dates, so ordering by plan date needs a parse. A plain
     * string compare works only if every value uses one fixed-width format.
     */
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

    /**
     * heimingdan is set by the constructor's 34th argument, which comes just before remark2.
     */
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
     * The pair isSelected/setSelected forms the bean property selected, even though the field
     * itself is named isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTiaoMa() {
        return TiaoMa;
    }

    /**
     * Stores the barcode as given. There is no format or length check, so null and empty values
     * pass straight through.
     */
    public void setTiaoMa(String tiaoMa) {
        TiaoMa = tiaoMa;
    }
}
