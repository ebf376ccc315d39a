/*
 * Filters a city list by a query, matching either part of the Chinese name or the start of the
 * lowercase code. Matches are delivered synchronously, in list order and keyed by code. A city
 * with no code gets one from the pinyin of its name.
 */
package search;

import android.content.Context;

import cn.zaltador.main.ui.city.model.CityInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import util2.CityCodeUtil;

/**
 * 城市搜索：按中文名、代码或拼音首部匹配
 */
public class CitySearcher {

    public interface CitySearchCallback {
        /** 匹配的城市，按城市代码 */
        void onCitiesLoaded(LinkedHashMap<String, CityInfo> cities);
    }

    public CitySearcher(Context context) {
    }

    public void search(String query, List<CityInfo> cities, CitySearchCallback callback) {
        // query must be non-null. It is trimmed and lowercased for the code test only; the name
        // test uses the trimmed text as typed, and an empty query matches every city.
        String q = query.trim().toLowerCase(Locale.ROOT);
        LinkedHashMap<String, CityInfo> result = new LinkedHashMap<>();
        if (cities != null) {
            for (CityInfo city : cities) {
                String name = city.getName() == null ? "" : city.getName();
                String code = city.getCode() == null ? CityCodeUtil.getCode(name) : city.getCode().toLowerCase(Locale.ROOT);
                // Cities that share a code keep one entry: the later city replaces the earlier one
                // but keeps the first one's position.
                if (name.contains(query.trim()) || code.startsWith(q)) result.put(code, city);
            }
        }
        callback.onCitiesLoaded(result);
    }
}
