/*
 * Converts a Baidu POI search result into SearchResult items, keeping the name, address and
 * coordinates, with a type taken from the detail tag.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.pojo.SearchResult
import com.baidu.mapapi.search.poi.PoiResult
import io.reactivex.functions.Function

/**
 * 百度地点搜索结果转换为搜索结果；没有结果时只有一项 BD_EMPTY
 */
object BdPoiSearchFunction : Function<PoiResult, MutableList<SearchResult>> {
    override fun apply(poiResult: PoiResult): MutableList<SearchResult> {
        val list = mutableListOf<SearchResult>()
        poiResult.allPoi?.forEach {
            // Points without a location are skipped, because a result needs coordinates.
            val location = it.location ?: return@forEach
            val searchResult = SearchResult(name = it.name ?: "", addr = it.address ?: "",
                    lng = location.longitude, lat = location.latitude)
            searchResult.setResultType(it.poiDetailInfo?.tag)
            list.add(searchResult)
        }
        // Empty input and input where every point was skipped both yield a single BD_EMPTY item,
        // so the returned list is never empty.
        if (list.isEmpty()) {
            list.add(SearchResult(SearchResult.Companion.RESULT_TYPE.BD_EMPTY))
        }
        return list
    }
}
