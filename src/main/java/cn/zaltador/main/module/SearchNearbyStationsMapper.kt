/*
 * Serves nearby-station lookups for BusApiModule.searchNearbyStations and takes the online flag as
 * its single input. The online branch unwraps the API response with the given result mapper. The
 * offline branch queries the TQ library and builds Station objects from its results.
 */
package cn.zaltador.main.module

import cn.telrinex.lib.TQLib
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.Station
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SearchNearbyStationsMapper(private val eCity: String,
                                          private val lng: Double,
                                          private val lat: Double,
                                          private val range: String,
                                          private val count: String,
                                          private val busApiResultMapper: BusApiResultMapper<List<Station>>
) : Function<Boolean, Observable<List<Station>>> {
    /**
     * True asks the API for the stations near the point; false asks the TQ library over eCity's
     * offline data, nearest first, at most count of them.
     */
    override fun apply(it: Boolean): Observable<List<Station>> {
        return if (it) {
            AppApiManager.instance.busApiService.searchNearbyStations(eCity, lng, lat, range, count).flatMap(busApiResultMapper)
        } else {
            // The library is pointed at the city's offline data before every query, so the next
            // call picks up a change of eCity.
            TQLib.getTQLib().init(CityModule.getOfflineDataPath(eCity))
            // range and count must parse as integers, or toInt throws a NumberFormatException.
            val stations = TQLib.getTQLib().getNearZhan(lng, lat, range.toInt()).take(count.toInt()).map { nearStation ->
                // 离线站点没有单独的站台名，zhan 与 t_name 相同
                Station(nearStation.zid.toString(), nearStation.name, nearStation.name, nearStation.code, nearStation.pinyin,
                        nearStation.latitude.toString(), nearStation.longitude.toString())
            }
            // The offline list is built during apply and emitted as a single item.
            Observable.just(stations)
        }
    }
}
