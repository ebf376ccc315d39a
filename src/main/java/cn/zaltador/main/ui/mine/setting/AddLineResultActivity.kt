/*
 * Shows the result screen after adding a line. After onCreate binds the layout, initView wires
 * three actions: the detail text opens MyFeedbackActivity with an int extra of 1, while the again
 * text and the toolbar back button both finish the screen. Each subscription is registered in
 * DisposedManager under the activity's localClassName, and the navigation icon is tinted when one
 * is present.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAddLineResultBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.mine.account.MyFeedbackActivity

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlin.Unit

/**
 * 添加线路结果
 */
class AddLineResultActivity : AppActivity() {
    /**
     * Assigned in onCreate; initView and initToolbar read it, so they must run after that.
     */
    private lateinit var binding: ActivityAddLineResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_add_line_result)
    }

    override fun initView() {

        initToolbar()
        // The extra's key is Int::class.java.simpleName, which is "int" for Kotlin's Int, so the
        // feedback screen must read key "int" to get the value 1.
        DisposedManager.addDisposed(activity.localClassName, binding.checkDetailTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit?) {
                        val intent = Intent(this@AddLineResultActivity, MyFeedbackActivity::class.java)
                        intent.putExtra(Int::class.java.simpleName,1)
                        this@AddLineResultActivity.startActivity(intent)
                    }

                }))

        // "Again" just closes this screen and goes back to the previous one, with the same 500 ms
        // click throttle.
        DisposedManager.addDisposed(activity.localClassName, binding.againTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit?) {
                        this@AddLineResultActivity.finish()
                    }

                }))
    }

    /**
     * 初始化工具条
     */
    fun initToolbar() {
        //把导航按钮着色
        var icon = binding.toolbar.navigationIcon
        // Registered under the same localClassName key as the two text subscriptions.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit?) {
                        this@AddLineResultActivity.finish()
                    }
                })
        )
        // Without a navigation icon there is nothing to tint, so the toolbar is left as is.
        if (icon != null) {

            binding.toolbar.navigationIcon = activity.tintDrawable(icon, R.color.default_icon_color)
        }
    }
}
