/*
 * Loads one line's detail either online or offline, as chosen by the Boolean passed to apply. The
 * online reply is unwrapped by the given BusApiResultMapper. Offline, the record from
 * getLineDetail is completed by LineDetailStationsMapper. That mapper reaches back through the
 * module field to sort the line's stations.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.LineDetail
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RequestLineDetailMapper(
        internal val module: BusApiModule,
        private val eCity: String,
        private val code: String,
        private val busApiResultMapper: BusApiResultMapper<LineDetail>
) : Function<Boolean, Observable<LineDetail>> {
    override fun apply(it: Boolean): Observable<LineDetail> {
        return if (it) {
            AppApiManager.instance.busApiService.requestLineDetail(eCity = eCity, code = code).flatMap(busApiResultMapper)
        } else {
            OfflineDBHelper.instance.changeCity(eCity)
            // A code with no offline record makes !! throw a NullPointerException inside apply
            // itself, before any Observable is returned.
            Observable.just(OfflineDBHelper.instance.getLineDetail(code)!!).map(LineDetailStationsMapper(this))
        }
    }
}
