/*
 * On subscription, runs HistoryModule.addHistory for the given result, emits its boolean outcome
 * once and completes, so the write happens on whatever scheduler the subscriber chooses.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.SearchResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 保存一条搜索历史，发出是否保存成功
 */
class AddSearchHistory(private val searchResult: SearchResult) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        emitter.onNext(HistoryModule.addHistory(searchResult))
        emitter.onComplete()
    }
}
