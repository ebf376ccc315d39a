/*
 * Loads the lines at the platform identified by tid, online or offline as apply's Boolean selects.
 * True calls requestPlatformLine and flattens the reply through the BusApiResultMapper. False
 * switches the offline database to eCity, then reads getPlatformLine(tid) at once. The mapper's
 * MutableList result is returned as the declared read-only List.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.PlatformLine
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RequestPlatformLineMapper(private val eCity: String,
                                         private val tid: String,
                                         private val busApiResultMapper: BusApiResultMapper<MutableList<PlatformLine>>
) : Function<Boolean, Observable<List<PlatformLine>>> {
    override fun apply(it: Boolean): Observable<List<PlatformLine>> {
        return if (it) {
            AppApiManager.instance.busApiService.requestPlatformLine(eCity = eCity, tid = tid).flatMap(busApiResultMapper)
        } else {
            OfflineDBHelper.instance.changeCity(eCity)
            Observable.just(OfflineDBHelper.instance.getPlatformLine(tid))
        }
    }
}
