/*
 * Stores and reads search history through the HistoryDBHelper singleton. Each SearchResult, or
 * each start/end pair, is serialized to JSON with Gson into a History record. That record also
 * holds the current city, an online flag, a timestamp, a numeric type code and a display title.
 * Reads turn the JSON back into a SearchResult and reject entries whose payload lacks the fields
 * its type needs. parseSearchResultFromHistory also accepts a second JSON layout, building the
 * result from a "type" code and an "originalData" object. Every function lives in the companion
 * object and keeps no state of its own.
 */
package cn.zaltador.main.module

import android.text.TextUtils
import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.db.HistoryDBHelper
import cn.zaltador.main.pojo.History
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.SearchResult.Companion.RESULT_TYPE
import cn.zaltador.main.pojo.Station
import com.google.gson.Gson
import com.google.gson.JsonObject

class HistoryModule {

    companion object {

        /**
         * The helper does the filtering by city key and by any number of type codes. getInstance
         * returns a nullable value, so the !! throws if no helper is available.
         */
        fun getHistory(eCity: String, vararg types: Int): List<History> {
            val dbOpenHelper = HistoryDBHelper.getInstance(App.getInstance())
            return dbOpenHelper!!.getHistory(eCity, *types)
        }


        fun addHistory(searchResult: SearchResult): Boolean {
            val dbOpenHelper = HistoryDBHelper.getInstance(App.getInstance())
            val history = History()
            // The city key comes from AppPrefs. The online flag is stored as 0 when
            // AppPrefs.isOnline() is true and as 1 otherwise.
            history.eCity = AppPrefs.currCityE
            history.isOnline = if (AppPrefs.isOnline()) 0 else 1
            history.addTime = System.currentTimeMillis()
            // The whole SearchResult is kept as JSON so that getSearchResultFromHistory can
            // restore it later.
            history.data = Gson().toJson(searchResult)
            // Type codes written here are 1 for lines, 2 for stations and 4 for map locations. The
            // title is the line's busw for LINE, the station's zhan for STATION, and name for the
            // BD_ results. NONE and any other result type save nothing and return false.
            when (searchResult.resultType) {
                RESULT_TYPE.LINE -> {
                    history.type = 1
                    history.title = searchResult.line?.busw
                    return dbOpenHelper!!.addHistory(history)
                }
                RESULT_TYPE.STATION -> {
                    history.type = 2
                    history.title = searchResult.station?.zhan
                    return dbOpenHelper!!.addHistory(history)
                }
                RESULT_TYPE.BD_LINE -> {
                    history.type = 1
                    history.title = searchResult.name
                    return dbOpenHelper!!.addHistory(history)
                }
                RESULT_TYPE.BD_STATION -> {
                    history.type = 2
                    history.title = searchResult.name
                    return dbOpenHelper!!.addHistory(history)
                }
                RESULT_TYPE.BD_LOCATION -> {
                    history.type = 4
                    history.title = searchResult.name
                    return dbOpenHelper!!.addHistory(history)
                }
                RESULT_TYPE.NONE -> {

                }
                else -> {}
            }
            return false
        }

        /**
         * Transfer entries use type 3 and store a two-element JSON array [start, end] instead of a
         * single result.
         */
        fun addTransferHistory(start: SearchResult, end: SearchResult): Boolean {
            val history = History()
            history.eCity = AppPrefs.currCityE
            history.isOnline = if (AppPrefs.isOnline()) 0 else 1
            history.addTime = System.currentTimeMillis()
            history.type = 3
            val array = ArrayList<SearchResult>(2)
            array.add(start)
            array.add(end)
            history.data = Gson().toJson(array)
            // Both names are joined with a right arrow, so start "A" and end "B" give the title
            // A→B.
            history.title = start.resultName + "\u2192" + end.resultName
            return HistoryDBHelper.getInstance(App.getInstance())!!.addHistory(history)
        }


        /**
         * Builds the same record that addHistory would build for this result, including a fresh
         * addTime, and hands it to the helper for removal. The helper decides which fields it
         * matches on.
         */
        fun deleteOneHistroy(searchResult: SearchResult): Boolean {
            val dbOpenHelper = HistoryDBHelper.getInstance(App.getInstance())
            val history = History()
            history.eCity = AppPrefs.currCityE
            history.isOnline = if (AppPrefs.isOnline()) 0 else 1
            history.addTime = System.currentTimeMillis()
            history.data = Gson().toJson(searchResult)
            // Uses the same mapping as addHistory: types 1, 2 and 4 with the same titles. NONE or
            // any other result type deletes nothing and returns false.
            when (searchResult.resultType) {
                RESULT_TYPE.LINE -> {
                    history.type = 1
                    history.title = searchResult.line?.busw
                    return dbOpenHelper!!.deleteOneHistroy(history)
                }
                RESULT_TYPE.STATION -> {
                    history.type = 2
                    history.title = searchResult.station?.zhan
                    return dbOpenHelper!!.deleteOneHistroy(history)
                }
                RESULT_TYPE.BD_LINE -> {
                    history.type = 1
                    history.title = searchResult.name
                    return dbOpenHelper!!.deleteOneHistroy(history)
                }
                RESULT_TYPE.BD_STATION -> {
                    history.type = 2
                    history.title = searchResult.name
                    return dbOpenHelper!!.deleteOneHistroy(history)
                }
                RESULT_TYPE.BD_LOCATION -> {
                    history.type = 4
                    history.title = searchResult.name
                    return dbOpenHelper!!.deleteOneHistroy(history)
                }
                RESULT_TYPE.NONE -> {

                }
                else -> {}
            }
            return false
        }

        /**
         * These three clear functions delegate entirely to the helper, which decides what counts
         * as search or transfer history.
         */
        fun deleteAllSearch() {
            val dbOpenHelper = HistoryDBHelper.getInstance(App.getInstance())
            dbOpenHelper!!.deleteAllSearch()
        }

        fun deleteAllTransfer() {
            val dbOpenHelper = HistoryDBHelper.getInstance(App.getInstance())
            dbOpenHelper!!.deleteAllTransfer()
        }

        fun deleteAll() {
            val dbOpenHelper = HistoryDBHelper.getInstance(App.getInstance())
            dbOpenHelper!!.deleteAll()
        }

        /**
         * 从 History 的 data 字段中解析，得到 搜索结果 SearchResult
         * 数据无效时返回 null
         */
        fun getSearchResultFromHistory(history: History): SearchResult? {
            // After the JSON is parsed, type 1 must have a line or a non-empty name, and type 2
            // must have a station or a name. Type 4 is rejected when lng and lat are both 0.0. Any
            // type is rejected when resultType is NONE.
            val data = Gson().fromJson(history.data, SearchResult::class.java)
            if (data.resultType === RESULT_TYPE.NONE) {
                return null
            } else if (history.type === 1 && data.line == null && TextUtils.isEmpty(data.name)) {
                return null
            } else if (history.type === 2 && data.station == null && TextUtils.isEmpty(data.name)) {
                return null
            } else if (history.type === 4 && data.lng == 0.0 && data.lat == 0.0) {
                return null
            }
            return data
        }

        /**
         * 含有 resultType 字段时直接按 SearchResult 解析，
         * 否则根据 type 从 originalData 中的数据拼装 SearchResult，解析失败时返回 null。
         */
        fun parseSearchResultFromHistory(historyDataJO: JsonObject): SearchResult? {
            // Objects that already contain resultType are deserialized whole as a SearchResult.
            if (historyDataJO.has("resultType")) {
                return Gson().fromJson(historyDataJO.toString(), SearchResult::class.java)
            } else if (historyDataJO.has("type")) {
                // Otherwise the result is assembled from the outer "type" code and the nested
                // originalData object. These codes differ from History.type: 1 maps to STATION, 3
                // to BD_LOCATION and 4 to BD_STATION, and any other code gives null.
                val originalDataJO = historyDataJO.getAsJsonObject("originalData")
                val typeInt = historyDataJO.get("type").asInt
                try {
                    when (typeInt) {
                        // yzhan and xzhan are read with toString() and their quotes stripped, so
                        // both the JSON string "31.2" and the JSON number 31.2 become the text
                        // 31.2.
                        1 -> return SearchResult(RESULT_TYPE.STATION, Station(
                                originalDataJO.get("zid").asString,
                                originalDataJO.get("zhan").asString,
                                originalDataJO.get("t_name").asString,
                                originalDataJO.get("code").asString,
                                originalDataJO.get("ezhan").asString,
                                originalDataJO.get("yzhan").toString().replace("\"", ""),
                                originalDataJO.get("xzhan").toString().replace("\"", "")))
                        // name and the coordinates come from the outer object, and zhan comes from
                        // originalData. bdLon and bdLat are quote-stripped, then parsed, so
                        // "113.5" becomes 113.5.
                        3 -> return SearchResult(RESULT_TYPE.BD_LOCATION, null, null,
                                historyDataJO.get("name").asString, "",
                                originalDataJO.get("zhan").asString,
                                historyDataJO.get("bdLon").toString().replace("\"", "").toDouble(),
                                historyDataJO.get("bdLat").toString().replace("\"", "").toDouble())
                        4 -> return SearchResult(RESULT_TYPE.BD_STATION, null, null,
                                historyDataJO.get("name").asString, "",
                                originalDataJO.get("zhan").asString,
                                historyDataJO.get("bdLon").toString().replace("\"", "").toDouble(),
                                historyDataJO.get("bdLat").toString().replace("\"", "").toDouble())
                        else -> return null
                    }
                } catch (e: Exception) {
                    // A missing field or an unparsable number throws inside the when, and the
                    // whole parse then yields null.
                    return null
                }

            }
            return null
        }
    }
}
