/*
 * One multipart POST whose target comes from @Url at call time, so a single method serves every
 * upload path, such as those in BusApiService's companion.
 */
package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.response.UploadPhotoResult
import cn.zaltador.main.pojo.response.UserApiResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * 文件上传接口，由 AppApiManager.upload 按方法名调用
 */
interface UploadService {
    @Multipart
    @POST
    fun upload(@Url url: String, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Observable<UserApiResult<UploadPhotoResult>>
}
