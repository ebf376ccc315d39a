/*
 * For each clear-history signal, shows a confirmation dialog; only the positive button calls
 * cleanSearchHistory on the view model.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.ui.AppAlterDialog
import io.reactivex.functions.Consumer

/**
 * 确认后清空搜索历史
 */
class CleanHistoryConsumer(private val viewModel: SearchTransferViewModel, private val activity: SearchTransferActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val dialog = AppAlterDialog()
        dialog.setContent("确定清空搜索历史？")
        dialog.setCallback(object : AppAlterDialog.Callback {
            override fun onPositive() {
                viewModel.cleanSearchHistory()
            }

            override fun onNegative() {
            }
        })
        // The dialog is tagged with this class's simple name in the activity's fragment manager;
        // the negative button does nothing.
        dialog.show(activity.supportFragmentManager, CleanHistoryConsumer::class.java.simpleName)
    }
}
