/*
 * Screen for sending feedback: it binds the layout to a view model and wires the clear button,
 * contact field, submit button and toolbar back button through Rx streams. Each subscription is
 * registered with RxDisposedManager under this activity and released in onDestroy. The clear
 * icon's visibility follows both the contact text and its focus, while submit hands the work to
 * the view model.
 */
package cn.zaltador.main.ui.mine.setting

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import cn.zaltador.main.R
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityFeekbackBinding
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.RxDisposedManager

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class FeekBackActivity : AppActivity() {
    lateinit var viewModel: FeekBackActivityViewModel
    lateinit var binding: ActivityFeekbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*Databinding*/
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_feekback)
        /*MVVM*/
        viewModel = FeekBackActivityViewModel(activity as FeekBackActivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions added under this activity in initView and initToolbar, so
        // their handlers stop reaching the views after the screen is destroyed.
        RxDisposedManager.dispose(this)
    }

    override fun initView() {
        /*初始化标题栏*/
        initToolbar()
        /*清空按钮*/
        tintDrawable(activity, binding.ivClean.drawable, R.color.default_icon_color)
        // throttleFirst keeps the first tap in each 500 ms window and drops the rest. For example,
        // taps at 0, 200 and 600 ms clear the field twice.
        RxDisposedManager.addDisposed(activity, binding.ivClean.clicks()
                .map { Unit }
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing goes through the bound observable field rather than the EditText
                    // itself.
                    viewModel.contactWayField.set("")
                })
        /*联系方式输入框*/
        RxDisposedManager.addDisposed(activity, binding.etContactWay.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.editable.toString().isNotEmpty()) {
                        binding.ivClean.visibility = View.VISIBLE
                    } else {
                        binding.ivClean.visibility = View.GONE
                    }
                })
        /*联系方式输入框焦点监听*/
        RxDisposedManager.addDisposed(activity, binding.etContactWay.focusChanges()
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Gaining focus shows the icon only if the field already holds text; losing
                    // focus always hides it, even when text is present.
                    if (it) {
                        if (!viewModel.contactWayField.get().isNullOrEmpty()) {
                            binding.ivClean.visibility = View.VISIBLE
                        }
                    } else {
                        binding.ivClean.visibility = View.GONE
                    }
                })
        /*提交按钮*/
        RxDisposedManager.addDisposed(activity, binding.btnSubmit.clicks()
                .map { Unit }
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.submitFeekBack()
                })
    }

    fun initToolbar() {
        val mToolbar = binding.toolbar
        val navigationOrigin = mToolbar.navigationIcon
        /*返回按钮*/
        RxDisposedManager.addDisposed(activity, mToolbar.navigationClicks()
                .map { Unit }
                .subscribe {
                    finish()
                })
        // Tinting is skipped when the toolbar has no navigation icon set.
        if (navigationOrigin != null) {
            val navigationIcon = tintDrawable(activity, navigationOrigin, R.color.default_icon_color)
            mToolbar.navigationIcon = navigationIcon
        }
    }
}
