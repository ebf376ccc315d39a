/*
 * Supplies a Baidu map OverlayManager with two invisible markers, one at a location and one at a
 * station, and does not handle clicks on them. The points are set first through the setters.
 * getOverlayOptions then builds marker options from whatever points are current, so changing a
 * point affects only overlays produced after the next call.
 */
package cn.zaltador.main.bean;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

public class LocationAndStationOverlay extends OverlayManager {
    private LatLng llLocation;
    private LatLng llStation;
    /**
     * Loaded once when the overlay is created and reused for both markers. It comes from a
     * transparency drawable, so the markers do not show.
     */
    private BitmapDescriptor emptyIcon = BitmapDescriptorFactory.fromResource(R.drawable
            .transparency_overlay);

    public LocationAndStationOverlay(BaiduMap map) {
        super(map);
    }

    public void setLocationAndStation(LatLng llLocation, LatLng llStation) {
        this.llLocation = llLocation;
        this.llStation = llStation;
    }

    public void setLocation(LatLng llLocation) {
        this.llLocation = llLocation;
    }

    public void setStation(LatLng llStation) {
        this.llStation = llStation;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Stays null unless both points are set, so with one point or none the method returns null
        // rather than an empty list.
        List<OverlayOptions> overlayOptionsList = null;

        if (llLocation != null && llStation != null) {
            overlayOptionsList = new ArrayList<OverlayOptions>();

            //位置处的透明标记
            MarkerOptions emptyMarker1 = new MarkerOptions().position(llLocation).icon(emptyIcon);
            overlayOptionsList.add(emptyMarker1);

            //站点处的透明标记
            MarkerOptions emptyMarker2 = new MarkerOptions().position(llStation).icon(emptyIcon);
            overlayOptionsList.add(emptyMarker2);
        }

        return overlayOptionsList;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false marks the click as not handled here.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
