/*
 * Records the header's height on the activity once the header has a nonzero measured size, then
 * stops listening. The view must be a ConstraintLayout or the cast throws.
 */
package cn.zaltador.main.ui.line.detail

import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

class HeaderGlobalLayoutListener(private val view: View, private val lineDetailActivity: LineDetailActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            lineDetailActivity.headerHeight = (view as ConstraintLayout).height
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }
    }
}
