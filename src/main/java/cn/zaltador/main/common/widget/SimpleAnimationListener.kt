/*
 * Animator listener whose four callbacks can each be set as a lambda, so callers handle only the
 * events they need.
 */
package cn.zaltador.main.common.widget

import android.animation.Animator

open class SimpleAnimationListener : Animator.AnimatorListener {
    /**
     * Each slot holds one lambda. A later call to the matching setter replaces the earlier one,
     * and an unset slot makes that event do nothing.
     */
    private var _onAnimationRepeat: ((Animator?) -> Unit)? = null
    fun onAnimationRepeat(listener: (Animator?) -> Unit) {
        _onAnimationRepeat = listener
    }

    private var _onAnimationEnd: ((Animator?) -> Unit)? = null
    fun onAnimationEnd(listener: (Animator?) -> Unit) {
        _onAnimationEnd = listener
    }

    private var _onAnimationCancel: ((Animator?) -> Unit)? = null
    fun onAnimationCancel(listener: (Animator?) -> Unit) {
        _onAnimationCancel = listener
    }

    private var _onAnimationStart: ((Animator?) -> Unit)? = null
    fun onAnimationStart(listener: (Animator?) -> Unit) {
        _onAnimationStart = listener
    }

    /**
     * Subclasses that override these callbacks bypass the stored lambdas unless they call super.
     */
    override fun onAnimationRepeat(animation: Animator?) {
        _onAnimationRepeat?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator?) {
        _onAnimationEnd?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator?) {
        _onAnimationCancel?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animator?) {
        _onAnimationStart?.invoke(animation)
    }
}
