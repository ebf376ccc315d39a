/*
 * Holds the state and actions for the user API test screen. ObservableFields bound to the layout
 * carry the input and error text. Each action calls UserApiModule with a result handler and
 * subscribes an ApiResultObserver to the returned stream. The handler's handleApiResult override
 * shows the server's error message, while onNext reports success. login stores the returned user
 * id and session id, and logout sends that session id back and clears it on success, so logout
 * only has a session to send after a successful login.
 */
package cn.zaltador.main.test

import androidx.databinding.ObservableField
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.google.gson.JsonObject

class UserApiTestViewModel(activity: UserApiTestActivity) : BaseViewModel<UserApiTestActivity>(activity) {
    /**
     * Set from the first element of a successful login result; logout leaves it unchanged.
     */
    var userId : String? = null

    val userApiModel = UserApiModule()

    val fieldPhone = ObservableField<String>()
    val fieldPhoneError = ObservableField<String>()
    val fieldPassword = ObservableField<String>()
    val fieldPasswordError = ObservableField<String>()
    val fieldCheckPhone = ObservableField<String>()
    val fieldCheckPhoneError = ObservableField<String>()
    val fieldCheckUserName = ObservableField<String>()
    val fieldCheckUserNameError = ObservableField<String>()
    /**
     * Session id from login; it is null before login and after a successful logout and is passed
     * to signOut as it is.
     */
    var fieldSid = ObservableField<String>()

    fun login(){
        // Empty input sets a prompt on the matching error field and returns without a request;
        // phone is checked first, so at most one of the two errors is set per call.
        if (fieldPhone.get().isNullOrEmpty()){
            fieldPhoneError.set("请输入手机号码")
            return
        }
        if (fieldPassword.get().isNullOrEmpty()){
            fieldPasswordError.set("请输入密码")
            return
        }
        userApiModel.signIn(
            fieldPhone.get()!!,
            "1",
            fieldPassword.get()!!,
            null,
            object : UserResponseApiResultHandler(){
                override fun handleApiResult(apiResult: JsonObject) {
                    super.handleApiResult(apiResult)
                    // Reads the error_message member of the raw JSON result as text for the toast.
                    showToast(apiResult.get("error_message").asString)
                }
            }
        ).subscribe(
            object : ApiResultObserver<Array<String>>(){
                override fun onNext(t: Array<String>) {
                    showToast("登录成功")
                    // result holds the user id followed by the session id
                    userId = t[0]
                    fieldSid.set(t[1])
                }
            }
        )
    }

    fun logout(){
        userApiModel.signOut(fieldSid.get(),object : UserApiNoResultHandler(){
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
                showToast(apiResult.errorMessage)
            }
        }).subscribe(
            object : ApiResultObserver<Any>(){
                override fun onNext(t: Any) {
                    // Clearing the session id here means a second logout sends null to signOut.
                    fieldSid.set(null)
                    showToast("退出成功")
                }
            }
        )
    }

    fun checkPhoneNumAvaliable(){
        userApiModel.checkPhoneNumAvaliable(
            fieldCheckPhone.get()!!,
            object : UserApiNoResultHandler(){
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    // The server's message goes into the field's error text instead of a toast.
                    fieldCheckPhoneError.set(apiResult.errorMessage)
                }
            }
        ).subscribe(
            object : ApiResultObserver<Any>(){
                override fun onNext(t: Any) {
                    showToast("手机号码可用")
                }
            }
        )
    }

    fun checkUserNameAvaliable(){
        // Only null is rejected here; an empty string still reaches the server, unlike login's
        // isNullOrEmpty checks.
        if (fieldCheckUserName.get() == null){
            fieldCheckUserNameError.set("请输入用户名")
            return
        }
        userApiModel.checkUserNameAvaliable(
            fieldCheckUserName.get()!!,
            object : UserApiNoResultHandler(){
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    fieldCheckUserNameError.set(apiResult.errorMessage)
                }
            }
        ).subscribe(
            object : ApiResultObserver<Any>(){
                override fun onNext(t: Any) {
                    showToast("用户名可用")
                }
            }
        )
    }
}
