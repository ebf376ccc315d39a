/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;
import standin.SampleData;

/** The sample data as the search answers it: stops and lines as places. */
public final class Places {
    private Places() {}

    public static PoiInfo stop(SampleData.Place p) {
        PoiInfo i = new PoiInfo();
        i.name = p.name;
        i.uid = p.city + ":stop:" + p.id;
        i.city = p.city + "市";
        i.province = p.province + "省";
        i.address = p.city + "市" + p.name;
        i.location = new LatLng(p.lat, p.lng);
        i.type = p.metro ? PoiInfo.POITYPE.SUBWAY_STATION : PoiInfo.POITYPE.BUS_STATION;
        i.poiDetailInfo = new PoiDetailInfo(p.metro ? "交通设施;地铁站;公交车站" : "交通设施;公交车站");
        return i;
    }

    public static PoiInfo line(SampleData.Line l) {
        PoiInfo i = new PoiInfo();
        String from = l.stops.isEmpty() ? "" : l.stops.get(0).name;
        String to = l.stops.isEmpty() ? "" : l.stops.get(l.stops.size() - 1).name;
        i.name = l.name + "(" + from + "-" + to + ")";
        i.uid = l.uid();
        i.city = l.city + "市";
        i.address = String.join(";", names(l.stops));
        i.location = l.stops.isEmpty() ? null : new LatLng(l.stops.get(0).lat, l.stops.get(0).lng);
        i.type = l.metro ? PoiInfo.POITYPE.SUBWAY_LINE : PoiInfo.POITYPE.BUS_LINE;
        i.poiDetailInfo = new PoiDetailInfo(l.metro ? "交通设施;地铁线路" : "交通设施;公交线路");
        return i;
    }

    static List<String> names(List<SampleData.Place> ps) {
        List<String> out = new ArrayList<>();
        for (SampleData.Place p : ps) out.add(p.name);
        return out;
    }

    /** Stops (each once) and lines of the city whose name contains the keyword. */
    public static List<PoiInfo> search(String city, String keyword, int limit) {
        List<PoiInfo> out = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) return out;
        SampleData d = SampleData.get();
        for (SampleData.Place p : d.stops) {
            if (out.size() >= limit) return out;
            if (SampleData.sameCity(city, p.city) && p.name.contains(keyword)) out.add(stop(p));
        }
        for (SampleData.Line l : d.lines) {
            if (out.size() >= limit) return out;
            if (SampleData.sameCity(city, l.city) && (l.name.contains(keyword) || keyword.contains(l.name))) out.add(line(l));
        }
        return out;
    }
}
