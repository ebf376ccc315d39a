/*
 * Hosts the message screen: onCreate binds the layout and creates a MessageActivityViewModel, and
 * initView triggers the first message load and wires pull-to-refresh to the view model's refresh
 * command. Every click subscription is added to DisposedManager under the activity's class name.
 * onDestroy stops the view model's ad loop and then disposes all of those subscriptions together.
 */
package cn.zaltador.main.ui.message

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityMessageBinding
import cn.zaltador.main.ui.AppActivity


import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class MessageActivity : AppActivity() {
    lateinit var viewModel: MessageActivityViewModel
    lateinit var binding: ActivityMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_message)
        // initView uses both viewModel and binding, so both must be assigned here before it runs.
        viewModel = MessageActivityViewModel(activity as MessageActivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopLoopExpressAD()
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        binding.srl.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent))
        viewModel.requestAllMsg()

        binding.srl.setOnRefreshListener { viewModel.onRefreshCmd.execute(null) }
    }

    fun hideSwipeRefresh() {
        binding.srl.isRefreshing = false
    }

    fun initToolbar() {
        val toolbar = binding.toolbar
        val navigationIcon = toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, toolbar.navigationClicks().subscribe { finish() })
        // The icon is tinted only when the toolbar already has one; otherwise it is left unset.
        if (navigationIcon != null) {
            val icon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
            binding.toolbar.navigationIcon = icon
        }
    }

    fun showNotNetwork() {
        binding.containerNotNetwoek.visibility = View.VISIBLE
        val ivBack = binding.containerNotNetwoek.findViewById<ImageView>(R.id.iv_Back)
        val btnReload = binding.containerNotNetwoek.findViewById<Button>(R.id.btn_Reload)
        // throttleFirst passes only the first tap in each 500 ms window, timed on the main thread:
        // taps at 0, 200 and 600 ms reach the handler at 0 and 600. Each call to this method adds
        // a further pair of subscriptions, which stay until onDestroy.
        DisposedManager.addDisposed(activity.localClassName, ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { finish() })
        DisposedManager.addDisposed(activity.localClassName, btnReload.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { viewModel.requestAllMsg() })
    }

    fun hideNotNetwork() {
        binding.containerNotNetwoek.visibility = View.GONE
    }
}
