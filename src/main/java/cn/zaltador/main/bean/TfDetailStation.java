/*
 * Holds one station inside a transfer segment. Longitude and latitude are kept as strings and
 * turned into degrees by getLngD and getLatD each time they are called.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class TfDetailStation implements Serializable{

    /**
     * lat : 39935820
     * zhan : 复兴门
     * code : 1
     * pm : 1
     * lng : 116357790
     * tid : 1432
     */

    private String zhan;
    private String code;
    private String lng;
    private String lat;
    private int pm;
    private String tid;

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

    public String getLng() {
        return lng;
    }

    public double getLngD() {
        // Throws if lng is null or not numeric. Values above 1000 are divided by 1000000; otherwise
        // the value is returned unchanged.
        double x = Double.valueOf(lng);
        if (x > 1000)
            x = x / 1000000;
        return x;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Same scaling as getLngD: 39935820 becomes 39.93582, and 39.9 is returned unchanged.
     */
    public double getLatD() {
        double y = Double.valueOf(lat);
        if (y > 1000)
            y = y / 1000000;
        return y;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
