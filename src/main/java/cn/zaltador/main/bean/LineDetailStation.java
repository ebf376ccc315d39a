/*
 * Holds one stop on a line, keeping its coordinates as strings and converting them to degrees only
 * when asked. Stops sort by the integer pm. Equality and hashing look only at zhan and t_name. Two
 * stops whose zid, code, tid or coordinates differ still count as equal when those two strings
 * match. clone makes a field-by-field copy, and since every field is a String or a primitive, the
 * copy holds only immutable values.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class LineDetailStation implements Serializable, Comparable<LineDetailStation>, Cloneable {
    /**
     * zid : 8
     * zhan : 德胜门
     * code : 66
     * xzhan : 116376848
     * yzhan : 39953435
     * tid : 1459
     * pm : 0
     * dt : true
     * dx : true
     * t_name : 8
     */

    private String zid;
    private String zhan;
    private String code;
    private String xzhan;
    private String yzhan;
    private String tid;

    private int pm;
    private boolean dt;
    private boolean dx;
    private String t_name;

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

    public String getXzhan() {
        return xzhan;
    }

    public double getXzhanD() {
        // Throws if xzhan is null or not numeric. Values above 1000 are divided by 1000000; values
        // of 1000 or less come back unchanged.
        double x = Double.valueOf(xzhan);
        if (x > 1000)
            x = x / 1000000;
        return x;
    }

    public void setXzhan(String xzhan) {
        this.xzhan = xzhan;
    }

    public String getYzhan() {
        return yzhan;
    }

    /**
     * Same scaling as getXzhanD. The sample 39953435 is above 1000 and becomes 39.953435, while a
     * value already in degrees such as 39.95 passes through unchanged.
     */
    public double getYzhanD() {
        double y = Double.valueOf(yzhan);
        if (y > 1000)
            y = y / 1000000;
        return y;

    }

    public void setYzhan(String yzhan) {
        this.yzhan = yzhan;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public boolean isDt() {
        return dt;
    }

    public void setDt(boolean dt) {
        this.dt = dt;
    }

    public boolean isDx() {
        return dx;
    }

    public void setDx(boolean dx) {
        this.dx = dx;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    @Override
    public int compareTo(LineDetailStation another) {
        // The sign of the difference gives the order. pm 0 against pm 1 gives -1, so sorting a
        // list puts the 0 stop first.
        return this.pm - another.pm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LineDetailStation that = (LineDetailStation) o;

        // Either field may be null, and a null matches only another null. Every other field is
        // ignored, so pm, dt and dx play no part in equality.
        return (zhan != null ? zhan.equals(that.zhan) : that.zhan == null) && (t_name != null ? t_name.equals(that.t_name) : that.t_name == null);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal stops always hash alike; a null field
        // contributes 0.
        int result = zhan != null ? zhan.hashCode() : 0;
        result = 31 * result + (t_name != null ? t_name.hashCode() : 0);
        return result;
    }

    @Override
    protected LineDetailStation clone() throws CloneNotSupportedException {
        // super.clone succeeds because the class implements Cloneable, and the covariant return
        // type spares callers a cast.
        LineDetailStation station = (LineDetailStation) super.clone();
        return station;
    }
}
