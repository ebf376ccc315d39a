/*
 * Holds one stop as text fields together with the lines that serve it, stored as LineX objects.
 * lines starts as an empty list, so getLines returns non-null unless setLines stores null.
 * setLines keeps the given list itself rather than a copy.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Station implements Serializable {
    private String zid;// 站点ID
    private String zhan;// 站点名
    private String ezhan;
    private String xzhan;
    private String yzhan;
    /**
     * lnum is kept as text and set separately; nothing here keeps it equal to lines.size().
     */
    private String lnum;// 经过线路的数量
    private String code;
    /**
     * dt is a free-form String here, while Zhan.dt is an int flag.
     */
    private String dt;

    private List<LineX> lines = new ArrayList<LineX>();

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
    public String getDt() {
        return dt;
    }
    public void setDt(String dt) {
        this.dt = dt;
    }
    public List<LineX> getLines() {
        return lines;
    }
    public void setLines(List<LineX> lines) {
        this.lines = lines;
    }

}
