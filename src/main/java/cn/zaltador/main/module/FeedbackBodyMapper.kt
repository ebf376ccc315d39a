/*
 * Reads an OkHttp response body fully into one string with string(), which consumes and closes the
 * body.
 */
package cn.zaltador.main.module

import io.reactivex.functions.Function
import okhttp3.ResponseBody

internal object FeedbackBodyMapper : Function<ResponseBody, String> {
    override fun apply(it: ResponseBody): String {
        return it.string()
    }
}
