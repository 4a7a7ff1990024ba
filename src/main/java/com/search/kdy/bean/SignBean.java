/*
 * Holds one signature record for the xUtils table SignBean: the signature text with its
 * Createdate, XuHao and ZiMu, all kept as strings.
 */
package com.search.kdy.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 签名
 */
@Table(name = "SignBean")
public class SignBean extends BaseBean {

    private String ID;
    @Column(name = "QianMing")
    private String QianMing;
    @Column(name = "Createdate")
    private String Createdate;
    @Column(name = "XuHao")
    private String XuHao;
    @Column(name = "ZiMu")
    private String ZiMu;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getQianMing() {
        return QianMing;
    }

    public void setQianMing(String qianMing) {
        QianMing = qianMing;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    public String getXuHao() {
        return XuHao;
    }

    public void setXuHao(String xuHao) {
        XuHao = xuHao;
    }

    public String getZiMu() {
        return ZiMu;
    }

    public void setZiMu(String ziMu) {
        ZiMu = ziMu;
    }

    @Override
    public String toString() {
        // Renders as QianMing, a space, "=" and ZiMu. For example, "abc" and "X" give "abc =X",
        // and a null field prints as "null".
        return QianMing + " =" + ZiMu;
    }
}
