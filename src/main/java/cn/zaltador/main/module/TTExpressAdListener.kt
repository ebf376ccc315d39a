/*
 * Receives a native express ad load result, renders the first ad into the given container and
 * reports the outcome through ADModule.ExpressADListener. A successful load attaches an
 * interaction listener and calls render. The SDK then calls onRenderSuccess or onRenderFail, and
 * calls onAdShow once the ad is displayed. A load error or a render failure calls onNoAd. Clicks
 * log an analytics event picked by the origin string.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.message.MessageActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.umeng.analytics.MobclickAgent

/**
 * origin is compared with activity simple names to choose the click event, and activity is only
 * the context passed to MobclickAgent.
 */
class TTExpressAdListener(private val adListener: ADModule.ExpressADListener,
                          private val adContainer: ViewGroup,
                          private val origin: String,
                          private val activity: Activity
) : TTAdNative.NativeExpressAdListener {
    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads != null && ads.isNotEmpty()) {
            // Only the first ad of the list is rendered, and any others are ignored.
            val ttNativeExpressAd = ads[0]
            adContainer.visibility = View.VISIBLE
            // The container is cleared and made visible; the rendered view is added in
            // onRenderSuccess. The ad view reaches the caller through onADLoaded in onAdShow.
            adContainer.removeAllViews()
            ttNativeExpressAd.setExpressInteractionListener(object :
                TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(p0: View?, p1: Int) {
                    // An origin that matches none of the three activity names logs no event.
                    if (origin == MainActivity::class.java.simpleName) {
                        MobclickAgent.onEvent(activity, "v15click_61")
                    } else if (origin == TransferPlanActivity::class.java.simpleName) {
                        MobclickAgent.onEvent(activity, "v15click_62")
                    } else if (origin == MessageActivity::class.java.simpleName) {
                        MobclickAgent.onEvent(activity, "v15click_63")
                    }
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    if (view != null) {
                        // Cleared again so that a repeated render success leaves one ad view in
                        // the container, not two.
                        adContainer.removeAllViews()
                        adContainer.addView(view)
                    }
                }

                override fun onAdShow(view: View?, type: Int) {
                    adListener.onADLoaded(view)
                }

                override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                    adListener.onNoAd()
                }

            })
            ttNativeExpressAd.render()
        }
    }

    override fun onError(p0: Int, p1: String?) {
        adListener.onNoAd()
    }

}
