/*
 * Implements each Baidu AnimationListener callback as an empty method, so animation events cause
 * no action.
 */
package cn.zaltador.main.ui.nearby

import com.baidu.mapapi.animation.Animation

class ScaleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart() {

    }

    override fun onAnimationEnd() {

    }

    override fun onAnimationRepeat() {

    }

    override fun onAnimationCancel() {

    }
}
