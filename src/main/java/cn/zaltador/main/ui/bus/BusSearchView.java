/*
 * Callbacks from the bus search logic to its page: result lists, search status codes, and a place
 * picked on the map with Baidu coordinates. It also receives location updates through
 * LocationListener.
 */
package cn.zaltador.main.ui.bus;

import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.ui.bus.model.LocationListener;

import java.util.List;

/**
 * 搜索页：搜索结果、定位结果、地图选中的位置
 */
public interface BusSearchView extends LocationListener {

    void showSearchResults(List<SimpleData> results);

    /** status 为 BusSearchPresenter 的 SEARCH_ 常量 */
    void onSearchStatus(int status);

    void onLocationPicked(String name, double bdLat, double bdLon);
}
