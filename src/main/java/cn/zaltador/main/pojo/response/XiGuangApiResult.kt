/*
 * Wraps a JSON response with errno, log_id and errmsg around a generic payload; success means
 * errno is the string "0".
 */
package cn.zaltador.main.pojo.response

import com.google.gson.annotations.SerializedName

data class XiGuangApiResult<T>(
        val errno: String,
        @SerializedName("log_id")
        val logId: String,
        val errmsg: String,
        val data: T
) {
    val isSuccess: Boolean get() = errno == "0"

    companion object {
        const val CODE_SUCCESS = "0"
    }
}
