/*
 * Retrofit service for the bus server. Each method maps to one GET or form POST under API_PATH,
 * and its Observable carries the reply parsed by the registered converter into the declared type.
 * Most replies come wrapped in BusApiResult, which fits BusApiResultMapper in a flatMap; others
 * use the UserApiResult envelope that UserApiNoResultHandler checks. Nullable query or field
 * arguments are left out of the request when null.
 */
package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.AddLineRecord
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.CityEpidemicRecord
import cn.zaltador.main.pojo.CollectResult
import cn.zaltador.main.pojo.CollectTransferInfo
import cn.zaltador.main.pojo.EpidemicRisk
import cn.zaltador.main.pojo.FeedbackRecord
import cn.zaltador.main.pojo.HistoricalCorrection
import cn.zaltador.main.pojo.IP
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineType
import cn.zaltador.main.pojo.LineTypeData
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.pojo.Metro
import cn.zaltador.main.pojo.MetroStation
import cn.zaltador.main.pojo.OfflineDataInfo
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.PrivacyAgreement
import cn.zaltador.main.pojo.RealtimeBus
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.TransferResult
import cn.zaltador.main.pojo.UserTripRecord
import cn.zaltador.main.pojo.WeatherInfo
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.pojo.response.UserApiResult
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 公交数据接口：每个方法一个路径，以 BusApiModule 中的方法命名
 */
interface BusApiService {
    /**
     * Typed ResponseBody, so the reply skips JSON parsing and arrives raw for the caller to read
     * and close.
     */
    @GET("$API_PATH/onlineConfig")
    fun onlineConfig(): Observable<ResponseBody>

    /**
     * Wrapped in UserApiResult rather than BusApiResult, so BusApiResultMapper, typed on
     * BusApiResult, does not fit this stream.
     */
    @GET("$API_PATH/getPrivacyAgreement")
    fun getPrivacyAgreement(): Observable<UserApiResult<PrivacyAgreement>>

    @GET("$API_PATH/requestCitys")
    fun requestCitys(): Observable<BusApiResult<JsonObject>>

    /**
     * No envelope: the whole reply is the OfflineDataInfo itself, so there is no success flag to
     * unwrap.
     */
    @GET("$API_PATH/requestOfflineDataInfo")
    fun requestOfflineDataInfo(@Query("ecity") eCity: String, @Query("dbver") dbVer: String, @Query("model") model: String, @Query("appver") appVer: String): Observable<OfflineDataInfo>

    @GET("$API_PATH/requestAllLine")
    fun requestAllLine(@Query("ecity") eCity: String): Observable<BusApiResult<List<LineType>>>

    /**
     * Retrofit URL-encodes the keywords into the query string, so Chinese text can be passed as
     * typed.
     */
    @GET("$API_PATH/searchLine")
    fun searchLine(@Query("ecity") eCity: String, @Query("keywords") keywords: String): Observable<BusApiResult<List<Line>>>

    @GET("$API_PATH/searchStation")
    fun searchStation(@Query("ecity") eCity: String, @Query("keywords") keywords: String): Observable<BusApiResult<List<Station>>>

    /**
     * Doubles are sent as their toString text, e.g. longitude 116.4 becomes lng=116.4, while range
     * and count are passed as strings, formatted by the caller.
     */
    @GET("$API_PATH/searchNearbyStations")
    fun searchNearbyStations(@Query("ecity") eCity: String, @Query("lng") longitude: Double, @Query("lat") latitude: Double, @Query("range") range: String, @Query("count") count: String): Observable<BusApiResult<List<Station>>>

    @GET("$API_PATH/searchNearbyMetro")
    fun searchNearbyMetro(@Query("ecity") eCity: String, @Query("lng") longitude: Double, @Query("lat") latitude: Double): Observable<BusApiResult<List<MetroStation>>>

    @GET("$API_PATH/requestLineDetail")
    fun requestLineDetail(@Query("ecity") eCity: String, @Query("code") code: String): Observable<BusApiResult<LineDetail>>

    @GET("$API_PATH/requestStationDetail")
    fun requestStationDetail(@Query("ecity") eCity: String, @Query("code") code: String): Observable<BusApiResult<StationDetail>>

    @GET("$API_PATH/requestPlatformLine")
    fun requestPlatformLine(@Query("ecity") eCity: String, @Query("tid") tid: String): Observable<BusApiResult<MutableList<PlatformLine>>>

    /**
     * A null coordinate is omitted from the URL, so a search by names alone sends only ecity,
     * start, end and night. The night Int goes out as decimal text.
     */
    @GET("$API_PATH/searchTransfer")
    fun searchTransfer(@Query("ecity") eCity: String,
                       @Query("start") startName: String, @Query("start_lng") startLng: Double?, @Query("start_lat") startLat: Double?,
                       @Query("end") endName: String, @Query("end_lng") endLng: Double?, @Query("end_lat") endLat: Double?,
                       @Query("night") nightTrain: Int): Observable<BusApiResult<TransferResult>>

    /**
     * busw and zhan_end are omitted when null; the reply is a bare RealtimeBus with no envelope.
     */
    @GET("$API_PATH/requestRealtimeBus")
    fun requestRealtimeBus(@Query("ecity") eCity: String, @Query("busw") busw: String?, @Query("zhan_end") zhanEnd: String?): Observable<RealtimeBus>

    /**
     * Declared as ArrayList, so Gson builds that concrete list type for the photos.
     */
    @GET("$API_PATH/requestBusPhoto")
    fun requestBusPhoto(@Query("ecity") eCity: String, @Query("type") type: String, @Query("code") code: String): Observable<UserApiResult<ArrayList<BusPhoto>>>

    @GET("$API_PATH/requestMetroList")
    fun requestMetroList(): Observable<BusApiResult<MutableList<Metro>>>

    @GET("$API_PATH/requestMetroMapURL")
    fun requestMetroMapURL(@Query("ecity") eCity: String): Observable<ResponseBody>

    @GET("$API_PATH/requestMessage")
    fun requestMessage(@Query("city") cityId: String, @Query("page") pageIndex: Int, @Query("pagesize") pageSize: Int, @Query("uid") uid: String?): Observable<UserApiResult<MutableList<Message>>>

    @GET("$API_PATH/requestMessageBanner")
    fun requestMessageBanner(): Observable<UserApiResult<List<Message>>>

    @FormUrlEncoded
    @POST("$API_PATH/readStatistics")
    fun readStatistics(@Field("id") id: String): Observable<BusApiResult<String>>

    @GET("$API_PATH/getWeather")
    fun getWeather(@Query("city") city: String): Observable<BusApiResult<WeatherInfo>>

    @GET("$API_PATH/getEpidemicRiskData")
    fun getEpidemicRiskData(@Query("province") province: String, @Query("city") city: String, @Query("area") area: String): Observable<BusApiResult<List<EpidemicRisk>>>

    @GET("$API_PATH/getCityEpidemicRecord")
    fun getCityEpidemicRecord(@Query("ecity") eCity: String): Observable<BusApiResult<List<CityEpidemicRecord>>>

    @GET("$API_PATH/getUserTripRecord")
    fun getUserTripRecord(@Query("ecity") eCity: String, @Query("sid") sid: String): Observable<BusApiResult<List<UserTripRecord>>>

    @GET("$API_PATH/getTKL")
    fun getTKL(@Query("value") value: String): Observable<ResponseBody>

    @GET("$API_PATH/requestIPAddress")
    fun requestIPAddress(): Observable<BusApiResult<IP>>

    /**
     * The Any? data is never read. These replies only report success or failure, which suits
     * UserApiNoResultHandler.
     */
    @FormUrlEncoded
    @POST("$API_PATH/submitCorrect")
    fun submitCorrect(@Field("sid") sid: String, @Field("correction") correction: String): Observable<UserApiResult<Any?>>

    /**
     * lng and lat go into the form as toString text, and noLogin as the decimal text of the Int.
     */
    @FormUrlEncoded
    @POST("$API_PATH/submitPlatformCorrect")
    fun submitPlatformCorrect(@Field("sid") sid: String, @Field("tid") tid: String, @Field("lng") lng: Double, @Field("lat") lat: Double, @Field("lines") lines: String, @Field("nologin") noLogin: Int): Observable<UserApiResult<Any?>>

    /**
     * pics and userid are dropped from the form when null, so content alone is enough; the reply
     * is raw.
     */
    @FormUrlEncoded
    @POST("$API_PATH/feedback")
    fun feedback(@Field("content") content: String, @Field("pics") pics: String?, @Field("userid") userId: String?): Observable<ResponseBody>

    @GET("$API_PATH/getLineTypeData")
    fun getLineTypeData(@Query("ecity") eCity: String): Observable<BusApiResult<LineTypeData>>

    /**
     * All eleven fields are non-null and always sent, so a value the user left out must still be
     * passed as a string.
     */
    @FormUrlEncoded
    @POST("$API_PATH/addLine")
    fun addLine(@Field("ecity") eCity: String, @Field("ccity") cCity: String, @Field("sid") sid: String, @Field("pics") pics: String,
                @Field("up") up: String, @Field("down") down: String, @Field("name") name: String, @Field("time") time: String,
                @Field("kind") kind: String, @Field("company") company: String, @Field("price") price: String): Observable<BusApiResult<String>>

    @GET("$API_PATH/requestAddLineRecord")
    fun requestAddLineRecord(@Query("uid") uid: String): Observable<UserApiResult<List<AddLineRecord>>>

    @GET("$API_PATH/requestHistoricalCorrection")
    fun requestHistoricalCorrection(@Query("uid") uid: String, @Query("jid") jid: String?): Observable<UserApiResult<List<HistoricalCorrection>>>

    @GET("$API_PATH/requestFeedbackRecord")
    fun requestFeedbackRecord(@Query("uid") uid: String): Observable<UserApiResult<List<FeedbackRecord>>>

    /**
     * A POST rather than a GET, so sid and ecity travel in the form body instead of the URL.
     */
    @FormUrlEncoded
    @POST("$API_PATH/transferList")
    fun transferList(@Field("sid") sid: String, @Field("ecity") eCity: String): Observable<BusApiResult<List<CollectTransferInfo>>>

    /**
     * plan is a JSON string placed in one form field, so it is URL-encoded as text, not posted as
     * a JSON body.
     */
    @FormUrlEncoded
    @POST("$API_PATH/saveTransfer")
    fun saveTransfer(@Field("sid") sid: String, @Field("route") route: String, @Field("plan") planJson: String, @Field("start") start: String,
                     @Field("end") end: String, @Field("ecity") eCity: String, @Field("lines") lines: String): Observable<BusApiResult<CollectResult>>

    @FormUrlEncoded
    @POST("$API_PATH/checkTransfer")
    fun checkTransfer(@Field("sid") sid: String, @Field("start") start: String, @Field("end") end: String, @Field("ecity") eCity: String, @Field("lines") lines: String): Observable<BusApiResult<CollectResult>>

    @FormUrlEncoded
    @POST("$API_PATH/deleteTransfer")
    fun deleteTransfer(@Field("sid") sid: String, @Field("id") id: String): Observable<BusApiResult<CollectResult>>

    @FormUrlEncoded
    @POST("$API_PATH/editTransferName")
    fun editTransferName(@Field("sid") sid: String, @Field("id") id: String, @Field("name") name: String): Observable<BusApiResult<CollectResult>>

    /**
     * const val is required because annotation arguments, like the paths above, must be
     * compile-time constants.
     */
    companion object {
        // There is no leading slash, so Retrofit resolves these paths under the base URL's own
        // path rather than at the host root.
        const val API_PATH = "busapi"
        // 上传图片的路径（multipart，见 UploadService）
        const val UPLOAD_BUS_PHOTO_PATH = "$API_PATH/uploadBusPhoto"
        // Built from API_PATH like the annotated paths, so changing API_PATH moves the upload
        // paths too.
        const val UPLOAD_FEEDBACK_PHOTO_PATH = "$API_PATH/uploadFeedBackPhoto"
    }
}
