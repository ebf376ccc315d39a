/*
 * Fetches the agreement links from the server each time a button asks, and then opens one of them
 * for the owning activity through WebManager. The link comes from the type code that was passed
 * in, and a failed or offline request shows a toast instead.
 */
package cn.zaltador.main.ui.mine.setting

import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.PrivacyAgreement
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils

class PrivacyAgreementActivityViewModel: BaseViewModel<PrivacyAgreementActivity> {
    /**
     * This module is created with the view model and is used for every request it sends.
     */
    private val _busApiModule = BusApiModule()

    constructor(activity: PrivacyAgreementActivity):super(activity)

    // type: 0 privacy policy, 1 user agreement, anything else permission information
    fun go2PrivacyAgreement(type:Int){
        // Nothing is cached, so each call sends a new request and opens a page only when the
        // response arrives.
        _busApiModule.getPrivacyAgreement(object :
            UserApiResultMapper<PrivacyAgreement>() {
        })
                .subscribe(object : ApiResultObserver<PrivacyAgreement>() {
                    override fun onError(e: Throwable) {
                        // The base observer handles the error first, and then the toast is shown.
                        super.onError(e)
                        ToastUtils.showLong("网络连接异常")
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        // The no-network case shows the same message as a general error.
                        ToastUtils.showLong("网络连接异常")
                    }

                    override fun onNext(t: PrivacyAgreement) {
                        // type is captured from the call, so each response opens the link for the
                        // button that sent it.
                        when (type) {
                            0 -> {
                                WebManager.openUrl(activity, null, t.privacy_policy_url, true)
                            }
                            1 -> {
                                WebManager.openUrl(activity, null, t.user_agent_url, true)
                            }
                            else -> {
                                WebManager.openUrl(activity, null, t.permission_information_url, true)

                            }
                        }
                    }

                })
    }

}
