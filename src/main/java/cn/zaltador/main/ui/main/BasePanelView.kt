/*
 * Serves as the base for panels built on a data-binding root. When placed in a DragLinearLayout,
 * it adds a dragging-status overlay to the root once the root is first measured. It also registers
 * that overlay's handle with the parent for dragging. Setting dragging fades the overlay in or out
 * and starts or ends a tremble animation. initView must run before dragging is set, because
 * trembleAnim is lateinit.
 */
package cn.zaltador.main.ui.main

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.R
import cn.zaltador.main.common.random
import cn.zaltador.main.common.widget.AbstractCustomView
import cn.galrera.android.project.base.common.view.DragLinearLayout

abstract class BasePanelView<T : ViewDataBinding>(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : AbstractCustomView<T>(activity, parent, attachToParent) {

    /**
     * Stays null unless the parent is a DragLinearLayout.
     */
    var draggingView: View? = null

    /**
     * Stores the value returned by setPanelDragging, so it reads false whenever the parent is not
     * a DragLinearLayout.
     */
    var dragging: Boolean = false
        set(value) {
            field = setPanelDragging(value)
        }

    override fun initView() {
        if (parent is DragLinearLayout) {
            draggingView = LayoutInflater.from(activity).inflate(R.layout.layout_panel_dragging_status, root as ViewGroup, false)

            val rootViewTemp = root

            // Waits for a layout pass with non-zero size before inserting the overlay, then
            // removes itself so the insert is attempted once.
            rootViewTemp.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (rootViewTemp.measuredWidth > 0 && rootViewTemp.measuredHeight > 0) {
                        draggingView?.apply {
                            // With a v_RoundFrame present, the overlay goes just before the last
                            // child: with 3 children it lands at index 2. Without one, it is
                            // appended at the end.
                            val index = if (root.findViewById<View>(R.id.v_RoundFrame) != null)
                                (root as ViewGroup).childCount - 1
                            else
                                (root as ViewGroup).childCount
                            // addView throws IllegalStateException if the overlay already has a
                            // parent. In that case setup is skipped, but the listener is still
                            // removed below.
                            try {
                                (root as ViewGroup).addView(this, index)
                            } catch (e: IllegalStateException) {
                                return@apply
                            }
                            visibility = View.GONE
                            if (isDraggable()) {
                                val dragHandle = this.findViewById<View>(R.id.btn_DragHandle)
                                (this@BasePanelView.parent as DragLinearLayout).setViewDraggable(root, dragHandle)
                            }
                            // An empty listener makes the overlay clickable, so taps on it are
                            // consumed instead of reaching the panel beneath.
                            setOnClickListener { }
                        }
                        rootViewTemp.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        // 抖动动画
        val pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -1f, 1f)
        val pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -1f, 1f)
        // Shakes the root by ±1 px on both axes, with two oscillations per 1000 ms cycle, repeated
        // nearly indefinitely. startDelay is a random pick from 1..10 multiplied by 100 ms.
        trembleAnim = ObjectAnimator.ofPropertyValuesHolder(root, pvhX, pvhY)
        trembleAnim.interpolator = CycleInterpolator(2f)
        trembleAnim.duration = 1000
        trembleAnim.repeatCount = 1073741823
        trembleAnim.repeatMode = ObjectAnimator.RESTART //重新从头开始
        trembleAnim.startDelay = 100L * (1..10).random()
    }

    lateinit var trembleAnim: ObjectAnimator

    abstract fun getTag(): String

    open fun isDraggable(): Boolean = true

    /**
     * 设置拖拽状态，父布局不是DragLinearLayout时始终为false
     */
    private fun setPanelDragging(isDragging: Boolean): Boolean {
        var isDragging = isDragging
        // Outside a DragLinearLayout no animation runs and the requested state is forced to false.
        if (parent is DragLinearLayout) {
            if (isDragging) {
                showDraggingView()
                startTremble()
            } else {
                hideDraggingView()
                stopTremble()
            }
        } else {
            isDragging = false
        }
        return isDragging
    }

    /**
     * 渐变显示DraggingView
     */
    private fun showDraggingView() {
        draggingView?.run {
            // Cancelling a running fade-out keeps its end action from setting GONE after the
            // overlay has been shown again.
            animate().cancel()
            visibility = View.VISIBLE
        }
        draggingView?.run {
            // Resets to transparent so every show fades in fully from 0.
            alpha = 0f
            animate().alpha(1f).setDuration(500).setInterpolator(LinearInterpolator()).start()
        }
    }

    /**
     * 渐变隐藏DraggingView
     */
    private fun hideDraggingView() {
        draggingView?.run {
            // The overlay becomes GONE only after the 500 ms fade completes.
            animate().alpha(0f).setDuration(500).setInterpolator(LinearInterpolator())
                .withEndAction { visibility = View.GONE }.start()
        }
    }

    /**
     * 开始抖动
     */
    private fun startTremble() {
        trembleAnim.start()
    }

    /**
     * 停止抖动
     */
    private fun stopTremble() {
        // end() stops the repeating animator outright rather than pausing it, so the next start()
        // begins a fresh run.
        trembleAnim.end()
    }

}
