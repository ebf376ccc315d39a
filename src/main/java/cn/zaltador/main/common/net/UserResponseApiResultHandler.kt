/*
 * Parses a raw ResponseBody as a JSON object and passes it on only when error_code is 0. Otherwise
 * it calls handleApiResult, then throws with error_message, which RxJava delivers as onError.
 */
package cn.zaltador.main.common.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.reactivex.functions.Function

import java.io.IOException

import okhttp3.ResponseBody

open class UserResponseApiResultHandler : Function<ResponseBody, JsonObject> {
    @Throws(IOException::class)
    override fun apply(responseBody: ResponseBody): JsonObject {

        val root = JsonParser().parse(String(responseBody.bytes())).asJsonObject
        val errorCode = root["error_code"]
        // A body without error_code leaves errorCode null, so asInt throws a NullPointerException.
        val success = errorCode.asInt == 0
        return if (success) {
            root
        } else {
            handleApiResult(root)
            throw Exception(root["error_message"].asString)
        }
    }

    // Hook for subclasses to react to an error result; does nothing by default.
    protected open fun handleApiResult(apiResult: JsonObject) {
    }
}
