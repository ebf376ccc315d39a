/*
 * Finds bus lines by name in the current city in two stages: a city POI search collects the uids
 * of bus-line results, then detail searches run one uid at a time. Each detail reply starts the
 * next, until all uids are fetched and the collected details go to the listener. busUidList is the
 * queue of uids still to fetch and busLineResultList holds the details gathered so far.
 * detailPending and staleDetailCount let a new searchLine discard the detail reply still in flight
 * from the search it replaces.
 */
package cn.zaltador.main.model;

import cn.zaltador.main.AppPrefs;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BDBusLineSearchModel implements OnGetPoiSearchResultListener, OnGetBusLineSearchResultListener {
    private boolean DEBUG = true;
    private final String TAG = getClass().getSimpleName();

    private List<String> busUidList = new ArrayList<>();
    private List<BusLineResult> busLineResultList = new ArrayList<>();

    private PoiSearch search;
    private BusLineSearch busLineSearch;

    private BusLineSearchListener listener;

    /**
     * True while a detail request is outstanding.
     */
    private boolean detailPending;
    /**
     * Late detail replies from abandoned searches that are still to be dropped.
     */
    private int staleDetailCount;

    public interface BusLineSearchListener {
        void onStart();

        void onSearchBDBusLineSuccess(List<BusLineResult> busLineResultList);

        void onNoBDBusLine();

        void onFailed();
    }

    public BDBusLineSearchModel() {
        search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(this);
        busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(this);
    }

    public void searchLine(String lineName) {
        if (listener != null) {
            listener.onStart();
        }
        // A detail reply from the previous search is still due; count it so onGetBusLineResult
        // skips it. Example: search A awaits a detail, searchLine(B) sets the count to 1, and A's
        // late reply is discarded.
        if (detailPending) {
            staleDetailCount++;
            detailPending = false;
        }
        busUidList.clear();
        busLineResultList.clear();
        search.searchInCity((new PoiCitySearchOption()).city(AppPrefs.getCurrCityC())
                .keyword(lineName));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if(poiResult.error == SearchResult.ERRORNO.NO_ERROR){
            for(PoiInfo poiInfo : poiResult.getAllPoi()){
                if(poiInfo.type == PoiInfo.POITYPE.BUS_LINE){
                    busUidList.add(poiInfo.uid);
                }
            }
            // A successful search with no bus-line POIs reports no line rather than failure.
            if(!busUidList.isEmpty()){
                LogUtil.d(DEBUG,TAG,"百度POI搜索到对应公交线路");
                detailPending = true;
                busLineSearch.searchBusLine(new BusLineSearchOption().city(AppPrefs.getCurrCityC()).uid(busUidList.get(0)));
            }else if(listener != null){
                listener.onNoBDBusLine();
            }
        }else{
            if(listener != null){
                listener.onFailed();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {
        // Drops a reply from an abandoned search without touching the current queue.
        if (staleDetailCount > 0) {
            staleDetailCount--;
            return;
        }
        detailPending = false;
        // Without a listener the reply is ignored and no further detail request is made.
        if(listener != null){
            if(busLineResult.error == SearchResult.ERRORNO.NO_ERROR){
                busLineResultList.add(busLineResult);

                // The head uid is now fetched, so it is removed and an empty queue means done;
                // with three uids, the third detail reply triggers success.
                if (!busUidList.isEmpty()) {
                    busUidList.remove(0);
                }
                if (busUidList.isEmpty()) {
                    // 全部搜完
                    listener.onSearchBDBusLineSuccess(new ArrayList<>(busLineResultList));
                } else {
                    // 不是全部搜完
                    LogUtil.d(DEBUG, TAG, "百度POI搜索到对应公交线路详情");
                    detailPending = true;
                    busLineSearch.searchBusLine(new BusLineSearchOption().city(AppPrefs.getCurrCityC()).uid(busUidList.get(0)));
                }
            }else {
                // NOT_SUPPORT_BUS counts as no bus line; any other error fails the search, and the
                // details gathered so far are not delivered.
                if (busLineResult.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS) {
                    listener.onNoBDBusLine();
                } else {
                    listener.onFailed();
                }
            }
        }
    }

    /**
     * onStart fires only if the listener is set before searchLine.
     */
    public void setListener(BusLineSearchListener listener) {
        this.listener = listener;
    }

}
