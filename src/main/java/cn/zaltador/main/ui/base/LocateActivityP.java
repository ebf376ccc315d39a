/*
 * Presenter base for screens that use Baidu location and geocoding. The constructor registers this
 * presenter as both a location callback and a geocode listener. destroy undoes this in order: it
 * removes the callback, stops locating, destroys the geocoder, then runs the base destroy. The
 * location and geocode callbacks are empty here, so subclasses override them to act on results.
 */
package cn.zaltador.main.ui.base;

import android.app.Activity;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.model.BDGeoCodeModel;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.model.CityModel;
import cn.galrera.android.project.base.common.NetworkUtil;
import cn.telrinex.libs.app.ui.BaseActivityP;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public abstract class LocateActivityP<V extends LocateV> extends BaseActivityP<V> implements BDLocationModel.LocateCallback, OnGetGeoCoderResultListener {
    protected BDLocationModel bdLocationModel;
    protected BDGeoCodeModel bdGeoCodeModel;
    protected CityModel<LocateActivityP<V>> cityModel;

    public LocateActivityP(Activity activity, V view) {
        super(activity, view);
        bdLocationModel = new BDLocationModel();
        // Because this presenter is registered, subclass overrides of onReceiveLocation get every
        // fix; addLocateCallback can register further listeners.
        bdLocationModel.addCallback(this);
        bdGeoCodeModel = new BDGeoCodeModel();
        bdGeoCodeModel.setOnGetGeoCoderResultListener(this);
        cityModel = new CityModel<>(activity, this);
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void destroy() {
        // The callback is removed before stopping, so no location reaches this presenter once
        // destroy has begun.
        bdLocationModel.removeCallback(this);
        bdLocationModel.stop();
        bdGeoCodeModel.destroy();
        super.destroy();
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        bdLocationModel.start();
    }

    /**
     * 获取单次地址
     */
    public void requestLocation(BDLocationModel.RequestLocationType locType) {
        // Only the BOTH and ONLINE request types need a network connection. With no connection
        // they only notify the view and send no request; other types go ahead offline.
        if (!NetworkUtil.isNetworkConnected(activity) && (locType == BDLocationModel.RequestLocationType.BOTH || locType == BDLocationModel.RequestLocationType.ONLINE)) {
            ((LocateV) view).onNetworkUnavailability();
        } else {
            bdLocationModel.requestLocation(locType);
        }
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        bdLocationModel.stop();
    }

    public void addLocateCallback(BDLocationModel.LocateCallback locateCallback) {
        bdLocationModel.addCallback(locateCallback);
    }

    /**
     * 设置获取定位的时间间隔
     */
    public void setSpanTime(int spanTime) {
        bdLocationModel.setSpanTime(spanTime);
    }

    /**
     * 地址编码
     */
    public void geoCode(String city, String addr) {
        bdGeoCodeModel.geoCode(city, addr);
    }

    public void reverseGeoCode(LatLng latLng) {
        bdGeoCodeModel.reverseGeoCode(latLng);
    }

    public boolean isUseOfflineMap() {
        // True when an offline Baidu map is found for the current city code, false otherwise.
        MKOLUpdateElement mkolUpdateElement = cityModel.findDownloadBDMap(AppPrefs.getCurrCityC());
        if (mkolUpdateElement != null) {
            return true;
        }
        return false;
    }
}
