/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xFF0000FF;
    private int width = 5;
    private int zIndex;
    private boolean dotted;
    private boolean focus;
    private BitmapDescriptor texture;
    private Bundle extraInfo;

    public PolylineOptions points(List<LatLng> p) { points = p; return this; }
    public PolylineOptions color(int c) { color = c; return this; }
    public PolylineOptions width(int w) { width = w; return this; }
    public PolylineOptions zIndex(int z) { zIndex = z; return this; }
    public PolylineOptions dottedLine(boolean d) { dotted = d; return this; }
    public PolylineOptions focus(boolean f) { focus = f; return this; }
    public PolylineOptions customTexture(BitmapDescriptor t) { texture = t; return this; }
    public PolylineOptions extraInfo(Bundle b) { extraInfo = b; return this; }
    public List<LatLng> getPoints() { return points; }

    @Override Overlay build() {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("BDMapSDKException: when you add polyline, you must at least supply 2 points");
        Polyline l = new Polyline();
        l.points = new ArrayList<>(points);
        l.color = color;
        l.width = width;
        l.zIndex = zIndex;
        l.dotted = dotted;
        l.texture = texture;
        l.extraInfo = extraInfo;
        return l;
    }
}
