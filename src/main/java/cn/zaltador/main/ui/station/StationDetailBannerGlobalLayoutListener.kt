package cn.zaltador.main.ui.station

import android.view.View
import android.view.ViewTreeObserver

import cn.galrera.android.project.base.common.UnitUtil

/**
 * Once the banner is laid out, sets the bottom padding of `binding.rv` to the banner height plus 12dp.
 */
class StationDetailBannerGlobalLayoutListener(
    private val view: View,
    private val activity: StationDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Skips passes made before layout gives a size. Once the view is sized, the listener runs
        // once and removes itself.
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            val height = this.view.getHeight()
            val rv = this.activity.binding.rv
            // For example, 12dp at density 2.0 is 24px, so a 150px banner gives 174px of bottom
            // padding.
            rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), UnitUtil.dp2px(this.activity.activity, 12.0f) + height)
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }
    }
}
