/*
 * Turns a start and end search result into a transfer search, as an RxJava Function that takes an
 * online flag and returns an Observable. Both points are reduced to a name plus, for non-station
 * results, coordinates; online mode sends these to the bus API, offline mode runs the local engine
 * on this city's offline DB by name and parses its JSON reply the same way.
 */
package cn.zaltador.main.module

import android.text.TextUtils

import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.TransferResult
import cn.zaltador.main.pojo.response.BusApiResult
import cn.telrinex.lib.TQLib

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 搜索换乘（在线或离线）
 */
class SearchTransferFunction(
    private val start: SearchResult,
    private val end: SearchResult,
    private val eCity: String,
    private val nightTrain: Boolean,
    private val busApiResultMapper: BusApiResultMapper<TransferResult>
) : Function<Boolean, Observable<TransferResult?>> {
    override fun apply(online: Boolean): Observable<TransferResult?> {
        var startName: String
        var start_lng: Double? = null
        var start_lat: Double? = null
        // A station contributes only its name; any other result also supplies coordinates. An
        // empty or missing station name falls back to the 当前位置 label.
        if (start.resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
            startName = start.station?.zhan.let { if (it == null || it.isEmpty()) "当前位置" else start.station?.zhan!! }
        } else {
            // The !! requires a non-null name for non-station results.
            startName = start.name!!.let { if (it.isEmpty()) "当前位置" else start.name }
            start_lng = start.lng
            start_lat = start.lat
        }
        // The end point follows the same rules, with 当前位置 as its starting value.
        var endName: String = "当前位置"
        var end_lng: Double?= null
        var end_lat: Double?= null
        if (end.resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
            end.station?.zhan.let { if (!(it == null || it.isEmpty())) endName = end.station?.zhan!! }
        } else {
            end.name!!.let { if (!it.isEmpty()) endName = end.name }
            end_lng = end.lng
            end_lat = end.lat
        }
        if (online) {
            // nightTrain is sent as 1 or 0, and the reply goes through busApiResultMapper.
            return AppApiManager.instance.busApiService.searchTransfer(
                eCity = eCity, startName = startName, startLng = start_lng, startLat = start_lat,
                endName = endName, endLng = end_lng, endLat = end_lat,
                nightTrain = if (nightTrain) 1 else 0)
                .flatMap(busApiResultMapper)
        } else {
            // Offline search passes only the names, so coordinates are dropped; the path is null
            // when no offline file matches this city.
            val offlineDataPath = CityModule.getOfflineDataPath(eCity)
            TQLib.getTQLib().init(offlineDataPath)
            val resultString = TQLib.getTQLib().transfer(startName, endName)
            // With nightTrain set, offline search always ends in an error, after the transfer call
            // has already run.
            if (nightTrain) {
                return Observable.error(Throwable("The item is null"))
            }
            return if (TextUtils.isEmpty(resultString)) {
                Observable.error(Throwable("The item is null"))
            }else{
                Observable.just(resultString)
                    .flatMap {
                        // The TypeToken keeps the generic TransferResult type so Gson can fill
                        // BusApiResult's data field.
                        val type = object : TypeToken<BusApiResult<TransferResult?>>() {}.type
                        val result = Gson().fromJson<BusApiResult<TransferResult?>>(it, type)
                        // The offline string has the same BusApiResult shape as the online reply;
                        // a result that is not a success, or has no data, becomes an error.
                        val data = result.data
                        if (result.isSuccess && !nightTrain && data != null) Observable.just<TransferResult?>(data)
                        else Observable.error<TransferResult?>(Throwable("The item is null"))
                    }
            }
        }

    }
}
