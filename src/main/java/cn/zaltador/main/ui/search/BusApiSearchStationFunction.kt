/*
 * Wraps each station in a STATION-type SearchResult, keeping the input order.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import io.reactivex.functions.Function

/**
 * 站点转换为搜索结果；没有站点时只有一项 API_EMPTY
 */
object BusApiSearchStationFunction : Function<List<Station>, MutableList<SearchResult>> {
    override fun apply(stations: List<Station>): MutableList<SearchResult> {
        val list = stations.map { SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, it) }.toMutableList()
        // No stations gives a one-item list holding API_EMPTY, so the list shows an empty marker
        // instead of nothing.
        if (list.isEmpty()) {
            list.add(SearchResult(SearchResult.Companion.RESULT_TYPE.API_EMPTY))
        }
        return list
    }
}
