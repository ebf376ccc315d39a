/*
 * Describes a JSON response for Gson: the error_message key maps to errorMsg, data carries a
 * generic payload, and error_code defaults to "0".
 */
package cn.zaltador.main.pojo.response

import com.google.gson.annotations.SerializedName

data class BusApiResult<T>(
        @SerializedName(value = "error_message")
        val errorMsg: String,
        val data: T,
        val error_code: String = "0"
) {
    val isSuccess: Boolean get() = errorMsg == CODE_SUCCESS

    companion object {
        val CODE_SUCCESS = "0"
    }
}
