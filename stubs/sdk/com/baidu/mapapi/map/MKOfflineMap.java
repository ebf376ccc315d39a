/* Stand-in for the Baidu map SDK 2.x (the older version's offline-map screen), which no registry serves:
 * the same sample cities as the current offline map (map.offline), under the 2.x names. Only the members
 * that the app calls. */
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = com.baidu.mapapi.map.offline.MKOfflineMap.TYPE_DOWNLOAD_UPDATE;
    private final com.baidu.mapapi.map.offline.MKOfflineMap map = new com.baidu.mapapi.map.offline.MKOfflineMap();

    public boolean init(MapController controller, MKOfflineMapListener listener) { return map.init(listener); }
    public void destroy() { map.destroy(); }
    public ArrayList<MKOLSearchRecord> getOfflineCityList() { return MKOLSearchRecord.of(map.getOfflineCityList()); }
    public ArrayList<MKOLSearchRecord> getHotCityList() { return MKOLSearchRecord.of(map.getHotCityList()); }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        ArrayList<com.baidu.mapapi.map.offline.MKOLUpdateElement> all = map.getAllUpdateInfo();
        if (all == null) return null;
        ArrayList<MKOLUpdateElement> out = new ArrayList<>();
        for (com.baidu.mapapi.map.offline.MKOLUpdateElement e : all) out.add(MKOLUpdateElement.of(e));
        return out;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) { return MKOLUpdateElement.of(map.getUpdateInfo(cityId)); }
}
