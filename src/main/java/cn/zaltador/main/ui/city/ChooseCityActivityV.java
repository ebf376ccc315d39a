/*
 * Declares the callbacks a city-choosing screen gets from its presenter: the full city list, the
 * offline map packages keyed by string, download progress and confirmation dialogs, deletion at a
 * list position, and a change of offline city. It inherits locating callbacks from LocateV.
 */
package cn.zaltador.main.ui.city;

import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.CityDownload;
import cn.zaltador.main.ui.base.LocateV;

import java.util.List;
import java.util.Map;

public interface ChooseCityActivityV extends LocateV {
    // 获取城市列表成功
    void onGetAllCitiesSuccess(List<City> cities);
    // 获取离线地图列表成功
    void onCheckOfflineDataUpdateSuccess(Map<String, CityDownload> cityDownloadHashMap);
    // 获取离线地图列表成功
    void onCheckOfflineDataUpdateSuccess(Map<String, CityDownload> offlineCitiesMap, List<City> allCities);

    void showDownloadingDialog(CityDownload cityDownload);
    void hideDownloadingDialog(CityDownload cityDownload);
    // 准备下载离线地图确认
    void showReadyDownloadDialog(City city, CityDownload cityDownload);
    // 下载离线地图更新状态
    void updateDownloadOfflineDataState(CityDownload cityDownload);

    /**
     * The position is handed back with the deleted item, so the view can drop that row without
     * searching its list.
     */
    void onDeleteOfflineDataSuccess(CityDownload cityDownload, int position);

    void onChangeOfflineCity(CityDownload cityDownload);
}
