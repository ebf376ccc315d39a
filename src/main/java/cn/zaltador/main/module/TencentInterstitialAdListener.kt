/*
 * Shows an interstitial ad as soon as it is received and logs an analytics event on click, while
 * every other callback does nothing.
 */
package cn.zaltador.main.module

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref

class TencentInterstitialAdListener(private val interstitialAD: Ref.ObjectRef<UnifiedInterstitialAD?>,
                                    private val activity: Activity
    ) : UnifiedInterstitialADListener {
    override fun onADReceive() {
        // The ad is read from the shared Ref, so the caller must store it there before loading. If
        // the Ref is still null at this point, nothing is shown.
        interstitialAD.element?.show()
    }

    override fun onVideoCached() {

    }

    override fun onNoAD(p0: AdError?) {

    }

    override fun onADOpened() {

    }

    override fun onADExposure() {

    }

    override fun onADClicked() {
        MobclickAgent.onEvent(activity,"v15click_60")
    }

    override fun onADLeftApplication() {

    }

    override fun onADClosed() {

    }

    override fun onRenderFail() {

    }

    override fun onRenderSuccess() {

    }

}
