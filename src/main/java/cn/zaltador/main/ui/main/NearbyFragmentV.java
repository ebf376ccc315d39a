/*
 * Callbacks the presenter uses to tell its screen how a stop search is going: searching, results,
 * none found, or a city mismatch.
 */
package cn.zaltador.main.ui.main;

import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.NearbyStation;
import cn.telrinex.libs.app.ui.BaseFragmentV;

import java.util.List;

public interface NearbyFragmentV extends BaseFragmentV {
    void onNotInCurrCity(City city);
    void onSearchingNearStation();
    void onNoNearStation();
    void onSearchNearStation(List<NearbyStation> nearStationList);
}
