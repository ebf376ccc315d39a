/* Stand-in for the Baidu map SDK 2.x (the older version's offline-map screen), which no registry serves:
 * the same sample cities as the current offline map (map.offline), under the 2.x names. Only the members
 * that the app calls. */
package com.baidu.mapapi.map;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public boolean update;
    public int size;
    public int serversize;

    static MKOLUpdateElement of(com.baidu.mapapi.map.offline.MKOLUpdateElement e) {
        if (e == null) return null;
        MKOLUpdateElement o = new MKOLUpdateElement();
        o.cityID = e.cityID;
        o.cityName = e.cityName;
        o.ratio = e.ratio;
        o.status = e.status;
        o.update = e.update;
        o.size = (int) e.size;
        o.serversize = (int) e.serversize;
        return o;
    }
}
