/*
 * Places transparent markers at a user location and a station so that zoomToSpan can frame both
 * points on the map with padding; nothing visible is drawn. Both points must be set, by
 * setLocationAndStation or by the two setters, before the overlays are built.
 */
package cn.zaltador.main.common.baidu;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class LocationAndStationOverlay extends OverlayManager {
    /**
     * Transparent icon, loaded once per overlay, so the markers mark positions without drawing
     * anything.
     */
    private BitmapDescriptor emptyIcon = BitmapDescriptorFactory.fromResource(R.drawable.transparency_overlay);
    private LatLng llLocation;
    private LatLng llStation;


    public LocationAndStationOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setLocationAndStation(LatLng llLocation, LatLng llStation) {
        this.llLocation = llLocation;
        this.llStation = llStation;
    }

    /**
     * 设置位置数据
     */
    public void setLocation(LatLng llLocation) {
        this.llLocation = llLocation;
    }

    /**
     * 设置站点数据
     */
    public void setStation(LatLng llStation) {
        this.llStation = llStation;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (llLocation != null && llStation != null) {
            List<OverlayOptions> list = new ArrayList<>();
            list.add(new MarkerOptions().position(llLocation).icon(emptyIcon));
            list.add(new MarkerOptions().position(llStation).icon(emptyIcon));
            return list;
        }
        // Returns null, not an empty list, when either point is missing.
        return null;
    }

    public void zoomToSpan(int paddingX, int paddingY) {
        if (mBaiduMap == null) {
            return;
        }
        if (mOverlayList != null && mOverlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Only Marker overlays add to the bounds.
            for (Overlay overlay : mOverlayList) {
                if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    builder.include(marker.getPosition());
                }
            }
            // The two paddings go straight to newLatLngBounds, and the change is animated.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), paddingX, paddingY));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks on the invisible markers are not consumed.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
