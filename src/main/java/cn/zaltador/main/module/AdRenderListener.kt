/*
 * Express ad interaction listener that, once the ad view finishes rendering, puts that view into
 * adContainer and then tells the feed-detail listener the ad is rendered. Click, show and
 * render-failure events do nothing.
 */
package cn.zaltador.main.module

import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 信息流广告--渲染广告监听--用于视图渲染成功后--添加内容视图至 adContainer
 *
 */
internal class AdRenderListener(
    private val adContainer: ViewGroup,
    private val adListener: ADModule.FeedDetailAdListener
) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdClicked(p0: View?, p1: Int) {

    }

    override fun onAdShow(p0: View?, p1: Int) {
    }

    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
    }


    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        // Clearing first means the container holds only the newly rendered ad view, even if a
        // render succeeds more than once.
        adContainer.removeAllViews()
        adContainer.addView(view)
        adListener.onAdRender()
    }
}
