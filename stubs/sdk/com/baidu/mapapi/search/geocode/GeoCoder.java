/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;
import standin.Geo;
import standin.SampleData;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {}

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    /** An address in a city: the sample stop named in it, else the city's centre; unknown city, not found. */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) return false;
        GeoCodeResult r = new GeoCodeResult();
        r.address = option.address;
        SampleData d = SampleData.get();
        SampleData.Place best = null;
        for (SampleData.Place p : d.stops) {
            if (!SampleData.sameCity(option.city, p.city) || option.address == null) continue;
            if (option.address.contains(p.name) && (best == null || p.name.length() > best.name.length())) best = p;
        }
        if (best != null) r.location = new LatLng(best.lat, best.lng);
        else {
            for (SampleData.City c : d.cities) {
                if (SampleData.sameCity(option.city, c.name) && option.city != null && !option.city.isEmpty()) r.location = new LatLng(c.lat, c.lng);
            }
        }
        if (r.location == null) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        final OnGetGeoCoderResultListener l = listener;
        if (l != null) AdPlaceholder.post(() -> { if (!destroyed) l.onGetGeoCodeResult(r); });
        return true;
    }

    /** A point: its address from the nearest sample city and stop, and the stops within the radius. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        LatLng p = option.location;
        SampleData d = SampleData.get();
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.location = p;
        SampleData.City city = d.nearestCity(p.latitude, p.longitude);
        SampleData.Place stop = d.nearestStop(p.latitude, p.longitude);
        if (city == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
            a.province = city.province + "省";
            a.city = city.name + "市";
            a.district = city.name + "区";
            a.street = stop == null ? "" : stop.name + "路";
            a.streetNumber = stop == null ? "" : stop.id + "号";
            r.addressDetail = a;
            r.address = a.province + a.city + a.district + a.street + a.streetNumber;
            List<PoiInfo> near = new ArrayList<>();
            for (SampleData.Place s : d.stops) {
                if (Geo.distance(p.latitude, p.longitude, s.lat, s.lng) <= option.radius) near.add(Places.stop(s));
            }
            r.poiList = near;
        }
        final OnGetGeoCoderResultListener l = listener;
        if (l != null) AdPlaceholder.post(() -> { if (!destroyed) l.onGetReverseGeoCodeResult(r); });
        return true;
    }

    public void destroy() { destroyed = true; listener = null; }
}
