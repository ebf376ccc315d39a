/*
 * Holds one station's place on a line from offline data. It keeps three identifying strings, its
 * position in each of three orders, and a longitude/latitude text pair for each order. Nothing is
 * parsed or checked here, and every field keeps its default until set.
 */
package cn.zaltador.main.bean;

/**
 * 离线数据中线路经过的站点：pm1-pm3 为去程、返程、环线中的站序，lon/lat 为对应站台的坐标
 */
public class OfflineLineStation {
    /**
     * zid, zhan and code are plain strings taken as given. No lookup or validation happens in this
     * class.
     */
    private String zid;
    private String zhan;
    private String code;
    /**
     * These are primitive ints and read 0 until set. Nothing here marks an unset order differently
     * from a real position 0, so callers must know which of the three orders apply to the line.
     */
    private int pm1;
    private int pm2;
    private int pm3;
    /**
     * The coordinates pair with the orders by suffix: lon1/lat1 go with pm1, lon2/lat2 with pm2,
     * and lon3/lat3 with pm3. They stay as text, so a caller must parse them before measuring
     * distances.
     */
    private String lon1;
    private String lat1;
    private String lon2;
    private String lat2;
    private String lon3;
    private String lat3;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getLon1() {
        return lon1;
    }

    public void setLon1(String lon1) {
        this.lon1 = lon1;
    }

    public String getLat1() {
        return lat1;
    }

    public void setLat1(String lat1) {
        this.lat1 = lat1;
    }

    public String getLon2() {
        return lon2;
    }

    public void setLon2(String lon2) {
        this.lon2 = lon2;
    }

    public String getLat2() {
        return lat2;
    }

    public void setLat2(String lat2) {
        this.lat2 = lat2;
    }

    public String getLon3() {
        return lon3;
    }

    public void setLon3(String lon3) {
        this.lon3 = lon3;
    }

    public String getLat3() {
        return lat3;
    }

    public void setLat3(String lat3) {
        this.lat3 = lat3;
    }
}
