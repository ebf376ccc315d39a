package cn.zaltador.main.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Gives stations, lines, locations and metro stations one common shape: name, code, a type tag and
 * Baidu coordinates, with the source object kept in originalData. Coordinates are stored as
 * strings and converted to degrees on demand by getBdLonD and getBdLatD.
 */
public class SimpleData implements Serializable {

    public static final int TYPE_STATION = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_STATION_METRO = 4;//地铁站

    private String name;
    private String code;
    /**
     * Starts at 0, which matches none of the TYPE constants; the two-argument constructor keeps
     * that value.
     */
    private int type = 0;
    private String bdLon;
    private String bdLat;
    /**
     * Serializing this object also serializes originalData, which fails with
     * NotSerializableException if the stored object is not Serializable.
     */
    private Object originalData;

    public SimpleData() {
    }

    public SimpleData(String n, String c, int t) {
        this.name = n;
        this.code = c;
        this.type = t;
    }

    public SimpleData(String n, String c) {
        this(n, c, 0);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBdLon() {
        return bdLon;
    }

    public double getBdLonD() {
        // Null or empty text gives 0. Otherwise the text is parsed, and a value above 1000 is
        // treated as scaled by 100000: "11639745" becomes 116.39745, while "116.39745" is returned
        // unchanged. Non-numeric text throws NumberFormatException.
        double d = 0;
        if (!TextUtils.isEmpty(bdLon)) {
            d = Double.valueOf(bdLon);
            if (d > 1000)
                d = d / 100000d;
        }
        return d;
    }

    public void setBdLon(String bdLon) {
        this.bdLon = bdLon;
    }

    public String getBdLat() {
        return bdLat;
    }

    public double getBdLatD() {
        // Applies the same conversion as getBdLonD to bdLat.
        double d = 0;
        if (!TextUtils.isEmpty(bdLat)) {
            d = Double.valueOf(bdLat);
            if (d > 1000)
                d = d / 100000d;
        }
        return d;
    }

    public void setBdLat(String bdLat) {
        this.bdLat = bdLat;
    }

    public Object getOriginalData() {
        return originalData;
    }

    public void setOriginalData(Object originalData) {
        this.originalData = originalData;
    }
}
