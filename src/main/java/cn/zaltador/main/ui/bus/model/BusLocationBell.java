/*
 * Serializable record for one reminder per line and station, holding a reminder range, the last
 * known distance in stations and an on/off flag. The defaults are a range of 1, an unknown
 * distance and enabled.
 */
package cn.zaltador.main.ui.bus.model;

import java.io.Serializable;

/**
 * 实时公交提醒：某线路的车离某站还差 notifyStations 站以内时提醒；stationsAway 为最近一辆车离该站的站数（-1 为未知）
 */
public class BusLocationBell implements Serializable {

    private String lineName;
    private String lineCode;
    private String stationName;
    private int notifyStations = 1;
    /**
     * -1 means unknown, which the list page shows as still fetching.
     */
    private int stationsAway = -1;
    private boolean enabled = true;

    public String getLineName() { return lineName; }

    public void setLineName(String lineName) { this.lineName = lineName; }

    public String getLineCode() { return lineCode; }

    public void setLineCode(String lineCode) { this.lineCode = lineCode; }

    public String getStationName() { return stationName; }

    public void setStationName(String stationName) { this.stationName = stationName; }

    public int getNotifyStations() { return notifyStations; }

    public void setNotifyStations(int notifyStations) { this.notifyStations = notifyStations; }

    public int getStationsAway() { return stationsAway; }

    public void setStationsAway(int stationsAway) { this.stationsAway = stationsAway; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /** 车已到提醒范围内 */
    public boolean isArriving() {
        // True from 0 up to notifyStations inclusive. With the default of 1, distances 0 and 1
        // count, while 2 and -1 do not.
        return stationsAway >= 0 && stationsAway <= notifyStations;
    }
}
