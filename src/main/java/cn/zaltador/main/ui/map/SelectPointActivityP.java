/*
 * Presenter for a point-picking map screen that turns location fixes, reverse geocoding results
 * and keyword place searches into calls on its SelectPointActivityV view. Place searches go
 * through a BDBusPoiModel whose callback rebuilds a list of SearchItem entries and a map from each
 * entry back to its SearchResult, so the view can later resolve a picked entry with
 * getPoiSearchResult. The isReversing flag is raised when a reverse geocode starts and lowered
 * when its result arrives. destroy releases the place search model after the base cleanup.
 */
package cn.zaltador.main.ui.map;

import android.app.Activity;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.model.BDBusPoiModel;
import cn.zaltador.main.ui.base.LocateActivityP;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lapism.searchview.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPointActivityP extends LocateActivityP<SelectPointActivityV>{

    /**
     * Stored only for the view to set and read back; nothing in this presenter branches on it.
     */
    private int selectPointType = 0;
    private SearchResult currPoint;
    private boolean isLocationInCity = false;
    private boolean isLocateInitiative = false;
    /**
     * Set true in reverseGeoCode and false in onGetReverseGeoCodeResult; the public setter can
     * also change it outside that pairing.
     */
    private boolean isReversing = false;//是否正在反地理编码

    /**
     * The same list instance goes to the view on every successful search and is cleared in place
     * by the next one, so the view's reference changes with it.
     */
    private List<SearchItem> searchItemList = new ArrayList<>();
    /**
     * Keyed by the SearchItem objects placed in searchItemList; HashMap matches keys through
     * SearchItem's equals and hashCode.
     */
    private Map<SearchItem,SearchResult> searchResultMap = new HashMap<>();

    private BDBusPoiModel bdBusPoiModel = new BDBusPoiModel();


    public SelectPointActivityP(Activity activity, SelectPointActivityV view) {
        super(activity, view);
    }

    @Override
    public void destroy() {
        super.destroy();
        bdBusPoiModel.destroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // A location type of 68 is reported to the view as a network failure and is not passed on
        // as a fix.
        if(location.getLocType() == 68){
            view.onLocateNetworkFail();
            // With a scan span below 1000 this is handled as a one-off request and locating stops;
            // larger spans keep delivering updates.
            if(bdLocationModel.getLocationOption().getScanSpan() < 1000) {
                stopLocate();
            }
        }else{
            // Network fixes are passed on and, like the failure case, end a one-off request; every
            // other type, GPS included, is passed on without stopping.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                view.onReceiveLocate(location, myLocData, mapStatusUpdate);
                if(bdLocationModel.getLocationOption().getScanSpan() < 1000) {
                    stopLocate();
                }
            }else{
                view.onReceiveLocate(location, myLocData, mapStatusUpdate);
            }
        }
    }

    @Override
    public void reverseGeoCode(LatLng location) {
        super.reverseGeoCode(location);
        // The flag is raised after the base request is issued, and the view is told a geo search
        // has started.
        isReversing = true;
        view.onStartGeoSearch();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Cleared before notifying the view, so isReversing already reads false while the view
        // handles the result.
        isReversing = false;
        view.onGetReverseGeoCode(reverseGeoCodeResult);
    }

    public void searchBDPoi(final String keywords) {
        // Only POINT type places are searched; results arrive through the callback below.
        bdBusPoiModel.searchBDPoi(keywords, new BDBusPoiModel.BDPoiSearchCallback<List<SearchResult>>() {


            @Override
            public void onStart() {
                view.onSearchPoiStart();
            }

            @Override
            public void onSuccess(List<SearchResult> result) {
                // Both structures are emptied before refilling, so an item from an earlier search
                // no longer maps to anything; each result becomes one SearchItem titled with its
                // name.
                searchResultMap.clear();
                searchItemList.clear();
                for(SearchResult searchResult : result){
                    SearchItem searchItem = new SearchItem(searchResult.getName());
                    searchItemList.add(searchItem);
                    searchResultMap.put(searchItem, searchResult);
                }
                view.onSearchPoiSuccess(keywords,searchItemList);
            }

            @Override
            public void onCancel() {

            }

            // Errors and need-more-keywords both end in the same failed notification; the error
            // code and message are not passed on.
            @Override
            public void onError(com.baidu.mapapi.search.core.SearchResult.ERRORNO errorno, String message) {
                view.onSearchPoiFailed();
            }

            @Override
            public void onNeedMoreKeywords(String message) {
                view.onSearchPoiFailed();
            }

        }, PoiInfo.POITYPE.POINT);
    }

    public void cancelSearchBDPoi() {
            bdBusPoiModel.cancelSearching();
    }

    public boolean isLocateInitiative() {
        return isLocateInitiative;
    }

    public synchronized void setIsLocateInitiative(boolean locateInitiative) {
        isLocateInitiative = locateInitiative;
    }

    public boolean isReversing() {
        return isReversing;
    }

    public void setIsReversing(boolean reversing) {
        isReversing = reversing;
    }

    public SearchResult getCurrPoint() {
        return currPoint;
    }

    public void setCurrPoint(SearchResult currPoint) {
        this.currPoint = currPoint;
    }

    public int getSelectPointType() {
        return selectPointType;
    }

    public void setSelectPointType(int selectPointType) {
        this.selectPointType = selectPointType;
    }

    /**
     * Returns null for an item that is not from the latest successful search.
     */
    public SearchResult getPoiSearchResult(SearchItem searchItem) {
        return searchResultMap.get(searchItem);
    }

    public boolean isLocationInCity() {
        return isLocationInCity;
    }

    public void setLocationInCity(boolean locationInCity) {
        isLocationInCity = locationInCity;
    }

    @Override
    public boolean isUseOfflineMap() {
        // True only when the city model finds a downloaded offline map for the current city code
        // from AppPrefs.
        MKOLUpdateElement downloadCiytUpdateElement = cityModel.findDownloadBDMap(AppPrefs.getCurrCityC());
        if(downloadCiytUpdateElement != null){
            return true;
        }
        return false;
    }
}
