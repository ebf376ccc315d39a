/*
 * Wraps one GeoCoder for forward lookups (city plus address) and reverse lookups (a coordinate).
 * Neither method returns a result; replies go to the listener given to
 * setOnGetGeoCoderResultListener, so set it before calling either lookup. destroy releases the
 * coder, which must not be used afterwards.
 */
package cn.zaltador.main.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

@SuppressWarnings("unused")
public class BDGeoCodeModel {

    private GeoCoder geoCoder;

    public BDGeoCodeModel() {
        geoCoder = GeoCoder.newInstance();
    }

    public void geoCode(String city,String addr) {
        geoCoder.geocode(new GeoCodeOption().city(
                city).address(addr));
    }

    public void reverseGeoCode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    public void destroy(){
        geoCoder.destroy();
    }

    public void setOnGetGeoCoderResultListener(OnGetGeoCoderResultListener onGetGeoCoderResultListener){
        geoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
    }

}
