/*
 * Waits for an animation to finish, then schedules a ScrollFeedRunnable that is given this
 * listener.
 */
package cn.zaltador.main.ui.main

import android.animation.Animator

import cn.zaltador.main.common.widget.SimpleAnimationListener

class ScrollToFeedListener(val activity: MainActivity) : SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // Posted through sv so it runs one second after the animation ends.
        activity.binding.sv.postDelayed(ScrollFeedRunnable(this), 1000)
    }
}
