/*
 * Shows a settings screen whose three buttons each ask the view model to fetch the agreement links
 * and open one of them, and whose toolbar back icon closes the screen. onCreate inflates the
 * binding and creates the view model. initView then wires the toolbar and buttons through binding
 * and viewModel, so it has to run after onCreate has set both. Every Rx subscription is stored in
 * DisposedManager under the activity's localClassName, and onDestroy releases them all under that
 * key.
 */
package cn.zaltador.main.ui.mine.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityPrivacaAgreementBinding
import cn.zaltador.main.ui.AppActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PrivacyAgreementActivity : AppActivity() {

    private lateinit var binding: ActivityPrivacaAgreementBinding
    lateinit var viewModel: PrivacyAgreementActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_privaca_agreement)


        // The view model keeps this activity as its owner, so it can open pages from it.
        viewModel = PrivacyAgreementActivityViewModel(activity as PrivacyAgreementActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the navigation and button subscriptions together, because initToolbar and
        // initViewClick stored them all under this same key.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initViewClick()
    }

    fun initToolbar() {

        // The icon is read before it is replaced, and tinting happens only when the toolbar really
        // has one.
        val navigation_drawable = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName,binding.toolbar.navigationClicks().subscribe(object :
            Consumer<Unit> {
            override fun accept(t: Unit?) {
                finish()
            }
        }))
        if (navigation_drawable != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigation_drawable, R.color.default_icon_color)
        }
    }

    private fun initViewClick() {
        // throttleFirst passes the first click in each 500 ms window on the main thread and drops
        // the rest, so a quick double tap starts one request, not two; 1 selects the user
        // agreement.
        DisposedManager.addDisposed(activity.localClassName,
            binding.btnUserAgreement.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { viewModel.go2PrivacyAgreement(1) })

        // 0 selects the privacy policy link.
        DisposedManager.addDisposed(activity.localClassName,
            binding.btnPrivacyPolicy.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { viewModel.go2PrivacyAgreement(0) })

        // 2 has no case of its own in go2PrivacyAgreement; it reaches the else branch, which opens
        // the permission information link.
        DisposedManager.addDisposed(activity.localClassName,
            binding.btnPermission.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { viewModel.go2PrivacyAgreement(2) })
    }
}
