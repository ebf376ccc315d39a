/*
 * Declares the news feed endpoints as a Retrofit interface that returns RxJava Observables. Four
 * GET calls take query parameters, and one POST sends an XiGuangFeedReport as the request body.
 * Every call carries the header Domain-Name with the value of DOMAIN_NAME.
 */
package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.XiGuangChannel
import cn.zaltador.main.pojo.XiGuangFeedBase
import cn.zaltador.main.pojo.XiGuangFeedData
import cn.zaltador.main.pojo.XiGuangFeedDetail
import cn.zaltador.main.pojo.XiGuangFeedReport
import cn.zaltador.main.pojo.response.XiGuangApiResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 资讯（时光新闻）接口
 */
interface AdApiService {
    /**
     * The header value comes from DOMAIN_NAME, a compile-time constant, which is what lets it
     * appear inside an annotation.
     */
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @GET("feed/feedCollocate")
    fun feedCollocate(@Query("nonce") nonce: String): Observable<XiGuangApiResult<List<XiGuangChannel>>>

    @Headers("Domain-Name: " + DOMAIN_NAME)
    @GET("feed/feedList")
    fun feedList(@Query("device_id") deviceId: String, @Query("channel") channel: String, @Query("size") size: Int, @Query("nonce") nonce: String): Observable<XiGuangApiResult<XiGuangFeedData>>

    /**
     * feedDetail returns XiGuangFeedDetail directly, not wrapped in XiGuangApiResult like the
     * other four calls.
     */
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @GET("feed/feedDetail")
    fun feedDetail(@Query("id") id: String, @Query("device_id") deviceId: String, @Query("nonce") nonce: String): Observable<XiGuangFeedDetail>

    @Headers("Domain-Name: " + DOMAIN_NAME)
    @GET("feed/feedRecommend")
    fun feedRecommend(@Query("id") id: String, @Query("nonce") nonce: String, @Query("size") size: Int): Observable<XiGuangApiResult<List<XiGuangFeedBase>>>

    /**
     * The wrapped data type is Any, so the reply's content is not mapped to a specific class.
     */
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @POST("feed/feedReceiveLog")
    fun feedReceiveLog(@Body feedReport: XiGuangFeedReport): Observable<XiGuangApiResult<Any>>

    companion object {
        const val DOMAIN_NAME = "XiGuang"
        // Retrofit requires a base URL that ends in "/". The relative paths above resolve against
        // it.
        const val API_URL = "https://feed.example/"
    }
}
