/*
 * On subscription, deletes all search history through HistoryModule, emits true once the delete
 * returns, then completes.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.module.HistoryModule
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 清空当前的搜索历史
 */
object CleanSearchHistory : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        HistoryModule.deleteAllSearch()
        emitter.onNext(true)
        emitter.onComplete()
    }
}
