/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;
    public final int accuracyCircleFillColor;
    public final int accuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
        this(mode, enableDirection, marker, 0x4d0000ff, 0xff0000ff);
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker, int fillColor, int strokeColor) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = marker;
        this.accuracyCircleFillColor = fillColor;
        this.accuracyCircleStrokeColor = strokeColor;
    }
}
