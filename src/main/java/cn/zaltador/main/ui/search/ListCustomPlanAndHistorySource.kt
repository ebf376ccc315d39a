/*
 * Reads the history entries for the current city and emits them in one list as SearchResult items
 * marked as history.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.SearchResult
import com.google.gson.JsonParser
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 读取当前城市可作为起终点的搜索历史（站点和地点），标记为历史记录
 */
object ListCustomPlanAndHistorySource : ObservableOnSubscribe<List<SearchResult>> {
    override fun subscribe(emitter: ObservableEmitter<List<SearchResult>>) {
        val list = mutableListOf<SearchResult>()
        for (history in HistoryModule.getHistory(AppPrefs.currCityE, 2, 4)) {
            // A stored SearchResult is tried first; if there is none, the entry's data string is
            // parsed as a JSON object and the result is rebuilt from it.
            val searchResult = HistoryModule.getSearchResultFromHistory(history)
                    ?: HistoryModule.parseSearchResultFromHistory(JsonParser().parse(history.data).asJsonObject)
            // Entries that neither path can turn into a result are dropped without error.
            if (searchResult != null) {
                searchResult.isHistory = true
                list.add(searchResult)
            }
        }
        emitter.onNext(list)
        emitter.onComplete()
    }
}
