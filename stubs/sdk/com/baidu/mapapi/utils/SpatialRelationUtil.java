/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {}

    /** The point of the polyline nearest to p (projected onto each segment, in a local flat frame). */
    public static LatLng getNearestPointFromLine(List<LatLng> line, LatLng p) {
        if (line == null || line.isEmpty() || p == null) return null;
        if (line.size() == 1) return line.get(0);
        double k = Math.cos(Math.toRadians(p.latitude));
        LatLng best = null;
        double bd = Double.MAX_VALUE;
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLng a = line.get(i), b = line.get(i + 1);
            double ax = a.longitude * k, ay = a.latitude, bx = b.longitude * k, by = b.latitude, px = p.longitude * k, py = p.latitude;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
            double qx = ax + t * dx, qy = ay + t * dy;
            double d = (qx - px) * (qx - px) + (qy - py) * (qy - py);
            if (d < bd) { bd = d; best = new LatLng(qy, qx / k); }
        }
        return best;
    }
}
