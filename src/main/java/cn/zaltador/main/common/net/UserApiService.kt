/*
 * Declares the Retrofit endpoints of the user backend as RxJava Observables. Each method is a
 * form-encoded POST to API_PATH, where the doapi query value selects the action and the arguments
 * travel as body fields, with sid naming the session where one is needed. Most requests add a
 * Domain-Name header holding DOMAIN_NAME. The four phone-rebinding and verification calls skip
 * that header and embed the absolute API_URL, which Retrofit then uses in place of its base URL.
 * Most results are typed UserApiResult, which UserApiResultMapper can unwrap; the verify-code and
 * login calls return the raw ResponseBody, which UserResponseApiResultHandler can parse into JSON.
 */
package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.Favourite
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.UserTask
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.pojo.response.UserApiResult

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApiService {
    /**
     * When passed through UserApiResultMapper, a successful reply whose data is null completes
     * without emitting, so a subscriber then gets completion and no list.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/fav/list")
    fun requestFavourite(@Field("sid") sid: String): Observable<UserApiResult<List<Favourite>>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/fav/remove")
    fun deleteFavourite(@Field("sid") sid: String, @Field("id") favId: String): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/fav/add")
    fun addFavourite(
            @Field("sid") sid: String,
            @Field("ecity") eCity: String,
            @Field("favtype") favType: Int,
            @Field("xid") lineName: String?,
            @Field("zid") stationName: String?,
            @Field("code") code: String)
            : Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/shortcut/search/list")
    fun requestCustomPlanList(@Field("sid") sid: String, @Field("city") city: String): Observable<UserApiResult<List<CustomPlan>>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/shortcut/search/add")
    fun addCustomPlan(@FieldMap customPlan: Map<String, String>): Observable<UserApiResult<Any?>>

    /**
     * Takes the same map shape as addCustomPlan; only the doapi action differs.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/shortcut/search/edit")
    fun editCustomPlan(@FieldMap customPlan: Map<String, String>): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=bus/shortcut/search/delete")
    fun deleteCustomPlan(@Field("sid") sid: String, @Field("id") id: String): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/task/list/v2")
    fun requestTask(@Field("sid") sid: String): Observable<UserApiResult<List<UserTask>>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=task/busappshare")
    fun addShareScore(
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=task/sign")
    fun checkIn(
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>


    /**
     * Kotlin fills checkType and doFrom from their defaults only when the caller skips them.
     * Because date has no default and comes after them, a caller relying on the defaults must pass
     * date by name, e.g. requestTaskScore(sid, date = null); a null date is then left out of the
     * form.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/score/check")
    fun requestTaskScore(
            @Field("sid") sid: String,
            @Field("checktype") checkType: String = "签到",
            @Field("dofrom") doFrom: Int = 2,
            @Field("date") date: String?
    ): Observable<UserApiResult<Any?>>

    /**
     * Sends the same four fields as userStar; only the doapi action differs.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/star/check")
    fun userStarCheck(
            @Field("sid") sid: String,
            @Field("pic") picUrl: String,
            @Field("line") lineCode: String,
            @Field("ecity") eCity: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/star")
    fun userStar(
            @Field("sid") sid: String,
            @Field("pic") picUrl: String,
            @Field("line") lineCode: String,
            @Field("ecity") eCity: String
    ): Observable<UserApiResult<Any?>>

    /**
     * Returns the raw body instead of a UserApiResult, so UserApiResultMapper does not apply here.
     * The image key and code default to null and are then omitted, so a call with only type sends
     * a single field.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=check/vacode")
    fun requestVerifyCode(
            @Field("type") type: String,
            @Field("img_verify_key") verifyKey: String? = null,
            @Field("img_verify_code") verifyCode: String? = null
    ): Observable<ResponseBody>

    /**
     * template and callType have defaults but sit before fields that have none, so a positional
     * call must spell them all out. To keep the defaults, name the later arguments, as in
     * requestAuthCode(phone, channel = c, reqCode = null, imgCode = null, version = v); a null
     * reqCode or imgCode is dropped from the form.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=v3/user/telephone/verify1")
    fun requestAuthCode(
            @Field("telephone") phone: String,
            @Field("template") template: String = "#code#",
            @Field("channel") channel: String,
            @Field("calltype") callType: Int = 1,
            @Field("req_code") reqCode: String?,
            @Field("img_code") imgCode: String?,
            @Field("version") version: String
    ): Observable<UserApiResult<Any?>>

    /**
     * With an absolute URL and no Domain-Name header, this request goes to API_URL followed by
     * API_PATH, whatever base URL the Retrofit instance was built with. It hits the same verify1
     * action as requestAuthCode but sends no template, calltype or version.
     */
    @FormUrlEncoded
    @POST("$API_URL$API_PATH?doapi=v3/user/telephone/verify1")
    fun requestUpdateBindPhoneCode(
            @Field("telephone") telephone: String?,
            @Field("channel") channel: String,
            @Field("req_code") req_code: String?,
            @Field("img_code") img_code: String?
    ): Observable<UserApiResult<Any?>>

    /**
     * The form field names decide what is sent, whatever the Kotlin parameter names say: the first
     * argument goes out as sid, the second as new_phone and the third as phone_verify_code.
     */
    @FormUrlEncoded
    @POST("$API_URL$API_PATH?doapi=user/change/bind/phone")
    fun requestUpdateBindPhoneSubmit(
            @Field("sid") telephone: String?,
            @Field("new_phone") channel: String,
            @Field("phone_verify_code") req_code: String?
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @POST("$API_URL$API_PATH?doapi=user/verify/img")
    fun requestUpdatePhoneCode(
            @Field("sid") sid: String?,
            @Field("req_code") req_code: String?,
            @Field("img_code") img_code: String?
    ): Observable<UserApiResult<Any?>>

    /**
     * As in the other absolute-URL calls, sid is nullable here and is dropped from the body when
     * null.
     */
    @FormUrlEncoded
    @POST("$API_URL$API_PATH?doapi=user/verify")
    fun requestCheckPhoneCode(
            @Field("sid") sid: String?,
            @Field("phone_verify_code") req_code: String?
    ): Observable<UserApiResult<Any?>>

    /**
     * These availability checks send no sid, and their answer comes back only as the success or
     * error of the UserApiResult.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/check/phone")
    fun checkPhoneNumAvaliable(@Field("phone") phone: String): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/check/username")
    fun checkUserNameAvaliable(@Field("username") userName: String): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/check/sensitive")
    fun checkSensitiveInfoStatus(@Field("sid") sid: String): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/checkolduser")
    fun checkOldUserAvaliable(@Field("username") userName: String, @Field("password") password: String): Observable<UserApiResult<Any?>>

    /**
     * sid is nullable here, and a null sid is omitted, so the logout request then carries no form
     * fields at all.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/logout")
    fun signOut(@Field("sid") sid: String?): Observable<UserApiResult<Any?>>

    // TODO 为啥这里得用 ResponseBody？
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/one/click/login")
    fun shanYansignIn(@Field("token") token: String, @Field("type") type: String = "1", @Field("expire") expire: Long = EXPIRE_TIME): Observable<ResponseBody>
    // TODO 为啥这里得用 ResponseBody？
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/login")
    fun signIn(@Field("account") account: String,
               @Field("loginType") loginType: String,
               @Field("password") password: String?,
               @Field("phone_verify_code") verifyCode: String?,
               @Field("expire") expire: Long = EXPIRE_TIME,
               @Field("need_ecrypt") needEcrypt: String = "1"): Observable<ResponseBody>

    /**
     * All five parameters are non-null, so every field is always sent; phoneVerifyChannel defaults
     * to a fixed label unless the caller overrides it.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/reg")
    fun signUp(@Field("username") userName: String, @Field("password") password: String,
               @Field("phone") phoneNum: String, @Field("phone_verify_code") phoneVerifyCode: String,
               @Field("phone_verify_channel") phoneVerifyChannel: String = "注册"): Observable<UserApiResult<Any?>>

    /**
     * The phone number, not a sid, picks the account, so no session is sent; needEcrypt defaults
     * to "1".
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/resetpassword")
    fun resetPassword(@Field("phone") phone: String,
                      @Field("password") newPassword: String,
                      @Field("phone_verify_code") phoneVerifyCode: String,
                      @Field("phone_verify_channel") phoneVerifyChannel: String = "重置密码",
                      @Field("need_ecrypt") needEcrypt: String = "1"): Observable<UserApiResult<Any?>>

    /**
     * Unlike resetPassword, sends no need_ecrypt field and requires the old password alongside the
     * sid.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/changepassword")
    fun changePassword(
            @Field("sid") sid: String,
            @Field("oldpassword") oldPassword: String,
            @Field("password") newPassword: String): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/edit")
    fun editUserInfo(
            @Field("sid") sid: String,
            @Field("username") userName: String): Observable<UserApiResult<Any?>>

    /**
     * The verification code goes out under the field name code here, while accountDeleteCheck
     * sends it as phone_verify_code.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/del")
    fun accountDelete(
            @Field("phone") phoneNum: String,
            @Field("code") phoneVerifyCode: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/del/check")
    fun accountDeleteCheck(
            @Field("phone") phoneNum: String,
            @Field("phone_verify_code") phoneVerifyCode: String
    ): Observable<UserApiResult<Any?>>

    /**
     * The only endpoint whose data is typed as a single object. Through UserApiResultMapper, a
     * success with null data yields an empty stream instead of a UserInfo.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/myinfo")
    fun requestUserInfo(
            @Field("sid") sid: String
    ): Observable<UserApiResult<UserInfo>>

    /**
     * The third-party login calls return the raw body and send EXPIRE_TIME as expire unless the
     * caller overrides it. The Weixin variant also needs unionid, while the QQ and Weibo variants
     * send only openid.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/weixin/login")
    fun loginByWeixin(
            @Field("openid") openId: String,
            @Field("unionid") unionid: String,
            @Field("expire") expire: Long = EXPIRE_TIME
    ): Observable<ResponseBody>

    /**
     * Binding sends the third-party openid and nickname together with the current sid; only the
     * Weixin variant also sends unionid.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/weixin/bind")
    fun bindWeixinAuth(
            @Field("openid") openId: String,
            @Field("nickname") nickName: String,
            @Field("sid") sid: String,
            @Field("unionid") unionid: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/weixin/unbind")
    fun unbindWeixinAuth(
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/qq/login")
    fun loginByQQ(
            @Field("openid") openId: String,
            @Field("expire") expire: Long = EXPIRE_TIME
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/qq/bind")
    fun bindQQAuth(
            @Field("openid") openId: String,
            @Field("nickname") nickName: String,
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/qq/unbind")
    fun unbindQQAuth(
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/weibo/login")
    fun loginByWeibo(
            @Field("openid") openId: String,
            @Field("expire") expire: Long = EXPIRE_TIME
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/weibo/bind")
    fun bindWeiboAuth(
            @Field("openid") openId: String,
            @Field("nickname") nickName: String,
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>

    @FormUrlEncoded
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("$API_PATH?doapi=user/weibo/unbind")
    fun unbindWeiboAuth(
            @Field("sid") sid: String
    ): Observable<UserApiResult<Any?>>

    companion object {
        // Placed in the Domain-Name header of every annotated request; it must be a compile-time
        // constant to be usable inside the annotations.
        const val DOMAIN_NAME = "UserApi"

        const val FACE_URL = "https://avatar.userapi.example"

        // Ends with a slash because API_PATH starts without one, so API_URL followed by API_PATH
        // forms a single path ending in gc/index2.php.
        const val API_URL = "https://update1.userapi.example/"

        // Relative path shared by all endpoints; Retrofit resolves it against the base URL, or
        // against API_URL where that is prepended.
        const val API_PATH = "gc/index2.php"

        // 60 × 60 × 24 × 30 = 2,592,000, the number of seconds in 30 days; the login calls send it
        // as expire unless the caller overrides it.
        const val EXPIRE_TIME = 60L * 60L * 24L * 30L

    }

}
