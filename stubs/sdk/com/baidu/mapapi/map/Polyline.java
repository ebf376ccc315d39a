/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int color = 0xFF0000FF;
    int width = 5;
    boolean dotted;
    BitmapDescriptor texture;

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> p) { points = p; if (map != null) map.changed(); }
    public int getColor() { return color; }
    public void setColor(int c) { color = c; if (map != null) map.changed(); }
    public int getWidth() { return width; }
    public void setWidth(int w) { width = w; if (map != null) map.changed(); }
}
