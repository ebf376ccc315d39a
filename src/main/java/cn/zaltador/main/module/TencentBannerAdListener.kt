/*
 * Adapts banner ad events to ADModule.BannerADListener and keeps the container's visibility in
 * step: the container becomes visible when an ad arrives and gone when the ad is closed. A no-ad
 * result only forwards onNoAD and leaves visibility as it was. Clicks log an analytics event
 * chosen by comparing origin with three activity simple names, and any other origin logs nothing.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent

class TencentBannerAdListener(
    private val adContainer: ViewGroup,
    private val adListener: ADModule.BannerADListener,
    private val origin: String,
    private val activity: Activity
) : UnifiedBannerADListener {
    override fun onADClosed() {
        adContainer.visibility = View.GONE
        adListener.onAdClose()
    }

    override fun onADLeftApplication() {

    }

    override fun onADExposure() {

    }

    override fun onNoAD(p0: AdError?) {
        adListener.onNoAD()
    }

    override fun onADReceive() {
        // Made visible before the caller is notified, so onADReceiv runs with the container
        // already shown.
        adContainer.visibility = View.VISIBLE
        adListener.onADReceiv()
    }

    override fun onADClicked() {
        if (origin == StationDetailActivity::class.java.simpleName) {
            MobclickAgent.onEvent(activity, "v15click_64")
        } else if (origin == LineDetailActivity::class.java.simpleName) {
            MobclickAgent.onEvent(activity, "v15click_65")
        } else if (origin == TransferPlanActivity::class.java.simpleName) {
            MobclickAgent.onEvent(activity, "v15click_66")
        }
    }

}
