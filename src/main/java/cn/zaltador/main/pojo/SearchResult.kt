/*
 * Holds one search hit, which is either an API station or line, a POI-search result (BD_* types),
 * or another entry, together with display flags; Gson reads the JSON key "lon" into lng, and the
 * class is Serializable. setResultType turns a POI tag into a BD_* type and the subway flag.
 * getResultName and isMatch then branch on that type to choose the text to show and the key used
 * to compare two results.
 */
package cn.zaltador.main.pojo

import android.text.TextUtils
import cn.zaltador.main.module.BDPoiModule.PoiType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchResult(
    var resultType: RESULT_TYPE? = RESULT_TYPE.NONE,
    val station: Station? = null,
    val line: Line? = null,
    val name: String = "",
    val extraName: String = "",
    val addr: String = "",
    @SerializedName("lon")
    val lng: Double = 0.0,
    val lat: Double = 0.0,
    var isSubway: Boolean = false,
    var isHistory: Boolean  = false,
    var isSearching: Boolean = false,
    var isCustomAddress: Boolean = false,
): Serializable {

    // API和BD不一致，转换一下
    fun setResultType(bdPoiTag: String?) {
        // Every branch sets both resultType and isSubway, so calling this again on the same
        // instance leaves no stale subway flag.
        if (bdPoiTag == PoiType.BUS_STATION.type) {
            resultType = RESULT_TYPE.BD_STATION
            isSubway = false
        } else if (bdPoiTag == PoiType.SUBWAY_STATION.type) {
            resultType = RESULT_TYPE.BD_STATION
            isSubway = true
        } else if (bdPoiTag == PoiType.BUS_LINE.type) {
            resultType = RESULT_TYPE.BD_LINE
            isSubway = false
        } else if (bdPoiTag == PoiType.SUBWAY_LINE.type) {
            resultType = RESULT_TYPE.BD_LINE
            isSubway = true
        } else {
            // Any tag that matches none of the four PoiType values, null included, is treated as a
            // plain location.
            resultType = RESULT_TYPE.BD_LOCATION
            isSubway = false
        }
    }

    // 调用处也按属性读取
    val resultName: String @JvmName("resultNameValue") get() = getResultName()

    /**
     * NONE and the separator and empty types yield "". STATION and LINE read station.zhan or
     * line.busw and fall back to "" when the object or field is null. HOME, OFFICE and CUSTOM
     * reach else, which works like BD_LOCATION.
     */
    fun getResultName(): String {
        return when (resultType) {
            RESULT_TYPE.NONE, RESULT_TYPE.API_SEPARATE, RESULT_TYPE.API_EMPTY, RESULT_TYPE.BD_SEPARATE, RESULT_TYPE.BD_EMPTY -> {
                ""
            }
            RESULT_TYPE.STATION -> {
                station?.zhan ?: ""
            }
            RESULT_TYPE.LINE -> {
                line?.busw ?: ""
            }
            RESULT_TYPE.BD_STATION, RESULT_TYPE.BD_LINE -> {
                name
            }
            RESULT_TYPE.BD_LOCATION -> {
                // Example: name "X" with extraName "" gives "X", and extraName "Y" gives "Y".
                if (this.extraName.isEmpty()) {
                    name
                } else {
                    this.extraName
                }
            }
            else -> {
                if (this.extraName.isEmpty()) {
                    name
                } else {
                    this.extraName
                }
            }
        }
    }

    /**
     * Returns false for a null argument or a different resultType, and otherwise compares by the
     * key that belongs to that type.
     */
    fun isMatch(searchResult: SearchResult?) : Boolean {
        if (searchResult == null) {
            return false
        }
        if (resultType != searchResult.resultType) {
            return false
        }
        return when (resultType) {
            RESULT_TYPE.STATION -> {
                // TextUtils.equals counts two nulls as equal, so two stations that both lack a
                // code match.
                TextUtils.equals(station?.code, searchResult.station?.code)
            }
            RESULT_TYPE.LINE -> {
                TextUtils.equals(line?.code, searchResult.line?.code)
            }
            RESULT_TYPE.BD_STATION, RESULT_TYPE.BD_LINE, RESULT_TYPE.BD_LOCATION -> {
                // name is compared only when both extraNames are empty. If just one side has an
                // extraName, for example "" against "Y", the result is false even when the names
                // are equal.
                if (this.extraName.isEmpty() && searchResult.extraName.isEmpty()) {
                    // 都是空，用name
                    TextUtils.equals(name, searchResult.name)
                } else {
                    TextUtils.equals(extraName, searchResult.extraName)
                }
            }
            else -> {
                // NONE, HOME, OFFICE, CUSTOM and the separator and empty types never match, not
                // even an identical copy.
                false
            }
        }
    }

    companion object {
        const val MY_LOCATION = "我的位置"

        enum class RESULT_TYPE {
            NONE,
            API_SEPARATE,
            API_EMPTY, // api数据为空
            HOME,
            OFFICE,
            CUSTOM,
            STATION,
            LINE,
            BD_SEPARATE,
            BD_EMPTY,
            BD_STATION, // 百度地图搜索结果
            BD_LINE, // 百度地图搜索结果
            BD_LOCATION, // 百度地图搜索结果
        }
    }
}
