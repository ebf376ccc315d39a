/*
 * Each emitted Int makes the view model's ad module show an express ad inside the held view group,
 * with a listener that wraps this consumer.
 */
package cn.zaltador.main.ui.search

import android.view.ViewGroup
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import io.reactivex.functions.Consumer

internal class SearchTransferExpressAdConsumer(val model: SearchTransferViewModel,
                         val viewGroup: ViewGroup) : Consumer<Int> {
    /**
     * The integer value is ignored, so every emission triggers a fresh show call.
     */
    override fun accept(integer: Int) {
        model.adModule.showExpressAD(model.activity, viewGroup, false,
                SearchTransferExpressAdListener(this), TransferPlanActivity::class.java.simpleName)
    }

}
