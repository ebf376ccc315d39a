/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import standin.Geo;

public final class DistanceUtil {
    private DistanceUtil() {}

    /** Metres between two points; -1 when either is missing, as the SDK answers. */
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return -1;
        return Geo.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
