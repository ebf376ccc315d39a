/*
 * Reacts to a layout change by resetting the activity's anchor and moved distance to the new
 * bottom. It then animates the touch-interception height from the old bottom to the new one.
 */
package cn.zaltador.main.ui.line.detail

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

internal class LayoutInfoChangeListener(val lineDetailActivity: LineDetailActivity) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        lineDetailActivity.anchorMiddleY = bottom
        lineDetailActivity.movedDistanceY = lineDetailActivity.anchorMiddleY
        // For oldBottom 400 and bottom 600, the heights run from 400 to 600 over 150 ms,
        // decelerating toward the end.
        ValueAnimator.ofInt(oldBottom, bottom).apply {
            duration = 150
            interpolator = DecelerateInterpolator()
            addUpdateListener(LayoutInfoAnimatorUpdateListener(this@LayoutInfoChangeListener))
            startDelay = 0
            start()
        }
    }
}
