/*
 * Carries a template's variable settings in memory: title, code, content, an ID, an int Status and
 * the five slots A1 to A5. Everything is reached through getters and setters that add no logic.
 * The class has no table annotations, so xUtils does not store it, and it implements Serializable
 * so an instance can be serialized whole.
 */
package com.search.kdy.bean;

import java.io.Serializable;

/**
 * 模板Bean
 * 变量设置
 */
public class TemplateManagementBLBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 75100619666574353L;

    private String SMS_Title;
    private String A5;
    private String A4;
    private String A3;
    private String A2;
    private String A1;
    private String SMS_Content;
    private String SMS_Code;
    private String ID;
    /**
     * A primitive int, so an unset Status reads as 0 rather than null. This differs from
     * TemplateManagementBean, whose status is an Integer.
     */
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public String getSMS_Content() {
        return SMS_Content;
    }

    public void setSMS_Content(String sMS_Content) {
        this.SMS_Content = sMS_Content;
    }

    public String getSMS_Code() {
        return SMS_Code;
    }

    public void setSMS_Code(String sMS_Code) {
        this.SMS_Code = sMS_Code;
    }

    public String getSMS_Title() {
        return SMS_Title;
    }

    public void setSMS_Title(String sMS_Title) {
        this.SMS_Title = sMS_Title;
    }

    public String getID() {
        return ID;
    }


    public void setID(String iD) {
        ID = iD;
    }

    public TemplateManagementBLBean(int ID, String sMS_Title, String sMS_Code, String sMS_Content, int Status, String A1, String A2, String A3, String A4, String A5, String A6, String A7, String A8, String A9) {
    }

    /**
     * Leaves every String field null and Status at 0.
     */
    public TemplateManagementBLBean() {
        super();
    }
}
