/*
 * Shows device model, Android release, screen size, app version and network type, all read
 * synchronously in initView. The IP address arrives later: initView asks AppInfoViewModel to
 * request it, and the view model calls setIP when a result comes. The toolbar's navigation-click
 * subscription and the view model's request share the key activity.localClassName in
 * DisposedManager, so onDestroy disposes both together.
 */
package cn.zaltador.main.ui

import android.os.Build
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAppInfoBinding
import cn.galrera.android.project.base.ui.base.BaseActivity

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks

/**
 * 应用信息
 */
class AppInfoActivity : BaseActivity() {
    
    private lateinit var _binding: ActivityAppInfoBinding
    private lateinit var _viewModel: AppInfoViewModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView reads _binding and _viewModel, so it must run only after both are set here.
        _binding = DataBindingUtil.setContentView(activity, R.layout.activity_app_info)
        _viewModel = AppInfoViewModel(activity as AppInfoActivity)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        DisposedManager.dispose(activity.localClassName)
    }
    
    override fun initView() {
        initToolbar()
        _binding.tvDeviceModel.text = Build.MODEL
        _binding.tvSystemVer.text = Build.VERSION.RELEASE
        // For example, a 1080 by 1920 screen at 480 dpi shows as 1080x1920(480dpi).
        _binding.tvScreenSize.text =
                "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}(${ScreenUtils.getScreenDensityDpi()}dpi)"
        // Version name and version code joined by an underscore.
        _binding.tvAppVer.text = "${AppUtils.getAppVersionName()}_${AppUtils.getAppVersionCode()}"
        // 2G, 3G, 4G and 5G count as mobile and Ethernet is shown as such. Every other type,
        // including unknown, is shown as no network.
        when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> {
                _binding.tvNetType.text = "WiFi"
            }
            
            NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                _binding.tvNetType.text = "以太网"
            }
            
            NetworkUtils.NetworkType.NETWORK_2G,
            NetworkUtils.NetworkType.NETWORK_3G,
            NetworkUtils.NetworkType.NETWORK_4G,
            NetworkUtils.NetworkType.NETWORK_5G -> {
                _binding.tvNetType.text = "移动网络"
            }
            
            else -> {
                _binding.tvNetType.text = "无网络"
            }
        }
        // Asynchronous; the text is filled only if the request succeeds and setIP is called.
        _viewModel.requestIPAddress()
    }
    
    /**
     * 设置IP
     */
    fun setIP(ip: String) {
        // Called from the view model's onNext with the IP string.
        _binding.tvIPAddrs.text = ip
    }
    
    /**
     * 初始化Toolbar
     */
    private fun initToolbar() {
        val navigateDrawable = _binding.toolbar.navigationIcon
        navigateDrawable?.let {
            // Replaces the icon with a white-tinted copy; nothing is done when the toolbar has no
            // icon.
            _binding.toolbar.navigationIcon =
                    tintDrawable(activity, it, R.color.white)
        }
        
        // Each navigation click finishes the activity; the subscription is disposed in onDestroy.
        DisposedManager.addDisposed(activity.localClassName,
                                    _binding.toolbar.navigationClicks()
                                            .subscribe { finish() })
    }
}
