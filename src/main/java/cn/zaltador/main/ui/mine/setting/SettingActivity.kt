/*
 * Implements a settings screen that turns button taps into navigation, local web pages, cache
 * clearing and sign-out. onCreate binds the layout and builds the view model, and initView depends
 * on that binding already being set. Every click subscription is stored with DisposedManager under
 * the activity's localClassName, and all of them are released together in onDestroy. Cache
 * clearing runs on a worker thread, which then sends message 0 to a main-thread Handler to update
 * the screen. Sign-out is handed to the view model once the user confirms the dialog.
 */
package cn.zaltador.main.ui.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.CacheUtils
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivitySettingBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.galrera.android.project.base.common.SaveObjectUtils

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class SettingActivity: AppActivity() {
    private lateinit var binding: ActivitySettingBinding
    /**
     * Snapshot of userInfo taken when a cache clear is confirmed, so the handler can write it back
     * after the wipe; it stays null until the first clear.
     */
    private var localUserInfo: UserInfo? = null
    lateinit var viewModel: SettingActivityViewModel

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> try {
                    // The label still shows the old size here, so the toast must be built before
                    // the next line replaces it; for example, "12.5MB" yields "清理 12.5MB缓存", and
                    // the toast is placed at half the screen height in pixels.
                    showAppToast("清理 " + binding.tvCache.text.toString() + "缓存",
                            1000, resources.displayMetrics.heightPixels / 2)
                    binding.tvCache.text = CacheUtils.getTotalCacheSize()
                    //保存本地用户信息
                    SaveObjectUtils.saveObjToCache(
                            activity, "UserInfo", localUserInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_setting)
        viewModel = SettingActivityViewModel(activity as SettingActivity)
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the button tracks the sign-in state after the user returns
        // from another screen.
        if (userInfo?.sid != null) {
            binding.btnSignOut.visibility = View.VISIBLE
        } else {
            binding.btnSignOut.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription registered under this class name, including the toolbar and
        // button clicks.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initViewClick()
        try {
            binding.tvCache.text = CacheUtils.getTotalCacheSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViewClick() {
        // throttleFirst lets the first tap through and drops any further taps within 500 ms, so a
        // double tap cannot open two dialogs or two screens.
        DisposedManager.addDisposed(activity.localClassName, binding.btnCleanCache.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_55")
            clearCache()
        })
        DisposedManager.addDisposed(activity.localClassName, binding.btnFeedback.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_56")
            startActivity(Intent(activity, FeedBackActivity::class.java))
        })
        DisposedManager.addDisposed(activity.localClassName, binding.btnScore.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

        })
        DisposedManager.addDisposed(activity.localClassName, binding.btnPrivacyAgreement.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            startActivity(Intent(activity, PrivacyAgreementActivity::class.java))
        })
        DisposedManager.addDisposed(activity.localClassName, binding.btnAboutUs.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        })
        DisposedManager.addDisposed(activity.localClassName, binding.btnAccountSafe.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            // The screen opens only when checkSignIn returns true.
            if (checkSignIn()) {
                startActivity(Intent(activity, AccountSafeActivity::class.java))
            }
        })
        DisposedManager.addDisposed(activity.localClassName, binding.vgPersonalList.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            if (checkSignIn()) {
                WebManager.openUrl(this@SettingActivity, "个人信息收集清单",
                        "file:///android_asset/personalInformation.html", false)
            }
        })
        DisposedManager.addDisposed(activity.localClassName, binding.vgSdkList.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            WebManager.openUrl(this@SettingActivity, "第三方信息共享清单",
                    "file:///android_asset/sdk.html", false)
        })
        DisposedManager.addDisposed(activity.localClassName, binding.btnSignOut.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

            val dialog = AppAlterDialog()
            dialog.setContent("确认退出登录？")
            dialog.setCallback(object : AppAlterDialog.Callback {
                override fun onPositive() {
                    viewModel.signOut()
                }

                override fun onNegative() {}
            })
            dialog.show(this@SettingActivity.supportFragmentManager, "")
        })
    }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon

        // Navigation clicks are not throttled; each one calls finish.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe {
            finish()
        })

        // The icon is tinted only when the toolbar actually has a navigation icon.
        if (null != navigationIcon) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon,
                    cn.zaltador.main.R.color.default_icon_color)
        }
    }

    private fun clearCache() {
        val dialog = AppAlterDialog()
        dialog.setContent("确认清理缓存？")
        dialog.setCallback(object : AppAlterDialog.Callback {
            override fun onPositive() {
                // The snapshot is taken on the main thread before the worker thread starts and
                // clears the cache.
                localUserInfo = this@SettingActivity.userInfo
                // Clearing runs off the UI thread so that file deletion does not block the screen.
                Thread(ClearCache()).start()
            }

            override fun onNegative() {}
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Declared inner so that run can reach the activity's handler.
     */
    inner class ClearCache : Runnable {
        override fun run() {
            try {
                CacheUtils.clearAllCache()
                HistoryModule.deleteAll()
                // After the history rows are deleted, these two events are posted with their
                // string keys.
                EventBus.getDefault().post(SignInOrSingOutEvent("event_search_history"))
                EventBus.getDefault().post(SignInOrSingOutEvent("event_search_tranfer_history"))
                // Waits 500 ms before measuring the cache size again.
                Thread.sleep(500)
                val cacheSize = CacheUtils.getTotalCacheSize()
                // Message 0 is sent only when the new size string begins with "0". Otherwise, or
                // if any step throws (the exception is swallowed), the label, toast and user-info
                // write-back are all skipped.
                if (cacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0)
                }
            } catch (e: Exception) {
            }
        }
    }
}
