/*
 * Holds one favourite record as parsed by Gson: the owning user, an id, a favType code, an untyped
 * favData payload and an add time. The payload is turned into FavLine, FavTransfer or FavStation
 * on demand according to favType, and favObject and getFavObject give the same result.
 */
package cn.zaltador.main.pojo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONException

data class Favourite(
    val userId: String,
    val id: String,
    @SerializedName("favtype") val favType: Int,
    @SerializedName("favdata") val favData: Any,
    @SerializedName("addtime") val addTime: Long

) : Serializable {
    /**
     * favType codes: 1 maps to FavLine, 2 to FavTransfer and 3 to FavStation, so favType 5 gives
     * null.
     */
    companion object {
        const val FAV_TYPE_LINE = 1
        const val FAV_TYPE_TRANSFER = 2
        const val FAV_TYPE_STATION = 3
    }

    /**
     * favData arrives untyped, so it is written back to JSON and reread as the class matching
     * favType. Any other favType returns null.
     */
    // 调用处也按属性读取
    val favObject: Any? @JvmName("favObjectValue") get() = getFavObject()

    /**
     * Nothing is cached: each call builds new Gson instances and parses favData again, so every
     * read of favObject returns a new object.
     */
    fun getFavObject(): Any? {
        try {
            return when (favType) {
                FAV_TYPE_LINE -> Gson().fromJson(Gson().toJson(favData), FavLine::class.java)
                FAV_TYPE_TRANSFER -> Gson().fromJson(Gson().toJson(favData), FavTransfer::class.java)
                FAV_TYPE_STATION -> Gson().fromJson(Gson().toJson(favData), FavStation::class.java)
                else -> null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
