/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1f;
    float rotate;
    String title;
    private Animation animation;

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; if (map != null) map.changed(); }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor i) { icon = i; if (map != null) map.changed(); }
    public void setAnchor(float x, float y) { anchorX = x; anchorY = y; if (map != null) map.changed(); }
    public float getRotate() { return rotate; }
    public void setRotate(float r) { rotate = r; if (map != null) map.changed(); }
    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
    public void setToTop() { zIndex = Integer.MAX_VALUE; if (map != null) map.changed(); }
    public void setAnimation(Animation a) { animation = a; }
    public void startAnimation() { if (animation != null) animation.play(); }
    public void cancelAnimation() {}
}
