/*
 * View contract for the station screen, adding the callback through which a fetched StationDetail
 * arrives.
 */
package cn.zaltador.main.ui.detail;

import cn.zaltador.main.bean.StationDetail;
import cn.zaltador.main.ui.base.BusDetailActivityV;

public interface StationDetailActivityV extends BusDetailActivityV {
    void onGetStationDetailSuccess(StationDetail stationDetail);
}
