/*
 * Forwards splash ad events one to one to ADModule.SplashAdListener: dismissal becomes onSkip, no
 * ad becomes onNoAd, and presentation becomes onADPresent. A click logs an analytics event before
 * onClickedAd. Tick, exposure and load callbacks are ignored.
 */
package cn.zaltador.main.module

import android.app.Activity
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent

class TencentSplashAdListener(private val splashAdListener: ADModule.SplashAdListener,
                              private val activity: Activity
) : SplashADListener {
    override fun onADDismissed() {
        splashAdListener.onSkip()
    }

    override fun onNoAD(p0: AdError?) {
        splashAdListener.onNoAd()
    }

    override fun onADPresent() {
        splashAdListener.onADPresent()
    }

    override fun onADClicked() {
        MobclickAgent.onEvent(activity, "v15click_59")
        splashAdListener.onClickedAd()
    }

    override fun onADTick(p0: Long) {

    }

    override fun onADExposure() {

    }

    override fun onADLoaded(p0: Long) {

    }

}
