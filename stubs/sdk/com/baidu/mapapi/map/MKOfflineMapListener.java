/* Stand-in for the Baidu map SDK 2.x (the older version's offline-map screen), which no registry serves:
 * the same sample cities as the current offline map (map.offline), under the 2.x names. Only the members
 * that the app calls. */
package com.baidu.mapapi.map;

public interface MKOfflineMapListener extends com.baidu.mapapi.map.offline.MKOfflineMapListener {}
