/* Stand-in for the Baidu panorama (street view) of the map SDK 2.x, which no registry serves: no panorama
 * is had here, so the view stays a plain empty view and a request reports that none was found. Only the
 * members that the app calls. */
package com.baidu.mapapi.panorama;

import android.graphics.drawable.Drawable;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/** A marker at a point of the panorama, drawn with the given image. */
public class PanoramaMarker {
    private final GeoPoint point;
    private Drawable marker;

    public PanoramaMarker(GeoPoint point) { this.point = point; }

    public void setMarker(Drawable marker) { this.marker = marker; }
}
