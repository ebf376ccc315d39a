/*
 * Drives the splash screen: it asks a module to check online config, shows a splash ad whose
 * callbacks send the activity to its main screen, and fetches the privacy agreement. It then tells
 * the activity whether that fetch worked. The ad listener sets the click flag, and the skip
 * callback reads it.
 */
package cn.zaltador.main.ui

import android.view.ViewGroup
import android.widget.Button

import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.PrivacyAgreement
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.umeng.analytics.MobclickAgent

class SplashActivityViewModel(activity: SplashActivity) : BaseViewModel<SplashActivity>(activity) {

    private val _onlineConfigModule = OnlineConfigModule()
    private val _adModule = ADModule()
    /**
     * Set when an ad is clicked and never reset here, so any later skip no longer opens the main
     * screen.
     */
    private var _isClickAd = false
    private val _busApiModule = BusApiModule()

    val isClickAd: Boolean
        get() = _isClickAd

    /**
     * Stays 0 until a privacy fetch succeeds, then holds that response's revise_code.
     */
    var privacyVer = 0

    /**
     * 检查云端配置
     */
    fun requestOnlineConfig(){
        _onlineConfigModule.checkOnlineConfig(activity)
    }

    /**
     * 请求开屏广告
     */
    fun showSplashAd(adContainer: ViewGroup, btnSkip: Button) {
        _adModule.showSplashAd(activity, adContainer , btnSkip, object : ADModule.SplashAdListener {
            override fun onADPresent() {
                MobclickAgent.onEvent(activity, "azgg01")
                activity.onShowSplashAd()
            }

            override fun onNoAd() {
                // With no ad to show, the activity goes straight to the main screen.
                activity.go2Main()
            }

            override fun onSkip() {
                if (!_isClickAd) {
                    activity.go2Main()
                }
            }

            override fun onClickedAd() {
                _isClickAd = true
            }
        })
    }

    /**
     * 获取隐私协议
     */
    fun getPrivacyAgreement(){
        _busApiModule.getPrivacyAgreement(object :UserApiResultMapper<PrivacyAgreement>(){})
            .subscribe(object : ApiResultObserver<PrivacyAgreement>(){
                override fun onNext(t: PrivacyAgreement) {
                    //接口联网获取到的版本号
                    privacyVer = t.revise_code
                    // Passes true only after privacyVer is updated; the error and no-network paths
                    // pass false and leave it unchanged.
                    activity.showADorPrivacy(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    activity.showADorPrivacy(false)
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    activity.showADorPrivacy(false)
                }
            })
    }

}
