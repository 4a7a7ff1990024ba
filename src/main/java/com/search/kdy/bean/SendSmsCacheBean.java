/*
 * Holds one cached scheduled-send record as a row of the xUtils table sendSmsCacheBean. The row
 * carries text and audio content with their titles, the TID and AID template ids, the signature,
 * the PhoneNumJsonStr string, the send date, nDay, nMonth and nPage. Every field marked @Column
 * maps to a column of the same name, while sdf has no annotation and lives only in memory. The
 * 19-argument constructor and toSendSmsBean list the same values in the same order, so a cached
 * row can be turned into a SendSmsBean. TemplateManagementBean.toSendSmsCacheBean fills the
 * content part of one of these from a template.
 */
package com.search.kdy.bean;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import utils.StringUtil;

/**
 * 公共定时发送缓存Bean 加入页码
 */
@SuppressLint("SimpleDateFormat")
@Table(name = "sendSmsCacheBean")
public class SendSmsCacheBean implements Serializable {
    /**
     * Primary key column held as a String. Neither constructor assigns it, so it stays null until
     * setId is called.
     */
    @Column(name = "id", isId = true)
    private String id;
    @Column(name = "ckDate")
    private String ckDate;
    /**
     * TemplateManagementBean.toSendSmsCacheBean writes the template id here for text templates,
     * and into AID for audio templates (tclass 2). Whichever one is not written keeps its previous
     * value, which is 0 on a fresh bean.
     */
    @Column(name = "TID")
    private int    TID;
    @Column(name = "AID")
    private int    AID;
    @Column(name = "sort")
    private int    sort;
    @Column(name = "alphabet")
    private int    alphabet;
    @Column(name = "num_2")
    private int    num_2;
    @Column(name = "num_1")
    private String num_1;
    /**
     * Stored exactly as given. getnDay and getnMonth replace null or empty with "01", so the raw
     * column can differ from what the getter reports.
     */
    @Column(name = "nDay")
    private String nDay;
    @Column(name = "SendContentTxt")
    private String SendContentTxt;
    @Column(name = "SendContentTxtTitle")
    private String SendContentTxtTitle;
    @Column(name = "SendContentAudio")
    private String SendContentAudio;
    @Column(name = "SendContentAudioTitle")
    private String SendContentAudioTitle;
    @Column(name = "qianming")
    private String qianming;
    @Column(name = "PhoneNumJsonStr")
    private String PhoneNumJsonStr;
    @Column(name = "SendDate")
    private String SendDate;
    @Column(name = "Groupid")
    private String Groupid;
    @Column(name = "userId")
    private String userId;
    /**
     * Not a column. setSendDate(Date) uses it to render a Date as a four-digit year, two-digit
     * month and day, then a 24-hour time with seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Column(name = "cpname")
    private String cpname;
    @Column(name = "cpcode")
    private String cpcode;
    /**
     * Changed only through setYingSi. Neither constructor nor toSendSmsBean touches it, though
     * toString prints it.
     */
    @Column(name = "YingSi")
    private int YingSi;
    @Column(name = "nMonth")
    private String nMonth;
    @Column(name = "nPage")
    private int nPage;

    public SendSmsCacheBean() {
    }

    /**
     * Fills 19 columns in the same order toSendSmsBean passes them on. id, cpname, cpcode and
     * YingSi keep their defaults, null or 0.
     */
    public SendSmsCacheBean(String ckDate, String userId,
                            String SendContentTxt,
                            String SendContentAudio,
                            String SendContentTxtTitle,
                            String SendContentAudioTitle, int nPage,
                            String SendDate, String nDay, String nMonth,
                            int TID, int AID, String num_1, int sort, int alphabet,
                            int num_2, String qianming, String PhoneNumJsonStr,
                            String Groupid) {
        this.ckDate = ckDate;
        this.userId = userId;
        this.SendContentTxt = SendContentTxt;
        this.SendContentAudio = SendContentAudio;
        this.SendContentTxtTitle = SendContentTxtTitle;
        this.SendContentAudioTitle = SendContentAudioTitle;
        this.nPage = nPage;
        this.SendDate = SendDate;
        this.nDay = nDay;
        this.nMonth = nMonth;
        this.TID = TID;
        this.AID = AID;
        this.num_1 = num_1;
        this.sort = sort;
        this.alphabet = alphabet;
        this.num_2 = num_2;
        this.qianming = qianming;
        this.PhoneNumJsonStr = PhoneNumJsonStr;
        this.Groupid = Groupid;
    }

    public int getYingSi() {
        return YingSi;
    }

    public void setYingSi(int yingSi) {
        YingSi = yingSi;
    }

    public String getcpcode() {
        return cpcode;
    }

    public void setcpcode(String cpcode) {
        this.cpcode = cpcode;
    }

    public String getcpname() {
        return cpname;
    }

    public void setcpname(String cpname) {
        this.cpname = cpname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getnPage() {
        return nPage;
    }

    public void setnPage(int nPage) {
        this.nPage = nPage;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    /**
     * Formats the Date through sdf and stores the text. Either overload therefore leaves SendDate
     * as a string.
     */
    public void setSendDate(Date sendDate) {
        SendDate = sdf.format(sendDate);

    }

    public String getnDay() {
        // Falls back when StringUtil.isNullOrEmpty reports the stored value as null or empty. For
        // example, a null nDay yields "01" and "15" yields "15".
        return StringUtil.isNullOrEmpty(nDay) ? "01" : nDay;
    }

    public void setnDay(String nDay) {
        this.nDay = nDay;
    }

    public String getnMonth() {
        // Same fallback as getnDay: a null or empty nMonth reads as "01".
        return StringUtil.isNullOrEmpty(nMonth) ? "01" : nMonth;
    }

    public void setnMonth(String nMonth) {
        this.nMonth = nMonth;
    }

    public String getPhoneNumJsonStr() {
        return PhoneNumJsonStr;
    }

    public void setPhoneNumJsonStr(String phoneNumJsonStr) {
        PhoneNumJsonStr = phoneNumJsonStr;
    }

    public String getSendContentTxt() {
        return SendContentTxt;
    }

    public void setSendContentTxt(String sendContentTxt) {
        SendContentTxt = sendContentTxt;
    }

    public String getSendContentAudio() {
        return SendContentAudio;
    }

    public void setSendContentAudio(String sendContentAudio) {
        SendContentAudio = sendContentAudio;
    }

    public int getTID() {
        return TID;
    }

    public void setTID(int tID) {
        TID = tID;
    }

    public int getAID() {
        return AID;
    }

    public void setAID(int aID) {
        AID = aID;
    }

    public String getNum_1() {
        return num_1;
    }

    public void setNum_1(String num_1) {
        this.num_1 = num_1;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getNum_2() {
        return num_2;
    }

    public void setNum_2(int num_2) {
        this.num_2 = num_2;
    }

    public String getSendContentTxtTitle() {
        return SendContentTxtTitle;
    }

    public void setSendContentTxtTitle(String sendContentTxtTitle) {
        SendContentTxtTitle = sendContentTxtTitle;
    }

    public String getSendContentAudioTitle() {
        return SendContentAudioTitle;
    }

    public void setSendContentAudioTitle(String sendContentAudioTitle) {
        SendContentAudioTitle = sendContentAudioTitle;
    }

    public String getQianming() {
        return qianming;
    }

    public void setQianming(String qianming) {
        this.qianming = qianming;
    }

    public int getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(int alphabet) {
        this.alphabet = alphabet;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCkDate() {
        return ckDate;
    }

    public void setCkDate(String ckDate) {
        this.ckDate = ckDate;
    }


    public String getGroupid() {
        return Groupid;
    }

    public void setGroupid(String groupid) {
        Groupid = groupid;
    }

    @Override
    public String toString() {
        // Debug text. It omits id, ckDate, alphabet, cpname and cpcode, and it prints the raw nDay
        // and nMonth rather than the "01" fallback.
        return "SendSmsBean [userId=" + userId + ", SendContentTxt="
                + SendContentTxt + ", SendContentAudio=" + SendContentAudio
                + ", SendContentTxtTitle=" + SendContentTxtTitle
                + ", SendContentAudioTitle=" + SendContentAudioTitle
                + ", nPage=" + nPage + ", SendDate=" + SendDate + ", nDay="
                + nDay + ", nMonth=" + nMonth + ", TID=" + TID + ", AID=" + AID
                + ", num_1=" + num_1 + ", sort=" + sort + ", num_2=" + num_2
                + ", qianming=" + qianming + ",  Groupid=" + Groupid
                + ",PhoneNumJsonStr=" + PhoneNumJsonStr + ", YingSi="
                + YingSi + " ]";
    }

    public SendSmsBean toSendSmsBean() {
        // Passes the fields by position, so the order must match SendSmsBean's constructor.
        // Neighbouring values share types (TID and AID are both int; SendDate, nDay and nMonth are
        // all String), so a swap would still compile. The raw nDay and nMonth go across, without
        // the getters' "01" fallback.
        return new SendSmsBean(ckDate, userId, SendContentTxt,
                SendContentAudio, SendContentTxtTitle, SendContentAudioTitle,
                nPage, SendDate, nDay, nMonth, TID, AID, num_1,
                sort, alphabet, num_2, qianming, PhoneNumJsonStr, Groupid);
    }
}
