/*
 * Draws one bus line on a Baidu map and lets the user open a station's detail screen from it.
 * setData supplies the stations and an optional BusLineResult, and getOverlayOptions turns them
 * into station markers plus one polyline. Each marker carries its LineDetailStation in a Bundle
 * under "station". onMarkerClick reads that back to show an info window whose name label starts
 * the station detail activity. zoomToSpan works on mOverlayList and mBaiduMap, which belong to the
 * OverlayManager base class.
 */
package com.baidu.mapapi.overlayutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.ui.detail.StationDetailActivity_;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条公交详情结果的Overlay
 */
public class CustomBusLineOverlay extends OverlayManager {

    /**
     * Stations to mark, in the order the fallback polyline connects them; null until setData is
     * called.
     */
    private List<LineDetailStation> lineStationList;
    /**
     * Optional search result; when it has stations, its step way points shape the line instead of
     * the station coordinates.
     */
    private BusLineResult busLineResult;

    private Context context;

    /**
     * Created once in the constructor and shared by every station marker.
     */
    private BitmapDescriptor bmpStation;

    /**
     * 构造函数
     *
     * @param baiduMap 该图层所属的BaiduMap 对象
     */
    public CustomBusLineOverlay(Context context, BaiduMap baiduMap) {
        super(baiduMap);
        this.context = context;
        bmpStation = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_line_detail_station);
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Without setData there is nothing to draw, so no option list is produced.
        if (lineStationList == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        // Fallback path: with no usable bus line result, the line is drawn straight from station
        // to station in list order.
        if (busLineResult == null || busLineResult.getStations() == null) {
            List<LatLng> points = new ArrayList<>();
            for (LineDetailStation station : lineStationList) {
                Bundle bStation = new Bundle();
                bStation.putSerializable("station", station);
                // LatLng takes latitude first, so getYzhanD() is the latitude and getXzhanD() the
                // longitude.
                LatLng point = new LatLng(station.getYzhanD(), station.getXzhanD());
                // zIndex 10 keeps markers above the polyline at zIndex 0; the Bundle is what
                // onMarkerClick reads back.
                overlayOptionses.add(new MarkerOptions().extraInfo(bStation).position(point).zIndex(10)
                        .icon(bmpStation));
                points.add(point);
            }
            // A polyline needs points, so an empty station list yields no line and may yield an
            // empty option list.
            if (points.size() > 0) {
                // Alpha 178 of 255 gives about 70% opacity, so the map stays visible under the
                // blue line.
                overlayOptionses.add(new PolylineOptions().width(10)
                        .color(Color.argb(178, 0, 78, 255)).zIndex(0).points(points));
            }
        } else {
            // Markers still come from lineStationList rather than from the result's own stations.
            for (int i = 0; i < lineStationList.size(); i++) {
                LineDetailStation station = lineStationList.get(i);
                Bundle bStation = new Bundle();
                bStation.putSerializable("station", lineStationList.get(i));
                overlayOptionses.add(new MarkerOptions()
                        .position(new LatLng(station.getYzhanD(), station.getXzhanD())).extraInfo(bStation).zIndex(10)
                        .icon(bmpStation));
            }
            List<LatLng> points = new ArrayList<>();
            if (busLineResult != null) {
                List<BusLineResult.BusStep> steps = busLineResult.getSteps();
                // Way points of all steps are joined in step order into one continuous path.
                for (BusLineResult.BusStep step : steps) {
                    if (step.getWayPoints() != null)
                        points.addAll(step.getWayPoints());
                }
            }
            if (points.size() > 0) {
                // 添加路线（polyline）
                overlayOptionses.add(new PolylineOptions().width(10)
                        .color(Color.argb(178, 0, 78, 255)).zIndex(0).points(points));
            }
        }

        return overlayOptionses;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Every marker built here carries a station, so the cast matches what getOverlayOptions
        // stored.
        final LineDetailStation station = (LineDetailStation) marker.getExtraInfo().getSerializable("station");
        if (station != null) {
            View viewStationName = LayoutInflater.from(context).inflate(R.layout.layout_line_map_station, null);
            TextView tvStationName = (TextView) viewStationName.findViewById(R.id.tvStationName);
            tvStationName.setText(station.getT_name());
            tvStationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    go2StationDetail(station);
                }
            });
            // 生成一个InfoWindow
            InfoWindow stationWindow = new InfoWindow(viewStationName, marker.getPosition(), -marker.getIcon().getBitmap().getHeight());
            if (mBaiduMap != null) {
                mBaiduMap.showInfoWindow(stationWindow);
            }
            // Returning true marks the click as handled; false leaves it for other handling.
            return true;
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        // Only Marker positions feed the bounds, so polyline way points that lie outside the
        // stations are not fitted.
        if (mOverlayList != null && mOverlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay marker : mOverlayList) {
                if(marker instanceof Marker){
                    builder.include(((Marker) marker).getPosition());
                }
            }
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    public void setData(List<LineDetailStation> lineStationList, BusLineResult busLineResult) {
        this.lineStationList = lineStationList;
        this.busLineResult = busLineResult;
    }

    /**
     * Copies the detail fields into a SimpleStation and wraps it in a STATION-type SearchResult,
     * which the detail activity receives under the "station" extra.
     */
    private void go2StationDetail(LineDetailStation station) {
        Intent intent = new Intent();
        SimpleStation simpleStation = new SimpleStation();
        simpleStation.setZhan(station.getZhan());
        simpleStation.setCode(station.getCode());
        simpleStation.setZid(station.getZid());
        simpleStation.setXzhan(station.getXzhan());
        simpleStation.setYzhan(station.getYzhan());
        simpleStation.setT_name(station.getT_name());
        SearchResult searchResult = new SearchResult();
        searchResult.setResultType(SearchResult.RESULT_TYPE.STATION);
        searchResult.setStation(simpleStation);
        intent.setClass(context, StationDetailActivity_.class);
        intent.putExtra("station", searchResult);
        context.startActivity(intent);
    }
}
