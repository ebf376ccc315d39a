/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final Point targetScreen;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final LatLngBounds bound;

    MapStatus(LatLng target, Point targetScreen, float zoom, float rotate, float overlook, LatLngBounds bound) {
        this.target = target;
        this.targetScreen = targetScreen;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.bound = bound;
    }

    public LatLng getTarget() { return target; }
    public float getZoom() { return zoom; }

    @Override public String toString() { return "MapStatus{target=" + target + ", zoom=" + zoom + "}"; }

    public static final class Builder {
        private LatLng target;
        private Point targetScreen;
        private float zoom = Float.NaN;
        private float rotate;
        private float overlook;

        public Builder() {}

        public Builder(MapStatus s) {
            target = s.target;
            targetScreen = s.targetScreen;
            zoom = s.zoom;
            rotate = s.rotate;
            overlook = s.overlook;
        }

        public Builder target(LatLng t) { target = t; return this; }
        public Builder targetScreen(Point p) { targetScreen = p; return this; }
        public Builder zoom(float z) { zoom = z; return this; }
        public Builder rotate(float r) { rotate = r; return this; }
        public Builder overlook(float o) { overlook = o; return this; }

        public MapStatus build() { return new MapStatus(target, targetScreen, zoom, rotate, overlook, null); }
    }
}
