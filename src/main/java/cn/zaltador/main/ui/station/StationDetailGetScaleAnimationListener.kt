package cn.zaltador.main.ui.station

import com.baidu.mapapi.animation.Animation

/**
 * Listener for the scale animation of [StationDetailActivity]; reacts to no event.
 */
class StationDetailGetScaleAnimationListener : Animation.AnimationListener {
    /**
     * All four callbacks are empty, so the animation triggers no follow-up action.
     */
    override fun onAnimationCancel() {
    }

    override fun onAnimationEnd() {
    }

    override fun onAnimationRepeat() {
    }

    override fun onAnimationStart() {
    }
}
