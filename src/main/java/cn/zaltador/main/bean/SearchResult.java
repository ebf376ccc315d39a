/*
 * Carries one search hit of any of the five RESULT_TYPE kinds. It has a name, an optional extra
 * name, an address, coordinate text and a subway flag, and may link a SimpleStation or SimpleLine.
 * Every field is set independently, so the type does not force which of the others are filled. The
 * class is Serializable and can be passed whole between components.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 一条搜索结果：线路、站点（接口或离线数据），百度的线路、站点，或一个地点。坐标为百度坐标的文本
 */
public class SearchResult implements Serializable {
    private RESULT_TYPE resultType;
    private String name;
    private String extraName;
    private String addr;
    private String lon;
    private String lat;
    private boolean isSubway;
    /**
     * station and line are null until set. Which of them is filled depends only on the caller,
     * because nothing here ties them to resultType.
     */
    private SimpleStation station;
    private SimpleLine line;

    public RESULT_TYPE getResultType() {
        return resultType;
    }

    public void setResultType(RESULT_TYPE resultType) {
        this.resultType = resultType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 另起的名称，如常用地址的“家”
     */
    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public boolean isSubway() {
        return isSubway;
    }

    public void setIsSubway(boolean isSubway) {
        this.isSubway = isSubway;
    }

    public SimpleStation getStation() {
        return station;
    }

    public void setStation(SimpleStation station) {
        this.station = station;
    }

    public SimpleLine getLine() {
        return line;
    }

    public void setLine(SimpleLine line) {
        this.line = line;
    }

    /**
     * Java serializes enum constants by name. Renaming one of these stops older serialized
     * SearchResult objects from being read back, while reordering them does not.
     */
    public enum RESULT_TYPE {
        LINE, STATION, BD_LINE, BD_STATION, LOCATION
    }
}
