/*
 * Represents one SMS template as an xUtils row in templateManagementBean. The row holds title,
 * content, userid, signature, the five slots A1 to A5 with their _TXT companions, and further
 * server fields. Beyond storage, its job is toSendSmsCacheBean, which copies the template into the
 * content part of a SendSmsCacheBean. When tclass is 2, id, content and title go into the audio
 * fields; any other tclass sends them into the text fields. One overload builds a fresh cache
 * bean; the other overwrites the caller's bean, so fields such as PhoneNumJsonStr, SendDate and
 * nPage keep their values.
 */
package com.search.kdy.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 模板Bean
 */
@Table(name = "templateManagementBean")
public class TemplateManagementBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 7510050619666574353L;

    /**
     * Primary key with autoGen off, so xUtils writes whatever id holds and it must be set before
     * saving. Two beans with the same id map to the same row.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "title")
    private String title;
    @Column(name = "createdate")
    private String createdate;
    @Column(name = "userid")
    private String userid;
    @Column(name = "dle")
    private String dle;
    /**
     * A boxed Integer, so a missing status stays null. Unboxing the result of getStatus into an
     * int would throw NullPointerException.
     */
    @Column(name = "status")
    private Integer status;
    @Column(name = "content")
    private String content;
    @Column(name = "SPDate")
    private String SPDate;
    @Column(name = "SPUserID")
    private String SPUserID;
    @Column(name = "SPContent")
    private String SPContent;
    @Column(name = "ckDate")
    private String ckDate;
    @Column(name = "rnum")
    private String rnum;
    @Column(name = "NDATE")
    private String NDATE;
    @Column(name = "nclass")
    private int nclass;
    /**
     * Chooses the branch in both toSendSmsCacheBean methods. 2 selects audio; every other value,
     * including the default 0, selects text.
     */
    @Column(name = "tclass")
    private int tclass;
    @Column(name = "account")
    private String account;
    @Column(name = "qianming")
    private String qianming;

    /**
     * SMS_Content, SMS_Code and SMS_Template_ID are stored, but no conversion method copies them.
     * Only content and title reach the cache bean.
     */
    @Column(name = "SMS_Content")
    private String SMS_Content;

    @Column(name = "SMS_Code")
    private String SMS_Code;

    @Column(name = "SMS_Template_ID")
    private int SMS_Template_ID;

    public String getSMS_Content() {
        return SMS_Content;
    }

    public void setSMS_Content(String sMS_Content) {
        SMS_Content = sMS_Content;
    }

    public String getSMS_Code() {
        return SMS_Code;
    }

    public void setSMS_Code(String sMS_Code) {
        SMS_Code = sMS_Code;
    }

    public int getSMS_Template_ID() {
        return SMS_Template_ID;
    }

    public void setSMS_Template_ID(int sMS_Template_ID) {
        SMS_Template_ID = sMS_Template_ID;
    }

    /**
     * Five variable values, each paired with an _TXT column. Both sets are plain strings that play
     * no part in the conversions or in toStringAll.
     */
    @Column(name = "A5")
    private String A5;
    @Column(name = "A4")
    private String A4;
    @Column(name = "A3")
    private String A3;
    @Column(name = "A2")
    private String A2;
    @Column(name = "A1")
    private String A1;
    @Column(name = "A5_TXT")
    private String A5_TXT;
    @Column(name = "A4_TXT")
    private String A4_TXT;
    @Column(name = "A3_TXT;")
    private String A3_TXT;
    @Column(name = "A2_TXT")
    private String A2_TXT;
    @Column(name = "A1_TXT")
    private String A1_TXT;


    public String getA5_TXT() {
        return A5_TXT;
    }

    public void setA5_TXT(String a5_TXT) {
        A5_TXT = a5_TXT;
    }

    public String getA4_TXT() {
        return A4_TXT;
    }

    public void setA4_TXT(String a4_TXT) {
        A4_TXT = a4_TXT;
    }

    public String getA3_TXT() {
        return A3_TXT;
    }

    public void setA3_TXT(String a3_TXT) {
        A3_TXT = a3_TXT;
    }

    public String getA2_TXT() {
        return A2_TXT;
    }

    public void setA2_TXT(String a2_TXT) {
        A2_TXT = a2_TXT;
    }

    public String getA1_TXT() {
        return A1_TXT;
    }

    public void setA1_TXT(String a1_TXT) {
        A1_TXT = a1_TXT;
    }

    public String getA5() {
        return A5;
    }

    public void setA5(String a5) {
        A5 = a5;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String a4) {
        A4 = a4;
    }

    public String getA3() {
        return A3;
    }

    public void setA3(String a3) {
        A3 = a3;
    }

    public String getA2() {
        return A2;
    }

    public void setA2(String a2) {
        A2 = a2;
    }

    public String getA1() {
        return A1;
    }

    public void setA1(String a1) {
        A1 = a1;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public TemplateManagementBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDle() {
        return dle;
    }

    public void setDle(String dle) {
        this.dle = dle;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSPDate() {
        return SPDate;
    }

    public void setSPDate(String sPDate) {
        SPDate = sPDate;
    }

    public String getSPUserID() {
        return SPUserID;
    }

    public void setSPUserID(String sPUserID) {
        SPUserID = sPUserID;
    }

    public String getSPContent() {
        return SPContent;
    }

    public void setSPContent(String sPContent) {
        SPContent = sPContent;
    }

    public String getCkDate() {
        return ckDate;
    }

    public void setCkDate(String ckDate) {
        this.ckDate = ckDate;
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

    public void setNDATE(String nDATE) {
        NDATE = nDATE;
    }

    public String getQianming() {
        return qianming;
    }

    /**
     * Takes an argument and assigns qianming, doing the same as setQianming.
     */
    public void getQianming(String qianming) {
        this.qianming = qianming;
    }

    @Override
    public String toString() {
        // Returns only the title, so anything that displays the bean through toString shows just
        // that. toStringAll gives the longer dump.
        return title;
    }

    public int getNclass() {
        return nclass;
    }

    public void setNclass(int nclass) {
        this.nclass = nclass;
    }

    public int getTclass() {
        return tclass;
    }

    public void setTclass(int tclass) {
        this.tclass = tclass;
    }

    public void setQianming(String qianming) {
        this.qianming = qianming;
    }

    /**
     * For example, tclass 2 with id 7 gives a bean with AID 7, audio content and title set, TID 0
     * and ckDate null. tclass 0 with id 7 gives TID 7, ckDate copied and AID 0. qianming is copied
     * in both cases.
     */
    public SendSmsCacheBean toSendSmsCacheBean() {
        SendSmsCacheBean data = new SendSmsCacheBean();
        if (tclass == 2) {
            data.setAID(id);
            data.setUserId(userid);
            data.setSendContentAudio(content);
            data.setSendContentAudioTitle(title);
        } else {
            data.setTID(id);
            data.setCkDate(ckDate);
            data.setUserId(userid);
            data.setSendContentTxt(content);
            data.setSendContentTxtTitle(title);
        }
        data.setQianming(qianming);
        return data;
    }

    /**
     * Writes into data and returns the same instance, so data must not be null. Fields of the
     * other branch are not cleared. Applying a text template to a bean that earlier received an
     * audio one leaves AID and the audio content in place.
     */
    public SendSmsCacheBean toSendSmsCacheBean(SendSmsCacheBean data) {

        if (tclass == 2) {
            data.setAID(id);
            data.setUserId(userid);
            data.setSendContentAudio(content);
            data.setSendContentAudioTitle(title);
        } else {
            data.setTID(id);
            data.setUserId(userid);
            data.setCkDate(ckDate);
            data.setSendContentTxt(content);
            data.setSendContentTxtTitle(title);
        }
        data.setQianming(qianming);
        return data;
    }

    /**
     * Debug text. It leaves out A1 to A5, their _TXT pairs and the three SMS_ fields.
     */
    public String toStringAll() {
        return "TemplateManagementBean [id=" + id + ", title=" + title + ", createdate=" + createdate + ", userid=" + userid + ", dle=" + dle + ", status=" + status + ", content=" + content + ", nclass=" + nclass + ", SPDate=" + SPDate + ", SPUserID=" + SPUserID + ", SPContent=" + SPContent + ", ckDate=" + ckDate + ", rnum=" + rnum + ", NDATE=" + NDATE + ", tclass=" + tclass + ", account=" + account + ", qianming=" + qianming + "]";
    }

}
