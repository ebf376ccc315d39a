/*
 * Chooses where a city's full line list comes from, based on the Boolean given to apply. True
 * requests it from the bus API and unwraps the reply with the given BusApiResultMapper. False
 * reads it from the offline database, and that query runs immediately inside apply, not on
 * subscription.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.LineType
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RequestAllLineMapper(private val eCity: String,
                                    private val busApiResultMapper: BusApiResultMapper<List<LineType>>
) : Function<Boolean, Observable<List<LineType>>> {

    override fun apply(it: Boolean): Observable<List<LineType>> =
            if (it) {
                AppApiManager.instance.busApiService.requestAllLine(eCity = eCity).flatMap(busApiResultMapper)
            } else {
                // The offline database is switched to eCity first, so that getAllLines reads that
                // city's data.
                OfflineDBHelper.instance.changeCity(eCity)
                Observable.just(OfflineDBHelper.instance.getAllLines())
            }

}
