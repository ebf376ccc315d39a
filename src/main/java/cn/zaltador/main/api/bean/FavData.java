/*
 * Serializable holder of three strings, ecity, xid and zid, each with a plain getter and setter;
 * ids stay text and are null until set.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class FavData implements Serializable {
    private String ecity;
    private String xid;
    private String zid;

    public String getEcity() {
        return this.ecity;
    }

    public String getXid() {
        return this.xid;
    }

    public String getZid() {
        return this.zid;
    }

    public void setEcity(String ecity) {
        this.ecity = ecity;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
