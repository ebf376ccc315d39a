/* Stand-in for the older Baidu panorama SDK (street view), which no registry serves: a plain view that
 * keeps its listener and overlays; it shows no imagery. Only the members that the app calls. */
package com.baidu.mapapi.panorama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PanoramaView extends View {
    private final List<PanoramaOverlay> overlays = new ArrayList<>();
    private PanoramaViewListener listener;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF607D8B);
    }

    public void setPanoramaViewListener(PanoramaViewListener l) { listener = l; }

    public List<PanoramaOverlay> getOverlays() { return overlays; }

    public void refresh() { invalidate(); }

    public void onPause() {}

    public void onResume() {}

    public void destroy() { overlays.clear(); listener = null; }
}
