/*
 * This is the callback through which the city list hands over its data and its ListView.
 */
package cn.zaltador.main.ui.city;

import android.widget.ListView;

import cn.zaltador.main.ui.city.model.CityInfo;

import java.util.List;

/**
 * 城市列表页告诉选择城市页：列表的内容与列表控件
 */
public interface CityChangeListener {

    void onCityListUpdated(List<CityInfo> cities);

    void onListViewReady(ListView listView);
}
