package cn.zaltador.main.bell;

import cn.zaltador.main.pojo.ArriveNotify;

/**
 * 到站闹铃（与当前版本的到站提醒同一张 bell 表）：名称、铃声、提醒距离（米）、是否振动、开关，
 * 位置，以及当前离它的距离
 */
public class Bell {

    private final int id;
    private final String name;
    private final String ring;
    private final int distance;
    private int shake;
    private int state;
    private final double longitude;
    private final double latitude;
    private int curDistance;

    public Bell(ArriveNotify notify) {
        id = notify.getId();
        name = notify.getName();
        ring = notify.getRing();
        distance = notify.getDistance();
        shake = notify.isVibrate() ? 1 : 0;
        state = notify.getState();
        longitude = notify.getLng() == null ? 0 : notify.getLng();
        latitude = notify.getLat() == null ? 0 : notify.getLat();
    }

    public int getId() { return id; }

    public String getName() { return name; }

    public String getRing() { return ring; }

    public int getDistance() { return distance; }

    public int getShake() { return shake; }

    public void setShake(int shake) { this.shake = shake; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public double getLongitude() { return longitude; }

    public double getLatitude() { return latitude; }

    public int getCurDistance() { return curDistance; }

    public void setCurDistance(int curDistance) { this.curDistance = curDistance; }
}
