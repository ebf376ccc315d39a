package cn.zaltador.main.ui.line.detail

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import cn.zaltador.main.R
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.ui.AppActivity
import com.blankj.utilcode.util.ConvertUtils
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks,
        LocationDirector.Listener {
    private lateinit var binding: ActivityLineDetailBinding
    private lateinit var animatorStatusBar: ValueAnimator
    private lateinit var animatorToolbar: ValueAnimator
    private lateinit var animatorToolbarAlpha: ValueAnimator
    private lateinit var animatorToolbarTitle: ValueAnimator
    private lateinit var animatorLayoutInfoDownAlpah: ValueAnimator
    internal lateinit var animatorLayoutOperate: ValueAnimator
    internal lateinit var animatorVgADContainer: ValueAnimator

    // Sets up the animators used on the line detail screen: the status bar, toolbar,
    // toolbar title, toolbar alpha, layout info, operate layout and ad banner container.
    private fun initAnimator() {
        // Both ends share the same RGB, and only alpha runs from 0x00 to 0xff, so the overlay
        // fades in without changing hue.
        animatorStatusBar = ValueAnimator.ofInt(Color.parseColor("#002e8fff"),
                Color.parseColor("#ff2e8fff"))
        animatorStatusBar.duration = 1000L
        animatorStatusBar.interpolator = LinearInterpolator()
        // Without ArgbEvaluator the two colours would be interpolated as plain integers, giving
        // unrelated hues midway; this interpolates each channel separately.
        animatorStatusBar.setEvaluator(ArgbEvaluator())
        animatorStatusBar.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            binding.vStatusBarOverlay.setBackgroundColor(color)
        }

        animatorToolbar = ValueAnimator.ofInt(Color.parseColor("#002e8fff"),
                Color.parseColor("#ff2e8fff"))
        animatorToolbar.duration = 1000L
        animatorToolbar.interpolator = LinearInterpolator()
        animatorToolbar.setEvaluator(ArgbEvaluator())
        animatorToolbar.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            binding.toolbar.setBackgroundColor(color)
        }

        // An end value of 0 is fully transparent, so the title fades out as the animation
        // advances.
        animatorToolbarTitle = ValueAnimator.ofInt(ContextCompat.getColor(activity,
                R.color.text_light), 0)
        animatorToolbarTitle.duration = 1000L
        animatorToolbarTitle.interpolator = LinearInterpolator()
        animatorToolbarTitle.setEvaluator(ArgbEvaluator())
        animatorToolbarTitle.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            binding.toolbar.setTitleTextColor(color)
        }

        animatorToolbarAlpha = ObjectAnimator.ofFloat(binding.toolbar, "alpha", 0f, 1f)
        animatorToolbarAlpha.duration = 1000L
        animatorToolbarAlpha.interpolator = LinearInterpolator()

        animatorLayoutInfoDownAlpah = ObjectAnimator.ofFloat(binding.layoutInfo, "alpha", 0f, 1f)
        animatorLayoutInfoDownAlpah.duration = 1000L
        animatorLayoutInfoDownAlpah.interpolator = DecelerateInterpolator()

        // The end offset is read from the layout once, here. It moves the top of layoutOperate
        // down to the screen height, and later layout changes are not picked up.
        animatorLayoutOperate = ValueAnimator.ofInt(0, getScreenHeight() - binding.layoutOperate.top)
        animatorLayoutOperate.duration = 1000L
        animatorLayoutOperate.interpolator = LinearInterpolator()
        animatorLayoutOperate.addUpdateListener { animation ->
            val transY = animation.animatedValue as Int
            binding.layoutOperate.translationY = transY.toFloat()
        }

        // The height is read once, here. If the banner has not been laid out yet it is 0, and only
        // the 1dp offset below applies.
        animatorVgADContainer = ValueAnimator.ofInt(0, binding.layoutAdBannerContainer.root.height)
        animatorVgADContainer.duration = 1000L
        animatorVgADContainer.interpolator = LinearInterpolator()
        animatorVgADContainer.addUpdateListener { animation ->
            val transY = animation.animatedValue as Int
            // The 1dp shift is added on every frame, so even at the start the banner sits 1dp
            // below its laid-out position.
            binding.layoutAdBannerContainer.root.translationY =
                    (transY + ConvertUtils.dp2px(1f)).toFloat()
        }
    }
}
