/*
 * Runs the change-phone flow: it checks the number typed in phoneField, asks for an SMS code, then
 * checks the code typed in authCodeField. Each request builds its Rx chain from UserApiModule with
 * a UserApiNoResultHandler for server error codes. Each chain registers its Disposable in
 * DisposedManager under the activity's class name and closes the loading dialog in doFinally.
 * setSmsVerifyKey and setSmsVerifyCode must run before requestUpdatePhoneCode. Results go back to
 * the activity as toasts, dialog changes, an SMS countdown or navigation to
 * UpdateBindPhoneActivity.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.DialogInterface

import androidx.databinding.ObservableField

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.disposables.Disposable

class UpdatePhoneViewModel(activity: UpdatePhoneActivity) :
    BaseViewModel<UpdatePhoneActivity>(activity) {
    private val userApiModule: UserApiModule = UserApiModule()
    val phoneField: ObservableField<String> = ObservableField()
    val authCodeField: ObservableField<String> = ObservableField()
    /**
     * Read once from the cache key "UserInfo" at construction; if nothing is cached, every request
     * sends a null sid.
     */
    var userInfo: UserInfo? =
        SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?

    private lateinit var smsVerifyCode: String

    /**
     * Both lateinit keys are only set through the setters below; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smsVerifyKey: String

    fun checkPhoneNumAvaliable() {
        // An unset phoneField becomes the text "null", because Kotlin's toString on a null value
        // returns that text.
        userApiModule.checkPhoneNumAvaliable(phoneField.get().toString(), object :
            UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                // With errorCode 11 nothing is shown here; any other code toasts the server's
                // message.
                when (apiResult.errorCode) {
                    11 -> {
                        //号码合理，可进行图形验证码请求
                    }
                    else -> {
                        activity.showAppToast(apiResult.errorMessage)
                    }
                }
            }
        }).doFinally {
            // doFinally runs after completion, error or disposal, so cancelling the dialog also
            // closes it.
            dismissLoading()
        }.subscribe(object : ApiResultObserver<Any>(this) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
                // The loading dialog only opens while the subscription is live; cancelling it
                // disposes the request.
                if (!d.isDisposed) {
                    showLoading("请稍等", true, true, DialogInterface.OnCancelListener { d.dispose() })
                }
            }

            override fun onNext(t: Any) {
                // The picture verification dialog opens only after the number check succeeds.
                activity.showPictureVerifyDialog()
            }

            override fun onNormalError(e: Throwable, uiMsg: String) {
                super.onNormalError(e, uiMsg)
                activity.showAppToast(uiMsg)
            }
        })
    }

    fun requestUpdatePhoneCode() {
        // Needs the key and code from the picture dialog, passed in through the setters.
        userApiModule.updatePhoneCode(
            userInfo?.sid,
            smsVerifyKey, smsVerifyCode, object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    when (apiResult.errorCode) {
                        // Code 88 shows the error inside the picture dialog, which stays open;
                        // other codes go to a toast.
                        88 -> {
                            activity.showPictureVerifyDialogError(apiResult.errorMessage)
                        }
                        else -> {
                            activity.showAppToast(apiResult.errorMessage)
                        }
                    }
                }
            }).doFinally {
            dismissLoading()
        }.subscribe(object : ApiResultObserver<Any>(this) {
            // Unlike the other two requests, no loading dialog is opened here.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
            }

            override fun onNext(t: Any) {
                // On success the SMS countdown starts; the picture dialog closes on both success
                // and error.
                activity.startSMSCountDown()
                activity.dismissPictureVerifyDialog()
            }

            override fun onNormalError(e: Throwable, uiMsg: String) {
                super.onNormalError(e, uiMsg)
                activity.showAppToast(uiMsg)
                activity.dismissPictureVerifyDialog()
            }
        })
    }

    fun checkPhoneNumCode() {
        userApiModule.checkPhoneCode(userInfo?.sid, authCodeField.get().toString(), object :
            UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                // Every server message is toasted, whatever its error code.
                activity.showAppToast(apiResult.errorMessage)
            }
        }).doFinally {
            dismissLoading()
        }.subscribe(object : ApiResultObserver<Any>(this) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
                if (!d.isDisposed) {
                    showLoading("请稍后", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }
            }

            override fun onNext(t: Any) {
                // A verified code moves on to UpdateBindPhoneActivity.
                UpdateBindPhoneActivity.start(activity)
            }

            override fun onNormalError(e: Throwable, uiMsg: String) {
                super.onNormalError(e, uiMsg)
                activity.showAppToast(uiMsg)
            }
        })
    }


    fun setSmsVerifyKey(smsVerifyKey: String) {
        this.smsVerifyKey = smsVerifyKey
    }

    fun setSmsVerifyCode(smsVerifyCode: String) {
        this.smsVerifyCode = smsVerifyCode
    }
}
