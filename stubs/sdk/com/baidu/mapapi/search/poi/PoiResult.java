/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> allPoi;
    int totalPoiNum;

    public List<PoiInfo> getAllPoi() { return allPoi; }
    public int getTotalPoiNum() { return totalPoiNum; }
    public int getCurrentPageNum() { return 0; }
    public int getTotalPageNum() { return allPoi == null || allPoi.isEmpty() ? 0 : 1; }
}
