/*
 * Runs a city POI search for keywords and turns the matching POIs into the app's SearchResult
 * items for a callback. searchBDPoi stores the allowed POI types, cancels a running search by
 * calling onCancel on its callback, then issues the request. onGetPoiResult acts only while
 * isSearching is set, and cancelSearching clears that flag so a late reply is dropped. Matches are
 * filtered by type and by the current city name, and an empty filtered list asks for more keywords
 * instead of reporting an error. destroy releases the PoiSearch.
 */
package cn.zaltador.main.model;

import android.text.TextUtils;

import cn.zaltador.main.AppPrefs;

import com.baidu.mapapi.search.busline.BusLineResult;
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
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class BDBusPoiModel implements OnGetPoiSearchResultListener, OnGetBusLineSearchResultListener {

    private PoiSearch poiSearch;

    private BDPoiSearchCallback callback;
    // Set when a request is issued; cleared when its reply is handled or by cancelSearching.
    private boolean isSearching = false;
    // Allowed POI types; null or empty lets every type through.
    private ArrayList<PoiInfo.POITYPE> poiTypes;

    public interface BDPoiSearchCallback<T> {

        void onStart();

        void onSuccess(T results);

        void onError(SearchResult.ERRORNO errorNo, String addition);

        void onNeedMoreKeywords(String tips);

        void onCancel();
    }

    public BDBusPoiModel() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    public void destroy() {
        poiSearch.destroy();
    }

    // synchronized only serialises callers of this method. Java passes an empty array when no
    // types are given, so poiTypes is null only for an explicit null, and either way all types
    // match.
    public synchronized void searchBDPoi(String keywords, BDPoiSearchCallback callback, PoiInfo.POITYPE... poiTypes) {
        if (poiTypes != null) {
            this.poiTypes = new ArrayList<>(poiTypes.length);
            Collections.addAll(this.poiTypes, poiTypes);
        } else {
            this.poiTypes = null;
        }
        // A null callback starts no search and only prints a stack trace, though poiTypes has
        // already been replaced above.
        if (callback != null) {
            // The superseded search's callback hears onCancel before the new one takes its place.
            if (isSearching) {
                isSearching = false;
                this.callback.onCancel();
            }
            isSearching = true;
            this.callback = callback;
            this.callback.onStart();
            // A page capacity of 10000 asks for the results in one large page; no further pages
            // are requested.
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(AppPrefs.getCurrCityC())
                    .keyword(keywords)
                    .pageCapacity(10000));
        } else {
            try {
                throw new Exception("请传入BDPoiSearchCallback");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Replies arriving after cancelSearching are dropped.
        if (isSearching) {
            isSearching = false;
            // A null result is reported as not found.
            if (poiResult == null) {
                if (callback != null) {
                    callback.onError(SearchResult.ERRORNO.RESULT_NOT_FOUND, "没有搜索结果");
                }
            } else {
                ArrayList<cn.zaltador.main.bean.SearchResult> searchResultArrayList = new ArrayList<>();
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                    for (PoiInfo poiInfo : poiInfoList) {
                        // Keeps a POI only if its type is allowed and its city is non-empty and is
                        // contained in, or contains, the current city name, so a short and a long
                        // form of the same city name still match.
                        if (matchSearchPoiType(poiInfo.type)
                                && !TextUtils.isEmpty(poiInfo.city)
                                && (poiInfo.city.contains(AppPrefs.getCurrCityC()) || AppPrefs.getCurrCityC().contains(poiInfo.city))) {
                            cn.zaltador.main.bean.SearchResult searchResult = new cn.zaltador.main.bean.SearchResult();
                            // Subway lines and stations map to line and station with the subway
                            // flag, bus ones to the same types without it, and POINT to LOCATION;
                            // any other allowed type keeps the SearchResult default.
                            if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                                searchResult.setResultType(cn.zaltador.main.bean.SearchResult.RESULT_TYPE.BD_LINE);
                                searchResult.setIsSubway(true);
                            }
                            if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                                searchResult.setResultType(cn.zaltador.main.bean.SearchResult.RESULT_TYPE.BD_STATION);
                                searchResult.setIsSubway(true);
                            }
                            if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE) {
                                searchResult.setResultType(cn.zaltador.main.bean.SearchResult.RESULT_TYPE.BD_LINE);
                            }
                            if (poiInfo.type == PoiInfo.POITYPE.BUS_STATION) {
                                searchResult.setResultType(cn.zaltador.main.bean.SearchResult.RESULT_TYPE.BD_STATION);
                            }
                            if (poiInfo.type == PoiInfo.POITYPE.POINT) {
                                searchResult.setResultType(cn.zaltador.main.bean.SearchResult.RESULT_TYPE.LOCATION);
                            }
                            searchResult.setName(poiInfo.name);
                            searchResult.setAddr(poiInfo.address);
                            // poiInfo.location is null for bus and subway lines, which leave lon and lat unset.
                            if (poiInfo.location != null) {
                                searchResult.setLon(String.valueOf(poiInfo.location.longitude));
                                searchResult.setLat(String.valueOf(poiInfo.location.latitude));
                            }
                            searchResultArrayList.add(searchResult);
                        }
                    }
                    if (callback != null) {
                        // An empty list, also when every POI lay in another city, asks for more
                        // keywords rather than signalling an error.
                        if (searchResultArrayList.isEmpty()) {
                            callback.onNeedMoreKeywords("请输入更详细地址，获得更多精确结果。");
                        } else {
                            callback.onSuccess(searchResultArrayList);
                        }
                    }
                } else if (poiResult.error == SearchResult.ERRORNO.NETWORK_ERROR) {
                    if (callback != null) {
                        callback.onError(SearchResult.ERRORNO.NETWORK_ERROR, "网络错误");
                    }
                } else if (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    if (callback != null) {
                        callback.onError(SearchResult.ERRORNO.RESULT_NOT_FOUND, "没有搜索结果");
                    }
                } else {
                    if (callback != null) {
                        callback.onError(poiResult.error, "");
                    }
                }
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    // Linear scan of poiTypes; a match anywhere in the list is enough.
    private boolean matchSearchPoiType(PoiInfo.POITYPE resultPoiType) {
        boolean match = false;
        if (poiTypes == null || poiTypes.size() == 0) {
            match = true;
        } else {
            for (PoiInfo.POITYPE poiType : poiTypes) {
                if (poiType == resultPoiType) {
                    match = true;
                }
            }
        }
        return match;
    }

    public boolean isSearching() {
        return isSearching;
    }

    // Only clears the flag: the request keeps running and the callback is not told, but its reply
    // will be ignored.
    public void cancelSearching() {
        isSearching = false;
    }

    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {

    }

}
