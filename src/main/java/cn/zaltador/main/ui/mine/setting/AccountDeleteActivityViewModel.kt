/*
 * Drives the account deletion screen by calling the user API for an SMS code, an eligibility
 * check, a code check, the deletion itself and sign-out, then pushing each outcome back to the
 * activity. Each method builds an observable from UserApiModule and passes in a
 * UserApiNoResultHandler that shows error results to the user. It then subscribes with an
 * ApiResultObserver that shows a cancellable loading dialog and dismisses it in doFinally. The
 * setters, phoneNum and authCodeField hold the inputs these requests read, so they must be filled
 * before the matching call.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.DialogInterface

import androidx.databinding.ObservableField

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class AccountDeleteActivityViewModel(activity: AccountDeleteActivity) :
    BaseViewModel<AccountDeleteActivity>(activity) {

    private val userApiModule: UserApiModule = UserApiModule()

    /**
     * Both are lateinit and read by requestAuthCode, so setSmsVerifyKey and setSmsVerifyCode must
     * run first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var smsVerifyCode: String
    private lateinit var smsVerifyKey: String
    /**
     * While this is null, accountDelete and accountDeleteCheck return at once, with no request,
     * loading dialog or message.
     */
    var phoneNum:String?=null

    /**
     * Bound input for the SMS code; its current value is turned into a string and sent along with
     * phoneNum.
     */
    val authCodeField=ObservableField<String>()

    fun setSmsVerifyKey(smsVerifyKey: String) {
        this.smsVerifyKey = smsVerifyKey
    }

    fun setSmsVerifyCode(smsVerifyCode: String) {
        this.smsVerifyCode = smsVerifyCode
    }

    fun requestAuthCode(channel:String) {
        // Without a phone on the activity's user info, the method returns silently.
        val phone = activity.userInfo?.phone?:return
        val observable = userApiModule.requestAuthCode(phone, channel,
            smsVerifyKey, smsVerifyCode, object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    // Error code 88 puts the message into the picture verification dialog so the
                    // user can retry there; any other error becomes a toast.
                    if (apiResult.errorCode == 88) {
                        activity.showPictureVerifyDialogError(apiResult.errorMessage)
                    } else {
                        activity.showAppToast(apiResult.errorMessage)
                    }
                }
            })
        observable.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any?>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription with DisposedManager under the activity's class
                    // name.
                    DisposedManager.addDisposed(activity.localClassName, d)
                    if (!d.isDisposed) {
                        // Cancelling the loading dialog disposes the request, and doFinally then
                        // still dismisses the loading dialog.
                        showLoading("发送验证码中", false, true,
                            DialogInterface.OnCancelListener { d.dispose() })
                    }
                }

                override fun onNext(t: Any) {

                    //开启计时,并关闭图片验证码弹窗
                    activity.startSMSCountDown()
                    activity.dismissPictureVerifyDialog()
                }
            })
    }

    fun signOut(){
        val observable = userApiModule.signOut(activity.userInfo?.sid?:return, object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                // Error codes 201 and 31 are handled like a successful sign-out: local data is
                // cleared and the same sign-out event is posted as in onNext.
                if (apiResult.errorCode == 201 || apiResult.errorCode == 31) {
                    activity.cleanInfoData()
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                }
            }
        })
        observable.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any?>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: Any) {
                    activity.cleanInfoData()
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                }
            })
    }

    fun accountDelete() {
        val isFinish = true
        // The delay below hands the result to the observer one second later on the main thread, so
        // on success the loading dialog stays up for at least that second.
        val observable = userApiModule.accountDelete(phoneNum?:return,authCodeField.get().toString(),object:UserApiNoResultHandler(){
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                // Error code 1 flags the SMS code as wrong through verifyCodeStatus(true) in
                // addition to the toast.
                if(apiResult.errorCode == 1){
                    activity.showAppToast("手机验证码错误")
                    activity.verifyCodeStatus(true)
                }else{
                    activity.showAppToast(apiResult.errorMessage)
                }
            }
        })
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        observable.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any?>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    if (!d.isDisposed) {
                        showLoading("账号注销中", false, isFinish, DialogInterface.OnCancelListener {
                            d.dispose()
                        })
                    }
                }

                override fun onNext(t: Any) {
                    // Local data is cleared and the sign-out event goes to EventBus subscribers
                    // before the finish state is shown.
                    activity.cleanInfoData()
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                    activity.showDeleteFinish()
                }

            })

    }

    fun applyAccountDelete(sid:String){
        // This handler only calls the base class, so errors get no screen-specific handling here.
        val observable = userApiModule.checkSensitiveInfoStatus(sid, object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
            }
        })
        observable.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any?>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    if (!d.isDisposed) {
                        showLoading("正在加载...", false, false, DialogInterface.OnCancelListener { d.dispose() })
                    }
                }

                override fun onNext(apiResult: Any) {
                    // Only UserApiResult values are inspected; an errorCode of 0 lets the flags
                    // decide the outcome, and any other code is shown as a toast.
                    if (apiResult is UserApiResult<*>) {
                        if (apiResult.errorCode == 0) {
                            // Example: resetpassword = 1 and member = 1 produce a two-item
                            // numbered message, first the recent sensitive operation and then the
                            // paid membership loss, passed as text to deleteApplyFail.
                            if(apiResult.resetpassword == 1 || apiResult.resetphone== 1){    // 修改过绑定手机或者修改过密码
                                val buffer = StringBuffer()
                                buffer.append("1、账号近30天有敏感操作")
                                if(apiResult.member==1){
                                    buffer.append("\n2、账号当前为付费会员，注销后将失去所有会员权益且不可找回")
                                }
                                activity.deleteApplyFail(text = buffer.toString())
                            }else{
                                // With neither flag set, member = 1 alone still calls
                                // deleteApplyFail, with 1 and a single membership message;
                                // otherwise deleteApplySuccess is called.
                                if(apiResult.member==1){
                                    activity.deleteApplyFail(1,"账号当前为付费会员，注销后将失去所有会员权益且不可找回")
                                }else{
                                    activity.deleteApplySuccess()
                                }
                            }
                        } else {
                            activity.showAppToast(apiResult.errorMessage)
                        }
                    }
                }

            })

    }


    fun accountDeleteCheck() {
        val isFinish = true
        // Sends the same phone and code as accountDelete, with the same error handling and
        // one-second delay, but success only opens the confirmation step through
        // showDeleteConfirm.
        val observable = userApiModule.accountDeleteCheck(phoneNum?:return,authCodeField.get().toString(),object:UserApiNoResultHandler(){
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                if(apiResult.errorCode == 1){
                    activity.showAppToast("手机验证码错误")
                    activity.verifyCodeStatus(true)
                }else{
                    activity.showAppToast(apiResult.errorMessage)
                }
            }
        })
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        observable.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any?>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    if (!d.isDisposed) {
                        showLoading("验证中...", false, true, DialogInterface.OnCancelListener { d.dispose() })
                    }
                }

                override fun onNext(t: Any) {
                    //跳转注销确认页面
                    activity.showDeleteConfirm()
                }

            })

    }

}
