/*
 * Drives a password-reset screen. The screen's fields for phone, SMS code and new password are
 * two-way bound, and each field has a paired error field. Three network calls share one pattern:
 * they call UserApiModule with a handler for error results and show a cancellable loading dialog
 * on subscribe. That subscription is registered with DisposedManager, the loading dialog closes in
 * doFinally, and each call updates the activity from onNext. Both SMS setters must be called
 * before requestAuthCode, since their properties are lateinit.
 */
package cn.zaltador.main.ui.sign

import android.content.DialogInterface

import androidx.databinding.ObservableField

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ForgetPswActivityViewModel(activity: ForgetPswActivity) : BaseViewModel<ForgetPswActivity>(activity) {
    /**
     * One module instance serves all three requests.
     */
    private val userApiModule = UserApiModule()

    val phoneField = ObservableField<String>()
    val phoneErrorField = ObservableField<String>()
    val authCodeField = ObservableField<String>()
    val authCodeErrorField = ObservableField<String>()
    val passwordField = ObservableField<String>()
    val passwordErrorField = ObservableField<String>()

    /**
     * If phoneField is unset, its null becomes the text "null" through toString. Error code 11
     * opens the picture verification dialog, and onNext shows a toast.
     */
    fun checkPhoneNumAvaliable() {
        userApiModule.checkPhoneNumAvaliable(
            phoneField.get().toString(),
            object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    if (apiResult.errorCode == 11) {
                        activity.showPictureVerifyDialog()
                    } else {
                        Observable.error<Any>(Throwable(apiResult.errorMessage))
                    }
                }
            })
            .doFinally {
                // doFinally runs after completion, error or disposal, so the loading dialog closes
                // on every path.
                dismissLoading()
            }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The disposable is stored under the activity's localClassName, so all
                    // requests from this screen share one key.
                    DisposedManager.addDisposed(
                        activity.localClassName,
                        d
                    )
                    // Cancelling the loading dialog disposes the subscription, which also ends in
                    // doFinally above.
                    showLoading("请稍等", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }

                override fun onNext(t: Any) {
                    activity.showAppToast("手机号码不存在")
                }

                // The base class handles the error first, then the user sees the message it
                // supplies.
                override fun onNormalError(e: Throwable, uiMsg: String) {
                    super.onNormalError(e, uiMsg)
                    activity.showAppToast(uiMsg)
                }
            })
    }

    /**
     * Reading either property before its setter has run throws
     * UninitializedPropertyAccessException, so requestAuthCode depends on both setters being
     * called earlier.
     */
    private lateinit var smsVerifyKey: String
    private lateinit var smsVerifyCode: String

    /**
     * Sends the phone, the fixed purpose text and the stored picture key and code. Error code 88
     * keeps the picture dialog open with the server message and clears the typed code for a retry.
     * Any other error code becomes a toast.
     */
    fun requestAuthCode() {
        userApiModule.requestAuthCode(
            phoneField.get().toString(),
            "重置密码",
            smsVerifyKey,
            smsVerifyCode,
            object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    if (apiResult.errorCode == 88) {
                        activity.showPictureVerifyDialogError(apiResult.errorMessage)
                        activity.cleanErrorVerifyCode()
                    } else {
                        activity.showAppToast(apiResult.errorMessage)
                    }
                }
            })
            .doFinally {
                dismissLoading()
            }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    DisposedManager.addDisposed(
                        activity.localClassName,
                        d
                    )
                    showLoading("发送验证码中", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }

                // On success the resend countdown starts and the picture dialog closes.
                override fun onNext(t: Any) {
                    activity.startSMSCountDown()
                    activity.dismissPictureVerifyDialog()
                }
            })
    }

    fun setSmsVerifyKey(smsVerifyKey: String) {
        this.smsVerifyKey = smsVerifyKey
    }

    fun setSmsVerifyCode(smsVerifyCode: String) {
        this.smsVerifyCode = smsVerifyCode
    }

    /**
     * Only the password goes through AppUtils.pwBase64 before sending. The phone number and SMS
     * code are sent as typed.
     */
    fun resetPassword() {
        userApiModule.resetPassword(
            phoneField.get().toString(),
            AppUtils.pwBase64(
                passwordField.get().toString()
            ),
            authCodeField.get().toString(),
            object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    // Every error result reaches the user as a toast of its message.
                    activity.showAppToast(apiResult.errorMessage)
                }
            })
            .doFinally {
                dismissLoading()
            }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    DisposedManager.addDisposed(
                        activity.localClassName,
                        d
                    )
                    showLoading("密码重置中", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }

                // On success the activity finishes, which ends the flow.
                override fun onNext(t: Any) {
                    activity.showAppToast("重置成功")
                    activity.finish()
                }
            })
    }
}
