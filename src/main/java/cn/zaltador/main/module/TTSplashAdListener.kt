/*
 * Forwards splash ad load, render and interaction events to ADModule.SplashAdListener. A
 * successful load hides the skip button and attaches click and close handlers, and the SDK's later
 * render callback puts the splash view into the container. A null ad, a load failure or a render
 * failure each report onNoAd.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.umeng.analytics.MobclickAgent

class TTSplashAdListener(private val adContainer: ViewGroup,
                         private val splashAdListener: ADModule.SplashAdListener,
                         private val activity: Activity
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        if (ad != null){
            ad.hideSkipButton()
            // The view is added and onADPresent is reported once the render succeeds.
            ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdShow(p0: CSJSplashAd?) {

                }

                override fun onSplashAdClick(p0: CSJSplashAd?) {
                    // The analytics event is logged before onClickedAd runs.
                    MobclickAgent.onEvent(activity, "v15click_59")
                    splashAdListener.onClickedAd()
                }

                // Every close reports onSkip, whatever close type the second argument carries.
                override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
                    splashAdListener.onSkip()
                }

            })
        }else{
            splashAdListener.onNoAd()
        }
    }

    override fun onSplashLoadFail(p0: CSJAdError?) {
        splashAdListener.onNoAd()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        // A null ad at render success adds nothing and reports nothing.
        if (ad != null) {
            adContainer.addView(ad.splashView)
            splashAdListener.onADPresent()
        }
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
        splashAdListener.onNoAd()
    }

}
