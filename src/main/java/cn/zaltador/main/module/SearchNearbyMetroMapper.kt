/*
 * Finds metro stations near a point in eCity, choosing the source from the Boolean given to apply.
 * True sends longitude and latitude to searchNearbyMetro and unwraps the reply with the
 * BusApiResultMapper. False switches the offline database to eCity and loads every metro station.
 * SearchNearbyMetroFilter then keeps the nearby ones, sorted by distance.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.MetroStation
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SearchNearbyMetroMapper(private val eCity: String,
                                       internal val lng: Double,
                                       internal val lat: Double,
                                       private val busApiResultMapper: BusApiResultMapper<List<MetroStation>>
) : Function<Boolean, Observable<out List<MetroStation>>> {

    override fun apply(it: Boolean): Observable<out List<MetroStation>> {
        return if (it) {
            AppApiManager.instance.busApiService.searchNearbyMetro(eCity = eCity, longitude = lng, latitude = lat).flatMap(busApiResultMapper)
        } else {
            OfflineDBHelper.instance.changeCity(eCity)
            Observable.just(OfflineDBHelper.instance.getAllMetroStations()).map(SearchNearbyMetroFilter(this))
        }
    }
}
