/*
 * Reads the whole response body once into a string, which closes the body.
 */
package cn.zaltador.main.module

import io.reactivex.functions.Function
import okhttp3.ResponseBody

internal object TklBodyMapper : Function<ResponseBody, String> {
    override fun apply(it: ResponseBody): String {
        return it.string()
    }
}
