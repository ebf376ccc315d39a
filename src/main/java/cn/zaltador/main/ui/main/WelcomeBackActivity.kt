/*
 * Runs a staged intro animation on the welcome-back screen and closes the screen when the Next
 * button is tapped. At 600 ms the lav view starts playing. The title and note slide up 48dp while
 * fading in from 1000 to 2000 ms, and the button follows from 1200 to 2200 ms.
 */
package cn.zaltador.main.ui.main

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivityWelcomeBackBinding
import cn.galrera.android.project.base.ui.base.BaseActivity

import com.blankj.utilcode.util.SizeUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class WelcomeBackActivity : BaseActivity() {
    private lateinit var binding: ActivityWelcomeBackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView reads binding, so the layout must be inflated here first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome_back)
    }

    override fun initView() {
        DisposedManager.addDisposed(javaClass.simpleName, binding.btnNext.clicks().subscribe { finish() })

        // The three animators share both holders: each target moves from 48dp below its place to 0
        // and goes from transparent to opaque.
        val propertyValuesHolderY = PropertyValuesHolder.ofFloat("translationY", SizeUtils.dp2px(48f).toFloat(), 0f)
        val propertyValuesHolderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        DisposedManager.addDisposed(javaClass.simpleName, Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.lav.playAnimation()
                })
        val tvTitleAnim = ObjectAnimator.ofPropertyValuesHolder(binding.tvTitle, propertyValuesHolderY, propertyValuesHolderAlpha).setDuration(1000)
        tvTitleAnim.startDelay = 1000
        tvTitleAnim.start()

        val tvNoteAnim = ObjectAnimator.ofPropertyValuesHolder(binding.tvNote, propertyValuesHolderY, propertyValuesHolderAlpha).setDuration(1000)
        tvNoteAnim.startDelay = 1000
        tvNoteAnim.start()

        val btnNextAnim = ObjectAnimator.ofPropertyValuesHolder(binding.btnNext, propertyValuesHolderY, propertyValuesHolderAlpha).setDuration(1000)
        btnNextAnim.startDelay = 1200
        btnNextAnim.start()
    }
}
