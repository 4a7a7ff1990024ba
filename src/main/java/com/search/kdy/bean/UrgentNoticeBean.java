/*
 * Holds one notice record. It keeps the title, creator id and IP, category, creation time,
 * visibility and the other fields as strings, together with an htmlUrl and an ImgUrl. It carries
 * no table annotation, so unlike the beans around it xUtils does not persist it. Values are filled
 * and read only through getters and setters that add no logic.
 */
package com.search.kdy.bean;

/**
 * 紧急通知
 */
public class UrgentNoticeBean extends BaseBean {

    /**
     * A fixed serialVersionUID keeps serialized notices readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8762356982874119417L;

    private String XWBT;//新闻标题
    private String CJZID;//创建者ID
    private String CJZIP;//创建者IP
    private String XWLB;//新闻类别
    private String DLE;
    /**
     * CJSJ and NDATE are raw strings, and the getters return them unchanged. Any sorting or date
     * arithmetic needs the caller to parse them first.
     */
    private String CJSJ;//创建时间
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; nothing here
     * normalises it.
     */
    private String SFKJ;//是否可见
    private String FWSL;
    private String ClassName;
    private String IFVIP;

    private String htmlUrl;
    private String ImgUrl;
    private String rnum;
    private String NDATE;

    public String getIFVIP() {
        return IFVIP;
    }

    public void setIFVIP(String iFVIP) {
        IFVIP = iFVIP;
    }

    public String getXWBT() {
        return XWBT;
    }

    public void setXWBT(String xWBT) {
        XWBT = xWBT;
    }

    public String getCJZID() {
        return CJZID;
    }

    public void setCJZID(String cJZID) {
        CJZID = cJZID;
    }

    public String getCJZIP() {
        return CJZIP;
    }

    public void setCJZIP(String cJZIP) {
        CJZIP = cJZIP;
    }

    public String getXWLB() {
        return XWLB;
    }

    public void setXWLB(String xWLB) {
        XWLB = xWLB;
    }

    public String getDLE() {
        return DLE;
    }

    public void setDLE(String dLE) {
        DLE = dLE;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String cJSJ) {
        CJSJ = cJSJ;
    }

    public String getSFKJ() {
        return SFKJ;
    }

    public void setSFKJ(String sFKJ) {
        SFKJ = sFKJ;
    }

    public String getFWSL() {
        return FWSL;
    }

    public void setFWSL(String fWSL) {
        FWSL = fWSL;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getNDATE() {
        return NDATE;
    }

    public void setNDATE(String nDATE) {
        NDATE = nDATE;
    }


}
