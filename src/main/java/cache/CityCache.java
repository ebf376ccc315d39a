/*
 * Lazily builds a process-wide map from city name to city code out of CityService's city list, and
 * keeps it.
 */
package cache;

import android.content.Context;

import cn.zaltador.main.ui.city.model.CityInfo;
import cn.zaltador.main.ui.city.model.CityService;

import java.util.HashMap;

/**
 * 城市名到城市代码的对照，第一次用时从城市列表读出
 */
public final class CityCache {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CityCache instance;

    private HashMap<String, String> cityCodes;

    private CityCache() {}

    public static synchronized CityCache getInstance(Context context) {
        if (instance == null) instance = new CityCache();
        return instance;
    }

    public synchronized HashMap<String, String> getCityCodes() {
        // Rebuilds whenever the map is missing or empty, so an empty city list is read again on
        // the next call; with duplicate names, the last city wins.
        if (cityCodes == null || cityCodes.isEmpty()) {
            cityCodes = new HashMap<>();
            for (CityInfo city : CityService.getCities()) cityCodes.put(city.getName(), city.getCode());
        }
        return cityCodes;
    }
}
