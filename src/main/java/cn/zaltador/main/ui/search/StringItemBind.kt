/*
 * Chooses the layout and extras for the string rows in the transfer search list, keyed by the
 * row's text.
 */
package cn.zaltador.main.ui.search

import android.app.Activity
import cn.zaltador.main.BR
import cn.zaltador.main.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * 换乘搜索列表中的文字项：清空历史记录，或分组标题（站点 / 百度结果，加载中时显示进度）
 */
class StringItemBind<T>(private val viewModel: SearchTransferViewModel, private val activity: Activity) : OnItemBind<String> {
    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: String) {
        when (item) {
            // The clear-history row binds its item to BR.tag and receives the view model's click
            // listener.
            SearchTransferViewModel.CLEAN_HISTORY -> {
                itemBinding.set(BR.tag, R.layout.layout_transfer_search_clean_history)
                        .bindExtra(BR.onCleanClickListener, viewModel.onCleanHistoryClickListener)
            }
            // Both group headers share one layout but watch different loading flags, so each
            // header shows its own progress.
            SearchTransferViewModel.RESULT_TYPE_API -> {
                itemBinding.set(BR.title, R.layout.item_list_search_separate)
                        .bindExtra(BR.isLoading, viewModel.apiResultIsLoading)
            }
            SearchTransferViewModel.RESULT_TYPE_BAIDU -> {
                itemBinding.set(BR.title, R.layout.item_list_search_separate)
                        .bindExtra(BR.isLoading, viewModel.baiduResultIsLoading)
            }
            else -> {
                // Any other string is a plain header that never shows loading.
                itemBinding.set(BR.title, R.layout.item_list_search_separate)
                        .bindExtra(BR.isLoading, false)
            }
        }
    }
}
