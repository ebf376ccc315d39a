/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {}

    private static MapStatus with(MapStatus s, LatLng target, Point screen, float zoom) {
        return new MapStatus(target == null ? s.target : target, screen == null ? s.targetScreen : screen,
                Float.isNaN(zoom) ? s.zoom : BaiduMap.clampZoom(zoom), s.rotate, s.overlook, null);
    }

    public static MapStatusUpdate newLatLng(LatLng p) { return new MapStatusUpdate((s, w, h) -> with(s, p, null, Float.NaN)); }

    public static MapStatusUpdate newLatLngZoom(LatLng p, float zoom) { return new MapStatusUpdate((s, w, h) -> with(s, p, null, zoom)); }

    public static MapStatusUpdate newMapStatus(MapStatus n) {
        return new MapStatusUpdate((s, w, h) -> with(s, n.target, n.targetScreen, n.zoom));
    }

    public static MapStatusUpdate zoomTo(float zoom) { return new MapStatusUpdate((s, w, h) -> with(s, null, null, zoom)); }

    public static MapStatusUpdate zoomBy(float by) { return new MapStatusUpdate((s, w, h) -> with(s, null, null, s.zoom + by)); }

    public static MapStatusUpdate zoomIn() { return zoomBy(1); }

    public static MapStatusUpdate zoomOut() { return zoomBy(-1); }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds b) {
        return new MapStatusUpdate((s, w, h) -> fit(s, b, w, h));
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds b, int width, int height) {
        return new MapStatusUpdate((s, w, h) -> fit(s, b, width, height));
    }

    /** Centres the bounds and takes the largest zoom at which they fit the given size. */
    static MapStatus fit(MapStatus s, LatLngBounds b, int w, int h) {
        if (b == null) return s;
        double dLng = Math.abs(b.northeast.longitude - b.southwest.longitude);
        double dLat = Math.abs(b.northeast.latitude - b.southwest.latitude);
        float zoom = BaiduMap.MAX_ZOOM;
        if (w > 0 && h > 0 && (dLng > 0 || dLat > 0)) {
            double degPerPx = Math.max(dLng / w, dLat / h);
            zoom = (float) (Math.log(360.0 / (256.0 * degPerPx)) / Math.log(2));
        }
        return with(s, b.getCenter(), null, zoom);
    }
}
