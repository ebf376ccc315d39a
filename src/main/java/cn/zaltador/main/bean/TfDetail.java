/*
 * Holds one segment of a transfer plan, either a walk (type WALK) or a ride (type BUS_SUBWAY) with
 * its line code, pm, distance, duration and stations. In the JSON sample beside TfDetailPlan,
 * walking segments carry only type, dist and duration, so busw, code and zhans can be null for
 * them.
 */
package cn.zaltador.main.bean;

import cn.zaltador.main.App;
import cn.zaltador.main.R;

import java.io.Serializable;
import java.util.List;

public class TfDetail implements Serializable {

    /**
     * 步行
     */
    public static final int WALK = 0;
    /**
     * 乘公交
     */
    public static final int BUS_SUBWAY = 1;

    private int type;//0：步行  1：地铁/公交

    private String busw;//线路类型
    private String code;
    private int pm;
    private int dist;//段距离
    private int duration;//段时间
    /**
     * Can be an empty list for a ride, as in the sample segments with zhans [].
     */
    private List<TfDetailStation> zhans;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBusw() {
        return busw;
    }

    public void setBusw(String busw) {
        this.busw = busw;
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

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<TfDetailStation> getZhans() {
        return zhans;
    }

    public void setZhans(List<TfDetailStation> zhans) {
        this.zhans = zhans;
    }

    /**
     * Decides from code alone through the same color lookup as StationDetailLine.isBus; type and
     * busw are not consulted.
     */
    public boolean isBus() {
        return App.getInstance().getLineColor(code) == R.color.bus_line;
    }
}
