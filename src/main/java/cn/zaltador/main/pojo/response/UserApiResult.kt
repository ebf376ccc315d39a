/*
 * Wraps a paged JSON response for Gson. The payload arrives under the data, list or info key,
 * alongside counts, reset flags and a member flag.
 */
package cn.zaltador.main.pojo.response

import com.google.gson.annotations.SerializedName

data class UserApiResult<T>(
        @SerializedName("error_code")
        val errorCode: Int,
        @SerializedName("error_message")
        val errorMessage: String,
        @SerializedName(value = "data", alternate = ["list", "info"])
        val data: T,
        @SerializedName(value = "recordcount")
        val totalCount: Int,
        @SerializedName(value = "pagecount")
        val totalPage: Int,
        @SerializedName(value = "resetpassword")
        val resetpassword: Int,
        @SerializedName(value = "resetphone")
        val resetphone: Int,
        @SerializedName(value = "apple_member")
        val member: Int,
        val newimgpath: String = ""
) {
    /**
     * Success means errorCode equals CODE_SUCCESS (0), so a code of 31 or 201 counts as a failure.
     */
    val isSuccess: Boolean get() = errorCode == 0

    companion object {
        const val CODE_LOGIN_TIMEOUTT = 31
        const val CODE_SID_TIMEOUT = 201
        const val CODE_SUCCESS = 0
    }
}
