/*
 * Serializable holder for one entry: the string fields zid, zhan, ezhan, xzhan, yzhan, lnum and
 * code plus an int tp, each with a getter and a setter that touch only that field.
 * BusFavouriteData keeps a list of these, so instances are also built by fastjson when
 * BusFavourite.getData parses its JSON.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BusSearchStation implements Serializable {
    private String zid;
    private String zhan;
    private String ezhan;
    private String xzhan;
    private String yzhan;
    private String lnum;
    private String code;
    /**
     * tp is an int rather than a String, so it reads 0 until set, never null.
     */
    private int tp;

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getZhan() {
        return zhan;
    }

    public void setZhan(String zhan) {
        this.zhan = zhan;
    }

    public String getEzhan() {
        return ezhan;
    }

    public void setEzhan(String ezhan) {
        this.ezhan = ezhan;
    }

    public String getXzhan() {
        return xzhan;
    }

    public void setXzhan(String xzhan) {
        this.xzhan = xzhan;
    }

    public String getYzhan() {
        return yzhan;
    }

    public void setYzhan(String yzhan) {
        this.yzhan = yzhan;
    }

    public String getLnum() {
        return lnum;
    }

    public void setLnum(String lnum) {
        this.lnum = lnum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

}
