/*
 * View callbacks for location fixes, reverse geocoding, network failure during locating and denied
 * location permission.
 */
package cn.zaltador.main.ui.base;

import cn.telrinex.libs.app.ui.BaseActivityV;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface LocateV extends BaseActivityV {

    void onReceiveLocate(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate);

    void onGetReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult);

    void onLocateNetworkFail();

    void onLocationPermissionDenied();
}
