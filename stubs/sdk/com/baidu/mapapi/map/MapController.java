/* Stand-in for the Baidu map SDK 2.x (the older version's offline-map screen), which no registry serves:
 * the same sample cities as the current offline map (map.offline), under the 2.x names. Only the members
 * that the app calls. */
package com.baidu.mapapi.map;

/** The 2.x map's controller: here only what the offline map is handed at init. */
public class MapController {
    MapController(MapView view) {}
}
