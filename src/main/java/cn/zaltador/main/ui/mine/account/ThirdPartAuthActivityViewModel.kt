/*
 * Tracks whether the user's account is bound to WeChat and QQ, and runs bind and unbind requests
 * for those platforms. Both requests follow one path. The network result is delayed 500 ms and
 * delivered on the main thread. A cancelable loading dialog opens on subscribe, and doFinally
 * closes it. On success the view model asks appViewModel to reload the user info and shows a
 * toast. Each subscription is stored so that destory() can dispose a request that is still
 * running.
 */
package cn.zaltador.main.ui.mine.account

import android.content.DialogInterface

import androidx.databinding.ObservableBoolean

import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.module.UserApiModule.ThirdParty
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit.MILLISECONDS

class ThirdPartAuthActivityViewModel(activity: ThirdPartAuthActivity) : BaseViewModel<ThirdPartAuthActivity>(activity) {
    private val userApiModule = UserApiModule()
    /**
     * These hold only the latest subscription of each kind, because a new call overwrites them, so
     * destory() cancels only the most recent bind and unbind.
     */
    var bindThirdPartyDispoable: Disposable? = null
    var unbindThirdPartyDispoable: Disposable? = null
    val weChatField = ObservableBoolean()
    val qqField = ObservableBoolean()

    fun destory() {
        unbindThirdPartyDispoable?.dispose()
        bindThirdPartyDispoable?.dispose()
    }

    /**
     * Sets both flags first, then calls activity.chageIconTint().
     */
    fun refreshData(userInfo: UserInfo) {
        weChatField.set(userInfo.isBindWeixin)
        qqField.set(userInfo.isBindQQ)
        activity.chageIconTint()
    }

    fun unbindThirdParty(thirdParty: ThirdParty) {
        var unbindSingle = userApiModule.unbindThirdParty(thirdParty, activity.userInfo!!.sid,
            object : UserApiNoResultHandler() {
                // Runs the base handling first, then shows a toast with the result's errorMessage.
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    activity.showAppToast(apiResult.errorMessage)
                }
            }).delay(500, MILLISECONDS, AndroidSchedulers.mainThread())
        // doFinally runs after success, error or disposal, so the dialog also closes when the user
        // cancels it.
        unbindSingle.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@ThirdPartAuthActivityViewModel.unbindThirdPartyDispoable = d
                    // The dialog opens only if the subscription is still live after the base
                    // onSubscribe. Cancelling the dialog disposes the request, and that in turn
                    // triggers doFinally.
                    if (!d.isDisposed) {
                        showLoading("解绑中", false, true, DialogInterface.OnCancelListener {
                            d.dispose()
                        })
                    }
                }

                // The payload is ignored; any emission counts as a successful unbind.
                override fun onNext(t: Any) {
                    activity.appViewModel.requestUserInfo()
                    activity.showAppToast("解绑成功")
                }
            })
    }

    /**
     * The unionid argument is optional for callers. Like unbind, this needs activity.userInfo to
     * be set.
     */
    fun bindThirdPartyAuth(platform: ThirdParty, platformId: String, userName: String, unionid: String = "") {
        var bindThirdPartAuthSingle =
            userApiModule.bindThirdPartyAuth(platform, platformId, userName, activity.userInfo!!.sid, unionid, object : UserApiNoResultHandler() {
            }).delay(500, MILLISECONDS, AndroidSchedulers.mainThread())
        bindThirdPartAuthSingle.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@ThirdPartAuthActivityViewModel.bindThirdPartyDispoable = d
                    if (!d.isDisposed) {
                        showLoading("正在绑定", false, true, DialogInterface.OnCancelListener {
                            d.dispose()
                        })
                    }
                }

                // The payload is ignored; any emission counts as a successful bind, and the user
                // info is reloaded.
                override fun onNext(t: Any) {
                    activity.appViewModel.requestUserInfo()
                    activity.showAppToast("绑定成功")
                }
            })
    }
}
