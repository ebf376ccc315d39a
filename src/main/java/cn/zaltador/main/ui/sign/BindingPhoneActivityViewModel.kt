/*
 * Runs a phone-binding screen: it checks a phone number, requests an SMS code, signs in with phone
 * and code, caches the session, then binds a third-party account and closes the activity with
 * RESULT_OK. Input comes from the observable phone and auth-code fields and goes through
 * UserApiModule calls. Each call registers its Disposable with DisposedManager under the
 * activity's class name, shows a loading dialog that cancels the request, and dismisses it in
 * doFinally. Control moves from checkPhoneNumAvaliable to requestAuthCode when the error code is
 * 11, and from signin to bindThirdPartyAuth once sign-in completes.
 */
package cn.zaltador.main.ui.sign

import android.app.Activity
import android.content.DialogInterface
import androidx.databinding.ObservableField
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BindingPhoneActivityViewModel(activity: BindingPhoneActivity) : BaseViewModel<BindingPhoneActivity>(activity) {
    private val userApiModule = UserApiModule()
    val favouriteModule = FavouriteModule()

    val phoneField = ObservableField<String>()
    val phoneErrorField = ObservableField<String>()

    val authCodeField = ObservableField<String>()
    val authCodeErrorField = ObservableField<String>()

    /**
     * Read by requestAuthCode only for the "注册" channel, so both must be assigned before that call
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var smsVerifyKey: String
    lateinit var smsVerifyCode: String

    /**
     * Result code 11 from the check sends an SMS code right away on the "免密码登录" channel, while a
     * normal onNext opens the picture verification dialog instead.
     */
    fun checkPhoneNumAvaliable() {
        userApiModule.checkPhoneNumAvaliable(
                phoneField.get().toString(), object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                if (apiResult.errorCode == 11) {
                    requestAuthCode("免密码登录")
                } else {
                    Observable.error<Any>(Throwable(apiResult.errorMessage))
                }
            }
        }).doFinally(::dismissLoading).subscribe(object : ApiResultObserver<Any>(this@BindingPhoneActivityViewModel) {
            // The dialog's cancel listener disposes the request, and doFinally then dismisses the
            // dialog, so a cancel never leaves it showing.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
                if (!d.isDisposed) {
                    showLoading("请稍等", true, true, DialogInterface.OnCancelListener { d.dispose() })
                }
            }

            override fun onNext(t: Any) {
                activity.showPictureVerifyDialog()
            }

            // Shows the error's user-facing message as a toast on top of the base handling.
            override fun onNormalError(e: Throwable, uiMsg: String) {
                super.onNormalError(e, uiMsg)
                activity.showAppToast(uiMsg)
            }
        })
    }

    /**
     * The verify key and code are sent only for the "注册" channel and are null for every other
     * channel.
     */
    fun requestAuthCode(channel: String) {
        userApiModule.requestAuthCode(phoneField.get().toString(), channel,
                if ("注册" == channel) smsVerifyKey else null,
                if ("注册" == channel) smsVerifyCode else null,
                object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        // Code 88 shows the message inside the picture verification dialog so the
                        // user can retry there, and any other code shows it as a toast.
                        if (apiResult.errorCode == 88) {
                            activity.showPictureVerifyDialogError(apiResult.errorMessage)
                        } else {
                            activity.showAppToast(apiResult.errorMessage)
                        }
                    }
                }).doFinally(::dismissLoading).subscribe(object : ApiResultObserver<Any>(this@BindingPhoneActivityViewModel) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
                if (!d.isDisposed) {
                    showLoading("发送验证码中", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }
            }

            // A sent code starts the resend countdown and closes the picture dialog.
            override fun onNext(t: Any) {
                activity.startSMSCountDown()
                activity.dismissPictureVerifyDialog()
            }
        })
    }

    fun signin() {
        // An empty phone or auth code asks for it instead of sending a request.
        if (phoneField.get().isNullOrEmpty()) {
            activity.showAppToast("请输入手机号码")
            return
        }
        if (authCodeField.get().isNullOrEmpty()) {
            activity.showAppToast("请输入验证码")
            return
        }
        // Sends the phone and auth code with a fixed "2" and a null third argument, and toasts the
        // response's error_message on failure.
        userApiModule.signIn(phoneField.get()!!, "2", null, authCodeField.get()!!, object : UserResponseApiResultHandler() {
            override fun handleApiResult(apiResult: JsonObject) {
                super.handleApiResult(apiResult)
                val errorMessage =  apiResult["error_message"].asString
                activity.showAppToast(errorMessage)
            }
        }).doFinally(::dismissLoading).subscribe(object : ApiResultObserver<Array<String>>(this@BindingPhoneActivityViewModel) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
                if (!d.isDisposed) {
                    showLoading("正在登录", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }
            }

            // Expects at least two strings, with the sid at index 1. A shorter array throws here.
            // Only the sid is cached.
            override fun onNext(strings: Array<String>) {
                val uid = strings[0]
                val sid = strings[1]
                saveSignInSession(sid)

            }

            // Binding starts only after onNext has cached the session, and an error skips it
            // because onComplete is not called.
            override fun onComplete() {
                super.onComplete()
                bindThirdPartyAuth()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Every activity value is forced non-null with !!, so the activity must set platform,
     * platformId, nickName, userInfo and unionid before sign-in completes.
     */
    private fun bindThirdPartyAuth() {
        userApiModule.bindThirdPartyAuth(
                activity.platform!!,
                activity.platformId!!,
                activity.nickName!!,
                activity.userInfo!!.sid,
                activity.unionid!!,
                object : UserApiNoResultHandler() {}
            )
            .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doFinally(::dismissLoading).subscribe(object : ApiResultObserver<Any>(this@BindingPhoneActivityViewModel) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                DisposedManager.addDisposed(activity.localClassName, d)
                if (!d.isDisposed) {
                    showLoading("正在绑定", false, true, DialogInterface.OnCancelListener { d.dispose() })
                }
            }

            // Hands RESULT_OK back to the caller and closes the screen.
            override fun onNext(t: Any) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        })
    }


    /**
     * Wraps the sid in a UserInfo and caches it under the "UserInfo" key, replacing whatever that
     * key held before.
     */
    private fun saveSignInSession (sid:String) {
        val userInfo = UserInfo(sid)
        SaveObjectUtils.saveObjToCache(activity, "UserInfo", userInfo)
    }
}
