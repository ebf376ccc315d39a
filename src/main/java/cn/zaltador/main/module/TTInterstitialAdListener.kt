/*
 * Shows a full-screen video ad as soon as the SDK reports it cached, and logs an analytics event
 * when the user clicks its video bar. The load, error and argument-less cache callbacks do
 * nothing, so the ad appears only through the overload that passes the ad.
 */
package cn.zaltador.main.module

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.umeng.analytics.MobclickAgent

class TTInterstitialAdListener(private val activity: Activity
) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(p0: Int, p1: String?) {

    }

    override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd?) {

    }

    override fun onFullScreenVideoCached() {

    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        if (ad != null) {
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
            // The interaction listener is attached right after showing, and only onAdVideoBarClick
            // does anything in it.
            ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                }

                override fun onAdVideoBarClick() {
                    MobclickAgent.onEvent(activity, "v15click_60")
                }

                override fun onAdClose() {
                }

                override fun onVideoComplete() {
                }

                override fun onSkippedVideo() {
                }

            })
        }
    }

}
