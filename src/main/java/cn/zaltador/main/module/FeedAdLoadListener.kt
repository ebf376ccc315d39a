package cn.zaltador.main.module

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

internal class FeedAdLoadListener(private val feedADListener: ADModule.FeedADListener) :
    TTAdNative.FeedAdListener {
    override fun onFeedAdLoad(p0: MutableList<TTFeedAd>?) {
        // Only a non-empty list is passed on; a null or empty list reaches neither onADLoaded nor
        // onNoAd.
        if (p0 != null && p0.isNotEmpty()) {
            feedADListener.onADLoaded(p0)
        }
    }

    override fun onError(p0: Int, p1: String?) {
        feedADListener.onNoAd()

    }
}
