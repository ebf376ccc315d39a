/*
 * When the user picks a dislike choice for an express ad, empties adContainer so the ad
 * disappears. Showing or cancelling the choice changes nothing.
 */
package cn.zaltador.main.module

import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTAdDislike

/**
 * 信息流广告--dislike 回调--选择后清空 adContainer
 *
 */
internal class DislikeCallback(
    private val adContainer: ViewGroup
) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {

    }

    /**
     * position, value and enforce are ignored, so any selection clears the container.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        adContainer.removeAllViews()
    }

    override fun onCancel() {

    }

}
