/*
 * Searches stations by keywords, online via searchStation and the BusApiResultMapper when apply
 * gets true. Otherwise it uses the offline database's searchStation, after changeCity has selected
 * eCity. The offline list is fetched eagerly within apply and emitted once through
 * Observable.just.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.Station
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SearchStationMapper(private val eCity: String,
                                   private val keywords: String,
                                   private val busApiResultMapper: BusApiResultMapper<List<Station>>
) : Function<Boolean, Observable<List<Station>>> {
    override fun apply(it: Boolean): Observable<List<Station>> {
        return if (it) {
            AppApiManager.instance.busApiService.searchStation(eCity = eCity, keywords = keywords).flatMap(busApiResultMapper)
        } else {
            OfflineDBHelper.instance.changeCity(eCity)
            Observable.just(OfflineDBHelper.instance.searchStation(keywords))
        }
    }

}
