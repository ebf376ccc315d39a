/* Stand-in for the Baidu panorama (street view) of the map SDK 2.x, which no registry serves: no panorama
 * is had here, so the view stays a plain empty view and a request reports that none was found. Only the
 * members that the app calls. */
package com.baidu.mapapi.panorama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class PanoramaView extends View {
    private final List<Object> overlays = new ArrayList<>();

    public PanoramaView(Context context) { super(context); }
    public PanoramaView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The overlays put on the panorama (its markers). */
    public List<Object> getOverlays() { return overlays; }
    public void refresh() { invalidate(); }
    public void setPanoramaViewListener(PanoramaViewListener listener) {}
    public void setPanorama(String pid) {}
    public void onPause() {}
    public void onResume() {}
    public void destroy() { overlays.clear(); }
}
