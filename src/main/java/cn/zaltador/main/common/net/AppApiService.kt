package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.AppUpdate
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 软件及城市列表更新接口
 */
interface AppApiService {
    @Headers("Domain-Name: " + DOMAIN_NAME)
    @GET("app/checkApkAndCityListUpdate")
    fun checkApkAndCityListUpdate(@Query("appver") appVer: String, @Query("vercode") appVerCode: Int): Observable<AppUpdate>

    companion object {
        const val DOMAIN_NAME = "AppApi"
        const val API_URL = "https://update.example/"
    }
}
