/*
 * Backs the account management screen with two network actions, signing out and changing the
 * profile photo. Each call keeps its handle in a field so destory can stop whatever is still
 * running. Both read the activity's userInfo with a non-null assertion, so a user must be signed
 * in before either is called. Each shows a cancellable loading dialog: sign-out shows it on
 * subscription and changeProfilePhoto shows it when the upload starts. On success, sign-out clears
 * the local data, posts a sign-out event and closes the activity. A photo upload instead asks the
 * app view model to reload the user info.
 */
package cn.zaltador.main.ui.mine.account

import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.response.UploadPhotoResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.net.UploadSubscriber
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.reactivestreams.Subscription

class AccountManageActivityViewModel(activity: AccountManageActivity) : BaseViewModel<AccountManageActivity>(activity) {

    private val userApiModule = UserApiModule()

    val favouriteModule = FavouriteModule()

    /**
     * Set in onSubscribe; the loading dialog's cancel action and destory both dispose it.
     */
    var signOutDispoable: Disposable? = null

    /**
     * Holds the upload's Subscription rather than a Disposable, so it is stopped with cancel().
     */
    var changeProfilePhotoDispoable: Subscription? = null

    /**
     * Both fields are null until a request subscribes, and the safe calls make this a no-op in
     * that case.
     */
    fun destory() {
        signOutDispoable?.dispose()
        changeProfilePhotoDispoable?.cancel()
    }

    fun signOut() {
        val user = activity.userInfo!!


        // The handler treats error codes 201 and 31 as signed out: it clears the data, posts the
        // event and finishes. Any other code shows the server's error message as a toast.
        userApiModule.signOut(user.sid, object : UserApiNoResultHandler() {

            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                if (apiResult.errorCode != 201 && apiResult.errorCode != 31) {
                    activity.showAppToast(apiResult.errorMessage)
                } else {
                    activity.cleanInfoData()
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                    activity.finish()
                }
            }
        }).delay(
            1,
            TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()
        ).doFinally(::dismissLoading)
            .subscribe(object : ApiResultObserver<Any>(this@AccountManageActivityViewModel) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                signOutDispoable = d
                // The dialog is shown only if the disposable is still live, and cancelling it
                // disposes the request.
                if (!d.isDisposed) {
                    showLoading("登出中", false, cancelClose = true) {
                        d.dispose()
                    }
                }
            }


            // This emission runs after the one-second delay and repeats the same cleanup as the
            // handler, adding a success toast.
            override fun onNext(t: Any) {
                activity.showAppToast("退出登录成功")
                activity.cleanInfoData()
                EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                activity.finish()
            }

        })
    }

    fun changeProfilePhoto(path: String) {
        val user = activity.userInfo!!
        userApiModule.changeProfilePhoto(user.sid, path, object : UploadSubscriber<UserApiResult<UploadPhotoResult>>() {

            override fun onStartUpload(size: Long) {
                // The dialog's cancel action cancels the stored subscription; the overridden
                // cancel() below then dismisses the dialog.
                showLoading("图片上传中", false, cancelClose = true) {
                    changeProfilePhotoDispoable?.cancel()
                }
            }

            override fun onSubscribe(s: Subscription) {
                super.onSubscribe(s)
                changeProfilePhotoDispoable = s
            }

            override fun onResult(result: UserApiResult<UploadPhotoResult>) {
                // The new photo is not applied from the result; the user info is fetched again
                // instead.
                activity.appViewModel.requestUserInfo()
                dismissLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                activity.showAppToast("图片上传失败")
                dismissLoading()
            }

            override fun cancel() {
                super.cancel()
                dismissLoading()
            }

            override fun onRequestUpload() {

            }

            override fun onProgress(progress: Int?) {

            }

        })
    }

}
