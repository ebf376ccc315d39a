/*
 * Drives the sign-in screen. It reads the bound phone, password and code fields and calls the user
 * API for password sign-in, SMS-code sign-in or third-party sign-in. On success it caches the user
 * id, requests favourites, posts a sign-in event and finishes the activity with RESULT_OK. Every
 * request is an Rx observable whose subscription is registered with DisposedManager under the
 * activity's class name. It also shows a loading dialog whose cancel callback disposes that
 * subscription, and doFinally closes the dialog. A phone check leads either to an SMS code request
 * or to the picture-verification dialog, whose key and code must be set before requesting a code
 * on the "注册" channel.
 */
package cn.zaltador.main.ui.sign

import android.app.Activity
import android.content.Intent

import androidx.databinding.ObservableField

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.module.UserApiModule.ThirdParty
import cn.zaltador.main.pojo.PrivacyAgreement
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class SignInActivityViewModel(activity: SignInActivity) : BaseViewModel<SignInActivity>(activity) {

    /**
     * Each view model owns its own module instances, so requests from this screen do not share
     * them with other screens.
     */
    private val userApiModule = UserApiModule()
    private val favouriteModule = FavouriteModule()
    private val busApiModule = BusApiModule()

    /**
     * The value fields are read with get() only when a request starts. signin uses !! on the phone
     * and code fields, so a field left null throws before any request is made.
     */
    val phoneField = ObservableField<String>()
    val phoneErrorField = ObservableField<String>()
    val passwordField = ObservableField<String>()
    val passwordErrorField = ObservableField<String>()
    val authCodeField = ObservableField<String>()
    val authCodeErrorField = ObservableField<String>()

    /**
     * Set when a third-party login starts and cleared only in that login's onComplete. While it is
     * true, further loginByThirdParty calls return at once.
     */
    var isRunning = false

    /**
     * Both are read only when requestAuthCode runs with the "注册" channel. Reading either before it
     * has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var smsVerifyCode: String
    lateinit var smsVerifyKey: String

    /**
     * Stays true until the first requestAuthCode call in this view model. It picks the analytics
     * event there, and in signin it marks whether a code was requested beforehand.
     */
    var isFirstGet = true

    /**
     * loginType "1" sends an encoded password and no code. "2" sends the entered code and no
     * password. Any other value sends neither.
     */
    fun signin(loginType: String) {

        if ("1" == loginType) {
            MobclickAgent.onEvent(activity, "v15click_108")
        } else {
            MobclickAgent.onEvent(activity, "v15click_107")
        }


        val phoneNum = phoneField.get()!!
        val password = if ("1" == loginType) {
            // The password is trimmed and passed through AppUtils.pwBase64 before it leaves the
            // device.
            AppUtils.pwBase64(passwordField.get().toString().trim())
        } else null
        val authCode = if ("2" == loginType) {
            authCodeField.get()!!
        } else {
            null
        }
        // The handler receives the server's error JSON and toasts its error_message string.
        val apiObservable = userApiModule.signIn(phoneNum, loginType, password, authCode, object : UserResponseApiResultHandler() {
            override fun handleApiResult(apiResult: JsonObject) {
                super.handleApiResult(apiResult)
                val errorMessage =
                        apiResult.get("error_message").asString
                activity.showAppToast(errorMessage)
            }
        })
        // doFinally closes the dialog on completion, on error and on disposal, so cancelling the
        // dialog also clears it.
        apiObservable.doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Array<String>>(this@SignInActivityViewModel) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // manualOperation is raised as soon as the request is subscribed and
                        // lowered again only on error.
                        activity.manualOperation = true
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (!d.isDisposed) {
                            // The lambda runs when the dialog is cancelled and disposes this
                            // request.
                            showLoading("正在登录", false, true) { d.dispose() }
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        dismissLoading()
                        activity.showAppToast("登录成功")
                        // v15click_115 is sent only for a code sign-in after at least one code
                        // request in this view model.
                        if ("2" == loginType && !isFirstGet) {
                            MobclickAgent.onEvent(activity, "v15click_115")
                        }
                        // The phone is saved only after the server reports success.
                        AppPrefs.saveLastSignInPhone(phoneField.get().toString())
                        getFavourite()
                        EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_in"))

                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    // The first element is the session id and the second is the user id. Only the
                    // user id is cached.
                    override fun onNext(t: Array<String>) {
                        val sessionId = t[0]
                        val userId = t[1]
                        saveSignInSession(userId)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        activity.manualOperation = false
                    }
                })
    }

    fun getFavourite() {
        favouriteModule.requestFavourite(activity, FavouriteModule.FAV_LIST)
    }

    /**
     * The id is wrapped in UserInfo and cached under the key "UserInfo". Both login paths
     * overwrite the same entry.
     */
    private fun saveSignInSession(userId: String) {
        val info = UserInfo(userId)
        SaveObjectUtils.saveObjToCache(activity, "UserInfo", info)
    }

    /**
     * Error code 11 from the server means the password-less mode, so a code is requested on the
     * "免密码登录" channel. A successful check instead opens the picture-verification dialog through
     * onNext.
     */
    fun checkPhoneNumAvaliable() {

        val apiObservable = userApiModule.checkPhoneNumAvaliable(phoneField.get().toString(), object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                if (apiResult.errorCode == 11) {//无密码登陆模式
                    requestAuthCode("免密码登录")
                } else {
                    Observable.error<Any>(Throwable(apiResult.errorMessage))
                }
            }
        })
        apiObservable.doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this@SignInActivityViewModel) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (!d.isDisposed) {
                            // This dialog is shown with true in the second argument, while the
                            // other requests in this class pass false.
                            showLoading("请稍等", true, true) { d.dispose() }
                        }
                    }

                    override fun onNext(t: Any) {
                        activity.showPictureVerifyDialog()
                    }

                    // Ordinary errors are toasted with the message the observer prepared.
                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        activity.showAppToast(uiMsg)
                    }
                })
    }

    /**
     * params:channel: 获取验证码的通道，为“注册”时附带图片验证的 key 和 code
     */
    fun requestAuthCode(channel: String) {
        // The first call sends v15click_112 and flips the flag. Every later call sends
        // v15click_113.
        if (isFirstGet) {
            isFirstGet = false
            MobclickAgent.onEvent(activity, "v15click_112")
        } else {
            MobclickAgent.onEvent(activity, "v15click_113")
        }
        val phone = phoneField.get().toString()


        // The picture-verification key and code are attached only for the "注册" channel. Every
        // other channel passes null for both.
        val getAuthObservable = userApiModule.requestAuthCode(phone, channel, if ("注册" == channel) smsVerifyKey else null, if ("注册" == channel) smsVerifyCode else null, object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                // Error code 88 is shown inside the picture-verification dialog so the user can
                // retry there. Any other error becomes a toast.
                if (apiResult.errorCode == 88) {
                    activity.showPictureVerifyDialogError(apiResult.errorMessage)
                } else {
                    activity.showAppToast(apiResult.errorMessage)
                }
            }
        })
        getAuthObservable.doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this@SignInActivityViewModel) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (!d.isDisposed) {
                            showLoading("发送验证码中", false, true) { d.dispose() }
                        }
                    }

                    // After a successful send, the activity starts its resend countdown and closes
                    // the picture dialog.
                    override fun onNext(t: Any) {
                        activity.startSMSCountDown()
                        activity.dismissPictureVerifyDialog()

                    }
                })
    }

    /**
     * unionid defaults to an empty string when the caller has none. QQ and WECHAT each log their
     * own analytics event, and any other platform logs none.
     */
    fun loginByThirdParty(thirdParty: ThirdParty, platformId: String, nickName: String, unionid: String = "") {
        if (isRunning) {
            return
        }
        isRunning = true
        if (thirdParty === ThirdParty.QQ) {
            MobclickAgent.onEvent(activity, "v15click_109")
        } else if (thirdParty === ThirdParty.WECHAT) {
            MobclickAgent.onEvent(activity, "v15click_110")
        }


        // Error code 37 means no account is bound yet. The platform, id, nickname and unionid are
        // then forwarded to BindingPhoneActivity under ACTIVITY_REQUEST_CODE_BIND_PHONE, and other
        // codes are toasted. The trailing delay holds onNext and onComplete for one second on the
        // main thread, while errors pass through undelayed with this overload.
        val observable = userApiModule.loginByThirdParty(thirdParty, platformId, unionid, object : UserResponseApiResultHandler() {
            override fun handleApiResult(apiResult: JsonObject) {
                super.handleApiResult(apiResult)
                activity.manualOperation = true
                val error_code =
                        apiResult.get("error_code").asInt
                if (error_code == 37) {//未绑定账号，去绑定
                    val intent = Intent(activity, BindingPhoneActivity::class.java)
                    intent.putExtra("Platform", thirdParty)
                    intent.putExtra("PlatformId", platformId)
                    intent.putExtra("Nickname", nickName)
                    intent.putExtra("unionid", unionid)
                    activity.startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BIND_PHONE)
                } else {
                    activity.showAppToast(apiResult.get("error_message").asString)

                }
            }
        }).delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())

        observable.doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Array<String>>(this@SignInActivityViewModel) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (!d.isDisposed) {
                            showLoading("正在登录", false, true) { d.dispose() }
                        }
                    }

                    // In this path the user id is the first element, unlike password sign-in,
                    // where it is the second.
                    override fun onNext(t: Array<String>) {
                        val userId = t[0]
                        saveSignInSession(userId)
                    }

                    // isRunning is released only here, and the flow then matches signin's success
                    // path except that the last phone is not saved.
                    override fun onComplete() {
                        super.onComplete()
                        isRunning = false
                        activity.manualOperation = true
                        activity.showAppToast("登录成功")
                        getFavourite()
                        EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_in"))

                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                })
    }

    /**
     * target的取值，0：隐私政策，1：使用条件，其他:个人信息收集清单
     */
    fun go2PrivacyAgreement(target: Int) {
        // The agreement URLs are fetched fresh on every call and mapped into PrivacyAgreement.
        // This observer is built without the view model argument that the other requests pass.
        val privacyAgreementApiResultMapperObservable = busApiModule
                .getPrivacyAgreement(object : UserApiResultMapper<PrivacyAgreement>() {})
        privacyAgreementApiResultMapperObservable.doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<PrivacyAgreement>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(activity.localClassName, d)
                        // The dialog is shown without checking isDisposed, unlike the other
                        // requests.
                        showLoading("数据获取中", false, true) { d.dispose() }
                    }

                    // Any error, including a mapping failure, ends in the same network toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtils.showLong("网络连接异常")
                    }

                    override fun onNext(t: PrivacyAgreement) {
                        // 0 opens privacy_policy_url and 1 opens user_agent_url. Every other
                        // value, negatives included, opens permission_information_url, and each
                        // opens in WebActivity under the "url" extra.
                        when (target) {
                            0 -> {//隐私政策
                                val intent = Intent(activity, cn.zaltador.main.ui.WebActivity::class.java)
                                intent.putExtra("url", t.privacy_policy_url)
                                activity.startActivity(intent)
                            }
                            1 -> {//使用条款
                                val intent2 = Intent(activity,
                                        cn.zaltador.main.ui.WebActivity::class.java)
                                intent2.putExtra("url", t.user_agent_url)
                                activity.startActivity(intent2)
                            }
                            else -> {//个人信息收集清单
                                val intent2 = Intent(activity,
                                        cn.zaltador.main.ui.WebActivity::class.java)
                                intent2.putExtra("url", t.permission_information_url)
                                activity.startActivity(intent2)
                            }
                        }
                    }

                    // Having no network gives the same toast as a failed request.
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        ToastUtils.showLong("网络连接异常")
                    }
                })
    }
}
