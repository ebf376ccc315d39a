/*
 * Walks the user through a two-step guide about marking platform locations, using a Lottie
 * animation, a page indicator and a TextSwitcher. onViewCreated binds the views, shows the first
 * text without animation and wires the button. The first press moves everything to step two and
 * sets isLastStep. The next press dismisses the dialog. Outside touches do not close it, but back
 * is not blocked.
 */
package cn.zaltador.main.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.zaltador.main.R
import cn.zaltador.main.common.widget.CustomDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.rd.PageIndicatorView

class PlatformLocationCorrectGuideDialog : CustomDialogFragment() {

    private lateinit var lav:LottieAnimationView
    private lateinit var ts:TextSwitcher
    private lateinit var piv:PageIndicatorView
    private lateinit var btnNext:Button

    /**
     * False during the first step, and true once the button has switched to the second.
     */
    private var isLastStep = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops the window title so only the inflated layout is visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击非dialog区域是否消失
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_platform_location_correct_guide, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lav = view.findViewById(R.id.lav)
        ts = view.findViewById(R.id.ts)
        piv = view.findViewById(R.id.piv)
        btnNext = view.findViewById(R.id.btn_Next)

        // The switcher calls this factory for the TextViews it alternates between, so both share
        // the size and color.
        ts.setFactory {
            val tv = TextView(context ?: throw NullPointerException())
            tv.textSize = 16F
            tv.setTextColor(Color.parseColor("#455A64"))
            tv
        }
        // Throws if the fragment is detached, since the animations need a context.
        val context = context ?: throw NullPointerException()
        ts.inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in)
        ts.outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out)
        // setCurrentText skips the slide animations, so step one appears at once, while setText
        // below animates.
        ts.setCurrentText("开往不同方向的车\n会停靠不同的站台")
        btnNext.setOnClickListener {
            if (isLastStep) {dismiss();return@setOnClickListener}
            lav.setAnimation(R.raw.lottie_platform_location_guide_2)
            lav.playAnimation()
            // Index 1 selects the second dot.
            piv.setSelected(1)
            ts.setText("请在标注时\n以现实站台的位置为准哦")
            btnNext.setText("知道了")
            btnNext.setTextColor(ContextCompat.getColor(this@PlatformLocationCorrectGuideDialog.context ?: throw NullPointerException(), R.color.white))
            btnNext.setBackgroundResource(R.drawable.btn_primary_radius_all)

            // Set last, so only a later click takes the dismiss branch.
            isLastStep = true
        }


    }

}
