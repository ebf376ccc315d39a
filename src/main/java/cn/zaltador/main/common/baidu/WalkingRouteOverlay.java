/*
 * Draws one walking route line. Each step's entrance gets a rotated marker carrying the step
 * index, the final step's exit gets a plain marker, and the start and end points get custom or
 * default icons. Dashed polylines are then drawn, each step joined to the last point of the step
 * before. Marker clicks on this overlay's markers call onRouteNodeClick with the stored index,
 * which subclasses can override. Icon resource ids from setStartIcon and setEndIcon apply the next
 * time options are built.
 */
package cn.zaltador.main.common.baidu;

import android.graphics.Color;
import android.os.Bundle;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条步行路线的overlay，支持始末点图标的自定义<br>
 *     1. 管理WalkingRouteOverlay生命周期<br>
 *     2. 通过 {@link OverlayManager#addToMap()} 将图层添加到地图中，当不需要绘制时，调用 {@link #removeFromMap()}从地图中删除<br>
 */
public class WalkingRouteOverlay extends OverlayManager {

    /**
     * 线路图标
     */
    private int resStartDrawable;//路线起点
    /**
     * Zero means no custom end icon is set.
     */
    private int resEndDrawable;//路线终点

    /**
     * Null until setData; while null, no options are built.
     */
    private WalkingRouteLine mRouteLine = null;

    /**
     * 通过一个  BaiduMap 对象构造 WalkingRouteOverlay
     *
     * @param baiduMap 该 WalkingRouteOverlay 引用的 BaiduMap 对象
     */

    public WalkingRouteOverlay(BaiduMap baiduMap ) {
        super(baiduMap);
    }

    public void setData(final WalkingRouteLine line) {
        this.mRouteLine = line;
    }


    /**
     * 生成步行路线的节点标记、起终点及路线折线
     *
     * @return overlayOptionList
     */

    public final List<OverlayOptions> getOverlayOptions() {

        // With no route line set, nothing is drawn.
        if (mRouteLine == null ) {
            return null;
        }
        List<OverlayOptions> overlayOptionList = new ArrayList<OverlayOptions>();
        if (mRouteLine.getAllStep() != null && mRouteLine.getAllStep().size() > 0) {

            for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()){

                Bundle b = new Bundle();
                // The step's position found by indexOf. If the same step appears twice, both get
                // the first position.
                b.putInt("index", mRouteLine.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    // Rotation is 360 minus the step direction, e.g. direction 90 gives rotate
                    // 270. Its extras hold the step index that clicks report.
                    OverlayOptions option = new MarkerOptions()
                            .position(step.getEntrance().getLocation())
                            .rotate((360 - step.getDirection()))
                            .zIndex(10)
                            .anchor(0.5f, 0.5f)
                            .extraInfo(b)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.transparency_overlay));
                    overlayOptionList.add(option);
                }

                // Only the last step's exit gets a marker. It has no extras, so tapping it never
                // reaches onRouteNodeClick.
                if (mRouteLine.getAllStep().indexOf(step) == mRouteLine.getAllStep().size() - 1 && step.getExit() != null){
                    OverlayOptions option = new MarkerOptions()
                            .position(step.getExit().getLocation())
                            .anchor(0.5f, 0.5f)
                            .zIndex(10)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.transparency_overlay));
                    overlayOptionList.add(option);
                }
            }
        }

        if (mRouteLine.getStarting() != null) {
            // No anchor is set, so the SDK's default marker anchor applies. The drawable from
            // setStartIcon wins; otherwise the begin asset is used.
            OverlayOptions startMarkerOptions = new MarkerOptions()
                    .position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker() != null ? getStartMarker() : BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_begin.png"))
                    .zIndex(10);
            overlayOptionList.add(startMarkerOptions);
        }

        if (mRouteLine.getTerminal() != null) {
            OverlayOptions endMarkerOptions = new MarkerOptions()
                    .position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker() != null ? getTerminalMarker() : BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_end.png"))
                    .zIndex(10);
            overlayOptionList.add(endMarkerOptions);
        }

        // Same joining as above: each drawn step starts at the previous drawn step's last point,
        // and steps without way points are skipped.
        if (mRouteLine.getAllStep() != null && mRouteLine.getAllStep().size() > 0) {
            LatLng preLatLng = null;
            for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()){
                List<LatLng> wayPoints = step.getWayPoints();
                if (wayPoints != null && !wayPoints.isEmpty()) {
                    List<LatLng> walkingLatLngList = new ArrayList<>();

                    if (preLatLng != null) {
                        walkingLatLngList.add(preLatLng);
                    }

                    walkingLatLngList.addAll(wayPoints);
                    OverlayOptions polylineOptions = new PolylineOptions()
                            .points(walkingLatLngList)
                            .dottedLine(true)
                            .width(10).color(Color.parseColor("#317CF8"))
                            .zIndex(0);
                    overlayOptionList.add(polylineOptions);

                    preLatLng = wayPoints.get(wayPoints.size() - 1);
                }
            }
        }
        return overlayOptionList;
    }

    /**
     * 覆写此方法以改变默认起点图标
     *
     * @return 起点图标
     */
    public BitmapDescriptor getStartMarker() {
        // Android resource ids are never zero, so zero here means "use the default asset".
        if (resStartDrawable != 0 ) {
            return BitmapDescriptorFactory.fromResource(resStartDrawable);
        }
        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标
     *
     * @return 终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        if (resEndDrawable != 0) {
            return BitmapDescriptorFactory.fromResource(resEndDrawable);
        }
        return null;
    }

    /**
     * 覆写此方法以改变默认点击处理
     *
     * @param i 被点击的step在
     *          {@link WalkingRouteLine#getAllStep()}
     *          中的索引
     * @return 处理了该点击事件返回true, 否则返回false
     */
    public boolean onRouteNodeClick(int i) {
        // The index comes from a marker's extras, so it is in range for the step list the markers
        // were built from.
        if (mRouteLine.getAllStep() != null) {
            mRouteLine.getAllStep().get(i);
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return  false;
    }

    @Override
    public final boolean onMarkerClick(final Marker marker) {
        // Only markers this overlay added can trigger onRouteNodeClick; one without extras is
        // ignored.
        for ( Overlay mMarker : mOverlayList) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    onRouteNodeClick(marker.getExtraInfo().getInt("index"));
                }
            }
        }
        // Returns true for every marker passed in, including ones this overlay did not add.
        return true;
    }

    /**
     * Takes effect on the next build; pass zero to go back to the default begin asset.
     */
    public void setStartIcon(int resStartDrawable) {
        this.resStartDrawable = resStartDrawable;
    }

    /**
     * Takes effect on the next build; pass zero to go back to the default end asset.
     */
    public void setEndIcon(int resEndDrawable) {
        this.resEndDrawable = resEndDrawable;
    }
}
