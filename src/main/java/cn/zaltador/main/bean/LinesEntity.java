/*
 * Holds one leg of a transfer plan on a single line, with its figures kept as strings and the
 * stops it visits as ZhansEntity objects. Values are stored and returned as given, and all are
 * null until set.
 */
package cn.zaltador.main.bean;

import java.util.List;

public class LinesEntity {

    /**
     * type : 公交
     * busw : 609路
     * id : 98,1378,1514,1577,1673,2341
     * code : 0861003033,0861003030,0861003200,0861003201,0861003040,0861003041
     * pm : 5
     * dist : 1320
     * duration : 800
     */


    private String type;
    private String busw;
    /**
     * As the sample above shows, id and code can carry several comma-separated values. Callers
     * that split them should expect lists, such as six ids with six matching codes.
     */
    private String id;
    private String code;
    private String pm;
    private String dist;
    private String duration;

    /**
     * Null until setZhans is called.
     */
    private List<ZhansEntity> zhans;

    public void setType(String type) {
        this.type = type;
    }

    public void setBusw(String busw) {
        this.busw = busw;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public String getBusw() {
        return busw;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getPm() {
        return pm;
    }

    public String getDist() {
        return dist;
    }

    public String getDuration() {
        return duration;
    }

    public List<ZhansEntity> getZhans() {
        return zhans;
    }

    public void setZhans(List<ZhansEntity> zhans) {
        this.zhans = zhans;
    }
}
