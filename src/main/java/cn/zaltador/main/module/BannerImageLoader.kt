/*
 * Runnable that loads the banner picture into the drawee view sized to its width. It reports the
 * banner as received when showImageFitWidth invokes its completion lambda.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.widget.showImageFitWidth

import com.facebook.drawee.view.SimpleDraweeView

/**
 * 广告banner--图片载入
 *
 */

internal class BannerImageLoader(
    private val ivAdPic: SimpleDraweeView,
    private val bannerPic: String,
    private val adListener: ADModule.BannerADListener
) : Runnable {
    override fun run() {
        ivAdPic.showImageFitWidth(bannerPic) {
            adListener.onADReceiv()
        }
    }
}
