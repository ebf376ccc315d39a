/* Stand-in for the Baidu map demo's walking-route overlay (com.baidu.mapapi.overlayutil), which no
 * registry serves: a walking route's path as a line, with a marker at its start and at its end.
 * Written from its callers (the older version's map screens). */
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine route;
    private int startIcon, endIcon;

    public WalkingRouteOverlay(BaiduMap baiduMap) { super(baiduMap); }

    public void setData(WalkingRouteLine line) { route = line; }
    public void setStartIcon(int resId) { startIcon = resId; }
    public void setEndIcon(int resId) { endIcon = resId; }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> out = new ArrayList<>();
        if (route == null) return out;
        List<LatLng> path = new ArrayList<>();
        if (route.getAllStep() != null)
            for (WalkingRouteLine.WalkingStep step : route.getAllStep())
                if (step.getWayPoints() != null) path.addAll(step.getWayPoints());
        if (path.size() > 1) out.add(new PolylineOptions().points(path).color(Color.argb(178, 0, 78, 255)).width(10));
        // Only start and end get markers here, with a null bitmap when no icon was set, whereas
        // the Baidu demo overlay also marks each step's node and falls back to its own start and
        // end icons.
        marker(out, route.getStarting(), startIcon);
        marker(out, route.getTerminal(), endIcon);
        return out;
    }

    private static void marker(List<OverlayOptions> out, RouteNode node, int icon) {
        if (node == null || node.getLocation() == null) return;
        out.add(new MarkerOptions().position(node.getLocation()).zIndex(10)
                .icon(icon != 0 ? BitmapDescriptorFactory.fromResource(icon) : BitmapDescriptorFactory.fromBitmap(null)));
    }

    @Override public boolean onMarkerClick(Marker marker) { return false; }
    @Override public boolean onPolylineClick(Polyline polyline) { return false; }
}
