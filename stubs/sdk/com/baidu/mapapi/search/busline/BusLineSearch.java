/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.AdPlaceholder;
import standin.SampleData;

public class BusLineSearch {
    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {}

    public static BusLineSearch newInstance() { return new BusLineSearch(); }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener l) { listener = l; }

    /** The line one way with the uid that the POI search gave it: stations and path; else not found. */
    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed || option == null) return false;
        BusLineResult r = new BusLineResult();
        SampleData.Line found = null;
        for (SampleData.Line l : SampleData.get().lines) {
            if (l.uid().equals(option.uid) && SampleData.sameCity(option.city, l.city)) found = l;
        }
        if (found == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<BusLineResult.BusStation> stations = new ArrayList<>();
            List<LatLng> path = new ArrayList<>();
            for (SampleData.Place p : found.stops) {
                LatLng ll = new LatLng(p.lat, p.lng);
                stations.add(new BusLineResult.BusStation(ll, p.name));
                path.add(ll);
            }
            BusLineResult.BusStep step = new BusLineResult.BusStep();
            step.setWayPoints(path);
            r.setBusLineName(found.name);
            r.setUid(found.uid());
            r.setStations(stations);
            r.setSteps(Collections.singletonList(step));
        }
        final OnGetBusLineSearchResultListener l = listener;
        if (l != null) AdPlaceholder.post(() -> { if (!destroyed) l.onGetBusLineResult(r); });
        return true;
    }

    public void destroy() { destroyed = true; listener = null; }
}
