package cn.zaltador.main.ui.station

import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import cn.zaltador.main.common.widget.setMargin

/**
 * Once the title layout is laid out, sets the top margin of `binding.rv` to the title height.
 */
class StationDetailTitleGlobalLayoutListener(
    private val view: View,
    private val activity: StationDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Waits for a non-zero size, then applies the margin once and unregisters.
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            // The cast throws ClassCastException unless the given view is a ConstraintLayout.
            val constraintLayout = this.view as ConstraintLayout
            val rv = this.activity.binding.rv
            rv.setMargin(top = constraintLayout.height)
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }
    }
}
