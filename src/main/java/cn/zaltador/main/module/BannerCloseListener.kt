/*
 * Closing a banner hides its container, and everything inside it, then reports the close to the
 * banner listener.
 */
package cn.zaltador.main.module

import android.view.View
import android.view.ViewGroup

/**
 * Banner 广告---关闭点击监听
 *
 */

internal class BannerCloseListener(
    private val adContainer: ViewGroup,
    private val adListener: ADModule.BannerADListener
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adContainer.visibility = View.GONE
        adListener.onAdClose()
    }
}
