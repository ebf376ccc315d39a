/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something drawn on the map: kept by the map until removed. */
public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;
    int zIndex;
    boolean visible = true;

    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle b) { extraInfo = b; }
    public int getZIndex() { return zIndex; }
    public void setZIndex(int z) { zIndex = z; if (map != null) map.changed(); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; if (map != null) map.changed(); }

    public void remove() { if (map != null) map.removeOverlay(this); }
}
