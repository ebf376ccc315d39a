/*
 * Places invisible markers at a user location and a station so the map can be framed around both
 * points. Both points must be set, either together or one at a time through the setters, before
 * getOverlayOptions returns anything. zoomToSpan then fits the markers' bounds into a given pixel
 * area. Clicks on the overlay are never consumed.
 */
package com.baidu.mapapi.overlayutil;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.BaiduMap;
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
	 * A transparent drawable, so the markers count as overlays for bounds without showing
	 * anything.
	 */
	private BitmapDescriptor emptyIcon;

	private LatLng llLocation;
	private LatLng llStation;

	public LocationAndStationOverlay(BaiduMap baiduMap) {
		super(baiduMap);
		emptyIcon = BitmapDescriptorFactory.fromResource(R.drawable.transparency_overlay);
	}

	/**
	 * 设置经纬度
	 */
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
		// Both points are required; with either missing no markers are produced.
		if (llLocation == null || llStation == null) {
			return null;
		}
		List<OverlayOptions> overlayOptionses = new ArrayList<>();
		{
			// The braces scope each ooMain so the same name can be reused for the second marker.
			OverlayOptions ooMain = new MarkerOptions().position(llLocation).icon(emptyIcon);
			overlayOptionses.add(ooMain);
		}
		{
			OverlayOptions ooMain = new MarkerOptions().position(llStation).icon(emptyIcon);
			overlayOptionses.add(ooMain);
		}
		return overlayOptionses;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets marker clicks pass on to other handlers.
		return false;
	}


	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}

	/**
	 * Unlike the no-argument zoom, this fits the bounds into a width by height pixel area passed
	 * to newLatLngBounds.
	 */
	public void zoomToSpan(int width, int height) {
		if (mBaiduMap == null) {
			return;
		}
		if (mOverlayList != null && mOverlayList.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Overlay marker : mOverlayList) {
				if(marker instanceof Marker){
					builder.include(((Marker) marker).getPosition());
				}
			}
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), width, height));
		}
	}
}
