/*
 * Describes one transfer plan: summary figures kept as strings, the stops it passes as ZhansEntity
 * objects, and its lines as a nested list of LinesEntity. The caller must parse every numeric
 * figure, and all fields are null until set.
 */
package cn.zaltador.main.bean;

import java.util.List;

public class BusTransferResult {

    private String hc;// 换车次数
    private String pm;// 站数
    private String duration;// 时间(秒)
    private String dist;// 距离(米)
    private String walk;// 步行距离(米)

    private List<ZhansEntity> zhans;

    /**
     * The outer and inner lists are stored exactly as given; nothing here ties their sizes to
     * zhans.
     */
    private List<List<LinesEntity>> lines;


    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setWalk(String walk) {
        this.walk = walk;
    }

    public void setZhans(List<ZhansEntity> zhans) {
        this.zhans = zhans;
    }

    public void setLines(List<List<LinesEntity>> lines) {
        this.lines = lines;
    }

    public String getHc() {
        return hc;
    }

    public String getPm() {
        return pm;
    }

    public String getDuration() {
        return duration;
    }

    public String getDist() {
        return dist;
    }

    public String getWalk() {
        return walk;
    }

    public List<ZhansEntity> getZhans() {
        return zhans;
    }

    public List<List<LinesEntity>> getLines() {
        return lines;
    }
}
