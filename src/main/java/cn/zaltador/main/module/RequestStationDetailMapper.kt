/*
 * Loads a station's detail online through the BusApiResultMapper, or from the offline database
 * when apply gets false. Offline, the base record passes through two mappers in a fixed order.
 * StationDetailPlatformsMapper attaches the platforms first, then StationDetailLinesMapper
 * attaches the lines and triggers counting. Both mappers read module and code from this instance.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.StationDetail
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RequestStationDetailMapper(
        internal val module: BusApiModule,
        private val eCity: String,
        internal val code: String,
        private val busApiResultMapper: BusApiResultMapper<StationDetail>
) : Function<Boolean, Observable<StationDetail>> {
    override fun apply(it: Boolean): Observable<StationDetail> {
        return if (it) {
            AppApiManager.instance.busApiService.requestStationDetail(eCity = eCity, code = code).flatMap(busApiResultMapper)
        } else {
            OfflineDBHelper.instance.changeCity(eCity)
            // A station code with no offline record makes !! throw inside apply, before either
            // mapper runs.
            Observable.just(OfflineDBHelper.instance.getStationDetail(code)!!)
                    .map(StationDetailPlatformsMapper(this))
                    .map(StationDetailLinesMapper(this))
        }
    }
}
