/*
 * Runs the launch screen: it waits for online config and the privacy agreement version, then shows
 * a consent dialog, a splash ad, or goes straight to MainActivity. onCreate sets up the binding,
 * view model and SplashHandler, and initView wires the skip button, requests config and asks for
 * the privacy agreement after an 800 ms delay. showADorPrivacy, given the network state, picks the
 * path from the privacy version and app version code saved on earlier runs. SplashHandler drives
 * both the fallback timeout and the skip countdown that onShowSplashAd starts. Rx subscriptions
 * are registered with DisposedManager and disposed in onDestroy.
 */
package cn.zaltador.main.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivitySplashBinding
import cn.zaltador.main.ui.main.MainActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.ui.base.BaseActivity

import com.blankj.utilcode.util.AppUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class SplashActivity: BaseActivity() {
    companion object {
        /**
         * Message codes for SplashHandler: IS_TASK_DONE is received but does nothing, and any code
         * not listed here also leads to go2Main.
         */
        const val IS_TASK_DONE = 1
        const val GO_TO_MAIN_WHATEVER = 2
        const val AD_SKIP_COUNT_DOWN_TIME = 3

        /**
         * Base delay in milliseconds; the fallback timeout in showADorPrivacy adds 2000 to it,
         * giving 2800 ms.
         */
        const val SPLASH_TIME = 800L
    }

    lateinit var _binding: ActivitySplashBinding
    private lateinit var _handlerSplash: SplashHandler
    lateinit var _viewModel: SplashActivityViewModel
    private var _splashTime = SPLASH_TIME
    /**
     * Seconds shown on the skip button; updateSkipAdTime shows it and then decrements it once per
     * tick.
     */
    private var _skipAdTime = 5


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 全屏宽屏
        App.setFullScreen(this, false, false)
        MobclickAgent.onEvent(this, "testEvent")
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        _viewModel = SplashActivityViewModel(this)

        // Created on the main thread in onCreate, so the no-argument Handler constructor binds it
        // to the main looper.
        _handlerSplash =
            SplashHandler(this)
    }

    override fun onResume() {
        super.onResume()

        // When the view model's isClickAd flag is set, coming back to this screen goes straight on
        // to the main screen instead of resuming the countdown.
        if (_viewModel.isClickAd) {
            go2Main()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        DisposedManager.dispose(activity.localClassName)
        // A null token clears every pending message, so neither the timeout nor the countdown can
        // fire after destroy.
        _handlerSplash.removeCallbacksAndMessages(null)
    }

    override fun initView() {
        // Skip logs an analytics event and leaves at once; onShowSplashAd enables the button when
        // an ad appears.
        DisposedManager.addDisposed(
            localClassName, _binding.btnSkip.clicks().subscribe {
                MobclickAgent.onEvent(activity, "azgg02")
                go2Main()
            }
        )

        // 动态开关控制
        _viewModel.requestOnlineConfig()

        // 延迟获取隐私政策
        DisposedManager.addDisposed(
            activity.localClassName, Observable.just(1)
                .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread 800 ms after initView, so the privacy request starts
                    // after the layout is up.
                    _viewModel.getPrivacyAgreement()
                }
        )
    }

    fun showADorPrivacy(haveNet: Boolean) {
        AppPrefs.saveHomelickNoAD(false)

        if (haveNet) {
            // A missing saved version becomes -1, so any privacy version of 0 or more counts as
            // not yet accepted; for example, saved 3 with privacyVer 3 takes the accepted branch.
            var lastVer = SaveObjectUtils.getObjectFromFile(activity, "privacy_agreement_version",) as Int?
            if (lastVer == null) { lastVer = -1 }
            if (lastVer >= _viewModel.privacyVer) {
                // 之前读取过隐私政策，而且现有的隐私政策还是之前版本的隐私政策
                // 表示用户已经同意过隐私政策

                App.instance.initSDK()

                // Same version code as the last run: the ad gets 2800 ms to appear before
                // GO_TO_MAIN_WHATEVER forces the main screen, and onShowSplashAd cancels that
                // message.
                if (App.appVerCode == AppPrefs.lastAppVerCode) {
                    // 直接播放广告
                    _handlerSplash.sendEmptyMessageDelayed(GO_TO_MAIN_WHATEVER, _splashTime + 2_000L)
                    AppPrefs.saveNewVerNoAD(true)
                    _viewModel.showSplashAd(
                        _binding.vgAdContainer,
                        _binding.btnSkip)
                } else {
                    // A nonzero last code means an earlier run recorded one; an upgrade from below
                    // 1500 (say 1200) resets the three intro flags. A first install (0) or an
                    // upgrade from 1500 or above only records the new code. Either way this path
                    // goes to the main screen with no ad.
                    if (AppPrefs.lastAppVerCode != 0 && AppPrefs.lastAppVerCode < 1500) {
                        AppPrefs.saveNewVerNoAD(true)

                        AppPrefs.saveIntro1Shown(false)
                        AppPrefs.saveIntro2Shown(false)
                        AppPrefs.saveIntro3Shown(false)
                    }
                    AppPrefs.saveLastAppVerCode(App.appVerCode)
                    go2Main()
                }
            } else {
                // 判断之前是否同意过隐私政策
                val isAgree = SaveObjectUtils.getObjectFromFile(activity, "is_agree_privacy") as Boolean?
                if (isAgree != true) {
                    // 没同意过隐私政策
                    showPrivacyDialog(haveNet)
                } else {
                    // 同意过隐私政策，显示隐私政策更新提示
                    showPrivacyUpdateDialog()
                }
            }
        } else {
            // 显示隐私政策提示
            showPrivacyDialog(haveNet)
        }
    }

    /**
     * Consent dialog for a user who has never agreed; agreeing here or in the follow-up confirm
     * dialog inits the SDK, saves consent, runs the same version-code migration as showADorPrivacy
     * and then shows the splash ad.
     */
    private fun showPrivacyDialog(haveNet: Boolean) {
        val privacyDialogFragment =
            PrivacyDialogFragment()
        privacyDialogFragment.setCallback(object :
            PrivacyDialogFragment.Callback {
            override fun agree() {
                App.instance.initSDK()

                if (haveNet) {
                    // 保存隐私政策版本
                    SaveObjectUtils.saveObjectToFile(activity, "privacy_agreement_version", _viewModel.privacyVer)
                } else {
                    // Offline there is no fetched version, so 0 is saved; with is_agree_privacy
                    // now true, a later online launch where privacyVer is above 0 takes the update
                    // dialog path.
                    SaveObjectUtils.saveObjectToFile(activity, "privacy_agreement_version", 0)
                }
                SaveObjectUtils.saveObjectToFile(activity, "is_agree_privacy", true)

                if (AppPrefs.lastAppVerCode != 0 && AppPrefs.lastAppVerCode < 1500) {
                    AppPrefs.saveNewVerNoAD(true)

                    AppPrefs.saveIntro1Shown(false)
                    AppPrefs.saveIntro2Shown(false)
                    AppPrefs.saveIntro3Shown(false)
                }
                AppPrefs.saveLastAppVerCode(App.appVerCode)

                _viewModel.showSplashAd(
                    _binding.vgAdContainer,
                    _binding.btnSkip)
            }

            // Declining opens a second confirm dialog; declining that one too exits the app.
            override fun disagree() {
                val privacyConfirmDialogFragment =
                    PrivacyConfirmDialogFragment()
                privacyConfirmDialogFragment.setCallback(object :
                    PrivacyConfirmDialogFragment.Callback {

                    override fun agree() {
                        App.instance.initSDK()

                        if (haveNet) {
                            // 保存隐私政策版本
                            SaveObjectUtils.saveObjectToFile(activity, "privacy_agreement_version", _viewModel.privacyVer)
                        } else {
                            SaveObjectUtils.saveObjectToFile(activity, "privacy_agreement_version", 0)
                        }
                        SaveObjectUtils.saveObjectToFile(activity, "is_agree_privacy", true)

                        if (AppPrefs.lastAppVerCode != 0 && AppPrefs.lastAppVerCode < 1500) {
                            AppPrefs.saveNewVerNoAD(true)

                            AppPrefs.saveIntro1Shown(false)
                            AppPrefs.saveIntro2Shown(false)
                            AppPrefs.saveIntro3Shown(false)
                        }
                        AppPrefs.saveLastAppVerCode(App.appVerCode)

                        _viewModel.showSplashAd(
                            _binding.vgAdContainer,
                            _binding.btnSkip)
                    }

                    override fun disagree() {
                        AppUtils.exitApp()
                    }
                })
                privacyConfirmDialogFragment.show(
                    supportFragmentManager,
                    privacyDialogFragment.javaClass.simpleName
                )
            }
        })
        privacyDialogFragment.show(supportFragmentManager, privacyDialogFragment.javaClass.simpleName)
    }

    /**
     * Update dialog for a user who agreed to an older version: agreeing here goes straight to the
     * main screen, while agreeing only in the confirm dialog shows the splash ad first.
     */
    private fun showPrivacyUpdateDialog() {
        val privacyUpdateDialogFragment = PrivacyUpdateDialogFragment()
        privacyUpdateDialogFragment.setCallback(object :
            PrivacyUpdateDialogFragment.Callback {
            override fun agree() {
                App.instance.initSDK()

                SaveObjectUtils.saveObjectToFile(activity, "privacy_agreement_version", _viewModel.privacyVer)
                SaveObjectUtils.saveObjectToFile(activity, "is_agree_privacy", true)

                if (AppPrefs.lastAppVerCode != 0 && AppPrefs.lastAppVerCode < 1500) {
                    AppPrefs.saveNewVerNoAD(true)

                    AppPrefs.saveIntro1Shown(false)
                    AppPrefs.saveIntro2Shown(false)
                    AppPrefs.saveIntro3Shown(false)
                }
                AppPrefs.saveLastAppVerCode(App.appVerCode)

                go2Main()
            }

            override fun disagree() {
                val privacyConfirmDialogFragment = PrivacyConfirmDialogFragment()
                privacyConfirmDialogFragment.setCallback(object :
                    PrivacyConfirmDialogFragment.Callback {

                    override fun agree() {
                        App.instance.initSDK()

                        SaveObjectUtils.saveObjectToFile(activity, "privacy_agreement_version", _viewModel.privacyVer)
                        SaveObjectUtils.saveObjectToFile(activity, "is_agree_privacy", true)

                        if (AppPrefs.lastAppVerCode != 0 && AppPrefs.lastAppVerCode < 1500) {
                            AppPrefs.saveNewVerNoAD(true)

                            AppPrefs.saveIntro1Shown(false)
                            AppPrefs.saveIntro2Shown(false)
                            AppPrefs.saveIntro3Shown(false)
                        }
                        AppPrefs.saveLastAppVerCode(App.appVerCode)

                        _viewModel.showSplashAd(
                            _binding.vgAdContainer,
                            _binding.btnSkip)
                    }

                    override fun disagree() {
                        AppUtils.exitApp()
                    }
                })
                privacyConfirmDialogFragment.show(
                    supportFragmentManager,
                    privacyConfirmDialogFragment.javaClass.simpleName
                )
            }
        })
        privacyUpdateDialogFragment.show(supportFragmentManager, privacyUpdateDialogFragment.javaClass.simpleName)
    }

    /**
     * Switches from the splash view to the ad: hides the splash layer, cancels the fallback
     * timeout and starts the countdown at once, not after a delay.
     */
    fun onShowSplashAd() {
        MobclickAgent.onEvent(activity, "firstsight_ad")
        _binding.vgSplash.visibility = View.GONE
        _binding.btnSkip.isEnabled= true

        _handlerSplash.removeMessages(GO_TO_MAIN_WHATEVER)
        _handlerSplash.sendEmptyMessage(AD_SKIP_COUNT_DOWN_TIME)
    }

    fun go2Main() {
        // The isFinishing guard means that if skip, the timeout, the countdown and onResume all
        // call this, MainActivity starts only once.
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Trace from 5: the first tick shows "跳过 5" and leaves 4, and later ticks follow one second
     * apart. The fifth tick, about 4 s after the ad appeared, shows 1 and leaves 0, so pending
     * messages are cleared and the app moves on.
     */
    fun updateSkipAdTime() {
        if (_skipAdTime >= 0) {
            _binding.btnSkip.text = "跳过 " + _skipAdTime
        }
        _skipAdTime--

        if (_skipAdTime == 0 || _handlerSplash.activity == null) {
            _handlerSplash.removeCallbacksAndMessages(null)
            // After an ad click the screen stays put; onResume handles moving on when the user
            // returns.
            if (!_viewModel.isClickAd) {
                go2Main()
            }
        }
    }


    /**
     * Holds the activity only weakly, so delayed messages still queued do not keep a destroyed
     * SplashActivity in memory.
     */
    private class SplashHandler(activity: SplashActivity): Handler() {
        private val _wrActivity = WeakReference(activity)

        val activity get() = _wrActivity.get()

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Messages arriving after the activity has been collected are dropped.
            activity?.let {
                when(msg.what) {
                    IS_TASK_DONE -> {
                    }
                    GO_TO_MAIN_WHATEVER -> {
                        it.go2Main()
                    }
                    AD_SKIP_COUNT_DOWN_TIME -> {
                        it.updateSkipAdTime()
                        // Re-posts itself every second until the count ends.
                        if (it._skipAdTime > 0) {
                            sendEmptyMessageDelayed(AD_SKIP_COUNT_DOWN_TIME, 1_000L)
                        }
                    }
                    else -> it.go2Main()
                }
            }

        }
    }
}
