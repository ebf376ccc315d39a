/*
 * Holds one bus stop as it appears on a route: the names used to tell the two running directions
 * apart, the stop's position in the route, three pairs of coordinates, a further coordinate pair
 * reached through getLat and getLon, and several integer counters. Equality depends only on the
 * three name fields zhan, mainZhan and anotherZhan. hashCode uses zhan alone, so equal stations
 * always share a hash. Instances can be serialized and cloned field by field.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class BusStation implements Serializable, Cloneable {

    /**
     * Declared explicitly because Java would otherwise derive the serial number from the class
     * shape, and that number changes whenever fields are added or removed.
     */
    private static final long serialVersionUID = 4133140778502992295L;

    private int id;
    private String zhan;
    private String anotherZhan; //用于公交站列表显示正转线和反转线的站，如：永定门公交总站，则是北京南站
    private String mainZhan; //用于区分正反转的站的区别
    private String code;
    private String dt = ""; // 如果dt=”_YILU”，表示该站只有一路车经过；如果dt为空字符串，表示不只一路车经过
    /**
     * Defaults to false and is set only by the eight-argument constructor or by setNewStation.
     */
    private boolean newStation = false;
    private int kind;

    private int No;//当前站点在所在路线的位置
    private double longitude1;//经度精确值
    private double longitude2;//经度显示值
    private double longitude3;//经度编辑值

    private double latitude1;//纬度精确值
    private double latitude2;//纬度显示值
    private double latitude3;//纬度编辑值

    private int j;
    private int pm;
    private int pm1;
    private int pm2;
    private int pm3;

    private int xid;
    /**
     * xzhanbd and yzhanbd are the same storage that getLon/setLon and getLat/setLat use, so
     * writing through either name changes both views.
     */
    private double xzhanbd;
    private double yzhanbd;

    private int dx;

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;

        if (o == null) {
            result = false;
        } else if (this == o) {
            result = true;
        } else {
            // Seeds the result with the type check; it stays true only if every name comparison
            // below passes.
            result = o instanceof BusStation;

            if (o instanceof BusStation) {
                //先判断zhan字段
                if ((((BusStation) o).getZhan() != null) && (this.zhan != null)) {
                    if (!((BusStation) o).getZhan().equals(this.zhan)) {
                        result = false;
                        return result;
                    }
                } else {
                    if (!(((BusStation) o).getZhan() == null && this.zhan == null)) {
                        result = false;
                        return result;
                    }
                }

                //再判断mainZhan字段
                if (((BusStation) o).getMainZhan() != null && this.mainZhan != null) {
                    if (!((BusStation) o).getMainZhan().equals(this.mainZhan)) {
                        result = false;
                        return result;
                    }
                } else {
                    if (!(((BusStation) o).getMainZhan() == null && this.mainZhan == null)) {
                        result = false;
                        return result;
                    }
                }

                //再判断anotherZhan字段
                if (((BusStation) o).getAnotherZhan() != null && this.anotherZhan != null) {
                    if (!((BusStation) o).getAnotherZhan().equals(this.anotherZhan)) {
                        result = false;
                        return result;
                    }
                } else {
                    if (!(((BusStation) o).getAnotherZhan() == null && this.anotherZhan == null)) {
                        result = false;
                        return result;
                    }
                }

            }
        }

        return result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public int getNo() {
        return No;
    }

    public void setNo(int No) {
        this.No = No;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getPm1() {
        return pm1;
    }

    public void setPm1(int pm1) {
        this.pm1 = pm1;
    }

    public int getPm2() {
        return pm2;
    }

    public void setPm2(int pm2) {
        this.pm2 = pm2;
    }

    public int getPm3() {
        return pm3;
    }

    public void setPm3(int pm3) {
        this.pm3 = pm3;
    }

    public String getMainZhan() {
        return mainZhan;
    }

    public void setMainZhan(String mainZhan) {
        this.mainZhan = mainZhan;
    }

    public String getZhan() {
        return zhan;
    }

    public void setZhan(String zhan) {
        this.zhan = zhan;
    }

    public String getAnotherZhan() {
        return anotherZhan;
    }

    public void setAnotherZhan(String anotherZhan) {
        this.anotherZhan = anotherZhan;
    }

    public int getJ() {
        return j;
    }

    public void setJ(int j) {
        this.j = j;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This overload is chosen only when the argument's static type is BusStation. It compares zhan
     * alone and calls equals on this.zhan, so both this.zhan and e must be non-null. Two stations
     * that differ only in mainZhan are equal here but not under equals(Object).
     */
    public boolean equals(BusStation e) {
        return this.zhan.equals(e.zhan);
    }

    @Override
    public int hashCode() {
        return this.zhan == null ? 0 : this.zhan.hashCode();
    }

    public double getLat() {
        return this.yzhanbd;
    }

    public void setLat(double lat) {
        this.yzhanbd = lat;
    }

    public double getLon() {
        return this.xzhanbd;
    }

    public void setLon(double lon) {
        this.xzhanbd = lon;
    }


    public int getXid() {
        return xid;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }

    public double getXzhanbd() {
        return xzhanbd;
    }

    public void setXzhanbd(double xzhanbd) {
        this.xzhanbd = xzhanbd;
    }

    public double getYzhanbd() {
        return yzhanbd;
    }

    public void setYzhanbd(double yzhanbd) {
        this.yzhanbd = yzhanbd;
    }

    @Override
    public String toString() {
        return No + pm1 + zhan;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public double getLongitude1() {
        return longitude1;
    }

    public void setLongitude1(double longitude1) {
        this.longitude1 = longitude1;
    }

    public double getLongitude2() {
        return longitude2;
    }

    public void setLongitude2(double longitude2) {
        this.longitude2 = longitude2;
    }

    public double getLongitude3() {
        return longitude3;
    }

    public void setLongitude3(double longitude3) {
        this.longitude3 = longitude3;
    }

    public double getLatitude1() {
        return latitude1;
    }

    public void setLatitude1(double latitude1) {
        this.latitude1 = latitude1;
    }

    public double getLatitude2() {
        return latitude2;
    }

    public void setLatitude2(double latitude2) {
        this.latitude2 = latitude2;
    }

    public double getLatitude3() {
        return latitude3;
    }

    public void setLatitude3(double latitude3) {
        this.latitude3 = latitude3;
    }

    public boolean isNewStation() {
        return newStation;
    }

    public void setNewStation(boolean isNewStation) {
        this.newStation = isNewStation;
    }

    @Override
    public BusStation clone() {
        // super.clone copies every field shallowly, so the String fields are shared references.
        // Because the class implements Cloneable the catch branch is not reached in practice, but
        // if it were, the method would return null.
        BusStation busStation = null;
        try {
            busStation = (BusStation) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return busStation;
    }

    public BusStation() {
    }

    /**
     * 纠错时新加的站：名称 zhan 同时作为主站名
     */
    public BusStation(int id, int j, int pm, double longitude1, double latitude1, String zhan, int kind, boolean newStation) {
        // Fields not passed in keep their defaults: dt stays the empty string, code and
        // anotherZhan stay null, and every coordinate except longitude1 and latitude1 stays zero.
        this.id = id;
        this.j = j;
        this.pm = pm;
        this.longitude1 = longitude1;
        this.latitude1 = latitude1;
        this.zhan = zhan;
        this.mainZhan = zhan;
        this.kind = kind;
        this.newStation = newStation;
    }
}
