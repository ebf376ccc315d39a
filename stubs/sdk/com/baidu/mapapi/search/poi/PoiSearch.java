/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;
import standin.AdPlaceholder;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {}

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { listener = l; }

    /** Finds the city's stops and lines whose name holds the keyword, a page of them at most. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.keyword == null) return false;
        List<PoiInfo> found = Places.search(option.city, option.keyword, Math.max(1, option.pageCapacity));
        PoiResult r = new PoiResult();
        if (found.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else { r.allPoi = found; r.totalPoiNum = found.size(); }
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) AdPlaceholder.post(() -> { if (!destroyed) l.onGetPoiResult(r); });
        return true;
    }

    public void destroy() { destroyed = true; listener = null; }
}
