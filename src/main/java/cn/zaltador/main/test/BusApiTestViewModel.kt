/*
 * Runs the bus API calls for the test screen and turns each reply into a toast or into text held
 * in two observable fields. Every request passes isOnline and currECity to BusApiModule together
 * with a BusApiResultMapper subclass. It then subscribes an ApiResultObserver whose onNext formats
 * the data. Each mapper override shows a toast and then delegates to the superclass, so
 * BusApiResultMapper still decides what the stream emits. All calls share isOnline and currECity,
 * and the isOnline setter links the two when going offline.
 */
package cn.zaltador.main.test

import androidx.databinding.ObservableField
import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineType
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.TransferResult
import cn.zaltador.main.pojo.response.BusApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.ObservableSource

class BusApiTestViewModel(activity: BusApiTestActivity) : BaseViewModel<BusApiTestActivity>(activity) {
    val busApiModule = BusApiModule()
    /**
     * Setting false switches the offline database to currECity as it is at that moment. Changing
     * currECity later does not call changeCity again, and setting true calls nothing.
     */
    var isOnline = true
        set(value) {
            field = value
            if (!value) {
                OfflineDBHelper.getInstance().changeCity(currECity)
            }
        }
    var currECity: String = ""
    /**
     * searchLine's onNext writes this field, and the activity clears it before each new search.
     */
    var searchLineResult = ObservableField<String>()
    var searchStationResult = ObservableField<String>()

    fun requestAllLineTypes() {
        busApiModule.requestAllLine(isOnline, currECity, object : BusApiResultMapper<List<LineType>>() {
            override fun handleApiResult(apiResult: BusApiResult<out List<LineType>>): ObservableSource<List<LineType>> {
                // The toast appears for every result that reaches this hook, before the superclass
                // handles it. The same pattern repeats in each request below.
                showToast("业务出错")
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<List<LineType>>() {
            override fun onNext(t: List<LineType>) {
                // Only the count of line types is shown, for example "12" for twelve entries.
                showToast(t.size.toString())
            }
        })
    }

    fun searchLine(keywords: String) {
        busApiModule.searchLine(isOnline, currECity, keywords, object : BusApiResultMapper<List<Line>>() {
            override fun handleApiResult(apiResult: BusApiResult<out List<Line>>): ObservableSource<List<Line>> {
                showToast("业务出错")
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<List<Line>>() {

            override fun onNext(t: List<Line>) {
                val buffer = StringBuilder()
                t.forEachIndexed { index, it ->
                    buffer.append(it.busw)
                    // A separator follows every item except the last. Lines whose busw is "1" and
                    // "2" give "1 , 2", and an empty list sets "".
                    if (index < t.size - 1) {
                        buffer.append(" , ")
                    }
                }
                searchLineResult.set(buffer.toString())
            }
        })
    }

    fun requestLineDetail(code: String) {
        busApiModule.requestLineDetail(isOnline, currECity, code, object : BusApiResultMapper<LineDetail>() {
            override fun handleApiResult(apiResult: BusApiResult<out LineDetail>): ObservableSource<LineDetail> {
                showToast("业务出错")
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<LineDetail>() {
            override fun onNext(t: LineDetail) {
                // The toast shows shijian after a label that reads "operating time".
                showToast("${t.busw} 运营时间：${t.shijian}")
            }
        })
    }


    fun searchStation(keysords: String) {
        busApiModule.searchStation(isOnline, currECity, keysords, object : BusApiResultMapper<List<Station>>() {
            override fun handleApiResult(apiResult: BusApiResult<out List<Station>>): ObservableSource<List<Station>> {
                showToast("业务出错")
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<List<Station>>() {
            override fun onNext(t: List<Station>) {
                val buffer = StringBuilder()
                // This is the same join as in searchLine, but it uses each station's zhan field.
                t.forEachIndexed { index, it ->
                    buffer.append(it.zhan)
                    if (index < t.size - 1) {
                        buffer.append(" , ")
                    }
                }
                searchStationResult.set(buffer.toString())
            }
        })
    }

    fun requestStationDetail(code: String) {
        busApiModule.requestStationDetail(isOnline, currECity, code, object : BusApiResultMapper<StationDetail>() {
            override fun handleApiResult(apiResult: BusApiResult<out StationDetail>): ObservableSource<StationDetail> {
                showToast("业务出错")
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<StationDetail>() {
            override fun onNext(t: StationDetail) {
                // The sizes use ?., so a missing list prints as "null" in the toast, for example
                // "null个站台".
                showToast(
                    "${t.zhan}\n" +
                            "${t.platformList?.size}个站台\n" +
                            "${t.platformLineList?.size}条线路"
                )
            }
        })
    }

    fun searchTransfer(start: SearchResult, end: SearchResult) {
        // start and end are passed through unchanged, and the literal false is the fifth argument
        // of BusApiModule.searchTransfer.
        busApiModule.searchTransfer(isOnline, currECity, start, end, false, object : BusApiResultMapper<TransferResult>() {
            override fun handleApiResult(apiResult: BusApiResult<out TransferResult>): ObservableSource<TransferResult> {
                showToast("业务出错")
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<TransferResult>() {
            override fun onNext(t: TransferResult) {
                // The toast shows only how many entries lessTimeList has, or "null" when the list
                // is absent.
                showToast(t.lessTimeList?.size.toString())
            }
        })
    }

    companion object {
        val TAG = BusApiTestViewModel::class.java.simpleName
        /**
         * Any code can read this value, but only code inside this class can change it.
         */
        var DEBUG = true
            private set
    }
}
