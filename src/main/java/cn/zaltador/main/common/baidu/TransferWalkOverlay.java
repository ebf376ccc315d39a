/*
 * Draws one walking leg between two stations. It puts begin and end pins at the given stations,
 * then dashed polylines built from the first route line of the walking search result, each step
 * joined to the last point of the step before. setData has to supply all three values before the
 * overlay is built, or no options are returned. Marker and polyline clicks are never handled, so
 * they pass on to other listeners.
 */
package cn.zaltador.main.common.baidu;

import android.graphics.Color;

import cn.zaltador.main.pojo.TransferDetailStation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

public class TransferWalkOverlay extends OverlayManager {

    /**
     * Only its first route line is drawn; the pins use the stations, not the route's own start and
     * end.
     */
    private WalkingRouteResult walkingRouteResult;
    private TransferDetailStation startStation;
    private TransferDetailStation endStation;

    public TransferWalkOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransferDetailStation startStation, TransferDetailStation endStation, WalkingRouteResult walkingRouteResult) {
        this.startStation = startStation;
        this.endStation = endStation;
        this.walkingRouteResult = walkingRouteResult;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Any missing input means nothing is drawn.
        if (startStation == null || endStation == null || walkingRouteResult == null) {
            return null;
        }
        List<OverlayOptions> overlayOptions = new ArrayList<>();

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_begin.png");
        // Bottom-centre anchor puts the pin's tip on the station; zIndex 10 keeps it above the
        // level-0 path.
        OverlayOptions option = new MarkerOptions().icon(bitmap)
                .position(new LatLng(startStation.getLatD(), startStation.getLngD()))
                .zIndex(10)
                .anchor(0.5f, 1.0f);
        overlayOptions.add(option);

        bitmap = BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_end.png");
        option = new MarkerOptions().icon(bitmap)
                .position(new LatLng(endStation.getLatD(), endStation.getLngD()))
                .zIndex(10)
                .anchor(0.5f, 1.0f);
        overlayOptions.add(option);


        // A null or empty route list still leaves the two pins drawn.
        List<WalkingRouteLine> walkingRouteLines = walkingRouteResult.getRouteLines();
        if (walkingRouteLines != null && !walkingRouteLines.isEmpty()) {
            WalkingRouteLine line = walkingRouteLines.get(0);
            if (line != null) {
                LatLng preLatLng = null;
                for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
                    List<LatLng> wayPoints = step.getWayPoints();
                    if (wayPoints != null && !wayPoints.isEmpty()) {
                        List<LatLng> walkingLatLngList = new ArrayList<>();

                        // Each step is prefixed with the previous step's last way point so the
                        // dashed segments join. Steps with null or empty way points are skipped without
                        // breaking the join.
                        if (preLatLng != null) {
                            walkingLatLngList.add(preLatLng);
                        }

                        walkingLatLngList.addAll(wayPoints);
                        // Each drawn step becomes its own polyline, width 10, dotted, at zIndex 0.
                        OverlayOptions polylineOptions = new PolylineOptions()
                                .points(walkingLatLngList)
                                .dottedLine(true)
                                .width(10).color(Color.parseColor("#317CF8"))
                                .zIndex(0);
                        overlayOptions.add(polylineOptions);

                        preLatLng = wayPoints.get(wayPoints.size() - 1);
                    }
                }
            }
        }
        return overlayOptions;
    }

    /**
     * Returning false leaves the click for any other handler.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
