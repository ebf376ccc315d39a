/*
 * Backs a map-picking screen by forwarding Baidu location fixes to the ChoosingView and turning a
 * LatLng into an address by reverse geocoding. The constructor registers the presenter as listener
 * on both its BDLocationMImpl and its GeoCoder, so results come back through the override
 * callbacks below. requestAddress brackets each lookup with onRequestStart and onRequestEnd. stop
 * ends location updates and hides progress, and destroy releases the GeoCoder when the page is
 * gone.
 */
package presenter;

import android.content.Context;

import cn.zaltador.main.ui.bus.model.LocationListener;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地图选点：定位，以及地图中心点的地址（百度逆地理编码）
 */
public class BusMapPresenter implements LocationListener, OnGetGeoCoderResultListener {

    public interface ChoosingView {
        void onRequestStart();

        void onRequestEnd();

        void showSearchResult(String address, double lat, double lon);

        void onLocationUpdate(BDLocation location, MyLocationData locData, MapStatusUpdate update);

        void hideProgress();
    }

    private final ChoosingView view;
    private final BDLocationMImpl location;
    private final GeoCoder geoCoder = GeoCoder.newInstance();

    public BusMapPresenter(Context context, ChoosingView view) {
        this.view = view;
        location = new BDLocationMImpl(context);
        location.setListener(this);
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    public void requestLocation(BDLocationMImpl.RequestLocationType type) {
        location.requestLocation(type);
    }

    public void requestAddress(LatLng latLng) {
        view.onRequestStart();
        // The answer arrives later in onGetReverseGeoCodeResult; requests are not tracked, so
        // results are shown in the order they arrive.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /** 停止定位 */
    public void stop() {
        location.stop();
        view.hideProgress();
    }

    /** 页面销毁时释放逆地理编码 */
    public void destroy() {
        geoCoder.destroy();
    }

    @Override
    public void onLocationUpdated(BDLocation bdLocation, MyLocationData locData, MapStatusUpdate update) {
        view.onLocationUpdate(bdLocation, locData, update);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Called before the error check so the view always leaves its request state; only a
        // successful result with a location reaches showSearchResult, and a failure shows nothing
        // more.
        view.onRequestEnd();
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getLocation() != null) {
            view.showSearchResult(result.getAddress(), result.getLocation().latitude, result.getLocation().longitude);
        }
    }
}
