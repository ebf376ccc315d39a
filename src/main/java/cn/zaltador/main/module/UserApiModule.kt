/*
 * Wraps the user-account endpoints (login, registration, verification codes, profile, third-party
 * binding, favourites, custom plans, points and changing the bound phone) as RxJava Observables.
 * Each public method fetches the shared userApiService from the AppApiManager singleton, calls one
 * endpoint, composes the scheduler transformer inherited from BaseApiModule, and then hands the
 * response to a caller-supplied handler. A handler goes through map, and a UserApiResultMapper
 * goes through flatMap. The login methods also write relogin_7 into the global App and reduce the
 * returned JSON to a string array. The only instance state is random20Num, which
 * createSecurityCodeImgUrl overwrites on every call.
 */
package cn.zaltador.main.module

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.UploadService
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.pojo.Favourite
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.UserTask
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.pojo.response.UploadPhotoResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.UploadSubscriber
import io.reactivex.Observable
import java.io.File
import java.io.Serializable
import java.util.HashMap

/**
 * 用户操作接口Module
 */
class UserApiModule : BaseApiModule() {
    //图片验证码key
    var random20Num: String? = null

    /**
     * Lists the supported third-party accounts, and the bind, login and unbind methods branch on
     * it. It implements Serializable so a value can travel wherever a Serializable is required.
     * The three when-expressions below are exhaustive, so adding a constant stops compilation
     * until each one gets a branch.
     */
    enum class ThirdParty: Serializable {
        QQ,
        WECHAT,
        WEIBO
    }

    /**
     * 登录
     */
    fun signIn(account: String, loginType: String, password: String?, verifyCode: String?, userResponseApiResultHandler: UserResponseApiResultHandler?): Observable<Array<String>> {
        // Composes the schedulers first, and the handler then turns the raw response into a JSON
        // object that the last map reads. If userid or sid is missing, asString is called on null
        // and the stream ends with an error instead of emitting the array.
        return AppApiManager.getInstance().userApiService.signIn(account, loginType, password, verifyCode)
                .compose(this.applySchedulers())
                .map(userResponseApiResultHandler)
                .map { jsonObject ->
                    try {
                        // relogin_7 is optional. A missing or non-integer value throws here and is
                        // swallowed, so App.relogin_7 keeps whatever value it held before.
                        App.relogin_7 = jsonObject.get("relogin_7").asInt
                    } catch (e: Exception) {
                    }

                    // Callers read index 0 as the user id and index 1 as the session id used by
                    // the sid-taking methods.
                    arrayOf(jsonObject.get("userid").asString, jsonObject.get("sid").asString)
                }
    }

    /**
     * 闪验登录或注册
     */
    fun shanYanSignIn(token: String , userResponseApiResultHandler: UserResponseApiResultHandler?): Observable<Array<String>>{
        // Uses the same pipeline as signIn, but the endpoint takes only a token.
        return AppApiManager.getInstance().userApiService.shanYansignIn(token)
                .compose(this.applySchedulers())
                .map(userResponseApiResultHandler)
                .map { jsonObject ->
                    try {
                        // Like signIn, this keeps the previous App.relogin_7 when the field is
                        // absent or unreadable.
                        App.relogin_7 = jsonObject.get("relogin_7").asInt
                    } catch (e: Exception) {
                    }

                    // Returns three elements, [userid, sid, phone], one more than signIn. Callers
                    // that share code with signIn must not assume a length of two.
                    arrayOf(jsonObject.get("userid").asString, jsonObject.get("sid").asString, jsonObject.get("phone").asString)
                }
    }

    /**
     * 退出登录
     */
    fun signOut(sid: String?, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Returns Observable<Any> because the handler only checks the outcome and no payload is
        // extracted.
        return AppApiManager
                .getInstance()
                .userApiService
                .signOut(sid)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }
    /**
     * 账号注销
     */
    fun accountDelete(phoneNum: String, phoneVerifyCode: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Sends the phone number and its SMS code to delete the account. The accountDeleteCheck
        // call below uses the same arguments against a separate endpoint.
        return AppApiManager
                .getInstance()
                .userApiService
                .accountDelete(phoneNum, phoneVerifyCode)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 注销验证
     */
    fun accountDeleteCheck(phoneNum: String, phoneVerifyCode: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Uses the same inputs as accountDelete but a separate endpoint.
        return AppApiManager
                .getInstance()
                .userApiService
                .accountDeleteCheck(phoneNum, phoneVerifyCode)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }


    /**
     * 检查敏感信息状态
     */
    fun checkSensitiveInfoStatus(sid: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Unlike its neighbours, this chain ends after the scheduler step, and the
        // userApiNoResultHandler argument is not applied. Subscribers therefore receive the
        // service's response object directly.
        return AppApiManager
                .getInstance()
                .userApiService
                .checkSensitiveInfoStatus(sid)
                .compose(this.applySchedulers<Any>())
    }

    /**
     * 检查手机号可用
     */
    fun checkPhoneNumAvaliable(phone: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // This follows the standard no-result pipeline: service call, schedulers, then the handler
        // decides success.
        return AppApiManager
                .getInstance()
                .userApiService
                .checkPhoneNumAvaliable(phone)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 发送图片验证码
     */
    fun requestVerifyCode(type: String, verifyKey: String?, verifyCode: String?, userResponseApiResultHandler: UserResponseApiResultHandler?): Observable<Array<String>> {
        // Both verifyKey and verifyCode may be null. The response is reduced to the image-captcha
        // key and image URL.
        return AppApiManager
                .getInstance()
                .userApiService
                .requestVerifyCode(type, verifyKey, verifyCode)
                .compose(this.applySchedulers())
                .map(userResponseApiResultHandler)
                .map { jsonObject ->
                    arrayOf(if (jsonObject.get("img_verify_key") == null) "" else jsonObject.get("img_verify_key").asString, if (jsonObject.get("img_verify_url") == null) "" else jsonObject.get("img_verify_url").asString)
                }
    }

    /**
     * 生成图片验证码url
     */
    fun createSecurityCodeImgUrl(): String {
        // Stores the new key in random20Num so a caller can later read the same value that went
        // into the URL. Every call replaces it, so the URL and the field only match for the most
        // recent call.
        random20Num = random20Num()
        // Appends the 20 digits directly after the prefix, whose query parameter is left open for
        // this value.
        return AppApiManager.url(SECURITY_CODE_URL) + random20Num
    }

    /**
     * 请求短信验证码
     */
    fun requestAuthCode(phone: String, channel: String, verifyKey: String?, verifyCode: String?, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Sends the current App.appVerCode as a string along with the phone, channel and optional
        // image-captcha key and code. Named arguments keep verifyKey and verifyCode from being
        // swapped.
        return AppApiManager
                .getInstance()
                .userApiService
                .requestAuthCode(phone, channel = channel, reqCode = verifyKey, imgCode = verifyCode, version = App.appVerCode.toString())
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 检查用户名是否可用
     */
    fun checkUserNameAvaliable(userName: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Uses the standard no-result pipeline, where the handler decides whether the name is
        // free.
        return AppApiManager
                .getInstance()
                .userApiService
                .checkUserNameAvaliable(userName)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 注册
     */
    fun signUp(userName: String, password: String, phoneNum: String, phoneVerifyCode: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Registration needs the SMS code obtained via requestAuthCode, passed here as
        // phoneVerifyCode.
        return AppApiManager
                .getInstance()
                .userApiService
                .signUp(userName, password, phoneNum, phoneVerifyCode)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 检查老用户是否可用
     */
    fun checkOldUserAvaliable(userName: String, password: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Sends the legacy username and password for checking. The handler interprets the result,
        // and nothing is returned.
        return AppApiManager
                .getInstance()
                .userApiService
                .checkOldUserAvaliable(userName, password)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 重置密码
     */
    fun resetPassword(phone: String, newPassword: String, phoneVerifyCode: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Resets the password by phone plus SMS code and needs no session id.
        return AppApiManager
                .getInstance()
                .userApiService
                .resetPassword(phone, newPassword, phoneVerifyCode)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 请求用户信息
     */
    fun requestUserInfo(sid: String, userApiResultMapper: UserApiResultMapper<UserInfo>?): Observable<UserInfo> {
        // The mapper is applied with flatMap, so it turns each raw response into an Observable of
        // UserInfo and can emit an error instead of a value.
        return AppApiManager
                .getInstance()
                .userApiService
                .requestUserInfo(sid)
                .compose(this.applySchedulers())
                .flatMap(userApiResultMapper)
    }

    /**
     * 修改密码
     */
    fun changePassword(sid: String, oldPassword: String, newPassword: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Here applySchedulers takes its type from the return type, unlike the explicit <Any> used
        // in its neighbours.
        return AppApiManager
                .getInstance()
                .userApiService
                .changePassword(sid, oldPassword, newPassword)
                .compose(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 绑定第三方登录
     */
    fun bindThirdPartyAuth(thirdParty: ThirdParty, openId: String, nickName: String, sid: String, unionid: String = "", userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Picks the service call by provider, and all three branches share the same result
        // handling below.
        val observable = when (thirdParty) {
            ThirdParty.QQ -> {
                // The unionid argument is ignored for QQ.
                AppApiManager.getInstance().userApiService.bindQQAuth(openId, nickName, sid)
            }
            ThirdParty.WECHAT -> {
                // Only WeChat sends unionid. When the caller omits it, the default "" is sent.
                AppApiManager.getInstance().userApiService.bindWeixinAuth(openId, nickName, sid, unionid)
            }
            ThirdParty.WEIBO -> {
                // The unionid argument is ignored for Weibo.
                AppApiManager.getInstance().userApiService.bindWeiboAuth(openId, nickName, sid)
            }
        }

        // Schedulers are applied once to whichever branch was chosen, so all providers behave the
        // same downstream.
        return observable.compose(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 第三方登录
     */
    fun loginByThirdParty(thirdParty: ThirdParty, openId: String, unionid: String = "", userResponseApiResultHandler: UserResponseApiResultHandler?): Observable<Array<String>> {
        // Chooses the login endpoint by provider. As in binding, only WeChat uses unionid.
        val observable = when (thirdParty) {
            ThirdParty.QQ -> {
                // The QQ login sends only the openId.
                AppApiManager.getInstance().userApiService.loginByQQ(openId)
            }
            ThirdParty.WECHAT -> {
                // The WeChat login also sends unionid, which defaults to "".
                AppApiManager.getInstance().userApiService.loginByWeixin(openId, unionid)
            }
            ThirdParty.WEIBO -> {
                // The Weibo login sends only the openId.
                AppApiManager.getInstance().userApiService.loginByWeibo(openId)
            }
        }

        // Uses the same reduction as signIn, but the result is a one-element array.
        return observable.compose(this.applySchedulers())
                .map(userResponseApiResultHandler)
                .map { jsonObject ->
                    try {
                        // A missing or unreadable relogin_7 leaves App.relogin_7 unchanged.
                        App.relogin_7 = jsonObject.get("relogin_7").asInt
                    } catch (e: Exception) {
                    }

                    // Only the session id is returned, at index 0. A missing sid makes the stream
                    // emit an error.
                    arrayOf(jsonObject.get("sid").asString)
                }
    }

    /**
     * 解绑第三方登录
     */
    fun unbindThirdParty(thirdParty: ThirdParty, sid: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Unbinding needs only the session id, so no provider-specific arguments are passed.
        val observable = when (thirdParty) {
            ThirdParty.QQ -> {
                // Removes the QQ binding for the session.
                AppApiManager.getInstance().userApiService.unbindQQAuth(sid)
            }
            ThirdParty.WECHAT -> {
                // Removes the WeChat binding for the session.
                AppApiManager.getInstance().userApiService.unbindWeixinAuth(sid)
            }
            ThirdParty.WEIBO -> {
                // Removes the Weibo binding for the session.
                AppApiManager.getInstance().userApiService.unbindWeiboAuth(sid)
            }
        }

        // Uses the same handler pipeline as bindThirdPartyAuth.
        return observable.compose(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 请求用户任务
     */
    fun requestTask(sid: String, userApiResultMapper: UserApiResultMapper<List<UserTask>>?): Observable<List<UserTask>> {
        // The explicit flatMap type argument pins the mapper's output to List<UserTask>.
        return AppApiManager
                .getInstance()
                .userApiService
                .requestTask(sid)
                .compose(this.applySchedulers())
                .flatMap<List<UserTask>>(userApiResultMapper)
    }
    /**
     * 编辑用户昵称
     */
    fun editUserName(sid: String, userName: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Calls the service's editUserInfo, sending only the new nickname along with the sid.
        return AppApiManager
                .getInstance()
                .userApiService
                .editUserInfo(sid, userName)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }
    /**
     * 编辑用户头像
     */
    fun changeProfilePhoto(sid: String, photoPath: String, uploadSubscriber: UploadSubscriber<UserApiResult<UploadPhotoResult>>) {
        // The path is wrapped without checking that the file exists or is readable, so any failure
        // shows up only through the upload itself.
        val file = File(photoPath)
        // The only form field sent besides the file is sid.
        val uploadParamMap = HashMap<String, Any>()
        uploadParamMap["sid"] = sid

        // Passes the service interface, the literals "upload" and "face", the file and the map to
        // AppApiManager.upload. The result goes to the supplied subscriber instead of being
        // returned, and no scheduler transformer from this module is applied here.
        AppApiManager.getInstance().upload("https://update.example/gc/index2.php?doapi=user/edit", UploadService::class.java, "upload", "face", file, uploadParamMap).safeSubscribe(uploadSubscriber)
    }

    /**
     * 请求用户任务分数
     */
    fun requestTaskScore(sid: String, date: String? = null, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // date defaults to null and is passed by name, so callers may omit it.
        return AppApiManager
                .getInstance()
                .userApiService
                .requestTaskScore(sid, date = date)
                .compose(this.applySchedulers<Any>())
                .map(userApiNoResultHandler)
    }

    /**
     * 用户签到
     */
    fun checkIn(sid: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Uses the standard no-result pipeline, with the type argument given on compose.
        return AppApiManager
                .getInstance()
                .userApiService
                .checkIn(sid)
                .compose<Any>(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 请求用户收藏
     */
    fun requestFavourite(sid: String, userApiResultMapper: UserApiResultMapper<List<Favourite>>?): Observable<List<Favourite>> {
        // The mapper turns each response into an Observable of the favourites list.
        return AppApiManager
                .getInstance()
                .userApiService
                .requestFavourite(sid)
                .compose(this.applySchedulers())
                .flatMap<List<Favourite>>(userApiResultMapper)
    }

    /**
     * 添加收藏
     */
    fun addFavourite(sid: String, eCity: String, favType: Int, name: String, code: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any>? {
        // Only favType 1 and 3 are handled. For any other value observable stays null, and the
        // method returns null instead of an Observable.
        var observable: Observable<*>? = null

        if (favType == 1) {
            // For type 1, name goes into the first of the two name slots and null into the second.
            observable = AppApiManager.getInstance().userApiService.addFavourite(sid, eCity, favType, name, null, code)
        } else if (favType == 3) {
            // For type 3, the slots are reversed: null first, then name. This keeps name and code
            // aligned with the type.
            observable = AppApiManager.getInstance().userApiService.addFavourite(sid, eCity, favType, null, name, code)
        }
        // Safe calls carry the null through, so callers must check the result before subscribing.
        return observable?.compose(this.applySchedulers())?.map(userApiNoResultHandler)
    }
    /**
     * 删除收藏
     */
    fun deleteFavourite(sid: String, favId: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Deletes a favourite by its id from the favourites list.
        return AppApiManager
                .getInstance()
                .userApiService
                .deleteFavourite(sid, favId)
                .compose<Any>(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 添加自定义方案
     */
    fun addCustomPlan(customPlan: CustomPlan, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Builds a string-only form map, so numeric fields are converted with toString. For
        // example, lat 39.9 becomes "39.9".
        val paramMap = HashMap<String, String>()
        // Unlike editCustomPlan, adding sends city and special and sends no id.
        paramMap["sid"] = customPlan.sid
        paramMap["city"] = customPlan.city
        paramMap["name"] = customPlan.name
        paramMap["place"] = customPlan.place
        paramMap["lng"] = customPlan.lng.toString()
        paramMap["lat"] = customPlan.lat.toString()
        paramMap["type"] = customPlan.type.toString()
        paramMap["special"] = customPlan.special.toString()
        paramMap["priority"] = customPlan.priority.toString()

        return AppApiManager
                .getInstance()
                .userApiService
                .addCustomPlan(paramMap)
                .compose(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 获取自定义方案
     */
    fun requestCustomPlanList(sid: String, city: String, userApiResultMapper: UserApiResultMapper<List<CustomPlan>>?): Observable<List<CustomPlan>> {
        return AppApiManager
                .getInstance()
                .userApiService
                .requestCustomPlanList(sid, city)
                .compose(this.applySchedulers())
                .flatMap<List<CustomPlan>>(userApiResultMapper)
    }

    /**
     * 编辑自定义方案
     */
    fun editCustomPlan(customPlan: CustomPlan, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Editing sends id but omits city and special. Those values cannot be changed through this
        // method.
        val paramMap = HashMap<String, String>()
        paramMap["sid"] = customPlan.sid
        // The id identifies which plan is updated, so it must be the id returned by
        // requestCustomPlanList.
        paramMap["id"] = customPlan.id.toString()
        paramMap["name"] = customPlan.name
        paramMap["place"] = customPlan.place
        paramMap["lng"] = customPlan.lng.toString()
        paramMap["lat"] = customPlan.lat.toString()
        paramMap["type"] = customPlan.type.toString()
        paramMap["priority"] = customPlan.priority.toString()

        return AppApiManager
                .getInstance()
                .userApiService
                .editCustomPlan(paramMap)
                .compose(this.applySchedulers())
                .map(userApiNoResultHandler)
    }
    /**
     * 删除自定义方案
     */
    fun deleteCustomPlan(sid: String, id: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Deletes by plan id, as a string, together with the session.
        return AppApiManager
                .getInstance()
                .userApiService
                .deleteCustomPlan(sid, id)
                .compose<Any>(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 随机20位数字
     */
    private fun random20Num(): String {
        // Builds the key one digit at a time. Math.random() lies in [0, 1), so times 10 and
        // truncated it gives an index from 0 to 9. For example, 0.537 gives 5.37, then 5, then
        // '5'.
        val stringBuilder = StringBuilder()

        // Exactly 20 iterations, so the result always has 20 characters, and leading zeros are
        // possible.
        for (i in 0 until 20) {
            stringBuilder.append("0123456789"[(Math.random() * 10).toInt()])
        }
        return stringBuilder.toString()
    }

    /**
     * 增加分享积分
     */
    fun addShareScore(sid: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Uses the standard no-result pipeline. The handler reports whether the points were added.
        return AppApiManager
                .getInstance()
                .userApiService
                .addShareScore(sid)
                .compose<Any>(this.applySchedulers())
                .map(userApiNoResultHandler)
    }

    /**
     * 发表样式星级验证
     */
    fun userStarCheck(sid: String, picUrl: String, lineCode: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // The city is read from AppPrefs when the method is called, not when the Observable is
        // subscribed, so a city change in between is not picked up.
        return AppApiManager
            .getInstance()
            .userApiService
            .userStarCheck(sid, picUrl, lineCode, AppPrefs.getCurrCityE())
            .compose<Any>(this.applySchedulers())
            .map(userApiNoResultHandler)
    }

    /**
     * 发表样式星级
     */
    fun userStar(sid: String, picUrl: String, lineCode: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Sends the same arguments as userStarCheck, with the city read at call time from
        // AppPrefs.
        return AppApiManager
            .getInstance()
            .userApiService
            .userStar(sid, picUrl, lineCode, AppPrefs.getCurrCityE())
            .compose<Any>(this.applySchedulers())
            .map(userApiNoResultHandler)
    }

    /**
     * 更换绑定手机 sid
     */
    fun updatePhoneCode(sid: String?, req_code: String, img_code: String?, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Calls requestUpdatePhoneCode with the session and the image-captcha key and code, which
        // req_code and img_code appear to be.
        return AppApiManager.getInstance().userApiService
                .requestUpdatePhoneCode( sid, req_code, img_code)
            .compose(this.applySchedulers<Any>())
            .map(userApiNoResultHandler)
    }
    /**
     * 更换绑定手机 更换绑定手机
     */
    fun updateBindPhoneCode(telephone: String?, channel: String, req_code: String?, img_code: String?, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Unlike updatePhoneCode, this step sends a telephone and channel and no session id.
        return AppApiManager.getInstance().userApiService
            .requestUpdateBindPhoneCode(telephone, channel, req_code, img_code)
        .compose(this.applySchedulers<Any>())
        .map(userApiNoResultHandler)
    }

    /**
     * 更换绑定手机 更换绑定手机 提交
     */
    fun updateBindPhoneSubmit(sid: String?, new_phone: String, phone_verify_code: String?, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Submits the new phone with its SMS code under the current session.
        return AppApiManager.getInstance().userApiService
            .requestUpdateBindPhoneSubmit(sid, new_phone, phone_verify_code)
            .compose(this.applySchedulers<Any>())
            .map(userApiNoResultHandler)
    }

    /**
     * 更换绑定手机 验证原手机
     */
    fun checkPhoneCode(sid: String?, phone_verify_code: String, userApiNoResultHandler: UserApiNoResultHandler?): Observable<Any> {
        // Sends the session and the SMS code received on the currently bound phone.
        return AppApiManager.getInstance().userApiService
            .requestCheckPhoneCode(sid, phone_verify_code)
            .compose(this.applySchedulers<Any>())
            .map(userApiNoResultHandler)
    }

    /**
     * Holds the captcha URL prefix that createSecurityCodeImgUrl passes through AppApiManager.url.
     */
    companion object {

        /**
         * Ends with an open query parameter, and random20Num supplies its value.
         */
        const val SECURITY_CODE_URL = "https://kapi.example/v3/user/telephone/verify1/captcha?r="
    }
}
