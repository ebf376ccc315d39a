/*
 * Shows city search results on the city screen. When CitySearcher reports its loaded cities, the
 * map's values, in the map's iteration order, go to the activity's newBusCityFragment.
 */
package cn.zaltador.main.ui.city;

import cn.zaltador.main.ui.city.model.CityInfo;

import java.util.LinkedHashMap;

import search.CitySearcher;

/**
 * 城市搜索的结果显示在城市列表中
 */
class SearchResultCallback implements CitySearcher.CitySearchCallback {

    private final NewBusCityActivity activity;

    SearchResultCallback(NewBusCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitiesLoaded(LinkedHashMap<String, CityInfo> cities) {
        activity.newBusCityFragment.showCities(cities.values());
    }
}
