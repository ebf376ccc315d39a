/* Stand-in for the older Baidu panorama SDK: a marker at a point of a panorama. */
package com.baidu.mapapi.panorama;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PanoramaMarker {
    private final GeoPoint point;
    private Drawable marker;

    public PanoramaMarker(GeoPoint point) { this.point = point; }

    public void setMarker(Drawable marker) { this.marker = marker; }
}
