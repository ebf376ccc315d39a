/*
 * Drives the screen for changing the bound phone number through three network steps on
 * UserApiModule. checkPhoneNumAvaliable checks the typed number and, on success, asks the activity
 * to open the picture verify dialog. requestUpdatePhoneCode requests the SMS code using the key
 * and code stored through the two setters. requestSubmit sends the cached user's sid with the
 * phone and SMS code and, on success, signs the user out. Every request reads the shared
 * ObservableFields at call time, registers its Disposable with DisposedManager under the
 * activity's class name, and calls dismissLoading in doFinally.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.DialogInterface
import android.content.Intent

import androidx.databinding.ObservableField

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.sign.SignInActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class UpdateBindPhoneViewModel(activity: UpdateBindPhoneActivity) : BaseViewModel<UpdateBindPhoneActivity>(activity) {

    private val mApi = UserApiModule()

    /**
     * Read at call time with get().toString(): mPhoneField by all three requests, mAuthCodeField
     * only by requestSubmit.
     */
    val mPhoneField = ObservableField<String>()
    val mAuthCodeField = ObservableField<String>()

    /**
     * Loaded once in init from the cache key UserInfo; it stays null if nothing is cached, and
     * requestSubmit then passes a null sid.
     */
    var mUserInfo: UserInfo? = null

    /**
     * Both are lateinit and read by requestUpdatePhoneCode, so setSmsVerifyKey and
     * setSmsVerifyCode must run first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mSmsVerifyKey: String
    private lateinit var mSmsVerifyCode: String

    init {
        mUserInfo = SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
    }

    fun setSmsVerifyKey(smsVerifyKey: String) {
        mSmsVerifyKey = smsVerifyKey
    }

    fun setSmsVerifyCode(smsVerifyCode: String) {
        mSmsVerifyCode = smsVerifyCode
    }

    /**
     * The handler's handleApiResult shows the already-registered toast, while onNext only opens
     * the picture verify dialog; no SMS is requested in this step.
     */
    fun checkPhoneNumAvaliable() {
        mApi.checkPhoneNumAvaliable(
                mPhoneField.get().toString(),
                object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        activity.showAppToast("此手机已被注册，请更换其他手机\n如有疑问请至\u201c设置-反馈\u201d中联系客服")
                    }
                }
        ).doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (!d.isDisposed) {
                            // The loading dialog can be cancelled, and cancelling disposes the
                            // request, after which the doFinally above dismisses the dialog. The
                            // isDisposed check skips showing it if the subscription was already
                            // disposed during super.onSubscribe or registration.
                            showLoading("请稍等", true, true, DialogInterface.OnCancelListener {
                                d.dispose()
                            })
                        }
                    }

                    override fun onNext(t: Any) {
                        activity.showPictureVerifyDialog()
                    }

                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        activity.showAppToast(uiMsg)
                    }
                })
    }

    /**
     * Sends the cached sid, the new phone and the SMS code. A failure reported by the API reaches
     * handleApiResult and is shown as the server's errorMessage.
     */
    fun requestSubmit() {
        mApi.updateBindPhoneSubmit(
                mUserInfo?.sid,
                mPhoneField.get().toString(),
                mAuthCodeField.get().toString(),
                object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        activity.showAppToast(apiResult.errorMessage)
                    }
                }
        ).doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this) {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (!d.isDisposed) {
                            showLoading("请稍等", true, true, DialogInterface.OnCancelListener {
                                d.dispose()
                            })
                        }
                    }

                    // Success signs the user out: it clears local data, broadcasts the sign-out
                    // event, then starts MainActivity and SignInActivity in that order, so the
                    // sign-in screen is launched last.
                    override fun onNext(t: Any) {
                        activity.showAppToast("更换手机成功")
                        activity.cleanInfoData()
                        EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                        activity.startActivity(Intent(activity,MainActivity::class.java))
                        activity.startActivity(Intent(activity, SignInActivity::class.java))
                    }

                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        activity.showAppToast(uiMsg)
                    }
                })
    }

    /**
     * Sends the phone with a fixed purpose string plus the stored verify key and code. No loading
     * dialog is shown for this request in onSubscribe.
     */
    fun requestUpdatePhoneCode() {
        mApi.updateBindPhoneCode(
                mPhoneField.get().toString(),
                "改绑",
                mSmsVerifyKey, mSmsVerifyCode,
                object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        // error code 88 is shown inside the picture verify dialog
                        if (apiResult.errorCode == 88) {
                            activity.showPictureVerifyDialogError(apiResult.errorMessage)
                        } else {
                            activity.showAppToast(apiResult.errorMessage)
                        }
                    }
                }
        ).doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this) {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                    }

                    override fun onNext(t: Any) {
                        // On success the SMS countdown starts and the picture verify dialog
                        // closes. onNormalError below also closes it after its toast.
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

}
