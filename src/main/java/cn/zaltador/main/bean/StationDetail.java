/*
 * Holds one station's detail: identity, names, raw coordinates, a list of StationDetailPlatform
 * entries in station and a list of StationDetailLine entries in lines. The setters store the given
 * lists and the getters return those same objects, so a caller that changes a returned list
 * changes this station. Unlike the other station classes, the coordinate getters here return boxed
 * Double values.
 */
package cn.zaltador.main.bean;

import cn.zaltador.main.pojo.StationDetailPlatform;

import java.util.List;

public class StationDetail {

    /**
     * zid : 8
     * zhan : 德胜门
     * ezhan : Deshengmen
     * code : 66
     * xzhan : 116376775
     * yzhan : 39953435
     * station : [{"tid":"1461","zhan_e":"西直门","t_name":"13","id":"14647"},{"tid":"1462","zhan_e":"积水潭","t_name":"13","id":"14643"},{"tid":"78873","zhan_e":"奥体中心北门","t_name":"8","id":"14650"}]
     * lines : [{"busw":"1","code":"292","id":"3115","tid":"8776","shijian":"4:00-23:00","zhan_s":"紫竹院公园","zhan_e":"回龙观","pm":1},{"busw":"1","code":"850","id":"6826","tid":"2435","shijian":"6:00-21:30","zhan_s":"德胜门","zhan_e":"盘峰","pm":1},{"busw":"1","code":"850","id":"5428","tid":"2436","shijian":"6:00-21:00","zhan_s":"盘峰","zhan_e":"德胜门","pm":0},{"busw":"1","code":"385","id":"8055","tid":"1455","shijian":"6:00-23:30","zhan_s":"德胜门","zhan_e":"陶然亭","pm":1},{"busw":"1","code":"385","id":"8056","tid":"44491","shijian":"6:00-21:30","zhan_s":"德胜门","zhan_e":"陶然亭","pm":0},{"busw":"1","code":"505","id":"6829","tid":"8875","shijian":"5:41-22:30","zhan_s":"紫竹院公园","zhan_e":"昌平西关头","pm":1},{"busw":"1","code":"466","id":"8124","tid":"1427","shijian":"5:00-22:00","zhan_s":"德胜门","zhan_e":"贵新公路南口","pm":1},{"busw":"1","code":"485","id":"8132","tid":"8890","shijian":"6:10-20:00","zhan_s":"德胜门","zhan_e":"三台山西口","pm":1},{"busw":"1","code":"41","id":"8138","tid":"8897","shijian":"5:30-20:30","zhan_s":"德胜门","zhan_e":"苇子港","pm":0}]
     */

    private String zid;
    private String zhan;
    private String ezhan;
    private String code;
    private String xzhan;
    private String yzhan;
    /**
     * tid : 1461
     * zhan_e : 西直门
     * t_name : 13
     * id : 14647
     */

    private List<StationDetailPlatform> station;
    /**
     * id : 3115
     * busw : 1
     * shijian : 4:00-23:00
     * zhan_s : 紫竹院公园
     * zhan_e : 回龙观
     * code : 292
     * tid : 8776
     */

    private List<StationDetailLine> lines;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getXzhan() {
        return xzhan;
    }

    /**
     * The boxed Double is built from a double, so it is never null. Throws if xzhan is null or not
     * numeric. Values above 1000 are divided by 1000000.
     */
    public Double getXzhanD() {
        // Double.valueOf yields a Double that is unboxed into x. Non-numeric text raises
        // NumberFormatException, and null raises NullPointerException.
        double x = Double.valueOf(xzhan);
        if (x > 1000)
            x = x / 1000000;
        // x is autoboxed into the returned Double, so the result is never null even though the
        // return type allows it.
        return x;
    }

    public void setXzhan(String xzhan) {
        this.xzhan = xzhan;
    }

    public String getYzhan() {
        return yzhan;
    }

    /**
     * Same rule as getXzhanD: 39953435 becomes 39.953435, and anything at or below 1000 is left
     * unscaled.
     */
    public Double getYzhanD() {
        double y = Double.valueOf(yzhan);
        if (y > 1000)
            y = y / 1000000;
        return y;
    }

    public void setYzhan(String yzhan) {
        this.yzhan = yzhan;
    }

    /**
     * Null until setStation is called; callers that iterate it need that check.
     */
    public List<StationDetailPlatform> getStation() {
        return station;
    }

    public void setStation(List<StationDetailPlatform> station) {
        this.station = station;
    }

    /**
     * Null until setLines is called; the list is returned without copying.
     */
    public List<StationDetailLine> getLines() {
        return lines;
    }

    public void setLines(List<StationDetailLine> lines) {
        this.lines = lines;
    }

}
