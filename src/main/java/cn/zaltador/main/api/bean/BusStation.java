/*
 * Serializable bean for one stop whose identity is its zhan string alone: equals and hashCode use
 * only zhan, so hash-based collections merge stations that share zhan even when ids, coordinates
 * or pm values differ. Some accessors alias fields: getLat/setLat use yzhanbd, getLon/setLon use
 * xzhanbd, and getNo/setNo use xid.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class BusStation implements Serializable {
    /**
     * Fixed so serialized copies stay readable across compatible changes to this class.
     */
    private static final long serialVersionUID = 4133140778502992295L;
    private String anotherZhan;
    /**
     * Starts as an empty string rather than null, so getDt returns non-null until setDt(null) is
     * called.
     */
    private String dt = "";

    private int id;

    private int j;

    private int kind;

    private double latitude1;

    private double latitude2;

    private double latitude3;

    private double longitude1;

    private double longitude2;

    private double longitude3;

    private String mainZhan;

    /**
     * No is read only by toString; no method of this class writes it, since setNo writes xid.
     */
    private int No;
    private int xid;

    private double xzhanbd;

    private double yzhanbd;

    private int pm;

    private int pm1;
    private int pm2;
    private int pm3;

    private String zhan;

    /**
     * Overload chosen when the static type is BusStation; compares zhan directly and throws
     * NullPointerException if the argument or this.zhan is null, unlike equals(Object), which
     * returns false for a null argument.
     */
    public boolean equals(BusStation busStation) {
        return this.zhan.equals(busStation.zhan);
    }

    @Override
    public boolean equals(Object obj) {
        // Starts false, so a null argument falls through the empty branch and returns false.
        boolean b = false;
        if (obj == null) {

        } else if (this == obj) {
            b = true;
        } else {
            if (obj instanceof BusStation) {
                BusStation busStation = (BusStation) obj;
                // Calls equals on the other station's zhan, so a null zhan there throws
                // NullPointerException, while a null zhan here just yields false.
                if (busStation.getZhan().equals(this.zhan)) {
                    b = true;
                }
            }
        }
        return b;
    }

    public String getAnotherZhan() {
        return this.anotherZhan;
    }

    public String getDt() {
        return this.dt;
    }

    public int getId() {
        return this.id;
    }

    public int getJ() {
        return this.j;
    }

    public int getKind() {
        return this.kind;
    }

    public double getLat() {
        return this.yzhanbd;
    }

    public double getLatitude1() {
        return this.latitude1;
    }

    public double getLatitude2() {
        return this.latitude2;
    }

    public double getLatitude3() {
        return this.latitude3;
    }

    public double getLon() {
        return this.xzhanbd;
    }

    public double getLongitude1() {
        return this.longitude1;
    }

    public double getLongitude2() {
        return this.longitude2;
    }

    public double getLongitude3() {
        return this.longitude3;
    }

    public String getMainZhan() {
        return this.mainZhan;
    }

    public int getNo() {
        return this.xid;
    }

    public int getPm() {
        return this.pm;
    }

    public int getPm1() {
        return this.pm1;
    }

    public int getPm2() {
        return this.pm2;
    }

    public int getPm3() {
        return this.pm3;
    }

    public int getXid() {
        return this.xid;
    }

    public double getXzhanbd() {
        return this.xzhanbd;
    }

    public double getYzhanbd() {
        return this.yzhanbd;
    }

    public String getZhan() {
        return this.zhan;
    }

    /**
     * Must stay consistent with equals: both rest only on zhan, and a null zhan throws here.
     */
    @Override
    public int hashCode() {
        return this.zhan.hashCode();
    }

    public void setAnotherZhan(String anotherZhan) {
        this.anotherZhan = anotherZhan;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setJ(final int j) {
        this.j = j;
    }

    public void setKind(final int kind) {
        this.kind = kind;
    }

    public void setLat(final double yzhanbd) {
        this.yzhanbd = yzhanbd;
    }

    public void setLatitude1(final double latitude1) {
        this.latitude1 = latitude1;
    }

    public void setLatitude2(final double latitude2) {
        this.latitude2 = latitude2;
    }

    public void setLatitude3(final double latitude3) {
        this.latitude3 = latitude3;
    }

    public void setLon(final double xzhanbd) {
        this.xzhanbd = xzhanbd;
    }

    public void setLongitude1(final double longitude1) {
        this.longitude1 = longitude1;
    }

    public void setLongitude2(final double longitude2) {
        this.longitude2 = longitude2;
    }

    public void setLongitude3(final double longitude3) {
        this.longitude3 = longitude3;
    }

    public void setMainZhan(String mainZhan) {
        this.mainZhan = mainZhan;
    }

    public void setNo(final int no) {
        this.xid = no;
    }

    public void setPm(final int pm) {
        this.pm = pm;
    }

    public void setPm1(final int pm1) {
        this.pm1 = pm1;
    }

    public void setPm2(final int pm2) {
        this.pm2 = pm2;
    }

    public void setPm3(final int pm3) {
        this.pm3 = pm3;
    }

    public void setXid(final int xid) {
        this.xid = xid;
    }

    public void setXzhanbd(double xzhanbd) {
        this.xzhanbd = xzhanbd;
    }

    public void setYzhanbd(double yzhanbd) {
        this.yzhanbd = yzhanbd;
    }

    public void setZhan(final String zhan) {
        this.zhan = zhan;
    }

    /**
     * The two ints add before any string joins, e.g. No 2, pm1 3 and zhan "A" give "5A", not
     * "23A"; since No stays 0, the result is pm1 followed by zhan.
     */
    @Override
    public String toString() {
        return this.No + this.pm1 + this.zhan;
    }
}
