/*
 * Refreshes the signed-in user's profile for AppActivity and clears local user data on sign-out.
 * requestUserInfo sends the session sid through UserApiModule. Its mapper reacts to session-ending
 * error codes before the normal result mapping. Its observer drives a cancelable loading dialog,
 * caches the returned UserInfo under the "UserInfo" key and reports success or failure back to the
 * activity.
 */
package cn.zaltador.main.ui

import android.content.DialogInterface

import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class AppActivityViewModel(activity: AppActivity) : BaseViewModel<AppActivity>(activity) {
    private val mModule = UserApiModule()
    val favouriteModule = FavouriteModule()
    fun requestUserInfo() {
        // Nothing is requested unless the activity reports a sign-in, so userInfo is expected to
        // be non-null on the next line; the !! throws otherwise.
        if (activity.checkSignIn()) {
            val userInfo = activity.userInfo!!
            mModule.requestUserInfo(userInfo.sid, object : UserApiResultMapper<UserInfo>() {
                override fun handleApiResult(apiResult: UserApiResult<out UserInfo>): ObservableSource<UserInfo> {
                    // Error codes 201 and 31 end the session locally: the activity switches to the
                    // sign-in state, clears its data and broadcasts a sign-out event, and the
                    // result still goes through the base mapping afterwards.
                    if (apiResult.errorCode == 201 || apiResult.errorCode == 31) {
                        activity.needToSignIn()
                        activity.cleanInfoData()
                        EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                    }
                    return super.handleApiResult(apiResult)
                }
            })
                .doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<UserInfo>(this@AppActivityViewModel) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // If the subscription is already disposed at this point, no loading dialog
                        // is shown.
                        if (d.isDisposed) {
                            return
                        }
                        // Cancelling the loading dialog disposes the request and reports failure;
                        // doFinally still runs on dispose, so the loading state is dismissed.
                        showLoading("获取用户信息", false, true, DialogInterface.OnCancelListener {
                            if (!d.isDisposed) {
                                d.dispose()
                            }
                            activity.getInfoFailed()
                        })
                    }

                    override fun onNext(userInfo: UserInfo) {
                        val info = activity.userInfo!!
                        // The returned object takes the current session's sid before it is cached
                        // and handed to the activity.
                        userInfo.sid = info.sid
                        SaveObjectUtils.saveObjToCache(activity, "UserInfo", userInfo)
                        activity.getInfoSuccess(userInfo)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        activity.getInfoFailed()
                    }
                })
        }
    }

    /**
     * Removes both the stored favourites and the cached UserInfo entry.
     */
    fun cleanInfoData(){
        favouriteModule.deleteFavourite()
         SaveObjectUtils.deleteObjectFromCache(activity, "UserInfo")
    }
}
