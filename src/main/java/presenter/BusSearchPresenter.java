/*
 * Drives the search page. Keyword searches go to Baidu POI search in the current city, and the
 * results are filtered into either transit lines and stations or plain places before they reach
 * BusSearchView. Location fixes go straight to the view, and map picks are reverse-geocoded into
 * onLocationPicked. A recent-search list is kept in preferences as JSON, and a chosen SimpleData
 * is handed back to the calling Activity. The placeSearch field links search() to onGetPoiResult:
 * it picks the filter and, when null, drops late results.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.galrera.android.project.base.common.PrefUtil;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusSearchStation;
import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.ui.bus.BusSearchActivity;
import cn.zaltador.main.ui.bus.BusSearchView;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：线路与站点、地点的搜索（百度检索），定位与地图选点，搜索记录
 */
public class BusSearchPresenter implements OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {

    /**
     * Status codes passed to view.onSearchStatus before and after each POI search.
     */
    public static final int SEARCH_START = 0;
    public static final int SEARCH_FINISH = 1;

    private static final String PREFERENCE_NAME = "busSearch";
    /**
     * Upper bound on the history list; addHistory drops the oldest entries beyond it.
     */
    private static final int HISTORY_SIZE = 20;

    private final BusSearchView view;
    private final BDLocationMImpl location;
    private final PoiSearch poiSearch = PoiSearch.newInstance();
    private final GeoCoder geoCoder = GeoCoder.newInstance();
    /**
     * Loaded once in the constructor; changes stay in memory until saveHistory writes the whole
     * list back.
     */
    private List<SimpleData> history;
    /** 本次搜索是否只要地点（否则只要线路与站点）；取消后为 null，迟到的结果不再显示 */
    private Boolean placeSearch;

    public BusSearchPresenter(Context context, BusSearchView view) {
        this.view = view;
        location = new BDLocationMImpl(context);
        // Location fixes go to the view itself, not through this presenter.
        location.setListener(view);
        poiSearch.setOnGetPoiSearchResultListener(this);
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Gson rebuilds the stored JSON array as a list of SimpleData items.
        history = new Gson().fromJson(PrefUtil.getConfigParams(PREFERENCE_NAME, "history", "[]"),
                new TypeToken<List<SimpleData>>() {}.getType());
    }

    public List<SimpleData> getHistory() {
        return history;
    }

    /** 记入搜索记录（以 type 为类型，最新的在前，同名的只留一条） */
    public void addHistory(SimpleData data, int type) {
        // Builds a new item so the stored type is the one passed in, not the source's; only name,
        // code and Baidu coordinates carry over.
        SimpleData item = new SimpleData(data.getName(), data.getCode(), type);
        item.setBdLat(data.getBdLat());
        item.setBdLon(data.getBdLon());
        // Walks backwards so remove(i) does not shift entries still to be checked; an entry is
        // dropped only when both name and type match, so the same name under another type stays.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getName().equals(item.getName()) && history.get(i).getType() == type) history.remove(i);
        }
        // Newest goes to index 0; with 20 entries and a new name the list briefly holds 21, and
        // the loop below removes the last one.
        history.add(0, item);
        while (history.size() > HISTORY_SIZE) history.remove(history.size() - 1);
    }

    public void saveHistory() {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "history", new Gson().toJson(history));
    }

    /**
     * Static, so it clears storage only; an open presenter's in-memory list keeps its entries, and
     * a later saveHistory writes them back.
     */
    public static void clearHistory() {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "history", "[]");
    }

    /** 到站提醒选的位置 */
    public void saveSelection(SimpleData data) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "selection", new Gson().toJson(data));
    }

    public void requestLocation(BDLocationMImpl.RequestLocationType type) {
        location.requestLocation(type);
    }

    /** 把选中的结果交回打开搜索页的页面 */
    public void returnResult(Activity activity, int resultCode, SimpleData data) {
        // The result code goes both into an extra and into setResult, and finish() closes the
        // search page right after.
        Intent intent = new Intent();
        intent.putExtra(BusSearchActivity.BUS_SEARCH_EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(BusSearchActivity.BUS_SEARCH_EXTRA_SEARCH_RESULT, data);
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    public void searchBus(String keyword) {
        search(keyword, false);
    }

    public void searchPlace(String keyword) {
        search(keyword, true);
    }

    /**
     * Suggestions run the same place-only search as searchPlace.
     */
    public void searchSuggestion(String keyword) {
        search(keyword, true);
    }

    private void search(String keyword, boolean place) {
        // Set before the request so onGetPoiResult knows which filter to use; a new search
        // overwrites the filter of one still pending.
        placeSearch = place;
        view.onSearchStatus(SEARCH_START);
        // Asks for up to 30 results in one page, limited to the city from TipUtils.
        poiSearch.searchInCity(new PoiCitySearchOption().city(TipUtils.getCurrentCity()).keyword(keyword).pageCapacity(30));
    }

    public void cancelSearch() {
        // Only stops results from being shown; the POI request itself keeps running.
        placeSearch = null;
    }

    public void reverseGeoCode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A cancelled search drops the result without touching the view.
        if (placeSearch == null) return;
        List<SimpleData> results = new ArrayList<>();
        // On an error or no POIs, the view still gets SEARCH_FINISH and an empty list.
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
            for (PoiInfo poi : result.getAllPoi()) {
                SimpleData data = toSimpleData(poi, placeSearch);
                if (data != null) results.add(data);
            }
        }
        view.onSearchStatus(SEARCH_FINISH);
        view.showSearchResults(results);
    }

    /** 线路为类型 2，站点为类型 1，地点为类型 3；不属于本次搜索的（搜地点时的线路，搜线路站点时的其他地点）为 null */
    private static SimpleData toSimpleData(PoiInfo poi, boolean place) {
        // Subway lines and stations are grouped with bus lines and stations.
        boolean line = poi.type == PoiInfo.POITYPE.BUS_LINE || poi.type == PoiInfo.POITYPE.SUBWAY_LINE;
        boolean station = poi.type == PoiInfo.POITYPE.BUS_STATION || poi.type == PoiInfo.POITYPE.SUBWAY_STATION;
        int type = line ? SimpleData.TYPE_LINE : station ? SimpleData.TYPE_STATION : SimpleData.TYPE_LOCATION;
        // In a place search, lines are dropped and everything else passes; otherwise only lines
        // and stations pass. For example, a bus station in a place search survives and becomes a
        // TYPE_LOCATION item.
        if (place ? line : !(line || station)) return null;
        SimpleData data = new SimpleData(poi.name, poi.uid, place ? SimpleData.TYPE_LOCATION : type);
        // A POI without a location yields an item with no coordinates and no original data.
        if (poi.location != null) {
            data.setBdLat(String.valueOf(poi.location.latitude));
            data.setBdLon(String.valueOf(poi.location.longitude));
            // Wraps the POI as a BusSearchStation with longitude in the x field and latitude in
            // the y field, and sets its tp field to 5.
            BusSearchStation original = new BusSearchStation();
            original.setZhan(poi.name);
            original.setXzhan(data.getBdLon());
            original.setYzhan(data.getBdLat());
            original.setTp(5);
            data.setOriginalData(original);
        }
        return data;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed lookup is ignored, with no call to the view.
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getLocation() != null) {
            view.onLocationPicked(result.getAddress(), result.getLocation().latitude, result.getLocation().longitude);
        }
    }
}
