/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorX = 0.5f, anchorY = 1f;
    private int zIndex;
    private float rotate;
    private Bundle extraInfo;
    private String title;
    private boolean visible = true;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
    public MarkerOptions zIndex(int z) { zIndex = z; return this; }
    public MarkerOptions rotate(float r) { rotate = r; return this; }
    public MarkerOptions extraInfo(Bundle b) { extraInfo = b; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions visible(boolean v) { visible = v; return this; }
    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }

    @Override Overlay build() {
        if (position == null) throw new IllegalArgumentException("BDMapSDKException: when you add marker, you must set the position");
        if (icon == null) throw new IllegalArgumentException("BDMapSDKException: when you add marker, you must set the icon");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.anchorX = anchorX;
        m.anchorY = anchorY;
        m.zIndex = zIndex;
        m.rotate = rotate;
        m.extraInfo = extraInfo;
        m.title = title;
        m.visible = visible;
        return m;
    }
}
