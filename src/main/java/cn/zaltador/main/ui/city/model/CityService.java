/*
 * Builds CityInfo objects from every row that CityDBHelper returns, copying the name, province and
 * the City's eCity as the code. Any exception thrown while reading the database yields an empty
 * list instead of propagating. loadCityList calls the callback synchronously on the caller's
 * thread and does not use its context.
 */
package cn.zaltador.main.ui.city.model;

import android.content.Context;

import cn.zaltador.main.common.db.CityDBHelper;
import cn.zaltador.main.pojo.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：读城市列表数据库（与当前版本的城市选择同一份），没有数据库时为空表
 */
public class CityService {

    public interface CityListCallback {
        void onCityList(List<CityInfo> cities);
    }

    public static List<CityInfo> getCities() {
        List<CityInfo> cities = new ArrayList<>();
        List<City> all;
        try {
            all = CityDBHelper.Companion.getInstance().getAllCity();
        } catch (Exception e) {
            // A failed read returns the still-empty list, so callers see no cities rather than an
            // error.
            return cities;
        }
        for (City city : all) {
            CityInfo info = new CityInfo();
            info.setName(city.getName());
            info.setCode(city.getECity());
            info.setProvince(city.getProvince());
            cities.add(info);
        }
        return cities;
    }

    public void loadCityList(Context context, CityListCallback callback) {
        callback.onCityList(getCities());
    }
}
