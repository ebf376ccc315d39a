/*
 * On subscription, removes one search history entry through HistoryModule.deleteOneHistroy, emits
 * the boolean it returns, then completes.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.SearchResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 删除一条搜索历史，发出是否删除成功
 */
class DeleteSearchHistory(private val searchResult: SearchResult) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        emitter.onNext(HistoryModule.deleteOneHistroy(searchResult))
        emitter.onComplete()
    }
}
