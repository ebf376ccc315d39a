/*
 * Draws one bus line on a Baidu map: a dotted, textured polyline built from the search result's
 * step way points, plus a marker for each station that has coordinates, with begin and end icons
 * on the first and last list entries. setData must be called before the overlays are built; with
 * no station list, getOverlayOptions returns an empty list. Each marker stores its list index in a
 * Bundle, so onMarkerClick can map a tap back to its station and pass it to the listener.
 */
package cn.zaltador.main.common.baidu;

import android.os.Bundle;

import cn.zaltador.main.pojo.LineDetailStation;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条公交车线路的overlay，可包含公交车轨迹坐标点和公交车站点
 */
public class BusLineOverlay extends OverlayManager {
    private BusLineResult busLineResult = null;

    /**
     * Marker indexes point into this list, so it must not be replaced between building the
     * overlays and handling clicks.
     */
    private List<LineDetailStation> lineDetailStationList;

    private OnStationClickListener stationClickListener;

    /**
     * 构造函数
     *
     * @param baiduMap 该图层所在的BaiduMap对象
     */
    public BusLineOverlay(final BaiduMap baiduMap) {
        super(baiduMap);
        // Registers this overlay as the map's marker click listener when it is built.
        mBaiduMap.setOnMarkerClickListener(this);
    }

    /**
     * 设置公交车路线数据
     *
     * @param lineResult 公交车路线数据
     */
    public void setData(BusLineResult lineResult, List<LineDetailStation> detailStations) {
        this.busLineResult = lineResult;
        this.lineDetailStationList = detailStations;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> overlayOptionList = new ArrayList<>();
        if (null == lineDetailStationList) {
            return overlayOptionList;
        }
        // The polyline is drawn only when the result has steps and the station list is not empty;
        // otherwise only station markers are added.
        if (busLineResult == null || busLineResult.getSteps()
                == null || busLineResult.getSteps().isEmpty() || lineDetailStationList.isEmpty()
        ) {
            List<LatLng> wayPoints;
            if (lineDetailStationList != null && !lineDetailStationList.isEmpty()) {
                wayPoints = new ArrayList<LatLng>();
            }

        } else { // 路线
            List<LatLng> lines = new ArrayList<LatLng>();
            // Way points of all steps are joined in step order into one path.
            for (BusLineResult.BusStep step : busLineResult.getSteps()) {
                if (step.getWayPoints() != null) {
                    lines.addAll(step.getWayPoints());
                }
            }
            if (lines.size() > 0) {
                // zIndex 0 keeps the line under the station markers at 10 and 12.
                OverlayOptions ooPolyline = new PolylineOptions().
                        width(12).zIndex(0).dottedLine(true).focus(true).customTexture(BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")).points(lines);
                overlayOptionList.add(ooPolyline);
            }
        }
        for (int i = 0; i < lineDetailStationList.size(); i++) {
            LineDetailStation station = lineDetailStationList.get(i);
            // A station with either coordinate at zero is skipped, but i still counts it, so
            // stored indexes stay aligned with the list; a skipped first or last station leaves no
            // begin or end icon.
            if (station.getXZhanD() == 0 || station.getYZhanD() == 0) {
                continue;
            }
            BitmapDescriptor icon;
            int zIndex;
            // With 5 stations, i=0 gets the begin icon and i=4 the end icon at zIndex 12, and
            // i=1..3 get the normal icon at 10; with one station, only the begin branch runs.
            if (i == 0) {
                icon = BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_begin.png");
                zIndex = 12;
            } else if (i == lineDetailStationList.size() - 1) {
                icon = BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_end.png");
                zIndex = 12;
            } else {
                icon = BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_station_normal.png");
                zIndex = 10;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            // Y is used as latitude and X as longitude.
            OverlayOptions marker = new MarkerOptions().position(new LatLng
                    (station.getYZhanD(), station.getXZhanD())).
                    extraInfo(bundle).
                    zIndex(zIndex).
                    anchor(0.5f, 0.5f).
                    icon(icon);
            overlayOptionList.add(marker);
        }
        return overlayOptionList;
    }

    public boolean onBusStationClick(int index, Marker marker) {
        // An index outside the list throws IndexOutOfBoundsException; a non-null station returns
        // true and consumes the click even with no listener set.
        LineDetailStation station = lineDetailStationList.get(index);
        if (station != null) {
            if (stationClickListener != null) {
                stationClickListener.onStationClick(lineDetailStationList.get(index), marker);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers this overlay added are handled; clicks on other markers return false.
        if (lineDetailStationList != null && mOverlayList.contains(marker)) {
            Bundle bundle = marker.getExtraInfo();
            int index = bundle.getInt("index");
            return onBusStationClick(index, marker);
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }


    public void setStationClickListener(OnStationClickListener stationClickListener) {
        this.stationClickListener = stationClickListener;
    }

    /**
     * 站点点击监听
     */
    public interface OnStationClickListener {
        /**
         * 处理点击事件
         *
         * @param lineStation 被点击的站点
         */
        void onStationClick(LineDetailStation lineStation, Marker marker);
    }
}
