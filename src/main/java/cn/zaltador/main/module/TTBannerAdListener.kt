/*
 * Handles the result of an express banner ad request. On success it shows adContainer, sizes it to
 * the screen width at the banner's aspect ratio, reports the banner received and wires the ad's
 * interaction events. Rendering adds the ad view to the container, and showing reveals a close
 * button that hides the container and reports the close. Clicks record an analytics event by
 * origin screen. A load error or an empty result reports no ad.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.ViewGroup
import android.view.View
import android.widget.ImageButton

import cn.zaltador.main.R
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity

import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.umeng.analytics.MobclickAgent

class TTBannerAdListener(
    private val adListener: ADModule.BannerADListener,
    private val adContainer: ViewGroup,
    private val activity: Activity,
    private val bannerWidth: Int,
    private val bannerHeight: Int,
    private val origin: String?
) : TTAdNative.NativeExpressAdListener {
    override fun onError(p0: Int, p1: String?) {
        adListener.onNoAD()
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // A null or empty list reports no ad and stops here, so nothing is shown.
        if (ads.isNullOrEmpty()) {
            adListener.onNoAD()
            return
        }
        val ad = ads.firstOrNull()
        if (ad != null) {
            adContainer.visibility = View.VISIBLE
            // 按 banner 宽高比计算容器高度
            val layoutParams = adContainer.layoutParams
            // The height is the screen width scaled by bannerHeight / bannerWidth. For example, a
            // 1080-pixel-wide display and a 600x150 banner give 1080 * 150 / 600 = 270. The
            // multiplication happens before the integer division, and bannerWidth must not be
            // zero.
            layoutParams.height =
                activity.windowManager.defaultDisplay.width * bannerHeight / bannerWidth
            adContainer.layoutParams = layoutParams
            // Received is reported before the ad has rendered, so the listener hears of it even if
            // rendering later fails.
            adListener.onADReceiv()

            ad.setExpressInteractionListener(object :
                TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(p0: View?, p1: Int) {
                    when (origin) {
                        StationDetailActivity::class.java.simpleName -> {
                            MobclickAgent.onEvent(
                                activity,
                                "v15click_64"
                            )

                        }
                        LineDetailActivity::class.java.simpleName -> {
                            MobclickAgent.onEvent(activity, "v15click_65")
                        }
                        TransferPlanActivity::class.java.simpleName -> {
                            MobclickAgent.onEvent(
                                activity,
                                "v15click_66"
                            )
                        }
                    }
                }

                override fun onAdShow(p0: View?, p1: Int) {
                    // The close button is looked up inside adContainer, so the container must hold
                    // btn_Close. bringToFront raises it above the container's current children.
                    val btnClose = adContainer.findViewById<ImageButton>(R.id.btn_Close)
                    btnClose.visibility = View.VISIBLE
                    btnClose.bringToFront()
                    btnClose.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            adContainer.visibility = View.GONE
                            adListener.onAdClose()
                        }
                    })
                }

                // A render failure only logs: the container stays visible and onNoAD is not
                // called.
                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    LogUtils.d("banner 加载失败 $msg ===="+code)

                }

                // A null view leaves the container unchanged. A rendered view is added beside the
                // existing children, not in place of them.
                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    if (view != null) {
                        adContainer.addView(view)
                    }
                }
            })
        } else {
            adListener.onNoAD()
        }
    }
}
