package cn.zaltador.main.ui.line.detail

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.ui.AppActivity
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.umeng.analytics.MobclickAgent

/**
 * Bottom sheet with three anchors (top, middle, bottom) that drives toolbar, status bar and
 * info-layout animators from the sheet's offset.
 */
class LineDetailActivity : AppActivity(), LocationDirector.Listener, ObservableScrollViewCallbacks {

    internal lateinit var binding: ActivityLineDetailBinding

    internal lateinit var viewModel: LineDetailActivityViewModel

    private lateinit var animatorLayoutInfoDownAlpah: ValueAnimator
    internal lateinit var animatorLayoutOperate: ValueAnimator
    private lateinit var animatorStatusBar: ValueAnimator
    private lateinit var animatorToolbar: ValueAnimator
    private lateinit var animatorToolbarAlpha: ValueAnimator
    private lateinit var animatorToolbarTitle: ValueAnimator
    internal lateinit var animatorVgADContainer: ValueAnimator

    /**
     * While true, landing exactly on an anchor hides or shows the header but leaves anchor
     * unchanged and skips the setDirection correction.
     */
    private var moved: Boolean = false

    private var isShowMapUi = false

    /**
     * Holds 0, 1 or 2, matching the sliding states, and is set only on an exact stop at that
     * anchor.
     */
    private var anchor = 0

    internal var anchorMiddleY: Int = 0

    fun changeSlidingState(slidingState: Int, animated: Boolean) {
        // Stored before sliding because stickToAnchors reads movedDistanceY to pick the next
        // anchor.
        this.movedDistanceY = when (slidingState) {
            1 ->
                binding.layoutInfo.height
            2 ->
                getScreenHeight() - binding.layoutHeader.height
            else ->
                0
        }
        if (animated) {
            slideWitchAnimation(this.movedDistanceY)
        } else {
            slideTo(this.movedDistanceY)
        }

    }

    internal var movedDistanceY = 0
    private var slideUpOrDown = 0 //1:up 0:down

    /**
     * translationY 只是代表实际应该移动的距离y
     */
    private fun slideTo(translationY: Int) {
        var translationY = translationY
        // Values below the top anchor are clamped to it, so progress runs from 0 at top to 1 at
        // middle. With top 0, middle 400 and y 100, progress is 0.25 and the reversed animators
        // sit at 75% of their duration.
        if (translationY < anchorMiddleY) {
            if (translationY < getAnchorTopY()) translationY = getAnchorTopY()
            setTouchInterceptionLayoutHeight(translationY)
            //按照当前进度应该有的动画进度
            val progress =
                (translationY - getAnchorTopY()).toFloat() / (anchorMiddleY - getAnchorTopY())
            //逆时间线
            animatorStatusBar.currentPlayTime = (animatorStatusBar.duration * (1 - progress)).toLong()
            animatorToolbar.currentPlayTime = (animatorToolbar.duration * (1 - progress)).toLong()
            animatorToolbarTitle.currentPlayTime = (animatorToolbarTitle.duration * progress).toLong()


            // Keeps the info layout's bottom edge aligned with the touch layout's top.
            translateLayoutInfoY(translationY - binding.layoutInfo.height)

            if (translationY == getAnchorTopY() && !this.moved) {
                this.anchor = 0
                //一般来说只是校正位置没有真正的执行滚动
                setDirection(viewModel.currDirection, false, 0)
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            } else if (translationY == getAnchorTopY()) {
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            }

        } else if (translationY >= anchorMiddleY && translationY < getAnchorBottonY()) {
            setTouchInterceptionLayoutHeight(translationY)
            //按照当前进度应该有的动画进度
            val progress = (translationY.toFloat() - binding.layoutInfo.height) / (getAnchorBottonY() - binding.layoutInfo.height)
            translateLayoutInfoY(((translationY - binding.layoutInfo.height) * (1 + progress)).toInt())
            //逆时间线
            animatorLayoutInfoDownAlpah.currentPlayTime =
                (animatorLayoutInfoDownAlpah.duration * (1 - progress)).toLong()

            if (binding.toolbar.visibility == View.INVISIBLE) {
                binding.toolbar.visibility = View.VISIBLE
            }
            //逆时间线
            animatorToolbarAlpha.currentPlayTime = (animatorToolbarAlpha.duration * (1 - progress)).toLong()


            animatorLayoutOperate.currentPlayTime = (animatorLayoutOperate.duration * progress).toLong()


            // The ad animator is only scrubbed while its container is shown.
            if (binding.layoutAdBannerContainer.root.visibility == View.VISIBLE) {
                animatorVgADContainer.currentPlayTime = (animatorVgADContainer.duration * progress).toLong()
            }

            if (translationY == anchorMiddleY && !this.moved) {
                this.anchor = 1
                binding.toolbar.visibility = View.VISIBLE
                //一般来说只是校正位置没有真正的执行滚动
                setDirection(viewModel.currDirection, false, 0)
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            } else {
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            }

        } else if (translationY >= getAnchorBottonY()) {
            // Height stays at the bottom anchor even when y goes past it.
            setTouchInterceptionLayoutHeight(getAnchorBottonY())
            if (translationY == getAnchorBottonY() && !this.moved) {
                this.anchor = 2
                binding.toolbar.visibility = View.INVISIBLE
                //一般来说只是校正位置没有真正的执行滚动
                setDirection(viewModel.currDirection, false, 0)
                binding.layoutHeader.visibility = View.VISIBLE
                if (binding.btnChangeDirection.visibility == View.INVISIBLE) {
                    binding.btnChangeDirection.visibility = View.VISIBLE
                }
            } else if (translationY >= getAnchorBottonY()) {
                binding.layoutHeader.visibility = View.VISIBLE
                if (binding.btnChangeDirection.visibility == View.INVISIBLE) {
                    binding.btnChangeDirection.visibility = View.VISIBLE
                }

            }
        }
    }


    /**
     * 使用Animator滑动到目标位置
     *
     * @param toY  目标y坐标
     */
    private fun slideWitchAnimation(toY: Int) {

        val fromY = binding.layoutTouchInterception.translationY.toInt()

        // Skips a zero-length animation when already at the target.
        if (fromY == toY) {
            return
        }
        val slideAnimator = ValueAnimator.ofInt(fromY, toY).setDuration(300)
        slideAnimator.interpolator = DecelerateInterpolator()
        // Each frame goes through slideTo, so clamping and anchor rules apply throughout the
        // animation.
        slideAnimator.addUpdateListener { animation ->
            val y = animation.animatedValue as Int
            slideTo(y)
        }

        slideAnimator.start()

    }

    /**
     * 松手后自动按照锚点粘贴滚动
     */
    private fun stickToAnchors() {
        // Value 1 of slideUpOrDown moves to the next anchor and 0 to the previous one. Offsets
        // beyond the bottom anchor, or other slideUpOrDown values, do nothing.
        if (movedDistanceY <= anchorMiddleY) {
            when (slideUpOrDown) {
                1 -> {
                    changeSlidingState(1, true)
                    isShowMapUi = false
                }
                0 -> {
                    changeSlidingState(0, true)
                    isShowMapUi = false
                }
            }

        } else if (movedDistanceY > anchorMiddleY && movedDistanceY <= getAnchorBottonY()) {
            when (slideUpOrDown) {
                1 -> {
                    MobclickAgent.onEvent(activity, "v15click_26")
                    changeSlidingState(2, true)
                    isShowMapUi = true
                }
                0 -> {
                    changeSlidingState(1, true)
                    isShowMapUi = false
                }
            }
        }
    }

}
