/*
 * Decodes a JSON array response body into a list of OnlineConfig with Gson. It parses to an array
 * class and converts that to a list, because a generic List type is erased at runtime.
 */
package cn.zaltador.main.module

import cn.zaltador.main.pojo.OnlineConfig
import com.google.gson.Gson
import io.reactivex.functions.Function
import okhttp3.ResponseBody

internal object OnlineConfigMapper : Function<ResponseBody, List<OnlineConfig>> {
    override fun apply(it: ResponseBody): List<OnlineConfig> {
        val jsonString = String(it.bytes())
        return Gson().fromJson(jsonString, Array<OnlineConfig>::class.java).toList()
    }
}
