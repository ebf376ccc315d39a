/*
 * Runs the sign-out flow for the settings screen. It sends the current session id to the user API.
 * Either an error result whose code counts as "session gone" or a successful emission clears local
 * user data, posts a sign-out event on EventBus and closes the activity. While the request runs, a
 * loading dialog is shown, and its cancel action disposes the request. The subscription is kept in
 * a field so that destory() can release it.
 */
package cn.zaltador.main.ui.mine.setting

import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.reactivestreams.Subscription

class SettingActivityViewModel(activity: SettingActivity) :
    BaseViewModel<SettingActivity>(activity) {

    private val userApiModule: UserApiModule
    /**
     * Assigned in onSubscribe, so it stays null until signOut has been subscribed at least once.
     */
    var signOutDispoable: Disposable? = null
    var changeProfilePhotoDispoable: Subscription? = null
    val favouriteModule: FavouriteModule

    init {
        this.userApiModule = UserApiModule()
        this.favouriteModule = FavouriteModule()
    }

    /**
     * Disposes the sign-out request and cancels the profile-photo subscription; either field may
     * be null, in which case it is skipped.
     */
    fun destory() {
        signOutDispoable?.dispose()
        changeProfilePhotoDispoable?.cancel()
    }

    fun signOut() {
        // The `!!` on userInfo throws NullPointerException before any request is made if the
        // activity has no user info.
        this.userApiModule
            .signOut(this.activity.userInfo!!.sid, object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    // 201 and 31 both mean the session is gone, so treat them as a completed sign-out
                    if (apiResult.errorCode == 201
                        || apiResult.errorCode == 31
                    ) {
                        this@SettingActivityViewModel.activity.cleanInfoData()
                        EventBus.getDefault()
                            .post(SignInOrSingOutEvent("event_sign_out"))
                        this@SettingActivityViewModel.activity.finish()
                    } else {
                        this@SettingActivityViewModel.activity.showAppToast(apiResult.errorMessage)
                    }
                }
            })
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doFinally { this@SettingActivityViewModel.dismissLoading() }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@SettingActivityViewModel.signOutDispoable = d
                    // The cancel action passed to showLoading disposes this same subscription,
                    // which ends the request and triggers the doFinally dismissal.
                    if (!d.isDisposed) {
                        this@SettingActivityViewModel.showLoading(
                            "登出中",
                            false,
                            true
                        ) { d.dispose() }
                    }
                }

                // Follows the same steps as the 201/31 branch, with a success toast shown first.
                override fun onNext(t: Any) {
                    this@SettingActivityViewModel.activity.showAppToast("退出登录成功")
                    this@SettingActivityViewModel.activity.cleanInfoData()
                    EventBus.getDefault()
                        .post(SignInOrSingOutEvent("event_sign_out"))
                    this@SettingActivityViewModel.activity.finish()
                }
            })
    }

}
