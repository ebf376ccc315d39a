/*
 * Shows the user agreement from a bundled HTML asset in a WebView, under a toolbar whose
 * navigation click closes the screen. onCreate must set the binding before initView, which uses
 * it.
 */
package cn.zaltador.main.ui.mine.setting

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityUserAgreementBinding
import cn.zaltador.main.ui.AppActivity

import com.jakewharton.rxbinding3.appcompat.navigationClicks

import io.reactivex.functions.Consumer

class UserAgreementActivity : AppActivity() {
    private lateinit var binding: ActivityUserAgreementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_user_agreement)
    }

    override fun initView() {
        initToolbar()
        binding.wv.isVerticalScrollBarEnabled = false
        // The page is loaded from the app's assets, not from the network.
        binding.wv.loadUrl("file:///android_asset/user_agreement.html")
    }

    fun initToolbar() {
        var navigationIcon = binding.toolbar.navigationIcon
        // The navigation click subscription is grouped under the activity's class name in
        // DisposedManager.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe(Consumer {
                finish()
            })

        )
        // The icon is tinted only when the toolbar has one; a null icon is left alone.
        navigationIcon?.let {
            binding.toolbar.navigationIcon =
                tintDrawable(activity, it, R.color.default_icon_color)
        }


    }
}
