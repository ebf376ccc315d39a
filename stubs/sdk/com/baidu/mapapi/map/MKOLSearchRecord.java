/* Stand-in for the Baidu map SDK 2.x (the older version's offline-map screen), which no registry serves:
 * the same sample cities as the current offline map (map.offline), under the 2.x names. Only the members
 * that the app calls. */
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int cityType;
    public int size;
    public ArrayList<MKOLSearchRecord> childCities;

    static ArrayList<MKOLSearchRecord> of(ArrayList<com.baidu.mapapi.map.offline.MKOLSearchRecord> rs) {
        if (rs == null) return null;
        ArrayList<MKOLSearchRecord> out = new ArrayList<>();
        for (com.baidu.mapapi.map.offline.MKOLSearchRecord r : rs) {
            MKOLSearchRecord o = new MKOLSearchRecord();
            o.cityID = r.cityID;
            o.cityName = r.cityName;
            o.cityType = r.cityType;
            o.size = (int) r.size;
            o.childCities = of(r.childCities);
            out.add(o);
        }
        return out;
    }
}
