package com.search.kdy.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 签名
 */
@Table(name = "SignBean")
public class SignBean extends BaseBean {

    @Id
    private String ID;
    @Column(column = "QianMing")
    private String QianMing;
    @Column(column = "Createdate")
    private String Createdate;
    @Column(column = "XuHao")
    private String XuHao;
    @Column(column = "ZiMu")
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

    /**
     * Gives QianMing, then " =", then ZiMu. For example, "abc" and "A" print as "abc =A". A null
     * field prints as "null".
     */
    @Override
    public String toString() {
        return QianMing + " =" + ZiMu;
    }
}
