/*
 * Holds one offline-data station: a name plus longitude and latitude as doubles. The coordinates
 * read 0.0 until their setters run.
 */
package cn.zaltador.main.bean;

/**
 * 离线数据中的地铁站
 */
public class MetroStation {
    private String name;
    private double lon;
    private double lat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
