/*
 * Drives the touch-interception layout height from an int animation and removes the layout-change
 * listener once updates stop. Each frame sets the height, then restarts a 500 ms main-thread
 * timer. Only the latest timer is kept, so removal happens 500 ms after the final frame.
 */
package cn.zaltador.main.ui.line.detail

import android.animation.ValueAnimator

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

internal class LayoutInfoAnimatorUpdateListener(private val listener: LayoutInfoChangeListener) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        listener.lineDetailActivity.setTouchInterceptionLayoutHeight(value)
        Observable.timer(
            500,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe(object : Observer<Any> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                // Disposing the previous timer here is what debounces the removal: during a 150 ms
                // animation, each frame cancels the timer from the frame before.
                listener.lineDetailActivity.disposableLayoutInfoChange?.dispose()
                listener.lineDetailActivity.disposableLayoutInfoChange = d
            }

            override fun onNext(o: Any) {
                listener.lineDetailActivity.removeLayoutInfoChangeListener()
            }

            override fun onError(e: Throwable) {
            }

        })
    }
}
