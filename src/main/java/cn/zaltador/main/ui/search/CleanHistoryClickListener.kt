/*
 * Forwards each clear-history click as a Unit on the view model's onCleanHistoryClickPublish
 * subject.
 */
package cn.zaltador.main.ui.search

/**
 * 点击“清空历史记录”，交给 onCleanHistoryClickPublish 去抖处理
 */
class CleanHistoryClickListener(private val viewModel: SearchTransferViewModel) : SearchTransferViewModel.OnCleanHistoryClickListener {
    override fun onCleanHistoryClick() {
        viewModel.onCleanHistoryClickPublish.onNext(Unit)
    }
}
