/*
 * Stores one data-dictionary entry as a row of the xUtils table shuJuZiDianBean, with each
 * annotated field mapped to the column of the same name. The fields are public and also have
 * getters and setters with no logic, so either route reads and writes the same value.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 数据字典类
 */
@Table(name = "shuJuZiDianBean")
public class ShuJuZiDianBean extends BaseBean {
    /**
     * Ordinary column. It carries no isId flag, so these annotations do not make it the table key.
     */
    @Column(name = "shuJuId")
    public String shuJuId;
    @Column(name = "GourpNum")
    public int    GourpNum;
    @Column(name = "GourpName")
    public String GourpName;
    @Column(name = "ClassName")
    public String ClassName;
    @Column(name = "ClassValue")
    public String ClassValue;
    @Column(name = "TcName")
    public String TcName;

    public ShuJuZiDianBean() {

    }

    /**
     * Sets all six columns. super() runs BaseBean's no-argument constructor before the fields are
     * assigned.
     */
    public ShuJuZiDianBean(String shuJuId, int gourpNum, String gourpName, String className, String classValue, String tcName) {
        super();
        this.shuJuId = shuJuId;
        GourpNum = gourpNum;
        GourpName = gourpName;
        ClassName = className;
        ClassValue = classValue;
        TcName = tcName;
    }

    public String getShuJuId() {
        return shuJuId;
    }

    public void setShuJuId(String shuJuId) {
        this.shuJuId = shuJuId;
    }

    public int getGourpNum() {
        return GourpNum;
    }

    public void setGourpNum(int gourpNum) {
        GourpNum = gourpNum;
    }

    public String getGourpName() {
        return GourpName;
    }

    public void setGourpName(String gourpName) {
        GourpName = gourpName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassValue() {
        return ClassValue;
    }

    public void setClassValue(String classValue) {
        ClassValue = classValue;
    }

    public String getTcName() {
        return TcName;
    }

    public void setTcName(String tcName) {
        TcName = tcName;
    }
}
