/*
 * Turns a Baidu POI search into bus-line search results for this line. Each POI whose name matches
 * the line's busw starts one bus-line search through the view model's bdPoiModule. Those searches
 * are zipped into a single list by BusLineResultCollector. With no POIs, or no matching ones, one
 * empty list is emitted instead.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.pojo.Line
import cn.zaltador.main.ui.line.detail.LineDetailActivityViewModel.Companion.isMatchLineName

import com.baidu.mapapi.search.busline.BusLineResult
import com.baidu.mapapi.search.poi.PoiResult

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class BdPoiLineSearch(private val line: Line, private val viewModel: LineDetailActivityViewModel) : Function<PoiResult, Observable<List<BusLineResult>>> {

    override fun apply(poiResult: PoiResult): Observable<List<BusLineResult>> {
        val poi = poiResult.allPoi
        if (poi.isEmpty()) {
            val result = arrayListOf<BusLineResult>()
            val hxStationList = viewModel.lineDetail?.zhans?.hxStationList
            if (hxStationList != null) {
                //无单向结果
                result.add(BusLineResult())
            } else {
                //无双向结果
                result.add(BusLineResult())
                result.add(BusLineResult())
            }
            return Observable.just(emptyList())
        } else {
            val busw = line.busw
            val listOb = arrayListOf<Observable<BusLineResult>>()
            for (poiInfo in poi) {
                // isMatchLineName from the view model's companion decides whether a POI name
                // belongs to this line.
                if (isMatchLineName(busw, poiInfo.name)) {
                    // Searches are added in POI order, and zip hands their results to the
                    // collector in that same order.
                    listOb.add(viewModel.bdPoiModule.createBusLineSearchObservable(poiInfo))
                }
            }
            // If no POI matched, one empty list is emitted. Otherwise zip
            // emits once, after every search has emitted.
            if (listOb.isEmpty()) return Observable.just(emptyList())
            return Observable.zip(listOb, BusLineResultCollector)
        }
    }
}
