/*
 * Builds the Baidu map overlay for a transit transfer plan. Pin markers go at the plan's first and
 * last stations. Then each leg is drawn by index: dashed walking polylines from the matching
 * walking result, or a textured bus polyline from the matching bus-line result, plus markers where
 * legs meet and at intermediate bus stations. setData must run before the overlay is built, and
 * search results must line up by index with the plan's legs. Map marker clicks are routed to
 * onMarkerClick, which reads the station stored in the marker's extras and passes it to the
 * registered OnStationClickListener.
 */
package cn.zaltador.main.common.baidu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Bundle;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.TransferDetail;
import cn.zaltador.main.pojo.TransferDetailPlan;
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
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示公交换乘路线（含步行部分）的Overlay。 <br>
 * 1. 管理TransferOverlay生命周期 <br>
 * 2.
 * 通过{@link OverlayManager#addToMap()}将图层添加到地图中，当不需要绘制时，调用{@link #removeFromMap()}从地图中删除
 * <br>
 */
public class TransferOverlay extends OverlayManager {

    /**
     * Ordered stations (getZhans) and legs (getLines): entry i is where leg i starts, and the bus
     * fallback also reads entry i+1 as where it ends.
     */
    private TransferDetailPlan transferDetailPlan;
    /**
     * One search result per leg at the same index as getLines(): a WalkingRouteResult for walking
     * legs and a BusLineResult for bus legs; entries may be null.
     */
    private List<SearchResult> routePlanSearchList;
    /**
     * Intermediate stations of every bus leg, emptied and refilled on each build; it stays null
     * until setData runs.
     */
    private List<TransferDetailStation> transferDetailStationList;

    /**
     * Optional; when unset, station clicks are still consumed but nobody is told.
     */
    private OnStationClickListener stationClickListener;

    /**
     * 构造函数
     *
     * @param baiduMap 该TransferOverlay引用的 BaiduMap 对象
     */
    public TransferOverlay(BaiduMap baiduMap) {
        super(baiduMap);
        // Routes this map's marker clicks to onMarkerClick, which ignores markers outside this
        // overlay.
        mBaiduMap.setOnMarkerClickListener(this);
    }

    /**
     * Only stores the inputs; nothing on the map changes until the overlay options are built
     * again.
     */
    public void setData(TransferDetailPlan transferDetailPlan, List<SearchResult> routePlanSearchList) {
        this.transferDetailPlan = transferDetailPlan;
        this.routePlanSearchList = routePlanSearchList;
        // Starts a new empty list. getOverlayOptions empties and refills it on every build.
        transferDetailStationList = new ArrayList<>();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Null means there is nothing to draw; this also keeps the station list, created only in
        // setData, from being touched before it exists.
        if (transferDetailPlan == null || routePlanSearchList == null) {
            return null;
        }
        List<OverlayOptions> overlayOptions = new ArrayList<>();
        // Cleared so a rebuild does not keep the previous build's stations.
        transferDetailStationList.clear();
        /*
        绘制起点
         */
        TransferDetailStation startStation = transferDetailPlan.getZhans().get(0);
        BitmapDescriptor bitmapStart = BitmapDescriptorFactory.fromResource(R.drawable.ic_transfer_start);
        // Anchor (0.5, 1) puts the icon's bottom centre on the station, and zIndex 12 keeps the
        // start pin above the level-10 transfer and station markers.
        OverlayOptions startMarkerOptions =
                new MarkerOptions()
                        .position(new LatLng(startStation.getLatD(), startStation.getLngD()))
                        .zIndex(12)
                        .anchor(0.5f, 1f)
                        .icon(bitmapStart);
        overlayOptions.add(startMarkerOptions);
        /*
        绘制终点
         */
        TransferDetailStation endStation = transferDetailPlan.getZhans().get(transferDetailPlan.getZhans().size() - 1);
        BitmapDescriptor bitmapEnd = BitmapDescriptorFactory.fromResource(R.drawable.ic_transfer_end);
        OverlayOptions endMarkerOptions =
                new MarkerOptions()
                        .position(new LatLng(endStation.getLatD(), endStation.getLngD()))
                        .zIndex(12)
                        .anchor(0.5f, 1f)
                        .icon(bitmapEnd);
        overlayOptions.add(endMarkerOptions);

        // The previous leg's detail picks the boundary marker at station i. Bus then walk gives
        // the "down" icon, walk then bus gives "up", bus then bus gives "change", walk then walk
        // gives none, and the first leg gets none because the start pin covers it.
        TransferDetail preTransferDetail = null;
        // For each leg, only its first TransferDetail decides how it is drawn: type 0 is walking,
        // type 1 is bus, and any other type draws nothing.
        for (int i = 0; i < transferDetailPlan.getLines().size(); i++) {
            List<TransferDetail> transferDetails = transferDetailPlan.getLines().get(i);
            TransferDetail transferDetail = transferDetails.get(0);


            if (transferDetail.getType() == 0) {
                /*
                    绘制步行点
                */
                WalkingRouteResult walkingRouteResult = (WalkingRouteResult) routePlanSearchList.get(i);
                // The cast needs a WalkingRouteResult at this index. A null or empty result draws
                // no path but still gets its boundary marker, and only the first route line is
                // used.
                if (walkingRouteResult != null && walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty()) {
                    WalkingRouteLine line = walkingRouteResult.getRouteLines().get(0);
                    if (line != null) {
                        LatLng preLatLng = null;
                        for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
                            List<LatLng> wayPoints = step.getWayPoints();
                            if (wayPoints != null && !wayPoints.isEmpty()) {
                                List<LatLng> walkingLatLngList = new ArrayList<>();

                                // Each step's line starts at the previous step's last way point so
                                // the dashed pieces meet. For example, a step ending at P followed
                                // by a step with points [Q, R] draws [P, Q, R]. Steps with null or
                                // empty way points are skipped, and the join carries over to the next
                                // drawn step.
                                if (preLatLng != null) {
                                    walkingLatLngList.add(preLatLng);
                                }

                                walkingLatLngList.addAll(wayPoints);
                                // Width 10, dotted and at zIndex 0, so walking paths sit under
                                // every marker.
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

                 /*
                上一趟乘车
                 */
                if (preTransferDetail != null && preTransferDetail.getType() == 1) {
                    // Alighting point between the previous bus leg and this walk, centre-anchored.
                    // Its extras hold the same station, so a click reports it.
                    TransferDetailStation station = transferDetailPlan.getZhans().get(i);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_transfer_down);
                    Bundle extraData = new Bundle();
                    extraData.putSerializable("info", transferDetailPlan.getZhans().get(i));
                    MarkerOptions option = new MarkerOptions()
                            .extraInfo(extraData)
                            .position(new LatLng(station.getLatD(), station.getLngD()))
                            .zIndex(10)
                            .anchor(0.5f, 0.5f)
                            .icon(bitmap);

                    overlayOptions.add(option);
                }
            }

            if (transferDetail.getType() == 1) {
                 /*
                    绘制公交线
                */
                List<LatLng> latLngs = new ArrayList<>();
                // The cast needs a BusLineResult at this index. When the result or its steps are
                // null, no bus polyline is drawn, but markers still are.
                BusLineResult busLineResult = (BusLineResult) routePlanSearchList.get(i);
                if (busLineResult != null && busLineResult.getSteps() != null) {
                    for (BusLineResult.BusStep step : busLineResult.getSteps()) {
                        // A step with way points adds them as they are. A step without them adds
                        // straight points instead: leg start, then the leg's own stations, then
                        // the plan station at i+1 as the end. Each such step adds that whole run
                        // again.
                        if (step.getWayPoints() != null && !step.getWayPoints().isEmpty()) {
                            latLngs.addAll(step.getWayPoints());
                        } else {
                            //获取起点
                            TransferDetailStation startStation1 = transferDetailPlan.getZhans().get(i);
                            latLngs.add(new LatLng(startStation1.getLatD(), startStation1.getLngD()));

                            //获取途径站
                            for (TransferDetailStation transferDetailStation : transferDetail.getZhans()) {
                                latLngs.add(new LatLng(
                                        transferDetailStation.getLatD(),
                                        transferDetailStation.getLngD()
                                ));
                            }

                            //获取终点
                            TransferDetailStation endStation1 = transferDetailPlan.getZhans().get(i + 1);
                            latLngs.add(new LatLng(endStation1.getLatD(), endStation1.getLngD()));
                        }
                    }
                    if (!latLngs.isEmpty()) {
                        // Skipped when no points were collected. Otherwise the line is drawn with
                        // the arrow texture asset and focus enabled.
                        OverlayOptions polylineOptions = new PolylineOptions()
                                .width(12)
                                .zIndex(0)
                                .dottedLine(true)
                                .focus(true)
                                .customTexture(BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png"))
                                .points(latLngs);
                        overlayOptions.add(polylineOptions);
                    }
                }

                 /*
                上一趟乘车
                 */
                if (preTransferDetail != null) {
                    // Previous leg was a walk, so station i is where the bus is boarded.
                    if (preTransferDetail.getType() == 0) {
                        TransferDetailStation station = transferDetailPlan.getZhans().get(i);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_transfer_up);
                        Bundle extraData = new Bundle();
                        extraData.putSerializable("info", transferDetailPlan.getZhans().get(i));
                        MarkerOptions option = new MarkerOptions()
                                .extraInfo(extraData)
                                .position(new LatLng(station.getLatD(), station.getLngD()))
                                .zIndex(10)
                                .anchor(0.5f, 0.5f)
                                .icon(bitmap);

                        overlayOptions.add(option);
                    }

                    // Previous leg was also a bus, so station i is a bus-to-bus transfer.
                    if (preTransferDetail.getType() == 1) {
                        TransferDetailStation station = transferDetailPlan.getZhans().get(i);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_transfer_change);
                        Bundle extraData = new Bundle();
                        extraData.putSerializable("info", transferDetailPlan.getZhans().get(i));
                        MarkerOptions option = new MarkerOptions()
                                .extraInfo(extraData)
                                .position(new LatLng(station.getLatD(), station.getLngD()))
                                .zIndex(10)
                                .anchor(0.5f, 0.5f)
                                .icon(bitmap);

                        overlayOptions.add(option);
                    }
                }

                 /*
                    绘制公交站
                */
                transferDetailStationList.addAll(transferDetail.getZhans());
                // Each intermediate station of the bus leg gets a centre-anchored station-dot
                // marker carrying that station in its extras. Example: a leg with stations [A, B]
                // adds two markers, and clicking B reports B.
                for (int j = 0; j < transferDetail.getZhans().size(); j++) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_station_normal.png");
                    Bundle extraData = new Bundle();
                    extraData.putSerializable("info", transferDetail.getZhans().get(j));
                    MarkerOptions option = new MarkerOptions().position(new LatLng(transferDetail.getZhans().get(j).getLatD(), transferDetail.getZhans().get(j).getLngD()))
                            .extraInfo(extraData)
                            .zIndex(10)
                            .anchor(0.5f, 0.5f)
                            .icon(bitmap);

                    overlayOptions.add(option);
                }
            }

            // Updated for every leg, including legs of other types, so the next boundary compares
            // against this leg.
            preTransferDetail = transferDetail;
        }

        // Order: start pin, end pin, then each leg's polylines followed by its markers.
        return overlayOptions;
    }


    /**
     * 复制 bitmap（创建的颜色滤镜并未应用到结果上）
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        // The copy is one pixel smaller each way, e.g. a 48×48 source gives 47×47; a source 1
        // pixel wide or high gives a zero size, which Bitmap.createBitmap rejects.
        int width = sourceBitmap.getWidth() - 1;
        int height = sourceBitmap.getHeight() - 1;
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height);
        Paint paint = new Paint();
        LightingColorFilter lightingColorFilter = new LightingColorFilter(color, 1);
        paint.setColorFilter(lightingColorFilter);
        return resultBitmap;
    }

    /**
     * 公交站点点击处理，通知站点点击监听
     *
     * @param station 被点击的站点
     * @return 始终返回true
     */
    public boolean onBusStationClick(TransferDetailStation station) {
        // The click counts as handled whether or not a listener is set.
        if (stationClickListener != null) {
            stationClickListener.onStationClick(station);
        }
        return true;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // False lets markers from other overlays, or any marker before setData, go to their own
        // handlers.
        if (transferDetailStationList == null || !mOverlayList.contains(marker)) {
            return false;
        }
        // Start and end pins carry no extras, so clicking them returns false. Every other marker
        // here stores a TransferDetailStation under "info", which makes the cast hold.
        if (marker.getExtraInfo() != null) {
            TransferDetailStation station = (TransferDetailStation) marker.getExtraInfo().getSerializable("info");
            return onBusStationClick(station);
        }
        return false;
    }


    /**
     * Clicks on transfer polylines are never handled.
     */
    @Override
    public boolean onPolylineClick(Polyline polyline) {
        //转乘 不用点击
        return false;
    }


    public OnStationClickListener getStationClickListener() {
        return stationClickListener;
    }

    public void setStationClickListener(OnStationClickListener stationClickListener) {
        this.stationClickListener = stationClickListener;
    }

    /**
     * Told which station's marker was tapped, with the station read from that marker's extras.
     */
    public interface OnStationClickListener {

        public void onStationClick(TransferDetailStation station);
    }
}
