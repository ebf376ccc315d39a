/*
 * Holds one line serving a station as plain strings, plus isBus, which classifies the line by the
 * color the application assigns to its code.
 */
package cn.zaltador.main.bean;

import cn.zaltador.main.App;
import cn.zaltador.main.R;

public class StationDetailLine {

    private String id;
    private String busw;
    private String shijian;
    private String zhan_s;
    private String zhan_e;
    private String code;
    private String tid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusw() {
        return busw;
    }

    public void setBusw(String busw) {
        this.busw = busw;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getZhan_s() {
        return zhan_s;
    }

    public void setZhan_s(String zhan_s) {
        this.zhan_s = zhan_s;
    }

    public String getZhan_e() {
        return zhan_e;
    }

    public void setZhan_e(String zhan_e) {
        this.zhan_e = zhan_e;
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

    /**
     * True only when App's color for code is the bus_line color resource. It asks the App
     * singleton on every call and caches nothing, so the application instance must exist first.
     */
    public boolean isBus() {
        return App.getInstance().getLineColor(code) == R.color.bus_line;
    }

}
