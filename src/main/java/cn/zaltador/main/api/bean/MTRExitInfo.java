/*
 * Serializable bean of one string array and five strings with plain getters and setters; nothing
 * is parsed or checked.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class MTRExitInfo implements Serializable {
    /**
     * The array is shared, not copied: getAddr returns the array setAddr stored, so writing an
     * element through either changes this object.
     */
    private String[] addr;
    /**
     * bjd and bwd are kept as strings, so any numeric use needs parsing by the caller.
     */
    private String bjd;
    private String bwd;
    private String exitname;
    private String sid;
    private String zm;

    public String[] getAddr() {
        return this.addr;
    }

    public String getBjd() {
        return this.bjd;
    }

    public String getBwd() {
        return this.bwd;
    }

    public String getExitname() {
        return this.exitname;
    }

    public String getSid() {
        return this.sid;
    }

    public String getZm() {
        return this.zm;
    }

    public void setAddr(String[] addr) {
        this.addr = addr;
    }

    public void setBjd(String bjd) {
        this.bjd = bjd;
    }

    public void setBwd(String bwd) {
        this.bwd = bwd;
    }

    public void setExitname(String exitname) {
        this.exitname = exitname;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setZm(String zm) {
        this.zm = zm;
    }

}
