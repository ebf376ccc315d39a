/*
 * Parses a JSON response body into a three-element array holding the status, info and data fields,
 * in that order. Kotlin's String(ByteArray) decodes the body as UTF-8. The top level must be a
 * JSON object, otherwise asJsonObject throws.
 */
package cn.zaltador.main.module

import com.google.gson.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

internal object MetroMapUrlMapper : Function<ResponseBody, Array<String>> {
    override fun apply(it: ResponseBody): Array<String> {
        val body = String(it.bytes())
        val parser = JsonParser()
        val element = parser.parse(body)
        val resp = element.asJsonObject
        // All three keys must be present. If any is missing, the result is an array of three empty
        // strings instead of a partly filled one.
        if (resp.has("status") && resp.has("info") && resp.has("data")) {
            val mapArr = arrayOf("", "", "")
            mapArr[0] = resp.get("status").asString
            mapArr[1] = resp.get("info").asString
            mapArr[2] = resp.get("data").asString
            return mapArr
        } else {
            return arrayOf("", "", "")
        }
    }
}
