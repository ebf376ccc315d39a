/* Stand-in for the Baidu map demo's overlay utility (com.baidu.mapapi.overlayutil.OverlayManager),
 * which no registry serves: the base of the app's overlays, which puts the overlays they describe on
 * the map, takes them off and zooms the map to them. Written from its callers. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLngBounds;
import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    protected BaiduMap mBaiduMap;
    protected List<Overlay> mOverlayList = new ArrayList<>();
    private List<OverlayOptions> mOverlayOptionList;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** The overlays this manager puts on the map. */
    public abstract List<OverlayOptions> getOverlayOptions();

    @Override
    public abstract boolean onMarkerClick(Marker marker);

    @Override
    public abstract boolean onPolylineClick(Polyline polyline);

    /** Replaces what this manager has on the map with what getOverlayOptions() describes now. */
    public final void addToMap() {
        if (mBaiduMap == null) return;
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        mOverlayOptionList = options == null ? new ArrayList<>() : new ArrayList<>(options);
        for (OverlayOptions option : mOverlayOptionList) mOverlayList.add(mBaiduMap.addOverlay(option));
    }

    public final void removeFromMap() {
        if (mBaiduMap == null) return;
        for (Overlay o : mOverlayList) o.remove();
        mOverlayList.clear();
        if (mOverlayOptionList != null) mOverlayOptionList.clear();
    }

    /** Zooms the map so that every marker of this manager is in view. */
    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlayList.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (Overlay o : mOverlayList) {
            if (o instanceof Marker) { builder.include(((Marker) o).getPosition()); any = true; }
            else if (o instanceof Polyline) { builder.include(((Polyline) o).getPoints()); any = true; }
        }
        if (any) mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
