/*
 * Searches lines by keywords for eCity. When apply receives true, it searches online through
 * searchLine and the given BusApiResultMapper. Otherwise it searches offline, and changeCity must
 * run before searchLine so the search uses that city's data. The offline query runs at once in
 * apply and is wrapped with Observable.just.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.Line
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SearchLineMapper(private val eCity: String,
                                private val keywords: String,
                                private val busApiResultMapper: BusApiResultMapper<List<Line>>
) : Function<Boolean, Observable<List<Line>>> {
    override fun apply(it: Boolean): Observable<List<Line>> {
        return if (it) {
            AppApiManager.instance.busApiService.searchLine(eCity = eCity, keywords = keywords).flatMap(busApiResultMapper)
        } else {
            OfflineDBHelper.instance.changeCity(eCity)
            Observable.just(OfflineDBHelper.instance.searchLine(keywords))
        }
    }

}
