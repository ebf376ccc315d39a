/* Stand-in for the older Baidu panorama SDK: markers laid over a panorama view. */
package com.baidu.mapapi.panorama;

import java.util.ArrayList;
import java.util.List;

public class PanoramaOverlay {
    private final List<PanoramaMarker> markers = new ArrayList<>();

    public PanoramaOverlay(PanoramaView view) {}

    public void addMarker(PanoramaMarker marker) { markers.add(marker); }
}
