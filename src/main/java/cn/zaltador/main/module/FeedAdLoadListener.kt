/*
 * Bridges a feed ad load result to FeedADListener: a non-empty list goes to onADLoaded, and a load
 * error goes to onNoAd.
 */
package cn.zaltador.main.module

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

internal class FeedAdLoadListener(private val feedADListener: ADModule.FeedADListener) :
    TTAdNative.FeedAdListener {
    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        // A null or empty list calls neither callback.
        if (ads != null && ads.isNotEmpty()) {
            feedADListener.onADLoaded(ads)
        }
    }

    override fun onError(p0: Int, p1: String?) {
        feedADListener.onNoAd()

    }
}
