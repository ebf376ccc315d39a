/*
 * When the ad is closed, hides the ad container, marks the ad as closed on the model and stops the
 * rotation; load and no-ad events change nothing.
 */
package cn.zaltador.main.ui.search

import android.view.View
import cn.zaltador.main.module.ADModule

/**
 * 换乘搜索页的信息流广告：关闭后隐藏广告位并停止轮播
 */
internal class SearchTransferExpressAdListener(private val consumer: SearchTransferExpressAdConsumer) : ADModule.ExpressADListener {
    override fun onADLoaded(expressADView: View?) {
    }

    override fun onNoAd() {
    }

    override fun onADClosed() {
        consumer.viewGroup.visibility = View.GONE
        consumer.model.isCloseAD = true
        consumer.model.stopLoopExpressAD()
    }
}
