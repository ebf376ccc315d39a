/*
 * Shows candidate platform POIs and the current platform position as labelled markers rendered
 * from one inflated view. For each marker the view's text, background and icon are set first and
 * then captured by fromView, so each bitmap keeps the state the view had at that moment.
 * zoomToSpan fits all markers that have nonzero coordinates and then zooms out a little for
 * margin.
 */
package cn.zaltador.main.common.baidu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.StationDetailPlatform;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PlatformLocationOverlay extends OverlayManager {
    private StationDetailPlatform currPlatformPoint;
    private List<PoiInfo> platformPointList;

    private View vPickPoint;
    private TextView tvPickName;
    private ImageView ivPickPoint;

    public PlatformLocationOverlay(Context context, BaiduMap baiduMap) {
        super(baiduMap);
        // The view is inflated once and reused for every marker.
        vPickPoint = View.inflate(context, R.layout.v_pick_point, null);
        tvPickName = vPickPoint.findViewById(R.id.tv_PickName);
        ivPickPoint = vPickPoint.findViewById(R.id.iv_PickPoint);
    }

    public void setData(StationDetailPlatform currPlatformPoint, List<PoiInfo> platformPointList) {
        this.currPlatformPoint = currPlatformPoint;
        this.platformPointList = platformPointList;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Null only when both inputs are absent; if either is present, a list is returned.
        if (currPlatformPoint == null && platformPointList == null) {
            return null;
        }
        ArrayList<OverlayOptions> optionsList = new ArrayList<>();
        if (platformPointList != null) {
            for (PoiInfo poiInfo : platformPointList) {
                tvPickName.setText(poiInfo.getName());
                tvPickName.setBackgroundResource(R.drawable.bg_optional_point);
                ivPickPoint.setImageResource(R.drawable.ic_platform_location_optional);
                // fromView captures the view as it is now, so this marker keeps its label after
                // the view changes for the next POI.
                optionsList.add(new MarkerOptions().position(poiInfo.location).icon(BitmapDescriptorFactory.fromView(vPickPoint)).zIndex(10).anchor(0.5f, 0.5f));
            }
        }

        if (currPlatformPoint != null) {
            tvPickName.setText("原位置");
            tvPickName.setBackgroundResource(R.drawable.bg_original_point);
            ivPickPoint.setImageResource(R.drawable.ic_platform_location_original);
            // The current position always gets the fixed label and original styling, with Y as
            // latitude and X as longitude, and it is added after all candidates.
            optionsList.add(new MarkerOptions().position(new LatLng(currPlatformPoint.getYzhanD(), currPlatformPoint.getXzhanD())).icon(BitmapDescriptorFactory.fromView(vPickPoint)).zIndex(10).anchor(0.5f, 0.5f));
        }
        return optionsList;
    }

    @Override
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        if (mOverlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : mOverlayList) {
                if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    // Markers with a zero latitude or longitude are left out of the bounds.
                    if (marker.getPosition().latitude != 0 && marker.getPosition().longitude != 0) {
                        builder.include(marker.getPosition());
                    }
                }
            }
            // Fits the bounds, then zooms out by 0.4 levels over 400 ms to leave margin around the
            // markers.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy(-0.4f), 400);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
