/* Stand-in for the Baidu map SDK 2.x, which no registry serves. Only the members that the app calls. */
package com.baidu.platform.comapi.basestruct;

/** A point in micro-degrees (degrees x 1e6). */
public class GeoPoint {
    private final int latitudeE6, longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) { this.latitudeE6 = latitudeE6; this.longitudeE6 = longitudeE6; }
}
